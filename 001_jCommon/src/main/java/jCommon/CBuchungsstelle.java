/*
 * Reads one delimited record into a booking entry, builds its position key from the sheet that
 * owns it, and writes fixed-layout text lines for its share and its parcels. The constructor reads
 * fields 1 to 11 of the line, and fields 7 to 11 are semicolon-separated lists. vSetBSTKZ_ALB must
 * run before vWrite, because vWrite writes only an error line when the key is not valid. vWrite
 * follows oAn references through the shared entry list, zero to three hops deep depending on oArt,
 * and writes the parcels of the entries it reaches under this entry's own key.
 */
package jCommon;

import java.util.ArrayList;

class CBuchungsstelle {

    private CString oArt;
    private CString oZaehler;
    private CString oNenner;

    public CString oOID;

    public CString oBSTKZ_ALB; // Fuehrungsnummer: 008-04
    public CString oBuchungsart_ALB;

    public CString         oLnr;        // laufende Nummer innerhalb eines Buchungsblattes
    public CString         oAnteil;     // Zaehler/Nenner
    public CString         oIstBestandteilVon;// Verweis auf Blatt
    public ArrayList<CString>  oVerweistAuf; // Verweis auf Blätter
    public ArrayList<CString>  oBeziehtSichAuf; // Verweis auf FST
    public ArrayList<CString>  oZu ;  // von Buchungsstellen
    public ArrayList<CString>  oAn ;  // auf Buchungsstellen
    public ArrayList<CString>  oDurch;  // durch Buchungsstellen
    public ArrayList<CString>  oFST;  // Flurstuecke


