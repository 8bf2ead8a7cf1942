/*
 * A single ring vertex: its position plus an arc marker, with fields for angle, offset and arc
 * centres that the constructors leave at 0.0 or null.
 */
package belreFen;

import java.io.Serializable;

import belreFen.CKurve.EBogen;

import solbeTro.CPositionEN;

public class CPolygonPunkt implements Serializable
{
  public CPositionEN   oPosition;
  public double        dWinkel;
  public double        dAblage;
  public CPositionEN   oBogenmittelpunkt;       // Berechneter Bogenmittelpunkt
  public CPositionEN   oBogenmittelpunktSoll;
  public EBogen        eBogen;
  public boolean       bFlag;

  /**
   * bBogenA true marks the vertex as an arc point with eInnenOderAussen, otherwise it is
   * eKeinBogen; bFlag starts true.
   */
  public CPolygonPunkt(CPositionEN oPosA, boolean bBogenA)
  {
    oPosition = oPosA;
    dWinkel   = 0.0;
    dAblage   = 0.0;
    oBogenmittelpunkt   = null;
    oBogenmittelpunktSoll = null;
    eBogen    = EBogen.eKeinBogen;
    if ( bBogenA ) eBogen = EBogen.eInnenOderAussen;
    bFlag     = true;
  }

  public CPolygonPunkt(CPositionEN oPosA)
  {
    oPosition = oPosA;
    dWinkel   = 0.0;
    dAblage   = 0.0;
    oBogenmittelpunkt   = null;
    oBogenmittelpunktSoll = null;
    eBogen    = EBogen.eKeinBogen;
    bFlag     = true;
  };

  /**
   * Any arc kind other than eKeinBogen counts as an arc.
   */
  public boolean bBogen()
  {
    return eBogen!=EBogen.eKeinBogen;
  };
};
