/*
 * Gathers shared string constants for the record screens. It holds key strings for two IP and port
 * pairs and two further keys, a pair of client flag keys, and the flag values "1" and "2". It also
 * holds record type tags that all begin with "type_", two arrays of template ids, and page type
 * tags that drop that prefix. Every field is public static final, so callers read the values
 * straight from the class and never build an instance. Nothing here links a key to the place that
 * reads or stores it.
 */
package app.record;

public class RecordConstants {

    public static final String ipKeyOne ="KEY_IP_01";
    public static final String portKeyOne = "KEY_PORT_01";
    public static final String ipKeyTwo = "KEY_IP_02";
    public static final String portKeyTwo = "KEY_PORT_02";
    public static final String nidekArkKey = "NIDEK_ARK510A";
    public static final String nidekRtKey = "NIDEK_RT5100";

    /**
     * These two keys differ only in their suffix, so a caller picks one of them to choose between
     * the two client flags.
     */
    public static final String firstClientFlagKey = "KEY_IS_WENYI";
    public static final String secondClientFlagKey = "KEY_IS_DONGYUAN";
    public static final String questionKey = "question";
    public static final String qgBeforeKey = "qg_before";
    public static final String qgAfterKey = "qg_after";
    public static final String autoType = "type_auto";


    public static final String userTypeKey = "key_user_type";
    public static final String userInfoKey = "key_user_info";  //返回用户信息

    /**
     * These are the only two flag values defined here, and they are plain strings, so callers
     * compare them with equals rather than as numbers.
     */
    public static final String typeFlagOne = "1";
    public static final String typeFlagTwo = "2";

    public static final String ghType = "type_gh";  //goodHealth
    public static final String sysYjType = "type_sys_yj";  //引继单
    public static final String okType = "type_ok";  //OK镜
    public static final String okjCjType = "type_okj_cj";  //角膜地形图检查
    public static final String okjSdType = "type_okj_sd";  //上传DCM ,点击后跳转到底下的okjListKey 显示入口
    public static final String okjFfType = "type_okj_ff";  //复验
    public static final String rgpType = "type_rgp";  // RGP
    public static final String rgpCjType = "type_rgp_cj";  // RGP 初检类型
    public static final String rgpFfType = "type_rgp_ff";  // RGP 复验类型
    public static final String rgpSdType = "type_rgp_sd";  // RGP 上传地形图类型
    public static final String mzyjType = "type_mzyj";
    public static final String qgjcType = "type_qgjc";  // 牵拐检查
    public static final String appointmentType = "type_appointment";  // 预约记录
    public static final String xrsType = "type_xrs";  // 泪河检测图
    /**
     * The ids are kept as strings rather than longs, so they match text values exactly. Both
     * arrays are final references whose elements can still be replaced at runtime.
     */
    public static final String[] firstTemplateIds = { "48739379220582541","42925824357438278","55955533605376530" }; //模版Id
    public static final String[] secondTemplateIds = { "58750288345170686","281718182258147847","193667897070194809","217922178388332920" }; //模版Id

    /**
     * This is the key that holds a page type. The values that follow are the page type tags, and
     * unlike the record types above they carry no "type_" prefix.
     */
    public static final String pageType = "page_type";

    public static final String basicCheckType = "basic_check"; //基础检查
    public static final String eyeHealthType = "eye_health"; //眼健康状况
    public static final String sysFirstType = "sys_first"; //硅水凝胶首配
    public static final String sysFollowType = "sys_follow"; //硅水凝胶复配
    public static final String lowFirstType = "low_first"; //中低端透氧
    public static final String lowFollowType = "low_follow"; //中低端复配
    public static final String pingguType = "pinggu";



}
