/*
 * Stores a flat set of values for one record as a mutable JavaBean with no behaviour beyond
 * storage. Every private field has a public getter that returns it unchanged and a setter that
 * overwrites it with no checks. Every field except index carries an od or os marker, so values
 * come in matching pairs, and a few pairs add a second reading with a trailing 2. Most values are
 * Strings, some are ints, and two are lists of BrandParaListBean.ParaListBean. No method reads any
 * field but its own, so fields can be set in any order and none needs another set first.
 */
package com.veltevik.net.bean.record.ok;

import com.veltevik.net.bean.record.BrandParaListBean;

import java.util.List;

/**
 * 试戴信息bean类
 */

public class RthoKTrysBean {

    /**
     * The activity prefix covers three od/os pairs: activity, activity_type and activity_value,
     * all free-text Strings. Nothing here ties a type to its value or checks one against the
     * other, so callers must keep each pair consistent themselves.
     */
    private String activity_od;
    private String activity_os;
    private String activity_type_od;
    private String activity_type_os;
    private String activity_value_od;
    private String activity_value_os;
    /**
     * base_arc and base_arc_value form two od/os pairs. The value field is stored separately from
     * its base field, so setting one never clears or updates the other.
     */
    private String base_arc_od;
    private String base_arc_os;
    private String base_arc_value_od;
    private String base_arc_value_os;
    /**
     * base_curve has a first and a second reading per side, the second with a trailing 2. The four
     * fields are independent: filling only the first reading leaves the second null, and readers
     * should not assume both are present.
     */
    private String base_curve_od;
    private String base_curve_od2;
    private String base_curve_os;
    private String base_curve_os2;
    /**
     * The blinked_lens_position group follows the same pattern as the other position fields: a
     * base String and a _value String for each side, four fields in all, each null until its
     * setter is called.
     */
    private String blinked_lens_position_od;
    private String blinked_lens_position_os;
    private String blinked_lens_position_value_od;
    private String blinked_lens_position_value_os;
    /**
     * blinking_lens_position mirrors the blinked group one-for-one in name and type. The two
     * groups share no storage, so writing one never changes the other.
     */
    private String blinking_lens_position_od;
    private String blinking_lens_position_os;
    private String blinking_lens_position_value_od;
    private String blinking_lens_position_value_os;
    /**
     * Both brand_args lists start as null, not empty, so code reading them must allow for a
     * missing list. The getter hands back the stored list and the setter keeps the caller's list
     * itself, so the bean and the caller share one mutable list.
     */
    private List<BrandParaListBean.ParaListBean> brand_args_od;
    private List<BrandParaListBean.ParaListBean> brand_args_os;
    /**
     * The brand id and its display name are stored per side as separate Strings. Nothing keeps a
     * name matched to its id, so changing brand_od without also setting brand_od_name can leave
     * the two out of step.
     */
    private String brand_od;
    private String brand_od_name;
    private String brand_os;
    private String brand_os_name;
    /**
     * center_contact and center_contact_value form two more od/os String pairs with no link
     * between the base and value fields.
     */
    private String center_contact_od;
    private String center_contact_os;
    private String center_contact_value_od;
    private String center_contact_value_os;
    /**
     * The central_fluorescence_imaging and central_value pairs are four independent Strings. As
     * with every String field here, an unset one reads as null rather than empty.
     */
    private String central_fluorescence_imaging_od;
    private String central_fluorescence_imaging_os;
    private String central_value_od;
    private String central_value_os;
    /**
     * coverage_degree is an int while its partners coverage_od and coverage_os are Strings. The
     * degree therefore reads as 0 until set, and a 0 cannot be told apart from a value that was
     * never supplied. The String partners read as null instead.
     */
    private int coverage_degree_od;
    private int coverage_degree_os;
    /**
     * coverage_od's partner coverage_os is declared lower down, after the accessor pair that uses
     * it. Moving the declaration has no effect, since Java lets methods refer to fields declared
     * later in the class.
     */
    private String coverage_od;

    /**
     * Reads coverage_os even though that field is declared after this method. Both accessors work
     * the same whichever side of them the declaration sits on.
     */
    public String getCoverage_os() {
        return coverage_os;
    }

    /**
     * Overwrites coverage_os with no check, so null or an empty String is stored as given.
     */
    public void setCoverage_os(String coverage_os) {
        this.coverage_os = coverage_os;
    }

