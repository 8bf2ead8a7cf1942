package raltatec;

/**
 * Koordinatenpaar x, y
 */
public class koordinate
{
  public double x, y;
  /**
   * @param a x
   * @param b y
   */
  public koordinate(double a, double b)
  {
    x = a; y = b;
  }
  /**
   * @param a x als String
   * @param b y als String
   */
  public koordinate(String a, String b)
  {
    try
    {
      // Only whole numbers parse; an empty or decimal field leaves the value at 0.
      x = Long.parseLong(a.trim());
    }
    catch (NumberFormatException nfe)
    {
    }
    try
    {
      y = Long.parseLong(b.trim());
    }
    catch (NumberFormatException nfe)
    {
    }
  }
  /**
   * @param a x
   * @param b y
   * @return neue Koordinate
   */
  public koordinate setXY(double a, double b)
  {
    // Returns a new object; this one is not changed.
    return new koordinate(a, b);
  }
  /**
   * @param ko Vergleichskoordinate
   * @return true bei gleichem x und y
   */
  public boolean equals(koordinate ko)
  {
    // Exact double comparison.
    if (x == ko.x && y == ko.y) return true;
    return false;
  }
  /**
   * @return CRS der Koordinate
   */
  public CRS CRS()
  {
    koordinate ko = new koordinate(x, y);
    return (new CRS(ko));
  }
  /**
   * prueft ueber die geographische Breite und Laenge, ob die
   * Gauss-Krueger-Koordinate in ihrem Meridianstreifen liegt
   * @return true falls im Streifen
   */
  public boolean inGKS()
  {
    int Kz, M;
    double ro = 57.29577951308232;      // Grad je Bogenmass
    double a = 6.377397155076E06;       // grosse Halbachse
    double e2 = 0.006674372230614;      // Quadrat der Exzentrizitaet
    double j1 = 111120.61962;
    double j2 = -15988.63853;
    double j3 = 16.72995;
    double j4 = -0.02178;
    double j5 = 3e-05;
    double bun = 0;

    // Scales back by 1000, e.g. x = 3600000000 gives z = 3600000, prefix M = 3 and ueta = 100000
    // from the strip centre.
    double z = x / 1000;
    double hw = y / 1000;

    Kz = (int) (z / 1E06);

    // Northings beyond 11000 km are rejected before the iteration.
    if (Math.abs(hw) > 1.1E07) { return false; }

    // Breite iterativ aus der Meridianbogenlaenge bestimmen
    double k0;
    // bun is the latitude in degrees. Each step corrects it by the arc-length residual divided by
    // the linear coefficient j1, until the residual is below 5e-6.
    do
    {
      double br = j1 * bun + j2 * Math.sin(bun * 2 / ro) + j3 * Math.sin(bun * 4 / ro)
        + j4 * Math.sin(bun * 6 / ro) + j5 * Math.sin(bun * 8 / ro);
      k0 = Math.abs(hw - br);
      bun = bun + (hw - br) / j1;
    }
    while (k0 > 5e-6);

    // Meridianstreifen aus dem Praefix
    M = (int) (z / 1E06);
    double m = M;

    double s = Math.sin(bun / ro);
    double c = Math.cos(bun / ro);
    double t = s / c;
    double ni = a / Math.sqrt(1 - e2 * Math.pow(s, 2));
    double h = e2 / (1 - e2) * Math.pow(c, 2);

    double ueta = z - (m + 0.5) * 1E06;

    // Points more than 250 km from the strip centre lie outside any strip.
    if (Math.abs(ueta) > 250000) { return false; }

    double t2 = t * t;
    double za = ueta * ueta / (ni * ni);
    double b2 = bun - ro / 2 * za * t * (1 + h);
    // Longitude in degrees around the central meridian 3*M, i.e. 6 for M = 2 and 9 for M = 3.
    double l2 = m * 3 + ro / ni / c * ueta - ro / 6 * za * ueta / ni / c * (1 + 2 * t2 + h);
    double za2 = Math.pow(za, 2);
    double h2 = Math.pow(h, 2);
    double t4 = Math.pow(t2, 2);
    double b3 = b2 + ro / 24 * za2 * t
      * (5 + 3 * t2 + 6 * h - 6 * t2 * h - 3 * h2 - 9 * t2 * h2);
    double l3 = l2 + ro / 120 * za2 * ueta / ni / c * (5 + 28 * t2 + 24 * t4 + 6 * h + 8 * t2 * h);
    double za3 = za * za2;
    double b4 = b3 - ro / 720 * za3 * t
      * (61 + 90 * t2 + 45 * t4 + 107 * h - 162 * t2 * h - 45 * t4 * h);
    double l4 = l3 - ro / 5040 * za3 * ueta / ni / c * (61 + 662 * t2 + 1320 * t4 + 720 * t4 * t2);
    double b = b4 + ro / 40320 * (za3 * za) * t * (1385 + 3633 * t2 + 4095 * t4 + 1575 * t4 * t2);

    if (Math.abs(b) > 90 | Math.abs(l4) > 360 | Math.abs(m) > 121) { return false; }

    // The strip border is 7.5 degrees, midway between 6 and 9. & binds tighter than |, and any
    // prefix other than 2 or 3 gives false.
    return (l4 <= 7.5) & M == 2 | (l4 > 7.5) & M == 3;
  }
  /**
   * @return true bei Gauss-Krueger-Koordinate
   */
  public boolean GKKO()
  {
    boolean GKKO=false;
    switch(CRS().praefix())
    {
      case 2: GKKO=true; break;
      case 3: GKKO=true; break;
    }
    return GKKO;
  }
  /**
   * @return alternatives CRS (GK2 <-> GK3), sonst undefiniert
   */
  public CRS alternativCRS()
  {
    CRS altCRS=null;
    switch(CRS().praefix())
    {
      case 2: altCRS=new CRS(3); break;
      case 3: altCRS=new CRS(2); break;
      // UTM and unknown prefixes have no alternative; the result is undefined.
      case 32: altCRS=new CRS(false,false,false); break;
      default: altCRS=new CRS(false,false,false); break;
    }
    return altCRS;
  }
}
