/*
 * Parses one delimited row into a sheet record. Field 1 is the id, field 2 the key, field 3 the
 * number and field 4 the kind; field 0 is not used. It also derives a second key from the first
 * six key characters and a five-place number.
 */
package jCommon;

class CBuchungsblatt
  {
  private CString oBBLKZ_AAA;
  public CString oOID;
  public CString oBBLKZ_ALB;
  public CString oArt;
  public CString oNr;

  public CBuchungsblatt( CString oZeile )
    {
    CStringSplitter splitter = new CStringSplitter( oZeile, CString.oDataDelimiter );
    this.oOID = new CString( splitter.oGet( 1 ) );
    this.oBBLKZ_AAA = new CString( splitter.oGet( 2 ) );
    this.oNr = new CString( splitter.oGet( 3 ) );
    // Must run after the key and number are set, because the derivation reads both.
    this.oBBLKZ_ALB = this.oBBLKZ_ALB();
    this.oArt = new CString( splitter.oGet( 4 ) );
    }

  private CString oBBLKZ_ALB()
    {
    CString oResult = new CString("");
    oResult.vAdd( this.oBBLKZ_AAA.oLeft(6) );
    oResult.vAdd("-");

    // The last character counts as a non-digit when its numeric value, turned back into text,
    // differs from it. In that case the rest is zero-padded to five places and the letter
    // appended: "123a" becomes "00123a". Otherwise the number is padded or cut to five and a blank
    // appended: "42" becomes "00042 ".
    if( !(new CString( this.oNr.oRight(1).iValue() )).bEqual(this.oNr.oRight(1)) )
      {
      oResult.vAdd( CString.oFormatS( this.oNr.oLeft( this.oNr.iLen() - 1 ), 5, '0', true ) );
      oResult.vAdd( this.oNr.oRight(1) );
      }
    else
      {
      if( oNr.iLen() > 5 ) oResult.vAdd( this.oNr.oLeft(5) );
      else oResult.vAdd( CString.oFormatS(this.oNr, 5, '0', true ) );
      oResult.vAdd( CString.oBlank );
      }

    return oResult;
    }
  }
