/*
 * Read-only trio of pati_province, pati_city and pati_county strings; PatientBean has fields of
 * the same names, but nothing here converts between the two.
 */
package com.veltevik.net.bean.patient;

public class AddressBean {
    private String pati_province;
    private String pati_city;
    private String pati_county;

    public String getPati_province() {
        return pati_province;
    }

    public String getPati_city() {
        return pati_city;
    }

    public String getPati_county() {
        return pati_county;
    }
}
