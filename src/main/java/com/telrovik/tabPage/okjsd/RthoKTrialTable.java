/*
 * Keeps two grids of Cell lists, odCells and osCells, with eight option groups per trial column,
 * and builds from them one OD row and one OS row of column views. init or loadFromBean fill the
 * grids, and rebuildTable then inflates the views. Later methods find a column by its child index
 * under rootView, so trialCount, the grids and the row children must stay the same length. Option
 * clicks change a Cell and repaint only that group. Brand and parameter edits live in the views,
 * and saveTrialRow writes them to the cache. collectJpsdBean reads the grids and views back into a
 * JPSDBean.
 */
package com.telrovik.tabPage.okjsd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import app.cache.core.CacheStore;
import app.common.base.event.DataChangeEvent;
import app.common.util.ScreenUtils;
import app.common.util.DialogUtils2;
import app.common.util.NumberParser;
import app.common.util.EventBusHost;
import app.record.bean.BrandParams;

import com.google.gson.reflect.TypeToken;
import com.hb.dialog.dialog.InputDialog;
import com.telrovik.history.R;
import com.telrovik.utils.InputValidators;
import com.telrovik.utils.ParaSelectDialog;
import com.telrovik.widget.MyScrollView;
import com.veltevik.net.bean.record.BrandParaListBean;
import com.veltevik.net.bean.record.BrandParaListBean.ParaListBean;
import com.veltevik.net.bean.record.ok.JPSDBean;
import com.veltevik.net.bean.record.ok.OKParaItemBean;
import com.veltevik.net.bean.record.ok.RthoKTrysBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds and manages the RTHO-K trial lens table: one row for OD and one for
 * OS, with one column per trial holding a brand, its parameters and eight
 * option groups.
 */
public class RthoKTrialTable {

    /**
     * One option group of one trial column. Single-choice groups use selectedIndex (a 0-based
     * option, or -1 for none) and keep that option's state in value. The multi-choice groups 4 and
     * 5 instead keep positions as comma-separated option indexes and value as the matching
     * comma-separated states, for example positions "0,3" with value "1,0". Only the first cell's
     * label is read, as the brand label text.
     */
    class Cell {
        private int selectedIndex;
        private String positions;
        private String value;
        private String label;

        public Cell() {
        }

        /**
         * Callers pass -1 for no selection here and set positions separately for the multi-choice
         * groups.
         */
        public Cell(int selectedIndex, String value) {
            this.selectedIndex = selectedIndex;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setSelectedIndex(int sIndex) {
            this.selectedIndex = sIndex;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setPositions(String positions) {
            this.positions = positions;
        }

        public String getPositions() {
            return positions;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Eye selectors passed through the builders: 1 picks the OD grid and row, 2 picks the OS ones.
     */
    private static final int EYE_OD = 1;
    private static final int EYE_OS = 2;

    /**
     * Indexed as [column][group]. The outer index is the trial column from 0 to trialCount-1, and
     * the inner index is the option group from 0 to 7. Each grid holds one entry per column, and
     * each entry must line up with child i of its row view.
     */
    private List<List<Cell>> odCells = new ArrayList<>();
    private List<List<Cell>> osCells = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * context, fragment, selector and brands are package-visible because the click and callback
     * classes read them through their owner.
     */
    Context context;
    Fragment fragment;
    private String[] tabTitles = null;
    /**
     * Number of trial columns. It starts at three, addTrial caps it at ten, saveTrialCount stores
     * it under "times", and it bounds every loop over columns.
     */
    private int trialCount = 3;
    /**
     * Set by buildTableView. The refresh, save, load and read methods all look rows up under it,
     * so the table must be built first.
     */
    private View rootView = null;
    private TableLayout table;
    ParaSelectDialog selector = null;
    /**
     * Brand list from the fragment. The brand indexes used by applyBrandToRow and the brand picker
     * are positions in this list.
     */
    List<BrandParaListBean> brands = null;
    /**
     * Height in px of the parameter area shared by all columns. It is 0 until a brand is applied;
     * createTrialRow never uses less than one button height.
     */
    private int paramHeight = 0;

    /**
     * Only creates the dialog helper. init must run before the other public methods, because it
     * supplies context, inflater, brands, tab titles and the table container.
     */
    public RthoKTrialTable() {
        selector = new ParaSelectDialog();
        paramHeight = 0;
    }

    /**
     * Builds one trial column for the given eye: ordinal header, brand cell,
     * parameter area and the eight option groups.
     */
    private View createTrialRow(final int whichEye, final int colIndex, final List<Cell> cells) {
        final int buttonHeight = ScreenUtils.dp2px(context, 50);
        // The subtraction and division run in int before widening. With a 1080 px screen and 20 dp
        // = 60 px, blockWidth is (1080 - 60) / 10 = 102.0, and columnWidth is (int) 127.5 = 127.
        final double blockWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20)) / 10;
        final int columnWidth = (int) (blockWidth * 1.25);

        // beforePara's children are appended in a fixed order that later lookups depend on: 0 is
        // the ordinal header, 1 the brand label row, 2 the parameter area, and from 3 on come 3,
        // 3, 3, 3, 5, 5, 3 and 3 option buttons (see columnStartIndex).
        View trialBlock = inflater.inflate(R.layout.layout_item_second_ll, null);
        LinearLayout beforePara = (LinearLayout) trialBlock.findViewById(R.id.ll_second_item);
        beforePara.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        // column header with ordinal label and default values button
        View brandHeader = inflater.inflate(R.layout.layout_item_second_header_50dp_tab, null);
        LinearLayout headLayout = (LinearLayout) brandHeader.findViewById(R.id.ll_second_sd_tab);
        headLayout.setBackgroundColor(context.getResources().getColor(R.color.background_color_slight));
        TextView headerLabel = (TextView) brandHeader.findViewById(R.id.tv_second_sd_tab);

        TextView odNormalBtn = (TextView) brandHeader.findViewById(R.id.tv_od_normal);
        // The default button overwrites every option group of this column with preset selections.
        odNormalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDefaultRow(whichEye, colIndex);
            }
        });

        headerLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color_slight));
        headerLabel.setText(ordinalLabel(colIndex));
        beforePara.addView(brandHeader);

        View cellHeader = inflater.inflate(R.layout.layout_item_second_selected_50dp_tab, null);
        TextView tvbrandStatus = (TextView) cellHeader.findViewById(R.id.tv_second_sd_tab);
        // Blank columns carry an empty label from insertBlankRow, so the brand text starts empty,
        // and its tag stays null until a brand is picked or loaded.
        tvbrandStatus.setText(cells.get(0).getLabel());
        beforePara.addView(cellHeader);

        bindBrandPicker(whichEye, colIndex, tvbrandStatus);

        // A new column takes the current shared parameter height, so it lines up with columns
        // already resized by applyBrandToRow; it never takes less than one button height.
        if (paramHeight > buttonHeight) {
            addParamColumn(beforePara, columnWidth, paramHeight);
        } else {
            addParamColumn(beforePara, columnWidth, buttonHeight);
        }

        // The group order must match columnStartIndex and the cell indexes used by collectJpsdBean
        // and loadFromBean. Groups 4 and 5 are the five-option multi-choice groups.
        buildOptionButtons(whichEye, colIndex, beforePara, 0, 3);
        buildOptionButtons(whichEye, colIndex, beforePara, 1, 3);
        buildOptionButtons(whichEye, colIndex, beforePara, 2, 3);
        buildOptionButtons(whichEye, colIndex, beforePara, 3, 3);
        buildMultiOptionButtons(whichEye, colIndex, beforePara, 4, 5);
        buildMultiOptionButtons(whichEye, colIndex, beforePara, 5, 5);
        buildOptionButtons(whichEye, colIndex, beforePara, 6, 3);
        buildOptionButtons(whichEye, colIndex, beforePara, 7, 3);
        return trialBlock;
    }

    private void bindBrandPicker(final int whichEye, final int colIndex, final TextView connctStatus) {
        // The handler keeps this label, eye and column, so the chosen brand is written back to the
        // same place.
        connctStatus.setOnClickListener(new BrandPickerClick(this, connctStatus, whichEye, colIndex));
    }

    private void setCenteredHeight(View view, int height) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        lp.gravity = Gravity.CENTER;
        view.setLayoutParams(lp);
    }

    private void setTopHeight(LinearLayout layout, int height) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        lp.gravity = Gravity.TOP;
        layout.setLayoutParams(lp);
    }

    /**
     * The inflated row and its inner ll_parameter both get the same fixed size; applyBrandToRow
     * later resizes the two together.
     */
    private void addParamColumn(LinearLayout body, int width, int height) {
        View paramRow = inflater.inflate(R.layout.layout_item_third_tab, null);
        View paramContainer = paramRow.findViewById(R.id.ll_parameter);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width, height);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width, height);
        paramRow.setLayoutParams(lp1);
        paramContainer.setLayoutParams(lp2);
        body.addView(paramRow);
    }

    /**
     * Free-text editor for a non-choice parameter field. Title and content are set only when
     * non-empty, and the length limit only when positive. Confirming posts an event, writes the
     * text back to the field and saves the column; cancel does nothing.
     */
    private void showInputDialog(TextView paramName, String title, String content, int maxLength, int colIndex) {
        InputDialog dialog = new InputDialog(context)
                .builder().setHint("请输入内容");
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            dialog.setContent(content);
        }
        if (maxLength > 0) {
            dialog.setMaxLength(maxLength);
        }
        dialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setPositiveButton("", R.color.black, new InputDialog.OnInputListener() {
            @Override
            public void onInput(String content) {
                InputValidators.postEvent();
                paramName.setText(content);
                saveTrialRow(colIndex);
            }
        });
        dialog.show();
    }

    /**
     * Replaces the column's parameter area with one field per brand parameter, in list order.
     * readOdBrand, readOsBrand and fillParamValues rely on that order to pair field k with
     * parameter k. Type 2 parameters become EditTexts that open the option picker and hold the
     * chosen choice id in their tag. Every other type becomes a TextView edited through the input
     * dialog.
     */
    private void buildParamFields(List<BrandParaListBean.ParaListBean> params, LinearLayout beforePara, final int colIndex) {
        beforePara.removeAllViews();
        beforePara.setGravity(Gravity.TOP);
        // A field is a tenth of the screen less 20 dp, minus 4 dp: with 1080 px and 3 px per dp,
        // (1080 - 60) / 10 - 12 = 90 px. It is 25 dp high with 12.5 dp margins above and below, so
        // each field takes 50 dp, one button height, matching how paramHeight is sized.
        int columnWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20)) / 10 - ScreenUtils.dp2px(context, 4);
        int fieldHeight = ScreenUtils.dp2px(context, 25);
        int verticalMargin = ScreenUtils.dp2px(context, 12.5f);
        int horizontalMargin = ScreenUtils.dp2px(context, 3);
        if (params.size() > 0) {
            for (int p = 0; p < params.size(); p++) {
                final ParaListBean paraItem = params.get(p);
                if (paraItem.getProp_prop_type() == 2) {
                    final EditText questName = new EditText(context);
                    LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(columnWidth, fieldHeight);
                    editParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                    questName.setLayoutParams(editParams);
                    questName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                    // Not focusable, so a tap reaches the click listener instead of starting text
                    // editing.
                    questName.setFocusable(false);
                    questName.setSingleLine(true);
                    questName.setMaxEms(5);
                    questName.setEllipsize(TruncateAt.END);
                    questName.setPadding(horizontalMargin, 0, horizontalMargin, 0);
                    questName.setBackground(context.getResources().getDrawable(R.drawable.shape_time_line));
                    questName.setTextSize(14);
                    questName.setHintTextColor(context.getResources().getColor(R.color.gray_text));
                    questName.setHint(paraItem.getPara_prop_name());
                    beforePara.addView(questName);
                    questName.setOnClickListener(new ParaFieldClick(this, questName, paraItem, colIndex));
                } else {
                    final TextView paramName = new TextView(context);
                    LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(columnWidth, fieldHeight);
                    editParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                    paramName.setLayoutParams(editParams);
                    paramName.setSingleLine(true);
                    paramName.setMaxEms(5);
                    paramName.setGravity(Gravity.CENTER_VERTICAL);
                    paramName.setEllipsize(TruncateAt.END);
                    paramName.setPadding(horizontalMargin, 0, horizontalMargin, 0);
                    paramName.setBackground(context.getResources().getDrawable(R.drawable.shape_time_line));
                    paramName.setTextSize(14);
                    paramName.setTextColor(context.getResources().getColor(R.color.text_black));
                    paramName.setHintTextColor(context.getResources().getColor(R.color.gray_text));
                    paramName.setHint(paraItem.getPara_prop_name());
                    beforePara.addView(paramName);
                    paramName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputDialog(paramName, paraItem.getPara_prop_name(), paramName.getText().toString(), 100, colIndex);
                        }
                    });
                }

            }
        }
    }

    /**
     * Builds one option button per option of a single-choice group, binding
     * each button to its cell in the data grid.
     */
    private void buildOptionButtons(final int whichEye, final int colIndex, LinearLayout beforePara,
            final int colType, final int optionCount) {
        // The cells read here only paint the initial state. Click handlers look the column up in
        // the grid again at click time, because addDefaultRow puts a new list object in its place.
        List<Cell> data = new ArrayList<>();
        if (whichEye == EYE_OD) {
            data = odCells.get(colIndex);
        } else if (whichEye == EYE_OS) {
            data = osCells.get(colIndex);
        }
        final List<Cell> cells = data;
        for (int opt = 0; opt < optionCount; opt++) {
            View operationBtn = inflater.inflate(R.layout.layout_item_second_unselected, null);
            Cell cell = cells.get(colType);
            // Only the selected option shows the cell's state; every other button gets "-1", which
            // clears it.
            String value = (opt == cell.getSelectedIndex()) ? cell.getValue() : "-1";
            // applyDirectionIcon returns the view it was given, so fillBtn is operationBtn itself.
            View fillBtn = applyDirectionIcon(operationBtn, value);
            beforePara.addView(fillBtn);

            final int buttonOrder = opt;
            operationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusHost.get().post(new DataChangeEvent());
                    cycleCellState(whichEye, colIndex, colType, buttonOrder,
                            (whichEye == EYE_OD ? odCells : osCells).get(colIndex));
                    // After the state change, only this group's buttons are repainted, found by
                    // child index through columnStartIndex.
                    refreshCellIcons(whichEye, colType, colIndex, optionCount);
                }
            });
        }
    }

    /**
     * Builds the option buttons of a multi-choice group (the two lens position
     * groups).
     */
    private void buildMultiOptionButtons(final int whichEye, final int colIndex, LinearLayout beforePara,
            final int colType, final int optionCount) {
        List<Cell> data = new ArrayList<>();
        if (whichEye == EYE_OD) {
            data = odCells.get(colIndex);
        } else if (whichEye == EYE_OS) {
            data = osCells.get(colIndex);
        }
        final List<Cell> cells = data;
        for (int opt = 0; opt < optionCount; opt++) {
            View operationBtn = inflater.inflate(R.layout.layout_item_second_unselected, null);
            Cell cell = cells.get(colType);
            String positions = cell.getPositions();
            String value = cell.getValue();
            View fillBtn;
            // Button opt shows the value at the same index in the value list as opt in the
            // positions list. With positions "0,3" and value "1,0", button 3 shows "0" and button
            // 1 shows "-1".
            if (!TextUtils.isEmpty(positions)) {
                List<String> positionList = Arrays.asList(positions.split(","));
                List<String> valueList = Arrays.asList(value.split(","));
                int index = positionList.indexOf(String.valueOf(opt));
                if (index >= 0) {
                    fillBtn = applyDirectionIcon(operationBtn, valueList.get(index));
                } else {
                    fillBtn = applyDirectionIcon(operationBtn, "-1");
                }
            } else {
                fillBtn = applyDirectionIcon(operationBtn, "-1");
            }
            beforePara.addView(fillBtn);

            final int buttonOrder = opt;
            operationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusHost.get().post(new DataChangeEvent());
                    toggleMultiCell(whichEye, colIndex, colType, buttonOrder,
                            (whichEye == EYE_OD ? odCells : osCells).get(colIndex));
                    refreshCellIcons(whichEye, colType, colIndex, optionCount);
                }
            });
        }
    }

    /**
     * Selects an option of a single-choice group; pressing the selected option
     * again cycles its value 0 -> 1 -> 2 -> 0.
     */
    private void cycleCellState(int whichEye, int colIndex, int colType, int buttonOrder, List<Cell> cells) {
        Cell cell = cells.get(colType);
        String nextValue;
        // Pressing the option that is already selected, with a live state, cycles that state.
        // Pressing another option, or one in the "-1" state, selects it with state "0". For
        // example, with selectedIndex 2 and value "1", pressing 2 gives "2", while pressing 0
        // gives selectedIndex 0 and "0".
        if (cell.getSelectedIndex() == buttonOrder
                && cell.getValue() != null
                && !cell.getValue().equals("-1")) {
            if (cell.getValue().equals("0")) {
                nextValue = "1";
            } else if (cell.getValue().equals("1")) {
                nextValue = "2";
            } else if (cell.getValue().equals("2")) {
                nextValue = "0";
            } else {
                // States outside 0 to 2, such as "3" or "4", are kept unchanged.
                nextValue = cell.getValue();
            }
        } else {
            nextValue = "0";
        }
        cell.setSelectedIndex(buttonOrder);
        cell.setValue(nextValue);
        cells.remove(colType);
        cells.add(colType, cell);

        // Writes the column list back at colIndex in the grid of the given eye; the grid keeps its
        // length.
        if (whichEye == EYE_OD) {
            odCells.remove(colIndex);
            odCells.add(colIndex, cells);
        } else if (whichEye == EYE_OS) {
            osCells.remove(colIndex);
            osCells.add(colIndex, cells);
        }
    }

    /**
     * Selects an option of a multi-choice group. The chosen options are kept as
     * comma-separated positions with one value each; pressing a chosen option
     * again cycles its value.
     */
    private void toggleMultiCell(int whichEye, int colIndex, int colType, int buttonOrder, List<Cell> cells) {
        Cell cell = cells.get(colType);
        String positions = cell.getPositions();
        String value = cell.getValue();
        String nextPositions;
        String nextValue;
        // The first choice in an empty group starts both lists with this option in state "0".
        if (TextUtils.isEmpty(positions)) {
            nextPositions = String.valueOf(buttonOrder);
            nextValue = "0";
        } else {
            List<String> positionList = Arrays.asList(positions.split(","));
            // A chosen option stays chosen and only its state cycles: "0" to "1" to "2" and back
            // to "0". An empty or "-1" state becomes "0", and any other state is kept. With
            // positions "0,3" and value "1,0", pressing 3 gives value "1,1".
            if (positionList.contains(String.valueOf(buttonOrder))) {
                List<String> valueList = Arrays.asList(value.split(","));
                List<String> newValueList = new ArrayList<>(valueList);
                int selectedIndex = positionList.indexOf(String.valueOf(buttonOrder));
                String cellValue = newValueList.get(selectedIndex);
                String nextCellValue = "0";
                if (!TextUtils.isEmpty(cellValue) && !cellValue.equals("-1")) {
                    if (cellValue.equals("0")) {
                        nextCellValue = "1";
                    } else if (cellValue.equals("1")) {
                        nextCellValue = "2";
                    } else if (!cellValue.equals("2")) {
                        nextCellValue = cellValue;
                    }
                }
                newValueList.remove(selectedIndex);
                newValueList.add(selectedIndex, nextCellValue);
                // Joins the states with a comma after each one, then drops the last comma:
                // ["1","1"] gives "1,1," and then "1,1".
                String join = "";
                for (int i = 0; i < newValueList.size(); i++) {
                    join = join + newValueList.get(i) + ",";
                }
                nextPositions = positions;
                nextValue = join.substring(0, join.length() - 1);
            } else {
                // A new option is appended, so positions follow click order, not numeric order:
                // pressing 2 after "0,3" with "1,0" gives positions "0,3,2" and value "1,0,0".
                nextPositions = positions + "," + buttonOrder;
                if (!TextUtils.isEmpty(value)) {
                    nextValue = value + "," + "0";
                } else {
                    nextValue = "0";
                }
            }
        }

        cell.setPositions(nextPositions);
        cell.setValue(nextValue);
        cells.remove(colType);
        cells.add(colType, cell);

        if (whichEye == EYE_OD) {
            odCells.remove(colIndex);
            odCells.add(colIndex, cells);
        } else if (whichEye == EYE_OS) {
            osCells.remove(colIndex);
            osCells.add(colIndex, cells);
        }
    }

    /**
     * Writes saved values into the fields buildParamFields already made, pairing child i with
     * saved entry i; extra fields or extra entries are skipped. For each pair it finds the brand
     * parameter with the same prop id, then the first of its options whose value text equals the
     * saved value. The field is tagged with that option's choice id, so the read methods can
     * resolve it later. The text is set whether or not a match is found.
     */
    private void fillParamValues(List<ParaListBean> paraValues, LinearLayout paramContainer, int brandIndex) {
        // A null or empty saved list leaves the fields as they were built.
        if (paraValues == null || paraValues.size() <= 0) {
            return;
        }
        LinearLayout parameter = (LinearLayout) paramContainer.findViewById(R.id.ll_parameter);
        int childCount = parameter.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i < paraValues.size()) {
                ParaListBean paraValue = paraValues.get(i);
                View paramNode = parameter.getChildAt(i);
                List<ParaListBean> brandParams = brands.get(brandIndex).getPara_list();
                for (int j = 0; j < brandParams.size(); j++) {
                    if (brandParams.get(j).getPara_prop_id().equals(paraValue.getPara_prop_id())) {
                        List<OKParaItemBean> paraList = brandParams.get(j).getList();
                        if (paraList != null) {
                            for (int k = 0; k < paraList.size(); k++) {
                                if (paraList.get(k).getProp_prop_value().equals(paraValue.getPara_value())) {
                                    paramNode.setTag(paraList.get(k).getPara_choi_id());
                                    break;
                                }
                            }
                        }
                        // Stops at the first brand parameter whose prop id matches.
                        break;
                    }
                }
                if (paramNode instanceof TextView) {
                    ((TextView) paramNode).setText(paraValue.getPara_value());
                } else {
                    ((EditText) paramNode).setText(paraValue.getPara_value());
                }
            }
        }
    }

    /**
     * Returns the child index of the first option button of an option group
     * inside a trial column.
     */
    private int columnStartIndex(int colType) {
        // The offsets follow createTrialRow's append order: three header children, then groups of
        // 3, 3, 3, 3, 5, 5, 3 and 3 buttons. So group 4 starts at 3 + 4 × 3 = 15, group 5 at 15 +
        // 5 = 20 and group 6 at 20 + 5 = 25. An unknown group number falls back to 3.
        int springIndex = 3;
        switch (colType) {
            case 0:
                springIndex = 3;
                break;
            case 1:
                springIndex = 6;
                break;
            case 2:
                springIndex = 9;
                break;
            case 3:
                springIndex = 12;
                break;
            case 4:
                springIndex = 15;
                break;
            case 5:
                springIndex = 20;
                break;
            case 6:
                springIndex = 25;
                break;
            case 7:
                springIndex = 28;
                break;
        }
        return springIndex;
    }

    /**
     * Returns the option button labels shown in the given tab group header.
     */
    private String[] tabOptionsFor(String tabTitle) {
        // The nine titles map to the header blocks in column order: title 0 gives the two fixed
        // brand and parameter labels, and titles 1 to 8 give the labels of option groups 0 to 7.
        // Groups 2 and 3 share one label array, and the multi-choice groups 4 and 5 share another.
        // The comparison ignores case, and a title matching none gives no labels.
        if (tabTitle.equalsIgnoreCase(tabTitles[0])) {
            return new String[]{"品牌", "参数"};
        } else if (tabTitle.equalsIgnoreCase(tabTitles[1])) {
            return context.getResources().getStringArray(R.array.tabs_norm_one);
        } else if (tabTitle.equalsIgnoreCase(tabTitles[2])) {
            return context.getResources().getStringArray(R.array.tabs_norm_two);
        } else if (tabTitle.equalsIgnoreCase(tabTitles[3])
                || tabTitle.equalsIgnoreCase(tabTitles[4])) {
            return context.getResources().getStringArray(R.array.tabs_norm_three);
        } else if (tabTitle.equalsIgnoreCase(tabTitles[5])
                || tabTitle.equalsIgnoreCase(tabTitles[6])) {
            return context.getResources().getStringArray(R.array.tabs_norm_five);
        } else if (tabTitle.equalsIgnoreCase(tabTitles[7])) {
            return context.getResources().getStringArray(R.array.tabs_norm_sex);
        } else if (tabTitle.equalsIgnoreCase(tabTitles[8])) {
            return context.getResources().getStringArray(R.array.tabs_norm_seven);
        }
        return new String[0];
    }

    /**
     * Refreshes the displayed icons of the option buttons belonging to one
     * option group inside one trial column.
     */
    private void refreshCellIcons(int whichEye, int colType, int colIndex, int optionCount) {
        // Finds the column as child colIndex of the eye's row and repaints one group, so rootView
        // must be built and the column present. Any eye other than OD uses the OS row.
        View eyeRow = null;
        if (whichEye == EYE_OD) {
            eyeRow = rootView.findViewById(R.id.row_sd_jp_first);
        } else {
            eyeRow = rootView.findViewById(R.id.row_sd_jp_second);
        }
        LinearLayout blockLayout = (LinearLayout) eyeRow;
        LinearLayout childItemLayout = (LinearLayout) blockLayout.getChildAt(colIndex);
        LinearLayout child = (LinearLayout) childItemLayout.findViewById(R.id.ll_second_item);
        applyCellIcons(whichEye, colIndex, child, colType, optionCount);
    }

    /**
     * Re-applies the direction icons onto a set of option buttons based on the
     * current grid data for the given option group.
     */
    private void applyCellIcons(int whichEye, int colIndex, LinearLayout beforePara, int colType, int optionCount) {
        List<Cell> data = new ArrayList<>();
        if (whichEye == EYE_OD) {
            data = odCells.get(colIndex);
        } else if (whichEye == EYE_OS) {
            data = osCells.get(colIndex);
        }
        final int start = columnStartIndex(colType);
        // In groups 4 and 5, each option shows the state paired with it in the positions list, or
        // is cleared when absent. Other groups show the cell's state on the selected option and
        // clear the rest. Buttons are found at child index start + opt inside the column.
        if (colType == 4 || colType == 5) {
            for (int opt = 0; opt < optionCount; opt++) {
                Cell cell = data.get(colType);
                String positions = cell.getPositions();
                if (!TextUtils.isEmpty(positions)) {
                    String[] positionParts = positions.split(",");
                    String[] valueParts = cell.getValue().split(",");
                    List<String> positionList = Arrays.asList(positionParts);
                    if (positionList.contains(String.valueOf(opt))) {
                        for (int v = 0; v < positionParts.length; v++) {
                            String position = positionParts[v];
                            if (opt == NumberParser.parseInt(position)) {
                                View operationBtn = beforePara.getChildAt(start + opt);
                                applyDirectionIcon(operationBtn, valueParts[v]);
                            }
                        }
                        // Skips the clearing below once this option has been painted.
                        continue;
                    }
                }
                View operationBtn = beforePara.getChildAt(start + opt);
                applyDirectionIcon(operationBtn, "-1");
            }
        } else {
            for (int opt = 0; opt < optionCount; opt++) {
                Cell cell = data.get(colType);
                if (opt == cell.getSelectedIndex()) {
                    View operationBtn = beforePara.getChildAt(start + opt);
                    applyDirectionIcon(operationBtn, cell.getValue());
                } else {
                    View operationBtn = beforePara.getChildAt(start + opt);
                    applyDirectionIcon(operationBtn, "-1");
                }
            }
        }
    }

    /**
     * Shows the state of an option button: "0" marks it selected, "1" to "4"
     * mark it selected with an up, down, left or right arrow, anything else
     * clears it.
     */
    private View applyDirectionIcon(View spring, String value) {
        TextView springGt = (TextView) spring.findViewById(R.id.tv_second_sd_tab);
        ImageView imgSelected = (ImageView) spring.findViewById(R.id.img_selected);
        // The arrow text is always blue; visibility alone decides whether it shows.
        springGt.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
        // Any value other than "0" to "4", including "-1" and comma lists such as "1,0", falls to
        // the cleared state, the same as null.
        if (value != null) {
            int direction = -1;
            switch (value) {
                case "0":
                    direction = 0;
                    break;
                case "1":
                    direction = 1;
                    break;
                case "2":
                    direction = 2;
                    break;
                case "3":
                    direction = 3;
                    break;
                case "4":
                    direction = 4;
                    break;
            }
            if (direction == 0) {
                springGt.setText("");
                springGt.setVisibility(View.INVISIBLE);
                imgSelected.setVisibility(View.VISIBLE);
            } else if (direction == 1) {
                springGt.setVisibility(View.VISIBLE);
                springGt.setText("↑");
                imgSelected.setVisibility(View.VISIBLE);
            } else if (direction == 2) {
                springGt.setVisibility(View.VISIBLE);
                springGt.setText("↓");
                imgSelected.setVisibility(View.VISIBLE);
            } else if (direction == 3) {
                springGt.setVisibility(View.VISIBLE);
                springGt.setText("←");
                imgSelected.setVisibility(View.VISIBLE);
            } else if (direction == 4) {
                springGt.setVisibility(View.VISIBLE);
                springGt.setText("→");
                imgSelected.setVisibility(View.VISIBLE);
            } else {
                springGt.setVisibility(View.INVISIBLE);
                springGt.setText("");
                imgSelected.setVisibility(View.GONE);
            }
        } else {
            springGt.setVisibility(View.INVISIBLE);
            springGt.setText("");
            imgSelected.setVisibility(View.GONE);
        }
        return spring;
    }

    /**
     * Builds the two label strips beside the rows. Each strip holds "OD" or "OS", then the brand
     * and parameter labels, then every option label in group order, one 50 dp tab each. So child 2
     * of each strip is the parameter label that applyBrandToRow resizes.
     */
    private View fillHeaderTabs(View rootView) {
        TextView dVision = (TextView) rootView.findViewById(R.id.tv_jp);
        // Starts the tv_jp block at two 50 dp rows plus 1 dp; applyBrandToRow later sets it again
        // from paramHeight.
        setCenteredHeight(dVision, ScreenUtils.dp2px(context, 50) * 2 + ScreenUtils.dp2px(context, 1));
        LinearLayout sdSecondTabLayout = (LinearLayout) rootView.findViewById(R.id.ll_sd_second_tab);
        LinearLayout odSecondTabLayout = (LinearLayout) rootView.findViewById(R.id.ll_sd_second_os_tab);
        List<String> headerTabs = new ArrayList<>();
        headerTabs.add("OD");
        for (int i = 0; i < tabTitles.length; i++) {
            headerTabs.addAll(Arrays.asList(tabOptionsFor(tabTitles[i])));
        }

        for (int f = 0; f < headerTabs.size(); f++) {
            View tabView = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            ((TextView) tabView.findViewById(R.id.tv_second_sd_tab)).setText(headerTabs.get(f));
            sdSecondTabLayout.addView(tabView);
        }
        // The OS strip reuses the same list with only the first entry swapped.
        headerTabs.remove(0);
        headerTabs.add(0, "OS");
        for (int j = 0; j < headerTabs.size(); j++) {
            View tabView = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            ((TextView) tabView.findViewById(R.id.tv_second_sd_tab)).setText(headerTabs.get(j));
            odSecondTabLayout.addView(tabView);
        }
        return rootView;
    }

    private View fillOdRows(View rootView) {
        LinearLayout row_sd_jp_first = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_first);
        // One column view per grid entry, in order, so child i of the row is column i, as every
        // lookup by colIndex expects.
        for (int i = 0; i < odCells.size(); i++) {
            View trialRow = createTrialRow(EYE_OD, i, odCells.get(i));
            row_sd_jp_first.addView(trialRow);
        }
        return rootView;
    }

    private View fillOsRows(View rootView) {
        LinearLayout row_sd_jp_first = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_second);
        // Same as fillOdRows, for the OS grid and row_sd_jp_second.
        for (int i = 0; i < osCells.size(); i++) {
            View trialRow = createTrialRow(EYE_OS, i, osCells.get(i));
            row_sd_jp_first.addView(trialRow);
        }
        return rootView;
    }

    private String ordinalLabel(int colIndex) {
        // Labels cover column indexes 0 to 9, the range addTrial allows; any other index shows the
        // first label.
        switch (colIndex) {
            case 0:
                return "1st";
            case 1:
                return "2nd";
            case 2:
                return "3rd";
            case 3:
                return "4th";
            case 4:
                return "5th";
            case 5:
                return "6th";
            case 6:
                return "7th";
            case 7:
                return "8th";
            case 8:
                return "9th";
            case 9:
                return "10th";
            default:
                return "1st";
        }
    }

    private void addDefaultRow(final int whichEye, final int colIndex) {
        // Replaces the column's whole cell list with presets and repaints all eight groups; brand
        // and parameters are left alone. Each single-choice group selects option 1, the middle of
        // three, in state "0". The multi-choice groups 4 and 5 get positions "0" with value "0".
        EventBusHost.get().post(new DataChangeEvent());
        List<Cell> cells = new ArrayList<>();
        Cell cell1 = new Cell(-1, "0");
        cell1.setSelectedIndex(1);
        cells.add(cell1);
        Cell cell2 = new Cell(-1, "0");
        cell2.setSelectedIndex(1);
        cells.add(cell2);
        Cell cell3 = new Cell(-1, "0");
        cell3.setSelectedIndex(1);
        cells.add(cell3);
        Cell cell4 = new Cell(-1, "0");
        cell4.setSelectedIndex(1);
        cells.add(cell4);
        Cell cell5 = new Cell(-1, "0");
        cell5.setPositions("0");
        cell5.setSelectedIndex(0);
        cells.add(cell5);
        Cell cell6 = new Cell(-1, "0");
        cell6.setPositions("0");
        cell6.setSelectedIndex(0);
        cells.add(cell6);
        Cell cell7 = new Cell(-1, "0");
        cell7.setSelectedIndex(1);
        cells.add(cell7);
        Cell cell8 = new Cell(-1, "0");
        cell8.setSelectedIndex(1);
        cells.add(cell8);

        // Any eye other than OD writes to the OS grid.
        if (whichEye == EYE_OD) {
            odCells.remove(colIndex);
            odCells.add(colIndex, cells);
        } else {
            osCells.remove(colIndex);
            osCells.add(colIndex, cells);
        }

        // The option counts passed here must match the buttons built in createTrialRow: 3 for
        // single-choice groups, 5 for groups 4 and 5.
        refreshCellIcons(whichEye, 0, colIndex, 3);
        refreshCellIcons(whichEye, 1, colIndex, 3);
        refreshCellIcons(whichEye, 2, colIndex, 3);
        refreshCellIcons(whichEye, 3, colIndex, 3);
        refreshCellIcons(whichEye, 4, colIndex, 5);
        refreshCellIcons(whichEye, 5, colIndex, 5);
        refreshCellIcons(whichEye, 6, colIndex, 3);
        refreshCellIcons(whichEye, 7, colIndex, 3);
    }

    private View buildTableView() {
        // rootView is assigned before the rows are filled. Each call inflates a fresh tree: header
        // strips first, then OD columns, then OS columns.
        rootView = inflater.inflate(R.layout.ok_sd_head_row, null);
        rootView = fillHeaderTabs(rootView);
        rootView = fillOdRows(rootView);
        rootView = fillOsRows(rootView);
        return rootView;
    }

    /**
     * Persists one trial column (brand and brand parameters for both eyes) to
     * the cached trial list.
     */
    final void saveTrialRow(int colIndex) {
        // Reads the list cached under "okjSdList" as BrandParams, or starts an empty list when the
        // key is absent.
        Type type = new TypeToken<List<BrandParams>>() {
        }.getType();
        BrandParams param = new BrandParams();
        List<BrandParams> data = null;
        try {
            if (CacheStore.contains("okjSdList")) {
                data = CacheStore.get("okjSdList", type);
            } else {
                data = new ArrayList<>();
            }
        } catch (IOException e) {
        }

        // The OD column supplies groupCode and groupType from its brand label's tag and text, and
        // the OS column below supplies groupId and groupName. An untagged label leaves those
        // fields unset.
        LinearLayout rowJpTwo = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_first);
        LinearLayout llJpTwo = (LinearLayout) rowJpTwo.getChildAt(colIndex);
        LinearLayout llTwo = (LinearLayout) llJpTwo.findViewById(R.id.ll_second_item);
        TextView tvOD = (TextView) llTwo.getChildAt(1).findViewById(R.id.tv_second_sd_tab);
        if (tvOD.getTag() != null) {
            param.setGroupCode(String.valueOf(tvOD.getTag()));
            param.setGroupType(tvOD.getText().toString().trim());
        }
        LinearLayout llParamContainer = (LinearLayout) llJpTwo.findViewById(R.id.ll_parameter);
        int llParamCount = llParamContainer.getChildCount();
        List<BrandParaListBean.ParaListBean> extraParaList = new ArrayList<>();
        // Records every parameter field in view order. An EditText counts as a choice field (type
        // 2) and anything else as type 1, each with its trimmed text and with its tag as the
        // choice id.
        for (int j = 0; j < llParamCount; j++) {
            BrandParaListBean.ParaListBean paraListBean = new BrandParaListBean.ParaListBean();
            View paramNode = llParamContainer.getChildAt(j);
            if (!(paramNode instanceof EditText)) {
                paraListBean.setProp_prop_type(1);
                paraListBean.setPara_value(String.valueOf(((TextView) paramNode).getText().toString().trim()));
            } else {
                paraListBean.setPara_value(String.valueOf(((EditText) paramNode).getText().toString().trim()));
                paraListBean.setProp_prop_type(2);
            }
            paraListBean.setPara_choi_id(String.valueOf(paramNode.getTag()));
            extraParaList.add(paraListBean);
        }
        param.setExtraParaList(extraParaList);

        LinearLayout rowJpOne = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_second);
        LinearLayout llJpOne = (LinearLayout) rowJpOne.getChildAt(colIndex);
        LinearLayout llOne = (LinearLayout) llJpOne.findViewById(R.id.ll_second_item);
        TextView tvOS = (TextView) llOne.getChildAt(1).findViewById(R.id.tv_second_sd_tab);
        if (tvOS.getTag() != null) {
            param.setGroupId(String.valueOf(tvOS.getTag()));
            param.setGroupName(tvOS.getText().toString().trim());
        }
        LinearLayout llParamContainer1 = (LinearLayout) llJpOne.findViewById(R.id.ll_parameter);
        int llParamCount1 = llParamContainer1.getChildCount();
        List<BrandParaListBean.ParaListBean> paraList = new ArrayList<>();
        for (int j = 0; j < llParamCount1; j++) {
            BrandParaListBean.ParaListBean paraListBean = new BrandParaListBean.ParaListBean();
            View osNode = llParamContainer1.getChildAt(j);
            String value = "";
            if (!(osNode instanceof EditText)) {
                paraListBean.setProp_prop_type(1);
                value = ((TextView) osNode).getText().toString();
            } else {
                paraListBean.setProp_prop_type(2);
                value = ((EditText) osNode).getText().toString();
            }
            paraListBean.setPara_value(String.valueOf(value.trim()));
            paraListBean.setPara_choi_id(String.valueOf(osNode.getTag()));
            paraList.add(paraListBean);
        }
        param.setParaList(paraList);
        // An index past the end is stored at index colIndex, after padding any gap with empty
        // entries.
        if (colIndex >= data.size()) {
            // With two cached entries and colIndex 4, entries 2 and 3 are added empty and the new
            // entry lands at index 4. With colIndex 1, the entry at 1 is replaced.
            while (data.size() < colIndex) {
                data.add(new BrandParams());
            }
            data.add(param);
        } else {
            data.remove(colIndex);
            data.add(colIndex, param);
        }
        // A cache write error is caught and dropped, so the call returns normally either way.
        try {
            CacheStore.put("okjSdList", data);
        } catch (IOException e) {
        }
    }

    /**
     * Loads the OD brand and its parameters of one trial into its column.
     */
    private void loadOdBrand(int colIndex, RthoKTrysBean rthoKTrysBean) {
        int brandIndex = -1;
        // Scans the whole list without stopping, so the last brand with this id wins; the index
        // stays -1 when none matches.
        for (int i = 0; i < brands.size(); i++) {
            if (brands.get(i).getBrand_id().equals(rthoKTrysBean.getBrand_od())) {
                brandIndex = i;
            }
        }
        // Builds the brand's parameter fields and resizes all columns before saved values are
        // written into them.
        if (brandIndex >= 0) {
            applyBrandToRow(EYE_OD, colIndex, brandIndex);
        }

        LinearLayout llJpTwo = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_first);
        LinearLayout childJpTwo = (LinearLayout) llJpTwo.getChildAt(colIndex);
        LinearLayout childll = (LinearLayout) childJpTwo.findViewById(R.id.ll_second_item);
        TextView tvbrandStatus = (TextView) childll.getChildAt(1).findViewById(R.id.tv_second_sd_tab);
        // Without a saved brand name, the label keeps its text and the fields stay as
        // applyBrandToRow built them.
        if (TextUtils.isEmpty(rthoKTrysBean.getBrand_od_name())) {
            return;
        }
        tvbrandStatus.setText(rthoKTrysBean.getBrand_od_name());
        tvbrandStatus.setTag(rthoKTrysBean.getBrand_od());
        fillParamValues(rthoKTrysBean.getBrand_args_od(), childJpTwo, brandIndex);
    }

    /**
     * Loads the OS brand and its parameters of one trial into its column.
     */
    private void loadOsBrand(int colIndex, RthoKTrysBean rthoKTrysBean) {
        // Mirrors loadOdBrand for the OS row and the bean's OS brand fields.
        int brandIndex = -1;
        for (int i = 0; i < brands.size(); i++) {
            if (brands.get(i).getBrand_id().equals(rthoKTrysBean.getBrand_os())) {
                brandIndex = i;
            }
        }
        if (brandIndex >= 0) {
            applyBrandToRow(EYE_OS, colIndex, brandIndex);
        }

        LinearLayout llJpTwo = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_second);
        LinearLayout childJpTwo = (LinearLayout) llJpTwo.getChildAt(colIndex);
        LinearLayout childll = (LinearLayout) childJpTwo.findViewById(R.id.ll_second_item);
        TextView tvbrandStatus = (TextView) childll.getChildAt(1).findViewById(R.id.tv_second_sd_tab);
        if (TextUtils.isEmpty(rthoKTrysBean.getBrand_os_name())) {
            return;
        }
        tvbrandStatus.setText(rthoKTrysBean.getBrand_os_name());
        tvbrandStatus.setTag(rthoKTrysBean.getBrand_os());
        fillParamValues(rthoKTrysBean.getBrand_args_os(), childJpTwo, brandIndex);
    }

    private void insertBlankRow(int whichEye, int colIndex) {
        // Inserts rather than replaces at colIndex, so any later columns shift up by one. Each of
        // the nine cells starts with no selection, state "-1" and an empty label.
        List<Cell> cells = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            Cell cell = new Cell();
            cell.setLabel("");
            cell.setSelectedIndex(-1);
            cell.setValue("-1");
            cells.add(cell);
        }
        if (whichEye == EYE_OD) {
            odCells.add(colIndex, cells);
        } else if (whichEye == EYE_OS) {
            osCells.add(colIndex, cells);
        }
    }

    /**
     * Raises paramHeight so that it fits the longest parameter list of the
     * other columns in both rows.
     */
    private void updateMaxParamHeight(int colIndex) {
        // Only ever raises paramHeight. For each other column in both rows, n fields need n × 50
        // dp; when that exceeds the current value, paramHeight becomes it plus 10 dp. With 150 px
        // per button and 30 px padding: 3 fields in this column give 480; another column with 4
        // fields gives 600 > 480, so 630; a column with 3 fields (450) then changes nothing.
        LinearLayout llJpTwo = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_first);
        int buttonHeight = ScreenUtils.dp2px(context, 50);
        for (int i = 0; i < trialCount; i++) {
            if (i != colIndex) {
                // Walks column i, then its child 0, then that item's child 2, the parameter area,
                // relying on createTrialRow's fixed child order.
                int childParamCount = ((LinearLayout) ((LinearLayout) ((LinearLayout) ((LinearLayout) llJpTwo.getChildAt(i))
                        .getChildAt(0)).getChildAt(2))
                        .findViewById(R.id.ll_parameter)).getChildCount();
                int childHeight = childParamCount * buttonHeight;
                if (childHeight > paramHeight) {
                    paramHeight = childHeight + ScreenUtils.dp2px(context, 10);
                }
            }
        }
        llJpTwo = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_second);
        for (int i = 0; i < trialCount; i++) {
            if (i != colIndex) {
                int childParamCount = ((LinearLayout) ((LinearLayout) ((LinearLayout) ((LinearLayout) llJpTwo.getChildAt(i))
                        .getChildAt(0)).getChildAt(2))
                        .findViewById(R.id.ll_parameter)).getChildCount();
                int childHeight = childParamCount * buttonHeight;
                if (childHeight > paramHeight) {
                    paramHeight = childHeight + ScreenUtils.dp2px(context, 10);
                }
            }
        }
    }

    /**
     * Builds the parameter fields of the chosen brand in one column and resizes
     * the parameter areas of all columns and the header to the new height.
     */
    void applyBrandToRow(int whichEye, int colIndex, int indexId) {
        // paramHeight starts from the chosen brand, n × 50 dp + 10 dp, and is then raised to fit
        // taller columns elsewhere.
        List<BrandParaListBean.ParaListBean> paraBeans = brands.get(indexId).getPara_list();
        int buttonHeight = ScreenUtils.dp2px(context, 50);
        int childHeight = paraBeans.size() * buttonHeight;
        paramHeight = childHeight + ScreenUtils.dp2px(context, 10);
        updateMaxParamHeight(colIndex);

        LinearLayout llJpTwo = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_first);
        // Every column in both rows gets the same parameter height, so the rows stay aligned. Only
        // the target column in the target eye's row has its fields rebuilt, which discards the
        // values entered there.
        for (int i = 0; i < trialCount; i++) {
            LinearLayout childItemLayout = (LinearLayout) llJpTwo.getChildAt(i);
            LinearLayout childll = (LinearLayout) childItemLayout.getChildAt(0);
            LinearLayout childparam = (LinearLayout) childll.getChildAt(2);
            LinearLayout childlllayout = (LinearLayout) childparam.findViewById(R.id.ll_parameter);
            setCenteredHeight(childparam, paramHeight);
            setTopHeight(childlllayout, paramHeight);

            if (whichEye == EYE_OD && i == colIndex) {
                buildParamFields(paraBeans, childlllayout, colIndex);
            }
        }

        llJpTwo = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_second);
        for (int i = 0; i < trialCount; i++) {
            LinearLayout childItemLayout = (LinearLayout) llJpTwo.getChildAt(i);
            LinearLayout childll = (LinearLayout) childItemLayout.getChildAt(0);
            LinearLayout childparam = (LinearLayout) childll.getChildAt(2);
            LinearLayout childlllayout = (LinearLayout) childparam.findViewById(R.id.ll_parameter);
            setCenteredHeight(childparam, paramHeight);
            setTopHeight(childlllayout, paramHeight);

            if (whichEye == EYE_OS && i == colIndex) {
                buildParamFields(paraBeans, childlllayout, colIndex);
            }
        }

        TextView dVision = (TextView) rootView.findViewById(R.id.tv_jp);
        // The side block spans one button row plus the parameter area plus 1.5 dp.
        int dVisionHeight = paramHeight + buttonHeight + ScreenUtils.dp2px(context, 1.5f);
        setCenteredHeight(dVision, dVisionHeight);
        dVision.setGravity(Gravity.CENTER);
        LinearLayout llJpFour = (LinearLayout) rootView.findViewById(R.id.ll_sd_second_tab);
        // Child 2 of each label strip is the parameter label, after the eye and brand labels, so
        // it is stretched to the same height.
        View spring = llJpFour.getChildAt(2);
        setCenteredHeight(spring, paramHeight);
        llJpFour = (LinearLayout) rootView.findViewById(R.id.ll_sd_second_os_tab);
        spring = llJpFour.getChildAt(2);
        setCenteredHeight(spring, paramHeight);
    }

    private void initCellRows() {
        // Appends blank columns 0 to trialCount-1 to each grid, OD first; both grids are expected
        // to be empty.
        for (int i = 0; i < trialCount; i++) {
            insertBlankRow(EYE_OD, i);
        }
        for (int i = 0; i < trialCount; i++) {
            insertBlankRow(EYE_OS, i);
        }
    }

    private RthoKTrysBean readOsBrand(int colIndex, RthoKTrysBean rthoKTrysBean) {
        // Fills the bean's OS brand fields from the column's brand tag and parameter fields; with
        // no tag, or an id not in brands, the bean comes back unchanged. Field k is paired with
        // brand parameter k, the order buildParamFields created them in. For type 2, the field's
        // tag is matched against the option choice ids to copy id, code and value. For type 1, the
        // trimmed text is used, and other types keep only id, name and type.
        LinearLayout llJpTwo = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_second);
        LinearLayout childJpTwo = (LinearLayout) llJpTwo.getChildAt(colIndex);
        LinearLayout childItemLayout = (LinearLayout) childJpTwo.findViewById(R.id.ll_second_item);
        TextView tvBrand = (TextView) childItemLayout.getChildAt(1).findViewById(R.id.tv_second_sd_tab);
        String brandId = (String) tvBrand.getTag();
        if (!TextUtils.isEmpty(brandId)) {
            BrandParaListBean lensBrandParas = null;
            for (int i = 0; i < brands.size(); i++) {
                if (brands.get(i).getBrand_id().equals(brandId)) {
                    lensBrandParas = brands.get(i);
                }
            }
            LinearLayout childParaLayout = (LinearLayout) childJpTwo.findViewById(R.id.ll_parameter);
            List<View> drawerViews = new ArrayList<>();
            int namesCount = childParaLayout.getChildCount();
            for (int j = 0; j < namesCount; j++) {
                drawerViews.add(childParaLayout.getChildAt(j));
            }
            if (lensBrandParas != null) {
                rthoKTrysBean.setBrand_os_name(lensBrandParas.getBrand());
                rthoKTrysBean.setBrand_os(lensBrandParas.getBrand_id());
                List<ParaListBean> lensEntities = new ArrayList<>();
                List<ParaListBean> variables = lensBrandParas.getPara_list();
                for (int k = 0; k < drawerViews.size(); k++) {
                    View childLayout = drawerViews.get(k);
                    ParaListBean para = variables.get(k);
                    ParaListBean lensEntity = new ParaListBean();
                    lensEntity.setPara_prop_id(para.getPara_prop_id());
                    lensEntity.setPara_prop_name(para.getPara_prop_name());
                    lensEntity.setProp_prop_type(para.getProp_prop_type());

                    if (para.getProp_prop_type() == 2) {
                        List<OKParaItemBean> paraList = para.getList();
                        String selectedParaId = (String) childLayout.getTag();
                        if (!TextUtils.isEmpty(selectedParaId) && paraList != null && paraList.size() > 0) {
                            for (int x = 0; x < paraList.size(); x++) {
                                if (paraList.get(x).getPara_choi_id().equals(selectedParaId)) {
                                    OKParaItemBean paraItem = paraList.get(x);
                                    lensEntity.setPara_choi_id(paraItem.getPara_choi_id());
                                    lensEntity.setPara_choi_code(paraItem.getPara_choi_code());
                                    lensEntity.setPara_value(paraItem.getProp_prop_value());
                                    break;
                                }
                            }
                        }
                    } else if (para.getProp_prop_type() == 1) {
                        lensEntity.setPara_value(((TextView) childLayout).getText().toString().trim());
                    }
                    lensEntities.add(lensEntity);
                }
                rthoKTrysBean.setBrand_args_os(lensEntities);
            }
        }
        return rthoKTrysBean;
    }

    private RthoKTrysBean readOdBrand(int colIndex, RthoKTrysBean rthoKTrysBean) {
        // Same as readOsBrand for the OD row and fields, except that any type other than 2 takes
        // the field's trimmed text.
        LinearLayout llJpTwo = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_first);
        LinearLayout childJpTwo = (LinearLayout) llJpTwo.getChildAt(colIndex);
        LinearLayout childItemLayout = (LinearLayout) childJpTwo.findViewById(R.id.ll_second_item);
        TextView tvBrand = (TextView) childItemLayout.getChildAt(1).findViewById(R.id.tv_second_sd_tab);
        String brandId = (String) tvBrand.getTag();
        if (!TextUtils.isEmpty(brandId)) {
            BrandParaListBean lensBrandParas = null;
            for (int i = 0; i < brands.size(); i++) {
                if (brands.get(i).getBrand_id().equals(brandId)) {
                    lensBrandParas = brands.get(i);
                }
            }
            LinearLayout childParaLayout = (LinearLayout) childJpTwo.findViewById(R.id.ll_parameter);
            List<View> drawerViews = new ArrayList<>();
            int namesCount = childParaLayout.getChildCount();
            for (int j = 0; j < namesCount; j++) {
                drawerViews.add(childParaLayout.getChildAt(j));
            }
            if (lensBrandParas != null) {
                rthoKTrysBean.setBrand_od_name(lensBrandParas.getBrand());
                rthoKTrysBean.setBrand_od(lensBrandParas.getBrand_id());
                List<ParaListBean> lensEntities = new ArrayList<>();
                List<ParaListBean> variables = lensBrandParas.getPara_list();
                for (int k = 0; k < drawerViews.size(); k++) {
                    View childLayout = drawerViews.get(k);
                    ParaListBean para = variables.get(k);
                    ParaListBean lensEntity = new ParaListBean();
                    lensEntity.setPara_prop_id(para.getPara_prop_id());
                    lensEntity.setPara_prop_name(para.getPara_prop_name());
                    lensEntity.setProp_prop_type(para.getProp_prop_type());

                    if (para.getProp_prop_type() == 2) {
                        List<OKParaItemBean> paraList = para.getList();
                        String selectedParaId = (String) childLayout.getTag();
                        if (!TextUtils.isEmpty(selectedParaId) && paraList != null && paraList.size() > 0) {
                            for (int x = 0; x < paraList.size(); x++) {
                                if (paraList.get(x).getPara_choi_id().equals(selectedParaId)) {
                                    OKParaItemBean paraItem = paraList.get(x);
                                    lensEntity.setPara_choi_id(selectedParaId);
                                    lensEntity.setPara_choi_code(paraItem.getPara_choi_code());
                                    lensEntity.setPara_value(paraItem.getProp_prop_value());
                                    break;
                                }
                            }
                        }
                    } else {
                        lensEntity.setPara_value(((TextView) childLayout).getText().toString().trim());
                    }
                    lensEntities.add(lensEntity);
                }
                rthoKTrysBean.setBrand_args_od(lensEntities);
            }
        }
        return rthoKTrysBean;
    }

    /**
     * Appends one more trial column when under the maximum of ten trials.
     */
    public void addTrial() {
        // Ten columns is the limit: at ten a notice is shown and nothing changes.
        if (trialCount >= 10) {
            DialogUtils2.showNotice(context, "最多添加十个试戴镜");
            return;
        }
        trialCount++;
        saveTrialCount();
        // The new column's index is trialCount - 1, so both grids and both rows get their entry at
        // the end, keeping grid and view indexes aligned.
        insertBlankRow(EYE_OD, trialCount - 1);
        insertBlankRow(EYE_OS, trialCount - 1);
        LinearLayout row_sd_jp_first = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_first);
        row_sd_jp_first.addView(createTrialRow(EYE_OD, trialCount - 1, odCells.get(trialCount - 1)), trialCount - 1);
        LinearLayout row_sd_jp_second = (LinearLayout) rootView.findViewById(R.id.row_sd_jp_second);
        row_sd_jp_second.addView(createTrialRow(EYE_OS, trialCount - 1, osCells.get(trialCount - 1)), trialCount - 1);
        final MyScrollView scrollOne = (MyScrollView) rootView.findViewById(R.id.child_scroll_view_one);
        final MyScrollView scrollTwo = (MyScrollView) rootView.findViewById(R.id.child_scroll_view_two);
        // After 500 ms, both column scroll views jump fully right, where the new column was
        // appended.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (scrollOne != null) {

                            scrollOne.fullScroll(ScrollView.FOCUS_RIGHT);
                            scrollTwo.fullScroll(ScrollView.FOCUS_RIGHT);
                        }
                    }
                });

            }
        }, 500);

    }

    /**
     * Initializes a fresh (empty) trial table on the given container.
     */
    public void init(Fragment fragment, Context context, TableLayout table) {
        // Order matters: the grids are cleared, reloadTrials creates blank cell columns, and only
        // then does rebuildTable build the views, because createTrialRow reads each column's
        // cells.
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context = context;
        this.table = table;
        // The cast requires the fragment to be an OKPageSdFragment.
        this.brands = ((OKPageSdFragment) fragment).getBrandParas();
        // Must be set before the table is built, because fillHeaderTabs and tabOptionsFor read it.
        this.tabTitles = context.getResources().getStringArray(R.array.tabs_eye_adapter_sd);
        this.odCells.clear();
        this.osCells.clear();

        reloadTrials();
        rebuildTable();
    }

    /**
     * Rebuilds the trial table (header + both rows) inside the container.
     */
    private void rebuildTable() {
        // With no container, nothing is built and rootView keeps its previous value.
        if (table != null) {
            table.removeAllViews();
            table.addView(buildTableView());
        }
    }

    public JPSDBean collectJpsdBean(JPSDBean jPSDBean) {
        // Builds one RthoKTrysBean per column, in index order. A single-choice group is written as
        // a 1-based option number plus its state, so selectedIndex 1 becomes "2"; it is skipped
        // when nothing is selected. The multi-choice groups 4 and 5 copy positions (0-based) and
        // values unchanged, and are skipped when positions are empty. readOdBrand and then
        // readOsBrand add the brand data from the views.
        List<RthoKTrysBean> rthoKTrysBeans = new ArrayList<>();
        for (int i = 0; i < trialCount; i++) {
            RthoKTrysBean rthoKTrysBean = new RthoKTrysBean();
            rthoKTrysBean.setIndex(i);
            // These locals shadow the grid fields of the same names.
            List<Cell> odCells = this.odCells.get(i);
            List<Cell> osCells = this.osCells.get(i);

            Cell baseArcUp = odCells.get(0);
            if (baseArcUp.getSelectedIndex() != -1) {
                rthoKTrysBean.setBase_arc_od(baseArcUp.getSelectedIndex() + 1 + "");
                rthoKTrysBean.setBase_arc_value_od(baseArcUp.getValue());
            }
            Cell centerDown = odCells.get(1);
            if (centerDown.getSelectedIndex() != -1) {
                rthoKTrysBean.setCenter_contact_od(centerDown.getSelectedIndex() + 1 + "");
                rthoKTrysBean.setCenter_contact_value_od(centerDown.getValue());
            }
            Cell reverseArch = odCells.get(2);
            if (reverseArch.getSelectedIndex() != -1) {
                rthoKTrysBean.setReverse_arc_od(reverseArch.getSelectedIndex() + 1 + "");
                rthoKTrysBean.setReverse_arc_value_od(reverseArch.getValue());
            }
            Cell fixedArchDown = odCells.get(3);
            if (fixedArchDown.getSelectedIndex() != -1) {
                rthoKTrysBean.setFixed_arc_od(fixedArchDown.getSelectedIndex() + 1 + "");
                rthoKTrysBean.setFixed_arc_value_od(fixedArchDown.getValue());
            }
            Cell blinkPosition = odCells.get(4);
            if (!TextUtils.isEmpty(blinkPosition.getPositions())) {
                rthoKTrysBean.setBlinking_lens_position_od(blinkPosition.getPositions());
                rthoKTrysBean.setBlinking_lens_position_value_od(blinkPosition.getValue());
            }
            Cell blinkComeToRest = odCells.get(5);
            if (!TextUtils.isEmpty(blinkComeToRest.getPositions())) {
                rthoKTrysBean.setBlinked_lens_position_od(blinkComeToRest.getPositions());
                rthoKTrysBean.setBlinked_lens_position_value_od(blinkComeToRest.getValue());
            }
            Cell peripheralSide = odCells.get(6);
            if (peripheralSide.getSelectedIndex() != -1) {
                rthoKTrysBean.setPeripheral_arcs_od(peripheralSide.getSelectedIndex() + 1 + "");
                rthoKTrysBean.setPeripheral_arcs_value_od(peripheralSide.getValue());
            }
            Cell active = odCells.get(7);
            if (active.getSelectedIndex() != -1) {
                rthoKTrysBean.setActivity_od(active.getSelectedIndex() + 1 + "");
                rthoKTrysBean.setActivity_value_od(active.getValue());
            }

            Cell baseArcUp2 = osCells.get(0);
            if (baseArcUp2.getSelectedIndex() != -1) {
                rthoKTrysBean.setBase_arc_os(baseArcUp2.getSelectedIndex() + 1 + "");
                rthoKTrysBean.setBase_arc_value_os(baseArcUp2.getValue());
            }
            Cell centerDown2 = osCells.get(1);
            if (centerDown2.getSelectedIndex() != -1) {
                rthoKTrysBean.setCenter_contact_os(centerDown2.getSelectedIndex() + 1 + "");
                rthoKTrysBean.setCenter_contact_value_os(centerDown2.getValue());
            }
            Cell reverseArch2 = osCells.get(2);
            if (reverseArch2.getSelectedIndex() != -1) {
                rthoKTrysBean.setReverse_arc_os(reverseArch2.getSelectedIndex() + 1 + "");
                rthoKTrysBean.setReverse_arc_value_os(reverseArch2.getValue());
            }
            Cell fixedArchDown2 = osCells.get(3);
            if (fixedArchDown2.getSelectedIndex() != -1) {
                rthoKTrysBean.setFixed_arc_os(fixedArchDown2.getSelectedIndex() + 1 + "");
                rthoKTrysBean.setFixed_arc_value_os(fixedArchDown2.getValue());
            }
            Cell blinkPosition2 = osCells.get(4);
            if (!TextUtils.isEmpty(blinkPosition2.getPositions())) {
                rthoKTrysBean.setBlinking_lens_position_os(blinkPosition2.getPositions());
                rthoKTrysBean.setBlinking_lens_position_value_os(blinkPosition2.getValue());
            }
            Cell blinkComeToRest2 = osCells.get(5);
            if (!TextUtils.isEmpty(blinkComeToRest2.getPositions())) {
                rthoKTrysBean.setBlinked_lens_position_os(blinkComeToRest2.getPositions());
                rthoKTrysBean.setBlinked_lens_position_value_os(blinkComeToRest2.getValue());
            }
            Cell peripheralSide2 = osCells.get(6);
            if (peripheralSide2.getSelectedIndex() != -1) {
                rthoKTrysBean.setPeripheral_arcs_os(peripheralSide2.getSelectedIndex() + 1 + "");
                rthoKTrysBean.setPeripheral_arcs_value_os(peripheralSide2.getValue());
            }
            Cell active2 = osCells.get(7);
            if (active2.getSelectedIndex() != -1) {
                rthoKTrysBean.setActivity_os(active2.getSelectedIndex() + 1 + "");
                rthoKTrysBean.setActivity_value_os(active2.getValue());
            }

            rthoKTrysBean = readOsBrand(i, readOdBrand(i, rthoKTrysBean));
            rthoKTrysBeans.add(rthoKTrysBean);
        }
        jPSDBean.setRtho_k_trys(rthoKTrysBeans);
        return jPSDBean;
    }

    /**
     * Loads an existing RTHO-K record (trial count, grid cells and brand
     * parameters for both eyes) into the table.
     */
    public void loadFromBean(JPSDBean jPSDBean) {
        // A null record or a null trial list leaves the table and grids untouched.
        if (jPSDBean == null || jPSDBean.getRtho_k_trys() == null) {
            return;
        }
        odCells.clear();
        osCells.clear();
        List<RthoKTrysBean> rthoKTrysBeans = jPSDBean.getRtho_k_trys();
        // The column count comes from the record, and the cached count is updated to match.
        trialCount = rthoKTrysBeans.size();
        saveTrialCount();
        for (int i = 0; i < rthoKTrysBeans.size(); i++) {
            RthoKTrysBean rthoKTrysBean = rthoKTrysBeans.get(i);
            List<Cell> odCells = new ArrayList<>();

            // Each group defaults to no selection and state "-1". A stored option number is parsed
            // and shifted to 0-based, so "3" becomes selectedIndex 2.
            Cell baseArcUp = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getBase_arc_od())) {
                baseArcUp.setSelectedIndex(NumberParser.parseInt(rthoKTrysBean.getBase_arc_od()) - 1);
                baseArcUp.setValue(rthoKTrysBean.getBase_arc_value_od());
            }
            odCells.add(baseArcUp);
            Cell centerDown = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getCenter_contact_od())) {
                centerDown.setSelectedIndex(NumberParser.parseInt(rthoKTrysBean.getCenter_contact_od()) - 1);
                centerDown.setValue(rthoKTrysBean.getCenter_contact_value_od());
            }
            odCells.add(centerDown);
            Cell reverseArch = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getReverse_arc_od())) {
                reverseArch.setSelectedIndex(NumberParser.parseInt(rthoKTrysBean.getReverse_arc_od()) - 1);
                reverseArch.setValue(rthoKTrysBean.getReverse_arc_value_od());
            }
            odCells.add(reverseArch);
            Cell fixedArchDown = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getFixed_arc_od())) {
                fixedArchDown.setSelectedIndex(NumberParser.parseInt(rthoKTrysBean.getFixed_arc_od()) - 1);
                fixedArchDown.setValue(rthoKTrysBean.getFixed_arc_value_od());
            }
            odCells.add(fixedArchDown);
            Cell blinkPosition = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getBlinking_lens_position_od())) {
                // The multi-choice groups copy the stored position and value lists as they are.
                blinkPosition.setPositions(rthoKTrysBean.getBlinking_lens_position_od());
                blinkPosition.setValue(rthoKTrysBean.getBlinking_lens_position_value_od());
            }
            odCells.add(blinkPosition);
            Cell blinkComeToRest = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getBlinked_lens_position_od())) {
                blinkComeToRest.setPositions(rthoKTrysBean.getBlinked_lens_position_od());
                blinkComeToRest.setValue(rthoKTrysBean.getBlinked_lens_position_value_od());
            }
            odCells.add(blinkComeToRest);
            Cell peripheralSide = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getPeripheral_arcs_od())) {
                peripheralSide.setSelectedIndex(NumberParser.parseInt(rthoKTrysBean.getPeripheral_arcs_od()) - 1);
                peripheralSide.setValue(rthoKTrysBean.getPeripheral_arcs_value_od());
            }
            odCells.add(peripheralSide);
            Cell active = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getActivity_od())) {
                active.setSelectedIndex(NumberParser.parseInt(rthoKTrysBean.getActivity_od()) - 1);
                active.setValue(rthoKTrysBean.getActivity_value_od());
            }
            odCells.add(active);
            this.odCells.add(odCells);

            List<Cell> osCells = new ArrayList<>();
            Cell baseArcUp2 = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getBase_arc_os())) {
                baseArcUp2.setSelectedIndex(NumberParser.parseInt(rthoKTrysBean.getBase_arc_os()) - 1);
                baseArcUp2.setValue(rthoKTrysBean.getBase_arc_value_os());
            }
            osCells.add(baseArcUp2);
            Cell centerDown2 = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getCenter_contact_os())) {
                centerDown2.setSelectedIndex(NumberParser.parseInt(rthoKTrysBean.getCenter_contact_os()) - 1);
                centerDown2.setValue(rthoKTrysBean.getCenter_contact_value_os());
            }
            osCells.add(centerDown2);
            Cell reverseArch2 = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getReverse_arc_os())) {
                reverseArch2.setSelectedIndex(NumberParser.parseInt(rthoKTrysBean.getReverse_arc_os()) - 1);
                reverseArch2.setValue(rthoKTrysBean.getReverse_arc_value_os());
            }
            osCells.add(reverseArch2);
            Cell fixedArchDown2 = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getFixed_arc_os())) {
                fixedArchDown2.setSelectedIndex(NumberParser.parseInt(rthoKTrysBean.getFixed_arc_os()) - 1);
                fixedArchDown2.setValue(rthoKTrysBean.getFixed_arc_value_os());
            }
            osCells.add(fixedArchDown2);
            Cell blinkPosition2 = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getBlinking_lens_position_os())) {
                blinkPosition2.setPositions(rthoKTrysBean.getBlinking_lens_position_os());
                blinkPosition2.setValue(rthoKTrysBean.getBlinking_lens_position_value_os());
            }
            osCells.add(blinkPosition2);
            Cell blinkComeToRest2 = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getBlinked_lens_position_os())) {
                blinkComeToRest2.setPositions(rthoKTrysBean.getBlinked_lens_position_os());
                blinkComeToRest2.setValue(rthoKTrysBean.getBlinked_lens_position_value_os());
            }
            osCells.add(blinkComeToRest2);
            Cell peripheralSide2 = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getPeripheral_arcs_os())) {
                peripheralSide2.setSelectedIndex(NumberParser.parseInt(rthoKTrysBean.getPeripheral_arcs_os()) - 1);
                peripheralSide2.setValue(rthoKTrysBean.getPeripheral_arcs_value_os());
            }
            osCells.add(peripheralSide2);
            Cell active2 = new Cell(-1, "-1");
            if (!TextUtils.isEmpty(rthoKTrysBean.getActivity_os())) {
                active2.setSelectedIndex(NumberParser.parseInt(rthoKTrysBean.getActivity_os()) - 1);
                active2.setValue(rthoKTrysBean.getActivity_value_os());
            }
            osCells.add(active2);
            this.osCells.add(osCells);
        }

        // Views are rebuilt from the new grids before brands are loaded, because loading writes
        // into the column views.
        rebuildTable();

        for (int i = 0; i < rthoKTrysBeans.size(); i++) {
            RthoKTrysBean rthoKTrysBean = rthoKTrysBeans.get(i);
            // The brand list is fetched from the fragment again while it is null or empty.
            if (brands == null || brands.size() == 0) {
                brands = ((OKPageSdFragment) fragment).getBrandParas();
            }
            loadOdBrand(i, rthoKTrysBean);
            loadOsBrand(i, rthoKTrysBean);
            // Each loaded column is also written to the "okjSdList" cache.
            saveTrialRow(i);
        }
    }

    /**
     * Saves the trial count and creates blank cell rows for every trial.
     */
    private void reloadTrials() {
        // Does nothing when trialCount is 0 or less. A new instance starts at 3, and the count
        // keeps any value set by loadFromBean or addTrial.
        if (trialCount > 0) {
            saveTrialCount();
            initCellRows();
        }
    }

    /**
     * Persists the current trial count to the cache.
     */
    private void saveTrialCount() {
        try {
            // Stored under "times"; an IOException is caught and dropped.
            CacheStore.put("times", trialCount);
        } catch (IOException e) {
        }
    }

}
