/*
 * Manages an editable list of drug allergy rows, with an add button that appends blank rows and a
 * deny toggle that clears the list. Each row's description field writes back into items as the
 * user types, and its delete icon removes the row. Its select icon starts a search screen, and the
 * chosen allergy comes back as a SelectEvent on the event bus, which fills that row's code, id and
 * name. loadFromMap restores state from a map, and getItems and getDenyFlag read it back out. The
 * subscription is kept in a field so the attach-state listener can reach it and subscribe again.
 */
package com.renvovik.commonlib.autoview.history2;

import app.common.util.AttachedSubscription;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;
import app.common.core.event.SelectEvent;
import app.common.util.InputWatchers;
import app.common.util.EventBusHost;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.AlleBean;
import com.veltevik.net.bean.PastllergicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 药物过敏史
 */
public class DrugAllergyHistoryView {

    private View rootView;
    private Context context;
    private TextView addButton;
    private TextView denyButton;
    private MyListView listView;
    /**
     * Null until initViews creates it. applyDenyState uses it, so it must exist before the
     * applyDenyState(false) call that ends initViews.
     */
    private CommonAdapter<PastllergicBean> adapter = null;
    /**
     * Row data. getItems hands out this same list, and loadFromMap replaces its contents rather
     * than the list itself, so callers holding it see later changes.
     */
    private List<PastllergicBean> items = new ArrayList<>();
    private String departmentId;
    /**
     * Holds the latest event-bus subscription. subscribeEvents overwrites it on every call,
     * including the resubscribe after an error and the one made through the attach-state listener.
     */
    private Subscription subscription;

    /**
     * context and rootView are assigned before initViews, which looks up views in rootView and
     * builds the adapter with context.
     */
    public DrugAllergyHistoryView(Context context, View rootView, String departmentId) {
        this.context = context;
        this.rootView = rootView;
        this.departmentId = departmentId;
        initViews();
    }

