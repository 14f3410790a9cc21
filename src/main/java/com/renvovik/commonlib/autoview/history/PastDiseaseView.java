/*
 * Manages the past-disease section. It shows a list of diagnosis rows through PastDiseaseAdapter,
 * has an add button that appends a row with unit Y, and has a "none" toggle that clears the rows
 * and marks the section absent. Row widgets write into pastDiseases directly. A pick from the
 * search screen returns over the event bus and is written into the row at its position, but only
 * while searchOwner holds this instance's token. Several fields are package-level so the adapter
 * can read and change them, and loadData, getPastDiseases and getNegation carry the section to and
 * from a saved map.
 */
package com.renvovik.commonlib.autoview.history;

import app.common.util.AttachedSubscription;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.core.R;
import app.common.core.event.SelectEvent;
import app.common.util.InputWatchers;
import app.common.util.EventBusHost;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.DiagDiagBean;
import com.veltevik.net.bean.PastDiseaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class PastDiseaseView
{
    private View view;

    private TextView addButton, noButton;

    private MyListView listView;

    /**
     * Package-level so the adapter's delete handler can notify through it.
     */
    CommonAdapter<PastDiseaseBean> adapter = null;

    List<PastDiseaseBean> pastDiseases = new ArrayList<>();

    /**
     * Display names in the same order as unitCodes, so index i of each array describes one unit;
     * the picker dialog lists these names.
     */
    String[] unitNames = {"年", "月", "周", "日"};

    String[] unitCodes = {"Y", "M", "W", "D"};

    String depaId;

    Context context;

    private Subscription subscription;

    /** The token of the section whose search page is open; only that section takes its pick. */
    static Object searchOwner;

    /**
     * One token per instance, compared by identity, so two sections never take each other's pick.
     */
    final Object searchToken = new Object();

    public PastDiseaseView(Context context, View view, String depaId)
    {
        this.context = context;
        this.view = view;
        this.depaId = depaId;
        init();
    }

    /**
     * With false, the add listener is attached again, which makes the button clickable; with true,
     * every row is cleared and the button stops taking clicks.
     */
    private void updateState(boolean isAbsent)
    {
        if (!isAbsent)
        {
            noButton.setSelected(false);
            bindAddButton();
        }
        else
        {
            noButton.setSelected(true);
            addButton.setClickable(false);
            pastDiseases.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void init()
    {
        // Subscribes now, and gives the attach listener the current subscription and a way to
        // subscribe again.
        subscribeEvents();
        view.addOnAttachStateChangeListener(new AttachedSubscription()
        {
            @Override
            protected Subscription current()
            {
                return subscription;
            }

            @Override
            protected void subscribe()
            {
                subscribeEvents();
            }
        });
        addButton = (TextView) view.findViewById(R.id.tv_add_01);
        noButton = (TextView) view.findViewById(R.id.tv_no_311_01);
        bindAddButton();
        noButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InputWatchers.postRefreshEvent();
                // A selected none passes false and reopens the section; an unselected none passes
                // true and clears every row.
                updateState(noButton.isSelected() ? false : true);
            }
        });
        listView = (MyListView) view.findViewById(R.id.list_view_01);
        adapter = new PastDiseaseAdapter(this, context, pastDiseases, R.layout.item_past_disease);
        listView.setAdapter(adapter);
        updateState(false);
    }

    /**
     * Only type 2 from a search this section opened is handled here; that value must match the
     * type the adapter puts on the search intent. selectEvent.position must be a valid index into
     * pastDiseases.
     */
    private void subscribeEvents()
    {
        subscription = EventBusHost.getInstance().toObservable(SelectEvent.class)
                .subscribe(new Subscriber<SelectEvent>()
                {
                    @Override
                    public void onCompleted()
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                    }

                    @Override
                    public void onNext(SelectEvent selectEvent)
                    {
                        if (selectEvent.type == 2 && searchOwner == searchToken)
                        {
                            // Cleared first, so a later type-2 event is ignored until this section
                            // opens a search again.
                            searchOwner = null;
                            InputWatchers.postRefreshEvent();
                            DiagDiagBean diag = (DiagDiagBean) selectEvent.data;
                            // Diagnosis id, ICD, name and master are copied onto the existing row;
                            // its duration, unit and description stay as they were.
                            PastDiseaseBean bean = pastDiseases.get(selectEvent.position);
                            bean.setDiag_id(diag.getDiag_id());
                            bean.setDiag_icd(diag.getDiag_icd());
                            bean.setDiag_name(diag.getDiag_name());
                            bean.setDiag_master(diag.getDiag_master());
                            pastDiseases.remove(selectEvent.position);
                            pastDiseases.add(selectEvent.position, bean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void bindAddButton()
    {
        addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InputWatchers.postRefreshEvent();
                PastDiseaseBean bean = new PastDiseaseBean();
                // With the default Y, a new row's unit field shows unitNames[0].
                bean.setReco_pers_unit_code("Y");
                pastDiseases.add(bean);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Returns the live list that the adapter edits, so callers see later changes.
     */
    public List<PastDiseaseBean> getPastDiseases()
    {
        return pastDiseases;
    }

    /**
     * A negation of "0" loads past_disease_list. Any other non-empty value marks the section
     * absent. Null or empty leaves the view unchanged. Each element is round-tripped through JSON
     * text to build a bean, and the list is replaced only after all elements convert.
     */
    public void loadData(Map<String, Object> data)
    {
        // The value must be a String or null; any other type fails the cast.
        String negation = (String) data.get("emr_disease_negation");
        if (!TextUtils.isEmpty(negation))
        {
            if (negation.equals("0"))
            {
                updateState(false);
                List list = (List) data.get("past_disease_list");
                if (null != list)
                {
                    List<PastDiseaseBean> beans = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++)
                    {
                        String json = JSON.toJSONString(list.get(i));
                        PastDiseaseBean bean = new Gson().fromJson(json, PastDiseaseBean.class);
                        beans.add(bean);
                    }
                    pastDiseases.clear();
                    pastDiseases.addAll(beans);
                    adapter.notifyDataSetChanged();
                }
            }
            else
            {
                updateState(true);
            }
        }
    }

    /**
     * Returns "1" when none is selected and "0" otherwise, the same values loadData reads.
     */
    public String getNegation()
    {
        String s = "1";
        if (!noButton.isSelected())
        {
            s = "0";
        }
        return s;
    }
}
