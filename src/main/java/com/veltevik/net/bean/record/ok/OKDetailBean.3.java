package com.veltevik.net.bean.record.ok;
import com.veltevik.net.bean.record.BinocularTrainingBean;
import com.veltevik.net.bean.record.RecommendAudiphoneBean;

import java.util.List;

/**
 * Plain holder for one detail record: each value sits in a private field and comes back unchanged
 * through its getter, with no checks or conversions, and no setters are declared here. As the
 * field comments show, od marks the right eye, os the left and ou both. Readings such as sphere,
 * cylinder, axis and vision are Strings, so they arrive exactly as given and may be null or empty;
 * parse and check them before any arithmetic.
 */
public class OKDetailBean {

	private String pati_id;                 // 患者资料id
	private String preview;                 // 预览控制

	private String os_pupil;                 // 左眼瞳孔
	private String os_conjunctiva;                 // 左眼结合膜
	private String os_eyelid;                 // 左眼眼睑
	private String os_cornea;                 // 左眼角膜
	private String os_lris;                 // 左眼虹膜
	private String os_chamber;                 // 左眼前房
	private String os_crystal;                 // 左眼晶体
	private String os_vitreous;                 // 左眼玻璃体
	private String os_disk;                 // 左眼视盘
	private String os_macular;                 // 左眼黄斑区
	private String os_cd;                 // 左眼CD
	private String os_tears;                 // 左眼泪膜

	/**
	 * Free text with no separate sphere, cylinder or axis parts, unlike the lorvania and
	 * prescription groups below.
	 */
	private String prescription;          // 旧眼镜处方
	private String lorvania_od_vision;          // 主觉验光右眼视力
	private String lorvania_os_vision; // 主觉验光左眼视力

	private String lorvania_od_axis;          // 主觉验光右眼轴位
	private String lorvania_os_axis;          // 主觉验光左眼轴位
	private String lorvania_od_ball;          // 主觉验光右眼球镜
	private String lorvania_os_ball;          // 主觉验光左眼球镜
	private String lorvania_od_column;          // 主觉验光右眼柱镜
	private String lorvania_os_column;          // 主觉验光左眼柱镜

	private String prism_lef5m_vertical_cc;           //三棱镜(远)垂直方向不平衡值
	/**
	 * This is an int, so it reads 0 when never set, which is the same code as "="; a missing value
	 * can't be told apart from an explicit "=". The same holds for every *_type field here.
	 */
	private int prism_lef5m_vertical_cc_type;           //三棱镜(远)垂直方向不平衡值的类型   0:=   1:<   2:>
	private String prism_lef5m_vertical_sc;           //三棱镜(远)垂直方向不平衡值SC
	private int prism_lef5m_vertical_sc_type;           //三棱镜(远)垂直方向不平衡值SC的类型   0:=   1:<   2:>
	private String ref5m_degrees_cc;           //远景拟合度CC
	private String ref5m_degrees_sc;           //远景拟合度SC
	private String ref5m_vertical_cc;           //远景垂直调节测定CC
	private int ref5m_vertical_cc_type;           //远景垂直调节测定CC的类型   0:=   1:<   2:>
	private String ref5m_vertical_sc;           //远景垂直调节测定SC
	private int ref5m_vertical_sc_type;           //远景垂直调节测定SC的类型   0:=   1:<   2:>

	private String ref33cm_degrees_cc;           //近景拟合度CC
	private String ref33cm_degrees_sc;           //近景拟合度SC
	private String ref33cm_vertical_cc;           //近景垂直调节测定CC
	private int ref33cm_vertical_cc_type;           //近景垂直调节测定CC的类型   0:=   1:<   2:>
	private String ref33cm_vertical_sc;           //近景垂直调节测定SC
	private int ref33cm_vertical_sc_type;           //近景垂直调节测定SC的类型   0:=   1:<   2:>
	private String peripheral_arcs_value_od;           //右眼周边弧马氏杆值
	private String peripheral_arcs_value_os;           //左眼周边弧马氏杆值
	private String peripheral_arcs_od;           //右眼周边弧马氏杆位标
	private String peripheral_arcs_os;           //左眼周边弧马氏杆位标
	private String reverse_arc_value_od;           //右眼反屈弧值
	private String reverse_arc_value_os;           //左眼反屈弧值
	private String reverse_arc_od;           //右眼反屈弧位标
	private String reverse_arc_os;           //左眼反屈弧位标
	/**
	 * These codes are Strings such as "1" and "2", not ints, so compare them with equals on the
	 * text; == or an int comparison will not match.
	 */
	private String regulating_state;           //保互能力 1:正常 2:低下
	private String regulating_state_od;           //保互能力OD 1:正常 2:低下
	private String regulating_state_os;           //保互能力OS 1:正常 2:低下
	private String regulating_state_ou;           //保互能力OU 1:正常 2:低下
	private String regulating_activity_od;           // 调节能力OD
	private String regulating_activity_os;           // 调节能力OS
	private String regulating_activity_ou;           // 调节能力OU
	private String regulating_activity_rem;           //调节能力备注

