/*
 * Edits a list of diagnosis rows, each holding a prefix, a diagnosis and a suffix, both by typing
 * and by picking from a separate search page. Typed text is copied into the matching bean by
 * per-row text watchers. A pick comes back as a SelectEvent on the shared event bus, and it is
 * applied only by the instance that opened the search. The static searchOwner field is shared by
 * all instances: openSearchActivity claims it with this instance's token, and the event handler
 * releases it. fillData replaces the rows from the "trea_diagnose_list" maps, and getData hands
 * back the live bean list under the same key.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;
import app.common.core.event.SelectEvent;

import app.common.util.AttachedSubscription;
import app.common.util.EventBusHost;
import app.common.util.InputWatchers;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.DiagDiagBean;
import com.veltevik.net.bean.DiagPrevBean;
import com.veltevik.net.bean.DiagSufxBean;
import com.veltevik.net.bean.DiagnoseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 诊断
 */
public class ExamView369 extends ReportFileAttachment {
    private TextView addButton;
    private MyListView diagnoseListView;
    /**
     * Built once in loadListData around diagnoseList, which is why later code changes that list in
     * place and then notifies the adapter.
     */
    private CommonAdapter<DiagnoseBean> diagnoseAdapter = null;
    private List<DiagnoseBean> diagnoseList = new ArrayList<>();
    private String key;
    /**
     * Remembers the watcher currently attached to each row field, so that a reused row view
     * carries one watcher rather than one per bind.
     */
    private final Map<EditText, TextWatcher> rowWatchers = new HashMap<>();
    private Subscription selectSubscription;
    /** The token of the instance whose search page is open; only that instance takes its pick. */
    private static Object searchOwner;
    private final Object searchToken = new Object();

    public ExamView369(Context mContext) {
        super();
        this.viewCache = mContext;
        initRootView();
    }

