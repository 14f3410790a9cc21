/*
 * Plain holder for four strings, illn_id, illn_py, illn_content and illn_wb, each with a getter
 * and setter; nothing is checked or converted, so each stays null until set.
 */
package com.veltevik.net.bean.record;

public class IllnessBean {
    private String illn_id
            , illn_py
            , illn_content
            , illn_wb;

    public String getIlln_content() {
        return illn_content;
    }

    public String getIlln_id() {
        return illn_id;
    }

    public String getIlln_py() {
        return illn_py;
    }

    public String getIlln_wb() {
        return illn_wb;
    }

    public void setIlln_content(String illn_content) {
        this.illn_content = illn_content;
    }

    public void setIlln_id(String illn_id) {
        this.illn_id = illn_id;
    }

    public void setIlln_py(String illn_py) {
        this.illn_py = illn_py;
    }

    public void setIlln_wb(String illn_wb) {
        this.illn_wb = illn_wb;
    }
}
