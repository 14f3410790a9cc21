/*
 * Builds a table of tap-to-select labels from resource strings and reads the choices back into one
 * of two detail beans. Each row has one title and two label groups, od and os, and each group
 * holds one label per item string. init loads the titles and item texts and stores the table,
 * context and form type, and setData stores the beans; both rebuild the table through refresh
 * whenever a table is set. Each row starts with the label whose index a bean value parses to, and
 * a tap moves the selection within that row and group. The states live in odLabels and osLabels,
 * which the adapters draw and collectOk or collectRgp turn back into index strings on one shared
 * instance.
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

import com.renvovik.commonlib.view.OnSingleClickListener;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.renvovik.commonlib.view.flowlayout.TagAdapter;
import com.renvovik.commonlib.view.flowlayout.TagFlowLayout;
import com.telrovik.history.R;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.RGPDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one form's state across calls: tabs and items come from init, the beans from setData, and
 * the label lists from each build and each tap. refresh needs both inflater and table, so a build
 * only happens after init and before release.
 */
public class EyeLightForm {

    /**
     * One shared instance. Its table, type, data and label lists are whatever the last init and
     * setData calls left, until release drops the table and its views.
     */
    private static EyeLightForm instance;

    /**
     * Overwritten for each row in buildTable, so after a build these refer to the flows of the
     * last row; each row's tap listeners use their own captured adapter instead of these fields.
     */
    TagFlowLayout odFlow;
    TagFlowLayout osFlow;
    /**
     * One list per table row, in row order; each inner list holds one LabelItem per entry of
     * items, so odLabels.get(i).get(j) is label j of row i in the od group. These lists outlive
     * release and are what collectOk and collectRgp read.
     */
    private List<List<LabelItem>> odLabels = new ArrayList<>();
    private List<List<LabelItem>> osLabels = new ArrayList<>();
    /**
     * The adapters of the current build. The header reset buttons notify all of them together.
     */
    private List<TagAdapter> odAdapters = new ArrayList<>();
    private List<TagAdapter> osAdapters = new ArrayList<>();

    /**
     * Row titles from R.array.tabs_eye_light; their count sets the number of rows and the bound of
     * both reset loops.
     */
    private String[] tabs = null;
    /**
     * Label texts from R.array.tabs_eye_light_item, shared by every row and both groups; a label's
     * position in this array is the value read from and written to the beans.
     */
    private String[] items = null;
    /**
     * Set by init and cleared by release; refresh builds rows only while it is non-null.
     */
    private TableLayout table;
    private LayoutInflater inflater;
    TextView titleView;
    /**
     * Compared with "type_rgp": that value picks the RGPDetail bean and plain titles, any other
     * value picks the OKDetailBean and starred titles. It must be non-null once a build runs,
     * since equals is called on it.
     */
    private String type;
    /**
     * Stored by setData; release keeps both beans, so the next init builds from them again.
     */
    private OKDetailBean okDetail;
    private RGPDetail rgpDetail;

    /**
     * Used by styleLabel to load drawables and colours; release compares it by identity to decide
     * whether to drop the views.
     */
    private Context context;

    /**
     * Private, so getInstance is the way to obtain the form.
     */
    private EyeLightForm() {
    }

    /**
     * One label of a row: its text from items and a state, where 0 draws it plain and 1 or 2 draw
     * it selected.
     */
    class LabelItem {

        private String text;
        /**
         * Set in this class only through buildLabels, which gives it either 0 or the state passed
         * in.
         */
        private int state;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * screen shares one form and whatever state an earlier screen left in it.
     */
    public static EyeLightForm getInstance() {
        if (null == instance) {
            synchronized (EyeLightForm.class) {
                instance = new EyeLightForm();
            }
        }
        return instance;
    }

    /**
     * Rebuilds the header and all rows from the current tabs, items, type and data. It does
     * nothing while no table is set, so setData before init or after release only stores the beans.
     */
    private void refresh() {
        // Clearing first keeps rows from piling up across repeated init and setData calls; the
        // header is added before the rows so it sits first in the table.
        if (null != table) {
            table.removeAllViews();
            table.addView(createHeadRow());
            buildTable(table);
        }
    }