    private void initRootView() {
        // Subscribing before the layout is inflated means events can arrive before the list and
        // adapter exist; the catch in onNext logs any runtime failure that results.
        subscribeFileSelection();
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_369, null);
        // The listener receives a way to read the current subscription and a way to subscribe
        // again, which re-assigns selectSubscription.
        rootView.addOnAttachStateChangeListener(new AttachedSubscription() {
            @Override
            protected Subscription current() {
                return selectSubscription;
            }

            @Override
            protected void subscribe() {
                subscribeFileSelection();
            }
        });
        addButton = (TextView) rootView.findViewById(R.id.tv_add);
        diagnoseListView = (MyListView) rootView.findViewById(R.id.list_view);
        loadListData();
    }

    /**
     * searchType tells the search page which field is wanted (1 prefix, 2 diagnosis, 3 suffix, as
     * the click handlers pass), and position records the row so the returned event can find it.
     * Setting searchOwner before the page starts makes this instance the only one that will accept
     * the next matching pick.
     */
    private void openSearchActivity(int searchType, int typeId, ViewHolder holder) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", searchType);
        bundle.putString("depaId", getDepartmentId());
        bundle.putInt("position", holder.getPosition());
        bundle.putInt("pageNum", typeId);
        searchOwner = searchToken;

        Class<?> mClass = null;
        try {
            mClass = Class.forName("com.telrovik.tabPage.sysfirst.SysSearchActivity");
        } catch (ClassNotFoundException e) {
        }
        startPage(mClass, bundle, false);
    }

    /**
     * Replaces, rather than adds to, any watcher earlier bound to this field. Without the removal,
     * a recycled row would keep the previous row's watcher and write text into the wrong bean.
     */
    private void bindWatcher(EditText editText, TextWatcher watcher) {
        TextWatcher old = rowWatchers.put(editText, watcher);
        if (old != null) {
            editText.removeTextChangedListener(old);
        }
        editText.addTextChangedListener(watcher);
    }

    /**
     * 加载list内容，可循环添加
     */
    private void loadListData() {
        diagnoseAdapter = new CommonAdapter<DiagnoseBean>(viewCache, diagnoseList, R.layout.layout_item_369) {
            @Override
            public void convert(final ViewHolder holder, final DiagnoseBean entity) {
                EditText et_qianzhui = (EditText) holder.getView(R.id.et_qianzhui);
                final EditText et_zhenduan = (EditText) holder.getView(R.id.et_zhenduan);
                EditText et_houzhui = (EditText) holder.getView(R.id.et_houzhui);
                bindWatcher(et_qianzhui, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The comparison keeps the setText call below from counting as an edit:
                        // when the text already equals the bean's value, nothing is posted or
                        // written. If the bean's name is null, the shown empty text differs from
                        // it, so the bean gets an empty string and a refresh event is posted.
                        if (!s.toString().equals(entity.getDiag_pre_name())) {
                            InputWatchers.postRefreshEvent();
                            // The index is read when the text changes, not when the row was bound,
                            // so it follows the row's current place in the list.
                            int position = holder.getPosition();
                            DiagnoseBean bean = diagnoseList.get(position);
                            bean.setDiag_pre_name(s.toString());
                            // Removing and re-inserting the same bean at the same index leaves the
                            // list's order and size unchanged.
                            diagnoseList.remove(position);
                            diagnoseList.add(position, bean);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Setting the text after the watcher is bound fires onTextChanged at once; the
                // equality check above makes that a no-op for unchanged values.
                et_qianzhui.setText(entity.getDiag_pre_name());

                bindWatcher(et_zhenduan, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!s.toString().equals(entity.getDiag_name())) {
                            InputWatchers.postRefreshEvent();
                            int position = holder.getPosition();
                            DiagnoseBean bean = diagnoseList.get(position);
                            bean.setDiag_name(s.toString());
                            diagnoseList.remove(position);
                            diagnoseList.add(position, bean);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                et_zhenduan.setText(entity.getDiag_name());

                bindWatcher(et_houzhui, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!s.toString().equals(entity.getDiag_sufx_name())) {
                            InputWatchers.postRefreshEvent();
                            int position = holder.getPosition();
                            DiagnoseBean bean = diagnoseList.get(position);
                            bean.setDiag_sufx_name(s.toString());
                            diagnoseList.remove(position);
                            diagnoseList.add(position, bean);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                et_houzhui.setText(entity.getDiag_sufx_name());
                holder.getView(R.id.tv_qianzhui).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // All three search buttons pass 1 as the page number, the only value the
                        // event handler accepts.
                        openSearchActivity(1, 1, holder);
                    }
                });
                holder.getView(R.id.tv_zhenduan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSearchActivity(2, 1, holder);
                    }
                });
                holder.getView(R.id.tv_houzhui).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSearchActivity(3, 1, holder);
                    }
                });
                holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputWatchers.postRefreshEvent();
                        // Removing by the holder's current position and then notifying the adapter
                        // rebuilds the rows, so later positions shift down by one.
                        diagnoseList.remove(holder.getPosition());
                        diagnoseAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        diagnoseListView.setAdapter(diagnoseAdapter);
        diagnoseAdapter.notifyDataSetChanged();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new row starts as an empty bean appended at the end; its fields fill in
                // through typing or a search pick.
                InputWatchers.postRefreshEvent();
                DiagnoseBean bean = new DiagnoseBean();
                diagnoseList.add(bean);
                diagnoseAdapter.notifyDataSetChanged();
            }
        });

        // The list starts with one empty row, so the page shows an input line before any data is
        // loaded.
        DiagnoseBean bean = new DiagnoseBean();
        diagnoseList.add(bean);
        diagnoseAdapter.notifyDataSetChanged();
    }

    private void subscribeFileSelection() {
        selectSubscription = EventBusHost.getInstance().ofType(SelectEvent.class).subscribe(new Subscriber<SelectEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(SelectEvent temp) {
                // Only events from this view's searches (pageNum 1, opened last by this instance)
                // are handled; the value's class tells prefix, diagnosis and suffix apart.
                // temp.position indexes diagnoseList directly, so it must be below the current size.
                try {
                // The owner is cleared before the list is touched, so even an event that later
                // throws releases the claim and a second identical event is ignored.
                if (temp.pageNum == 1 && searchOwner == searchToken) {
                    searchOwner = null;
                    InputWatchers.postRefreshEvent();
                    int position = temp.position;
                    DiagnoseBean bean = diagnoseList.get(position);
                    Object value = temp.value;
                    // A value of any other class still reaches the remove and re-insert below,
                    // which only redraws the row unchanged.
                    if (value instanceof DiagPrevBean) {
                        DiagPrevBean diagPrevBean = (DiagPrevBean) value;
                        bean.setDiag_pre_name(diagPrevBean.getDiag_pre_name());
                        bean.setDiag_pre_id(diagPrevBean.getDiag_pre_id());
                    } else if (value instanceof DiagDiagBean) {
                        DiagDiagBean diagDiagBean = (DiagDiagBean) value;
                        bean.setDiag_name(diagDiagBean.getDiag_name());
                        bean.setDiag_id(diagDiagBean.getDiag_id());
                    } else if (value instanceof DiagSufxBean) {
                        DiagSufxBean diagSufxBean = (DiagSufxBean) value;
                        bean.setDiag_sufx_name(diagSufxBean.getDiag_sufx_name());
                        bean.setDiag_sufx_id(diagSufxBean.getDiag_sufx_id());
                    }
                    diagnoseList.remove(position);
                    diagnoseList.add(position, bean);
                    diagnoseAdapter.notifyDataSetChanged();
                }
                } catch (RuntimeException e) {
                    Log.e("ExamView369", "select event", e);
                }
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void bindData(Map<String, Object> originData) {
    }

    @Override
    public void fillData(Map<String, Object> originData) {
        data = originData;
        // When the key is absent, the current rows, including the initial empty one, are left
        // untouched.
        List<Map<String, Object>> list = (List<Map<String, Object>>) originData.get("trea_diagnose_list");
        if (list != null) {
            List<DiagnoseBean> tempList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Each row map is turned into JSON with fastjson and parsed back into a
                // DiagnoseBean with Gson, so map keys must match the bean's field names for values
                // to carry over.
                Object json = JSON.toJSONString(list.get(i));
                DiagnoseBean tmp = new Gson().fromJson(json.toString(), DiagnoseBean.class);
                tempList.add(tmp);
            }
            // The same list object handed to the adapter is cleared and refilled instead of a new
            // list being assigned; assigning a new list would leave the adapter showing the old
            // rows.
            diagnoseList.clear();
            diagnoseList.addAll(tempList);
            diagnoseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Map<String, Object> getData() {
        // The live bean list is stored under "trea_diagnose_list", the key fillData reads, so later
        // edits show through the returned map.
        data.put("trea_diagnose_list", diagnoseList);
        return data;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public String getPageName() {
        return key;
    }

    @Override
    public void setRecordTime(String recordTime) {
        this.key = recordTime;
    }
}