    /**
     * The os half of the coverage pair, placed apart from coverage_od. It is an ordinary private
     * field like the rest.
     */
    private String coverage_os;
    /**
     * curve_raise and curve_with make two od/os String pairs with no value companions. Each is
     * stored exactly as set.
     */
    private String curve_raise_od;
    private String curve_raise_os;
    private String curve_with_od;
    private String curve_with_os;
    /**
     * degree has a second reading per side, like base_curve. degree_od2 and degree_os2 stay null
     * when only the first reading is filled.
     */
    private String degree_od;
    private String degree_od2;
    private String degree_os;
    private String degree_os2;
    /**
     * diameter is one od/os String pair. No numeric form or unit is enforced, so any text can be
     * stored.
     */
    private String diameter_od;
    private String diameter_os;
    /**
     * discri_imaging pairs an int flag-like field with a String value field per side. The int
     * defaults to 0 and the String to null, so an untouched record reads as 0 with no text.
     */
    private int discri_imaging_od;
    private int discri_imaging_os;
    private String discri_imaging_value_od;
    private String discri_imaging_value_os;
    /**
     * fixed_arc and fixed_arc_value form two od/os String pairs, laid out like base_arc and
     * reverse_arc.
     */
    private String fixed_arc_od;
    private String fixed_arc_os;
    private String fixed_arc_value_od;
    private String fixed_arc_value_os;
    /**
     * fulores_imaging is an int per side with no matching _value String, unlike discri_imaging.
     * Code that handles both imaging groups alike must not expect a text companion here.
     */
    private int fulores_imaging_od;
    private int fulores_imaging_os;
    /**
     * glass_match and glass_match_value form two od/os String pairs, both null until set.
     */
    private String glass_match_od;
    private String glass_match_os;
    private String glass_match_value_od;
    private String glass_match_value_os;
    /**
     * index is the only field with no od or os side. As an int it starts at 0, and nothing in this
     * class keeps it unique or in range across beans, so its meaning is set wherever the beans are
     * filled.
     */
    private int index;
    /**
     * level_central is a plain od/os String pair.
     */
    private String level_central_od;
    private String level_central_os;
    /**
     * move_degree is an int per side beside the String move field. An unset degree reads as 0, the
     * same as an explicit 0.
     */
    private int move_degree_od;
    private int move_degree_os;
    private String move_od;
    private String move_os;
    /**
     * peripheral_arcs and peripheral_arcs_value form two od/os String pairs with no link between
     * them.
     */
    private String peripheral_arcs_od;
    private String peripheral_arcs_os;
    private String peripheral_arcs_value_od;
    private String peripheral_arcs_value_os;
    /**
     * reverse_arc and reverse_arc_value follow the same base-plus-value layout as the other arc
     * groups.
     */
    private String reverse_arc_od;
    private String reverse_arc_os;
    private String reverse_arc_value_od;
    private String reverse_arc_value_os;
    /**
     * side_arc_tilted and side_arc_width are four ints. Each defaults to 0, and any int, including
     * negatives, is accepted.
     */
    private int side_arc_tilted_od;
    private int side_arc_tilted_os;
    private int side_arc_width_od;
    private int side_arc_width_os;
    /**
     * stability is a String pair while stable_degree is an int pair. The two are separate fields,
     * so the String and the degree for one side can disagree.
     */
    private String stability_od;
    private String stability_os;
    private int stable_degree_od;
    private int stable_degree_os;

    /**
     * From here on, each getter returns its field directly and each setter assigns its argument
     * without validation, trimming or copying. For example, setActivity_od(null) followed by
     * getActivity_od() returns null.
     */
    public String getActivity_od() {
        return activity_od;
    }

    public void setActivity_od(String activity_od) {
        this.activity_od = activity_od;
    }

    public String getActivity_os() {
        return activity_os;
    }

    public void setActivity_os(String activity_os) {
        this.activity_os = activity_os;
    }

    public String getActivity_type_od() {
        return activity_type_od;
    }

    public void setActivity_type_od(String activity_type_od) {
        this.activity_type_od = activity_type_od;
    }

    public String getActivity_type_os() {
        return activity_type_os;
    }

    public void setActivity_type_os(String activity_type_os) {
        this.activity_type_os = activity_type_os;
    }

    public String getActivity_value_od() {
        return activity_value_od;
    }

