/*
 * Holds one diagnosis entry: the ICD code, id and name as strings and diag_master as an int, with
 * plain accessors.
 */
package com.veltevik.net.bean.record;

public class DiagItemBean {

	/**
	 * diag_icd : B3001
	 * diag_id : 488
	 * diag_master : 0
	 * diag_name : 流行性角膜结膜炎
	 */

	private String diag_icd;
	private String diag_id;
	/**
	 * diag_master is a primitive int, so it reads 0 if never set, the same as the sample's value.
	 */
	private int diag_master;
	private String diag_name;

	public String getDiag_icd() {
		return diag_icd;
	}

	public void setDiag_icd(String diag_icd) {
		this.diag_icd = diag_icd;
	}

	public String getDiag_id() {
		return diag_id;
	}

	public void setDiag_id(String diag_id) {
		this.diag_id = diag_id;
	}

	public int getDiag_master() {
		return diag_master;
	}

	public void setDiag_master(int diag_master) {
		this.diag_master = diag_master;
	}

	public String getDiag_name() {
		return diag_name;
	}

	public void setDiag_name(String diag_name) {
		this.diag_name = diag_name;
	}
}