	private String qlq_select;           // 单眼/双眼
	private String qlq_reason;           // 原因

	private String peripheral_od;           //周边视野外观正常OD
	private String peripheral_os;           //周边视野外观正常OS

	/**
	 * Right-eye sphere of the primary prescription, read together with the column and axis fields
	 * that follow.
	 */
	private String primary_prescription_od_ball;
	private String primary_prescription_od_column;           //主观处方右眼柱镜
	private String primary_prescription_od_axis;           //主觉处方右眼轴位
	private String primary_prescription_os_ball;           //主觉处方左眼球镜
	private String primary_prescription_os_column;           //镜处方左眼柱镜
	private String primary_prescription_os_axis;           //主觉处方左眼轴位

	/**
	 * The codes listed in these comments are text values "1" to "3". Fields without a code list,
	 * such as the diameters, hold whatever text was supplied.
	 */
	private String pupil_describe_od;           //右眼瞳孔描述 1:无反应 2:缩瞳 3:扩瞳
	private String pupil_describe_os;           //左眼瞳孔描述 1:无反应 2:缩瞳 3:扩瞳
	private String pupil_select_od;           //右眼瞳孔选择 1.可 2.可(1/2) 3.不可
	private String pupil_select_os;           //左眼瞳孔选择 1.可 2.可(1/2) 3.不可
	private String pupil_diameter_od;           //右眼瞳孔直径
	private String pupil_diameter_os;           //左眼瞳孔直径
	private String pupil_od;           //右眼瞳孔
	private String pupil_os;           //左眼瞳孔
	private String pterygium_describe_od;           //右眼翼状胬肉描述 1:无反应 2:颗粒状 3:可见玩章
	private String pterygium_describe_os;           //左眼翼状胬肉描述 1:无反应 2:颗粒状 3:可见玩章
	private String pterygium_select_od;           //右眼翼状胬肉状态 1:可 2:可(1/2) 3:不可
	private String pterygium_select_os;           //左眼翼状胬肉状态 1:可 2:可(1/2) 3:不可
	/**
	 * Costs are text, so totals need each value parsed first; an empty or null string cannot be
	 * added as a number.
	 */
	private String review_cost;           //复查费用
	private String patient_pay;           // 患者承担
	private String recheck_times;           // 检测验光次数
	private String remark;           // 备考

	private String retinoscopy_od_sphere;          // 检影度数OD球镜
	private String retinoscopy_od_cylinder;          // 检影度数OD柱镜
	private String retinoscopy_od_axis;          // 检影度数OD轴位
	private String retinoscopy_od_memo;          // 检影度数OD备注
	private String retinoscopy_os_sphere;          // 检影度数OS球镜
	private String retinoscopy_os_cylinder;          // 检影度数OS柱镜
	private String retinoscopy_os_axis;          // 检影度数OS轴位
	private String retinoscopy_os_memo;          // 检影度数OS备注
	private String retinoscopy_od_vision;          // 检影度数OD视力
	private String retinoscopy_os_vision;          // 检影度数OS视力

	private String presbyopicadd;          // 老花的数值
	private String refractive_correction_program;          // 屈光矫正方案
	private List<BinocularTrainingBean> refractive_correction_list ;          // 屈光矫正方案列表
	private List<RecommendAudiphoneBean> recommend_audiphone;
	private String refuse_reason;           // 视觉训练原因
	private String refuse_reason_else;           // 视觉训练其他原因