    /**
     * Stores what buildTable needs and builds at once. If setData ran earlier, its beans give the
     * initial selections here: setData(rgp, null) followed by init(ctx, table, "type_rgp") builds
     * rows preselected from rgp.
     */
    public void init(Context context, TableLayout table, String type) {
        this.inflater = LayoutInflater.from(context);
        this.tabs = context.getResources().getStringArray(R.array.tabs_eye_light);
        this.items = context.getResources().getStringArray(R.array.tabs_eye_light_item);
        this.context = context;
        this.table = table;
        this.type = type;
        refresh();
    }

    /**
     * Called when the screen whose activity was given to init ends: drops the table, its views,
     * adapters and that context, so the shared form no longer keeps the screen alive. A form that
     * a later init has pointed at another activity is left as it is. The label lists stay, so
     * collectOk and collectRgp read what they read before.
     */
    public void release(Context context) {
        // Identity check: an earlier screen ending after a newer screen's init must not wipe the
        // newer screen's table.
        if (this.context == context) {
            this.inflater = null;
            this.context = null;
            this.table = null;
            titleView = null;
            odFlow = null;
            osFlow = null;
            // With the adapters cleared, a later reset notifies none of them, while the label
            // lists keep their states.
            odAdapters.clear();
            osAdapters.clear();
        }
    }

    /**
     * Either bean may be null; only the bean that type selects is used in a build, and if that one
     * is null every row starts with no label selected.
     */
    public void setData(RGPDetail rgpDetail, OKDetailBean okDetail) {
        this.rgpDetail = rgpDetail;
        this.okDetail = okDetail;
        refresh();
    }

    /**
     * For each title in tabs, inflates a row, fills its od and os label lists, gives each group
     * one adapter and one tap listener, and appends the row to the table. The label and adapter
     * lists are rebuilt from empty, so row i's entries end up at index i in all four lists.
     */
    private void buildTable(final TableLayout table) {

        // With no titles there are no rows, and the old label lists and adapters stay as they
        // were, since the clears below are not reached.
        if (tabs.length <= 0) {
            return;
        }

        // Cleared here so the indexed adds in fillRgpRow and fillOkRow land at the end: when row 3
        // is filled, each list holds exactly 3 entries.
        odLabels.clear();
        osLabels.clear();
        odAdapters.clear();
        osAdapters.clear();

        for (int i = 0; i < tabs.length; i++) {
            String text = tabs[i];
            // Inflated with no parent; the table becomes its parent when the row is added at the
            // end of the loop.
            View view = inflater.inflate(R.layout.eye_ada_row, null);
            titleView = (TextView) view.findViewById(R.id.eye_ada);
            odFlow = (TagFlowLayout) view.findViewById(R.id.id_laber_od);
            osFlow = (TagFlowLayout) view.findViewById(R.id.id_laber_os);

            if (this.type.equals("type_rgp")) {
                titleView.setText(text);
            } else {
                // Html.fromHtml turns the font tag into a coloured star before the title; the rgp
                // branch shows the title alone.
                titleView.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + text));
            }
            if (this.type.equals("type_rgp")) {

                // Without a bean each row starts unselected: position -1 matches no index in
                // buildLabels, so every label gets state 0 and the passed state 1 is not used.
                if (null != rgpDetail) {
                    fillRgpRow(i, items, rgpDetail);
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                    osLabels.add(buildLabels(items, -1, 1));
                }

            } else {

                // Same choice as the rgp branch, driven by okDetail instead.
                if (null != okDetail) {
                    fillOkRow(i, items, okDetail);
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                    osLabels.add(buildLabels(items, -1, 1));
                }
            }

            // Copied into finals so the anonymous listeners keep this row's index and the item
            // array after the loop moves on.
            final int index = i;
            final String[] labels = items;

            // Built on this row's list object; toggleLabel and the reset methods refill that same
            // object in place before calling notifyDataChanged on this adapter.
            final TagAdapter odAdapter = new TagAdapter<LabelItem>(odLabels.get(i)) {
                @Override
                public View getView(FlowLayout parent, int position, LabelItem item) {
                    return createLabelView(item);
                }
            };

