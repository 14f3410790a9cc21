/*
 * Holds a response that carries, besides whatever Base provides, one CodeStartRegiserData payload
 * of visit, charge and trade identifiers plus an integer is_full flag.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;

public class CodeStartRegiserBean extends Base {
	private CodeStartRegiserData data;

	public CodeStartRegiserData getData() {
		return data;
	}
	public void setData(CodeStartRegiserData data) {
		this.data = data;
	}
/**
 * Declared as a non-static inner class, so every instance is tied to an enclosing
 * CodeStartRegiserBean and cannot be created without one.
 */
public class CodeStartRegiserData implements Serializable{
	private String visi_id;//问诊ID
	private String trea_id;//门诊收费ID
	private String trad_id;
	private int is_full;
	
	public int getIs_full() {
		return is_full;
	}
	public String getTrad_id() {
		return trad_id;
	}
	public String getTrea_id() {
		return trea_id;
	}
	public String getVisi_id() { 
		return visi_id;
	}
	public void setIs_full(int is_full) {
		this.is_full = is_full;
	}
	public void setTrad_id(String trad_id) {
		this.trad_id = trad_id;
	}
	public void setTrea_id(String trea_id) {
		this.trea_id = trea_id;
	}
	public void setVisi_id(String visi_id) {
		this.visi_id = visi_id;
	}
}

}
