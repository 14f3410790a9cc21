/*
 * Maps string certificate-type codes to display names, and converts one code scheme into another.
 * Both are static lookups that keep no state.
 */
package com.telrovik.utils;

import android.text.TextUtils;

public class CertificateUtils {
	public static String getCertificateName(String code) {
		if (TextUtils.isEmpty(code)) {
			return "";
		}
		// Codes "99" and "1" share one name. An unlisted code such as "0" yields an empty string,
		// as does empty input.
		switch (code) {
		case "99":
		case "1":
			return "身份证";
		case "2":
			return "台湾居民来往大陆通行证";
		case "3":
			return "港澳居民身份证";
		case "4":
			return "居民户口簿";
		case "5":
			return "护照";
		case "6":
			return "军官证";
		case "7":
			return "文职干部证";
		case "8":
			return "士兵证";
		case "9":
			return "驾驶执照";
		case "10":
			return "残疾证";
		case "11":
			return "医疗保险证";
		case "12":
			return "出生证明";
		case "20":
			return "就诊卡";
		case "21":
			return "医保卡";
		case "98":
			return "其它";
		}
		return "";
	}

	public static String convertCertificateCode(String code) {
		// "2" becomes "20", "3" becomes "21" and "4" becomes "6". "1" and every other code, such
		// as "9", become "1".
		switch (code) {
		case "1":
			code = "1";
			break;
		case "2":
			code = "20";
			break;
		case "3":
			code = "21";
			break;
		case "4":
			code = "6";
			break;
		default:
			code = "1";
			break;
		}
		return code;
	}
}
