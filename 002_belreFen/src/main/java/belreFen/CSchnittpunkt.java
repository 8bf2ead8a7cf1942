/*
 * An intersection record holding a position, a distance value, a kind and two optional text
 * identifiers; the constructors differ in which parts are given and default the rest to null, 0.0
 * or eUnbekannt.
 */
package belreFen;

import java.io.Serializable;

import dralaTro.CString;

import solbeTro.CPositionEN;

public class CSchnittpunkt implements Serializable
{
  public CString oOID;
  public CString oOA;
  public CPositionEN oPos;
  public double dStrecke;
  public EArt eArt;

  //***********************************************************************************************
  //***** eUnbekannt: Initialisierung                                                          *****
  //***** eLL:        eine Linie überschneidet eine Linie                                      *****
  //***********************************************************************************************

  public enum EArt
  {
    eUnbekannt, eLL, eBB, eBL
  };

  public CSchnittpunkt()
  {
    oOID = null;
    oOA  = null;
    oPos = new CPositionEN();
    dStrecke = 0.0;
    eArt = EArt.eUnbekannt;
  };

  /**
   * Copies the fields one by one; oPos and the strings are shared references, so changing the
   * copy's position object also changes the source's.
   */
  public CSchnittpunkt(CSchnittpunkt oSchnokorig)
  {
    oOID = oSchnokorig.oOID;
    oOA  = oSchnokorig.oOA;
    oPos = oSchnokorig.oPos;
    dStrecke = oSchnokorig.dStrecke;
    eArt = oSchnokorig.eArt;
  };

  public CSchnittpunkt(CPositionEN oPosA, double dStreckeA, EArt eArtA)
  {
    oOID = null;
    oOA  = null;
    oPos = oPosA;
    dStrecke = dStreckeA;
    eArt = eArtA;
  };

  /**
   * Takes position, distance and kind from an existing record and attaches new identifiers.
   */
  public CSchnittpunkt(CString oOIDA, CString oOAA, CSchnittpunkt oSchnokorig)
  {
    oOID = oOIDA;
    oOA  = oOAA;
    oPos = oSchnokorig.oPos;
    dStrecke = oSchnokorig.dStrecke;
    eArt = oSchnokorig.eArt;
  };

  /**
   * Identifiers plus a position only; distance is 0.0 and kind eUnbekannt.
   */
  public CSchnittpunkt(CString oOIDA, CString oOAA, CPositionEN oPosA)
  {
    oOID = oOIDA;
    oOA  = oOAA;
    oPos = oPosA;
    dStrecke = 0.0;
    eArt = EArt.eUnbekannt;
  };
};
