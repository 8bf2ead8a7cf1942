/*
 * Holds one shape record: ten CString attribute values plus a CFlaeche area object, all public and
 * read or written directly by callers. The no-argument constructor leaves every field null,
 * another builds the fields from separate values, and the third builds them from another record.
 */
package nortaNix;

import dralaTro.CString;

import belreFen.CFlaeche;

public class CDatentypShape {
    public CFlaeche oFlaeche;
    public CString oOA;
    public CString oAA;
    public CString oWA;
    public CString oASF;
    public CString oBEZ;
    public CString oNAM;
    public CString oZDE;
    public CString oMET;
    public CString oANL;
    public CString oFDV1030;

    public CDatentypShape() {
        oOA = null;
        oAA = null;
        oWA = null;
        oASF = null;
        oBEZ = null;
        oNAM = null;
        oZDE = null;
        oMET = null;
        oANL = null;
        oFDV1030 = null;
        oFlaeche = null;
    }

    /**
     * Each CString argument is wrapped in a new CString, while the CFlaeche reference is stored as
     * given, so the caller and this record share that area object. The oFDVPM argument is stored
     * in field oFDV1030.
     */
    public CDatentypShape(CString oOA, CString oAA, CString oWA, CString oASF, CString oBEZ, CString oNAM, CString oZDE, CString oMET, CString oANL, CString oFDVPM, CFlaeche oFlaeche) {
        this.oOA = new CString(oOA);
        this.oAA = new CString(oAA);
        this.oWA = new CString(oWA);
        this.oASF = new CString(oASF);
        this.oBEZ = new CString(oBEZ);
        this.oNAM = new CString(oNAM);
        this.oZDE = new CString(oZDE);
        this.oMET = new CString(oMET);
        this.oANL = new CString(oANL);
        this.oFDV1030 = new CString(oFDVPM);
        this.oFlaeche = oFlaeche;
    }

    public CDatentypShape(CDatentypShape oShape) {
        oOA = new CString(oShape.oOA);
        oAA = new CString(oShape.oAA);
        oWA = new CString(oShape.oWA);
        oASF = new CString(oShape.oASF);
        oBEZ = new CString(oShape.oBEZ);
        oNAM = new CString(oShape.oNAM);
        oZDE = new CString(oShape.oZDE);
        oMET = new CString(oShape.oMET);
        oANL = new CString(oShape.oANL);
        oFDV1030 = new CString(oShape.oFDV1030);
        // As in the value constructor, the area object is not rebuilt: source and new record refer
        // to the same CFlaeche instance.
        oFlaeche = oShape.oFlaeche;
    }

}
