/*
 * Maps between exam identifiers: an activity class name to a numeric type id, a numeric template
 * id to a display label, and a template id to a category number. The three methods are independent
 * fixed lookups that share no state, and each returns a fallback for any value it does not list.
 */
package com.telrovik.record;

public final class ExamTypes {

    /**
     * 类名转换为对应的type_id
     */
    public static int getTypeIdByName(String typeName) {
        // Switching on a String calls hashCode on it, so a null name throws NullPointerException;
        // any name not listed falls through to the default of 13 below.
        switch (typeName) {
            case "RGPCjActivity": return 13;
            case "RGPSdActivity": return 14;
            case "RGPFfActivity": return 15;
            case "RGPFcActivity": return 16;
            case "OKCjActivity": return 17;
            case "OKSdActivity": return 18;
            case "OKFfActivity": return 19;
            case "OKFcActivity": return 20;
            case "StrabismusActivity": return 21;
            case "BinocularFirstActivity": return 22;
            case "BinocularFollowActivity": return 23;
            case "LowVersionFirstActivity": return 24;
            case "LowVersionFollowActivity": return 25;
        }
        return 13;
    }

    /**
     * 返回类型名称
     */
    public static String getTypeName(int temp_id) {
        // Ids absent from this table, such as 17 or 24, yield an empty string, which the history
        // list then shows as a blank type.
        switch (temp_id) {
            case 4: return "RGP初检";
            case 5: return "RGP试戴";
            case 6: return "RGP分发";
            case 7: return "RGP复查";
            case 8: return "OK镜初检";
            case 9: return "OK镜试戴";
            case 10: return "OK镜分发";
            case 13: return "OK镜复查";
            case 11: return "双眼视首诊";
            case 12: return "双眼视随访";
            case 14: return "斜弱视";
            case 15: return "低视力首诊";
            case 16: return "低视力随访";
            case 22: return "屈光手术-术前检查";
            case 23: return "屈光手术-术后检查";

            case 26: // 综合验光
                return "综合验光";
            case 27: // 处方
                return "处方";
            case 28: // 门诊病历
                return "门诊病历";
            case 29: // 配镜单
                return "配镜单";
        }
        return "";
    }

    /**
     * 根据type判断属于哪一类
     */
    public static int getCategory(int type) {
        // Groups template ids into five categories, e.g. 9 gives 2 and 14 gives 3; ids outside the
        // listed ones, including 22, 23 and 26 to 29, give 0.
        switch (type) {
            case 4:
            case 5:
            case 6:
            case 7:
                return 1;
            case 8:
            case 9:
            case 10:
            case 13:
                return 2;
            case 11:
            case 12:
                return 4;
            case 14:
                return 3;
            case 15:
            case 16:
                return 5;
        }
        return 0;
    }
}
