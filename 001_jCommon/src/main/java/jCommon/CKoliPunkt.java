/*
 * Parses one semicolon-separated input line into a survey point and its location, then produces
 * CPunkt and CPunktort objects and a log line. The constructor reads eight fields, derives object
 * types and default attributes in vSetAttribute, and sets error flags whose combination decides
 * bValid. Callers should request oPunkt() or oPunktort() only for valid points, because a line
 * with fewer than eight fields leaves the attributes unset.
 */
package jCommon;

public class CKoliPunkt {

 public  CString  oPunktOA;
 public  CString  oPunktortOA;
 public  CString  oSVPArt;
 public  CString  oKoliArt; 
 public  CString  oPKN;
 public  CString  oADM;
 public  CString  oRHO;
 public  CString  oGST;
 public  CString  oVWL;
 public  CString  oStelle;
 public  CString  oZDE;
 public  CString  oZDB;
 public  CString  oDEP;
 public  double   dE;
 public  double   dN;    
 public  boolean  bFGP;
 private boolean  bValid       = false;
 private boolean  bErrorFields = false;
 private boolean  bErrorPKN    = false;
 private boolean  bErrorEast   = false;
 private boolean  bErrorNorth  = false;
 private int      iZeile;

 //==========================================================

 public CKoliPunkt(CString oCSV,int iZeile,CString oStelle) {

  this.iZeile                = iZeile;
  CStringSplitter oS         = new CStringSplitter(oCSV,CString.oSemikolon);

  // With fewer than eight fields, no parsing happens at all; fields beyond the eighth are ignored.
  if(oS.iSize()<8) {

   bErrorFields = true;

  } else {

   oKoliArt     = oS.oGet(0);
   oPKN         = oS.oGet(1);  // WICHTIG eine Punktkennung muss existieren
   oADM         = oS.oGet(2);
   oRHO         = oS.oGet(3);
   dE           = (oS.oGet(4)).dValue();
   dN           = (oS.oGet(5)).dValue();
   oGST         = oS.oGet(6);
   oVWL         = oS.oGet(7);
   this.oStelle = oStelle;

   vSetAttribute();

   if(oPKN.iLen()==0)      bErrorPKN   = true;

   // East values are accepted from 2,000,000 to 33,000,000 and north values from 5,000,000 to
   // 6,000,000, bounds included. For example, east 32,500,000 with north 5,700,000 passes, while
   // east 500,000 fails.
   if(dE<2000000.0)        bErrorEast  = true;
   if(dE>33000000.0)       bErrorEast  = true;

   if(dN<5000000.0)        bErrorNorth = true;
   if(dN>6000000.0)        bErrorNorth = true;

  }

  // A short line sets only bErrorFields, since the other checks never ran.
  bValid = !bErrorPKN && !bErrorFields && !bErrorEast && !bErrorNorth;

 }

 //==========================================================

 private void vSetAttribute() {

  // These defaults apply to any code not listed below, so an unknown type is treated like "GP".
  oPunktOA   = new CString("AX_Grenzpunkt");
  oPunktortOA = new CString("AX_PunktortTA");

  oSVPArt    = new CString("");

  //--- Punktart spezifisch

  if(oKoliArt.bEqual("AP")) {
   oPunktOA   = new CString("AX_Aufnahmepunkt");
   oPunktortOA = new CString("AX_PunktortAU");
  }

  if(oKoliArt.bEqual("SiP")) {
   oPunktOA   = new CString("AX_Sicherungspunkt");  
   oPunktortOA = new CString("AX_PunktortAU");
  }

  if(oKoliArt.bEqual("TP")) {
   oPunktOA   = new CString("AX_SonstigerVermessungspunkt");  
   oPunktortOA = new CString("AX_PunktortAU");
   // Only TP, VP and PP set oSVPArt; for every other type it stays empty.
   oSVPArt    = new CString("TP");
  }

  if(oKoliArt.bEqual("VP")) {
   oPunktOA   = new CString("AX_SonstigerVermessungspunkt");  
   oPunktortOA = new CString("AX_PunktortAU");
   oSVPArt    = new CString("VP");
  }

  if(oKoliArt.bEqual("PP")) {
   oPunktOA   = new CString("AX_SonstigerVermessungspunkt");  
   oPunktortOA = new CString("AX_PunktortAU");
   oSVPArt    = new CString("PP");
  }

  if(oKoliArt.bEqual("GP"))   {
   oPunktOA   = new CString("AX_Grenzpunkt");
   oPunktortOA = new CString("AX_PunktortTA");
  }

  if(oKoliArt.bEqual("GebP")) {
   oPunktOA   = new CString("AX_BesondererGebaeudepunkt");
   oPunktortOA = new CString("AX_PunktortAG");
  }

  if(oKoliArt.bEqual("BauP")) {
   oPunktOA   = new CString("AX_BesondererBauwerkspunkt");
   oPunktortOA = new CString("AX_PunktortAG");
  }

  if(oKoliArt.bEqual("TopP")) {
   oPunktOA   = new CString("AX_BesondererTopographischerPunkt");
   oPunktortOA = new CString("AX_PunktortAU");
  }

  //--- ADM

  if(oADM.iLen()==0) oADM = new CString("1000");

  //--- DEP

  oDEP     = new CString("1000");

  //--- FGP

  bFGP     = false;
 
  // bFGP is set only for GP points whose GST value is "2000".
  if(oKoliArt.bEqual("GP")) {
   if(oGST.bEqual("2000")) bFGP = true;
  }

  //--- Zeitdaten

  oZDE      = CTool.oDateStr().oLeft(4);
  // oZDE holds the first four characters of CTool's date string; oZDB appends "-01-01T00:00:00Z"
  // to it to form the timestamp passed to the location.
  oZDB      = oZDE.oAdd("-01-01T00:00:00Z");

 }

 //==========================================================

 public CPunkt oPunkt() {
  return(new CPunkt(oPunktOA,oPKN,oStelle,oADM,oZDE,oRHO,oSVPArt,bFGP));
 }

 //==========================================================

 public CPunktort oPunktort() {
  // The coordinate reference name is fixed; east and north are passed exactly as read.
  return(new CPunktort(oPunktortOA,new CString("ETRS89_UTM32"),dE,dN,oGST,oVWL,oDEP,oZDB));
 }

 //==========================================================

 public boolean bValid() {
  return(bValid);
 }

 //==========================================================

 public void vWriteProtokoll(CTextFile oF) {

  CString oWhere = (new CString("Zeile ")).oAdd(CString.oFormatI(iZeile,4,'0',true));

  if(bValid) {
   CString oS = oWhere.oAdd(": erfolgreich verarbeitet -> ");
   oS.vAdd(oPKN);
   oS.vAdd(" ");
   oS.vAdd(oPunktOA);
   oS.vAdd(" + ");
   oS.vAdd(oPunktortOA);
   oF.vWriteLine(oS);
  } else {
   CString oS = oWhere.oAdd(": fehlerhaft -> ");
   // An invalid line writes one log line per set error flag, so a single input line can produce
   // both an east and a north message.
   if(bErrorFields) oF.vWriteLine(oS.oAdd("weniger als acht Datenelemente"));
   if(bErrorPKN)    oF.vWriteLine(oS.oAdd("Punktkennung nicht belegt"));
   if(bErrorEast)   oF.vWriteLine(oS.oAdd("Ostwert nicht belegt oder nicht im Wertebereich"));
   if(bErrorNorth)  oF.vWriteLine(oS.oAdd("Nordwert nicht belegt oder nicht im Wertebereich"));
  }

 }

 //==========================================================

}
