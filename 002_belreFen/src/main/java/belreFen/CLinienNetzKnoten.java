/*
 * Holds one directed network connection: whether it is still unused, and a copy of its optional
 * arc point.
 */
package belreFen;

import dralaTro.CString;

class CLinienNetzKnoten
 {
  public boolean bNichtBenutzt;
  public CString oPosB;

  public CLinienNetzKnoten(boolean bNB,CString oPos)
   {
    bNichtBenutzt = bNB;
    if (oPos==null)
     { oPosB = null; }
    else
     { oPosB = new CString(oPos); }
   }
 }
