/*
 * Declares no fields or methods, so each instance holds no data beyond its type.
 */
package com.veltevik.net.bean.record;

public class RecordDataBean {
}
