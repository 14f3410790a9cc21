/*
 * Holds one brand as three strings plus an isSelected flag, with plain accessors only.
 */
package com.veltevik.net.bean.record;

public class BrandBean {
	/**
	 * brand_code : 0
	 * brand_id : 50
	 * brand_name : 528
	 */

	private String brand_code;
	private String brand_id;
	private String brand_name;
	/**
	 * isSelected has no key in the sample and is a primitive int, so it reads 0 until set; the
	 * class gives no meaning to any value and checks no range.
	 */
	private int isSelected;

	public String getBrand_code() {
		return brand_code;
	}

	public void setBrand_code(String brand_code) {
		this.brand_code = brand_code;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}
}
