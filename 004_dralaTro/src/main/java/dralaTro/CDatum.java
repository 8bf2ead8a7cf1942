/*
 * Holds a calendar date as separate day, month and year ints, filled from the system clock, from
 * ten-character day.month.year or year-month-day text, or from three numbers. Every path ends in
 * one shared range check, and any rejected input leaves all three fields at -1, which bValide
 * reports as invalid. The output methods read the fields as they stand.
 */
package dralaTro;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CDatum {
    /**
     * The fields are package-private, so classes in the same package can change them without going
     * through the range check.
     */
    int iTag;
    int iMonat;
    int iJahr;

    public CDatum() {
        this.iTag   = -1;
        this.iMonat = -1;
        this.iJahr  = -1;

        //  Defaultwert ist der Systemzeitpunkt
        Calendar oKalender;
        oKalender = Calendar.getInstance();
        this.iTag   = oKalender.get(Calendar.DAY_OF_MONTH);
        this.iMonat = oKalender.get(Calendar.MONTH) + 1;
        this.iJahr  = oKalender.get(Calendar.YEAR);

        // Calendar values also pass the shared check, so every constructor ends in the same
        // valid-or-all-minus-one state.
        vKonstruktorPruefung();
    }

    public CDatum(CString oDatum) {
        this.iTag   = -1;
        this.iMonat = -1;
        this.iJahr  = -1;

        // Only exactly ten characters with dots at positions 2 and 5 are parsed; anything else
        // returns early with all fields at -1.
        if (oDatum.iAnzahl() != 10) {
            return;
        }

        if (oDatum.oZeichen(2).bIstGleich(".") == false) {
            return;
        }

        if (oDatum.oZeichen(5).bIstGleich(".") == false) {
            return;
        }

        // Two day digits from position 0, two month digits from position 3 and four year digits
        // from position 6 are converted with iWert.
        this.iTag   = oDatum.oTeil(0, 2).iWert();
        this.iMonat = oDatum.oTeil(3, 2).iWert();
        this.iJahr  = oDatum.oTeil(6, 4).iWert();

        vKonstruktorPruefung();
    }

    public CDatum(int iTag, int iMonat, int iJahr) {
        this.iTag   = -1;
        this.iMonat = -1;
        this.iJahr  = -1;

        this.iTag   = iTag;
        this.iMonat = iMonat;
        this.iJahr  = iJahr;

        vKonstruktorPruefung();
    }

    public void vSetzenJahrMinusMonatMinusTag(CString oDatum) {
        // Resetting first means a rejected string leaves this existing object invalid instead of
        // keeping its previous date.
        this.iTag   = -1;
        this.iMonat = -1;
        this.iJahr  = -1;

        if (oDatum.iAnzahl() != 10) {
            return;
        }

        if (oDatum.oZeichen(4).bIstGleich("-") == false) {
            return;
        }

        if (oDatum.oZeichen(7).bIstGleich("-") == false) {
            return;
        }

        this.iJahr  = oDatum.oTeil(0, 4).iWert();
        this.iMonat = oDatum.oTeil(5, 2).iWert();
        this.iTag   = oDatum.oTeil(8, 2).iWert();

        vKonstruktorPruefung();
    }

    /**
     * Day 1 to 31, month 1 to 12 and year 1800 to 2100 are each checked on their own; the first
     * field out of range resets all three to -1.
     */
    private void vKonstruktorPruefung() {
        if ((this.iTag < 1) || (this.iTag > 31)) {
            this.iTag   = -1;
            this.iMonat = -1;
            this.iJahr  = -1;
            return;
        }

        if ((this.iMonat < 1) || (this.iMonat > 12)) {
            this.iTag   = -1;
            this.iMonat = -1;
            this.iJahr  = -1;
            return;
        }

        if ((this.iJahr < 1800) || (this.iJahr > 2100)) {
            this.iTag   = -1;
            this.iMonat = -1;
            this.iJahr  = -1;
            return;
        }
    }

    public boolean bValide() {
        if (this.iTag == -1) {
            return false;
        }

        if (this.iMonat == -1) {
            return false;
        }

        if (this.iJahr == -1) {
            return false;
        }
        return true;
    }

    public int iJahr() {
        return this.iJahr;
    }

    public CString oJahr() {
        return new CString(this.iJahr);
    }

    /**
     * Erfragen des Datums als Anzahl Tage
     */
    public long lTag() {
        Calendar   oKalender;
        long       lZeit;
        long       lTag;

        // A cleared UTC calendar has every time field at zero, so the millisecond value is an
        // exact multiple of a day and the divisions below lose nothing; one day after the epoch
        // start gives 86,400,000 ms and so 1.
        oKalender       = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        oKalender.clear();
        // Calendar zaehlt die Monate ab 0
        oKalender.set(this.iJahr, this.iMonat - 1, this.iTag);

        lZeit       = oKalender.getTimeInMillis();
        lZeit       = lZeit / 1000;
        lZeit       = lZeit / 3600;
        lZeit       = lZeit / 24;

        lTag        = lZeit;

        return(lTag);
        }

        public CString oTagPunktMonatPunktJahr() {
        CString oTag;
        CString oMonat;
        CString oJahr;

        oTag    = CString.oFormatI(this.iTag, 2, '0', true);
        oMonat  = CString.oFormatI(this.iMonat, 2, '0', true);
        oJahr   = CString.oFormatI(this.iJahr, 4, '0', true);

        return oTag.oAnhaengen(".")
            .oAnhaengen(oMonat)
            .oAnhaengen(".")
            .oAnhaengen(oJahr);
    }

    public CString oJahrMinusMonatMinusTag() {
        CString oTag;
        CString oMonat;
        CString oJahr;

        oTag    = CString.oFormatI(this.iTag, 2, '0', true);
        oMonat  = CString.oFormatI(this.iMonat, 2, '0', true);
        oJahr   = CString.oFormatI(this.iJahr, 4, '0', true);

        return oJahr.oAnhaengen("-")
            .oAnhaengen(oMonat)
            .oAnhaengen("-")
            .oAnhaengen(oTag);
    }

    public CString oDateStr() {
        // Uses the current system time, not this object's fields; Timestamp.toString separates
        // date and time with a space, and cutting at the first space keeps only the date part.
        CString oTime  = new CString((new Timestamp((new Date()).getTime())).toString());
        oTime = oTime.oLinks(oTime.iErstePosition(' '));
        return oTime;
    }
}
