package jCommon;

import java.util.ArrayList;
import java.util.Collections;

public class CBestandsdatenauszug
  {
  

  private CString oFileName;

  private CString oIniFileNameInhalt1Xslt;

  private CString oIniFileNameInhalt2Xslt;

  private CString oIniFileNamePunkteXslt;

  private CString oIniFileNameFlstXslt;
  


  public CBestandsdatenauszug( CString oFileName, CString oIniFileNameInhalt1Xslt, CString oIniFileNameInhalt2Xslt, CString oIniFileNamePunkteXslt, CString oIniFileNameFlstXslt )
    {
    this.oFileName = oFileName;
    this.oIniFileNameInhalt1Xslt = oIniFileNameInhalt1Xslt;
    this.oIniFileNameInhalt2Xslt = oIniFileNameInhalt2Xslt;
    this.oIniFileNamePunkteXslt = oIniFileNamePunkteXslt;
    this.oIniFileNameFlstXslt = oIniFileNameFlstXslt;
    }

  /**
   * Mode 1 counts the second field of lines that split into exactly two fields; mode 2 counts
   * whole lines. Lines starting with `#` or `<` are skipped in both modes. Values are padded to 90
   * columns and counts to 5.
   */
  private void vStatistikStat( int iMode, CString oOutPath, CString oInPath )
    {
    CTextFile oInFile = new CTextFile( oInPath, CTextFile.iRead );
    if( oInFile == null ) return;
    CString oLine = new CString("");

    ArrayList oList = new ArrayList();

    while( (oLine=oInFile.oReadLine()) != null )
      {
      if( oLine == null ) continue;
      if( oLine.cChar(0) == '#' ) continue;
      if( oLine.cChar(0) == '<' ) continue;

      if( iMode == 1 )
        {
        CStringSplitter splitter = new CStringSplitter( oLine, CString.oDataDelimiter );
        if( splitter.iSize() != 2 ) continue;

        oList.add( splitter.oGet(1) );
        }
      if( iMode == 2 )
        {
    	oList.add( oLine );  
    	}
      }
        
    oInFile.vClose();
    CTextFile oOutFile = new CTextFile( oOutPath, CTextFile.iWrite);
    if( oOutFile != null )
      {
      oOutFile.vWriteLine( new CString( "Datei: ").oAdd( this.oFileName ) );

      if( oList.size() > 0 )
        {
        oOutFile.vWriteLine( CString.oEmpty );
        oOutFile.vWriteLine( CString.oFormatS( new CString("gesamt"), 90, ' ', false ).oAdd( CString.oFormatI( oList.size(), 5, ' ', true ) ) );
        // After sorting, equal values are adjacent, so one pass counts runs. For example, values
        // b, a, b sort to a, b, b: a is written with count 1 when b first appears, and b with
        // count 2 after the loop. The total line shows 3.
        Collections.sort( oList );
        CString oThis = (CString)oList.get(0);
        int iAnzahl = 0;
        for( int i = 0; i < oList.size(); i++ )
          {
          if( oThis.bEqual( (CString)oList.get(i) ) ) iAnzahl++;
          else
            {
            oOutFile.vWriteLine( CString.oFormatS( oThis, 90, ' ', false).oAdd( CString.oFormatI( iAnzahl, 5, ' ', true ) ) );
            iAnzahl = 1;
            oThis = new CString( (CString)oList.get(i) );
            }
          }
        oOutFile.vWriteLine( CString.oFormatS( oThis, 90, ' ', false).oAdd( CString.oFormatI( iAnzahl, 5, ' ', true ) ) );
        }
      oOutFile.vClose();
      }
    }

  /**
   * The stylesheet writes a temporary listing; the second field of each `AX_Flurstueck` line is
   * collected and counted the same way as in `vStatistikStat`, with 30-column labels.
   */
  private void vStatistikFlurstuecke( CString oSourcePath, CString oTempPath, CString oOutPath )
    {
	CString oJatAdvPath = new CString(this.oFileName).oAdd("_jat.xml");
	
    new CXslTransformation( oSourcePath, oIniFileNameFlstXslt, oTempPath, false );
   
    CTextFile oInFile = new CTextFile ( oTempPath, CTextFile.iRead );
	if( oInFile == null) return;
	
    ArrayList oList = new ArrayList();
    CString oLine = new CString("");
    
    while( (oLine = oInFile.oReadLine()) != null )
      {
      if( oLine.oLeft(1).bEqual("#") ) continue;
      if( oLine.iFirstPos( new CString("AX_Flurstueck") ) == -1 ) continue;
      CStringSplitter splitter = new CStringSplitter( oLine, CString.oDataDelimiter );
      
      if( splitter.iSize() > 1 ) oList.add( CString.oFormatS( splitter.oGet(1) ) );
      }
    oInFile.vClose();

    Collections.sort( oList );
    CTextFile oOutFile = new CTextFile( oOutPath, CTextFile.iWrite);
    
    if( oOutFile != null )
      {
      oOutFile.vWriteLine( new CString( "Datei: ").oAdd( this.oFileName ) );
      oOutFile.vWriteLine();
      oOutFile.vWriteLine(  new CString("# AGB-Kennzeichen") );
      oOutFile.vWriteLine();

      if( oList.size() > 0 )
        {
        oOutFile.vWriteLine( CString.oFormatS( new CString("gesamt"), 30, ' ', false ).oAdd( CString.oFormatI( oList.size(), 5, ' ', true ) ) );
        oOutFile.vWriteLine();
        CString oThis = (CString)oList.get(0);
        int iAnzahl = 0;
        for( int i = 0; i < oList.size(); i++ )
          {
          if( oThis.bEqual( (CString)oList.get(i) ) ) iAnzahl++;
          else
            {
            oOutFile.vWriteLine( CString.oFormatS( oThis, 30, ' ', false).oAdd( CString.oFormatI( iAnzahl, 5, ' ', true ) ) );
            iAnzahl = 1;
            oThis = new CString( (CString)oList.get(i) );
            }
          }
        oOutFile.vWriteLine( CString.oFormatS( oThis, 30, ' ', false).oAdd( CString.oFormatI( iAnzahl, 5, ' ', true ) ) );
        }
      oOutFile.vClose();
      }
    }
    

  public void vExtractPunkte( CString oOutPath )
    {
    CString oJatAdvPath = this.oFileName.oAdd("_jat_xslt_vorbereitet.xml");
    if( !CTool.bNASXsltVorbereiten( this.oFileName, oJatAdvPath, new CString("AX_Bestandsdatenauszug") ) ) return;
    
    new CXslTransformation( oJatAdvPath, this.oIniFileNamePunkteXslt, oOutPath, false );
    CTool.bDeleteFile( oJatAdvPath );
    }

  /**
   * Order matters: the first-content transformation must write `oInhalt1Path` before
   * `vStatistikStat` reads it, and the prepared copy is deleted only after the point and parcel
   * steps have used it.
   */
  public void vStatistikA( CString oInhalt1Path, CString oStatPath, CString oPunktePath, CString oFlstTempPath, CString oFlstOutPath )
    {
    CString oJatAdvPath = this.oFileName.oAdd("_jat_xslt_vorbereitet.xml");
    if( !CTool.bNASXsltVorbereiten( this.oFileName, oJatAdvPath, new CString("AX_Bestandsdatenauszug") ) ) return;
    
    new CXslTransformation( oJatAdvPath, this.oIniFileNameInhalt1Xslt, oInhalt1Path, false );

    vStatistikStat(1, oStatPath, oInhalt1Path );

    CTool.vStatistikPunktorte(this.oFileName, oJatAdvPath, this.oIniFileNamePunkteXslt, oPunktePath);
    
    vStatistikFlurstuecke( oJatAdvPath, oFlstTempPath, oFlstOutPath );
    
    CTool.bDeleteFile( oJatAdvPath );
    }
 
  public void vStatistikB( CString oInhalt2Path, CString oStatPath )
    {
    CString oJatAdvPath = this.oFileName.oAdd("_jat_xslt_vorbereitet.xml");
    if( !CTool.bNASXsltVorbereiten( this.oFileName, oJatAdvPath, new CString("AX_Bestandsdatenauszug") ) ) return;

    new CXslTransformation( oJatAdvPath, this.oIniFileNameInhalt2Xslt, oInhalt2Path, false );

    vStatistikStat(2, oStatPath, oInhalt2Path );
    
    CTool.bDeleteFile( oJatAdvPath );
	}
  
  /**
   * Each filter line gets a trailing blank before matching, so a value matches only when a blank
   * follows it in the line.
   */
  public void vFilterOA( CString oFilterPath, CString oOutPath  )
    {
    ArrayList oList = new ArrayList();
    
    CTextFile oFilterFile = new CTextFile( oFilterPath, CTextFile.iRead );
    if( oFilterFile == null ) return;
    CString oFilterLine = new CString("");
    while( ( oFilterLine = oFilterFile.oReadLine() ) != null ) oList.add( oFilterLine.oAdd( CString.oBlank ) );
    oFilterFile.vClose();
    
    CTextFile oInFile = new CTextFile( this.oFileName, CTextFile.iRead );
    CTextFile oOutFile = new CTextFile( oOutPath, CTextFile.iWrite );
    if( oInFile == null ) return;
    if( oOutFile == null ) return;
    CString oLine = new CString("");

    // Starts true, so lines before the first feature member and between members are copied.
    boolean bEntry = true;
    
    while( (oLine = oInFile.oReadLine()) != null )
      {
      // the line after a featureMember start decides whether the member is kept
      if( oLine.iFirstPos( "<gml:featureMember" ) != -1)
        {
        // The line after a member's opening tag is consumed here and written only when the member
        // is kept.
        CString oNextLine = oInFile.oReadLine();
        if( bFilter( oList, oNextLine ) )
          {
          bEntry = true;
          oOutFile.vWriteLine( oLine );
          oOutFile.vWriteLine( oNextLine );
          }
        else
          {
          bEntry = false;
          }
        }
      else if( bEntry ) oOutFile.vWriteLine( oLine );
      
      // The closing-tag test runs after the line is handled, so a dropped member's closing line is
      // also left out, and copying resumes with the next line. The opening-tag test cannot match a
      // closing tag, because of the slash.
      if( oLine.iFirstPos( "</gml:featureMember" ) != -1) bEntry = true;
      }
    
    oInFile.vClose();
    oOutFile.vClose();
    }
    
  /**
   * True when the line contains any filter value as a substring.
   */
  private boolean bFilter( ArrayList oValues, CString oLine )
    {
    for( int i = 0; i < oValues.size(); i++ ) if( oLine.iFirstPos( (CString)oValues.get(i) ) != -1 ) return true;
    return false;
    }

  }
