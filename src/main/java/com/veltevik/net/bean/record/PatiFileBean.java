/*
 * Holds a single file entry as four private fields with plain accessors; PatiBean gathers these
 * entries in its two list fields.
 */
package com.veltevik.net.bean.record;

public class PatiFileBean {
    private String file_id;
    private String file_resource_name;
    private String file_resource_url;
    /**
     * A boxed Integer, so unlike an int it can be null when never set, and unboxing that null into
     * an int throws a NullPointerException.
     */
    private Integer od_or_os;



    public String getFile_id() {
        return file_id;
    }

    public String getFile_resource_name() {
        return file_resource_name;
    }

    public String getFile_resource_url() {
        return file_resource_url;
    }

    public Integer getOd_or_os() {
        return od_or_os;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setFile_resource_name(String file_resource_name) {
        this.file_resource_name = file_resource_name;
    }

    public void setFile_resource_url(String file_resource_url) {
        this.file_resource_url = file_resource_url;
    }

    public void setOd_or_os(Integer od_or_os) {
        this.od_or_os = od_or_os;
    }
}
