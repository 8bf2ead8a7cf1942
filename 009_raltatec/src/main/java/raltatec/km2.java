package raltatec;

/**
 * Kilometerquadrat als Schluessel der Passpunkte
 */
public class km2
{
  int wert;
  /**
   * @param zahlStr Nummer des Kilometerquadrats
   */
  public km2(String zahlStr)
  {
    try
    {
      // A non-numeric key leaves wert at 0, so it shares the map entry of key 0.
      wert = Integer.parseInt(zahlStr.trim());
    }
    catch (NumberFormatException nfe) {}
  }
  /* test auf gleichheit */
  @Override
  public boolean equals(Object o)
  {
    if (((km2)o).wert == wert)
      return true;
    return false;
  }
}