    private void initViews() {
        // Subscribes once at construction. The listener below gets this field through current()
        // and this method through subscribe().
        subscribeEvents();
        rootView.addOnAttachStateChangeListener(new AttachedSubscription() {
            @Override
            protected Subscription current() {
                return subscription;
            }

            @Override
            protected void subscribe() {
                subscribeEvents();
            }
        });
        addButton = (TextView) rootView.findViewById(R.id.tv_add_03);
        denyButton = (TextView) rootView.findViewById(R.id.tv_no_367_03);
        // Wires the add click now. The applyDenyState(false) call at the end of initViews binds it
        // again.
        bindAddButton();
        denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                // Flips the deny state. A selected button becomes unselected and add works again;
                // an unselected one becomes selected and every row is cleared.
                applyDenyState(!denyButton.isSelected());
            }
        });
        listView = (MyListView) rootView.findViewById(R.id.list_view_03);
        adapter = new CommonAdapter<PastllergicBean>(context, items, R.layout.item_past_allergic) {
            @Override
            public void convert(final ViewHolder holder, final PastllergicBean bean) {
                holder.setText(R.id.et_one, bean.getAlle_name());
                holder.getView(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Class<?> clazz = null;
                        try {
                            clazz = Class.forName("com.telrovik.tabPage.sysfirst.SysSearchActivity");
                        } catch (ClassNotFoundException e) {
                        }
                        Intent intent = new Intent(context, clazz);
                        // Extra type 4 and position are what onNext in subscribeEvents checks and
                        // uses, so the picked result lands on this row. For example, a click on
                        // row 2 sends position 2, and the returning event updates items.get(2).
                        intent.putExtra("type", 4);
                        intent.putExtra("depaId", departmentId);
                        intent.putExtra("position", holder.getPosition());
                        context.startActivity(intent);
                    }
                });
                EditText et_four = (EditText) holder.getView(R.id.et_four);
                // unbindWatcher runs before setText and bindWatcher after it, so the watcher built
                // below is not attached while the field is filled from the bean.
                InputWatchers.unbindWatcher(et_four);
                et_four.setText(bean.getReco_describe());

                TextWatcher watcher = new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Writes only when the text differs from the bound bean's description, so
                        // text equal to the stored value causes no write.
                        if (!s.toString().equals(bean.getReco_describe())) {
                            int myPosition = holder.getPosition();
                            // The row is fetched again by the holder's current position. Removing
                            // and re-adding it at that index keeps the list's size and order.
                            PastllergicBean bean = items.get(myPosition);
                            bean.setReco_describe(s.toString());
                            items.remove(myPosition);
                            items.add(myPosition, bean);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                InputWatchers.bindWatcher(et_four, watcher);

                holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputWatchers.postRefreshEvent();
                        // Removes by the holder's position at click time. notifyDataSetChanged
                        // then rebinds the rows, so every later row moves up one position.
                        items.remove(holder.getPosition());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };

        listView.setAdapter(adapter);
        // Starts in the not-denied state, which leaves denyButton unselected and binds the add
        // button.
        applyDenyState(false);
    }

    private void subscribeEvents() {
        // Receives every SelectEvent on the bus. onNext acts only on those with type 4.
        subscription = EventBusHost.getDefault()
                .toObservable(SelectEvent.class)
                .subscribe(new Subscriber<SelectEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An RxJava subscriber is finished after onError, so a new subscription is
                        // made to keep receiving events, and it replaces the field.
                        subscribeEvents();
                    }

                    @Override
                    public void onNext(SelectEvent selectBean) {
                        // Type 4 matches the extra sent by a row's select icon. The event's
                        // position is used as given, so it must still be a valid index into items.
                        if (selectBean.type == 4) {
                            InputWatchers.postRefreshEvent();
                            // data is cast to AlleBean. Its code, id and name are copied onto the
                            // existing row, so the description the user typed is kept.
                            AlleBean bean = (AlleBean) selectBean.data;
                            PastllergicBean pastllergicBean = items.get(selectBean.position);
                            pastllergicBean.setAlle_code(bean.getAlle_code());
                            pastllergicBean.setAlle_id(bean.getAlle_id());
                            pastllergicBean.setAlle_name(bean.getAlle_name());
                            items.remove(selectBean.position);
                            items.add(selectBean.position, pastllergicBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 控制监听和界面情况
     */
    private void applyDenyState(boolean deny) {
        // setOnClickListener makes a non-clickable view clickable again, so re-binding undoes the
        // setClickable(false) from the deny branch. Denying empties items, so rows entered earlier
        // are discarded, not hidden.
        if (!deny) {
            denyButton.setSelected(false);
            bindAddButton();
        } else {
            denyButton.setSelected(true);
            addButton.setClickable(false);
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call replaces the previous listener. Every click appends an empty PastllergicBean and
     * redraws the list.
     */
    private void bindAddButton() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                items.add(new PastllergicBean());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the live list, so edits made in the rows show up in it.
     */
    public List<PastllergicBean> getItems() {
        return items;
    }

    public void loadFromMap(Map<String, Object> map) {
        // Here "0" shows rows. Other non-empty values select deny. A null or empty flag leaves the
        // state unchanged.
        String flag = (String) map.get("drug_allergy_his_deny");
        if (!TextUtils.isEmpty(flag)) {
            if (flag.equals("0")) {
                applyDenyState(false);
                // Each element is turned into JSON with fastjson and parsed into a PastllergicBean
                // with Gson, so maps or any object with matching fields can be loaded. A null list
                // keeps the current rows.
                List<Object> datas = (List<Object>) map.get("drug_allergy_his_data_list");
                if (datas != null) {
                    // Parsing goes into tmp first, so if parsing throws, items is left as it was.
                    List<PastllergicBean> tmp = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        String jsonString = JSON.toJSONString(datas.get(i));
                        PastllergicBean bean = (new Gson()).fromJson(jsonString, PastllergicBean.class);
                        tmp.add(bean);
                    }
                    items.clear();
                    items.addAll(tmp);
                    adapter.notifyDataSetChanged();
                }
            } else {
                applyDenyState(true);
            }
        }
    }

    /**
     * Uses the same encoding loadFromMap reads. Selected gives "1", which loadFromMap treats as
     * deny, and unselected gives "0", which shows rows.
     */
    public String getDenyFlag() {
        return denyButton.isSelected() ? "1" : "0";
    }
}
