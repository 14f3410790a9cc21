/*
 * Template record data that can be passed between Android components as a Parcelable. Nine string
 * fields and an int selection flag are written by writeToParcel and read back by the Parcel
 * constructor through CREATOR. Both sides must use the same field order, which differs from the
 * declaration order: diag_name comes fourth, right after template_name.
 */
package com.veltevik.net.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手术记录模版实体类
 */

public class TemplateRecordBean implements Parcelable {

    // 模板代码
    private String template_code;
    // 模板id
    private String template_id;
    // 模板名称
    private String template_name;
    // 就诊代码
    private String trea_id;
    // 就诊时间
    private String trea_visi_time;
    // 就诊人姓名
    private String trea_visi_user_name;
    // 科室名称
    private String depa_name;
    // 双眼概括
    private String parameters_adjust_text;
    // 诊断名称
    private String diag_name;

    /**
     * Selection flag kept as an int rather than a boolean. It is parceled too, so the selection
     * state survives a round trip.
     */
    private int isSelected;

    /**
     * The no-arg constructor leaves all strings null and isSelected at 0.
     */
    public TemplateRecordBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later field is read from the wrong slot.
     */
    protected TemplateRecordBean(Parcel in) {
        template_code = in.readString();
        template_id = in.readString();
        template_name = in.readString();
        diag_name = in.readString();
        trea_id = in.readString();
        trea_visi_time = in.readString();
        trea_visi_user_name = in.readString();
        depa_name = in.readString();
        parameters_adjust_text = in.readString();
        isSelected = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field when unparceling, so renaming or removing it
     * breaks reading this type from a Parcel.
     */
    public static final Creator<TemplateRecordBean> CREATOR = new Creator<TemplateRecordBean>() {
        @Override
        public TemplateRecordBean createFromParcel(Parcel in) {
            return new TemplateRecordBean(in);
        }

        @Override
        public TemplateRecordBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new TemplateRecordBean[size];
        }
    };

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getTemplate_code() {
        return template_code;
    }

    public void setTemplate_code(String template_code) {
        this.template_code = template_code;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public String getTrea_visi_time() {
        return trea_visi_time;
    }

    public void setTrea_visi_time(String trea_visi_time) {
        this.trea_visi_time = trea_visi_time;
    }

    public String getTrea_visi_user_name() {
        return trea_visi_user_name;
    }

    public void setTrea_visi_user_name(String trea_visi_user_name) {
        this.trea_visi_user_name = trea_visi_user_name;
    }

    public String getDepa_name() {
        return depa_name;
    }

    public void setDepa_name(String depa_name) {
        this.depa_name = depa_name;
    }

    public String getParameters_adjust_text() {
        return parameters_adjust_text;
    }

    public void setParameters_adjust_text(String parameters_adjust_text) {
        this.parameters_adjust_text = parameters_adjust_text;
    }

    public String getDiag_name() {
        return diag_name;
    }

    public void setDiag_name(String diag_name) {
        this.diag_name = diag_name;
    }

    @Override
    public int describeContents() {
        // 0 means the parceled contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used; values are written in the fixed order the Parcel constructor reads
        // them.
        dest.writeString(template_code);
        dest.writeString(template_id);
        dest.writeString(template_name);
        dest.writeString(diag_name);
        dest.writeString(trea_id);
        dest.writeString(trea_visi_time);
        dest.writeString(trea_visi_user_name);
        dest.writeString(depa_name);
        dest.writeString(parameters_adjust_text);
        // The int is written last, matching the readInt at the end of the constructor.
        dest.writeInt(isSelected);
    }
}
