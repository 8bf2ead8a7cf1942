/*
 * Holds a person selection: name, first name and birth date values, each with its own operator
 * value. oString appends the three values with no separator, and compareTo orders instances by
 * that string, so the operators do not affect the order.
 */
package nortaNix;

import dralaTro.CString;

public class CSelektionPerson implements Comparable {
    public CString oWertName;
    public CString oWertVorname;
    public CString oWertGebdatum;
    public CString oOperatorName;
    public CString oOperatorVorname;
    public CString oOperatorGebdatum;

    public CSelektionPerson(
            CString oOperatorName, CString oWertName,
            CString oOperatorVorname, CString oWertVorname,
            CString oOperatorGebdatum, CString oWertGebdatum) {
        this.oOperatorName = new CString(oOperatorName);
        this.oWertName = new CString(oWertName);
        this.oOperatorVorname = new CString(oOperatorVorname);
        this.oWertVorname = new CString(oWertVorname);
        this.oOperatorGebdatum = new CString(oOperatorGebdatum);
        this.oWertGebdatum = new CString(oWertGebdatum);
    }

    public CString oString() {
        CString oString = oWertName.oAnhaengen(oWertVorname).oAnhaengen(oWertGebdatum);

        return oString;
    }

    // die Klasse ist vergleichbar
    public int compareTo(Object o) {
        // Two selections with equal values but different operators compare as 0.
        CSelektionPerson oSelektionPerson = (CSelektionPerson) o;
        CString oString1 = oString();
        CString oString2 = oSelektionPerson.oString();

        return oString1.compareTo(oString2);
    }

}
