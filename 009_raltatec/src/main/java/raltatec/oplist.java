/*
 * Turns one option string into boolean switches: a leading '-' is removed and recorded in flag,
 * then each of the letters d, p, t, u, v and '?' found anywhere in the rest sets its field.
 */
package raltatec;

/**
 *  Zweck: Optionen aus einem Parameterstring
 *
 */
public class oplist
{
  public boolean d = false, p = false, t = false,
    u = false, v = false, fragezeichen = false, flag = false;
  /**
   * standard-c'tor
   */
  public oplist() { }
  /**
   * @param param Optionsstring, ggf. mit fuehrendem '-'
   */
  public oplist(String param)
  {
    StringBuffer sb = new StringBuffer(param);
    // param must hold at least one character, since charAt(0) throws on an empty string.
    if (sb.charAt(0) == '-')
    {
      sb.deleteCharAt(0);
      flag = true;
    }
    // Order and repeats do not matter; for example "-vd" sets flag, d and v.
    if (sb.indexOf("d") > -1) d = true;
    if (sb.indexOf("p") > -1) p = true;
    if (sb.indexOf("t") > -1) t = true;
    if (sb.indexOf("u") > -1) u = true;
    if (sb.indexOf("v") > -1) v = true;
    if (sb.indexOf("?") > -1) fragezeichen = true;
  }
}
