/*
 * Drives a three-level picker on an ExpandableListView. Each outer group is a ClassItemBean, and
 * each of its children is drawn as its own nested ExpandableListView. That nested list's
 * SubClassAdapter treats the one child as its sole group and the child's own child list as the
 * third level. Picks reach OnChildSelectListener with the outer group, the outer child and the
 * nested child index. selectedGroup only drives the arrow on group rows, and the owner must keep
 * it set, as ThreeSelectDialog does on expand and collapse.
 */
package com.cyrevio.ambulatory.view.expand;

import com.cyrevio.app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.net.bean.ClassItemBean;

import java.util.ArrayList;

public class ClassExpandAdapter extends BaseExpandableListAdapter {

    private ArrayList<ClassItemBean> groups;
    private Context context;
    private OnChildSelectListener listener;
    /**
     * -1 means no group is marked; any value matching no position leaves every arrow pointing
     * down.
     */
    private int selectedGroup = -1;

    public interface OnChildSelectListener {
        /**
         * selectChildIndex is the third-level index, or -1 when the chosen second-level item has a
         * null child list.
         */
        void onChildSelected(int groupPosition, int childPosition, int selectChildIndex);
    }

    public ClassExpandAdapter(Context context, ArrayList<ClassItemBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * A nested list starts one dp_50 row tall, the height of its single group row; dividers and
     * the default indicator are removed so the rows' own arrows show state.
     */
    public ExpandableListView createExpandableListView() {
        ExpandableListView expandableListView = new ExpandableListView(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_50));
        expandableListView.setLayoutParams(params);
        expandableListView.setDividerHeight(0);
        expandableListView.setChildDivider(null);
        expandableListView.setGroupIndicator(null);
        return expandableListView;
    }

    public void setSelectedGroup(int selectedGroup) {
        this.selectedGroup = selectedGroup;
    }

    public void setListener(OnChildSelectListener listener) {
        this.listener = listener;
    }

    public int getSelectedGroup() {
        return selectedGroup;
    }

    @Override
    public ClassItemBean getChild(int groupPosition, int childPosition) {
        // Elements of the child list are cast to ClassItemBean, so that list must hold only that
        // type.
        return (ClassItemBean) groups.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored: each call builds a fresh nested list and SubClassAdapter, so
        // expansion state inside a nested list is not carried into the new view.
        final ExpandableListView expandableListView = createExpandableListView();
        ArrayList<ClassItemBean> list = new ArrayList<>();
        ClassItemBean data = getChild(groupPosition, childPosition);
        list.add(data);
        final SubClassAdapter expandableListAdapter = new SubClassAdapter(context, list);
        expandableListView.setAdapter(expandableListAdapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPositions, int childPositions, long id) {
                if (listener != null) {
                    // groupPosition and childPosition are the outer list's positions captured by
                    // this closure; childPositions is the index within the nested list's only
                    // group.
                    listener.onChildSelected(groupPosition, childPosition, childPositions);
                }
                return false;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPositions) {
                expandableListAdapter.setSelectedGroup(groupPositions);
                // Expanded height is one row for the group plus one per third-level item, e.g. 3
                // items give 4 × dp_50; an empty list stays at one row.
                if (data.getChildList() != null) {
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, (data.getChildList().size() + 1) * (int) context.getResources().getDimension(R.dimen.dp_50));
                    expandableListView.setLayoutParams(params);
                } else {
                    if (listener != null) {
                        listener.onChildSelected(groupPosition, childPosition, -1);
                    }
                }
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPositions) {
                // Collapsing turns the nested arrow back down and restores the single-row height
                // from createExpandableListView.
                expandableListAdapter.setSelectedGroup(-1);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_50));
                expandableListView.setLayoutParams(params);
            }
        });
        return expandableListView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so the group shows no child rows.
        return groups.get(groupPosition).getChildList() != null ? groups.get(groupPosition).getChildList().size() : 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Outer child rows are not selectable; clicks are handled by the nested list inside each
        // row.
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_item, null);
            viewHolder = new GroupHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupHolder) convertView.getTag();
        }
        viewHolder.bind(groups.get(groupPosition));
        // The arrow points up only for the group recorded by setSelectedGroup.
        if (groupPosition == selectedGroup) {
            viewHolder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_select_up));
        } else {
            viewHolder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_select_down));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Keeps the label and arrow views of a parent_item row in the view's tag, so recycled rows
     * skip findViewById.
     */
    class GroupHolder {
        private TextView label;
        private ImageView arrow;

        public GroupHolder(View view) {
            label = view.findViewById(R.id.tv_parent);
            arrow = view.findViewById(R.id.img_more);
        }

        public void bind(ClassItemBean classInfo) {
            label.setText(classInfo.getClas_name());
        }
    }
}
