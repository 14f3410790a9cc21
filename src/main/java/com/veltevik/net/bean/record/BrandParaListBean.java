/*
 * Holds one brand together with a list of parameter properties. Each ParaListBean describes one
 * property (ids, name, type, current value and code) and carries its own list of OKParaItemBean
 * choices. Neither class does more than store and return what it is given, and the lists are kept
 * by reference. Nothing links a property's para_value to an entry of its list; in the sample the
 * two match, but only the code that fills the bean keeps them in step.
 */
package com.veltevik.net.bean.record;

import com.veltevik.net.bean.record.ok.OKParaItemBean;

import java.util.List;

public class BrandParaListBean {

	/**
	 * brand : 睿智/摩迪
	 * brand_id : 19
	 * para_list : [{"list":[{"para_value":"望/闻/听/问/切/综合","para_choi_code":"7000","para_choi_id":"97"},{"para_value":"c1b","para_choi_code":"7001","para_choi_id":"98"},{"para_value":"999","para_choi_code":"7002","para_choi_id":"99"}],"para_choi_code":"epath_depa","para_choi_id":"1","para_prop_id":"1021","para_prop_name":"科室","para_value":"望/闻/听/问/切/综合","prop_prop_type":2},{"list":[{"para_value":"table","para_choi_code":"0","para_choi_id":"1"},{"para_value":"info","para_choi_code":"1","para_choi_id":"2"},{"para_value":"信息采集","para_choi_code":"10","para_choi_id":"3"},{"para_value":"table22","para_choi_code":"23","para_choi_id":"24"},{"para_value":"aa","para_choi_code":"25","para_choi_id":"26"},{"para_value":"角膜、晶体","para_choi_code":"26","para_choi_id":"27"},{"para_value":"视网膜","para_choi_code":"27","para_choi_id":"28"},{"para_value":"病窗口","para_choi_code":"28","para_choi_id":"29"},{"para_value":"病图像","para_choi_code":"29","para_choi_id":"30"},{"para_value":"孔板图","para_choi_code":"32","para_choi_id":"33"},{"para_value":"测眼压","para_choi_code":"33","para_choi_id":"34"},{"para_value":"光像差","para_choi_code":"34","para_choi_id":"35"},{"para_value":"工作站","para_choi_code":"40","para_choi_id":"41"},{"para_value":"盘","para_choi_code":"41","para_choi_id":"42"},{"para_value":"内镜","para_choi_code":"42","para_choi_id":"43"},{"para_value":"视电生理参数","para_choi_code":"47","para_choi_id":"48"}],"para_choi_code":"epath_motorized_device","para_choi_id":"2","para_prop_id":"1022","para_prop_name":"显示软件","para_value":"table","prop_prop_type":2},{"list":[{"para_value":"电chuang动电bai急","para_choi_code":"600","para_choi_id":"18"},{"para_value":"门动动动动动动","para_choi_code":"601","para_choi_id":"19"},{"para_value":"急救时","para_choi_code":"602","para_choi_id":"20"},{"para_value":"侧雨刷电机","para_choi_code":"603","para_choi_id":"21"},{"para_value":"提一票否决权","para_choi_code":"604","para_choi_id":"22"},{"para_value":"后除雾加热","para_choi_code":"605","para_choi_id":"23"},{"para_value":"发送","para_choi_code":"606","para_choi_id":"24"}],"para_choi_code":"epath_ip_addr","para_choi_id":"3","para_prop_id":"1023","para_prop_name":"机器ip","para_value":"电chuang动电bai急","prop_prop_type":2}]
	 */

	private String brand;
	private String brand_id;
	/**
	 * para_list is null until set; the sample holds three properties, each with its own choice
	 * list.
	 */
	private List<ParaListBean> para_list;

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public List<ParaListBean> getPara_list() {
		return para_list;
	}

	public void setPara_list(List<ParaListBean> para_list) {
		this.para_list = para_list;
	}

	/**
	 * ParaListBean is static, so it can be created without a BrandParaListBean, as in new
	 * BrandParaListBean.ParaListBean().
	 */
	public static class ParaListBean {
		/**
		 * list : [{"para_value":"望/闻/听/问/切/综合","para_choi_code":"7000","para_choi_id":"97"},{"para_value":"c1b","para_choi_code":"7001","para_choi_id":"98"},{"para_value":"999","para_choi_code":"7002","para_choi_id":"99"}]
		 * para_choi_code : epath_depa
		 * para_choi_id : 1
		 * para_prop_id : 1021
		 * para_prop_name : 科室
		 * para_value : 望/闻/听/问/切/综合
		 * prop_prop_type : 2
		 */

		private String para_choi_code;
		private String para_choi_id;
		private String para_prop_id;
		private String para_prop_name;
		private String para_value;
		/**
		 * prop_prop_type is a primitive int, so an absent value reads 0, not null; every property
		 * in the sample uses 2, and the class attaches no meaning to the number.
		 */
		private int prop_prop_type;
		/**
		 * Choice list for this property. In the sample the property's own para_choi_id ("1")
		 * matches none of its entries' ids ("97" to "99"), so the two id fields are separate
		 * values.
		 */
		private List<OKParaItemBean> list;

		public String getPara_choi_code() {
			return para_choi_code;
		}

		public void setPara_choi_code(String para_choi_code) {
			this.para_choi_code = para_choi_code;
		}

		public String getPara_choi_id() {
			return para_choi_id;
		}

		public void setPara_choi_id(String para_choi_id) {
			this.para_choi_id = para_choi_id;
		}

		public String getPara_prop_id() {
			return para_prop_id;
		}

		public void setPara_prop_id(String para_prop_id) {
			this.para_prop_id = para_prop_id;
		}

		public String getPara_prop_name() {
			return para_prop_name;
		}

		public void setPara_prop_name(String para_prop_name) {
			this.para_prop_name = para_prop_name;
		}

		public String getPara_value() {
			return para_value;
		}

		public void setPara_value(String para_value) {
			this.para_value = para_value;
		}

		public int getProp_prop_type() {
			return prop_prop_type;
		}

		public void setProp_prop_type(int prop_prop_type) {
			this.prop_prop_type = prop_prop_type;
		}

		/**
		 * Returns the stored list itself, so any edits a caller makes to it change this property.
		 */
		public List<OKParaItemBean> getList() {
			return list;
		}

		public void setList(List<OKParaItemBean> list) {
			this.list = list;
		}

	}
}
