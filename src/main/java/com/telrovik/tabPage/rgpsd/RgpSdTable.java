/*
 * Builds and drives a scrollable grid of RGP trial rows for the right eye (OD) and the left eye
 * (OS). The selections live in odTrys and osTrys, and the class converts between that state and
 * OKDetailBean. bind inflates the table from the current trysCount, loadDetailBean replaces the
 * state from a bean and rebuilds the views, addTry appends a row pair, and toDetailBean reads
 * everything back; bind must run before any method that reads rootView. Each row holds a header,
 * text inputs edited through a dialog, and ten option groups; a click on an option updates the
 * TrysCell lists and then repaints that group from them. Input values and the try count are also
 * mirrored into CacheStore under "rgpSdList" and "rgpTimes".
 */
package com.telrovik.tabPage.rgpsd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.cache.core.CacheStore;
import app.common.core.event.ChangeEvent;
import app.common.util.ScreenUtils;
import app.common.util.DialogUtils2;
import app.common.util.NumberParser;
import app.common.util.EventBusHost;

import com.google.gson.reflect.TypeToken;
import com.hb.dialog.dialog.InputDialog;
import com.telrovik.history.R;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.InputValidators;
import com.telrovik.utils.OrdinalFormatter;
import com.telrovik.widget.MyScrollView;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.ok.RthoKTrysBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RGP 试戴表格管理器
 *
 * 最多 8 次试戴，每次试戴分 OD（右眼）和 OS（左眼）两行，
 * 每行包含若干输入单元格和 10 组可点击的选项单元格。
 * 选项单元格状态："0"=选中无箭头、"1"=上箭头↑、"2"=下箭头↓、"3"=左箭头←、"4"=右箭头→，其余为未选中；
 * 点击单元格会循环切换状态。
 */
public class RgpSdTable {

    /** 最多试戴数量 */
    private static final int MAX_TRYS = 8;

    /**
     * Every input TextView built by createTryRow, in build order. allTagsTrue scans it,
     * buildTableContent empties it before a rebuild, and addTry only appends to it.
     */
    private List<TextView> cellViews;
    private LayoutInflater inflater;
    /**
     * Container whose single child is the inflated table; rebuildTable does nothing while it is
     * null, that is, before bind.
     */
    private TableLayout table;
    private Fragment fragment;
    private Context context;
    /**
     * Root of the inflated table. Every row and cell lookup goes through it, so it is null and
     * unusable until bind has built the table.
     */
    private View rootView;
    /** 右眼 */
    private List<List<TrysCell>> odTrys;
    /** 左眼 */
    private List<List<TrysCell>> osTrys;
    /**
     * Top-level column titles loaded in bind; getTabItems compares against entries 0 to 10 to pick
     * each title's sub-column labels.
     */
    private String[] tabTitles;
    /**
     * Number of OD/OS row pairs shown. bind creates that many empty pairs, loadDetailBean sets it
     * to the list size, and addTry raises it up to MAX_TRYS.
     */
    private int trysCount;
    /** 每组选项的单元格数量 */
    private int[] cellCounts;
    /**
     * Selects the OD row list and layout; a type value other than these two matches neither branch
     * in the methods that take it.
     */
    private static final int TYPE_OD = 1;
    private static final int TYPE_OS = 2;

    public RgpSdTable() {
        odTrys = new ArrayList<>();
        osTrys = new ArrayList<>();
        tabTitles = null;
        // Three empty tries are shown when bind runs before any data has been loaded.
        trysCount = 3;
        rootView = null;
        // Cell count per option group, in row order. It must match the sizes passed in
        // createTryRow and insertDefaultTry and the starts in groupStartFor.
        cellCounts = new int[]{5, 3, 3, 2, 3, 3, 3, 3, 2, 3};
        cellViews = new ArrayList<>();
    }

    /**
     * 返回第 index 组选项在行内的起始子视图下标
     */
    private int groupStartFor(int index) {
        // Returns 6 plus the sizes of all earlier groups from cellCounts, because children 0 to 5
        // hold the header and the five inputs read by readOdFields. Group 3, for example, starts
        // at 6 + 5 + 3 + 3 = 17, and its two cells sit at 17 and 18. Index 0 falls through to the
        // default 6.
        switch (index) {
            case 1:
                return 11;
            case 2:
                return 14;
            case 3:
                return 17;
            case 4:
                return 19;
            case 5:
                return 22;
            case 6:
                return 25;
            case 7:
                return 28;
            case 8:
                return 31;
            case 9:
                return 33;
            case 10:
                return 36;
            default:
                return 6;
        }
    }

    /**
     * 按数据刷新指定试戴行中的一组选项单元格
     */
    private void refreshCell(int type, int column, int row, int count) {
        // Finds the row at position row inside the OD or OS rows container and repaints one option
        // group from the current TrysCell list; count must be that group's size so only its own
        // children are touched.
        LinearLayout rowsLayout =
                type == TYPE_OD ? rootView.<LinearLayout>findViewById(R.id.row_sd_jp_first)
                        : rootView.<LinearLayout>findViewById(R.id.row_sd_jp_second);
        LinearLayout tryRow = (LinearLayout) rowsLayout.getChildAt(row);
        LinearLayout rowCells = tryRow.<LinearLayout>findViewById(R.id.ll_second_item);
        refreshRowCells(type, row, rowCells, column, count);
    }