    //***********************************************************************
    public CBuchungsstelle ( final CString oLine)
    //***********************************************************************
    {
        CStringSplitter S;
        // Fields are read from position 1 upward, so position 0 of the record is never read here.
        S = new CStringSplitter ( oLine, CString.oDataDelimiter) ;

        oOID   = new CString( S.oGet(1));
        oArt   = new CString( S.oGet(2));
        // The ALB booking type is derived once from the raw type code, and every line that vWrite
        // writes repeats it.
        oBuchungsart_ALB = CMigration.oBuchungsArt_ALB( oArt);
        oLnr   = new CString( S.oGet(3));
        oZaehler = new CString( S.oGet(4));
        oNenner  = new CString( S.oGet(5));

        // The share is built from numerator and denominator, and vWrite writes the share line only
        // when this result is valid.
        oAnteil=CTool.oAnteil( oZaehler, oNenner);
        // This holds a position in the sheet list that is later passed to vSetBSTKZ_ALB, read
        // through iValue.
        oIstBestandteilVon = new CString(S.oGet(6));

        // oFST starts empty and the constructor never fills it; vWriteFST writes one line per
        // element it holds at write time.
        oFST=new ArrayList<CString>();
        oVerweistAuf=new ArrayList<CString>();
        // Each of fields 7 to 11 is split on semicolons, and each piece becomes one list element.
        CStringSplitter S1=new CStringSplitter( S.oGet(7),CString.oSemikolon);
        for(int i=0;i<S1.iSize();i++){
            oVerweistAuf.add(S1.oGet(i));
        }
        oBeziehtSichAuf=new ArrayList<CString>();
        S1=new CStringSplitter( S.oGet(8),CString.oSemikolon);
        for(int i=0;i<S1.iSize();i++){
            oBeziehtSichAuf.add(S1.oGet(i));
        }
        oZu=new ArrayList<CString>();
        S1=new CStringSplitter( S.oGet(9),CString.oSemikolon);
        for(int i=0;i<S1.iSize();i++){
            oZu.add(S1.oGet(i));
        }
        // The oAn elements are used by vWrite as positions in the entry list, not as IDs.
        oAn=new ArrayList<CString>();
        S1=new CStringSplitter( S.oGet(10),CString.oSemikolon);
        for(int i=0;i<S1.iSize();i++){
            oAn.add(S1.oGet(i));
        }
        oDurch=new ArrayList<CString>();
        S1=new CStringSplitter( S.oGet(11),CString.oSemikolon);
        for(int i=0;i<S1.iSize();i++){
            oDurch.add(S1.oGet(i));
        }
    }
    //***********************************************************************
    public void vSetBSTKZ_ALB( final ArrayList<CBuchungsblatt> oBlaetter){
    //***********************************************************************
        CBuchungsblatt B;

        // Without a valid sheet reference, the key is set empty instead of being built.
        if(CString.bNotValid(oIstBestandteilVon)) oBSTKZ_ALB = new CString("");
        else
        {
            // The reference is a list position, so an out-of-range value throws
            // IndexOutOfBoundsException.
            B = oBlaetter.get( oIstBestandteilVon.iValue());
            oBSTKZ_ALB=new CString("");
            oBSTKZ_ALB.vAdd(B.oBBLKZ_ALB);
            oBSTKZ_ALB.vAdd(" ");
            // The key is the sheet's key, one space, then the running number formatted to width 4
            // with '0' fill.
            oBSTKZ_ALB.vAdd(CString.oFormatS( oLnr, 4,'0',true));
        }
    } // end vSetBSTKZ_ALB
    //***********************************************************************
    private void vWriteFST( final CTextFile O, final CBuchungsstelle B){
    //***********************************************************************
        for(int iFST=0;iFST<B.oFST.size();iFST++)
        {
            CString oL;
            // Each parcel line holds the record type "2", this entry's key, six spaces, this
            // entry's ALB type, the code "6   " and one parcel of B. When B is a referenced entry,
            // its parcels are therefore reported under the referring entry's key.
            oL=new CString("2"); // Flurstückangabe
            oL.vAdd(oBSTKZ_ALB); // Buchungsstelle 14
            oL.vAdd(new CString(6,' ')); // Leerzeichen 19
            oL.vAdd(oBuchungsart_ALB); // 21
            oL.vAdd("6   "); // 26
            oL.vAdd(B.oFST.get(iFST)); // 40
            O.vWriteLine(oL);
        }
    } // end vWriteFST
    //***********************************************************************
    // schreibt Anteil und Flurstuecke der Buchungsstelle
    public void vWrite( final CTextFile O
                      , final ArrayList<CBuchungsstelle> oStellen
                      )
    //***********************************************************************
    {
        int iAn;

        // Without a valid key, only an error line with the OID is written and every other output
        // is skipped.
        if(CString.bNotValid(oBSTKZ_ALB))
        {
            CString oL=new CString("Fehler bei Objekt ");
            oL.vAdd(oOID);
            O.vWriteLine(oL);
            return;
        }

        // Anteil
        if(!CString.bNotValid(oAnteil))
        {
            CString oL;
            oL=new CString("2"); // Flurstückangabe
            oL.vAdd(oBSTKZ_ALB); // Buchungsstelle 14
            oL.vAdd(new CString(6,' ')); // Leerzeichen 19
            oL.vAdd(oBuchungsart_ALB); // 21
            // This line has the same layout as a parcel line, but it carries the code "5   " and
            // the share in place of a parcel.
            oL.vAdd("5   "); // 26
            oL.vAdd(oAnteil); // 40
            O.vWriteLine(oL);
        }

        // These three types list their own parcels. Types not named in any branch write at most
        // the share line.
        if(oArt.bEqual("1100")||oArt.bEqual("5101")||oArt.bEqual("5200"))
        {
            vWriteFST(O,this);
        }
        else
        if(oArt.bEqual("2101")||oArt.bEqual("1301")||oArt.bEqual("1302"))
        {
            // These types take one hop: each oAn element picks an entry in oStellen whose parcels
            // are written. An invalid element writes an error line, and the loop goes on.
            for(iAn=0;iAn<oAn.size();iAn++){
                if(CString.bNotValid(oAn.get(iAn)))
                {
                    CString oL=new CString("Fehler bei Objekt ");
                    oL.vAdd(oOID);
                    O.vWriteLine(oL);
                }
                else vWriteFST(O,oStellen.get(oAn.get(iAn).iValue()));
            }
        }
        else
        if(oArt.bEqual("2102")||oArt.bEqual("2301")||oArt.bEqual("1502")|| oArt.bEqual("2303"))
        {
            for(iAn=0;iAn<oAn.size();iAn++){
                if(CString.bNotValid(oAn.get(iAn)))
                {
                    CString oL=new CString("Fehler bei Objekt ");
                    oL.vAdd(oOID);
                    O.vWriteLine(oL);
                }
                else {
                    // These types take two hops. For example, if this entry's oAn holds "3", and
                    // oStellen[3] has oAn "5", then the parcels of oStellen[5] are written under
                    // this entry's key.
                    CBuchungsstelle Auf = oStellen.get(oAn.get(iAn).iValue());
                    for(int iAnAuf=0;iAnAuf<Auf.oAn.size();iAnAuf++)
                        if(CString.bNotValid(Auf.oAn.get(iAnAuf)))
                        {
                            // Error lines at any depth carry this entry's OID, not the OID of the
                            // intermediate entry whose reference failed.
                            CString oL=new CString("Fehler bei Objekt ");
                            oL.vAdd(oOID);
                            O.vWriteLine(oL);
                        }
                        else
                            vWriteFST(O,oStellen.get(Auf.oAn.get(iAnAuf).iValue()));
                }
            }
        }else
            if(oArt.bEqual("2302"))
            {
                // Type 2302 takes three hops through oAn before it writes parcels.
                for(iAn=0;iAn<oAn.size();iAn++){
                    if(CString.bNotValid(oAn.get(iAn)))
                    {
                        CString oL=new CString("Fehler bei Objekt ");
                        oL.vAdd(oOID);
                        O.vWriteLine(oL);
                    }
                    else {
                        CBuchungsstelle Auf = oStellen.get(oAn.get(iAn).iValue());
                        for(int iAnAuf=0;iAnAuf<Auf.oAn.size();iAnAuf++)
                            if(CString.bNotValid(Auf.oAn.get(iAnAuf)))
                            {
                                CString oL=new CString("Fehler bei Objekt ");
                                oL.vAdd(oOID);
                                O.vWriteLine(oL);
                            }
                            else {
                                CBuchungsstelle Durch = oStellen.get(Auf.oAn.get(iAnAuf).iValue());
                                for(int iAnDurch=0;iAnDurch<Durch.oAn.size();iAnDurch++)
                                    if(CString.bNotValid(Durch.oAn.get(iAnDurch)))
                                    {
                                        CString oL=new CString("Fehler bei Objekt ");
                                        oL.vAdd(oOID);
                                        O.vWriteLine(oL);
                                    }
                                    else
                                        vWriteFST(O,oStellen.get(Durch.oAn.get(iAnDurch).iValue()));
                            }
                    }
                }
            }


    } // end vWrite


} // end class
