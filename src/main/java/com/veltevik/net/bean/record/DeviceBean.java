/*
 * Holds one device record with a string id, code, brand, name and remark and three int fields, all
 * behind plain accessors with no logic. The int fields read 0 when never set, and the string
 * fields read null. The sample keeps numeric-looking values such as device_id "0" as strings, so
 * they are compared with equals.
 */
package com.veltevik.net.bean.record;

public class DeviceBean {

	/**
	 * device_attribute : 0
	 * device_brand : 0
	 * device_code : 0
	 * device_id : 0
	 * device_ipad : 0
	 * device_name : 超声测量
	 * device_rem :
	 * device_type : 0
	 */

	private int device_attribute;
	private String device_brand;
	private String device_code;
	private String device_id;
	/**
	 * device_ipad, like device_attribute and device_type, is stored exactly as given, with no
	 * range check.
	 */
	private int device_ipad;
	private String device_name;
	private String device_rem;
	private int device_type;

	public int getDevice_attribute() {
		return device_attribute;
	}

	public void setDevice_attribute(int device_attribute) {
		this.device_attribute = device_attribute;
	}

	public String getDevice_brand() {
		return device_brand;
	}

	public void setDevice_brand(String device_brand) {
		this.device_brand = device_brand;
	}

	public String getDevice_code() {
		return device_code;
	}

	public void setDevice_code(String device_code) {
		this.device_code = device_code;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public int getDevice_ipad() {
		return device_ipad;
	}

	public void setDevice_ipad(int device_ipad) {
		this.device_ipad = device_ipad;
	}

	public String getDevice_name() {
		return device_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public String getDevice_rem() {
		return device_rem;
	}

	public void setDevice_rem(String device_rem) {
		this.device_rem = device_rem;
	}

	public int getDevice_type() {
		return device_type;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}
}