    /**
     * An int, so it reads 0 whenever no value was assigned.
     */
    private int pupil_light_reflection_status;              //瞳孔对光反射
    private String pupil_light_reflection_abnormal_value;             //瞳孔对光反射异常值
	private String patient_guide;

	/**
	 * Brand text and brand id are two separate Strings under the same label. Nothing here ties
	 * them, so either can be set without the other. The material and material_id pair work the
	 * same way.
	 */
	private String rgp_od_brand;          //右眼 品牌
	private String rgp_od_brand_id;          //右眼 品牌
	private String rgp_od_curve;          //右眼 BC
	private String rgp_od_curve2;          //右眼 FC
	private String rgp_od_degree;          //右眼度数
	private String rgp_od_degree2;          //右眼ADD
	private String rgp_od_material;          //右眼材质
	private String rgp_od_material_id;          //右眼材质
	private String rgp_od_diameter;          //右眼直径
	private String rgp_os_brand;          //左眼品牌
	private String rgp_os_curve;          //左眼BC
	private String rgp_od_rem;          //右眼备注

	/**
	 * As with the rgp fields, the brand id and brand text are independent values; a caller that
	 * needs both must check each for null.
	 */
	private String orth_od_brand_id;          //右眼品牌
	private String orth_od_brand;          //右眼品牌
	private List<OKParaItemBean> orth_od_paras;         //右眼参数
	private String orth_od_rem;         //右眼备注
	private String orth_os_brand_id;          //左眼品牌
	private String orth_os_brand;          //左眼品牌
	private List<OKParaItemBean> orth_os_paras;         //左眼参数
	private String orth_os_rem;         //左眼备注
	/**
	 * Both fitting counts are ints and read 0 when never set, so an absent count and a count of
	 * zero look alike. recheck_times, by contrast, is kept as text.
	 */
	private int orth_times;           //右眼验配次数
	private int orth_times_os;           //左眼验配次数

	private String parachromatoblepsia_graph_group;             //辨色图组别
	private String parachromatoblepsia_exam_version;            //辨色图检查版
	/**
	 * Each eye's count and total are separate Strings. A score such as 12 of 16 needs both parsed,
	 * and an empty or "0" total must be handled before dividing.
	 */
	private String parachromatoblepsia_exam_od_num;
	private String parachromatoblepsia_exam_od_total_num;
	private String parachromatoblepsia_exam_os_num;
	private String parachromatoblepsia_exam_os_total_num;
	private String parachromatoblepsia_exam_od_rem;
	private String parachromatoblepsia_exam_os_rem;

	/**
	 * There are sixteen fixed answer slots, each stored as text; adding a question needs a new
	 * field and getter. The two-digit numbering keeps the names in order when sorted.
	 */
	private String question_01;
	private String question_02;
	private String question_03;
	private String question_04;
	private String question_05;
	private String question_06;
	private String question_07;
	private String question_08;
	private String question_09;
	private String question_10;
	private String question_11;
	private String question_12;
	private String question_13;
	private String question_14;
	private String question_15;
	private String question_16;


	public String getLorvania_od_axis() {
		return lorvania_od_axis;
	}

	public String getLorvania_od_ball() {
		return lorvania_od_ball;
	}

	public String getLorvania_od_column() {
		return lorvania_od_column;
	}

	public String getLorvania_od_vision() {
		return lorvania_od_vision;
	}

	public String getLorvania_os_axis() {
		return lorvania_os_axis;
	}

	public String getLorvania_os_ball() {
		return lorvania_os_ball;
	}

	public String getLorvania_os_column() {
		return lorvania_os_column;
	}

	public String getLorvania_os_vision() {
		return lorvania_os_vision;
	}

	public String getOrth_od_brand() {
		return orth_od_brand;
	}

	public String getOrth_od_brand_id() {
		return orth_od_brand_id;
	}

	/**
	 * Returns the stored list itself, not a copy, or null when none was set; a caller that changes
	 * it changes this bean. getOrth_os_paras, getRecommend_audiphone and
	 * getRefractive_correction_list behave the same way.
	 */
	public List<OKParaItemBean> getOrth_od_paras() {
		return orth_od_paras;
	}

	public String getOrth_od_rem() {
		return orth_od_rem;
	}

	public String getOrth_os_brand() {
		return orth_os_brand;
	}

	public String getOrth_os_brand_id() {
		return orth_os_brand_id;
	}

