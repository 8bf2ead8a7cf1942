/*
 * vCreate accepts a path and returns without doing anything.
 */
package jCommon;

public class CNasBorisMigration
{
	public void vCreate(CString oPfad)
	{
	}
}