            odFlow.setAdapter(odAdapter);
            // Kept in row order so the od reset button can notify every row.
            odAdapters.add(odAdapter);
            odFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Only this row's od list changes; a tap never touches the os group or other
                    // rows.
                    toggleLabel(odLabels, position, index, labels, odAdapter);
                    return true;
                }
            });

            // Same setup for the os group, with its own list, adapter and listener for this row.
            final TagAdapter osAdapter = new TagAdapter<LabelItem>(osLabels.get(i)) {
                @Override
                public View getView(FlowLayout parent, int position, LabelItem item) {
                    return createLabelView(item);
                }
            };

            osFlow.setAdapter(osAdapter);
            osAdapters.add(osAdapter);
            osFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    toggleLabel(osLabels, position, index, labels, osAdapter);
                    return true;
                }
            });
            // Rows follow the header that refresh added, so table child i + 1 is row i.
            table.addView(view);
        }
    }

    /**
     * Sets one row's starting selection from the bean: the row's od and os strings go through
     * NumberParser.toInt, and the label at that index starts selected with state 1, while a null
     * string leaves the row unselected. The cases cover rows 0 to 9 and map rows to bean fields
     * purely by position, so row 0 is filled from the epithelial edema fields, row 1 from the
     * micro capsule fields and so on.
     */
    private void fillRgpRow(int row, String[] items, RGPDetail rgpDetail) {

        switch (row) {
            case 0:
                if (null != rgpDetail.getEpithelial_edema_od()) {
                    // add(row, ...) inserts at index row, which equals the list's current size
                    // because buildTable cleared it and fills rows in order, so it acts as an
                    // append. Example: a stored "2" with four items gives states [0, 0, 1, 0]; a
                    // parsed index outside 0 to 3 selects nothing.
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getEpithelial_edema_od()),
                            1));
                } else {
                    // A plain append, landing at the same index the indexed add above would use.
                    odLabels.add(buildLabels(items, -1, 1));
                }

                if (null != rgpDetail.getEpithelial_edema_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getEpithelial_edema_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 1:
                if (null != rgpDetail.getMicro_capsule_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getMicro_capsule_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != rgpDetail.getMicro_capsule_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getMicro_capsule_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 2:
                if (null != rgpDetail.getDyed_cornea_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getDyed_cornea_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != rgpDetail.getDyed_cornea_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getDyed_cornea_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 3:
                if (null != rgpDetail.getThree_nine_cornea_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getThree_nine_cornea_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != rgpDetail.getThree_nine_cornea_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getThree_nine_cornea_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 4:
                if (null != rgpDetail.getCorneal_stroma_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getCorneal_stroma_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != rgpDetail.getCorneal_stroma_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getCorneal_stroma_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 5:
                if (null != rgpDetail.getCorneal_neovascularization_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getCorneal_neovascularization_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != rgpDetail.getCorneal_neovascularization_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getCorneal_neovascularization_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 6:
                if (null != rgpDetail.getCorneal_hyperemia_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getCorneal_hyperemia_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != rgpDetail.getCorneal_hyperemia_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getCorneal_hyperemia_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 7:
                if (null != rgpDetail.getBulbar_conjunctiva_hyperremia_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getBulbar_conjunctiva_hyperremia_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != rgpDetail.getBulbar_conjunctiva_hyperremia_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getBulbar_conjunctiva_hyperremia_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 8:
                if (null != rgpDetail.getBulbar_conjunctival_edema_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getBulbar_conjunctival_edema_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != rgpDetail.getBulbar_conjunctival_edema_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getBulbar_conjunctival_edema_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 9:
                if (null != rgpDetail.getConjunctival_anomaly_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getConjunctival_anomaly_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != rgpDetail.getConjunctival_anomaly_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(rgpDetail.getConjunctival_anomaly_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
        }
    }

    /**
     * Same as fillRgpRow for an OKDetailBean: the same ten rows in the same order, the same parse
     * of each stored string into a label index and the same unselected row when a string is null.
     */
    private void fillOkRow(int row, String[] items, OKDetailBean okDetail) {
        switch (row) {
            case 0:
                if (null != okDetail.getEpithelial_edema_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getEpithelial_edema_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }

                if (null != okDetail.getEpithelial_edema_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getEpithelial_edema_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 1:
                if (null != okDetail.getMicro_capsule_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getMicro_capsule_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != okDetail.getMicro_capsule_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getMicro_capsule_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 2:
                if (null != okDetail.getDyed_cornea_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getDyed_cornea_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != okDetail.getDyed_cornea_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getDyed_cornea_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 3:
                if (null != okDetail.getThree_nine_cornea_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getThree_nine_cornea_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != okDetail.getThree_nine_cornea_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getThree_nine_cornea_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 4:
                if (null != okDetail.getCorneal_stroma_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getCorneal_stroma_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != okDetail.getCorneal_stroma_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getCorneal_stroma_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 5:
                if (null != okDetail.getCorneal_neovascularization_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getCorneal_neovascularization_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != okDetail.getCorneal_neovascularization_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getCorneal_neovascularization_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 6:
                if (null != okDetail.getCorneal_hyperemia_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getCorneal_hyperemia_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != okDetail.getCorneal_hyperemia_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getCorneal_hyperemia_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 7:
                if (null != okDetail.getBulbar_conjunctiva_hyperremia_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getBulbar_conjunctiva_hyperremia_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != okDetail.getBulbar_conjunctiva_hyperremia_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getBulbar_conjunctiva_hyperremia_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            case 8:
                if (null != okDetail.getBulbar_conjunctival_edema_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getBulbar_conjunctival_edema_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != okDetail.getBulbar_conjunctival_edema_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getBulbar_conjunctival_edema_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
            // Row 9 is the last row a bean value can preselect.
            case 9:
                if (null != okDetail.getConjunctival_anomaly_od()) {
                    odLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getConjunctival_anomaly_od()),
                            1));
                } else {
                    odLabels.add(buildLabels(items, -1, 1));
                }
                if (null != okDetail.getConjunctival_anomaly_os()) {
                    osLabels.add(row, buildLabels(items, NumberParser.toInt(okDetail.getConjunctival_anomaly_os()),
                            1));
                } else {
                    osLabels.add(buildLabels(items, -1, 1));
                }
                break;
        }
    }

    /**
     * Handles a tap on label position in row index of one group. A label in state 0 or 1 becomes
     * the only selected label of the row, with state 1, so tapping the selected label keeps it and
     * tapping another moves the selection; any other state clears the row, because buildLabels
     * then gives every label 0. Example: states [0, 1, 0] and a tap on position 2 give [0, 0, 1].
     */
    private void toggleLabel(List<List<LabelItem>> labels, int position, int index, String[] items,
                             TagAdapter adapter) {
        // Runs before the row changes, on every tap, including taps that leave the selection as it
        // was.
        RecordEventHelper.notifyRefresh();
        List<LabelItem> temp = labels.get(index);
        int state = temp.get(position).getState();
        if (state == 0 || state == 1) {
            state = 1;
        } else {
            state = 0;
        }
        // The row list is cleared and refilled in place, not replaced, keeping the object this
        // row's adapter was built with.
        temp.clear();
        temp.addAll(buildLabels(items, position, state));

        labels.remove(index);
        labels.add(index, temp);
        // Only the tapped row's adapter is notified; other rows are untouched.
        adapter.notifyDataChanged();
    }

    /**
     * Makes a fresh list with one label per string, in the same order. A null or empty array gives
     * null, and a position outside 0 to length - 1, such as -1, leaves every label at 0. Example:
     * three strings, position 1 and state 1 give states [0, 1, 0].
     */
    public List<LabelItem> buildLabels(String[] labels, int position, int state) {

        // toggleLabel and the reset methods pass the result to addAll, which needs a non-null
        // list, so items must hold at least one entry when they run.
        if (null == labels || labels.length <= 0) {
            return null;
        }

        // only the label at position gets the given state, all others get 0
        List<LabelItem> temp = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            String text = labels[i];
            LabelItem item = new LabelItem();
            item.setText(text);
            if (i == position) {
                item.setState(state);
            } else {
                item.setState(0);
            }
            temp.add(item);
        }
        return temp;
    }

    /**
     * Inflates the header row and wires its two buttons: one puts every od row back to its first
     * label, the other every os row.
     */
    private View createHeadRow() {
        View view = inflater.inflate(R.layout.eye_ada_head_row, null);
        TextView tvOdNormal = (TextView) view.findViewById(R.id.tv_od_normal);
        tvOdNormal.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Runs before the reset, as toggleLabel does before a tap.
                RecordEventHelper.notifyRefresh();
                resetOdLabels();
            }
        });
        TextView tvOsNormal = (TextView) view.findViewById(R.id.tv_os_normal);
        tvOsNormal.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                RecordEventHelper.notifyRefresh();
                resetOsLabels();
            }
        });
        return view;
    }

    /**
     * Makes label 0 the only selected label, with state 1, in every os row, then notifies every os
     * adapter. Example: with four items each os row becomes [1, 0, 0, 0]. It reads osLabels at
     * every index below tabs.length, so it needs a build that filled one list per title.
     */
    private void resetOsLabels() {
        for (int i = 0; i < tabs.length; i++) {
            List<LabelItem> temp = osLabels.get(i);
            // Refilled in place for the same reason as in toggleLabel: the row's adapter was built
            // with this object.
            temp.clear();
            temp.addAll(buildLabels(items, 0, 1));
            osLabels.remove(i);
            osLabels.add(i, temp);
        }
        // After release osAdapters is empty, so the lists change but nothing is notified.
        for (TagAdapter osAdapter : osAdapters) {
            osAdapter.notifyDataChanged();
        }
    }

    /**
     * Same reset as resetOsLabels, applied to the od group and its adapters.
     */
    private void resetOdLabels() {
        for (int i = 0; i < tabs.length; i++) {
            List<LabelItem> temp = odLabels.get(i);
            temp.clear();
            temp.addAll(buildLabels(items, 0, 1));
            odLabels.remove(i);
            odLabels.add(i, temp);
        }

        for (TagAdapter odAdapter : odAdapters) {
            odAdapter.notifyDataChanged();
        }
    }

    /**
     * Inflates a new view each time the adapter asks for a label, styled from the item's current
     * state; it needs the inflater and context that init set.
     */
    private View createLabelView(LabelItem tv) {
        View view = inflater.inflate(R.layout.rgp_light_laber, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_laber);
        TextView t = (TextView) view.findViewById(R.id.tv_laber);
        styleLabel(ll, t, tv);
        return view;
    }

    // state 0: plain label, states 1 and 2: highlighted label
    private void styleLabel(LinearLayout ll, TextView tv, LabelItem item) {
        // A state other than 0, 1 or 2 matches no case, so the view keeps what the layout gives it
        // and its text is not set.
        switch (item.getState()) {
            case 0:
                // ContextCompat.getDrawable and getColor read the stored context, so styling only
                // works between init and release.
                ll.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_laber_line));
                tv.setText(item.getText());
                tv.setTextColor(ContextCompat.getColor(this.context, R.color.text_blue));
                break;
            case 1:
            case 2:
                ll.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_laber_line_selected));
                tv.setText(item.getText());
                tv.setTextColor(ContextCompat.getColor(this.context, R.color.white));
                break;
        }
    }

    /**
     * Writes the selections of the first ten rows into the given bean and returns that same bean.
     * For each row, j is a label's position in items, and its decimal string goes into the
     * matching od or os field when that label's state is above 0. A row with no selected label
     * leaves its field as it was, so values from setData or an earlier collect remain. Example: od
     * states [0, 0, 1, 0] in row 2 call setDyed_cornea_od("2").
     */
    public OKDetailBean collectOk(OKDetailBean okDetail) {

        // The row count comes from odLabels, and osLabels is read at the same index; each build
        // adds one list to each group per row, so their sizes match.
        for (int i = 0; i < odLabels.size(); i++) {
            List<LabelItem> od = odLabels.get(i);
            List<LabelItem> os = osLabels.get(i);
            switch (i) {
                case 0:
                    // od.size() bounds both groups, which works because both lists come from the
                    // same items array. If several labels were above 0, the highest position would
                    // win, since later writes overwrite earlier ones.
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            okDetail.setEpithelial_edema_od(String.valueOf(j));//e.g. 0, 1, 2, ...
                        }

                        if (os.get(j).getState() > 0) {
                            okDetail.setEpithelial_edema_os(String.valueOf(j));
                        }
                    }
                    break;
                case 1:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            okDetail.setMicro_capsule_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            okDetail.setMicro_capsule_os(String.valueOf(j));
                        }
                    }
                    break;
                case 2:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            okDetail.setDyed_cornea_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            okDetail.setDyed_cornea_os(String.valueOf(j));
                        }
                    }
                    break;
                case 3:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            okDetail.setThree_nine_cornea_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            okDetail.setThree_nine_cornea_os(String.valueOf(j));
                        }
                    }
                    break;
                case 4:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            okDetail.setCorneal_stroma_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            okDetail.setCorneal_stroma_os(String.valueOf(j));
                        }
                    }
                    break;
                case 5:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            okDetail.setCorneal_neovascularization_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            okDetail.setCorneal_neovascularization_os(String.valueOf(j));
                        }
                    }
                    break;
                case 6:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            okDetail.setCorneal_hyperemia_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            okDetail.setCorneal_hyperemia_os(String.valueOf(j));
                        }
                    }
                    break;
                case 7:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            okDetail.setBulbar_conjunctiva_hyperremia_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            okDetail.setBulbar_conjunctiva_hyperremia_os(String.valueOf(j));
                        }
                    }
                    break;
                case 8:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            okDetail.setBulbar_conjunctival_edema_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            okDetail.setBulbar_conjunctival_edema_os(String.valueOf(j));
                        }
                    }
                    break;
                case 9:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            okDetail.setConjunctival_anomaly_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            okDetail.setConjunctival_anomaly_os(String.valueOf(j));
                        }
                    }
                    break;
            }

        }
        return okDetail;
    }

    /**
     * Same read-back as collectOk, written into an RGPDetail, with rows mapped to the same fields
     * that fillRgpRow reads, so a selection made from a bean value is written back to that same
     * field.
     */
    public RGPDetail collectRgp(RGPDetail rgpDetail) {

        // Each row writes only its own two fields, so rows are independent of one another here.
        for (int i = 0; i < odLabels.size(); i++) {
            List<LabelItem> od = odLabels.get(i);
            List<LabelItem> os = osLabels.get(i);
            switch (i) {
                case 0:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            rgpDetail.setEpithelial_edema_od(String.valueOf(j));
                        }

                        if (os.get(j).getState() > 0) {
                            rgpDetail.setEpithelial_edema_os(String.valueOf(j));
                        }
                    }
                    break;
                case 1:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            rgpDetail.setMicro_capsule_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            rgpDetail.setMicro_capsule_os(String.valueOf(j));
                        }
                    }
                    break;
                case 2:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            rgpDetail.setDyed_cornea_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            rgpDetail.setDyed_cornea_os(String.valueOf(j));
                        }
                    }
                    break;
                case 3:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            rgpDetail.setThree_nine_cornea_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            rgpDetail.setThree_nine_cornea_os(String.valueOf(j));
                        }
                    }
                    break;
                case 4:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            rgpDetail.setCorneal_stroma_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            rgpDetail.setCorneal_stroma_os(String.valueOf(j));
                        }
                    }
                    break;
                case 5:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            rgpDetail.setCorneal_neovascularization_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            rgpDetail.setCorneal_neovascularization_os(String.valueOf(j));
                        }
                    }
                    break;
                case 6:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            rgpDetail.setCorneal_hyperemia_od(String.valueOf(j));//e.g. 0, 1, 2, ...
                        }
                        if (os.get(j).getState() > 0) {
                            rgpDetail.setCorneal_hyperemia_os(String.valueOf(j));
                        }
                    }
                    break;
                case 7:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            rgpDetail.setBulbar_conjunctiva_hyperremia_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            rgpDetail.setBulbar_conjunctiva_hyperremia_os(String.valueOf(j));
                        }
                    }
                    break;
                case 8:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            rgpDetail.setBulbar_conjunctival_edema_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            rgpDetail.setBulbar_conjunctival_edema_os(String.valueOf(j));
                        }
                    }
                    break;
                case 9:
                    for (int j = 0; j < od.size(); j++) {
                        if (od.get(j).getState() > 0) {
                            rgpDetail.setConjunctival_anomaly_od(String.valueOf(j));
                        }
                        if (os.get(j).getState() > 0) {
                            rgpDetail.setConjunctival_anomaly_os(String.valueOf(j));
                        }
                    }
                    break;
            }

        }
        return rgpDetail;
    }
}
