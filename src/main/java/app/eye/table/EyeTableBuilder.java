/*
 * Builds and keeps an eye-fitting table. It has a header row with two reset buttons, then one row
 * per name in the tabs_eye_img array, and each row holds an od tag strip and an os tag strip whose
 * labels come from a per-name string array. The state lives in odItems and osItems, one TagItem
 * list per row, which buildRows fills either empty or from an RGPDetail through loadRowItems. Taps
 * go through toggleTag and the header buttons through resetOd and resetOs; each edits those lists
 * and then tells the adapters to redraw. fillDetail writes the lists back into an RGPDetail, and
 * init must run first because it supplies the inflater, context, table and names that refresh and
 * buildRows use.
 */
package app.eye.table;

import com.telrovik.history.R;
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

import com.renvovik.commonlib.view.ViewClickListener;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.renvovik.commonlib.view.flowlayout.TagAdapter;
import com.renvovik.commonlib.view.flowlayout.TagFlowLayout;
import com.veltevik.net.bean.record.rep.RGPDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared through getInstance, so one builder serves whichever table init last received; the
 * private constructor leaves getInstance as the only way to get one.
 */
public class EyeTableBuilder {
    /**
     * Created lazily by getInstance and not reset anywhere in this class.
     */
    private static EyeTableBuilder instance;
    private LayoutInflater inflater;
    private Context context;
    /**
     * container, titleView and osFlow are overwritten for each row in buildRows, so after a build
     * they point at the last row's views; release sets them to null.
     */
    TagFlowLayout container;
    TextView titleView;
    TagFlowLayout osFlow;
    private TableLayout table;
    /**
     * While null, rows are built with nothing selected; setDetail replaces it and rebuilds.
     */
    private RGPDetail detail = null;

    private EyeTableBuilder() {
    }

    // 重置为正常时选中的标签下标
    private int typeIndex(String name, String[] images) {
        // Compares name with the names in order, ignoring case, and stops at the first match. For
        // example, the name equal to images[2] gives 1, images[3] gives 0, and a name matching
        // none gives 1. Callers pass eyeNames as images, so each row name finds its own position.
        if (name.equalsIgnoreCase(images[0])) {
            return 0;
        } else if (name.equalsIgnoreCase(images[1])) {
            return 0;
        } else if (name.equalsIgnoreCase(images[2])) {
            return 1;
        } else if (name.equalsIgnoreCase(images[3])) {
            return 0;
        } else if (name.equalsIgnoreCase(images[4]) || name.equalsIgnoreCase(images[5]) || name.equalsIgnoreCase(images[6]) || name.equalsIgnoreCase(images[7])) {
            return 1;
        } else if (name.equalsIgnoreCase(images[8])) {
            return 0;
        } else if (name.equalsIgnoreCase(images[9])) {
            return 1;
        } else {
            return 1;
        }
    }

    /**
     * Adds one row view per name to table and creates each row's od and os tag lists, adapters and
     * tap listeners; only refresh calls it, after it has added the header row.
     */
    private void buildRows(TableLayout table) {
        // An empty name array builds no rows, and the lists and adapters keep their previous
        // contents.
        if (eyeNames.length <= 0)
            return;
        // Lists are cleared first so that rows are appended in order from index 0, and the index
        // of a row view matches the index of its lists for toggleTag, the resets and fillDetail.
        odItems.clear();
        osItems.clear();
        odAdapters.clear();
        osAdapters.clear();
//        item类型 -1：无，0：正常，1：高，2：低，3：左，4：右，描述中以括号优先
        for (int i = 0; i < eyeNames.length; i++) {
            final String itemName = eyeNames[i];
            // Copied to a final local so the anonymous listeners below capture this row's index
            // rather than the loop variable.
            final int rowIndex = i;
            // Inflated with a null parent; the view joins the table at the end of this iteration.
            View item = inflater.inflate(R.layout.eye_ada_row, null);
            titleView = item.findViewById(R.id.eye_ada);
            container = item.findViewById(R.id.id_laber_od);
            osFlow = item.findViewById(R.id.id_laber_os);
            // The name is prefixed with a red asterisk rendered through Html.fromHtml.
            titleView.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + itemName));