    public void setActivity_value_od(String activity_value_od) {
        this.activity_value_od = activity_value_od;
    }

    public String getActivity_value_os() {
        return activity_value_os;
    }

    public void setActivity_value_os(String activity_value_os) {
        this.activity_value_os = activity_value_os;
    }

    public String getBase_arc_od() {
        return base_arc_od;
    }

    public void setBase_arc_od(String base_arc_od) {
        this.base_arc_od = base_arc_od;
    }

    public String getBase_arc_os() {
        return base_arc_os;
    }

    public void setBase_arc_os(String base_arc_os) {
        this.base_arc_os = base_arc_os;
    }

    public String getBase_arc_value_od() {
        return base_arc_value_od;
    }

    public void setBase_arc_value_od(String base_arc_value_od) {
        this.base_arc_value_od = base_arc_value_od;
    }

    public String getBase_arc_value_os() {
        return base_arc_value_os;
    }

    public void setBase_arc_value_os(String base_arc_value_os) {
        this.base_arc_value_os = base_arc_value_os;
    }

    public String getBase_curve_od() {
        return base_curve_od;
    }

    public void setBase_curve_od(String base_curve_od) {
        this.base_curve_od = base_curve_od;
    }

    public String getBase_curve_od2() {
        return base_curve_od2;
    }

    public void setBase_curve_od2(String base_curve_od2) {
        this.base_curve_od2 = base_curve_od2;
    }

    public String getBase_curve_os() {
        return base_curve_os;
    }

    public void setBase_curve_os(String base_curve_os) {
        this.base_curve_os = base_curve_os;
    }

    public String getBase_curve_os2() {
        return base_curve_os2;
    }

    public void setBase_curve_os2(String base_curve_os2) {
        this.base_curve_os2 = base_curve_os2;
    }

    public String getBlinked_lens_position_od() {
        return blinked_lens_position_od;
    }

    public void setBlinked_lens_position_od(String blinked_lens_position_od) {
        this.blinked_lens_position_od = blinked_lens_position_od;
    }

    public String getBlinked_lens_position_os() {
        return blinked_lens_position_os;
    }

    public void setBlinked_lens_position_os(String blinked_lens_position_os) {
        this.blinked_lens_position_os = blinked_lens_position_os;
    }

    public String getBlinked_lens_position_value_od() {
        return blinked_lens_position_value_od;
    }

    public void setBlinked_lens_position_value_od(String blinked_lens_position_value_od) {
        this.blinked_lens_position_value_od = blinked_lens_position_value_od;
    }

    public String getBlinked_lens_position_value_os() {
        return blinked_lens_position_value_os;
    }

    public void setBlinked_lens_position_value_os(String blinked_lens_position_value_os) {
        this.blinked_lens_position_value_os = blinked_lens_position_value_os;
    }

    public String getBlinking_lens_position_od() {
        return blinking_lens_position_od;
    }

    public void setBlinking_lens_position_od(String blinking_lens_position_od) {
        this.blinking_lens_position_od = blinking_lens_position_od;
    }

    public String getBlinking_lens_position_os() {
        return blinking_lens_position_os;
    }

    public void setBlinking_lens_position_os(String blinking_lens_position_os) {
        this.blinking_lens_position_os = blinking_lens_position_os;
    }

    public String getBlinking_lens_position_value_od() {
        return blinking_lens_position_value_od;
    }

    public void setBlinking_lens_position_value_od(String blinking_lens_position_value_od) {
        this.blinking_lens_position_value_od = blinking_lens_position_value_od;
    }

    public String getBlinking_lens_position_value_os() {
        return blinking_lens_position_value_os;
    }

