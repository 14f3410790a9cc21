/*
 * Shows and edits a list of FamilyBean rows inside a given root view. The view has an add button
 * that appends a blank row, a delete icon on each row, and a deny toggle that empties the list and
 * blocks adding. All rows are drawn by one CommonAdapter backed by the items list. Adding,
 * deleting, denying and filling all mutate that list and then call notifyDataSetChanged. Typing
 * only updates the bean in place. fillFromData loads state from a map, and getItems and
 * getDenyValue read the current state back.
 */
package com.renvovik.commonlib.autoview.history2;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.InputWatchers;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.FamilyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 既往史-家族史view
 */
public class FamilyHistoryView {

    private Context context;

    private View rootView;

    /**列表*/
    private MyListView listView;

    /**增加按钮*/
    private TextView addButton;

    /**否认按钮*/
    private TextView denyButton;

    /**
     * The adapter is created in initViews after the deny listener is set, but that listener and
     * the add listener only use it on a click, which comes after construction ends.
     */
    private CommonAdapter<FamilyBean> adapter = null;
    /**
     * This is the adapter's backing list. getItems returns this same instance, so callers see live
     * edits.
     */
    private List<FamilyBean> items = new ArrayList<>();

    /**科室id*/
    private String depaId;

    public FamilyHistoryView(Context context, View rootView, String depaId) {
        this.context = context;
        this.rootView = rootView;
        this.depaId = depaId;
        initViews();
    }

    private void initViews(){
        //增加按钮
        addButton = rootView.findViewById(R.id.tv_add_05);
        //否认按钮
        denyButton = rootView.findViewById(R.id.tv_no_367_05);
        //绑定增加按钮事件
        bindAddButton();

        //绑定否认按钮事件
        denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                // Each click flips the current state: selected means denied, and clicking again
                // returns to the not-denied state.
                setDenyState(!denyButton.isSelected());
            }
        });

        //列表
        listView = (MyListView) rootView.findViewById(R.id.list_view_05);

        //适配器
        adapter = new CommonAdapter<FamilyBean>(context, items, R.layout.item_past_family) {
            @Override
            public void convert(ViewHolder holder, FamilyBean item) {
                EditText fourEdit = (EditText) holder.getView(R.id.et_four);
                // The watcher bound on an earlier convert is removed before setText and a new one
                // is bound after it, so a recycled edit box does not write the new row's text
                // through an old row's watcher.
                InputWatchers.unbindWatcher(fourEdit);
                //编辑框绑定
                fourEdit.setText(item.getReco_content());

                //内容文本监听
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The bean at the row's current position gets the new text. The remove and
                        // add at the same index keep the list length and order, so with 3 rows an
                        // edit to row 1 still leaves 3 rows.
                        if (!s.toString().equals(item.getReco_content())) {
                            int pos = holder.getPosition();
                            final FamilyBean pastHistoryBean = items.get(pos);
                            pastHistoryBean.setReco_content(s.toString());
                            items.remove(pos);
                            items.add(pos, pastHistoryBean);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                InputWatchers.bindWatcher(fourEdit, watcher);

                holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputWatchers.postRefreshEvent();
                        // The row is removed at the holder's current position, and the list is
                        // redrawn so later rows shift up.
                        items.remove(holder.getPosition());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };

        listView.setAdapter(adapter);

        //默认不否认
        setDenyState(false);
    }

    /**
     * 否认状态设置
     */
    private void setDenyState(boolean deny){
        if (!deny) {  //不否认
            denyButton.setSelected(false);
            // Re-setting the click listener makes the add button clickable again, which undoes the
            // setClickable(false) from the denied branch.
            bindAddButton();  //可以添加
        } else { //否认
            denyButton.setSelected(true);
            addButton.setClickable(false);  //不能添加
            // Denying discards every row, so it cannot be undone by toggling back.
            items.clear();  //清空列表
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定添加按钮
     */
    private void bindAddButton(){
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                items.add(new FamilyBean());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取items
     */
    public List<FamilyBean> getItems(){
        return items;
    }

    /**
     * 数据设置到view
     */
    public void fillFromData(Map<String, Object> data){
        // Only "0" means not denied, and any other non-empty value denies. A null or empty value
        // leaves the current state and rows untouched.
        String deny = (String) data.get("family_history_deny");
        if(!TextUtils.isEmpty(deny)){  //存在数据
            if(deny.equals("0")){  //不否认
                setDenyState(false);
                // Each element is turned into JSON with fastjson and then parsed into a FamilyBean
                // with Gson. An element can therefore be a map or any object with matching fields.
                // A null list leaves the current rows in place.
                List<?> familyList = (List<?>) data.get("family_history_data_list");
                if(familyList != null){  //存在列表
                    List<FamilyBean> familyBeans = new ArrayList<>();
                    for (int i = 0; i < familyList.size(); i++) {
                        Object pastMap = familyList.get(i);
                        String carTypem = JSON.toJSONString(pastMap);
                        Gson gson = new Gson();
                        FamilyBean pastHistoryBean = gson.fromJson(carTypem, FamilyBean.class);
                        familyBeans.add(pastHistoryBean);
                    }
                    // The rows are replaced only after every element has converted, so a parse
                    // failure leaves the old rows intact.
                    items.clear();
                    items.addAll(familyBeans);
                    adapter.notifyDataSetChanged();
                }
            }else{  //否认
                setDenyState(true);
            }
        }
    }

    /**
     * 获取否认参数
     */
    public String getDenyValue(){
        // The output is "1" when denied and "0" otherwise, the values fillFromData reads.
        if(denyButton.isSelected()) return "1";
        return "0";
    }
}
