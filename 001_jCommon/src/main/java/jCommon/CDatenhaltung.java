/*
 * Holds the settings of one data store: name, host, path, port and password, each as a CString.
 * The no-argument constructor gives each field a new empty CString.
 */
package jCommon;

class CDatenhaltung {

    public CString oName;
    public CString oHost;
    public CString oPath;
    public CString oPort;
    public CString oPwd;

    //*****************************************************************
    public CDatenhaltung ()
    //*****************************************************************
    {
        oName = new CString("");
        oHost = new CString("");
        oPath = new CString("");
        oPort = new CString("");
        oPwd = new CString("");
    }

    //*****************************************************************
    public CDatenhaltung ( final CString oName
                         , final CString oHost
                         , final CString oPath
                         , final CString oPort
                         , final CString oPwd)
    //*****************************************************************
    {
        // The references are stored without copying, so later vAdd calls on the caller's objects
        // show up here.
        this.oName = oName;
        this.oHost = oHost;
        this.oPath = oPath;
        this.oPort = oPort;
        this.oPwd = oPwd;
    }
} // end class
