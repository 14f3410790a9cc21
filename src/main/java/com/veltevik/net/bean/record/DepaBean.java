/*
 * Holds one department record: a string id, code, name and alias, five int fields and a list of
 * unknown element type, each with a plain getter and setter. The int fields are primitives, so any
 * that are never set read 0 rather than null, and that can't be told apart from an explicit 0.
 * String fields stay null until set.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class DepaBean {

	/**
	 * depa_alias : 角膜屈光
	 * depa_book : 0
	 * depa_clinical_type : 0
	 * depa_code : 0
	 * depa_enable : 0
	 * depa_excimer_laser : 1
	 * depa_flag : 0
	 * depa_id : 1
	 * depa_name : 角膜屈光
	 * depot_list : []
	 */

	private String depa_alias;
	/**
	 * The sample uses only 0 and 1 for these ints (depa_excimer_laser is 1, the rest are 0), but
	 * the class accepts any int and checks nothing.
	 */
	private int depa_book;
	private int depa_clinical_type;
	private String depa_code;
	private int depa_enable;
	private int depa_excimer_laser;
	private int depa_flag;
	private String depa_id;
	private String depa_name;
	/**
	 * With List<?>, any list can be stored, but getDepot_list returns its elements only as Object,
	 * and nothing but null can be added through this type. The sample list is empty.
	 */
	private List<?> depot_list;

	public String getDepa_alias() {
		return depa_alias;
	}

	public void setDepa_alias(String depa_alias) {
		this.depa_alias = depa_alias;
	}

	public int getDepa_book() {
		return depa_book;
	}

	public void setDepa_book(int depa_book) {
		this.depa_book = depa_book;
	}

	public int getDepa_clinical_type() {
		return depa_clinical_type;
	}

	public void setDepa_clinical_type(int depa_clinical_type) {
		this.depa_clinical_type = depa_clinical_type;
	}

	public String getDepa_code() {
		return depa_code;
	}

	public void setDepa_code(String depa_code) {
		this.depa_code = depa_code;
	}

	public int getDepa_enable() {
		return depa_enable;
	}

	public void setDepa_enable(int depa_enable) {
		this.depa_enable = depa_enable;
	}

	public int getDepa_excimer_laser() {
		return depa_excimer_laser;
	}

	public void setDepa_excimer_laser(int depa_excimer_laser) {
		this.depa_excimer_laser = depa_excimer_laser;
	}

	public int getDepa_flag() {
		return depa_flag;
	}

	public void setDepa_flag(int depa_flag) {
		this.depa_flag = depa_flag;
	}

	public String getDepa_id() {
		return depa_id;
	}

	public void setDepa_id(String depa_id) {
		this.depa_id = depa_id;
	}

	public String getDepa_name() {
		return depa_name;
	}

	public void setDepa_name(String depa_name) {
		this.depa_name = depa_name;
	}

	public List<?> getDepot_list() {
		return depot_list;
	}

	public void setDepot_list(List<?> depot_list) {
		this.depot_list = depot_list;
	}
}
