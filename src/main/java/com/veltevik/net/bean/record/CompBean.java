/*
 * Holds one complication entry as four strings (comp_content, comp_id, comp_py and comp_wb) with
 * plain getters and setters and no other logic, so unset values are null.
 */
package com.veltevik.net.bean.record;

public class CompBean {

	/**
	 * comp_content : 闭角型青光眼
	 * comp_id : 1
	 * comp_py : bjxqgy
	 * comp_wb : wsrqr
	 */

	private String comp_content;
	/**
	 * comp_id is text such as "1", so compare it with equals and parse it before numeric use.
	 */
	private String comp_id;
	private String comp_py;
	private String comp_wb;

	public String getComp_content() {
		return comp_content;
	}

	public void setComp_content(String comp_content) {
		this.comp_content = comp_content;
	}

	public String getComp_id() {
		return comp_id;
	}

	public void setComp_id(String comp_id) {
		this.comp_id = comp_id;
	}

	public String getComp_py() {
		return comp_py;
	}

	public void setComp_py(String comp_py) {
		this.comp_py = comp_py;
	}

	public String getComp_wb() {
		return comp_wb;
	}

	public void setComp_wb(String comp_wb) {
		this.comp_wb = comp_wb;
	}
}
