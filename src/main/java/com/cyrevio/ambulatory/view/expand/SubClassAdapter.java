/*
 * Shows one second-level item and its children inside a nested ExpandableListView. The items list
 * passed in by ClassExpandAdapter holds that item as the only group, and its child list gives the
 * selectable rows below it. Group and child rows both inflate child_item. Child rows hide their
 * arrow, while the group arrow points up only when setSelectedGroup names its position, which the
 * nested list's expand and collapse listeners keep in step.
 */
package com.cyrevio.ambulatory.view.expand;

import com.cyrevio.app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.net.bean.ClassItemBean;

import java.util.List;

public class SubClassAdapter extends BaseExpandableListAdapter {

    private List<ClassItemBean> items;
    private Context context;

    /**
     * -1 means collapsed; the expand listener sets it to the open group's position and the
     * collapse listener resets it to -1.
     */
    private int selectedGroup = -1;

    public SubClassAdapter(Context context, List<ClassItemBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedGroup(int selectedGroup) {
        this.selectedGroup = selectedGroup;
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // Returns the child's name, or null when the child list is null or empty, the same cases
        // where getChildrenCount reports 0.
        if (items.get(groupPosition).getChildList() != null && items.get(groupPosition).getChildList().size() > 0) {
            return ((ClassItemBean) items.get(groupPosition).getChildList().get(childPosition)).getClas_name();
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable so the OnChildClickListener that ClassExpandAdapter sets on
        // the nested list fires for them.
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        NestedChildHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_item, null);
            viewHolder = new NestedChildHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NestedChildHolder) convertView.getTag();
        }
        viewHolder.bind(getChild(groupPosition, childPosition));
        // Third-level rows are leaves, so the arrow on the shared child_item layout is always
        // hidden.
        viewHolder.arrow.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).getChildList() != null ? items.get(groupPosition).getChildList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for a null or empty list instead of indexing into it.
        return items != null && items.size() > 0 ? items.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NestedGroupHolder viewHolder;
        if (convertView == null) {
            // The group row uses the same child_item layout as the children; the two differ only
            // in how the arrow is shown.
            convertView = LayoutInflater.from(context).inflate(R.layout.child_item, null);
            viewHolder = new NestedGroupHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NestedGroupHolder) convertView.getTag();
        }
        viewHolder.bind(items.get(groupPosition));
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
     * Holder for the group row, bound to the ClassItemBean itself.
     */
    class NestedGroupHolder {
        private TextView label;
        private ImageView arrow;

        public NestedGroupHolder(View view) {
            label = view.findViewById(R.id.tv_child);
            arrow = view.findViewById(R.id.img_more);
        }

        public void bind(ClassItemBean classInfo) {
            label.setText(classInfo.getClas_name());
        }
    }

    /**
     * Holder for third-level rows, bound to the name string from getChild.
     */
    class NestedChildHolder {
        private TextView label;
        private ImageView arrow;

        public NestedChildHolder(View view) {
            label = view.findViewById(R.id.tv_child);
            arrow = view.findViewById(R.id.img_more);
        }

        public void bind(String title) {
            label.setText(title);
        }
    }
}
