/*
 * Holds an inclusive integer range; bInSperre is true for both bounds.
 */
package telreVel;

class CPknSperre {

	public int iVon;
	public int iBis;
	
	public CPknSperre(int iVon, int iBis) {
		
		this.iVon = iVon;
		this.iBis = iBis;
		
	}
	
	public boolean bInSperre(int pkn) {
		return (iVon <= pkn && iBis >= pkn);
	}
	

}
