/*
 * Holds three text values — a value, a priority and a documentation entry — each initialised to an
 * empty string by the no-argument constructor.
 */
package jCommon;

class CAnlassart
  {
  public CString oWert;
  public CString oPrioritaet;
  public CString oFFDoku;

  public CAnlassart()
    {
    oWert = new CString("");
    oPrioritaet = new CString("");
    oFFDoku = new CString("");
    }

  public CAnlassart( CString oWert, CString oPrioritaet, CString oFFDoku )
    {
    this.oWert = oWert;
    this.oPrioritaet = oPrioritaet;
    this.oFFDoku = oFFDoku;
    }

  }
