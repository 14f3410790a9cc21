/*
 * Holds one student record as read-only properties: every field is private and exposed only
 * through a getter, and the class declares no setters or constructor, so values can be assigned
 * only by reflection or by code added to this class. All properties are strings except the status,
 * which is an int. An unassigned string reads null, while an unassigned status reads 0.
 */
package com.veltevik.net.bean;

public class StudentBean {
    private String student_id;
    private String student_code;
    private String student_no;
    private String student_name;
    private String student_gender;
    private String student_birthday;
    /**
     * Age is kept as its own string beside the birthday, and nothing here derives one from the
     * other, so the two can disagree.
     */
    private String student_age;
    private String student_id_number;
    private String student_phone;
    /**
     * Only primitive field in the class, so a status of 0 cannot be told apart from one that was
     * never supplied.
     */
    private int student_status;
    private String rela_id;
    private String school_id;
    private String school_name;
    private String group_id;
    private String group_name;
    private String class_id;
    private String class_name;
    /**
     * native_place is a single string next to a separate birth province, city and county; nothing
     * in the class keeps these consistent.
     */
    private String native_place;
    private String student_birth_province;
    private String student_birth_city;
    private String student_birth_county;
    /**
     * A second province, city and county triple, independent of the birth triple above, with
     * address as a further free-form string.
     */
    private String student_province;
    private String student_city;
    private String student_county;
    private String address;

    public String getStudent_id() {
        return student_id;
    }

    public String getStudent_code() {
        return student_code;
    }

    public String getStudent_no() {
        return student_no;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_gender() {
        return student_gender;
    }

    public String getStudent_birthday() {
        return student_birthday;
    }

    public String getStudent_age() {
        return student_age;
    }

    public String getStudent_id_number() {
        return student_id_number;
    }

    public String getStudent_phone() {
        return student_phone;
    }

    public int getStudent_status() {
        return student_status;
    }

    public String getRela_id() {
        return rela_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getNative_place() {
        return native_place;
    }

    public String getStudent_birth_province() {
        return student_birth_province;
    }

    public String getStudent_birth_city() {
        return student_birth_city;
    }

    public String getStudent_birth_county() {
        return student_birth_county;
    }

    public String getStudent_province() {
        return student_province;
    }

    public String getStudent_city() {
        return student_city;
    }

    public String getStudent_county() {
        return student_county;
    }

    public String getAddress() {
        return address;
    }
}
