/*
 * Builds a table with one row per name from a string-array resource; each row has a title and two
 * sets of tappable labels, one for od and one for os. init or setDetailBean triggers a rebuild. A
 * header row is added first. populateTable then creates each row's label lists, either all
 * unselected or decoded from the current OKDetailBean by fillTagRow and makeTagsFromValues, and
 * binds each list to a TagAdapter. Taps go through toggleTag and the header's two buttons through
 * refreshOd and refreshOs; each of these rewrites the per-row lists in odTags and osTags and then
 * asks the adapters to redraw. applyToBean later reads those same lists back into bean fields, and
 * since one shared instance is used, init must run before any table is drawn.
 */
package com.telrovik.tabPage.rgpff;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.common.util.NumberParser;

import app.eye.table.EyeLightForm;
import app.eye.table.RecordEventHelper;

import com.renvovik.commonlib.view.ViewClickListener;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.renvovik.commonlib.view.flowlayout.TagAdapter;
import com.renvovik.commonlib.view.flowlayout.TagFlowLayout;
import com.telrovik.history.R;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按行构建表格，每行有od、os两组可点击切换状态的标签
 */
public class EyeTableBuilder {
    /**
     * Views of the row built last in populateTable; each pass of its loop overwrites them, so
     * after a build they refer to the final row only.
     */
    TextView tvAda;//rowTitle
    TagFlowLayout odFlowLayout;
    TagFlowLayout osFlowLayout;
    /**
     * Detail data decoded on the next rebuild; while it is null every label starts unselected.
     */
    private OKDetailBean detailBean = null;
    /**
     * One label list per row, indexed like eyeNames; edits in this class refill an inner list
     * rather than swap in a new one, so it stays the object that was handed to that row's adapter.
     */
    private List<List<TagItem>> odTags = new ArrayList<>();
    private List<List<TagItem>> osTags = new ArrayList<>();//每个item是一行
    /**
     * Adapters in row order, one per row per eye; refreshOd and refreshOs notify each of them
     * after a reset, and release empties both lists.
     */
    private List<TagAdapter> odAdapters = new ArrayList<>();
    private List<TagAdapter> osAdapters = new ArrayList<>();
    /**
     * Row titles loaded in init; each entry is also the key that getEyeImages and labelIndex match
     * case-insensitively to pick a row's label texts and its default label.
     */
    private String[] eyeNames = null;

    private TableLayout tableLayout;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Single shared builder handed out by getInstance; it outlives any one page, which is why
     * release takes the table it should let go of.
     */
    private static EyeTableBuilder instance;

    private EyeTableBuilder(){
    }

    /**
     * 返回该行默认选中标签的位置
     */
    private int labelIndex(String text, String[] eyeNames) {
        // Names are tried in list order and the first case-insensitive match wins, so a duplicate
        // name takes the earlier entry's position, and a name matching none keeps the default 1.
        // Because an unmatched name is compared against entries 0 to 9, eyeNames needs at least
        // ten entries whenever the text may fail to match.
        int position = 1;
        if (text.equalsIgnoreCase(eyeNames[0]))
        {
            position = 0;
        }
        else if (text.equalsIgnoreCase(eyeNames[1]))
        {
            position = 0;
        }
        else if (text.equalsIgnoreCase(eyeNames[2]))
        {
            position = 1;
        }
        else if (text.equalsIgnoreCase(eyeNames[3]))
        {
            position = 0;
        }
        else if (text.equalsIgnoreCase(eyeNames[4]))
        {
            position = 1;
        }
        else if (text.equalsIgnoreCase(eyeNames[5]))
        {
            position = 1;
        }
        else if (text.equalsIgnoreCase(eyeNames[6]))
        {
            position = 1;
        }
        else if (text.equalsIgnoreCase(eyeNames[7]))
        {
            position = 1;
        }
        else if (text.equalsIgnoreCase(eyeNames[8]))
        {
            position = 0;
        }
        else if (text.equalsIgnoreCase(eyeNames[9]))
        {
            position = 1;
        }
        return position;
    }

