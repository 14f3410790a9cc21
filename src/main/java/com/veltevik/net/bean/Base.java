/*
 * Serializable holder of a status and a message string, read through getters; BaseResult adds a
 * data payload.
 */
package com.veltevik.net.bean;

import java.io.Serializable;

public class Base implements Serializable {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
