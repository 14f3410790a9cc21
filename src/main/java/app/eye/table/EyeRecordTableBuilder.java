/*
 * Builds and runs an eye-record form inside a TableLayout. Each name in the tabs_okj_ff_light
 * array gets one row with two tag flow layouts of option labels, OD and OS, and a header row holds
 * one button per eye that resets that eye to its normal state. init must run first, since it sets
 * the Context, inflater, table and row names that every later step uses; init and setDetailBean
 * both rebuild the table through refreshTable. Label state lives in odItems and osItems, one
 * LabelItem list per row: the tag adapters show it, clicks toggle it, the reset buttons overwrite
 * it and fillBean copies it into an OKDetailBean. In the bean, each field is a 1-based label
 * position plus a value code: populateRow subtracts one when loading and fillBean adds one when
 * saving.
 */
package app.eye.table;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.common.util.NumberParser;

import com.renvovik.commonlib.view.ViewClickListener;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.renvovik.commonlib.view.flowlayout.TagAdapter;
import com.renvovik.commonlib.view.flowlayout.TagFlowLayout;
import com.telrovik.history.R;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 验光记录表单(爱达表代赋值)
 */

public class EyeRecordTableBuilder {
    /**
     * Created lazily and shared; its fields keep the last table's state until init or
     * setDetailBean rebuilds it.
     */
    private static EyeRecordTableBuilder instance;
    /**
     * Set by init and used for resources, drawables and colors, so nothing here works before init.
     */
    private Context context;
    private LayoutInflater inflater;
    private TableLayout tableLayout;
    /**
     * Row titles loaded in init; a title's position 0 to 6 picks its option array, its normal
     * label and its bean fields.
     */
    private String[] rowNames = null;
    /**
     * Record loaded into the rows by buildTable; while it is null, every label starts unselected.
     */
    private OKDetailBean detailBean = null;
    /**
     * Per-row OD label lists, indexed like rowNames; each row's TagAdapter is built over the list
     * at its index, so later edits refill that same list object.
     */
    private List<List<LabelItem>> odItems = new ArrayList<>();
    private List<List<LabelItem>> osItems = new ArrayList<>();
    /**
     * Adapters kept in row order so a reset button can notify every row of one eye at once.
     */
    private List<TagAdapter> odAdapters = new ArrayList<>();
    private List<TagAdapter> osAdapters = new ArrayList<>();

    /**
     * Views of the row most recently inflated by buildTable; each pass of its loop overwrites
     * them.
     */
    TextView adaTitle;
    TagFlowLayout odTagLayout;
    TagFlowLayout osTagLayout;

