package jCommon;

import java.io.File;
import java.util.Comparator;

/**
 * Compares two file names
 */

// Ergebnis bei aufsteigender Sortierung: > 0: file1 größer file2, 0: file1 gleich file2, < 0: file1 kleiner file2
public class CFileComparator implements Comparator {

	// Membervariablen
	private boolean bAscending;

	// Constructor
	public CFileComparator(boolean bDecending) {
		// The flag is inverted: true requests descending order.
		bAscending = !bDecending;
	}
	
	@Override
	public final int compare(Object o1, Object o2) {

		// Compares absolute paths lexicographically and case-sensitively. Any argument that is not
		// a File throws ClassCastException.
		String s1 = ((File)o1).getAbsolutePath();
		String s2 = ((File)o2).getAbsolutePath();

		if (bAscending)
			return s1.compareTo(s2);
		else
			return -s1.compareTo(s2);
	}

}
