/*
 * Holds one record of the box directory: group, key, name, abbreviation, and host, port and path
 * for a primary and a secondary Dhk endpoint. The fields are public and are set only by the
 * constructor, which stores the passed references directly.
 */
package telreVel;

import dralaTro.CString;

public class CAlkisBox {

  public CString     oGruppe;

  public CString     oSchluessel;
  public CString     oName;
  public CString     oAbkuerzung;

  public CString     oDhkHostPri;
  public CString     oDhkPortPri;
  public CString     oDhkPathPri;

  public CString     oDhkHostSek;
  public CString     oDhkPortSek;
  public CString     oDhkPathSek;


  /**
   * The abbreviation comes before the name in the parameters, so callers must pass column 2 before
   * column 3.
   */
  public CAlkisBox(  CString oGruppe,
                     CString oSchluessel,
                     CString oAbkuerzung,
                     CString oName,
                     CString oDhkHostPri,
                     CString oDhkPortPri,
                     CString oDhkPathPri,
                     CString oDhkHostSek,
                     CString oDhkPortSek,
                     CString oDhkPathSek ) {

    this.oSchluessel = oSchluessel;
    this.oGruppe = oGruppe;
    this.oName = oName;
    this.oAbkuerzung = oAbkuerzung;

    this.oDhkHostPri = oDhkHostPri;
    this.oDhkPortPri = oDhkPortPri;
    this.oDhkPathPri = oDhkPathPri;

    this.oDhkHostSek = oDhkHostSek;
    this.oDhkPortSek = oDhkPortSek;
    this.oDhkPathSek = oDhkPathSek;

  }

}