    /**
     * 一个调度器，相同的调度索引值返回相同的index值
     * @param state 对应的值
     * @param stateArray values in values-XXX/array
     */
    private int getStateIndex(String state, String[] stateArray) {
        // Default 1 is also what an unmatched name gets, so only the names at positions 3 and 4
        // return 0. Comparisons run in order and stop at the first match, so stateArray needs
        // seven entries unless the state matches earlier. Example: called with rowNames and the
        // fourth name, it returns 0, so the reset marks that row's first option.
        int stateIndex = 1;
        if (state.equalsIgnoreCase(stateArray[0])
                || state.equalsIgnoreCase(stateArray[1])
                || state.equalsIgnoreCase(stateArray[2])) {
            stateIndex = 1;
        } else if (state.equalsIgnoreCase(stateArray[3]) || state.equalsIgnoreCase(stateArray[4])) {
            stateIndex = 0;
        } else if (state.equalsIgnoreCase(stateArray[5])) {
            stateIndex = 1;
        } else if (state.equalsIgnoreCase(stateArray[6])) {
            stateIndex = 1;
        }

        return stateIndex;
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static EyeRecordTableBuilder getInstance() {
        if (instance == null) {
            synchronized (EyeLightForm.class) {
                instance = new EyeRecordTableBuilder();
            }
        }

        return instance;
    }

    /**
     * 私有化的构造器
     */
    private EyeRecordTableBuilder() {
        super();
    }

    /**
     * 根据详情数据填充对应行的标签
     * @param rowIndex 行索引
     */
    private void populateRow(int rowIndex, String[] stateNotNormalArray, OKDetailBean bean) {

        // Rows 0 to 6 each read one position field and one value field per eye. A non-null
        // position is parsed, lowered by one to a list index and passed to buildLabels with the
        // parsed value. Example: position "2" with value "1" gives the second label code 1, shown
        // with ↑. A null position gives a row with every label at -1. buildTable clears the lists
        // and calls this in row order, so each list's size equals rowIndex here, and add(rowIndex,
        // ...) and add(...) both append.
        switch (rowIndex) {
            case 0:
                if (bean.getBase_arc_od() != null) {
                    odItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getBase_arc_od()) - 1, NumberParser.parseInt(bean.getBase_arc_value_od())));
                } else {
                    odItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                if (bean.getBase_arc_os() != null) {
                    osItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getBase_arc_os()) - 1, NumberParser.parseInt(bean.getBase_arc_value_os())));
                } else {
                    osItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                break;

            case 1:
                if (bean.getCenter_contact_od() != null) {
                    odItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getCenter_contact_od()) - 1, NumberParser.parseInt(bean.getCenter_contact_value_od())));
                } else {
                    odItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                if (bean.getCenter_contact_os() != null) {
                    osItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getCenter_contact_os()) - 1, NumberParser.parseInt(bean.getCenter_contact_value_os())));
                } else {
                    osItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                break;

            case 2:
                if (bean.getReverse_arc_od() != null) {
                    odItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getReverse_arc_od()) - 1, NumberParser.parseInt(bean.getReverse_arc_value_od())));
                } else {
                    odItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                if (bean.getReverse_arc_os() != null) {
                    osItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getReverse_arc_os()) - 1, NumberParser.parseInt(bean.getReverse_arc_value_os())));
                } else {
                    osItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                break;

            case 3:
                if (bean.getBlinking_lens_position_od() != null) {
                    odItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getBlinking_lens_position_od()) - 1, NumberParser.parseInt(bean.getBlinking_lens_position_value_od())));
                } else {
                    odItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                if (bean.getBlinking_lens_position_os() != null) {
                    osItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getBlinking_lens_position_os()) - 1, NumberParser.parseInt(bean.getBlinking_lens_position_value_os())));
                } else {
                    osItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                break;

            case 4:
                if (bean.getBlinked_lens_position_od() != null) {
                    odItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getBlinked_lens_position_od()) - 1, NumberParser.parseInt(bean.getBlinked_lens_position_value_od())));
                } else {
                    odItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                if (bean.getBlinked_lens_position_os() != null) {
                    osItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getBlinked_lens_position_os()) - 1, NumberParser.parseInt(bean.getBlinked_lens_position_value_os())));
                } else {
                    osItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                break;

            case 5:
                if (bean.getPeripheral_arcs_od() != null) {
                    odItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getPeripheral_arcs_od()) - 1, NumberParser.parseInt(bean.getPeripheral_arcs_value_od())));
                } else {
                    odItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                if (bean.getPeripheral_arcs_os() != null) {
                    osItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getPeripheral_arcs_os()) - 1, NumberParser.parseInt(bean.getPeripheral_arcs_value_os())));
                } else {
                    osItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                break;

            case 6:
                if (bean.getActivity_od() != null) {
                    odItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getActivity_od()) - 1, NumberParser.parseInt(bean.getActivity_value_od())));
                } else {
                    odItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                if (bean.getActivity_os() != null) {
                    osItems.add(rowIndex, buildLabels(stateNotNormalArray, NumberParser.parseInt(bean.getActivity_os()) - 1, NumberParser.parseInt(bean.getActivity_value_os())));
                } else {
                    osItems.add(buildLabels(stateNotNormalArray, -1, 1));
                }

                break;
        }
    }

    /**
     * 渲染标签
     * @param labelLayout 容器
     * @param labelItem 数据
     * @param tv 文本
     */
    private void styleLabel(LinearLayout labelLayout, TextView tv, LabelItem labelItem) {
        String text;
        // Codes 0 to 4 share the selected background and white text, and codes 1 to 4 append an
        // arrow. Any other code, including -1 from buildLabels, takes the default branch.
        switch (labelItem.getValue()) {
            case 0:
                labelLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                text = labelItem.getText();
                break;
            case 1:
                labelLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                text = labelItem.getText() + "↑";
                break;
            case 2:
                labelLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                text = labelItem.getText() + "↓";
                break;
            case 3:
                labelLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                text = labelItem.getText() + "←";
                break;
            case 4:
                labelLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                text = labelItem.getText() + "→";
                break;
            default:
                // 未选中
                labelLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line));
                // Unselected labels return early with plain text in blue, skipping the white-text
                // step below.
                tv.setText(labelItem.getText());
                tv.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
                return;
        }

        // Reached only for codes 0 to 4.
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * 创建标签布局
     * @param label 数据
     * @return 布局
     */
    private View createLabelView(LabelItem label) {
        View labelView;
        // Inflated with no parent and returned to the TagAdapter's getView, so each label view is
        // freshly styled from its current value.
        labelView = inflater.inflate(R.layout.ok_laber, null);
        LinearLayout labelLayout = labelView.findViewById(R.id.ll_laber);
        TextView tvText = labelView.findViewById(R.id.tv_laber);
        styleLabel(labelLayout, tvText, label);

        return labelView;
    }

    /**
     * 切换被点击标签的状态: 0 -> 1 -> 2, 其余 -> 0
     * @param odLabels 数据
     * @param index 索引
     * @param rowIndex 单击行号
     */
    private void toggleLabel(final List<List<LabelItem>>
            odLabels , int index, int rowIndex, String[] stateNotNormal, TagAdapter
            laberAdapter) {
        // The refresh notice goes out on every click, before the row changes.
        RecordEventHelper.notifyRefresh();
        List<LabelItem> labelItems = odLabels.get(rowIndex);
        int oldValue = labelItems.get(index).getValue();
        // newValue stays 0 for any code other than 0 and 1. Clicking an unselected label (-1)
        // therefore marks it 0, code 0 goes to 1, code 1 goes to 2, and codes 2, 3 or 4 go back to
        // 0.
        int newValue = 0;
        switch (oldValue) {
            case 0:
                newValue = 1;
                break;
            case 1:
                newValue = 2;
                break;
            default:
                break;
        }

        // The row is rebuilt rather than edited: the clicked label takes newValue and every other
        // label goes back to -1, so at most one label per row is selected. The same list object is
        // refilled, and the remove/add pair puts it back at rowIndex.
        labelItems.clear();
        labelItems.addAll(buildLabels(stateNotNormal, index, newValue));
        odLabels.remove(rowIndex);
        odLabels.add(rowIndex, labelItems);
        // Redraws only this row's flow layout.
        laberAdapter.notifyDataChanged();
    }

    private View createHeaderRow() {
        // Header row with one reset button per eye; each click sends the refresh notice and then
        // resets all rows of that eye.
        View view = inflater.inflate(R.layout.eye_ada_head_row, null);
        TextView tvOdGoNormal = view.findViewById(R.id.tv_od_normal);
        tvOdGoNormal.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                RecordEventHelper.notifyRefresh();
                resetOdToNormal();
            }
        });

        TextView tvOsGoNormal = view.findViewById(R.id.tv_os_normal);
        tvOsGoNormal.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                RecordEventHelper.notifyRefresh();
                resetOsToNormal();
            }
        });

        return view;
    }

    private String[] getNormalOptions(String ada, String[] rowNames) {
        // Picks a row's option list by comparing its name with rowNames in order, so positions 3
        // and 4 share tabs_norm_five and a name that appears twice uses its first position. A name
        // that matches none gets an empty array, for which buildLabels returns null.
        String[] stateNotNormalArray = null;
        if (ada.equalsIgnoreCase(rowNames[0])) {
            stateNotNormalArray = context.getResources().getStringArray(R.array.tabs_norm_one);
        } else if (ada.equalsIgnoreCase(rowNames[1])) {
            stateNotNormalArray = context.getResources().getStringArray(R.array.tabs_norm_two);
        } else if (ada.equalsIgnoreCase(rowNames[2])) {
            stateNotNormalArray = context.getResources().getStringArray(R.array.tabs_norm_three);
        } else if (ada.equalsIgnoreCase(rowNames[3]) || ada.equalsIgnoreCase(rowNames[4])) {
            stateNotNormalArray = context.getResources().getStringArray(R.array.tabs_norm_five);
        } else if (ada.equalsIgnoreCase(rowNames[5])) {
            stateNotNormalArray = context.getResources().getStringArray(R.array.tabs_norm_sex);
        } else if (ada.equalsIgnoreCase(rowNames[6])) {
            stateNotNormalArray = context.getResources().getStringArray(R.array.tabs_norm_seven);
        } else {
            //防止have no values 问题
            stateNotNormalArray = new String[]{};
        }
        return stateNotNormalArray;
    }

    /**
     * 左眼(OS)正常化(根据rowNames)
     */
    private void resetOsToNormal() {
        // In every row, the label at getStateIndex's position gets code 0 and all others -1.
        // Example: row 3 gets code 0 on its first option, row 0 on its second. osItems must
        // already hold one list per row, as buildTable leaves it.
        for (int i = 0; i < rowNames.length; i++) {
            String ada = rowNames[i];
            String[] stateNotNormalArray = getNormalOptions(ada, rowNames);
            int selectIndex = getStateIndex(ada, rowNames);

            List<LabelItem> labelItems = osItems.get(i);
            labelItems.clear();
            labelItems.addAll(buildLabels(stateNotNormalArray, selectIndex, 0));
            // Removing and reinserting the same list leaves that object at index i.
            osItems.remove(i);
            osItems.add(i, labelItems);
        }

        // One notify per row adapter, since each row has its own flow layout.
        for (TagAdapter adapter : osAdapters) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * 右眼(OD)正常化
     */
    private void resetOdToNormal() {
        // Mirrors resetOsToNormal, on odItems and odAdapters.
        for (int i = 0; i < rowNames.length; i++) {
            String ada = rowNames[i];

            String[] stateNotNormalArray = getNormalOptions(ada, rowNames);
            int selectIndex = getStateIndex(ada, rowNames);

            List<LabelItem> labelItems = odItems.get(i);
            labelItems.clear();
            labelItems.addAll(buildLabels(stateNotNormalArray, selectIndex, 0));
            odItems.remove(i);
            odItems.add(i, labelItems);
        }

        for (TagAdapter adapter : odAdapters) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * 刷新下布局
     */
    private void refreshTable() {
        // Does nothing until init has set a table. Old rows are removed first, and the header goes
        // in before buildTable so it stays on top.
        if (tableLayout != null) {
            tableLayout.removeAllViews();
            tableLayout.addView(createHeaderRow());
            buildTable(tableLayout);
        }
    }

    private void buildTable(TableLayout tableLayout) {
        // An empty row-name array leaves only the header and keeps the previous label lists and
        // adapters.
        if (rowNames.length <= 0) {
            return;
        }

        // Cleared before the loop so each row's list is built at its own index and the adapters
        // line up with the rows.
        odItems.clear();
        osItems.clear();
        odAdapters.clear();
        osAdapters.clear();

        for (int rowIndex = 0; rowIndex < rowNames.length; rowIndex++) {
            //1.布局
            String ada = rowNames[rowIndex];

            View table_row = inflater.inflate(R.layout.eye_ada_row, null);
            adaTitle = table_row.findViewById(R.id.eye_ada);
            odTagLayout = table_row.findViewById(R.id.id_laber_od);
            osTagLayout = table_row.findViewById(R.id.id_laber_os);
            // The title is prefixed with a red asterisk through Html.fromHtml.
            adaTitle.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + ada));

            // Final so this row's click listeners can pass the same option list to toggleLabel
            // when they rebuild the row.
            final String[] stateNotNormalArray = getNormalOptions(ada, rowNames);
            // Without a record, both eyes start with every label at -1, since index -1 matches no
            // position.
            if (detailBean == null) {
                odItems.add(buildLabels(stateNotNormalArray, -1, 1));
                osItems.add(buildLabels(stateNotNormalArray, -1, 1));

            } else {
                populateRow(rowIndex, stateNotNormalArray, detailBean);
            }

            //开启动态改变UI的流式布局
            final TagAdapter odLaberAdapter = new TagAdapter<LabelItem>(odItems.get(rowIndex)) {
                @Override
                public View getView(FlowLayout parent, int position, LabelItem label) {
                    return createLabelView(label);
                }

            };

            odTagLayout.setAdapter(odLaberAdapter);
            odAdapters.add(odLaberAdapter);

            // Copy of the loop index that the anonymous listeners can capture.
            final int finalRowIndex = rowIndex;
            // A tap on position p of this row's OD layout toggles label p of odItems row
            // finalRowIndex.
            odTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    toggleLabel(odItems, position, finalRowIndex, stateNotNormalArray, odLaberAdapter);
                    return true;
                }
            });

            // The OS side repeats the OD wiring over osItems and osAdapters.
            final TagAdapter osFlowAdapter = new TagAdapter<LabelItem>(osItems.get(rowIndex)) {
                @Override
                public View getView(FlowLayout parent, int position, LabelItem label) {
                    return createLabelView(label);
                }
            };
            osTagLayout.setAdapter(osFlowAdapter);
            osAdapters.add(osFlowAdapter);
            osTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    toggleLabel(osItems, position, finalRowIndex, stateNotNormalArray, osFlowAdapter);
                    return true;
                }
            });

            tableLayout.addView(table_row);
        }
    }

    /**
     * 内部类
     */
    class LabelItem {
        /**
         * 文本
         */
        private String text;

        /**
         * -1 不选择 0 正常 1上 2下 3左 4右
         * 值
         */
        private int value;

        public String getText() {
            return text;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 构造label标签列表, 第index个取value, 其余为-1
     *
     */
    public List<LabelItem> buildLabels(String[] labelNameList, int index, int value) {
        // A null or empty name array gives null rather than an empty list.
        if (labelNameList != null && labelNameList.length > 0) {
            List<LabelItem> laberList = new ArrayList<>();

            for (int i = 0; i < labelNameList.length; i++) {
                LabelItem item = new LabelItem();
                item.setText(labelNameList[i]);
                // An index of -1 or past the end matches no position, so every label is -1;
                // buildTable and populateRow use this for empty rows. Example: three names with
                // index 1 and value 2 give codes -1, 2, -1.
                if (i == index) {
                    item.setValue(value);
                } else {
                    item.setValue(-1);
                }

                laberList.add(item);
            }

            return laberList;
        }

        return null;
    }

    /**
     * 把od/os标签数据填充到详情数据
     */
    public OKDetailBean fillBean(OKDetailBean d) {
        // Walks rows by odItems.size() and reads osItems at the same index, so osItems needs at
        // least as many rows. Each label with a code of 0 or more writes its 1-based position and
        // its code as strings, the reverse of populateRow. Example: code 1 at index 2 in row 2
        // sets the reverse-arc position to "3" and its value to "1".
        for (int i = 0; i < odItems.size(); i++) {
            List<LabelItem> od = odItems.get(i);
            List<LabelItem> os = osItems.get(i);
            switch (i) {
                case 0:
                    // A row with no selected label leaves its bean field as it was; if several are
                    // selected, the last one written wins. OD and OS rows are built from the same
                    // option array, so one j indexes both.
                    for (int j = 0; j < od.size(); j++) {
                        LabelItem labelItem = od.get(j);
                        if (labelItem.getValue() >= 0) {
                            d.setBase_arc_od(String.valueOf(j + 1));
                            d.setBase_arc_value_od(String.valueOf(labelItem.getValue()));
                        }

                        LabelItem labelItem1 = os.get(j);
                        if (labelItem1.getValue() >= 0) {
                            d.setBase_arc_os(String.valueOf(j + 1));
                            d.setBase_arc_value_os(String.valueOf(labelItem1.getValue()));
                        }
                    }

                    break;

                case 1:
                    for (int j = 0; j < od.size(); j++) {
                        LabelItem labelItem = od.get(j);
                        if (labelItem.getValue() >= 0) {
                            d.setCenter_contact_od(String.valueOf(j + 1));
                            d.setCenter_contact_value_od(String.valueOf(labelItem.getValue()));
                        }

                        LabelItem labelItem1 = os.get(j);
                        if (labelItem1.getValue() >= 0) {
                            d.setCenter_contact_os(String.valueOf(j + 1));
                            d.setCenter_contact_value_os(String.valueOf(labelItem1.getValue()));
                        }
                    }

                    break;

                case 2:
                    for (int j = 0; j < od.size(); j++) {
                        LabelItem labelItem = od.get(j);
                        if (labelItem.getValue() >= 0) {
                            d.setReverse_arc_od(String.valueOf(j + 1));
                            d.setReverse_arc_value_od(String.valueOf(labelItem.getValue()));
                        }

                        LabelItem labelItem1 = os.get(j);
                        if (labelItem1.getValue() >= 0) {
                            d.setReverse_arc_os(String.valueOf(j + 1));
                            d.setReverse_arc_value_os(String.valueOf(labelItem1.getValue()));
                        }
                    }

                    break;

                case 3:
                    for (int j = 0; j < od.size(); j++) {
                        LabelItem labelItem = od.get(j);
                        if (labelItem.getValue() >= 0) {
                            d.setBlinking_lens_position_od(String.valueOf(j + 1));
                            d.setBlinking_lens_position_value_od(String.valueOf(labelItem.getValue()));
                        }

                        LabelItem labelItem1 = os.get(j);
                        if (labelItem1.getValue() >= 0) {
                            d.setBlinking_lens_position_os(String.valueOf(j + 1));
                            d.setBlinking_lens_position_value_os(String.valueOf(labelItem1.getValue()));
                        }
                    }

                    break;

                case 4:
                    for (int j = 0; j < od.size(); j++) {
                        LabelItem labelItem = od.get(j);
                        if (labelItem.getValue() >= 0) {
                            d.setBlinked_lens_position_od(String.valueOf(j + 1));
                            d.setBlinked_lens_position_value_od(String.valueOf(labelItem.getValue()));
                        }

                        LabelItem labelItem1 = os.get(j);
                        if (labelItem1.getValue() >= 0) {
                            d.setBlinked_lens_position_os(String.valueOf(j + 1));
                            d.setBlinked_lens_position_value_os(String.valueOf(labelItem1.getValue()));
                        }
                    }

                    break;

                case 5:
                    for (int j = 0; j < od.size(); j++) {
                        LabelItem labelItem = od.get(j);
                        if (labelItem.getValue() >= 0) {
                            d.setPeripheral_arcs_od(String.valueOf(j + 1));
                            d.setPeripheral_arcs_value_od(String.valueOf(labelItem.getValue()));
                        }

                        LabelItem labelItem1 = os.get(j);
                        if (labelItem1.getValue() >= 0) {
                            d.setPeripheral_arcs_os(String.valueOf(j + 1));
                            d.setPeripheral_arcs_value_os(String.valueOf(labelItem1.getValue()));
                        }
                    }

                    break;

                case 6:
                    for (int j = 0; j < od.size(); j++) {
                        LabelItem labelItem = od.get(j);
                        if (labelItem.getValue() >= 0) {
                            d.setActivity_od(String.valueOf(j + 1));
                            d.setActivity_value_od(String.valueOf(labelItem.getValue()));
                        }

                        LabelItem labelItem1 = os.get(j);
                        if (labelItem1.getValue() >= 0) {
                            d.setActivity_os(String.valueOf(j + 1));
                            d.setActivity_value_os(String.valueOf(labelItem1.getValue()));
                        }
                    }

                    break;
            }
        }

        // Returns the same object it was given, now filled.
        return d;
    }

    /**
     * Sets the inflater, Context, table and row names, then builds the header and rows; this must
     * come before any other use.
     */
    public void init(Context context, TableLayout tableLayout) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.tableLayout = tableLayout;
        rowNames = context.getResources().getStringArray(R
                                                                 .array.tabs_okj_ff_light);
        refreshTable();
    }

    /**
     * Each new record rebuilds the whole table from it, and the lists are cleared, so edits not
     * yet copied out by fillBean are lost.
     */
    public void setDetailBean(OKDetailBean p) {
        this.detailBean = p;
        refreshTable();
    }
}
