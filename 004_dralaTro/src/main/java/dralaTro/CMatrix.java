package dralaTro;

/**
 * Dense matrix of doubles, indexed by row then column, both starting at 0.
 */
public class CMatrix {
	private int iRows;
	private int iCols;
	private double[][] aoData;

	/**
	 * Konstruktor mit einem 2dimensionalen Double Array. Die Dimensionen werden
	 * aus dem Array uebernommen
	 */
	public CMatrix(double oData[][]) {
		// Keeps the given array itself, so writes through vWert change the caller's array too. The
		// column count comes from the first row, so at least one row is needed and every row is
		// taken to be that long.
		this.aoData = oData;
		this.iRows = oData.length;
		this.iCols = oData[0].length;
	}

	public CMatrix(int iRows, int iCols) {
		this.iRows = iRows;
		this.iCols = iCols;
		this.aoData = new double[this.iRows][this.iCols];
	}

	public int iRows() {
		return this.iRows;
	}

	public int iCols() {
		return this.iCols;
	}

	public double dWert(int iRow, int iCol) {
		return this.aoData[iRow][iCol];
	}

	public void vWert(int iRow, int iCol, double dWert) {
		this.aoData[iRow][iCol] = dWert;
	}

	public CString oString() {
		CString oErgebnis;

		oErgebnis = new CString("");
		for (int iRow = 0; iRow < iRows(); iRow++) {
			for (int iCol = 0; iCol < iCols(); iCol++) {
				oErgebnis.vAnhaengen(CString.oFormatD(dWert(iRow, iCol), 6));
				oErgebnis.vAnhaengen(CString.oSemikolon);
			}
			oErgebnis.vAnhaengen(CString.oLineFeed);
		}
		return oErgebnis;
	}

	public boolean bIstQuadratisch() {
		if (this.iRows != this.iCols) {
			return false;
		}
		return true;
	}

	private static int changeSign(int iPos) {
		int iSign;

		// Gives (-1)^iPos: 1 for even positions, -1 for odd ones.
		iSign = 1;
		if (iPos % 2 == 0) {
			;// positive when even
		} else {
			iSign = -1;// negative when odd
		}

		return iSign;
	}

	/**
	 * Transposiert die Matrix (Zeilen getauscht mit Spalten) Das Quellobjekt wird
	 * nicht veraendert. Ein neues Objekt wird in die Methode erzeugt
	 */
	public static CMatrix oTranspose(CMatrix oQuelle) {
		CMatrix oErgebnis;

		// New matrix with swapped rows and cols
		oErgebnis = new CMatrix(oQuelle.iCols(), oQuelle.iRows());
		for (int iRow = 0; iRow < oQuelle.iRows(); iRow++) {
			for (int iCol = 0; iCol < oQuelle.iCols(); iCol++) {
				oErgebnis.vWert(iCol, iRow, oQuelle.dWert(iRow, iCol));
			}
		}
		return oErgebnis;
	}

	/**
	 * Multiplizieren von zwei Matrixen
	 */
	public static CMatrix oMultiplizieren(CMatrix oLinks, CMatrix oRechts) {
		CMatrix oErgebnis;

		// Returns null when the inner dimensions differ. A 2x3 times a 3x4 gives a 2x4 result.
		if (oLinks.iCols != oRechts.iRows) {
			return null;
		}

		oErgebnis = new CMatrix(oLinks.iRows(), oRechts.iCols());
		for (int iRow = 0; iRow < oLinks.iRows(); iRow++) {
			for (int iCol = 0; iCol < oRechts.iCols(); iCol++) {
				oErgebnis.vWert(iRow, iCol, 0.0);
				for (int iK = 0; iK < oLinks.iCols(); iK++) {
					oErgebnis.vWert(
							iRow,
							iCol,
							oErgebnis.dWert(iRow, iCol)
									+ oLinks.dWert(iRow, iK) * 
									oRechts.dWert(iK, iCol));
				}
			}
		}
		return oErgebnis;
	}