	public List<OKParaItemBean> getOrth_os_paras() {
		return orth_os_paras;
	}

	public String getOrth_os_rem() {
		return orth_os_rem;
	}

	public int getOrth_times() {
		return orth_times;
	}

	public int getOrth_times_os() {
		return orth_times_os;
	}

	public String getOs_cd() {
		return os_cd;
	}

	public String getOs_chamber() {
		return os_chamber;
	}

	public String getOs_conjunctiva() {
		return os_conjunctiva;
	}

	public String getOs_cornea() {
		return os_cornea;
	}

	public String getOs_crystal() {
		return os_crystal;
	}

	public String getOs_disk() {
		return os_disk;
	}

	public String getOs_eyelid() {
		return os_eyelid;
	}

	public String getOs_lris() {
		return os_lris;
	}

	public String getOs_macular() {
		return os_macular;
	}

	public String getOs_pupil() {
		return os_pupil;
	}

	public String getOs_tears() {
		return os_tears;
	}

	public String getOs_vitreous() {
		return os_vitreous;
	}

	public String getParachromatoblepsia_exam_od_num() {
		return parachromatoblepsia_exam_od_num;
	}

	public String getParachromatoblepsia_exam_od_rem() {
		return parachromatoblepsia_exam_od_rem;
	}

	public String getParachromatoblepsia_exam_od_total_num() {
		return parachromatoblepsia_exam_od_total_num;
	}

	public String getParachromatoblepsia_exam_os_num() {
		return parachromatoblepsia_exam_os_num;
	}

	public String getParachromatoblepsia_exam_os_rem() {
		return parachromatoblepsia_exam_os_rem;
	}

	public String getParachromatoblepsia_exam_os_total_num() {
		return parachromatoblepsia_exam_os_total_num;
	}

	public String getParachromatoblepsia_exam_version() {
		return parachromatoblepsia_exam_version;
	}

	public String getParachromatoblepsia_graph_group() {
		return parachromatoblepsia_graph_group;
	}

	public String getPati_id() {
		return pati_id;
	}

	public String getPatient_guide() {
		return patient_guide;
	}

	public String getPatient_pay() {
		return patient_pay;
	}

	public String getPeripheral_arcs_od() {
		return peripheral_arcs_od;
	}

	public String getPeripheral_arcs_os() {
		return peripheral_arcs_os;
	}

	public String getPeripheral_arcs_value_od() {
		return peripheral_arcs_value_od;
	}

	public String getPeripheral_arcs_value_os() {
		return peripheral_arcs_value_os;
	}

	public String getPeripheral_od() {
		return peripheral_od;
	}

	public String getPeripheral_os() {
		return peripheral_os;
	}

	public String getPresbyopicadd() {
		return presbyopicadd;
	}

	public String getPrescription() {
		return prescription;
	}

	public String getPreview() {
		return preview;
	}

	public String getPrimary_prescription_od_axis() {
		return primary_prescription_od_axis;
	}

	public String getPrimary_prescription_od_ball() {
		return primary_prescription_od_ball;
	}

	public String getPrimary_prescription_od_column() {
		return primary_prescription_od_column;
	}

	public String getPrimary_prescription_os_axis() {
		return primary_prescription_os_axis;
	}

	public String getPrimary_prescription_os_ball() {
		return primary_prescription_os_ball;
	}

	public String getPrimary_prescription_os_column() {
		return primary_prescription_os_column;
	}

	public String getPrism_lef5m_vertical_cc() {
		return prism_lef5m_vertical_cc;
	}

	public int getPrism_lef5m_vertical_cc_type() {
		return prism_lef5m_vertical_cc_type;
	}

	public String getPrism_lef5m_vertical_sc() {
		return prism_lef5m_vertical_sc;
	}

	public int getPrism_lef5m_vertical_sc_type() {
		return prism_lef5m_vertical_sc_type;
	}

	public String getPterygium_describe_od() {
		return pterygium_describe_od;
	}

	public String getPterygium_describe_os() {
		return pterygium_describe_os;
	}

	public String getPterygium_select_od() {
		return pterygium_select_od;
	}

	public String getPterygium_select_os() {
		return pterygium_select_os;
	}

	public String getPupil_describe_od() {
		return pupil_describe_od;
	}

