/*
 * Carries a payment-start payload of message and state text as a non-static inner PaystartData,
 * which needs an enclosing PaystartBean instance.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;

public class PaystartBean extends Base {

	private PaystartData data;

	public PaystartData getData() {
		return data;
	}

	public void setData(PaystartData data) {
		this.data = data;
	}
	public class PaystartData implements Serializable{
		private String char_id;
		private String pay_msg;
		private String pay_state;
		public String getPay_msg() {
			return pay_msg;
		}

		public String getPay_state() {
			return pay_state;
		}

		/**
		 * getVisiId and setVisiId read and write the char_id field; no separate visi_id field
		 * exists.
		 */
		public String getVisiId() {
			return char_id;
		}

		public void setPay_msg(String pay_msg) {
			this.pay_msg = pay_msg;
		}

		public void setPay_state(String pay_state) {
			this.pay_state = pay_state;
		}

		public void setVisiId(String visi_id) {
			this.char_id = visi_id;
		}
	}

}
