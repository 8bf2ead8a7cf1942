/*
 * Keeps the profiles in a map keyed by profile name for lookup and in a list of names that keeps
 * the order of the vAnhaengen calls.
 */
package pNASOperationen1;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;

/**
 * Alle Analyse-Profile, in der Reihenfolge aus profile.ini
 */
public class CAnalyseProfile
{

  private CMap<CAnalyseProfil> oProfile = new CMap<CAnalyseProfil>();
  private CArray<CString> oNamen = new CArray<CString>();


  public void vAnhaengen(CAnalyseProfil oProfil)
  //--------------------------------------------
  {
    oProfile.vAnhaengen(oProfil.oName(), oProfil);
    oNamen.vAnhaengen(oProfil.oName());
  }

  public CAnalyseProfil oElement(CString oName)
  //-------------------------------------------
  {
    // A null name returns null directly, which CNasAnalyse.bStart treats like a missing profile.
    if(oName==null) return(null);
    return(oProfile.oElement(oName));
  }

  public CArray<CString> oNamen()
  //-----------------------------
  {
    return(oNamen);
  }

} // Ende der Klasse
