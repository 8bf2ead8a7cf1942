package raltatec;

/**
 *  kodiert ein CRS als Verbund von Boolean
 *
 */
public class CRS
{
  /**
   * A CRS starts undefined; only a recognised prefix or an accepted flag combination clears undef.
   */
  public boolean DE_DHDN_3GK2_RP180 = false;
  public boolean DE_DHDN_3GK3_RP180 = false;
  public boolean ETRS89_UTM32 = false;
  public boolean undef = true;

  /**
   * C'tor mit Zahl (Praefix) als Initializer
   * @param i Praefix (2, 3 oder 32)
   */
  public CRS(int i)
  {
    switch (i)
    {
      case 2: DE_DHDN_3GK2_RP180 = true; undef = false; break;
      case 3: DE_DHDN_3GK3_RP180 = true; undef = false; break;
      case 32: ETRS89_UTM32 = true; undef = false; break;
      default: undef = true; break;
    }
  }
  /**
   * C'tor mit drei boolschen Werten als Initializer
   * @param b1 GK2
   * @param b2 GK3
   * @param b3 UTM32
   */
  public CRS(boolean b1, boolean b2, boolean b3)
  {
    // The XOR of three flags is false when none or two are set; the fields then keep their
    // defaults and undef stays true.
    if (b1^b2^b3)
    {
      DE_DHDN_3GK2_RP180 = b1;
      DE_DHDN_3GK3_RP180 = b2;
      ETRS89_UTM32 = b3;
      undef = false;
    }
  }
  /**
   * C'tor mit Koordinate als Initializer
   * @param ko Gauss-Krueger- oder UTM-Koordinate
   */
  public CRS(koordinate ko)
  {
    switch (praefix(ko))
    {
      case 2: DE_DHDN_3GK2_RP180 = true; undef = false; break;
      case 3: DE_DHDN_3GK3_RP180 = true; undef = false; break;
      case 32: ETRS89_UTM32 = true; undef = false; break;
      default: undef = true; break;
    }
  }
  // static praefix: liefert Praefix ohne endgueltige Pruefung
  /**
   * liest den Praefix aus einer Koordinate
   * @param ko Koordinate
   * @return Praefix
   */
  static int praefix(koordinate ko)
  {
    // The cast truncates toward zero, e.g. x = 3500000500 gives 3 and x = 32500000000 gives 32.
    // Any other prefix falls to the default case of the callers.
    return (int)(ko.x/1e9);
  }
  /**
   * get-Methode fuer den Praefix
   * @return Int-Wert des Praefix
   */
  public int praefix()
  {
    // Checked in fixed order; -1 means no flag is set.
    if (DE_DHDN_3GK2_RP180) return 2;
    if (DE_DHDN_3GK3_RP180) return 3;
    if (ETRS89_UTM32) return 32;
    return -1;
  }
  /**
   * Vergleich zweier CRS ueber den Praefix
   * @param crs Vergleichs-CRS
   * @return true bei gleichem Praefix
   */
  public boolean equals(CRS crs)
  {
    // Two undefined CRS compare equal, since both give -1. This overloads equals(Object), so
    // collections do not use it.
    if (praefix() == crs.praefix()) return true;
    return false;
  }
}
