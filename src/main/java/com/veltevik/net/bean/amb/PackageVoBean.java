/*
 * Holds one package entry by id, name, integer price and type text; HospitalDoctorBean schedules
 * hold lists of it, and implementing Serializable lets it travel inside serialized schedule
 * entries.
 */
package com.veltevik.net.bean.amb;

import java.io.Serializable;

public class PackageVoBean implements Serializable {
    private String packageId;
    private String packageName;
    private int packagePrice;

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPackagePrice() {
        return packagePrice;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagePrice(int packagePrice) {
        this.packagePrice = packagePrice;
    }

    /**
     * packageType sits after the accessors but is an ordinary field, serialized and read like the
     * others.
     */
    private String packageType;

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }
}
