// Stand-in for com.baidu.ocr.sdk IDCardResult: the fields read from an ID card.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word name;
    private Word gender;
    private Word birthday;
    private Word idNumber;
    private Word address;

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    /** yyyyMMdd. */
    public Word getBirthday() {
        return birthday;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getAddress() {
        return address;
    }
}