    /**
     * Each time an adapter asks for a tag view, a new label view is inflated without a parent and
     * styled from the tag's current type.
     */
    private View createLabelView(TagItem tag) {
        View convertView = inflater.inflate(R.layout.ok_laber, null);
        applyTagStyle((LinearLayout) convertView.findViewById(R.id.ll_laber), (TextView) convertView.findViewById(R.id.tv_laber), tag);
        return convertView;
    }
    /**
     * Creates the shared builder on the first call and returns that same object on later calls;
     * the lock is taken on EyeLightForm's class object and covers only the construction.
     */
    public static EyeTableBuilder getInstance() {
        if (instance == null) {
            synchronized (EyeLightForm.class)
            {
                instance = new EyeTableBuilder();
            }
        }
        return instance;
    }
    /**
     * Decodes one row of the detail bean into the od and os label lists. Row 0 passes its stored
     * comma lists to makeTagsFromValues. For rows 1 to 9, one field gives the 1-based selected
     * position and its paired field gives the state, so a degree of "3" with a value of "0" yields
     * a row whose third label has type 0 and the rest -1. A null position field gives an
     * all-unselected row, and each handled case appends exactly one od and one os list.
     */
    private void fillTagRow(int rowIndex, String[] images,OKDetailBean detailBean) {
        switch (rowIndex) {
            case 0:
                // The indexed add and the plain add in the else branch land at the same place,
                // because populateTable clears the lists and fills rows in order, so rowIndex
                // equals the current size when this runs.
                if (detailBean.getCentral_value_od() != null)
                {
                    odTags.add(rowIndex, makeTagsFromValues(images, detailBean.getLevel_central_od(), detailBean.getCentral_value_od()));
                } else
                {
                    odTags.add(makeTags(images, -1, 1));
                }
                if (detailBean.getCentral_value_os() != null)
                {
                    osTags.add(rowIndex, makeTagsFromValues(images, detailBean.getLevel_central_os(), detailBean.getCentral_value_os()));
                } else
                {
                    osTags.add(makeTags(images, -1, 1));
                }
                break;
            case 1:
                if (detailBean.getActivity_od() != null)
                {
                    // The stored position is 1-based while makeTags takes a 0-based index, hence
                    // the minus one; a field that parses to 0 gives -1, which matches no label and
                    // leaves the row unselected.
                    odTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getActivity_od()) - 1, NumberParser.toInt(detailBean.getActivity_type_od())));
                } else
                {
                    odTags.add(makeTags(images, -1, 1));
                }
                if (detailBean.getActivity_os() != null)
                {
                    osTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getActivity_os()) - 1, NumberParser.toInt(detailBean.getActivity_type_os())));
                } else
                {
                    osTags.add(makeTags(images, -1, 1));
                }
                break;
            case 2:
                if (detailBean.getMove_degree_od() != null)
                {
                    odTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getMove_degree_od()) - 1, NumberParser.toInt(detailBean.getMove_od())));
                } else
                {
                    odTags.add(makeTags(images, -1, 1));
                }
                if (detailBean.getMove_degree_os() != null)
                {
                    osTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getMove_degree_os()) - 1, NumberParser.toInt(detailBean.getMove_os())));
                } else
                {
                    osTags.add(makeTags(images, -1, 1));
                }
                break;
            case 3:
                if (detailBean.getStable_degree_od() != null)
                {
                    odTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getStable_degree_od()) - 1, NumberParser.toInt(detailBean.getStability_od())));
                } else
                {
                    odTags.add(makeTags(images, -1, 1));
                }
                if (detailBean.getStable_degree_os() != null)
                {
                    osTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getStable_degree_os()) - 1, NumberParser.toInt(detailBean.getStability_os())));
                } else
                {
                    osTags.add(makeTags(images, -1, 1));
                }

                break;
            case 4:
                if (detailBean.getFulores_imaging_od() != null)
                {
                    odTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getFulores_imaging_od()) - 1, NumberParser.toInt(detailBean.getCentral_fluorescence_imaging_od())
                    ));
                } else
                {
                    odTags.add(makeTags(images, -1, 1));
                }
                if (detailBean.getFulores_imaging_os() != null)
                {
                    osTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getFulores_imaging_os()) - 1, NumberParser.toInt(detailBean.getCentral_fluorescence_imaging_os())
                    ));
                } else
                {
                    osTags.add(makeTags(images, -1, 1));
                }
                break;
            case 5:
                if (detailBean.getDiscri_imaging_od() != null)
                {
                    odTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getDiscri_imaging_od()) - 1, NumberParser.toInt(detailBean.getDiscri_imaging_value_od())
                    ));
                } else
                {
                    odTags.add(makeTags(images, -1, 1));
                }
                if (detailBean.getDiscri_imaging_os() != null)
                {
                    osTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getDiscri_imaging_os()) - 1, NumberParser.toInt(detailBean.getDiscri_imaging_value_os())
                    ));
                } else
                {
                    osTags.add(makeTags(images, -1, 1));
                }
                break;
            case 6:
                if (detailBean.getSide_arc_width_od() != null)
                {
                    odTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getSide_arc_width_od()) - 1, NumberParser.toInt(detailBean.getCurve_with_od())
                    ));
                } else
                {
                    odTags.add(makeTags(images, -1, 1));
                }
                if (detailBean.getSide_arc_width_os() != null)
                {
                    osTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getSide_arc_width_os()) - 1, NumberParser.toInt(detailBean.getCurve_with_os())
                    ));
                } else
                {
                    osTags.add(makeTags(images, -1, 1));
                }
                break;
            case 7:
                if (detailBean.getSide_arc_tilted_od() != null)
                {
                    odTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getSide_arc_tilted_od()) - 1, NumberParser.toInt(detailBean.getCurve_raise_od())
                    ));
                } else
                {
                    odTags.add(makeTags(images, -1, 1));
                }
                if (detailBean.getSide_arc_tilted_os() != null)
                {
                    osTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getSide_arc_tilted_os()) - 1, NumberParser.toInt(detailBean.getCurve_raise_os())
                    ));
                } else
                {
                    osTags.add(makeTags(images, -1, 1));
                }
                break;
            case 8:
                if (detailBean.getCoverage_degree_od() != null)
                {
                    odTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getCoverage_degree_od()) - 1, NumberParser.toInt(detailBean.getCoverage_od())));
                } else
                {
                    odTags.add(makeTags(images, -1, 1));
                }
                if (detailBean.getCoverage_degree_os() != null)
                {
                    osTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getCoverage_degree_os()) - 1, NumberParser.toInt(detailBean.getCoverage_os())));
                } else
                {
                    osTags.add(makeTags(images, -1, 1));
                }
                break;
            case 9:
                if (detailBean.getFit_type_od() != null)
                {
                    odTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getFit_type_od()) - 1, NumberParser.toInt(detailBean.getFit_type_value_od())
                    ));
                } else
                {
                    odTags.add(makeTags(images, -1, 1));
                }
                if (detailBean.getFit_type_os() != null)
                {
                    osTags.add(rowIndex, makeTags(images, NumberParser.toInt(detailBean.getFit_type_os()) - 1, NumberParser.toInt(detailBean.getFit_type_value_os())
                    ));
                } else
                {
                    osTags.add(makeTags(images, -1, 1));
                }
                break;
        }

    }

    // 0为选中；1~4为选中并带箭头；其他为未选中
    private void applyTagStyle(LinearLayout container, TextView tagLabel, TagItem tag) {
        // Types 1 to 4 keep the selected background and add an up, down, left or right arrow after
        // the text. Tapping only produces 0, 1 or 2, so 3 and 4 appear only when parsed from
        // loaded detail data. -1 and any other value draw the unselected style.
        int type = tag.getType();
        switch (type) {
            case 0:
                container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                tagLabel.setText(tag.getText());
                tagLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 1:
                container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                tagLabel.setText(tag.getText() + "\u2191");
                tagLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 2:
                container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                tagLabel.setText(tag.getText() + "\u2193");
                tagLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 3:
                container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                tagLabel.setText(tag.getText() + "\u2190");
                tagLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 4:
                container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                tagLabel.setText(tag.getText() + "\u2192");
                tagLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            default:
                container.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line));
                tagLabel.setText(tag.getText());
                tagLabel.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
                break;
        }
    }

    /**
     * An empty name list returns before anything is cleared and leaves the table with only the
     * header row that rebuildTable added. Otherwise all four lists are cleared so rows, adapters
     * and tap state from an earlier build are dropped. Each row's lists must exist before its
     * adapters are made, since both adapters take the entry at this row's index.
     */
    private void populateTable(TableLayout tableLayout) {
        if (eyeNames.length <= 0) {
            return;
        }

        odTags.clear();
        osTags.clear();
        odAdapters.clear();
        osAdapters.clear();

        for (int i = 0; i < eyeNames.length; i++) {
            final String item = eyeNames[i];

            View view = inflater.inflate(R.layout.eye_ada_row, null);
            tvAda = (TextView) view.findViewById(R.id.eye_ada);
            odFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_laber_od);
            osFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_laber_os);
            // The title is parsed as HTML so that a red asterisk can precede the row name.
            tvAda.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + item));
            // The same label texts are captured by both click handlers, because toggleTag rebuilds
            // rows other than the first from them.
            final String[] tags = getEyeImages(item, eyeNames);
            // 没回详情，初始化表格
            if (detailBean == null) {
                // A highlight of -1 matches no index, so the type 1 argument is never applied and
                // every label starts at -1.
                odTags.add(makeTags(tags, -1, 1));
                osTags.add(makeTags(tags, -1, 1));
            } else {
                //回了详情，根据位置和种类来渲染表格
                fillTagRow(i, tags,detailBean);
            }
            // Copied into a final local so the anonymous adapters and listeners can capture this
            // row's index.
            final int rowIndex = i;
            // Each row gets its own adapter over that row's od list; getView builds a label view
            // per item through createLabelView.
            final TagAdapter<TagItem> odAdapter = new TagAdapter<TagItem>(odTags.get(rowIndex)) {
                @Override
                public View getView(FlowLayout parent, int position, TagItem item) {
                    return createLabelView(item);
                }
            };
            odFlowLayout.setAdapter(odAdapter);
            odAdapters.add(odAdapter);
            odFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tap changes only this row's od list and redraws through this row's od
                    // adapter.
                    toggleTag(odTags, position, rowIndex, tags, odAdapter);
                    return true;
                }
            });

            final TagAdapter<TagItem> osAdapter = new TagAdapter<TagItem>(osTags.get(rowIndex)) {

                @Override
                public View getView(FlowLayout parent, int position, TagItem item) {
                    return createLabelView(item);
                }
            };

            // Same binding for the os side, using osTags and a separate adapter, so od and os taps
            // in one row never affect each other.
            osFlowLayout.setAdapter(osAdapter);
            osAdapters.add(osAdapter);
            osFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    toggleTag(osTags, position, rowIndex, tags, osAdapter);
                    return true;
                }
            });


            tableLayout.addView(view);
        }
    }

    // 点击后状态依次切换：0 -> 1 -> 2，其他 -> 0
    private void toggleTag(final List<List<TagItem>> tags, final int position, final int rowIndex, String[] images, TagAdapter<TagItem> adapter) {
        // The refresh notice goes out on every tap, before the state changes. Row 0 allows several
        // selected labels: only the tapped label cycles (-1 or 2 to 0, 0 to 1, 1 to 2) and the
        // others keep their state. Any other row allows one selection and is rebuilt from the
        // label texts: with states [-1,0,-1], tapping position 1 gives [-1,1,-1], while tapping
        // position 0 gives [0,-1,-1].
        RecordEventHelper.notifyRefresh();
        List<TagItem> row = tags.get(rowIndex);//一行的瓷片数据
        TagItem tagItem = row.get(position);
        switch (rowIndex) {
            case 0:
                switch (tagItem.getType()) {
                    case 0:
                        tagItem.setType(1);
                        break;
                    case 1:
                        tagItem.setType(2);
                        break;
                    default:
                        tagItem.setType(0);
                        break;
                }
                row.remove(position);
                row.add(position, tagItem);
                break;
            default:
                // 重建一行，点击的位置取新状态，其他的都是-1未选中状态
                switch (tagItem.getType()) {
                    case 0:
                        // The row list is cleared and refilled rather than replaced, so it stays
                        // the same object that the outer list holds and that was given to this
                        // row's adapter.
                        row.clear();
                        row.addAll(makeTags(images, position, 1));
                        break;
                    case 1:
                        row.clear();
                        row.addAll(makeTags(images, position, 2));
                        break;
                    default:
                        row.clear();
                        row.addAll(makeTags(images, position, 0));
                        break;
                }
                break;
        }
        tags.remove(rowIndex);
        tags.add(rowIndex, row);
        adapter.notifyDataChanged();
    }


    /**
     * The header row's two buttons reset every od row or every os row to its default selection,
     * sending the refresh notice before the reset.
     */
    private View createHeadRow() {
        View view = inflater.inflate(R.layout.eye_ada_head_row, null);
        view.findViewById(R.id.tv_od_normal).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                RecordEventHelper.notifyRefresh();
                refreshOd();
            }
        });
        view.findViewById(R.id.tv_os_normal).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                RecordEventHelper.notifyRefresh();
                refreshOs();
            }
        });
        return view;
    }

    /**
     * Picks a row's label texts by matching its name against eyeNames in order,
     * case-insensitively; entries 4 and 5 share one array. A name that matches nothing gets an
     * empty array, for which makeTags and makeTagsFromValues return null instead of a list.
     */
    private String[] getEyeImages(String item, String[] eyeNames) {

        String[] images = null;

        if (item.equalsIgnoreCase(eyeNames[0])) {
            images = context.getResources().getStringArray(R.array.tabs_eye_img_one);
        } else if (item.equalsIgnoreCase(eyeNames[1])) {
            images = context.getResources().getStringArray(R.array.tabs_eye_img_two);
        } else if (item.equalsIgnoreCase(eyeNames[2])) {
            images = context.getResources().getStringArray(R.array.tabs_eye_img_three);
        } else if (item.equalsIgnoreCase(eyeNames[3])) {
            images = context.getResources().getStringArray(R.array.tabs_eye_img_four);
        } else if (item.equalsIgnoreCase(eyeNames[4]) || item.equalsIgnoreCase(eyeNames[5])) {
            images = context.getResources().getStringArray(R.array.tabs_eye_img_five);
        } else if (item.equalsIgnoreCase(eyeNames[6])) {
            images = context.getResources().getStringArray(R.array.tabs_eye_img_six);
        } else if (item.equalsIgnoreCase(eyeNames[7])) {
            images = context.getResources().getStringArray(R.array.tabs_eye_img_sterve);
        } else if (item.equalsIgnoreCase(eyeNames[8])) {
            images = context.getResources().getStringArray(R.array.tabs_eye_img_eight);
        } else if (item.equalsIgnoreCase(eyeNames[9])) {
            images = context.getResources().getStringArray(R.array.tabs_eye_img_nine);
        } else {
            images = new String[]{};
        }
        return images;
    }

    // 恢复默认：每行默认位置为0状态，其余为-1
    private void refreshOs() {

        // Each row is refilled with only its labelIndex position selected in state 0, row 0
        // included, so several selected labels there are reduced to one. The osTags entries are
        // refilled in place, and all os adapters are notified once after every row has been reset.
        for (int i = 0; i < eyeNames.length; i++) {
            final String item = eyeNames[i];
            final String[] tags = getEyeImages(item, eyeNames);
            int position = labelIndex(item, eyeNames);
            List<TagItem> row = osTags.get(i);//一行的瓷片数据
            row.clear();
            row.addAll(makeTags(tags, position, 0));
            osTags.remove(i);
            osTags.add(i, row);
        }
        for (TagAdapter adapter : osAdapters) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * Same reset as refreshOs, applied to the od lists and adapters.
     */
    private void refreshOd() {
        for (int i = 0; i < eyeNames.length; i++) {
            final String item = eyeNames[i];
            final String[] tags = getEyeImages(item, eyeNames);
            int position = labelIndex(item, eyeNames);
            List<TagItem> row = odTags.get(i);//一行的瓷片数据
            row.clear();
            row.addAll(makeTags(tags, position, 0));
            odTags.remove(i);
            odTags.add(i, row);
        }
        for (TagAdapter adapter : odAdapters) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * This does nothing while no table is set (before init or after release). The header row is
     * added first so that data rows follow it.
     */
    private void rebuildTable() {
        // Removing all views first keeps a second init or setDetailBean from stacking a new header
        // and rows below the old ones.
        if (tableLayout != null) {
            tableLayout.removeAllViews();
            tableLayout.addView(createHeadRow());
            populateTable(tableLayout);
        }
    }

    /**
     * 把瓷片数据装到实体类里去
     */
    public OKDetailBean applyToBean(OKDetailBean detailBean) {
        // Writes into and returns the bean passed in rather than a copy, so callers see the
        // changes on their own object. Rows are read by index in step with odTags, and od and os
        // lists at the same index are expected to have the same length, as populateTable builds
        // both from one text array.
        OKDetailBean bean = detailBean;
        //外循环和 瓷片数据的二维数组一样，外循环，每个角标对应瓷片的在二维数组里存的角标的，一行   里循环，一行比较
        for (int i = 0; i < odTags.size(); i++) {
            List<TagItem> od_item = odTags.get(i);
            List<TagItem> os_item = osTags.get(i);
            switch (i) {
                case 0://中心
                    String level_central_od="";
                    String central_value_od="";
                    String level_central_os="";
                    String central_value_os="";
                    for (int j = 0; j < od_item.size(); j++) {
                        TagItem od = od_item.get(j);
                        TagItem os = os_item.get(j);
                        if (od.getType() >= 0) {//不是-1的
                            // Row 0 position codes swap the first two labels: index 0 is written
                            // as "2", index 1 as "1", and index j from 2 on as j+1. With od types
                            // [0,-1,2] the loop builds level "2,,3" and value "0,,2".
                            level_central_od = level_central_od + (j == 0 ? "2" : (j == 1 ? "1" : String.valueOf(j + 1)));
                            central_value_od = central_value_od + String.valueOf(od.getType());
                        }
                        //os
                        if (os.getType() >= 0) {
                            level_central_os = level_central_os + (j == 0 ? "2" : (j == 1 ? "1" : String.valueOf(j + 1)));
                            central_value_os = central_value_os + String.valueOf(os.getType());
                        }
                        // A separator follows every position but the last, whether or not that
                        // label is selected, so slot j of each string matches label j;
                        // makeTagsFromValues relies on that alignment when it reads the values
                        // back.
                        if (j < od_item.size() - 1) {
                            level_central_od = level_central_od + ",";
                            central_value_od = central_value_od + ",";
                            level_central_os = level_central_os + ",";
                            central_value_os = central_value_os + ",";
                        }
                        // The setters run on every pass, so the bean ends with the strings as
                        // built after the last label.
                        bean.setLevel_central_od(level_central_od);
                        bean.setCentral_value_od(central_value_od);
                        bean.setLevel_central_os(level_central_os);
                        bean.setCentral_value_os(central_value_os);
                    }
                    break;

                case 1:
                    for (int j = 0; j < od_item.size(); j++) {
                        TagItem od = od_item.get(j);
                        TagItem os = os_item.get(j);
                        // Rows 1 to 9 store a single choice: the 1-based position and the state of
                        // a selected label. If several labels are selected the last one wins, and
                        // if none is, the bean keeps whatever values these fields already held.
                        if (od.getType() >= 0) {
                            bean.setActivity_od(String.valueOf(j + 1));
                            bean.setActivity_type_od(String.valueOf(od.getType()));
                        }
                        if (os.getType() >= 0) {
                            bean.setActivity_os(String.valueOf(j + 1));
                            bean.setActivity_type_os(String.valueOf(os.getType()));
                        }
                    }
                    break;
                case 2:
                    for (int j = 0; j < od_item.size(); j++) {
                        TagItem od = od_item.get(j);
                        TagItem os = os_item.get(j);
                        if (od.getType() >= 0) {
                            bean.setMove_degree_od(String.valueOf(j + 1));
                            bean.setMove_od(String.valueOf(od.getType()));
                        }
                        if (os.getType() >= 0) {
                            bean.setMove_degree_os(String.valueOf(j + 1));
                            bean.setMove_os(String.valueOf(os.getType()));
                        }
                    }
                    break;
                case 3:
                    for (int j = 0; j < od_item.size(); j++) {
                        TagItem od = od_item.get(j);
                        TagItem os = os_item.get(j);
                        if (od.getType() >= 0) {
                            bean.setStable_degree_od(String.valueOf(j + 1));
                            bean.setStability_od(String.valueOf(od.getType()));
                        }
                        if (os.getType() >= 0) {
                            bean.setStable_degree_os(String.valueOf(j + 1));
                            bean.setStability_os(String.valueOf(os.getType()));
                        }
                    }
                    break;
                case 4:
                    for (int j = 0; j < od_item.size(); j++) {
                        TagItem od = od_item.get(j);
                        TagItem os = os_item.get(j);
                        if (od.getType() >= 0) {
                            bean.setFulores_imaging_od(String.valueOf(j + 1));
                            bean.setCentral_fluorescence_imaging_od(String.valueOf(od.getType()));
                        }
                        if (os.getType() >= 0) {
                            bean.setFulores_imaging_os(String.valueOf(j + 1));
                            bean.setCentral_fluorescence_imaging_os(String.valueOf(os.getType()));
                        }
                    }
                    break;
                case 5:
                    for (int j = 0; j < od_item.size(); j++) {
                        TagItem od = od_item.get(j);
                        TagItem os = os_item.get(j);
                        if (od.getType() >= 0) {
                            bean.setDiscri_imaging_od(String.valueOf(j + 1));
                            bean.setDiscri_imaging_value_od(String.valueOf(od.getType()));
                        }
                        if (os.getType() >= 0) {
                            bean.setDiscri_imaging_os(String.valueOf(j + 1));
                            bean.setDiscri_imaging_value_os(String.valueOf(os.getType()));
                        }
                    }
                    break;
                case 6:
                    for (int j = 0; j < od_item.size(); j++) {
                        TagItem od = od_item.get(j);
                        TagItem os = os_item.get(j);
                        if (od.getType() >= 0) {
                            bean.setSide_arc_width_od(String.valueOf(j + 1));
                            bean.setCurve_with_od(String.valueOf(od.getType()));
                        }
                        if (os.getType() >= 0) {
                            bean.setSide_arc_width_os(String.valueOf(j + 1));
                            bean.setCurve_with_os(String.valueOf(os.getType()));
                        }
                    }
                    break;
                case 7:
                    for (int j = 0; j < od_item.size(); j++) {
                        TagItem od = od_item.get(j);
                        TagItem os = os_item.get(j);
                        if (od.getType() >= 0) {
                            bean.setSide_arc_tilted_od(String.valueOf(j + 1));
                            bean.setCurve_raise_od(String.valueOf(od.getType()));
                        }
                        if (os.getType() >= 0) {
                            bean.setSide_arc_tilted_os(String.valueOf(j + 1));
                            bean.setCurve_raise_os(String.valueOf(os.getType()));
                        }
                    }
                    break;
                case 8:
                    for (int j = 0; j < od_item.size(); j++) {
                        TagItem od = od_item.get(j);
                        TagItem os = os_item.get(j);
                        if (od.getType() >= 0) {
                            bean.setCoverage_degree_od(String.valueOf(j + 1));
                            bean.setCoverage_od(String.valueOf(od.getType()));
                        }
                        if (os.getType() >= 0) {
                            bean.setCoverage_degree_os(String.valueOf(j + 1));
                            bean.setCoverage_os(String.valueOf(os.getType()));
                        }
                    }
                    break;
                case 9:
                    for (int j = 0; j < od_item.size(); j++) {
                        TagItem od = od_item.get(j);
                        TagItem os = os_item.get(j);
                        if (od.getType() >= 0) {
                            bean.setFit_type_od(String.valueOf(j + 1));
                            bean.setFit_type_value_od(String.valueOf(od.getType()));
                        }
                        if (os.getType() >= 0) {
                            bean.setFit_type_os(String.valueOf(j + 1));
                            bean.setFit_type_value_os(String.valueOf(os.getType()));
                        }
                    }
                    break;
            }
        }
        return bean;
    }

    /**
     * Returns null for a null or empty text array. Only the label at highlight gets the given type
     * and all others get -1, so a highlight outside 0 to length-1, such as -1, yields a row with
     * nothing selected.
     */
    public List<TagItem> makeTags(String[] tags, int highlight, int type) {
        List<TagItem> tagItems = null;
        if (tags == null || tags.length <= 0) {
            return tagItems;
        }
        tagItems = new ArrayList<>();
        for (int i = 0; i < tags.length; i++) {
            TagItem tagItem = new TagItem();
            tagItem.setText(tags[i]);
            if (i == highlight) {//位置是高亮的item 状态是type。注意！不高亮，状态取-1
                tagItem.setType(type);
            } else {
                tagItem.setType(-1);
            }
            tagItems.add(tagItem);
        }
        return tagItems;
    }

    /**
     * Location is checked only for emptiness; states come from type, matched to labels by index.
     * An empty location gives an all -1 row. Java's split drops trailing empty strings, so "0,,"
     * splits to ["0"] and labels 1 and 2 take the out-of-range branch and become -1, while "0,,2"
     * splits to ["0","","2"] and gives [0,-1,2].
     */
    public List<TagItem> makeTagsFromValues(String[] tags, String location, String type) {
        List<TagItem> tagItems = null;
        if (tags == null || tags.length <= 0) {
            return tagItems;
        }
        tagItems = new ArrayList<>();
        if (TextUtils.isEmpty(location)) {//位置为空，全给-1
            for (int i = 0; i < tags.length; i++) {
                TagItem tagItem = new TagItem();
                tagItem.setText(tags[i]);
                tagItem.setType(-1);
                tagItems.add(tagItem);
            }
        } else {
            String[] locationArray = location.split(",");
            String[] typeArray = type.split(",");
            for (int i = 0; i < tags.length; i++) {
                TagItem tagItem = new TagItem();
                tagItem.setText(tags[i]);
                if (i < typeArray.length) {
                    if (TextUtils.isEmpty(typeArray[i])) {
                        tagItem.setType(-1);
                    } else {
                        tagItem.setType(NumberParser.toInt(typeArray[i]));
                    }
                } else {
                    tagItem.setType(-1);
                }
                tagItems.add(tagItem);
            }
        }
        return tagItems;
    }

    /**
     * The inflater, context and table are kept for later rebuilds and label inflation; eyeNames is
     * reloaded here, and the rebuild then draws the header and rows from whichever detail bean was
     * set last, including one set before init.
     */
    public void init(final Context context, TableLayout tableLayout) {
        inflater = LayoutInflater.from(context);//创建inflater后 就可以 用inflate(,return)方法去绑view了
        this.context = context;
        this.tableLayout = tableLayout;

        eyeNames = context.getResources().getStringArray(R.array.tabs_eye_img);
        rebuildTable();
    }

    /**
     * Called when the page whose table was given to init is torn down: drops that table, its row
     * views, adapters, inflater and context, so the shared builder no longer keeps the screen
     * alive. A builder that a later init has pointed at another table is left as it is. The tag
     * lists stay, so applyToBean reads what it read before.
     */
    public void release(TableLayout tableLayout) {
        // The detail bean and eyeNames also stay, so a later init on a new table redraws from the
        // last detail bean.
        if (this.tableLayout == tableLayout) {
            inflater = null;
            context = null;
            this.tableLayout = null;
            tvAda = null;
            odFlowLayout = null;
            osFlowLayout = null;
            odAdapters.clear();
            osAdapters.clear();
        }
    }

    /**
     * Before init, or after release, the bean is only stored, because rebuildTable draws nothing
     * without a table; the next init decodes it. Passing null makes the next build start with
     * every label unselected.
     */
    public void setDetailBean(OKDetailBean detailBean) {
        this.detailBean = detailBean;
        rebuildTable();
    }



    /**
     * One label: its display text and its state, where -1 is unselected, 0 selected, and 1 to 4
     * selected with the arrow that applyTagStyle draws.
     */
    class TagItem {
        public String getText() {
            return text;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setText(String text) {
            this.text = text;
        }

        private String text;

        public int getType() {
            return type;
        }

        private int type;
    }


}