            // Tag labels for this row; eyeNames[4] and eyeNames[5] share one array, and a name
            // with no match gets an empty array.
            final String[] images = imageArrayFor(itemName, eyeNames);
            if (detail == null) {
                // Position -1 matches no tag, so without a detail every tag starts at type -1 on
                // both sides.
                odItems.add(createItems(images, -1, 1));
                osItems.add(createItems(images, -1, 1));
            } else {
                // With a detail, this row's od and os lists are built from the stored fields for
                // this row index.
                loadRowItems(rowIndex, images, detail);
            }


            // Each adapter is built over the list now at odItems[rowIndex]. toggleTag and the
            // resets change that same list object's contents rather than replacing it, then call
            // notifyDataChanged.
            final TagAdapter<TagItem> odAdapter = new TagAdapter<TagItem>(odItems.get(rowIndex)) {
                @Override
                public View getView(FlowLayout parent, int position, TagItem tagItem) {
                    return createTagView(tagItem);
                }
            };
            container.setAdapter(odAdapter);
            odAdapters.add(odAdapter);
            container.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The listener captures this row's labels and adapter so toggleTag can rebuild
                    // the row and redraw only this strip.
                    toggleTag(odItems, position, rowIndex, images, odAdapter);
                    return true;
                }
            });

            // Same wiring for the os strip, with its own list, adapter and listener.
            final TagAdapter<TagItem> osAdapter = new TagAdapter<TagItem>(osItems.get(rowIndex)) {
                @Override
                public View getView(FlowLayout parent, int position, TagItem tagItem) {
                    return createTagView(tagItem);
                }
            };
            osFlow.setAdapter(osAdapter);
            osAdapters.add(osAdapter);
            osFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    toggleTag(osItems, position, rowIndex, images, osAdapter);
                    return true;
                }
            });
            // Rows are appended after the header row that refresh added first.
            table.addView(item);
        }

    }

    /**
     * Appends one od list and one os list for row rowIndex from detail's fields. Row 0 reads
     * per-tag types from comma-separated strings. Rows 1 to 9 each read a 1-based selected
     * position and a type, so one tag gets the type and the rest get -1. A null position field
     * leaves that side with nothing selected.
     */
    private void loadRowItems(int rowIndex, String[] images, RGPDetail detail) {
        switch (rowIndex) {
//        角膜中央画像
            case 0:
//                od
                if (detail.getCentral_value_od() != null) {
                    // buildRows clears the lists and fills them in row order, so the list size
                    // equals rowIndex here; add(rowIndex, x) therefore appends just like add(x) in
                    // the else branch.
                    odItems.add(rowIndex, createItemsFromValues(
                            images,
                            detail.getLevel_central_od(),
                            detail.getCentral_value_od()
                    ));
                } else {
                    odItems.add(createItems(images, -1, 1));
                }
//                os
                if (detail.getCentral_value_os() != null) {
                    osItems.add(rowIndex, createItemsFromValues(
                            images,
                            detail.getLevel_central_os(),
                            detail.getCentral_value_os()
                    ));
                } else {
                    osItems.add(createItems(images, -1, 1));
                }
                break;

//            镜片活动度
            case 1:
//                od
                if (detail.getActivity_od() != null) {
                    // The stored position is 1-based. activity_od "2" with activity_type_od "1"
                    // marks tag 1 with type 1, drawn with an up arrow, and fillDetail writes j + 1
                    // to match this - 1.
                    odItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getActivity_od()) - 1,
                            NumberParser.toInt(detail.getActivity_type_od())
                    ));
                } else {
                    odItems.add(createItems(images, -1, 1));
                }