	/**
	 * Ermittelt die Determinante dieser Matrix
	 */
	public static CDouble determinant(CMatrix oMatrix) {
		CDouble dSum;
		double dValue;
		CMatrix oSubMatrix;
		CDouble oSubDet;

		// -- Refuse non-square matrix
		if (oMatrix.bIstQuadratisch() == false) {
			// Laplace expansion along row 0, recursing on submatrices, so the cost grows with n
			// factorial. A non-square matrix gives null; a 0x0 matrix gives 0.0.
			return null;
		}

		// -- 1x1 matrix
		if (oMatrix.iCols() == 1) {
			dSum = new CDouble(oMatrix.dWert(0, 0));
			return dSum;
		}

		// -- 2x2 matrix
		if (oMatrix.iCols() == 2) {
			dSum = new CDouble(oMatrix.dWert(0, 0) * oMatrix.dWert(1, 1) - oMatrix.dWert(0, 1) * oMatrix.dWert(1, 0));
			return dSum;
		}

		// -- Use recursion to determine the determinant of the matrix
		dSum = new CDouble(0.0);
		for (int Col = 0; Col < oMatrix.iCols(); Col++) {
			oSubMatrix = createSubMatrix(oMatrix, 0, Col);
			oSubDet = determinant(oSubMatrix);
			if (oSubDet == null) {
				return null;
			}
			// Signs alternate along row 0: for a 3x3 the terms are +a00*M00 - a01*M01 + a02*M02.
			dValue = changeSign(Col) * oMatrix.dWert(0, Col) * oSubDet.dWert();
			dSum = new CDouble(dSum.dWert() + dValue);
		}
		return dSum;
	}

	/**
	 * Erstellt eine SubMatrix. Die angegebene Zeile und Spalte werden entfernt
	 */
	public static CMatrix createSubMatrix(CMatrix oMatrix, int iRemRow, int iRemCol) {
		// The result is one smaller in each dimension. Rows and columns after the removed ones
		// move up by one.
		CMatrix oErgebnis = new CMatrix(oMatrix.iRows() - 1, oMatrix.iCols() - 1);
		int iResultRow = -1;

		for (int iRow = 0; iRow < oMatrix.iRows(); iRow++) {
			if (iRow != iRemRow) {
				iResultRow++;
				int iResultCol = -1;
				for (int iCol = 0; iCol < oMatrix.iCols(); iCol++) {
					if (iCol != iRemCol) {
						iResultCol++;
						oErgebnis.vWert(iResultRow, iResultCol, oMatrix.dWert(iRow, iCol));
					}
				}
			}
		}
		return oErgebnis;
	}

	/**
	 * Erstellt die Kofaktor-Matrix. Liefert null, wenn eine Unterdeterminante
	 * nicht ermittelt werden kann
	 */
	public static CMatrix cofactor(CMatrix oMatrix) {
		CMatrix oErgebnis = new CMatrix(oMatrix.iRows(), oMatrix.iCols());
		CMatrix oSub;
		CDouble oSubDet;

		for (int iRow = 0; iRow < oMatrix.iRows(); iRow++) {
			for (int iCol = 0; iCol < oMatrix.iCols(); iCol++) {
				oSub = createSubMatrix(oMatrix, iRow, iCol);
				oSubDet = determinant(oSub);
				if (oSubDet == null) {
					return null;
				}
				// A 1x1 matrix has a 0x0 submatrix, whose determinant comes back as 0.0. Using 1.0
				// instead makes the inverse of [[a]] equal [[1/a]].
				if (oSub.iRows() == 0) {
					oSubDet = new CDouble(1.0);
				}
				// Sign (-1)^(row+col), formed as the product of the two single signs.
				oErgebnis.vWert(iRow, iCol, changeSign(iRow) * changeSign(iCol) * oSubDet.dWert());
			}
		}
		return oErgebnis;
	}

	/**
	 * Multipliziert jedes Element mit dem angegebenen Faktor
	 */
	public CMatrix oMitFaktorMultiplizieren(double dFaktor) {
		CMatrix oErgebnis = new CMatrix(this.iRows(), this.iCols());
		for (int iRow = 0; iRow < this.iRows(); iRow++) {
			for (int iCol = 0; iCol < iCols(); iCol++) {
				oErgebnis.vWert(iRow, iCol, this.dWert(iRow, iCol) * dFaktor);
			}
		}
		return oErgebnis;
	}

	/**
	 * Inverse einer Matrix, null falls sie nicht ermittelt werden kann
	 */
	public static CMatrix inverse(CMatrix oMatrix) {
		CDouble oDet;
		oDet = determinant(oMatrix);
		if (oDet == null) {
            return null;
        }
		// -- Matrix is non-singular if |determinant| > 0
		if (Math.abs(oDet.dWert()) < 0.00000001) {
			return null;
		}

		CMatrix oMatrixC;
		oMatrixC = cofactor(oMatrix);
		if (oMatrixC == null) {
            return null;
        }

		CMatrix oMatrixA;
		// Transposed cofactors scaled by 1/det. For example, [[4,7],[2,6]] has det 10 and inverse
		// [[0.6,-0.7],[-0.2,0.4]].
		oMatrixA = oTranspose(oMatrixC);

		oMatrixA = oMatrixA.oMitFaktorMultiplizieren(1.0 / oDet.dWert());

		return oMatrixA;
	}
}
