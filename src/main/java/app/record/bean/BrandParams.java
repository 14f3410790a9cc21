/*
 * A mutable bean for one parameter group, shaped like the JSON sample below. It carries an id,
 * name, type and code for the group, a numeric level, and two lists of
 * BrandParaListBean.ParaListBean entries: the main paraList and the separate extraParaList. Fields
 * have plain getters and setters and do no validation, so any value, null included, is accepted.
 */
package app.record.bean;

import com.veltevik.net.bean.record.BrandParaListBean;

import java.util.List;

public class BrandParams {

    /**
     * groupType : general
     * groupId : 13
     * groupName : 镜片信息
     * paraList : [{"productParaFormulaId":42,"isMultipleChoice":0,"id":245,"isRequired":0,"label":"仅限于","paraGroupId":13,"productFormulaId":14,"groupId":"13","type":"checkbox","code":"LSG_DC","options":[{"value":"右眼","label":"右眼"},{"value":"左眼","label":"左眼"}]}]
     */

    private String groupType;
    /**
     * Held as a String even though the sample shows a bare number, so "13" and 13 are not the same
     * to callers.
     */
    private String groupId;
    private String groupName;
    private String groupCode; //分组 code
    /**
     * Starts at 0 when setLevel is never called; nothing in this class limits its range.
     */
    private int level = 0; //判断是几级选项
    /**
     * Null until setParaList runs. The getter hands back the stored reference, so a caller that
     * edits the returned list changes this bean's list.
     */
    private List<BrandParaListBean.ParaListBean> paraList;
    /**
     * Kept apart from paraList and, like it, null until its setter is called.
     */
    private List<BrandParaListBean.ParaListBean> extraParaList;//额外的选项


    public List<BrandParaListBean.ParaListBean> getExtraParaList() {
        return extraParaList;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setExtraParaList(List<BrandParaListBean.ParaListBean> extraParaList) {
        this.extraParaList = extraParaList;
    }

    public List<BrandParaListBean.ParaListBean> getParaList() {
        return paraList;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setParaList(List<BrandParaListBean.ParaListBean> paraList) {
        this.paraList = paraList;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getLevel() {
        return level;
    }
}
