/*
 * Mutable record of a slit_name, an int slit_type and two parallel groups of ten strings, one
 * prefixed slit_od_ and one slit_os_. Both groups use the same ten suffixes in the same order:
 * eyelid, tears, conjunctiva, cornea, chamber, lris, pupil, crystal, vitreous and other. Each
 * field has a plain getter and setter that store and return values unchanged, with no checks and
 * no link between fields or between the two groups.
 */
package com.veltevik.net.bean.patient;

public class SlitlampBean {
    private String slit_name;
    /**
     * The only int: it reads 0 in a new object, so 0 cannot be told apart from never set, while
     * slit_name and the twenty group strings start null.
     */
    private int slit_type;
    /**
     * The od group runs from here to slit_od_other; keeping the groups parallel means a new suffix
     * needs a field, getter and setter in both groups.
     */
    private String slit_od_eyelid;
    private String slit_od_tears;
    private String slit_od_conjunctiva;
    private String slit_od_cornea;
    private String slit_od_chamber;
    /**
     * lris is spelled as it stands in both groups; renaming it here changes the getter and setter
     * names that callers use.
     */
    private String slit_od_lris;
    private String slit_od_pupil;
    private String slit_od_crystal;
    private String slit_od_vitreous;
    private String slit_od_other;
    /**
     * Start of the os group, which mirrors the od group field for field, so code handling one side
     * can handle the other by swapping the prefix.
     */
    private String slit_os_eyelid;
    private String slit_os_tears;
    private String slit_os_conjunctiva;
    private String slit_os_cornea;
    private String slit_os_chamber;
    private String slit_os_lris;
    private String slit_os_pupil;
    private String slit_os_crystal;
    private String slit_os_vitreous;
    private String slit_os_other;

    public String getSlit_name() {
        return slit_name;
    }

    public void setSlit_name(String slit_name) {
        this.slit_name = slit_name;
    }

    public int getSlit_type() {
        return slit_type;
    }

    public void setSlit_type(int slit_type) {
        this.slit_type = slit_type;
    }

    public String getSlit_od_eyelid() {
        return slit_od_eyelid;
    }

    /**
     * Setters accept any value, null or empty text included, and keep it as given, so both blank
     * and unset values can occur and callers decide how to treat them.
     */
    public void setSlit_od_eyelid(String slit_od_eyelid) {
        this.slit_od_eyelid = slit_od_eyelid;
    }

    public String getSlit_od_tears() {
        return slit_od_tears;
    }

    public void setSlit_od_tears(String slit_od_tears) {
        this.slit_od_tears = slit_od_tears;
    }

    public String getSlit_od_conjunctiva() {
        return slit_od_conjunctiva;
    }

    public void setSlit_od_conjunctiva(String slit_od_conjunctiva) {
        this.slit_od_conjunctiva = slit_od_conjunctiva;
    }

    public String getSlit_od_cornea() {
        return slit_od_cornea;
    }

    public void setSlit_od_cornea(String slit_od_cornea) {
        this.slit_od_cornea = slit_od_cornea;
    }

    public String getSlit_od_chamber() {
        return slit_od_chamber;
    }

    public void setSlit_od_chamber(String slit_od_chamber) {
        this.slit_od_chamber = slit_od_chamber;
    }

    public String getSlit_od_lris() {
        return slit_od_lris;
    }

    public void setSlit_od_lris(String slit_od_lris) {
        this.slit_od_lris = slit_od_lris;
    }

    public String getSlit_od_pupil() {
        return slit_od_pupil;
    }

    public void setSlit_od_pupil(String slit_od_pupil) {
        this.slit_od_pupil = slit_od_pupil;
    }

    public String getSlit_od_crystal() {
        return slit_od_crystal;
    }

    public void setSlit_od_crystal(String slit_od_crystal) {
        this.slit_od_crystal = slit_od_crystal;
    }

    public String getSlit_od_vitreous() {
        return slit_od_vitreous;
    }

    public void setSlit_od_vitreous(String slit_od_vitreous) {
        this.slit_od_vitreous = slit_od_vitreous;
    }

    public String getSlit_od_other() {
        return slit_od_other;
    }

    /**
     * The other field in each group is a plain String like the rest, with no length limit or
     * format set here.
     */
    public void setSlit_od_other(String slit_od_other) {
        this.slit_od_other = slit_od_other;
    }

    public String getSlit_os_eyelid() {
        return slit_os_eyelid;
    }

    public void setSlit_os_eyelid(String slit_os_eyelid) {
        this.slit_os_eyelid = slit_os_eyelid;
    }

    public String getSlit_os_tears() {
        return slit_os_tears;
    }

    public void setSlit_os_tears(String slit_os_tears) {
        this.slit_os_tears = slit_os_tears;
    }

    public String getSlit_os_conjunctiva() {
        return slit_os_conjunctiva;
    }

    public void setSlit_os_conjunctiva(String slit_os_conjunctiva) {
        this.slit_os_conjunctiva = slit_os_conjunctiva;
    }

    public String getSlit_os_cornea() {
        return slit_os_cornea;
    }

    public void setSlit_os_cornea(String slit_os_cornea) {
        this.slit_os_cornea = slit_os_cornea;
    }

    public String getSlit_os_chamber() {
        return slit_os_chamber;
    }

    public void setSlit_os_chamber(String slit_os_chamber) {
        this.slit_os_chamber = slit_os_chamber;
    }

    public String getSlit_os_lris() {
        return slit_os_lris;
    }

    public void setSlit_os_lris(String slit_os_lris) {
        this.slit_os_lris = slit_os_lris;
    }

    public String getSlit_os_pupil() {
        return slit_os_pupil;
    }

    public void setSlit_os_pupil(String slit_os_pupil) {
        this.slit_os_pupil = slit_os_pupil;
    }

    public String getSlit_os_crystal() {
        return slit_os_crystal;
    }

    public void setSlit_os_crystal(String slit_os_crystal) {
        this.slit_os_crystal = slit_os_crystal;
    }

    public String getSlit_os_vitreous() {
        return slit_os_vitreous;
    }

    public void setSlit_os_vitreous(String slit_os_vitreous) {
        this.slit_os_vitreous = slit_os_vitreous;
    }

    public String getSlit_os_other() {
        return slit_os_other;
    }

    public void setSlit_os_other(String slit_os_other) {
        this.slit_os_other = slit_os_other;
    }
}