	public String getPupil_describe_os() {
		return pupil_describe_os;
	}

	public String getPupil_diameter_od() {
		return pupil_diameter_od;
	}

	public String getPupil_diameter_os() {
		return pupil_diameter_os;
	}

	public String getPupil_light_reflection_abnormal_value() {
		return pupil_light_reflection_abnormal_value;
	}

	public int getPupil_light_reflection_status() {
		return pupil_light_reflection_status;
	}

	public String getPupil_od() {
		return pupil_od;
	}

	public String getPupil_os() {
		return pupil_os;
	}

	public String getPupil_select_od() {
		return pupil_select_od;
	}

	public String getPupil_select_os() {
		return pupil_select_os;
	}

	public String getQlq_reason() {
		return qlq_reason;
	}

	public String getQlq_select() {
		return qlq_select;
	}

	public String getQuestion_01() {
		return question_01;
	}

	public String getQuestion_02() {
		return question_02;
	}

	public String getQuestion_03() {
		return question_03;
	}

	public String getQuestion_04() {
		return question_04;
	}

	public String getQuestion_05() {
		return question_05;
	}

	public String getQuestion_06() {
		return question_06;
	}

	public String getQuestion_07() {
		return question_07;
	}

	public String getQuestion_08() {
		return question_08;
	}

	public String getQuestion_09() {
		return question_09;
	}

	public String getQuestion_10() {
		return question_10;
	}

	public String getQuestion_11() {
		return question_11;
	}

	public String getQuestion_12() {
		return question_12;
	}

	public String getQuestion_13() {
		return question_13;
	}

	public String getQuestion_14() {
		return question_14;
	}

	public String getQuestion_15() {
		return question_15;
	}

	public String getQuestion_16() {
		return question_16;
	}

	public String getRecheck_times() {
		return recheck_times;
	}

	public List<RecommendAudiphoneBean> getRecommend_audiphone() {
		return recommend_audiphone;
	}

	public String getRef33cm_degrees_cc() {
		return ref33cm_degrees_cc;
	}

	public String getRef33cm_degrees_sc() {
		return ref33cm_degrees_sc;
	}

	public String getRef33cm_vertical_cc() {
		return ref33cm_vertical_cc;
	}

	public int getRef33cm_vertical_cc_type() {
		return ref33cm_vertical_cc_type;
	}

	public String getRef33cm_vertical_sc() {
		return ref33cm_vertical_sc;
	}

	public int getRef33cm_vertical_sc_type() {
		return ref33cm_vertical_sc_type;
	}

	public String getRef5m_degrees_cc() {
		return ref5m_degrees_cc;
	}

	public String getRef5m_degrees_sc() {
		return ref5m_degrees_sc;
	}

	public String getRef5m_vertical_cc() {
		return ref5m_vertical_cc;
	}

	public int getRef5m_vertical_cc_type() {
		return ref5m_vertical_cc_type;
	}

	public String getRef5m_vertical_sc() {
		return ref5m_vertical_sc;
	}

	public int getRef5m_vertical_sc_type() {
		return ref5m_vertical_sc_type;
	}

	public List<BinocularTrainingBean> getRefractive_correction_list() {
		return refractive_correction_list;
	}

	public String getRefractive_correction_program() {
		return refractive_correction_program;
	}

	public String getRefuse_reason() {
		return refuse_reason;
	}

	public String getRefuse_reason_else() {
		return refuse_reason_else;
	}

	public String getRegulating_activity_od() {
		return regulating_activity_od;
	}

	public String getRegulating_activity_os() {
		return regulating_activity_os;
	}

	public String getRegulating_activity_ou() {
		return regulating_activity_ou;
	}

	public String getRegulating_activity_rem() {
		return regulating_activity_rem;
	}

	public String getRegulating_state() {
		return regulating_state;
	}

	public String getRegulating_state_od() {
		return regulating_state_od;
	}

	public String getRegulating_state_os() {
		return regulating_state_os;
	}

	public String getRegulating_state_ou() {
		return regulating_state_ou;
	}

	public String getRemark() {
		return remark;
	}

	public String getRetinoscopy_od_axis() {
		return retinoscopy_od_axis;
	}

	public String getRetinoscopy_od_cylinder() {
		return retinoscopy_od_cylinder;
	}

	public String getRetinoscopy_od_memo() {
		return retinoscopy_od_memo;
	}

