/*
 * Orders File objects by their absolute path strings, in natural String order or reversed.
 */
package dralaTro;

import java.io.File;
import java.util.Comparator;

public class CFileComparator implements Comparator {
    private boolean bAscending;

    /**
     * Pass true for descending order; the flag is stored inverted.
     */
    public CFileComparator(boolean bDescending) {
        bAscending = !bDescending;
    }

    public final int compare(Object Object1, Object Object2) {
        String sPath1 = ((File) Object1).getAbsolutePath();
        String sPath2 = ((File) Object2).getAbsolutePath();

        if (bAscending) {
            return sPath1.compareTo(sPath2);
        }
        return -sPath1.compareTo(sPath2);
    }


}
