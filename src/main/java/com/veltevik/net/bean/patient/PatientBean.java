/*
 * Mutable record of nineteen fields: eleven pati_ strings, three cont_ fields, four customer_
 * strings and a list of LabelBean. Every field has a plain getter and setter that store and return
 * values unchanged, with no checks and no link between fields. Object fields start null, and
 * cont_relation, the only int, starts 0.
 */
package com.veltevik.net.bean.patient;

import com.veltevik.net.bean.LabelBean;

import java.util.List;

public class PatientBean {
    private String pati_name;
    private String pati_gender;
    /**
     * Kept as a String, so no date format is enforced; whatever text is set is returned as is.
     */
    private String pati_birthday;
    private String pati_phone;
    /**
     * pati_id_type and pati_id_number are separate; setting one neither checks nor changes the
     * other.
     */
    private String pati_id_type;
    private String pati_id_number;
    /**
     * Same names as AddressBean's three fields, but the classes share no code, so nothing here
     * keeps the two in step.
     */
    private String pati_province;
    private String pati_city;
    private String pati_county;
    private String pati_address;
    private String pati_group_id;
    private String cont_name;
    /**
     * The only int: a new object reads 0, which cannot be told apart from a value never set, while
     * every other field reads null.
     */
    private int cont_relation;
    private String cont_phone;
    private String customer_source_id;
    /**
     * The customer_developer_ id, name and rem fields are set independently, so nothing keeps the
     * name matched to the id.
     */
    private String customer_developer_id;
    private String customer_developer_name;
    private String customer_developer_rem;
    private List<LabelBean> list;

    public String getPati_name() {
        return pati_name;
    }

    public void setPati_name(String pati_name) {
        this.pati_name = pati_name;
    }

    public String getPati_gender() {
        return pati_gender;
    }

    public void setPati_gender(String pati_gender) {
        this.pati_gender = pati_gender;
    }

    public String getPati_birthday() {
        return pati_birthday;
    }

    public void setPati_birthday(String pati_birthday) {
        this.pati_birthday = pati_birthday;
    }

    public String getPati_phone() {
        return pati_phone;
    }

    public void setPati_phone(String pati_phone) {
        this.pati_phone = pati_phone;
    }

    public String getPati_id_type() {
        return pati_id_type;
    }

    public void setPati_id_type(String pati_id_type) {
        this.pati_id_type = pati_id_type;
    }

    public String getPati_id_number() {
        return pati_id_number;
    }

    public void setPati_id_number(String pati_id_number) {
        this.pati_id_number = pati_id_number;
    }

    public String getPati_province() {
        return pati_province;
    }

    public void setPati_province(String pati_province) {
        this.pati_province = pati_province;
    }

    public String getPati_city() {
        return pati_city;
    }

    public void setPati_city(String pati_city) {
        this.pati_city = pati_city;
    }

    public String getPati_county() {
        return pati_county;
    }

    public void setPati_county(String pati_county) {
        this.pati_county = pati_county;
    }

    public String getPati_address() {
        return pati_address;
    }

    public void setPati_address(String pati_address) {
        this.pati_address = pati_address;
    }

    public String getPati_group_id() {
        return pati_group_id;
    }

    public void setPati_group_id(String pati_group_id) {
        this.pati_group_id = pati_group_id;
    }

    public String getCont_name() {
        return cont_name;
    }

    public void setCont_name(String cont_name) {
        this.cont_name = cont_name;
    }

    public int getCont_relation() {
        return cont_relation;
    }

    public void setCont_relation(int cont_relation) {
        this.cont_relation = cont_relation;
    }

    public String getCont_phone() {
        return cont_phone;
    }

    public void setCont_phone(String cont_phone) {
        this.cont_phone = cont_phone;
    }

    public String getCustomer_source_id() {
        return customer_source_id;
    }

    public void setCustomer_source_id(String customer_source_id) {
        this.customer_source_id = customer_source_id;
    }

    public String getCustomer_developer_id() {
        return customer_developer_id;
    }

    public void setCustomer_developer_id(String customer_developer_id) {
        this.customer_developer_id = customer_developer_id;
    }

    public String getCustomer_developer_name() {
        return customer_developer_name;
    }

    public void setCustomer_developer_name(String customer_developer_name) {
        this.customer_developer_name = customer_developer_name;
    }

    public String getCustomer_developer_rem() {
        return customer_developer_rem;
    }

    public void setCustomer_developer_rem(String customer_developer_rem) {
        this.customer_developer_rem = customer_developer_rem;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object.
     */
    public List<LabelBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes to that list show through getList;
     * passing null clears it.
     */
    public void setList(List<LabelBean> list) {
        this.list = list;
    }
}
