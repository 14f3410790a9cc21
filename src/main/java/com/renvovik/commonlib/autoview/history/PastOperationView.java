/*
 * Edits the past-operation section: rows of PastOperationBean, each with an operation name picked
 * on a separate search screen, a date picked from a date dialog, and a typed description. A row's
 * select button starts the search activity with type 5 and the row's position. The chosen
 * operation comes back as a SelectEvent on the event bus, and the handler copies it into the row
 * at that position. A "no" toggle marks the section as negated, empties the rows and blocks
 * adding. loadFromData fills the toggle and rows from a map, and getItems and getNegationValue
 * read the state back.
 */
package com.renvovik.commonlib.autoview.history;

import app.common.util.AttachedSubscription;
import app.common.base.R;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.DatePickerHelper;
import app.common.util.EventBusHost;
import app.common.util.InputWatchers;

import app.common.core.event.SelectEvent;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.OperationBean;
import com.veltevik.net.bean.PastOperationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class PastOperationView {

    private Context context;
    private View rootView;
    private String depaId;

    private TextView addButton;
    private TextView noButton;

    private CommonAdapter<PastOperationBean> adapter = null;

    private List<PastOperationBean> items = new ArrayList<>();

    private MyListView listView;

    /**
     * The current event-bus subscription. It is replaced each time subscribeOperationEvents runs
     * and is exposed to the attach-state listener through current().
     */
    private Subscription subscription;

    public PastOperationView(Context context, View rootView, String depaId) {
        this.context = context;
        this.rootView = rootView;
        this.depaId = depaId;
        initViews();
    }

    private void initViews() {
        // Subscribes at once, then ties the subscription to rootView's attach-state changes
        // through AttachedSubscription. That listener reads the subscription via current() and
        // recreates it via subscribe().
        subscribeOperationEvents();
        rootView.addOnAttachStateChangeListener(new AttachedSubscription() {
            @Override
            protected Subscription current() {
                return subscription;
            }

            @Override
            protected void subscribe() {
                subscribeOperationEvents();
            }
        });

        addButton = (TextView) rootView.findViewById(R.id.tv_add_03);
        noButton = (TextView) rootView.findViewById(R.id.tv_no_311_03);
        bindAddListener();
        // Flips the toggle: a selected button is cleared and adding is re-enabled, while an
        // unselected one becomes selected and every row is dropped.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                if (noButton.isSelected()) {
                    applyNegation(false);
                } else {
                    applyNegation(true);
                }
            }
        });
        listView = (MyListView) rootView.findViewById(R.id.list_view_03);
        adapter = new CommonAdapter<PastOperationBean>(context, items, R.layout.item_past_operation) {
            @Override
            public void convert(ViewHolder holder, final PastOperationBean bean) {
                // No watcher is attached to this field. The name changes only through the
                // SelectEvent handler, which updates the bean and redraws.
                holder.setText(R.id.et_one, (CharSequence) bean.getOper_name());

                holder.getView(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Class<?> clazz = null;
                        try {
                            clazz = Class.forName("com.telrovik.tabPage.sysfirst.SysSearchActivity");
                        } catch (final ClassNotFoundException ignored) {
                        }
                        // Opens the search screen with type 5, the department id and this row's
                        // position. The position comes back in the SelectEvent and picks the row
                        // to fill.
                        Intent intent = new Intent(context, clazz);
                        intent.putExtra("type", 5);
                        intent.putExtra("depaId", depaId);
                        intent.putExtra("position", holder.getPosition());
                        context.startActivity(intent);
                    }
                });

                final EditText text = (EditText) holder.getView(R.id.et_two);
                text.setText(bean.getOper_date());

                holder.getView(R.id.img_select_time).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerHelper.showDatePickerWithCallback(context, text, new DatePickerHelper.DateSelectedCallback() {
                            @Override
                            public void onDateSelected(String year, String month, String day) {
                                InputWatchers.bindChangeWatchers(new EditText[0]);
                                // Joins the three strings with hyphens exactly as the callback
                                // passes them, shows the result in the field, and stores it on the
                                // bean at the holder's position. Remove and reinsert at the same
                                // index keep the row order.
                                String date = year + "-" + month + "-" + day;
                                text.setText(date);

                                PastOperationBean bean = items.get(holder.getPosition());
                                bean.setOper_date(date);
                                items.remove(holder.getPosition());
                                items.add(holder.getPosition(), bean);
                            }
                        });
                    }
                });

                final EditText text1 = (EditText) holder.getView(R.id.et_four);
                text1.setText(bean.getReco_describe());
                // Unlike the name and date, the description is typed. The watcher writes it back
                // only when it differs from the bound bean's value.
                text1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if (!charSequence.toString().equals(bean.getReco_describe())) {
                            int position = holder.getPosition();
                            // This local bean is the row at the holder's current position, and it
                            // shadows the bound bean used in the comparison above.
                            PastOperationBean bean = items.get(position);
                            bean.setReco_describe(charSequence.toString());
                            items.remove(position);
                            items.add(position, bean);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputWatchers.postRefreshEvent();

                        // Deletes by the holder's current position and redraws so the remaining
                        // rows close up.
                        int position = holder.getPosition();
                        items.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        // Starts with the toggle cleared and adding enabled. This runs after setAdapter because
        // the negated branch of applyNegation calls the adapter.
        applyNegation(false);
    }

    private void bindAddListener() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputWatchers.postRefreshEvent();

                items.add(new PastOperationBean());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void subscribeOperationEvents() {
        // Listens for every SelectEvent on the shared bus and acts only on tag 5. onCompleted and
        // onError have empty bodies, so the stream's end or error does nothing here.
        subscription = EventBusHost.getDefault().toObservable(SelectEvent.class).subscribe(new Subscriber<SelectEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {

            }

            @Override
            public void onNext(SelectEvent selectEvent) {
                // tag 5 matches the search screen opened with type 5 from an item
                if (selectEvent.currentTag == 5) {

                    InputWatchers.postRefreshEvent();

                    // Requires data to be an OperationBean and position to index an existing row.
                    // Only code, id and name are copied, so the row's date and description are
                    // kept.
                    OperationBean bean = (OperationBean) selectEvent.data;

                    PastOperationBean operationBean = items.get(selectEvent.position);
                    operationBean.setOper_code(bean.getOper_code());
                    operationBean.setOper_id(bean.getOper_id());
                    operationBean.setOper_name(bean.getOper_name());

                    items.remove(selectEvent.position);
                    items.add(selectEvent.position, operationBean);
                    // Makes convert run again so the name field shows the newly chosen operation.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public List<PastOperationBean> getItems() {
        return items;
    }

    public String getNegationValue() {
        // Gives "1" when the toggle is selected and "0" otherwise. "0" is the value loadFromData
        // treats as not negated.
        return (noButton.isSelected() == true) ? "1" : "0";
    }

    /**
     * false clears the toggle and calls bindAddListener again; setting a click listener makes the
     * add button clickable, which undoes the setClickable(false) of the true branch. true selects
     * the toggle, blocks add clicks and discards every row.
     */
    private void applyNegation(boolean negative) {
        if (!negative) {
            noButton.setSelected(false);

            bindAddListener();
        } else {
            noButton.setSelected(true);
            addButton.setClickable(false);

            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * "0" clears the toggle and loads the rows; any other non-empty value negates. Null or empty
     * leaves both the toggle and the rows as they are.
     */
    public void loadFromData(Map<String, Object> data) {
        final String emr_operation_negation = (String) data.get("emr_operation_negation");
        if (!TextUtils.isEmpty(emr_operation_negation)) {
            if (emr_operation_negation.equals("0")) {
                applyNegation(false);

                // Rows are replaced only when the list key is present. If it is missing, the
                // toggle is still cleared and the current rows stay.
                List<Object> operation_remote_data = (List<Object>) data.get("past_operation_list");
                if (null != operation_remote_data) {
                    List<PastOperationBean> operations = new ArrayList<>();

                    for (int i = 0; i < operation_remote_data.size(); i++) {
                        // Each element is serialized with fastjson and parsed with Gson into a
                        // PastOperationBean, whatever object type the map holds.
                        String json = JSON.toJSONString(operation_remote_data.get(i));
                        PastOperationBean bean = new Gson().fromJson(json, PastOperationBean.class);
                        operations.add(bean);
                    }

                    // The whole new list is built before items is cleared, so an exception during
                    // conversion leaves the old rows in place.
                    items.clear();
                    items.addAll(operations);
                    adapter.notifyDataSetChanged();
                }

            } else {
                applyNegation(true);
            }

        }
    }

}
