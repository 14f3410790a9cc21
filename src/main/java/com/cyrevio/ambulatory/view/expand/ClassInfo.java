/*
 * Plain holder for four strings (key, value, code, label) and a list of ClassItemBean children,
 * with getters and setters that store and return the values as given, including the same list
 * object.
 */
package com.cyrevio.ambulatory.view.expand;

import com.veltevik.net.bean.ClassItemBean;

import java.util.List;

public class ClassInfo {

    private String key;
    private String value;
    private String code;
    private String label;
    private List<ClassItemBean> children;

    public List<ClassItemBean> getChildren() {
        return children;
    }

    public void setChildren(List<ClassItemBean> children) {
        this.children = children;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
