/*
 * Opens a text file for reading or for writing, chosen by iRead or iWrite, and hides I/O failures:
 * a file that cannot be opened leaves its stream null, after which reads return null and writes
 * are silently dropped. Callers read until oReadLine returns null and must call vClose to flush
 * and release the stream.
 */
package jCommon;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class CTextFile
{
    private BufferedReader reader;
	private BufferedWriter writer;

	private CString oFileName;
	
	public static int iRead  = 1;
	public static int iWrite = 2;

	public CTextFile(CString oFName, int iIOMode)
	{
		oFileName = oFName;  	
		
		try
		{
	  	    // Write mode uses FileWriter without append, so an existing file is truncated; a mode
	  	    // other than iRead or iWrite opens nothing.
	  	    if (iIOMode == iWrite)
			{
				try { writer = new BufferedWriter(new FileWriter(oFileName.oString())); }
			    catch (IOException e) { writer = null; }
		
	  	        reader = null; 
		    }
		
		    if (iIOMode == iRead)  
		    { 
		    	reader = new BufferedReader(new FileReader(oFileName.oString()));
	  	    	writer = null;
			}
		}
	    catch (FileNotFoundException oExc) { reader = null; }
	} 
	 
	/**
	 * Null means end of file, a read error, or a file that was never opened for reading.
	 */
	public CString oReadLine() 
	{
		String zBuf;
		
		if (reader != null)
		{
			try 
			{
				if ((zBuf = reader.readLine()) == null) return null;
				return new CString(zBuf);
				}
           
			catch (IOException oExc) { return null; }
		}
		return null;
	}
	
	public void vWrite(CString oBuf) 
	{
		if (writer != null)
			try { writer.write(oBuf.oString(), 0, oBuf.iLen()); }
			catch (IOException oExc) { }
	}
		
	public void vWriteLine(CString oBuf) 
	{
		if (writer != null)
	        try
	        {
	        	writer.write(oBuf.oString(), 0, oBuf.iLen());
	        	writer.newLine();
			}
	        catch (IOException oExc) { }
	}
		
	public void vWriteLine() 
	{
		vWriteLine(new CString(""));
	}
		
	public void vClose() 
	{
		try
		{
			if (writer != null)
			    writer.close();
			
			if (reader != null)
				reader.close();
        }

		catch (IOException oExc) { }
	}
		
	/**
	 * File.length gives 0 when the file does not exist.
	 */
	public long lFileSize()
	{
		File oFile = new File(oFileName.oString());
		return oFile.length();
	}
	
	public CString oFileName()
	{
		return oFileName;
	}

	/**
	 * Reopens the file in the mode it was opened in: a writer starts a new, truncated file, and a
	 * reader starts again at the first line.
	 */
	public void vReset()
	{
		try
		{
			if (writer != null)
			{
				try { writer = new BufferedWriter(new FileWriter(oFileName.oString())); }
			    catch (IOException e) { writer = null; }
		
				reader = null; 
		    }
		
		    if (reader != null)
		    {
		    	reader = new BufferedReader(new FileReader(oFileName.oString()));
				writer = null;
		    }
		    
		}
	    catch (FileNotFoundException oExc) { reader = null; }
	}
}
