/*
 * A class with no fields, no methods and no behaviour.
 */
package com.veltevik.net.bean.record.rep;

public class OkRecheckList {
}