//                os
                if (detail.getActivity_os() != null) {
                    osItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getActivity_os()) - 1,
                            NumberParser.toInt(detail.getActivity_type_os())
                    ));
                } else {
                    osItems.add(createItems(images, -1, 1));
                }
                break;
//            镜片移动度
            case 2:
//                od
                if (detail.getMove_degree_od() != null) {
                    odItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getMove_degree_od()) - 1,
                            NumberParser.toInt(detail.getMove_od())
                    ));
                } else {
                    odItems.add(createItems(images, -1, 1));
                }
//                os
                if (detail.getMove_degree_os() != null) {
                    osItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getMove_degree_os()) - 1,
                            NumberParser.toInt(detail.getMove_os())
                    ));
                } else {
                    osItems.add(createItems(images, -1, 1));
                }
                break;
//            角膜中央镜片安定度
            case 3:
//                od
                if (detail.getStable_degree_od() != null) {
                    odItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getStable_degree_od()) - 1,
                            NumberParser.toInt(detail.getStability_od())
                    ));
                } else {
                    odItems.add(createItems(images, -1, 1));
                }
//                os
                if (detail.getStable_degree_os() != null) {
                    osItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getStable_degree_os()) - 1,
                            NumberParser.toInt(detail.getStability_os())
                    ));
                } else {
                    osItems.add(createItems(images, -1, 1));
                }
                break;
//            角膜中央荧光图染色
            case 4:
//                od
                if (detail.getFulores_imaging_od() != null) {
                    odItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getFulores_imaging_od()) - 1,
                            NumberParser.toInt(detail.getCentral_fluorescence_imaging_od())
                    ));
                } else {
                    odItems.add(createItems(images, -1, 1));
                }
//                os
                if (detail.getFulores_imaging_os() != null) {
                    osItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getFulores_imaging_os()) - 1,
                            NumberParser.toInt(detail.getCentral_fluorescence_imaging_os())
                    ));
                } else {
                    osItems.add(createItems(images, -1, 1));
                }
                break;
//            角膜辨别染色面
            case 5:
//                od
                if (detail.getDiscri_imaging_od() != null) {
                    odItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getDiscri_imaging_od()) - 1,
                            NumberParser.toInt(detail.getDiscri_imaging_value_od())
                    ));
                } else {
                    odItems.add(createItems(images, -1, 1));
                }
//                os
                if (detail.getDiscri_imaging_os() != null) {
                    osItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getDiscri_imaging_os()) - 1,
                            NumberParser.toInt(detail.getDiscri_imaging_value_os())
                    ));
                } else {
                    osItems.add(createItems(images, -1, 1));
                }
                break;
//            周边弧宽度
            case 6:
//                od
                if (detail.getSide_arc_width_od() != null) {
                    odItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getSide_arc_width_od()) - 1,
                            NumberParser.toInt(detail.getCurve_with_od())
                    ));
                } else {
                    odItems.add(createItems(images, -1, 1));
                }
//                os
                if (detail.getSide_arc_width_os() != null) {
                    osItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getSide_arc_width_os()) - 1,
                            NumberParser.toInt(detail.getCurve_with_os())
                    ));
                } else {
                    osItems.add(createItems(images, -1, 1));
                }
                break;
//            周边弧倾斜度
            case 7:
//                od
                if (detail.getSide_arc_tilted_od() != null) {
                    odItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getSide_arc_tilted_od()) - 1,
                            NumberParser.toInt(detail.getCurve_raise_od())
                    ));
                } else {
                    odItems.add(createItems(images, -1, 1));
                }
//                os
                if (detail.getSide_arc_tilted_os() != null) {
                    osItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getSide_arc_tilted_os()) - 1,
                            NumberParser.toInt(detail.getCurve_raise_os())
                    ));
                } else {
                    osItems.add(createItems(images, -1, 1));
                }
                break;
//            角膜覆盖度
            case 8:
