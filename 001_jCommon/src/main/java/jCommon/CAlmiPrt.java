/*
 * Splits a run's output files into derived report files, choosing the treatment from the file's
 * extension and name. A `.FEH` error file is filtered line by line: each line is rewritten by the
 * replacer, counted, and routed by the filter's state into new, warning and known-error files. A
 * file whose name carries `FACHKENNZEICHENANZAHL` at index 7 is copied to a temporary XML, run
 * through two XSL stylesheets into HTML tables, and the temporary copy is deleted. A `.LOG` file
 * is reduced to its timestamped lines plus a computed run duration. The replacer, filter and
 * counter are built once in the constructor and shared by every `bProcessFile` call.
 */
package jCommon;

import java.io.File;
import java.util.ArrayList;

public class CAlmiPrt
  {

  /**
   * Loaded once from the filter file; each kept entry pairs a code pattern with one of the three
   * state constants.
   */
  private class CAlmiFilter
    {
    private class CFilterData
      {
      public CString oCode;
      public int iState;

      /**
       * An empty entry has no code and state 0, so `bValid` rejects it.
       */
      public CFilterData()
        {
        oCode = null;
        iState = 0;
        }

      @SuppressWarnings("null")
	public CFilterData( CString oCode, CString oStateCode)
        {
        this.oCode = oCode;
        
        // A state letter other than N, W or B leaves the state at 0, which makes the entry invalid
        // and keeps it out of the list.
        this.iState = 0;
		if(oStateCode.bEqual("N")) this.iState = iFehlerNeu;
        if(oStateCode.bEqual("W")) this.iState = iWarnung;
		if(oStateCode.bEqual("B")) this.iState = iFehlerBekannt;
        }

      public boolean bValid()
        {
        if( (this.oCode == null) || (this.iState == 0) ) return false;
        return true;
        }
      }


	private ArrayList oFilterList; 

    /**
     * Reads `code<delimiter>letter` lines, skipping empty lines, lines starting with `#`, and
     * lines that do not split into exactly two fields.
     */
    public CAlmiFilter( CString oPath )
      {
      this.oFilterList = new ArrayList();
      CString oLine;

      CTextFile oFile = new CTextFile( oPath, CTextFile.iRead );
      if( oFile == null ) return;
      while( (oLine = oFile.oReadLine()) != null )
        {
        if( oLine.iLen() == 0 ) continue;
        if( oLine.cChar(0) == '#' ) continue;

        CStringSplitter splitter = new CStringSplitter( oLine, CString.oDataDelimiter );
        if( splitter.iSize() != 2 ) continue;
        CFilterData oFilterData = new CFilterData( splitter.oGet(0), splitter.oGet(1) );
        if( oFilterData.bValid() ) this.oFilterList.add( oFilterData );
        }
      oFile.vClose();
      }

    public int iSize()
      {
      return this.oFilterList.size();
      }

    /**
     * Rebuilds the `code|letter` text of entry `i`; an entry with state 0 would get no letter, but
     * such entries are never stored.
     */
    public CString oString( int i )
      {
      CString oResult = new CString( oData(i).oCode + "|" );
      
      if(oData(i).iState == iFehlerNeu) 
      	{
      	oResult.vAdd("N");
      	}
	  if(oData(i).iState == iWarnung) 
	  	{
      	oResult.vAdd("W");
	  	}
	  if(oData(i).iState == iFehlerBekannt) 
	  	{
      	oResult.vAdd("B");
	  	}
      
      return oResult;
      }

    public CFilterData oData( int i )
      {
      return (CFilterData)this.oFilterList.get( i );
      }

    /**
     * Returns the state of the first entry, in file order, whose code the line matches; 0 means no
     * entry matched, and the caller treats that as a new error.
     */
    public int iState( CString oCode )
      {
      for( int i = 0; i < this.iSize(); i++ )
        {
        if( oCode.bMatches( this.oData(i).oCode ) ) return this.oData(i).iState;
        }
      return 0;
      }

    }

  /**
   * State constants shared by the filter and the routing in `bProcessFile`; 0 is reserved for "no
   * filter match".
   */
  static int iFehlerNeu = 1;
  static int iWarnung = 2;
  static int iFehlerBekannt = 3;

  private CStringReplacer oReplacer;
  private CAlmiFilter oFilter;
  private CTextFileCounter oCounter;
  private File oJatAlmiXlstTab;
  private File oJatAlmiXlstDiff;
  private File oOutputDir;


  public CAlmiPrt( File oReplaceFile, File oFilterFile, File oCounterFile, File oJatAlmiXlstTab, File oJatAlmiXlstDiff, File oOutputDir )
    {
    this.oReplacer = new CStringReplacer( new CString( oReplaceFile ), true );
    this.oFilter = new CAlmiFilter( new CString( oFilterFile ) );
    this.oCounter = new CTextFileCounter( new CString( oCounterFile ) );
    this.oJatAlmiXlstTab = oJatAlmiXlstTab;
    this.oJatAlmiXlstDiff = oJatAlmiXlstDiff;
    this.oOutputDir = oOutputDir;
    if( this.oOutputDir != null && this.oOutputDir.exists() == false ) this.oOutputDir.mkdir();
    }

  /**
   * Returns true when at least one branch handled the file. The three branches are tested
   * independently, not as else-if, and each writes its outputs into `oOutputDir` when one is set,
   * otherwise next to the input file.
   */
  public boolean bProcessFile( File oFile )
    {
    if( oFile == null ) 		     return false;
    if( oFile.exists() == false )  return false;
    CString oPath = new CString( oFile );
    CString oFileName = new CString( oFile ).oFileName();
    CString oFileExt = new CString( oFile ).oFileExt();
    if( oPath.iLen() == 0 ) return false;
    boolean bSuccess = false;

    CString oTargetPath = new CString( new CString( oFile ).oFilePath() + File.separator );
    if( this.oOutputDir != null ) oTargetPath = new CString( this.oOutputDir + File.separator );

    // The counter is cleared per call, so each `.STA` file holds counts for its own input only.
    this.oCounter.vReset();

    // The name holds a six-character prefix, then at index 7 a kind. After the kind's length plus
    // one separator comes a 19-character part. For example, with GRUNDRISS (9 characters) that
    // part starts at index 17, and with ALB at index 11. An unrecognised kind stays empty and the
    // part is read from index 8.
    if( oFileExt.bEqual( ".FEH" ) )
      {
      CString oArt = new CString( "" );
      if( oFileName.oSub( 7, 3 ).bEqual( "ALB" ) ) oArt = new CString( "ALB" );
      else if( oFileName.oSub( 7, 9 ).bEqual( "GRUNDRISS" ) ) oArt = new CString( "GRUNDRISS" );
      else if( oFileName.oSub( 7, 6 ).bEqual( "PUNKTE" ) ) oArt = new CString( "PUNKTE" );

      CTextFile oInput = new CTextFile( oPath, CTextFile.iRead );
      if( oInput == null ) return false;

      CString oBasePath = new CString( oTargetPath );
      oBasePath.vAdd( oFileName.oLeft( 6 ) );
      oBasePath.vAdd( "-" );
      oBasePath.vAdd( oArt);
      oBasePath.vAdd( "-JAT-" );
      oBasePath.vAdd( oFileName.oSub( 8 + oArt.iLen(), 19 ) );
      CString oNeuPath = new CString( oBasePath + "-NEUE.FEH" );
      CString oWarnungPath = new CString( oBasePath + "-WARNUNGEN.FEH" );
      CString oBekanntePath = new CString( oBasePath + "-BEKANNTE.FEH" );
      CString oGesamtPath = new CString( oBasePath + ".FEH" );

      CTextFile oNeuFile = new CTextFile( oNeuPath, CTextFile.iWrite );
      CTextFile oWarnungFile = new CTextFile( oWarnungPath, CTextFile.iWrite );
      CTextFile oBekanntFile = new CTextFile( oBekanntePath, CTextFile.iWrite );
      CTextFile oGesamtFile = new CTextFile( oGesamtPath, CTextFile.iWrite );
      if( oNeuFile == null ) return false;
      if( oWarnungFile == null ) return false;
      if( oBekanntFile == null ) return false;
      if( oGesamtFile == null ) return false;

      // Every line is run through the replacer before it is counted and matched, so filter
      // patterns must match the replaced text.
      for( CString oLine; (oLine = oInput.oReadLine()) != null; )
        {
        // only error lines with '_' at columns 35 and 40
        if( oLine.iLen() < 40 ) continue;
        if( oLine.cChar(35) != '_' ) continue;
        if( oLine.cChar(40) != '_' ) continue;

		CString oOutLine = this.oReplacer.oReplace( oLine );
        this.oCounter.vIncrement( oOutLine );
		
		int iState = this.oFilter.iState( oOutLine );
        // Unmatched lines and N lines go to both the new file and the combined file. B lines go to
        // the known file and the combined file. W lines go only to the warnings file and never
        // appear in the combined output.
        if( ( iState == 0 ) || ( iState == this.iFehlerNeu ) )
	      {
          oNeuFile.vWriteLine( oOutLine );
          oGesamtFile.vWriteLine( oOutLine );
	      }
		if( iState == this.iFehlerBekannt)
		  {
		  oBekanntFile.vWriteLine( oOutLine);
		  oGesamtFile.vWriteLine( oOutLine);  
		  }
		if( iState == this.iWarnung )
          {
           oWarnungFile.vWriteLine( oOutLine );
		  }
	    }
      oInput.vClose();
      oNeuFile.vClose();
      oWarnungFile.vClose();
      oBekanntFile.vClose();
      oGesamtFile.vClose();
      // Sizes are checked only after every file is closed; each empty output file is removed.
      if( oNeuFile.lFileSize() == 0 ) new File( oNeuFile.oFileName().oString() ).delete();
      if( oWarnungFile.lFileSize() == 0 ) new File( oWarnungFile.oFileName().oString() ).delete();
	  if( oBekanntFile.lFileSize() == 0 ) new File( oBekanntFile.oFileName().oString()).delete();
	  if( oGesamtFile.lFileSize() == 0) new File( oGesamtFile.oFileName().oString()).delete();
	  else
      		{
			// The statistics file is written only when the combined file has content, and it uses
			// the counts gathered from the replaced lines above.
			CTextFile oStaFile = new CTextFile( new CString( oBasePath + ".STA" ), CTextFile.iWrite );
        	if( oStaFile == null ) return false;
        	this.oCounter.vWritePrt( oStaFile );
        	oStaFile.vClose();
        	if( oStaFile.lFileSize() == 0 ) new File( oStaFile.oFileName().oString() ).delete();
      		}
	  bSuccess = true;
      }
	 
    // The output names take the first 28 characters of the input name, then the 19 characters
    // starting at index 29.
    if( oFileName.oSub( 7, 21 ).bEqual("FACHKENNZEICHENANZAHL") )
      {
      CTextFile oInput = new CTextFile( oPath, CTextFile.iRead );
      if( oInput == null ) return false;

      CString oXmlPath = new CString( oTargetPath );
      oXmlPath.vAdd( oFileName );
      oXmlPath.vAdd( "-JAT.XML" );
      CTextFile oXmlFile = new CTextFile( oXmlPath, CTextFile.iWrite );
      if( oXmlFile == null ) return false;

      for( CString oLine; (oLine = oInput.oReadLine()) != null; )
        {
        if( oLine.iLen() == 0 ) continue;
        // Every non-empty line is copied except lines that contain the default-namespace
        // declaration of the alkis schema.
        if( oLine.iFirstPos( new CString("xmlns=\"http://www.lvermgeo.rlp.de/alkis\"") ) == -1 ) oXmlFile.vWriteLine( oLine );
        }
      oInput.vClose();
      oXmlFile.vClose();

      CString oTabPath = new CString( oTargetPath );
      oTabPath.vAdd( oFileName.oLeft( 28 ) );
      oTabPath.vAdd( "-TAB-" );
      oTabPath.vAdd( oFileName.oSub( 29, 19 ) );
      oTabPath.vAdd( ".HTM" );
      new CXslTransformation( oXmlPath, new CString( this.oJatAlmiXlstTab ), oTabPath, false );

      CString oDiffPath = new CString( oTargetPath );
      oDiffPath.vAdd( oFileName.oLeft( 28 ) );
      oDiffPath.vAdd( "-DIFF-" );
      oDiffPath.vAdd( oFileName.oSub( 29, 19 ) );
      oDiffPath.vAdd( ".HTM" );
      new CXslTransformation( oXmlPath, new CString( this.oJatAlmiXlstDiff ), oDiffPath, false );

      // The intermediate XML exists only for the two transformations and is deleted after both
      // have run.
      new File( oXmlPath.oString() ).delete();
	  bSuccess = true;  
      }

    if( oFileExt.bEqual( ".LOG" ) )
      {
      CTextFile oInput = new CTextFile( oPath, CTextFile.iRead );
      if( oInput == null ) return false;

      // The output name is the six-character prefix, `-LOG-`, the 19 characters starting at index
      // 7, and `-laufzeit.txt`.
      CString oLaufzeitPath = new CString( oTargetPath );
      oLaufzeitPath.vAdd( oFileName.oLeft( 6 ) );
      oLaufzeitPath.vAdd( "-LOG-" );
      oLaufzeitPath.vAdd( oFileName.oSub( 7, 19 ) );
      oLaufzeitPath.vAdd( "-laufzeit.txt" );
      CTextFile oLaufzeitFile = new CTextFile( oLaufzeitPath, CTextFile.iWrite );
      if( oLaufzeitFile == null ) return false;

      long lAlmiEnd = 0;
      long lAlmiBegin = 0;
      for( CString oLine; (oLine = oInput.oReadLine()) != null; )
        {
        if( oLine.iLen() == 0 ) continue;

        // Keeps any line containing a `hh:mm:ss dd.mm.yyyy` stamp.
        if( oLine.bMatches( new CString( ".*[0-9]{2}:[0-9]{2}:[0-9]{2} [0-9]{2}.[0-9]{2}.[0-9]{4}.*" ) ) ) oLaufzeitFile.vWriteLine( oLine );

        // The begin and end stamps are the 19 characters after the fixed prefix, at index 13 and
        // index 21 respectively. A later marker line overwrites an earlier one, and a missing
        // marker leaves its value at 0.
        if( oLine.oLeft( 12 ).bEqual( "Batchlauf um" ) ) lAlmiBegin = java.sql.Timestamp.valueOf( CString.oTimeStampStr( oLine.oSub( 13,19) ).oString() ).getTime();
		if( ( oLine.oLeft( 20 ).bEqual( "Migrationsprojekt um" ) ) && ( oLine.oRight( 9 ).bEqual( " beendet." ) ) )
          {
          lAlmiEnd = java.sql.Timestamp.valueOf( CString.oTimeStampStr( oLine.oSub( 21, 19) ).oString() ).getTime();
          }
        if( oLine.oLeft( 11).bEqual( "mit Fehlern") ) oLaufzeitFile.vWriteLine( oLine );

        }
      	// The duration is end minus begin in milliseconds, formatted as
      	// days:hours:minutes:seconds; this line is written whatever the log contained.
      	oLaufzeitFile.vWriteLine( new CString( "\nDauer: " + CString.oFormatTimeStamp( ( lAlmiEnd - lAlmiBegin) ) + " (dd:hh:mm:ss)" ) );
        oInput.vClose();
        oLaufzeitFile.vClose();
        if( oLaufzeitFile.lFileSize() == 0 ) new File( oLaufzeitFile.oFileName().oString() ).delete();
      	bSuccess = true;
      }

    return bSuccess;
    }

  }
