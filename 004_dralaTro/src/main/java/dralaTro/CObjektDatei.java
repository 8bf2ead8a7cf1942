/*
 * Opens one file for Java object serialization, either for writing or for reading depending on the
 * mode constant. Objects are then written or read one at a time until vSchliessen closes the
 * stream. Only the stream that matches the mode is opened; the other stays null, and each method
 * checks for null before use.
 */
package dralaTro;

public class CObjektDatei <CObjektArt> {
    private CString oDateiname;
    public static int iRead = 1;
    public static int iWrite = 2;
    
    private java.io.ObjectInputStream reader;
    private java.io.ObjectOutputStream writer;
    
    public CObjektDatei(CString oDateiname, int iMode) {
        this.oDateiname = oDateiname;

        try {
            // A failure to open for writing surfaces as UncheckedIOException, which the
            // IOException catches below do not handle. A failure to open for reading is swallowed
            // and leaves reader null.
            if (iMode == iWrite) {
                try {
                    writer = new java.io.ObjectOutputStream(
                        new java.io.FileOutputStream(this.oDateiname.oString())
                    );
                }
                catch (java.io.IOException oException) {
                    writer = null;
                    throw new java.io.UncheckedIOException(oException);
                }
                reader = null;
            }
            
            if (iMode == iRead) {
                reader = new java.io.ObjectInputStream(
                    new java.io.FileInputStream(this.oDateiname.oString())
                );
                writer = null;
            }            
        }
        catch (java.io.FileNotFoundException oException) {
            reader = null;
        }
        
        catch (java.io.IOException oException) {
            reader = null;
        }            
    }
    
    /**
     * Does nothing when the object was not opened for writing; a write error is rethrown
     * unchecked.
     */
    public void vSchreiben(CObjektArt oObjekt) {
        if (writer != null) {
            try {
                writer.writeObject(oObjekt);
            }
            catch (java.io.IOException oException) {
                throw new java.io.UncheckedIOException(oException);
            }
        }
    }

    /**
     * Returns null at end of file, on any read or class-loading error, when no reader is open, or
     * when the stored object was null, so callers cannot tell these cases apart.
     */
    @SuppressWarnings("null")
    public CObjektArt oLesen() {
        java.lang.Object oObjekt;
        
        if (reader != null) {
            try {
                oObjekt = reader.readObject();
                if (oObjekt != null) {
                    return (CObjektArt) oObjekt;
                }
            }
            catch (java.lang.ClassNotFoundException oException) { 
            }
            catch (java.io.IOException oException) {
            }
        }
        return null;
    }
    
    /**
     * Closes whichever stream is open; a close error is ignored.
     */
    public void vSchliessen() {
        try {
            if (writer != null) {
                writer.close();
            }
            if (reader != null) {
                reader.close();
            }
        }
        catch (java.io.IOException oException) {
        }
    }
}