    /**
     * 把指定试戴行的输入字段写到缓存
     */
    private void saveTryRow(int row) {
        // The Gson TypeToken gives CacheStore the generic list type, so the cached value reads
        // back as a List of RthoKTrysBean.
        Type type = new TypeToken<List<RthoKTrysBean>>() {
        }.getType();
        RthoKTrysBean rthoKTrysBean = new RthoKTrysBean();
        List<RthoKTrysBean> list = new ArrayList<>();
        try {
            // A missing key or a read IOException leaves an empty list, so the row is then saved
            // into a fresh list.
            list = CacheStore.contains("rgpSdList")
                    ? ((List<RthoKTrysBean>) CacheStore.read("rgpSdList", type))
                    : new ArrayList<RthoKTrysBean>();
        } catch (IOException iOException) {
            // 读取失败时使用空列表
        }
        // Only the five input cells, children 1 to 5 of the OD and OS rows at this index, are
        // copied, and no option-group state enters this cached entry. Values are stored untrimmed,
        // unlike readOdFields, which trims the first base curve.
        LinearLayout odRows = rootView.<LinearLayout>findViewById(R.id.row_sd_jp_first);
        LinearLayout odRow = (LinearLayout) odRows.getChildAt(row);
        LinearLayout odCells = odRow.<LinearLayout>findViewById(R.id.ll_second_item);
        rthoKTrysBean.setBase_curve_od(((TextView) odCells.getChildAt(1).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        rthoKTrysBean.setBase_curve_od2(((TextView) odCells.getChildAt(2).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        rthoKTrysBean.setDiameter_od(((TextView) odCells.getChildAt(3).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        rthoKTrysBean.setDegree_od(((TextView) odCells.getChildAt(4).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        rthoKTrysBean.setDegree_od2(((TextView) odCells.getChildAt(5).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        LinearLayout osRows = rootView.<LinearLayout>findViewById(R.id.row_sd_jp_second);
        LinearLayout osRow = (LinearLayout) osRows.getChildAt(row);
        LinearLayout osCells = osRow.<LinearLayout>findViewById(R.id.ll_second_item);
        rthoKTrysBean.setBase_curve_os(((TextView) osCells.getChildAt(1).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        rthoKTrysBean.setBase_curve_os2(((TextView) osCells.getChildAt(2).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        rthoKTrysBean.setDiameter_os(((TextView) osCells.getChildAt(3).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        rthoKTrysBean.setDegree_os(((TextView) osCells.getChildAt(4).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        rthoKTrysBean.setDegree_os2(((TextView) osCells.getChildAt(5).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        // Replaces the entry at row. A row at or beyond the end is appended at index row, after
        // padding any gap with empty entries.
        if (row >= list.size()) {
            // With two cached entries and row 4, empty beans are added at 2 and 3, then the new
            // bean goes to 4.
            while (list.size() < row) {
                list.add(new RthoKTrysBean());
            }
            list.add(rthoKTrysBean);
        } else {
            // Replacing by remove and add keeps every other cached row at its index.
            list.remove(row);
            list.add(row, rthoKTrysBean);
        }
        try {
            // A failed write is swallowed, so the cache can fall behind the views without any sign
            // to the caller.
            CacheStore.write("rgpSdList", list);
        } catch (IOException iOException) {
            // 写入失败时忽略
        }
    }

    /**
     * 构建表格内容（表头列和 OD/OS 试戴行）
     */
    private View buildTableContent() {
        // Cleared first because createTryRow appends each new input cell; without this, cells from
        // the old views would stay in the allTagsTrue scan after a rebuild.
        cellViews.clear();
        // The header columns are filled before the rows, and the OD rows before the OS rows, each
        // step adding to the same inflated view it returns.
        rootView = inflater.inflate(R.layout.rgp_sd_head_row_two, null);
        rootView = fillTabColumns(rootView);
        rootView = addOdRows(rootView);
        rootView = addOsRows(rootView);
        return rootView;
    }

    /**
     * 重建表格（删除所有行再重新构建）
     */
    private void rebuildTable() {
        // Without a bound table nothing is rebuilt, and rootView keeps its previous value.
        if (table != null) {
            table.removeAllViews();
            table.addView(buildTableContent());
        }
    }

    /**
     * Builds one RthoKTrysBean per shown try from the OD and OS TrysCell lists plus the input text
     * in the views, sets the list on the given bean and returns that bean. odTrys, osTrys and the
     * row layouts must each hold at least trysCount entries.
     */
    public OKDetailBean toDetailBean(OKDetailBean okDetailBean) {
        List<RthoKTrysBean> list = new ArrayList<>();
        // Each try's index is stored on its bean, so the entries keep their display order.
        for (int i = 0; i < trysCount; i++) {
            RthoKTrysBean rthoKTrysBean = new RthoKTrysBean();
            rthoKTrysBean.setIndex(i);
            List<TrysCell> list1 = odTrys.get(i);
            List<TrysCell> list2 = osTrys.get(i);
            // Group 0 is saved only when at least one option was picked; its content and state are
            // the comma-joined position and state lists, for example "0,3" with "0,2".
            TrysCell cell0 = list1.get(0);
            if (!(TextUtils.isEmpty(cell0.getContent()))) {
                rthoKTrysBean.setLevel_central_od(cell0.getContent());
                rthoKTrysBean.setCentral_value_od(cell0.getState());
            }
            // Single-choice groups are stored as a 1-based option number, so position 1 is saved
            // as 2, together with the arrow state. An unpicked group (position -1) leaves both
            // bean fields unset. Groups 1 and 9 are stored as strings, the rest as numbers.
            TrysCell cell1 = list1.get(1);
            if (cell1.getPosition() != -1) {
                rthoKTrysBean.setActivity_od(String.valueOf(cell1.getPosition() + 1));
                rthoKTrysBean.setActivity_type_od(cell1.getState());
            }
            TrysCell cell2 = list1.get(2);
            if (cell2.getPosition() != -1) {
                rthoKTrysBean.setMove_degree_od(cell2.getPosition() + 1);
                rthoKTrysBean.setMove_od(cell2.getState());
            }
            TrysCell cell3 = list1.get(3);
            if (cell3.getPosition() != -1) {
                rthoKTrysBean.setStable_degree_od(cell3.getPosition() + 1);
                rthoKTrysBean.setStability_od(cell3.getState());
            }
            TrysCell cell4 = list1.get(4);
            if (cell4.getPosition() != -1) {
                rthoKTrysBean.setFulores_imaging_od(cell4.getPosition() + 1);
                rthoKTrysBean.setCentral_fluorescence_imaging_od(cell4.getState());
            }
            TrysCell cell5 = list1.get(5);
            if (cell5.getPosition() != -1) {
                rthoKTrysBean.setDiscri_imaging_od(cell5.getPosition() + 1);
                rthoKTrysBean.setDiscri_imaging_value_od(cell5.getState());
            }
            TrysCell cell6 = list1.get(6);
            if (cell6.getPosition() != -1) {
                rthoKTrysBean.setSide_arc_width_od(cell6.getPosition() + 1);
                rthoKTrysBean.setCurve_with_od(cell6.getState());
            }
            TrysCell cell7 = list1.get(7);
            if (cell7.getPosition() != -1) {
                rthoKTrysBean.setSide_arc_tilted_od(cell7.getPosition() + 1);
                rthoKTrysBean.setCurve_raise_od(cell7.getState());
            }
            TrysCell cell8 = list1.get(8);
            if (cell8.getPosition() != -1) {
                rthoKTrysBean.setCoverage_degree_od(cell8.getPosition() + 1);
                rthoKTrysBean.setCoverage_od(cell8.getState());
            }
            TrysCell cell9 = list1.get(9);
            if (cell9.getPosition() != -1) {
                rthoKTrysBean.setGlass_match_od(String.valueOf(cell9.getPosition() + 1));
                rthoKTrysBean.setGlass_match_value_od(cell9.getState());
            }
            TrysCell cell10 = list2.get(0);
            if (!(TextUtils.isEmpty(cell10.getContent()))) {
                rthoKTrysBean.setLevel_central_os(cell10.getContent());
                rthoKTrysBean.setCentral_value_os(cell10.getState());
            }
            TrysCell cell11 = list2.get(1);
            if (cell11.getPosition() != -1) {
                rthoKTrysBean.setActivity_os(String.valueOf(cell11.getPosition() + 1));
                rthoKTrysBean.setActivity_type_os(cell11.getState());
            }
            TrysCell cell12 = list2.get(2);
            if (cell12.getPosition() != -1) {
                rthoKTrysBean.setMove_degree_os(cell12.getPosition() + 1);
                rthoKTrysBean.setMove_os(cell12.getState());
            }
            TrysCell cell13 = list2.get(3);
            if (cell13.getPosition() != -1) {
                rthoKTrysBean.setStable_degree_os(cell13.getPosition() + 1);
                rthoKTrysBean.setStability_os(cell13.getState());
            }
            TrysCell cell14 = list2.get(4);
            if (cell14.getPosition() != -1) {
                rthoKTrysBean.setFulores_imaging_os(cell14.getPosition() + 1);
                rthoKTrysBean.setCentral_fluorescence_imaging_os(cell14.getState());
            }
            TrysCell cell15 = list2.get(5);
            if (cell15.getPosition() != -1) {
                rthoKTrysBean.setDiscri_imaging_os(cell15.getPosition() + 1);
                rthoKTrysBean.setDiscri_imaging_value_os(cell15.getState());
            }
            TrysCell cell16 = list2.get(6);
            if (cell16.getPosition() != -1) {
                rthoKTrysBean.setSide_arc_width_os(cell16.getPosition() + 1);
                rthoKTrysBean.setCurve_with_os(cell16.getState());
            }
            TrysCell cell17 = list2.get(7);
            if (cell17.getPosition() != -1) {
                rthoKTrysBean.setSide_arc_tilted_os(cell17.getPosition() + 1);
                rthoKTrysBean.setCurve_raise_os(cell17.getState());
            }
            TrysCell cell18 = list2.get(8);
            if (cell18.getPosition() != -1) {
                rthoKTrysBean.setCoverage_degree_os(cell18.getPosition() + 1);
                rthoKTrysBean.setCoverage_os(cell18.getState());
            }
            TrysCell cell19 = list2.get(9);
            if (cell19.getPosition() != -1) {
                rthoKTrysBean.setGlass_match_os(String.valueOf(cell19.getPosition() + 1));
                rthoKTrysBean.setGlass_match_value_os(cell19.getState());
            }
            // The text inputs are read from the row views last, so they reflect what is displayed,
            // not what is in the cache.
            rthoKTrysBean = readOdFields(i, rthoKTrysBean);
            rthoKTrysBean = readOsFields(i, rthoKTrysBean);
            list.add(rthoKTrysBean);
        }
        okDetailBean.setRgp_trys(list);
        return okDetailBean;
    }

    /**
     * Appends one OD row and one OS row at the end, keeping the lists, the cached count and the
     * layouts in step, then scrolls both views right to show the new column.
     */
    public void addTry() {
        // At 8 tries a notice is shown and nothing changes.
        if (trysCount >= MAX_TRYS) {
            DialogUtils2.showNotice(context, "最多添加八个试戴镜");
            return;
        }
        ++trysCount;
        saveTryCount();
        // trysCount - 1 is the new last index. The empty cell lists must exist before
        // createTryRow, whose group builders read them by index.
        addEmptyTry(TYPE_OD, trysCount - 1);
        addEmptyTry(TYPE_OS, trysCount - 1);
        LinearLayout odRows = rootView.<LinearLayout>findViewById(R.id.row_sd_jp_first);
        // Inserting at trysCount - 1 places the row after the existing ones, as long as the layout
        // holds one row per earlier try.
        odRows.addView(createTryRow(TYPE_OD, trysCount - 1, odTrys.get(trysCount - 1)), trysCount - 1);
        LinearLayout osRows = rootView.<LinearLayout>findViewById(R.id.row_sd_jp_second);
        osRows.addView(createTryRow(TYPE_OS, trysCount - 1, osTrys.get(trysCount - 1)), trysCount - 1);
        final MyScrollView scrollOne = rootView.findViewById(R.id.child_scroll_view_one);
        final MyScrollView scrollTwo = rootView.findViewById(R.id.child_scroll_view_two);
        // 延迟滚动到最右侧，显示新增的试戴列
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs 500 ms after addTry, through a cast of context to Activity, so
                        // context must be an Activity; both scroll views then move to their right
                        // edge.
                        if (scrollOne != null) {
                            scrollOne.fullScroll(View.FOCUS_RIGHT);
                            scrollTwo.fullScroll(View.FOCUS_RIGHT);
                        }
                    }
                });
            }
        }, 500L);
    }

    /**
     * Sets the inflater, context, table and titles, then recreates trysCount empty tries and
     * builds the table from them. It must run before any other method that reads rootView or
     * context.
     */
    public void bind(Fragment fragment, Context context, TableLayout table) {
        inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context = context;
        this.table = table;
        // Titles are loaded before rebuildTable because fillTabColumns and createTryRow both read
        // them.
        tabTitles = context.getResources().getStringArray(R.array.tabs_rgp_cj_sd);
        // Clearing first stops resetTries from adding empty tries on top of those from an earlier
        // bind or load; any selections loaded earlier are dropped.
        odTrys.clear();
        osTrys.clear();
        resetTries();
        rebuildTable();
    }

    /**
     * Writes the current count to the cache and fills both lists with that many empty tries; with
     * a count of 0, neither happens.
     */
    private void resetTries() {
        if (trysCount > 0) {
            saveTryCount();
            initTryLists();
        }
    }

    /**
     * Replaces all tries with the bean's rgp_trys list: it builds TrysCell lists from it, rebuilds
     * the table, writes the input text into the rows, caches each row and repaints every option
     * group. A null bean or a null list leaves everything as it was.
     */
    public void loadDetailBean(OKDetailBean okDetailBean) {
        if (okDetailBean != null) {
            if (okDetailBean.getRgp_trys() != null) {
                odTrys.clear();
                osTrys.clear();
                List<RthoKTrysBean> list = okDetailBean.getRgp_trys();
                // The count follows the list size here; only addTry checks MAX_TRYS.
                trysCount = list.size();
                saveTryCount();
                for (int i = 0; i < list.size(); i++) {
                    List<TrysCell> list1 = new ArrayList<>();
                    List<TrysCell> list2 = new ArrayList<>();
                    RthoKTrysBean rthoKTrysBean = list.get(i);
                    // Each cell starts unpicked (position -1, state "-1") and then takes the
                    // bean's values; group 0 keeps the comma-joined content and state exactly as
                    // stored.
                    TrysCell trysCell = new TrysCell(-1, "-1");
                    trysCell.setContent(rthoKTrysBean.getLevel_central_od());
                    trysCell.setState(rthoKTrysBean.getCentral_value_od());
                    list1.add(trysCell);
                    TrysCell trysCell2 = new TrysCell(-1, "-1");
                    // Activity is a string, so an empty value keeps the cell unpicked instead of
                    // being parsed.
                    if (!(TextUtils.isEmpty(rthoKTrysBean.getActivity_od()))) {
                        trysCell2.setPosition(NumberParser.parseInt(rthoKTrysBean.getActivity_od()) - 1);
                        trysCell2.setState(rthoKTrysBean.getActivity_type_od());
                    }
                    list1.add(trysCell2);
                    TrysCell trysCell3 = new TrysCell(-1, "-1");
                    // Stored values are 1-based, so 1 becomes position 0. A stored 0 gives
                    // position -1, which matches no option cell and shows as unpicked.
                    trysCell3.setPosition(rthoKTrysBean.getMove_degree_od() - 1);
                    trysCell3.setState(rthoKTrysBean.getMove_od());
                    list1.add(trysCell3);
                    TrysCell trysCell4 = new TrysCell(-1, "-1");
                    trysCell4.setPosition(rthoKTrysBean.getStable_degree_od() - 1);
                    trysCell4.setState(rthoKTrysBean.getStability_od());
                    list1.add(trysCell4);
                    TrysCell trysCell5 = new TrysCell(-1, "-1");
                    trysCell5.setPosition(rthoKTrysBean.getFulores_imaging_od() - 1);
                    trysCell5.setState(rthoKTrysBean.getCentral_fluorescence_imaging_od());
                    list1.add(trysCell5);
                    TrysCell trysCell6 = new TrysCell(-1, "-1");
                    trysCell6.setPosition(rthoKTrysBean.getDiscri_imaging_od() - 1);
                    trysCell6.setState(rthoKTrysBean.getDiscri_imaging_value_od());
                    list1.add(trysCell6);
                    TrysCell trysCell7 = new TrysCell(-1, "-1");
                    trysCell7.setPosition(rthoKTrysBean.getSide_arc_width_od() - 1);
                    trysCell7.setState(rthoKTrysBean.getCurve_with_od());
                    list1.add(trysCell7);
                    TrysCell trysCell8 = new TrysCell(-1, "-1");
                    trysCell8.setPosition(rthoKTrysBean.getSide_arc_tilted_od() - 1);
                    trysCell8.setState(rthoKTrysBean.getCurve_raise_od());
                    list1.add(trysCell8);
                    TrysCell trysCell9 = new TrysCell(-1, "-1");
                    trysCell9.setPosition(rthoKTrysBean.getCoverage_degree_od() - 1);
                    trysCell9.setState(rthoKTrysBean.getCoverage_od());
                    list1.add(trysCell9);
                    TrysCell trysCell10 = new TrysCell(-1, "-1");
                    // Glass match is parsed from its string with NumberParser and then shifted
                    // down by one, like the numeric groups.
                    trysCell10.setPosition(NumberParser.parseInt(rthoKTrysBean.getGlass_match_od()) - 1);
                    trysCell10.setState(rthoKTrysBean.getGlass_match_value_od());
                    list1.add(trysCell10);
                    odTrys.add(list1);
                    TrysCell trysCell11 = new TrysCell(-1, "-1");
                    trysCell11.setContent(rthoKTrysBean.getLevel_central_os());
                    trysCell11.setState(rthoKTrysBean.getCentral_value_os());
                    list2.add(trysCell11);
                    TrysCell trysCell12 = new TrysCell(-1, "-1");
                    if (!(TextUtils.isEmpty(rthoKTrysBean.getActivity_os()))) {
                        trysCell12.setPosition(NumberParser.parseInt(rthoKTrysBean.getActivity_os()) - 1);
                        trysCell12.setState(rthoKTrysBean.getActivity_type_os());
                    }
                    list2.add(trysCell12);
                    TrysCell trysCell13 = new TrysCell(-1, "-1");
                    trysCell13.setPosition(rthoKTrysBean.getMove_degree_os() - 1);
                    trysCell13.setState(rthoKTrysBean.getMove_os());
                    list2.add(trysCell13);
                    TrysCell trysCell14 = new TrysCell(-1, "-1");
                    trysCell14.setPosition(rthoKTrysBean.getStable_degree_os() - 1);
                    trysCell14.setState(rthoKTrysBean.getStability_os());
                    list2.add(trysCell14);
                    TrysCell trysCell15 = new TrysCell(-1, "-1");
                    trysCell15.setPosition(rthoKTrysBean.getFulores_imaging_os() - 1);
                    trysCell15.setState(rthoKTrysBean.getCentral_fluorescence_imaging_os());
                    list2.add(trysCell15);
                    TrysCell trysCell16 = new TrysCell(-1, "-1");
                    trysCell16.setPosition(rthoKTrysBean.getDiscri_imaging_os() - 1);
                    trysCell16.setState(rthoKTrysBean.getDiscri_imaging_value_os());
                    list2.add(trysCell16);
                    TrysCell trysCell17 = new TrysCell(-1, "-1");
                    trysCell17.setPosition(rthoKTrysBean.getSide_arc_width_os() - 1);
                    trysCell17.setState(rthoKTrysBean.getCurve_with_os());
                    list2.add(trysCell17);
                    TrysCell trysCell18 = new TrysCell(-1, "-1");
                    trysCell18.setPosition(rthoKTrysBean.getSide_arc_tilted_os() - 1);
                    trysCell18.setState(rthoKTrysBean.getCurve_raise_os());
                    list2.add(trysCell18);
                    TrysCell trysCell19 = new TrysCell(-1, "-1");
                    trysCell19.setPosition(rthoKTrysBean.getCoverage_degree_os() - 1);
                    trysCell19.setState(rthoKTrysBean.getCoverage_os());
                    list2.add(trysCell19);
                    TrysCell trysCell20 = new TrysCell(-1, "-1");
                    trysCell20.setPosition(NumberParser.parseInt(rthoKTrysBean.getGlass_match_os()) - 1);
                    trysCell20.setState(rthoKTrysBean.getGlass_match_value_os());
                    list2.add(trysCell20);
                    osTrys.add(list2);
                }
                // The rows are built from the new lists first, because the input writes and
                // repaints below look up row views by index.
                rebuildTable();
                int i = 0;
                for (final int j = list.size(); i < j; i++) {
                    RthoKTrysBean rthoKTrysBean = list.get(i);
                    writeOdFields(i, rthoKTrysBean);
                    writeOsFields(i, rthoKTrysBean);
                    // Each row is cached right after its inputs are written, so "rgpSdList" ends
                    // up holding the loaded input values at the same indexes.
                    saveTryRow(i);
                    // k runs over the ten groups, and cellCounts[k] limits each repaint to that
                    // group's cells.
                    for (int k = 0; k < odTrys.get(i).size(); k++) {
                        refreshCell(TYPE_OD, k, i, cellCounts[k]);
                        refreshCell(TYPE_OS, k, i, cellCounts[k]);
                    }
                }
            }
        }
    }

    /**
     * Builds all OD tries before any OS try; each is inserted at its own index, so both lists end
     * up with trysCount entries.
     */
    private void initTryLists() {
        for (int i = 0; i < trysCount; i++) {
            addEmptyTry(TYPE_OD, i);
        }
        for (int i = 0; i < trysCount; i++) {
            addEmptyTry(TYPE_OS, i);
        }
    }

    /**
     * Fills each header row with "OD" or "OS" followed by every sub-label of every title, in title
     * order, one header cell per label.
     */
    private View fillTabColumns(View view) {
        LinearLayout odHeader = view.<LinearLayout>findViewById(R.id.ll_sd_second_tab);
        LinearLayout osHeader = view.<LinearLayout>findViewById(R.id.ll_sd_second_os_tab);
        List<String> list = new ArrayList<>();
        list.add("OD");
        for (int i = 0; i < tabTitles.length; i++) {
            String[] strings = getTabItems(this.tabTitles[i]);
            list.addAll(Arrays.asList(strings));
        }
        for (int i = 0; i < list.size(); i++) {
            View view1 = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            TextView textView = view1.<TextView>findViewById(R.id.tv_second_sd_tab);
            textView.setText(list.get(i));
            odHeader.addView(view1);
        }
        // The same label list is reused for the OS header, with only its first entry swapped.
        list.remove(0);
        list.add(0, "OS");
        for (int i = 0; i < list.size(); i++) {
            View view1 = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            TextView textView = view1.<TextView>findViewById(R.id.tv_second_sd_tab);
            textView.setText(list.get(i));
            osHeader.addView(view1);
        }
        return view;
    }

    private View addOdRows(View view) {
        LinearLayout linearLayout = view.<LinearLayout>findViewById(R.id.row_sd_jp_first);
        for (int i = 0; i < odTrys.size(); i++) {
            View view1 = createTryRow(TYPE_OD, i, odTrys.get(i));
            linearLayout.addView(view1);
        }
        return view;
    }

    private View addOsRows(View view) {
        LinearLayout linearLayout = view.<LinearLayout>findViewById(R.id.row_sd_jp_second);
        for (int i = 0; i < osTrys.size(); i++) {
            View view1 = createTryRow(TYPE_OS, i, osTrys.get(i));
            linearLayout.addView(view1);
        }
        return view;
    }

    /**
     * Maps a top-level title to its sub-label array by a case-insensitive comparison with
     * tabTitles in order. The first match wins, titles 5 and 6 share one array, and a title that
     * matches none gives an empty array. Reaching the later comparisons reads up to tabTitles[10].
     */
    private String[] getTabItems(String s) {
        String[] strings = new String[0];
        if (s.equalsIgnoreCase(tabTitles[0])) {
            strings = context.getResources().getStringArray(R.array.tabs_ods);
        } else if (s.equalsIgnoreCase(tabTitles[1])) {
            strings = context.getResources().getStringArray(R.array.tabs_eye_img_one);
        } else if (s.equalsIgnoreCase(tabTitles[2])) {
            strings = context.getResources().getStringArray(R.array.tabs_eye_img_two);
        } else if (s.equalsIgnoreCase(tabTitles[3])) {
            strings = context.getResources().getStringArray(R.array.tabs_eye_img_three);
        } else if (s.equalsIgnoreCase(tabTitles[4])) {
            strings = context.getResources().getStringArray(R.array.tabs_eye_img_four);
        } else if (s.equalsIgnoreCase(tabTitles[5]) || s.equalsIgnoreCase(tabTitles[6])) {
            strings = context.getResources().getStringArray(R.array.tabs_eye_img_five);
        } else if (s.equalsIgnoreCase(tabTitles[7])) {
            strings = context.getResources().getStringArray(R.array.tabs_eye_img_six);
        } else if (s.equalsIgnoreCase(tabTitles[8])) {
            strings = context.getResources().getStringArray(R.array.tabs_eye_img_sterve);
        } else if (s.equalsIgnoreCase(tabTitles[9])) {
            strings = context.getResources().getStringArray(R.array.tabs_eye_img_eight_two);
        } else if (s.equalsIgnoreCase(tabTitles[10])) {
            strings = context.getResources().getStringArray(R.array.tabs_eye_img_nine);
        }
        return strings;
    }

    /**
     * Creates ten unpicked cells (position -1, empty content, state "-1"), one per option group,
     * and inserts them at index, so any later tries move down by one.
     */
    private void addEmptyTry(int type, final int index) {
        List<TrysCell> list = new ArrayList<>();
        for (int j = 0; j < 10; j++) {
            TrysCell trysCell = new TrysCell();
            trysCell.setLabel("");
            trysCell.setPosition(-1);
            trysCell.setContent("");
            trysCell.setState("-1");
            list.add(trysCell);
        }
        if (type == TYPE_OD) {
            odTrys.add(index, list);
        } else if (type == TYPE_OS) {
            osTrys.add(index, list);
        }
    }

    /**
     * Inflates one try row: a header with the 1-based ordinal and a reset button, one input cell
     * per sub-label of the first title, then the ten option groups whose children follow in
     * cellCounts order. The group builders fetch the row's list from odTrys or osTrys by index, so
     * that entry must already exist.
     */
    private View createTryRow(final int type, final int index, final List<TrysCell> list) {
        // With a 1080 px screen and 20 dp equal to 60 px, d is 102, and the row below is 127 px
        // wide after the int cast.
        double d = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dipToPx(context, 20.0f)) / 10;
        View view = inflater.inflate(R.layout.layout_item_second_ll, null);
        LinearLayout linearLayout = view.<LinearLayout>findViewById(R.id.ll_second_item);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (d * 1.25d),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // 表头单元格：试戴序号标签，点击 tv_od_normal 重置本行
        View headerView = inflater.inflate(R.layout.layout_item_second_header_50dp_tab, null);
        LinearLayout headerLayout = headerView.<LinearLayout>findViewById(R.id.ll_second_sd_tab);
        headerLayout.setBackgroundColor(context.getResources().getColor(R.color
                .background_color_slight));
        TextView textView = headerView.<TextView>findViewById(R.id.tv_second_sd_tab);
        TextView resetView = headerView.<TextView>findViewById(R.id.tv_od_normal);
        // Reset calls insertDefaultTry with the type and index captured when this row was built.
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertDefaultTry(type, index);
            }
        });
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color_slight));
        textView.setText(OrdinalFormatter.formatOrdinal(index + 1));
        linearLayout.addView(headerView);
        // Input cells take their hints from the first title's sub-labels. Their order gives the
        // column number used by formatInput and the child indexes 1 to 5 used by the read and
        // write helpers.
        String[] items = getTabItems(tabTitles[0]);
        for (int i = 0; i < items.length; i++) {
            String string = items[i];
            View cellView = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            final TextView inputCell = cellView.<TextView>findViewById(R.id.tv_second_sd_tab);
            inputCell.setHint(string);
            linearLayout.addView(cellView);
            // Registered so that allTagsTrue checks this cell.
            cellViews.add(inputCell);
            final int i2 = i;
            inputCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the dialog prefilled with the cell's current text and limited to 100
                    // characters; i2 is the input column and index is the try row.
                    showInputDialog(inputCell, "", inputCell.getText().toString(), 100, index, i2);
                }
            });
            // Columns 0 and 1 get the sign validator and column 2 the sign-prefix one; later
            // columns get none.
            if (i == 0 || i == 1) {
                InputValidators.bindSignValidator(context, inputCell);
            } else if (i == 2) {
                InputValidators.bindSignPrefixValidator(context, inputCell);
            }
        }
        // These sizes must match cellCounts and the starts in groupStartFor. Group 0 is
        // multi-select and the rest are single-choice.
        buildOptionCells(type, index, linearLayout, 0, 5);
        buildSingleChoiceCells(type, index, linearLayout, 1, 3);
        buildSingleChoiceCells(type, index, linearLayout, 2, 3);
        buildSingleChoiceCells(type, index, linearLayout, 3, 2);
        buildSingleChoiceCells(type, index, linearLayout, 4, 3);
        buildSingleChoiceCells(type, index, linearLayout, 5, 3);
        buildSingleChoiceCells(type, index, linearLayout, 6, 3);
        buildSingleChoiceCells(type, index, linearLayout, 7, 3);
        buildSingleChoiceCells(type, index, linearLayout, 8, 2);
        buildSingleChoiceCells(type, index, linearLayout, 9, 3);
        return view;
    }

    /**
     * 弹出输入框，确认后把格式化后的内容写入单元格并保存本行
     */
    private void showInputDialog(final TextView textView, String title, String text, int maxLength,
                                 final int row, final int column) {
        // An empty title or text skips setTitle or setContent, so the empty title passed by
        // createTryRow leaves the dialog without one.
        InputDialog dialog = new InputDialog(context).builder().setHint("请输入内容").setSingleLine();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(text)) {
            dialog.setContent(text);
        }
        if (maxLength > 0) {
            dialog.setMaxLength(maxLength);
        }
        dialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取消时不做处理
            }
        });
        // Order matters: the formatted text must be in the view before saveTryRow runs, because
        // saveTryRow reads the row's cells back from the views. Cancelling leaves both the view
        // and the cache unchanged.
        dialog.setPositiveButton("", R.color.black, new InputDialog.OnInputListener() {
            @Override
            public void onInput(String input) {
                InputValidators.postEvent();
                textView.setText(formatInput(column, input));
                saveTryRow(row);
            }
        });
        dialog.show();
    }

    /**
     * 按输入列格式化内容：0、1 为基弧，2 为直径，3、4 为度数
     */
    private String formatInput(int column, String s) {
        // Columns 0 and 1 use formatPlainAmount, column 2 formatTwoDecimals, and columns 3 and 4
        // formatWithPlusSign; any other column keeps the input unchanged.
        if (column != 0 && column != 1) {
            if (column != 2) {
                if (column != 3 && column != 4) {
                    return s;
                }
                return AmountFormatter.formatWithPlusSign(s);
            }
            return AmountFormatter.formatTwoDecimals(s);
        }
        return AmountFormatter.formatPlainAmount(s);
    }

    /**
     * 重置试戴行为默认选项
     */
    private void insertDefaultTry(int type, final int index) {
        // Replaces one row's option state with fixed picks and repaints all ten groups; the input
        // cells and the cache are left as they are.
        EventBusHost.getDefault().post(new ChangeEvent());
        List<TrysCell> list = new ArrayList<>();
        // Group 0 picks option 0 with state "0"; its content "0" is the position list that
        // refreshRowCells reads for this multi-select group.
        TrysCell trysCell = new TrysCell(-1, "0");
        trysCell.setPosition(0);
        trysCell.setContent("0");
        list.add(trysCell);
        TrysCell trysCell2 = new TrysCell(-1, "0");
        trysCell2.setPosition(0);
        list.add(trysCell2);
        // Single-choice defaults are option 0 or 1 with state "0". Each position is below its
        // group's size from cellCounts; group 3, for example, has two cells and picks 0.
        TrysCell trysCell3 = new TrysCell(-1, "0");
        trysCell3.setPosition(1);
        list.add(trysCell3);
        TrysCell trysCell4 = new TrysCell(-1, "0");
        trysCell4.setPosition(0);
        list.add(trysCell4);
        TrysCell trysCell5 = new TrysCell(-1, "0");
        trysCell5.setPosition(1);
        list.add(trysCell5);
        TrysCell trysCell6 = new TrysCell(-1, "0");
        trysCell6.setPosition(1);
        list.add(trysCell6);
        TrysCell trysCell7 = new TrysCell(-1, "0");
        trysCell7.setPosition(1);
        list.add(trysCell7);
        TrysCell trysCell8 = new TrysCell(-1, "0");
        trysCell8.setPosition(1);
        list.add(trysCell8);
        TrysCell trysCell9 = new TrysCell(-1, "0");
        trysCell9.setPosition(0);
        list.add(trysCell9);
        TrysCell trysCell10 = new TrysCell(-1, "0");
        trysCell10.setPosition(1);
        list.add(trysCell10);
        // The row list is swapped for a new one. Click handlers look up odTrys or osTrys by index
        // at click time, so they use the new list.
        if (type == TYPE_OD) {
            this.odTrys.remove(index);
            this.odTrys.add(index, list);
        } else {
            this.osTrys.remove(index);
            this.osTrys.add(index, list);
        }
        // These sizes must equal cellCounts so that each repaint covers exactly its group's
        // children.
        refreshCell(type, 0, index, 5);
        refreshCell(type, 1, index, 3);
        refreshCell(type, 2, index, 3);
        refreshCell(type, 3, index, 2);
        refreshCell(type, 4, index, 3);
        refreshCell(type, 5, index, 3);
        refreshCell(type, 6, index, 3);
        refreshCell(type, 7, index, 3);
        refreshCell(type, 8, index, 2);
        refreshCell(type, 9, index, 3);
    }

    /**
     * Repaints one group's cells from the row's TrysCell at cellIndex. Children are addressed from
     * groupStartFor(cellIndex), so the group's start and counts must match the row layout.
     */
    private void refreshRowCells(int type, int rowIndex, LinearLayout linearLayout, int cellIndex, int counts) {
        List<TrysCell> list = new ArrayList<>();
        if (type == TYPE_OD) {
            list = this.odTrys.get(rowIndex);
        } else if (type == TYPE_OS) {
            list = this.osTrys.get(rowIndex);
        }
        int groupStart = groupStartFor(cellIndex);
        if (cellIndex == 0) {
            // 第一组为多选：content 保存选中位置列表，state 保存对应状态列表
            for (int j = 0; j < counts; ++j) {
                String content = list.get(cellIndex).getContent();
                if (TextUtils.isEmpty(content)) {
                    setArrowState(linearLayout.getChildAt(groupStart + j), "-1");
                } else {
                    // Position j is looked up in the content list, and its state is taken from the
                    // same index in the state list. With content "0,3" and state "0,2", cell 3
                    // shows state "2" and cells 1, 2 and 4 are cleared.
                    String[] split = content.split(",");
                    String[] stateList = list.get(cellIndex).getState().split(",");
                    if (Arrays.asList(split).contains(String.valueOf(j))) {
                        for (int k = 0; k < split.length; k++) {
                            if (j == NumberParser.parseInt(split[k])) {
                                setArrowState(linearLayout.getChildAt(groupStart + j), stateList[k]);
                            }
                        }
                    } else {
                        setArrowState(linearLayout.getChildAt(groupStart + j), "-1");
                    }
                }
            }
        } else {
            // Only the cell equal to the stored position shows the stored state; with position -1,
            // every cell is cleared.
            for (int i = 0; i < counts; i++) {
                TrysCell trysCell = list.get(cellIndex);
                if (i == trysCell.getPosition()) {
                    setArrowState(linearLayout.getChildAt(groupStart + i), trysCell.getState());
                } else {
                    setArrowState(linearLayout.getChildAt(groupStart + i), "-1");
                }
            }
        }
    }

    /**
     * 多选单元格点击：未选中的位置加入并置为 "0"，已选中的位置循环切换状态
     */
    private void updateCellValue(int type, final int index, final int column, final int value, List<TrysCell> list) {
        // Handles a tap on option value of the multi-select group. An unlisted value is appended
        // with state "0"; a listed one steps its state 0, 1, 2, 3, 4 and back to 0, so taps never
        // remove a pick. The list is then written back into odTrys or osTrys at index.
        TrysCell trysCell = list.get(column);
        String content = trysCell.getContent();
        String state = trysCell.getState();
        String newState = "0";
        // First pick: the content becomes the value and the state list restarts as "0", dropping
        // the "-1" that an empty cell holds.
        if (TextUtils.isEmpty(content)) {
            content = String.valueOf(value);
        } else {
            List<String> asList = Arrays.asList(content.split(","));
            // A new value is appended to both lists; after tapping 3, content "0" with state "1"
            // becomes "0,3" with "1,0".
            if (!(asList.contains(String.valueOf(value)))) {
                content = content + "," + value;
                if (!TextUtils.isEmpty(state)) {
                    newState = state + ",0";
                }
            } else {
                // For a value already listed, its state sits at the same index in the state list.
                List<String> arrayList = new ArrayList<>(Arrays.asList(state.split(",")));
                int indexOf = asList.indexOf(String.valueOf(value));
                String oldState = arrayList.get(indexOf);
                // An empty or "-1" state restarts at "0", "4" wraps to the initial "0", and any
                // value outside "0" to "4" is kept.
                if (!TextUtils.isEmpty(oldState) && !oldState.equals("-1")) {
                    if (oldState.equals("0")) {
                        newState = "1";
                    } else if (oldState.equals("1")) {
                        newState = "2";
                    } else if (oldState.equals("2")) {
                        newState = "3";
                    } else if (oldState.equals("3")) {
                        newState = "4";
                    } else if (!oldState.equals("4")) {
                        newState = oldState;
                    }
                }
                // The new state replaces the old one at the same index, and the list is joined
                // back with commas, dropping the trailing one.
                arrayList.remove(indexOf);
                arrayList.add(indexOf, newState);
                String joinedStates = "";
                for (int i = 0; i < arrayList.size(); i++) {
                    joinedStates = joinedStates + arrayList.get(i) + ",";
                }
                newState = joinedStates.substring(0, joinedStates.length() - 1);
            }
        }
        trysCell.setContent(content);
        trysCell.setState(newState);
        list.remove(column);
        list.add(column, trysCell);
        // The same list object is put back at index, so odTrys or osTrys keeps its size.
        if (type == TYPE_OD) {
            this.odTrys.remove(index);
            this.odTrys.add(index, list);
        } else if (type == TYPE_OS) {
            this.osTrys.remove(index);
            this.osTrys.add(index, list);
        }
    }

    /**
     * Builds count cells for the multi-select group; each shows the state paired with its position
     * in the cell's content. A tap posts a ChangeEvent, updates the stored lists and repaints the
     * group.
     */
    private void buildOptionCells(final int type, final int index, LinearLayout linearLayout, final int column,
                                  final int count) {
        List<TrysCell> list = new ArrayList<>();
        if (type == TYPE_OD) {
            list = this.odTrys.get(index);
        } else if (type == TYPE_OS) {
            list = this.osTrys.get(index);
        }
        // This TrysCell is read only for the first paint; clicks fetch the row's current list by
        // index.
        TrysCell trysCell = list.get(column);
        for (int i = 0; i < count; i++) {
            View inflate = inflater.inflate(R.layout.layout_item_second_unselected, null);
            View arrowView;
            String content = trysCell.getContent();
            String state = trysCell.getState();
            // Empty content means nothing has been picked yet, so every cell is drawn cleared.
            if (TextUtils.isEmpty(content)) {
                arrowView = setArrowState(inflate, "-1");
            } else {
                List<String> asList = Arrays.asList(content.split(","));
                List<String> asList2 = Arrays.asList(state.split(","));
                int indexOf = asList.indexOf(String.valueOf(i));
                arrowView = indexOf >= 0 ? setArrowState(inflate, asList2.get(indexOf))
                        : setArrowState(inflate, "-1");
            }
            // setArrowState returns the view it was given, so the inflated cell itself is added,
            // and that same view gets the click listener.
            linearLayout.addView(arrowView);
            final int i2 = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBusHost.getDefault().post(new ChangeEvent());
                    // The update runs before refreshCell, because the repaint reads from the
                    // stored lists.
                    updateCellValue(type, index, column, i2,
                            type == TYPE_OD ? RgpSdTable.this.odTrys.get(index) :
                                    RgpSdTable.this.osTrys.get(index));
                    refreshCell(type, column, index, count);
                }
            });
        }
    }

    /**
     * Builds counts cells for a single-choice group; the cell at the stored position shows the
     * stored state. A tap posts a ChangeEvent, updates the choice and repaints the group.
     */
    private void buildSingleChoiceCells(final int type, final int index, LinearLayout linearLayout, final int column,
                                        final int counts) {
        List<TrysCell> list = new ArrayList<>();
        if (type == TYPE_OD) {
            list = this.odTrys.get(index);
        } else if (type == TYPE_OS) {
            list = this.osTrys.get(index);
        }
        for (int i = 0; i < counts; i++) {
            View inflate = inflater.inflate(R.layout.layout_item_second_unselected, null);
            TrysCell trysCell = list.get(column);
            String state = "-1";
            if (i == trysCell.getPosition()) {
                state = trysCell.getState();
            }
            linearLayout.addView(setArrowState(inflate, state));
            final int i2 = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBusHost.getDefault().post(new ChangeEvent());
                    // Same order as in the multi-select case: update the stored cell first, then
                    // repaint this group's counts cells.
                    updateCellState(type, index, column, i2,
                            type == TYPE_OD ? RgpSdTable.this.odTrys.get(index) :
                                    RgpSdTable.this.osTrys.get(index));
                    refreshCell(type, column, index, counts);
                }
            });
        }
    }

    /**
     * Shows a state string on a cell: "0" shows only the selection image, "1" to "4" add the
     * arrows ↑ ↓ ← →, and anything else, null included, hides the text and removes the image from
     * layout. It returns the same view so calls can be chained.
     */
    private View setArrowState(View view, String str) {
        TextView textView = view.<TextView>findViewById(R.id.tv_second_sd_tab);
        ImageView imageView = view.<ImageView>findViewById(R.id.img_selected);
        // The text colour is set for every state, including the hidden one.
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
        if (str != null) {
            int c = -1;
            switch (str) {
                case "0":
                    c = 0;
                    break;
                case "1":
                    c = 1;
                    break;
                case "2":
                    c = 2;
                    break;
                case "3":
                    c = 3;
                    break;
                case "4":
                    c = 4;
                    break;
                default:
                    break;
            }
            if (c == 0) {
                textView.setText("");
                textView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
                return view;
            } else if (c == 1) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("↑");
                imageView.setVisibility(View.VISIBLE);
                return view;
            } else if (c == 2) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("↓");
                imageView.setVisibility(View.VISIBLE);
                return view;
            } else if (c == 3) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("←");
                imageView.setVisibility(View.VISIBLE);
                return view;
            } else if (c == 4) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("→");
                imageView.setVisibility(View.VISIBLE);
                return view;
            }
        }
        // Fallback for null and for every string outside "0" to "4", including "-1".
        textView.setVisibility(View.INVISIBLE);
        textView.setText("");
        imageView.setVisibility(View.GONE);
        return view;
    }

    /**
     * Reads the five input cells, children 1 to 5 of the OD row at position, into the bean and
     * returns it; only the first base curve is trimmed.
     */
    private RthoKTrysBean readOdFields(int position, RthoKTrysBean recordBean) {
        LinearLayout rowsLayout = this.rootView.<LinearLayout>findViewById(R.id.row_sd_jp_first);
        LinearLayout linearLayout = (LinearLayout) rowsLayout.getChildAt(position);
        linearLayout = linearLayout.<LinearLayout>findViewById(R.id.ll_second_item);
        recordBean.setBase_curve_od(((TextView) linearLayout.getChildAt(1).findViewById(R.id
                .tv_second_sd_tab)).getText().toString().trim());
        recordBean.setBase_curve_od2(((TextView) linearLayout.getChildAt(2).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        recordBean.setDiameter_od(((TextView) linearLayout.getChildAt(3).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        recordBean.setDegree_od(((TextView) linearLayout.getChildAt(4).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        recordBean.setDegree_od2(((TextView) linearLayout.getChildAt(5).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        return recordBean;
    }

    /**
     * Same as readOdFields, but on the OS rows container.
     */
    private RthoKTrysBean readOsFields(int position, RthoKTrysBean recordBean) {
        LinearLayout rowsLayout = this.rootView.<LinearLayout>findViewById(R.id.row_sd_jp_second);
        LinearLayout linearLayout = (LinearLayout) rowsLayout.getChildAt(position);
        linearLayout = linearLayout.<LinearLayout>findViewById(R.id.ll_second_item);
        recordBean.setBase_curve_os(((TextView) linearLayout.getChildAt(1).findViewById(R.id
                .tv_second_sd_tab)).getText().toString().trim());
        recordBean.setBase_curve_os2(((TextView) linearLayout.getChildAt(2).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        recordBean.setDiameter_os(((TextView) linearLayout.getChildAt(3).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        recordBean.setDegree_os(((TextView) linearLayout.getChildAt(4).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        recordBean.setDegree_os2(((TextView) linearLayout.getChildAt(5).findViewById(R.id
                .tv_second_sd_tab)).getText().toString());
        return recordBean;
    }

    /**
     * Inverse of readOdFields: writes the bean's five OD input values into children 1 to 5 of the
     * row at position.
     */
    private void writeOdFields(int position, RthoKTrysBean recordBean) {
        LinearLayout linearLayout =
                this.rootView.<LinearLayout>findViewById(R.id.row_sd_jp_first);
        linearLayout = (LinearLayout) linearLayout.getChildAt(position);
        linearLayout = linearLayout.<LinearLayout>findViewById(R.id.ll_second_item);
        ((TextView) linearLayout.getChildAt(1).findViewById(R.id.tv_second_sd_tab)).setText(recordBean.getBase_curve_od());
        ((TextView) linearLayout.getChildAt(2).findViewById(R.id.tv_second_sd_tab)).setText(recordBean.getBase_curve_od2());
        ((TextView) linearLayout.getChildAt(3).findViewById(R.id.tv_second_sd_tab)).setText(recordBean.getDiameter_od());
        ((TextView) linearLayout.getChildAt(4).findViewById(R.id.tv_second_sd_tab)).setText(recordBean.getDegree_od());
        ((TextView) linearLayout.getChildAt(5).findViewById(R.id.tv_second_sd_tab)).setText(recordBean.getDegree_od2());
    }

    /**
     * Same as writeOdFields, but for the OS row.
     */
    private void writeOsFields(int position, RthoKTrysBean recordBean) {
        LinearLayout rowsLayout =
                this.rootView.<LinearLayout>findViewById(R.id.row_sd_jp_second);
        LinearLayout linearLayout = (LinearLayout) rowsLayout.getChildAt(position);
        linearLayout = linearLayout.<LinearLayout>findViewById(R.id.ll_second_item);
        ((TextView) linearLayout.getChildAt(1).findViewById(R.id.tv_second_sd_tab)).setText(recordBean.getBase_curve_os());
        ((TextView) linearLayout.getChildAt(2).findViewById(R.id.tv_second_sd_tab)).setText(recordBean.getBase_curve_os2());
        ((TextView) linearLayout.getChildAt(3).findViewById(R.id.tv_second_sd_tab)).setText(recordBean.getDiameter_os());
        ((TextView) linearLayout.getChildAt(4).findViewById(R.id.tv_second_sd_tab)).setText(recordBean.getDegree_os());
        ((TextView) linearLayout.getChildAt(5).findViewById(R.id.tv_second_sd_tab)).setText(recordBean.getDegree_os2());
    }

    /**
     * 单选单元格点击：点击已选位置时循环切换状态，点击其他位置时选中并置为 "0"
     */
    private void updateCellState(int type, int row, int column, final int position, List<TrysCell> lineInfo) {
        // Handles a tap on option position of a single-choice group. Tapping a new option picks it
        // with state "0", tapping the picked one steps its state, and the list is written back
        // into odTrys or osTrys at row. A tap never unpicks the group.
        TrysCell trysCell = lineInfo.get(column);
        if (trysCell.getPosition() == position) {
            String status = trysCell.getState();
            // For column 0, the state steps from null or "-1" to "0", then 0, 1, 2, 3, 4 and back
            // to 0.
            if (column == 0) {
                if (status == null || trysCell.getState().equals("-1")) {
                    trysCell.setState("0");
                } else if (!trysCell.getState().equals("0")) {
                    if (trysCell.getState().equals("1")) {
                        trysCell.setState("2");
                    } else if (trysCell.getState().equals("2")) {
                        trysCell.setState("3");
                    } else if (trysCell.getState().equals("3")) {
                        trysCell.setState("4");
                    } else if (trysCell.getState().equals("4")) {
                        trysCell.setState("0");
                    }
                } else {
                    trysCell.setState("1");
                }
            } else if (status == null || trysCell.getState().equals("-1")) {
                trysCell.setState("0");
            } else if (!trysCell.getState().equals("0")) {
                // For other columns, the cycle is 0, 1, 2 and back to 0, with null or "-1"
                // starting at 0; "3" and "4" stay as they are.
                if (trysCell.getState().equals("1")) {
                    trysCell.setState("2");
                } else if (trysCell.getState().equals("2")) {
                    trysCell.setState("0");
                }
            } else {
                trysCell.setState("1");
            }
        } else {
            // A different option, including the first pick from position -1, always starts at
            // state "0".
            trysCell.setState("0");
        }
        // The position is set after the state branch, so the comparison above uses the previous
        // choice.
        trysCell.setPosition(position);
        lineInfo.remove(column);
        lineInfo.add(column, trysCell);
        if (type == TYPE_OD) {
            odTrys.remove(row);
            odTrys.add(row, lineInfo);
        } else if (type == TYPE_OS) {
            osTrys.remove(row);
            osTrys.add(row, lineInfo);
        }
    }

    /**
     * Stores trysCount under "rgpTimes"; a write IOException is swallowed.
     */
    private void saveTryCount() {
        try {
            CacheStore.write("rgpTimes", Integer.valueOf(trysCount));
        } catch (IOException ioException) {
            // 写入失败时忽略
        }
    }

    /**
     * Returns false as soon as any input cell's tag equals "false". Cells with no tag or any other
     * tag pass, so an empty cellViews returns true.
     */
    public boolean allTagsTrue() {
        for (int i = 0; i < cellViews.size(); i++) {
            TextView textView = cellViews.get(i);
            if (textView.getTag() != null && textView.getTag().equals("false")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Per-group state of one try row. For single-choice groups, position is the picked option (-1
     * for none). The multi-select group 0 keeps the comma-joined picked positions in content and
     * their states, in the same order, in state.
     */
    class TrysCell {
        private String label;
        private String content;
        private int position;
        private String state;

        /**
         * Leaves position at 0 and the strings null, so callers set every field, as addEmptyTry
         * does.
         */
        public TrysCell() {
        }

        /**
         * Used with position -1 and state "-1" or "0"; content stays null until set.
         */
        public TrysCell(int position, String state) {
            this.position = position;
            this.state = state;
        }

        public String getLabel() {
            return label;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getPosition() {
            return position;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }
}
