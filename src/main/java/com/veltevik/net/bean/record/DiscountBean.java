/*
 * Holds one promotion entry as four strings (discount, item_id, prom_memo and prom_name) with
 * plain getters and setters and no other logic.
 */
package com.veltevik.net.bean.record;

public class DiscountBean {
	/**
	 * discount : 85
	 * item_id : 2
	 * prom_memo :
	 * prom_name : 镜框无折扣
	 */

	private String discount;
	private String item_id;
	private String prom_memo;
	private String prom_name;

	/**
	 * discount is text such as "85"; nothing here fixes its scale, so working out a price needs
	 * parsing plus a rule chosen by the caller.
	 */
	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getProm_memo() {
		return prom_memo;
	}

	public void setProm_memo(String prom_memo) {
		this.prom_memo = prom_memo;
	}

	public String getProm_name() {
		return prom_name;
	}

	public void setProm_name(String prom_name) {
		this.prom_name = prom_name;
	}
}
