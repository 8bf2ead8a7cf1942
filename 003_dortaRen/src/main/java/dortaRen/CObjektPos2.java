/*
 * Extends CObjekt with an optional second position string oPOS2, which stays null unless one is
 * given; both argument constructors also set the remark through vBem.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;

public class CObjektPos2 extends CObjekt implements Serializable
{
	public CString														oPOS2;

  public CObjektPos2()
  {
  	oPOS2 = null;
  }

  public CObjektPos2(CString sArt, CString sOID, CString sOA, CString pPOS2, CString pBem)
  {
  	super(sArt, sOID, sOA);
    oPOS2 = new CString(pPOS2);
		vBem(pBem);
  }

  public CObjektPos2(CString sArt, CString sOID, CString sOA, CString pBem)
  {
  	super(sArt, sOID, sOA);
  	oPOS2 = null;
		vBem(pBem);
  }
}