	public String getRetinoscopy_od_sphere() {
		return retinoscopy_od_sphere;
	}

	public String getRetinoscopy_od_vision() {
		return retinoscopy_od_vision;
	}

	public String getRetinoscopy_os_axis() {
		return retinoscopy_os_axis;
	}

	public String getRetinoscopy_os_cylinder() {
		return retinoscopy_os_cylinder;
	}

	public String getRetinoscopy_os_memo() {
		return retinoscopy_os_memo;
	}

	public String getRetinoscopy_os_sphere() {
		return retinoscopy_os_sphere;
	}

	public String getRetinoscopy_os_vision() {
		return retinoscopy_os_vision;
	}

	public String getReverse_arc_od() {
		return reverse_arc_od;
	}

	public String getReverse_arc_os() {
		return reverse_arc_os;
	}

	public String getReverse_arc_value_od() {
		return reverse_arc_value_od;
	}

	public String getReverse_arc_value_os() {
		return reverse_arc_value_os;
	}

	public String getReview_cost() {
		return review_cost;
	}

	public String getRgp_od_brand() {
		return rgp_od_brand;
	}

	public String getRgp_od_brand_id() {
		return rgp_od_brand_id;
	}

	public String getRgp_od_curve() {
		return rgp_od_curve;
	}

	public String getRgp_od_curve2() {
		return rgp_od_curve2;
	}

	public String getRgp_od_degree() {
		return rgp_od_degree;
	}

	public String getRgp_od_degree2() {
		return rgp_od_degree2;
	}

	public String getRgp_od_diameter() {
		return rgp_od_diameter;
	}

	public String getRgp_od_material() {
		return rgp_od_material;
	}

	public String getRgp_od_material_id() {
		return rgp_od_material_id;
	}

	public String getRgp_od_rem() {
		return rgp_od_rem;
	}

	public String getRgp_os_brand() {
		return rgp_os_brand;
	}

	public String getRgp_os_brand_id() {
		return rgp_os_brand_id;
	}

	public String getRgp_os_curve() {
		return rgp_os_curve;
	}

	public String getRgp_os_curve2() {
		return rgp_os_curve2;
	}

	public String getRgp_os_degree() {
		return rgp_os_degree;
	}

	public String getRgp_os_degree2() {
		return rgp_os_degree2;
	}

	public String getRgp_os_diameter() {
		return rgp_os_diameter;
	}

	public String getRgp_os_material() {
		return rgp_os_material;
	}

	public String getRgp_os_material_id() {
		return rgp_os_material_id;
	}

	public String getRgp_os_rem() {
		return rgp_os_rem;
	}

	public String getRgp_times() {
		return rgp_times;
	}

	public String getRgp_times_os() {
		return rgp_times_os;
	}

	public List<RthoKTrysBean> getRgp_trys() {
		return rgp_trys;
	}

	public String getRim_od() {
		return rim_od;
	}

	public String getRim_os() {
		return rim_os;
	}

	public String getSchirmer_od() {
		return schirmer_od;
	}

	public String getSchirmer_os() {
		return schirmer_os;
	}

	public String getSclera_describe_od() {
		return sclera_describe_od;
	}

	public String getSclera_describe_os() {
		return sclera_describe_os;
	}

	public String getSclera_select_od() {
		return sclera_select_od;
	}

	public String getSclera_select_os() {
		return sclera_select_os;
	}

	public String getSepa_horizontal_strabismus() {
		return sepa_horizontal_strabismus;
	}

	public String getSepa_vertical_strabismus() {
		return sepa_vertical_strabismus;
	}

	public String getSide_arc_tilted_od() {
		return side_arc_tilted_od;
	}

	public String getSide_arc_tilted_os() {
		return side_arc_tilted_os;
	}

	public String getSide_arc_width_od() {
		return side_arc_width_od;
	}

	public String getSide_arc_width_os() {
		return side_arc_width_os;
	}

	public String getSlit_lamp_od_other() {
		return slit_lamp_od_other;
	}

	public String getSlit_lamp_os_other() {
		return slit_lamp_os_other;
	}

	public String getSlit_lamp_rem() {
		return slit_lamp_rem;
	}

	public String getSquint_correction() {
		return squint_correction;
	}

	public String getStability_od() {
		return stability_od;
	}

