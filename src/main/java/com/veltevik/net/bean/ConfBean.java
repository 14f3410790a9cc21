/*
 * Read-only code/value pair: the conf_code and conf_value strings, with getters only.
 */
package com.veltevik.net.bean;

public class ConfBean {
    private String conf_code;
    private String conf_value;

    public String getConf_code() {
        return conf_code;
    }

    public String getConf_value() {
        return conf_value;
    }
}