    public void setBlinking_lens_position_value_os(String blinking_lens_position_value_os) {
        this.blinking_lens_position_value_os = blinking_lens_position_value_os;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes what this bean holds.
     */
    public List<BrandParaListBean.ParaListBean> getBrand_args_od() {
        return brand_args_od;
    }

    /**
     * Keeps a reference to the caller's list. Later changes the caller makes to that list show up
     * through getBrand_args_od.
     */
    public void setBrand_args_od(List<BrandParaListBean.ParaListBean> brand_args_od) {
        this.brand_args_od = brand_args_od;
    }

    /**
     * Same sharing as the od list: the returned list is the bean's own, or null if never set.
     */
    public List<BrandParaListBean.ParaListBean> getBrand_args_os() {
        return brand_args_os;
    }

    /**
     * Stores the given list by reference, or null if null is passed.
     */
    public void setBrand_args_os(List<BrandParaListBean.ParaListBean> brand_args_os) {
        this.brand_args_os = brand_args_os;
    }

    public String getBrand_od() {
        return brand_od;
    }

    public void setBrand_od(String brand_od) {
        this.brand_od = brand_od;
    }

    public String getBrand_od_name() {
        return brand_od_name;
    }

    public void setBrand_od_name(String brand_od_name) {
        this.brand_od_name = brand_od_name;
    }

    public String getBrand_os() {
        return brand_os;
    }

    public void setBrand_os(String brand_os) {
        this.brand_os = brand_os;
    }

    public String getBrand_os_name() {
        return brand_os_name;
    }

    public void setBrand_os_name(String brand_os_name) {
        this.brand_os_name = brand_os_name;
    }

    public String getCenter_contact_od() {
        return center_contact_od;
    }

    public void setCenter_contact_od(String center_contact_od) {
        this.center_contact_od = center_contact_od;
    }

    public String getCenter_contact_os() {
        return center_contact_os;
    }

    public void setCenter_contact_os(String center_contact_os) {
        this.center_contact_os = center_contact_os;
    }

    public String getCenter_contact_value_od() {
        return center_contact_value_od;
    }

    public void setCenter_contact_value_od(String center_contact_value_od) {
        this.center_contact_value_od = center_contact_value_od;
    }

    public String getCenter_contact_value_os() {
        return center_contact_value_os;
    }

    public void setCenter_contact_value_os(String center_contact_value_os) {
        this.center_contact_value_os = center_contact_value_os;
    }

    public String getCentral_fluorescence_imaging_od() {
        return central_fluorescence_imaging_od;
    }

    public void setCentral_fluorescence_imaging_od(String central_fluorescence_imaging_od) {
        this.central_fluorescence_imaging_od = central_fluorescence_imaging_od;
    }

    public String getCentral_fluorescence_imaging_os() {
        return central_fluorescence_imaging_os;
    }

    public void setCentral_fluorescence_imaging_os(String central_fluorescence_imaging_os) {
        this.central_fluorescence_imaging_os = central_fluorescence_imaging_os;
    }

    public String getCentral_value_od() {
        return central_value_od;
    }

    public void setCentral_value_od(String central_value_od) {
        this.central_value_od = central_value_od;
    }

    public String getCentral_value_os() {
        return central_value_os;
    }

    public void setCentral_value_os(String central_value_os) {
        this.central_value_os = central_value_os;
    }

    /**
     * Returns 0 when setCoverage_degree_od was never called, since int fields start at 0.
     */
    public int getCoverage_degree_od() {
        return coverage_degree_od;
    }

    public void setCoverage_degree_od(int coverage_degree_od) {
        this.coverage_degree_od = coverage_degree_od;
    }

    public int getCoverage_degree_os() {
        return coverage_degree_os;
    }

    public void setCoverage_degree_os(int coverage_degree_os) {
        this.coverage_degree_os = coverage_degree_os;
    }

    public String getCoverage_od() {
        return coverage_od;
    }

    public void setCoverage_od(String coverage_od) {
        this.coverage_od = coverage_od;
    }

    public String getCurve_raise_od() {
        return curve_raise_od;
    }

    public void setCurve_raise_od(String curve_raise_od) {
        this.curve_raise_od = curve_raise_od;
    }

    public String getCurve_raise_os() {
        return curve_raise_os;
    }

    public void setCurve_raise_os(String curve_raise_os) {
        this.curve_raise_os = curve_raise_os;
    }

    public String getCurve_with_od() {
        return curve_with_od;
    }

    public void setCurve_with_od(String curve_with_od) {
        this.curve_with_od = curve_with_od;
    }

    public String getCurve_with_os() {
        return curve_with_os;
    }

    public void setCurve_with_os(String curve_with_os) {
        this.curve_with_os = curve_with_os;
    }

    public String getDegree_od() {
        return degree_od;
    }

    public void setDegree_od(String degree_od) {
        this.degree_od = degree_od;
    }

    public String getDegree_od2() {
        return degree_od2;
    }

    public void setDegree_od2(String degree_od2) {
        this.degree_od2 = degree_od2;
    }

    public String getDegree_os() {
        return degree_os;
    }

    public void setDegree_os(String degree_os) {
        this.degree_os = degree_os;
    }

    public String getDegree_os2() {
        return degree_os2;
    }

    public void setDegree_os2(String degree_os2) {
        this.degree_os2 = degree_os2;
    }

    public String getDiameter_od() {
        return diameter_od;
    }

    public void setDiameter_od(String diameter_od) {
        this.diameter_od = diameter_od;
    }

    public String getDiameter_os() {
        return diameter_os;
    }

    public void setDiameter_os(String diameter_os) {
        this.diameter_os = diameter_os;
    }

    /**
     * Reads 0 for a bean whose discri_imaging_od was never set, which is indistinguishable from a
     * stored 0.
     */
    public int getDiscri_imaging_od() {
        return discri_imaging_od;
    }

    public void setDiscri_imaging_od(int discri_imaging_od) {
        this.discri_imaging_od = discri_imaging_od;
    }

    public int getDiscri_imaging_os() {
        return discri_imaging_os;
    }

    public void setDiscri_imaging_os(int discri_imaging_os) {
        this.discri_imaging_os = discri_imaging_os;
    }

    public String getDiscri_imaging_value_od() {
        return discri_imaging_value_od;
    }

    public void setDiscri_imaging_value_od(String discri_imaging_value_od) {
        this.discri_imaging_value_od = discri_imaging_value_od;
    }

    public String getDiscri_imaging_value_os() {
        return discri_imaging_value_os;
    }

    public void setDiscri_imaging_value_os(String discri_imaging_value_os) {
        this.discri_imaging_value_os = discri_imaging_value_os;
    }

    public String getFixed_arc_od() {
        return fixed_arc_od;
    }

    public void setFixed_arc_od(String fixed_arc_od) {
        this.fixed_arc_od = fixed_arc_od;
    }

    public String getFixed_arc_os() {
        return fixed_arc_os;
    }

    public void setFixed_arc_os(String fixed_arc_os) {
        this.fixed_arc_os = fixed_arc_os;
    }

    public String getFixed_arc_value_od() {
        return fixed_arc_value_od;
    }

    public void setFixed_arc_value_od(String fixed_arc_value_od) {
        this.fixed_arc_value_od = fixed_arc_value_od;
    }

    public String getFixed_arc_value_os() {
        return fixed_arc_value_os;
    }

    public void setFixed_arc_value_os(String fixed_arc_value_os) {
        this.fixed_arc_value_os = fixed_arc_value_os;
    }

    /**
     * Like the other int getters, returns 0 by default, with no null state to mark the value as
     * absent.
     */
    public int getFulores_imaging_od() {
        return fulores_imaging_od;
    }

    public void setFulores_imaging_od(int fulores_imaging_od) {
        this.fulores_imaging_od = fulores_imaging_od;
    }

    public int getFulores_imaging_os() {
        return fulores_imaging_os;
    }

    public void setFulores_imaging_os(int fulores_imaging_os) {
        this.fulores_imaging_os = fulores_imaging_os;
    }

    public String getGlass_match_od() {
        return glass_match_od;
    }

    public void setGlass_match_od(String glass_match_od) {
        this.glass_match_od = glass_match_od;
    }

    public String getGlass_match_os() {
        return glass_match_os;
    }

    public void setGlass_match_os(String glass_match_os) {
        this.glass_match_os = glass_match_os;
    }

    public String getGlass_match_value_od() {
        return glass_match_value_od;
    }

    public void setGlass_match_value_od(String glass_match_value_od) {
        this.glass_match_value_od = glass_match_value_od;
    }

    public String getGlass_match_value_os() {
        return glass_match_value_os;
    }

    public void setGlass_match_value_os(String glass_match_value_os) {
        this.glass_match_value_os = glass_match_value_os;
    }

    /**
     * Returns 0 for a fresh bean, so several unset beans all report the same index.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Accepts any int, negative or duplicate, with nothing to reject it.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public String getLevel_central_od() {
        return level_central_od;
    }

    public void setLevel_central_od(String level_central_od) {
        this.level_central_od = level_central_od;
    }

    public String getLevel_central_os() {
        return level_central_os;
    }

    public void setLevel_central_os(String level_central_os) {
        this.level_central_os = level_central_os;
    }

    /**
     * move_degree_od reads 0 until set, separately from the String move_od.
     */
    public int getMove_degree_od() {
        return move_degree_od;
    }

    public void setMove_degree_od(int move_degree_od) {
        this.move_degree_od = move_degree_od;
    }

    public int getMove_degree_os() {
        return move_degree_os;
    }

    public void setMove_degree_os(int move_degree_os) {
        this.move_degree_os = move_degree_os;
    }

    public String getMove_od() {
        return move_od;
    }

    public void setMove_od(String move_od) {
        this.move_od = move_od;
    }

    public String getMove_os() {
        return move_os;
    }

    public void setMove_os(String move_os) {
        this.move_os = move_os;
    }

    public String getPeripheral_arcs_od() {
        return peripheral_arcs_od;
    }

    public void setPeripheral_arcs_od(String peripheral_arcs_od) {
        this.peripheral_arcs_od = peripheral_arcs_od;
    }

    public String getPeripheral_arcs_os() {
        return peripheral_arcs_os;
    }

    public void setPeripheral_arcs_os(String peripheral_arcs_os) {
        this.peripheral_arcs_os = peripheral_arcs_os;
    }

    public String getPeripheral_arcs_value_od() {
        return peripheral_arcs_value_od;
    }

    public void setPeripheral_arcs_value_od(String peripheral_arcs_value_od) {
        this.peripheral_arcs_value_od = peripheral_arcs_value_od;
    }

    public String getPeripheral_arcs_value_os() {
        return peripheral_arcs_value_os;
    }

    public void setPeripheral_arcs_value_os(String peripheral_arcs_value_os) {
        this.peripheral_arcs_value_os = peripheral_arcs_value_os;
    }

    public String getReverse_arc_od() {
        return reverse_arc_od;
    }

    public void setReverse_arc_od(String reverse_arc_od) {
        this.reverse_arc_od = reverse_arc_od;
    }

    public String getReverse_arc_os() {
        return reverse_arc_os;
    }

    public void setReverse_arc_os(String reverse_arc_os) {
        this.reverse_arc_os = reverse_arc_os;
    }

    public String getReverse_arc_value_od() {
        return reverse_arc_value_od;
    }

    public void setReverse_arc_value_od(String reverse_arc_value_od) {
        this.reverse_arc_value_od = reverse_arc_value_od;
    }

    public String getReverse_arc_value_os() {
        return reverse_arc_value_os;
    }

    public void setReverse_arc_value_os(String reverse_arc_value_os) {
        this.reverse_arc_value_os = reverse_arc_value_os;
    }

    /**
     * The side_arc ints have no companion Strings. Their getters return the stored int, or 0 by
     * default.
     */
    public int getSide_arc_tilted_od() {
        return side_arc_tilted_od;
    }

    public void setSide_arc_tilted_od(int side_arc_tilted_od) {
        this.side_arc_tilted_od = side_arc_tilted_od;
    }

    public int getSide_arc_tilted_os() {
        return side_arc_tilted_os;
    }

    public void setSide_arc_tilted_os(int side_arc_tilted_os) {
        this.side_arc_tilted_os = side_arc_tilted_os;
    }

    public int getSide_arc_width_od() {
        return side_arc_width_od;
    }

    public void setSide_arc_width_od(int side_arc_width_od) {
        this.side_arc_width_od = side_arc_width_od;
    }

    public int getSide_arc_width_os() {
        return side_arc_width_os;
    }

    public void setSide_arc_width_os(int side_arc_width_os) {
        this.side_arc_width_os = side_arc_width_os;
    }

    public String getStability_od() {
        return stability_od;
    }

    public void setStability_od(String stability_od) {
        this.stability_od = stability_od;
    }

    public String getStability_os() {
        return stability_os;
    }

    public void setStability_os(String stability_os) {
        this.stability_os = stability_os;
    }

    /**
     * stable_degree_od is kept apart from stability_od, so changing one never touches the other.
     */
    public int getStable_degree_od() {
        return stable_degree_od;
    }

    public void setStable_degree_od(int stable_degree_od) {
        this.stable_degree_od = stable_degree_od;
    }

    public int getStable_degree_os() {
        return stable_degree_os;
    }

    /**
     * Last setter of the class; like the rest it stores the given int as is, with no range check.
     */
    public void setStable_degree_os(int stable_degree_os) {
        this.stable_degree_os = stable_degree_os;
    }
}
