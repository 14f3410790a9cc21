/*
 * Holds one bran entry as three strings (bran_code, bran_id and bran_name) with plain accessors
 * and no logic; the sample's bran_name is the number-like "0.05", but it is still kept as text.
 */
package com.veltevik.net.bean.record;

public class BranBean {

	/**
	 * bran_code : 0
	 * bran_id : 10
	 * bran_name : 0.05
	 */

	private String bran_code;
	private String bran_id;
	private String bran_name;

	public String getBran_code() {
		return bran_code;
	}

	public void setBran_code(String bran_code) {
		this.bran_code = bran_code;
	}

	public String getBran_id() {
		return bran_id;
	}

	public void setBran_id(String bran_id) {
		this.bran_id = bran_id;
	}

	public String getBran_name() {
		return bran_name;
	}

	public void setBran_name(String bran_name) {
		this.bran_name = bran_name;
	}
}