	public String getStability_os() {
		return stability_os;
	}

	public String getStable_degree_od() {
		return stable_degree_od;
	}

	public String getStable_degree_os() {
		return stable_degree_os;
	}

	public String getStereoscopic_vision_distance_rem() {
		return stereoscopic_vision_distance_rem;
	}

	public String getStereoscopic_vision_near_rem() {
		return stereoscopic_vision_near_rem;
	}

	public String getStereoscopic_vision_optec() {
		return stereoscopic_vision_optec;
	}

	public String getStereoscopic_vision_titmus() {
		return stereoscopic_vision_titmus;
	}

	public String getStereoscopic_vision_tno() {
		return stereoscopic_vision_tno;
	}

	public String getSubjective_od_axis() {
		return subjective_od_axis;
	}

	public String getSubjective_od_cylinder() {
		return subjective_od_cylinder;
	}

	public String getSubjective_od_memo() {
		return subjective_od_memo;
	}

	public String getSubjective_od_prism() {
		return subjective_od_prism;
	}

	public String getSubjective_od_sphere() {
		return subjective_od_sphere;
	}

	public String getSubjective_od_vision() {
		return subjective_od_vision;
	}

	public String getSubjective_os_axis() {
		return subjective_os_axis;
	}

	public String getSubjective_os_cylinder() {
		return subjective_os_cylinder;
	}

	public String getSubjective_os_memo() {
		return subjective_os_memo;
	}

	public String getSubjective_os_prism() {
		return subjective_os_prism;
	}

	public String getSubjective_os_sphere() {
		return subjective_os_sphere;
	}

	public String getSubjective_os_vision() {
		return subjective_os_vision;
	}

	public String getThree_nine_cornea_od() {
		return three_nine_cornea_od;
	}

	public String getThree_nine_cornea_os() {
		return three_nine_cornea_os;
	}

	public String getTilted_head_positive() {
		return tilted_head_positive;
	}

	public int getTilted_head_status() {
		return tilted_head_status;
	}

	public String getTotal_cast() {
		return total_cast;
	}

	public String getTotal_describe_od() {
		return total_describe_od;
	}

	public String getTotal_describe_os() {
		return total_describe_os;
	}

	public String getTotal_select_od() {
		return total_select_od;
	}

	public String getTotal_select_os() {
		return total_select_os;
	}

	public String getTraining_program() {
		return training_program;
	}

	public String getTraining_program_other() {
		return training_program_other;
	}

	public String getTrea_id() {
		return trea_id;
	}

	public String getTry_lorvania_axis_od() {
		return try_lorvania_axis_od;
	}

	public String getTry_lorvania_axis_os() {
		return try_lorvania_axis_os;
	}

	public String getTry_lorvania_ball_od() {
		return try_lorvania_ball_od;
	}

	public String getTry_lorvania_ball_os() {
		return try_lorvania_ball_os;
	}

	public String getTry_lorvania_column_od() {
		return try_lorvania_column_od;
	}

	public String getTry_lorvania_column_os() {
		return try_lorvania_column_os;
	}

	public String getTry_lorvania_vision_od() {
		return try_lorvania_vision_od;
	}

	public String getTry_lorvania_vision_os() {
		return try_lorvania_vision_os;
	}

	public String getTyposcope_cost() {
		return typoscope_cost;
	}

	public String getVertical_gradient_distance() {
		return vertical_gradient_distance;
	}

	public String getVertical_gradient_near() {
		return vertical_gradient_near;
	}

	public String getView() {
		return view;
	}

	public String getVisi_id() {
		return visi_id;
	}

	public String getVisual_training() {
		return visual_training;
	}

	public String getVisual_training_time() {
		return visual_training_time;
	}

	public String getWalk_method() {
		return walk_method;
	}

	public String getWalk_select() {
		return walk_select;
	}

	public String getWalk_tool() {
		return walk_tool;
	}

	public String getWalk_vision() {
		return walk_vision;
	}

	public String getWear_distant_vision_od() {
		return wear_distant_vision_od;
	}

	public String getWear_distant_vision_os() {
		return wear_distant_vision_os;
	}

	public String getWear_distant_vision_ou() {
		return wear_distant_vision_ou;
	}

	public String getWear_near_vision_od() {
		return wear_near_vision_od;
	}
}
