/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.veltevik.net.bean;

public class AddressListBean {
}