//                od
                if (detail.getCoverage_degree_od() != null) {
                    odItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getCoverage_degree_od()) - 1,
                            NumberParser.toInt(detail.getCoverage_od())
                    ));
                } else {
                    odItems.add(createItems(images, -1, 1));
                }
//                os
                if (detail.getCoverage_degree_os() != null) {
                    osItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getCoverage_degree_os()) - 1,
                            NumberParser.toInt(detail.getCoverage_os())
                    ));
                } else {
                    osItems.add(createItems(images, -1, 1));
                }
                break;
//            配戴适性总评价(包含周边弧描述)
            case 9:
//                od
                if (detail.getFit_type_od() != null) {
                    odItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getFit_type_od()) - 1,
                            NumberParser.toInt(detail.getFit_type_value_od())
                    ));
                } else {
                    odItems.add(createItems(images, -1, 1));
                }
//                os
                if (detail.getFit_type_os() != null) {
                    osItems.add(rowIndex, createItems(
                            images,
                            NumberParser.toInt(detail.getFit_type_os()) - 1,
                            NumberParser.toInt(detail.getFit_type_value_os())
                    ));
                } else {
                    osItems.add(createItems(images, -1, 1));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据类型来作出相应的变化view样式
     */
    private void styleTag(LinearLayout ll, TextView tv, TagItem it) {
        // Types 0 to 4 get the selected background and white text, and 1 to 4 append ↑, ↓, ← or →
        // to the label; -1 and any other value get the plain background and blue text.
        switch (it.getType()) {
            case 0:
                ll.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                tv.setText(it.getLabel());
                tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 1:
                ll.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                tv.setText(it.getLabel() + "↑");
                tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 2:
                ll.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                tv.setText(it.getLabel() + "↓");
                tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 3:
                ll.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                tv.setText(it.getLabel() + "←");
                tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 4:
                ll.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                tv.setText(it.getLabel() + "→");
                tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            default:
                ll.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line));
                tv.setText(it.getLabel());
                tv.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
                break;
        }
    }

    /**
     * Handles a tap on tag position in row rowIndex of dataItems, which is either odItems or
     * osItems, and redraws through that side's adapter.
     */
    private void toggleTag(
            List<List<TagItem>> dataItems,
            int position,
            int rowIndex,
            String[] images,
            TagAdapter<TagItem> adapter) {

        // RecordEventHelper.notifyRefresh is called before the change, as the reset buttons also
        // do.
        RecordEventHelper.notifyRefresh();

        List<TagItem> rowItems = dataItems.get(rowIndex);
        TagItem tim = rowItems.get(position);
        // Row 0 allows several tags at once. Only the tapped tag changes, cycling -1, 0, 1, 2, 3,
        // 4 and back to -1, and any other value goes to 0.
        if (rowIndex == 0) {
            int itemType;
            switch (tim.getType()) {
                case -1:
                    itemType = 0;
                    break;
                case 0:
                    itemType = 1;
                    break;
                case 1:
                    itemType = 2;
                    break;
                case 2:
                    itemType = 3;
                    break;
                case 3:
                    itemType = 4;
                    break;
                case 4:
                    itemType = -1;
                    break;
                default:
                    itemType = 0;
            }
            tim.setType(itemType);
            // Removing and re-adding at the same position puts the same object back and keeps the
            // list's order.
            rowItems.remove(position);
            rowItems.add(position, tim);
        } else {
            // Other rows hold a single selection. The tapped tag goes from 0 to 1, from 1 to 2,
            // and from anything else (-1, or 2 and above) to 0, so a tapped row never returns to
            // having nothing selected.
            int itemType;
            switch (tim.getType()) {
                case 0:
                    itemType = 1;
                    break;
                case 1:
                    itemType = 2;
                    break;
                default:
                    itemType = 0;
            }
            // The row is rebuilt so every other tag is -1; tapping a tag at -1 while tag 0 is at 1
            // leaves only the tapped tag, at 0. Contents are replaced in place, so the list the
            // adapter was built over stays the one in dataItems.
            rowItems.clear();
            rowItems.addAll(createItems(images, position, itemType));
        }
        // Re-inserting the same list at rowIndex leaves the outer list unchanged in size and
        // order.
        dataItems.remove(rowIndex);
        dataItems.add(rowIndex, rowItems);
        adapter.notifyDataChanged();

    }

    /**
     * Inflates a fresh tag view on each call, with a null parent, and styles it from the item's
     * type.
     */
    private View createTagView(TagItem tim) {
        View convertView = inflater.inflate(R.layout.ok_laber, null);
        LinearLayout ll = convertView.findViewById(R.id.ll_laber);
        TextView tv = convertView.findViewById(R.id.tv_laber);
        styleTag(ll, tv, tim);
        return convertView;
    }

    /**
     * Header row whose two buttons reset the od side or the os side to the normal preset; each
     * button signals RecordEventHelper first.
     */
    private View createHeaderRow() {
        View convertHead = inflater.inflate(R.layout.eye_ada_head_row, null);
        TextView odReset = convertHead.findViewById(R.id.tv_od_normal);
        TextView osReset = convertHead.findViewById(R.id.tv_os_normal);
        odReset.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                RecordEventHelper.notifyRefresh();
                resetOd();
            }
        });
        osReset.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                RecordEventHelper.notifyRefresh();
                resetOs();
            }
        });
        return convertHead;
    }


    /**
     * Picks the string resource holding a row's tag labels by comparing name with images in order,
     * ignoring case; callers pass eyeNames as images. When nothing matches, the returned empty
     * array makes createItems return null.
     */
    private String[] imageArrayFor(String name, String[] images) {
        if (name.equalsIgnoreCase(images[0])) {
            return context.getResources().getStringArray(R.array.tabs_eye_img_one);
        } else if (name.equalsIgnoreCase(images[1])) {
            return context.getResources().getStringArray(R.array.tabs_eye_img_two);
        } else if (name.equalsIgnoreCase(images[2])) {
            return context.getResources().getStringArray(R.array.tabs_eye_img_three);
        } else if (name.equalsIgnoreCase(images[3])) {
            return context.getResources().getStringArray(R.array.tabs_eye_img_four);
        } else if (name.equalsIgnoreCase(images[4]) || name.equalsIgnoreCase(images[5])) {
            return context.getResources().getStringArray(R.array.tabs_eye_img_five);
        } else if (name.equalsIgnoreCase(images[6])) {
            return context.getResources().getStringArray(R.array.tabs_eye_img_six);
        } else if (name.equalsIgnoreCase(images[7])) {
            return context.getResources().getStringArray(R.array.tabs_eye_img_sterve);
        } else if (name.equalsIgnoreCase(images[8])) {
            return context.getResources().getStringArray(R.array.tabs_eye_img_eight);
        } else if (name.equalsIgnoreCase(images[9])) {
            return context.getResources().getStringArray(R.array.tabs_eye_img_nine);
        } else {
            return new String[]{};
        }
    }

    /**
     * 将 OS 各项重置为正常
     */
    private void resetOs() {
        // For each row, builds a fresh list where only the tag at typeIndex is normal (type 0) and
        // every other tag is -1. For example, the row named eyeNames[2] ends with only tag 1
        // normal, even in row 0 where several tags could be set.
        for (int j = 0; j < eyeNames.length; j++) {
            String itemName = eyeNames[j];
            String[] images = imageArrayFor(itemName, eyeNames);
            int typeIndex = typeIndex(itemName, eyeNames);
            // Reads osItems at each row index, so buildRows must already have filled one list per
            // row through init.
            List<TagItem> rowItems = osItems.get(j);
            rowItems.clear();
            rowItems.addAll(createItems(images, typeIndex, 0));
            osItems.remove(j);
            osItems.add(j, rowItems);
        }
        // Adapters are notified only after every row has changed; buildRows filled osAdapters in
        // row order.
        for (TagAdapter<TagItem> adapter : osAdapters) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * Does the same as resetOs, but for the od lists and adapters.
     */
    private void resetOd() {
        for (int i = 0; i < eyeNames.length; i++) {
            String itemName = eyeNames[i];
            String[] images = imageArrayFor(itemName, eyeNames);
            int typeIndex = typeIndex(itemName, eyeNames);

            List<TagItem> rowItems = odItems.get(i);
            rowItems.clear();
            rowItems.addAll(createItems(images, typeIndex, 0));
            odItems.remove(i);
            odItems.add(i, rowItems);
        }
        for (TagAdapter<TagItem> adapter : odAdapters) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * Does nothing while no table is set (before init or after release). The header row goes
     * first, then one row per name, rebuilt from detail each time.
     */
    private void refresh() {
        if (table != null) {
            // Existing rows are removed so that repeated refreshes replace the rows instead of
            // stacking them.
            table.removeAllViews();
            table.addView(createHeaderRow());
            buildRows(table);
            return;
        }
    }

    /**
     * Copies the current od and os selections of each row into targetDetail and returns that same
     * object. Row 0 is written as comma-separated level and value strings. Rows 1 to 9 each set a
     * 1-based position and a type for the selected tag, and a side with no tag of type 0 or more
     * leaves its fields as they were.
     */
    public RGPDetail fillDetail(RGPDetail targetDetail) {
//        item类型 -1：无，0：正常，1：高，2：低，3：左，4：右，描述中以括号优先

        for (int i = 0; i < odItems.size(); i++) {
            List<TagItem> od = odItems.get(i);
            List<TagItem> os = osItems.get(i);
            switch (i) {
                case 0:
//                od
                    String level_od = "", value_od = "", level_os = "", value_os = "";
                    for (int j = 0; j < od.size(); j++) {

                        TagItem item = od.get(j);
                        if (item.getType() >= 0) {
                            // Level codes: position 0 is written as "2", position 1 as "1", and
                            // later positions as j + 1.
                            if (j == 0) {
                                level_od += "2";
                            } else if (j == 1) {
                                level_od += "1";
                            } else {
                                level_od += String.valueOf(j + 1);
                            }
                            // The value is the tag's type, and an unselected position adds
                            // nothing, leaving an empty slot between commas.
                            value_od += String.valueOf(item.getType());
                        }
//                os
                        item = os.get(j);
                        if (item.getType() >= 0) {
                            if (j == 0) {
                                level_os += "2";
                            } else if (j == 1) {
                                level_os += "1";
                            } else {
                                level_os += String.valueOf(j + 1);
                            }
                            value_os += String.valueOf(item.getType());
                        }

                        // A comma follows every position except the last, so the slots stay
                        // aligned. od types [-1, 0, 3] give level ",1,3" and value ",0,3", which
                        // createItemsFromValues splits back to -1, 0 and 3 by position.
                        if (j < od.size() - 1) {
                            level_od += ",";
                            value_od += ",";
                            level_os += ",";
                            value_os += ",";
                        }
                        // The setters run on every pass, so the strings built by the last position
                        // are what remain; for an empty row they never run.
                        targetDetail.setLevel_central_od(level_od);
                        targetDetail.setCentral_value_od(value_od);
                        targetDetail.setLevel_central_os(level_os);
                        targetDetail.setCentral_value_os(value_os);
                    }
                    break;
                case 1:
                    // If more than one tag has a type of 0 or more, the last one wins, because
                    // later positions overwrite the fields; rows 2 to 9 below follow the same
                    // rule.
                    for (int j = 0; j < od.size(); j++) {
                        TagItem item = od.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setActivity_od(String.valueOf(j + 1));
                            targetDetail.setActivity_type_od(String.valueOf(item.getType()));
                        }
                        item = os.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setActivity_os(String.valueOf(j + 1));
                            targetDetail.setActivity_type_os(String.valueOf(item.getType()));
                        }
                    }
                    break;
                case 2:
                    for (int j = 0; j < od.size(); j++) {
                        TagItem item = od.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setMove_degree_od(String.valueOf(j + 1));
                            targetDetail.setMove_od(String.valueOf(item.getType()));
                        }
                        item = os.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setMove_degree_os(String.valueOf(j + 1));
                            targetDetail.setMove_os(String.valueOf(item.getType()));
                        }
                    }
                    break;
                case 3:
                    for (int j = 0; j < od.size(); j++) {
                        TagItem item = od.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setStable_degree_od(String.valueOf(j + 1));
                            targetDetail.setStability_od(String.valueOf(item.getType()));
                        }
                        item = os.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setStable_degree_os(String.valueOf(j + 1));
                            targetDetail.setStability_os(String.valueOf(item.getType()));
                        }
                    }
                    break;
                case 4:
                    for (int j = 0; j < od.size(); j++) {
                        TagItem item = od.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setFulores_imaging_od(String.valueOf(j + 1));
                            targetDetail.setCentral_fluorescence_imaging_od(String.valueOf(item.getType()));
                        }
                        item = os.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setFulores_imaging_os(String.valueOf(j + 1));
                            targetDetail.setCentral_fluorescence_imaging_os(String.valueOf(item.getType()));
                        }
                    }
                    break;
                case 5:
                    for (int j = 0; j < od.size(); j++) {
                        TagItem item = od.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setDiscri_imaging_od(String.valueOf(j + 1));
                            targetDetail.setDiscri_imaging_value_od(String.valueOf(item.getType()));
                        }
                        item = os.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setDiscri_imaging_os(String.valueOf(j + 1));
                            targetDetail.setDiscri_imaging_value_os(String.valueOf(item.getType()));
                        }
                    }
                    break;
                case 6:
                    for (int j = 0; j < od.size(); j++) {
                        TagItem item = od.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setSide_arc_width_od(String.valueOf(j + 1));
                            targetDetail.setCurve_with_od(String.valueOf(item.getType()));
                        }
                        item = os.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setSide_arc_width_os(String.valueOf(j + 1));
                            targetDetail.setCurve_with_os(String.valueOf(item.getType()));
                        }
                    }
                    break;
                case 7:
                    for (int j = 0; j < od.size(); j++) {
                        TagItem item = od.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setSide_arc_tilted_od(String.valueOf(j + 1));
                            targetDetail.setCurve_raise_od(String.valueOf(item.getType()));
                        }
                        item = os.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setSide_arc_tilted_os(String.valueOf(j + 1));
                            targetDetail.setCurve_raise_os(String.valueOf(item.getType()));
                        }
                    }
                    break;
                case 8:
                    for (int j = 0; j < od.size(); j++) {
                        TagItem item = od.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setCoverage_degree_od(String.valueOf(j + 1));
                            targetDetail.setCoverage_od(String.valueOf(item.getType()));
                        }
                        item = os.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setCoverage_degree_os(String.valueOf(j + 1));
                            targetDetail.setCoverage_os(String.valueOf(item.getType()));
                        }
                    }
                    break;
                case 9:
                    for (int j = 0; j < od.size(); j++) {
                        TagItem item = od.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setFit_type_od(String.valueOf(j + 1));
                            targetDetail.setFit_type_value_od(String.valueOf(item.getType()));
                        }
                        item = os.get(j);
                        if (item.getType() >= 0) {
                            targetDetail.setFit_type_os(String.valueOf(j + 1));
                            targetDetail.setFit_type_value_os(String.valueOf(item.getType()));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return targetDetail;
    }

    /**
     * Builds one TagItem per label in order, giving type to the tag at position and -1 to the
     * rest, so a position of -1 or one beyond the array selects none. Three labels with position 1
     * and type 2 give types -1, 2, -1. Returns null for a null or empty label array.
     */
    public List<TagItem> createItems(String[] images, int position, int type) {
        if (images != null && images.length > 0) {
            List<TagItem> items = new ArrayList<>();
            for (int k = 0; k < images.length; k++) {
                TagItem item = new TagItem();
                item.setLabel(images[k]);
                if (k == position) {
                    item.setType(type);
                } else {
                    item.setType(-1);
                }
                items.add(item);
            }
            return items;
        }
        return null;
    }

    /**
     * Builds one TagItem per label and takes each tag's type from the same position in the
     * comma-separated values. An empty keys string makes every tag -1; otherwise keys is only
     * checked for being non-empty. A position with no value, or with an empty one, gets -1, and a
     * null or empty label array returns null.
     */
    public List<TagItem> createItemsFromValues(String[] images, String keys, String values) {
        if (images != null && images.length > 0) {
            List<TagItem> items = new ArrayList<>();
            if (!TextUtils.isEmpty(keys)) {
                String[] hs = keys.split(",");
                // String.split drops trailing empty strings, so values "0,," yields a single
                // element and the last two tags get -1 through the length check.
                String[] vs = values.split(",");
                for (int i = 0; i < images.length; i++) {
                    TagItem item = new TagItem();
                    item.setLabel(images[i]);
                    if (i < vs.length && !TextUtils.isEmpty(vs[i])) {
                        item.setType(NumberParser.toInt(vs[i]));
                    } else {
                        item.setType(-1);
                    }
                    items.add(item);
                }
            } else {
                for (int i = 0; i < images.length; i++) {
                    TagItem item = new TagItem();
                    item.setLabel(images[i]);
                    item.setType(-1);
                    items.add(item);
                }
            }
            return items;
        }
        return null;
    }

    /**
     * Creates the shared builder on the first call and returns that same one afterwards.
     */
    public static EyeTableBuilder getInstance() {
        if (instance == null) {
            synchronized (EyeLightForm.class) {
                instance = new EyeTableBuilder();
            }
        }
        return instance;
    }

    /**
     * One tag, made of its label from the row's string array and its type: -1 when unselected, or
     * 0 to 4 as drawn by styleTag. It is a non-static inner class, so each item holds a reference
     * to the builder.
     */
    class TagItem {

        private String label;

        private int type;

        public String getLabel() {
            return label;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getType() {
            return type;
        }

    }

    /**
     * One inner list per row, in eyeNames order; each inner list holds one TagItem per label of
     * that row.
     */
    private List<List<TagItem>> odItems = new ArrayList<>();
    private List<List<TagItem>> osItems = new ArrayList<>();
    /**
     * One adapter per row for each side, added in row order. The resets use them to trigger
     * redraws, and buildRows and release clear them.
     */
    private List<TagAdapter> odAdapters = new ArrayList<>();
    private List<TagAdapter> osAdapters = new ArrayList<>();
    /**
     * Row names loaded by init; null until init runs.
     */
    private String[] eyeNames = null;

    /**
     * Must be called before the table shows anything. It sets the inflater, context and target
     * table, loads the row names, then builds the header and rows from any detail already set.
     */
    public void init(Context context, TableLayout table) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.table = table;
        eyeNames = context.getResources().getStringArray(R.array.tabs_eye_img);
        refresh();
    }

    /**
     * Called when the page whose table was given to init is torn down: drops that table, its row
     * views, adapters, inflater and context, so the shared builder no longer keeps the screen
     * alive. A builder that a later init has pointed at another table is left as it is. The tag
     * lists stay, so fillDetail reads what it read before.
     */
    public void release(TableLayout table) {
        if (this.table == table) {
            inflater = null;
            context = null;
            this.table = null;
            container = null;
            titleView = null;
            osFlow = null;
            odAdapters.clear();
            osAdapters.clear();
        }
    }

    /**
     * Stores the detail and rebuilds. Before init, or after release, the rebuild is skipped and
     * the stored detail is used at the next init.
     */
    public void setDetail(RGPDetail detail) {
        this.detail = detail;
        refresh();
    }
}
