/*
 * Manages a past-allergy section of a form. It holds a list of allergy rows in pastAllergies, an
 * add button that appends blank rows, and a "none" toggle that empties the list and marks the
 * section absent. Each row's select button opens a search screen with type 4 and the row position,
 * and the pick comes back as a SelectEvent on the event bus; the subscriber copies the chosen
 * allergy into that row. Text watchers write row edits straight into the row beans, so
 * getPastAllergies and getNegation always reflect what is on screen. loadData fills the section
 * from a saved map that uses the same values.
 */
package com.renvovik.commonlib.autoview.history;

import app.common.util.AttachedSubscription;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.R;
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

public class PastAllergyView
{
    /**
     * Root layout of the section: every child view is looked up from it, and it carries the
     * attach-state listener set in init.
     */
    private View view;

    private MyListView listView;

    private TextView addButton, noButton;

    private CommonAdapter<PastllergicBean> adapter = null;

    /**
     * The adapter was built over this exact instance, so it is cleared and refilled rather than
     * reassigned; getPastAllergies hands out this same list.
     */
    private List<PastllergicBean> pastAllergies = new ArrayList<>();

    private String depaId;

    private Context context;

    /**
     * Replaced each time subscribeEvents runs, and handed to the attach listener through
     * current().
     */
    private Subscription subscription;

    public PastAllergyView(Context context, View view, String depaId)
    {
        this.context = context;
        this.view = view;
        this.depaId = depaId;
        init();
    }

    /**
     * With isAbsent false, the add listener is set again, which also makes the button clickable
     * after an absent state turned clicks off. With isAbsent true, every row is dropped and the
     * adapter is told, so the list shows empty.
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
            pastAllergies.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void init()
    {
        // Subscribes now, and gives the attach listener both the live subscription and a way to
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
        addButton = (TextView) view.findViewById(R.id.tv_add_02);
        noButton = (TextView) view.findViewById(R.id.tv_no_311_02);
        bindAddButton();
        noButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InputWatchers.postRefreshEvent();
                // Clicking none while it is selected passes false and reopens the section.
                // Clicking it while unselected passes true, which clears every row.
                updateState(noButton.isSelected() ? false : true);
            }
        });
        listView = (MyListView) view.findViewById(R.id.list_view_02);
        // convert runs for each displayed row. Its listeners read holder.getPosition() when they
        // fire instead of capturing an index, so they follow the row's current position after
        // deletions.
        adapter = new CommonAdapter<PastllergicBean>(context, pastAllergies, R.layout.item_past_allergic)
        {
            @Override
            public void convert(final ViewHolder holder, final PastllergicBean bean)
            {
                holder.setText(R.id.et_one, bean.getAlle_name());
                holder.getView(R.id.tv_select).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The search screen lives in another module, so it is looked up by name
                        Class<?> clazz = null;
                        try
                        {
                            clazz = Class.forName("com.telrovik.tabPage.sysfirst.SysSearchActivity");
                        }
                        catch (ClassNotFoundException e)
                        {
                        }
                        // Type 4 is the value the event subscriber below matches, and the row
                        // position tells it which row gets the pick.
                        Intent intent = new Intent(context, clazz);
                        intent.putExtra("type", 4);
                        intent.putExtra("depaId", depaId);
                        intent.putExtra("position", holder.getPosition());
                        context.startActivity(intent);
                    }
                });
                EditText et = (EditText) holder.getView(R.id.et_four);
                // Drops the watcher from any earlier bind of this field before setText, so loading
                // this row's text cannot fire a watcher that writes it into a different row's
                // bean.
                InputWatchers.unbindWatcher(et);
                et.setText(bean.getReco_describe());
                TextWatcher watcher = new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        // Skips callbacks whose text already equals the bean's description.
                        // Otherwise the row at the holder's current position takes the new text,
                        // and removing then adding at the same index keeps the list order
                        // unchanged.
                        if (!s.toString().equals(bean.getReco_describe()))
                        {
                            int pos = holder.getPosition();
                            PastllergicBean bean1 = pastAllergies.get(pos);
                            bean1.setReco_describe(s.toString());
                            pastAllergies.remove(pos);
                            pastAllergies.add(pos, bean1);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                    }
                };
                InputWatchers.bindWatcher(et, watcher);
                holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        InputWatchers.postRefreshEvent();
                        // Removes by current position, then notifies so later rows shift up;
                        // deleting index 1 of 3 leaves the old indices 0 and 2 as 0 and 1.
                        pastAllergies.remove(holder.getPosition());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        updateState(false);
    }

    private void subscribeEvents()
    {
        // Every SelectEvent on the bus reaches this subscriber, and only type 4 is acted on;
        // errors and completion are ignored.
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
                        if (selectEvent.type == 4)
                        {
                            InputWatchers.postRefreshEvent();
                            // data must be an AlleBean and position a valid index into
                            // pastAllergies, or the cast or get throws. Code, id and name are
                            // copied onto the existing row, and its description is kept.
                            AlleBean allergy = (AlleBean) selectEvent.data;
                            PastllergicBean bean = pastAllergies.get(selectEvent.position);
                            bean.setAlle_code(allergy.getAlle_code());
                            bean.setAlle_id(allergy.getAlle_id());
                            bean.setAlle_name(allergy.getAlle_name());
                            pastAllergies.remove(selectEvent.position);
                            pastAllergies.add(selectEvent.position, bean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Appends an empty bean; convert fills the new row from that bean's getters when the list
     * redraws.
     */
    private void bindAddButton()
    {
        addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InputWatchers.postRefreshEvent();
                pastAllergies.add(new PastllergicBean());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the live list, so callers see later edits as they happen.
     */
    public List<PastllergicBean> getPastAllergies()
    {
        return pastAllergies;
    }

    /**
     * A negation of "0" loads the row list. Any other non-empty value marks the section absent. A
     * null or empty value leaves the view as it is. Under "0" with no list, the current rows are
     * kept.
     */
    public void loadData(Map<String, Object> data)
    {
        // The value must be a String or null; any other type fails the cast.
        String negation = (String) data.get("emr_allergic_negation");
        if (!TextUtils.isEmpty(negation))
        {
            if (negation.equals("0"))
            {
                updateState(false);
                // Each element is written to JSON text with fastjson and parsed back with Gson,
                // turning map-shaped elements into typed beans. The rows are swapped only after
                // every element converts.
                List list = (List) data.get("past_allergic_list");
                if (null != list)
                {
                    List<PastllergicBean> beans = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++)
                    {
                        String json = JSON.toJSONString(list.get(i));
                        PastllergicBean bean = new Gson().fromJson(json, PastllergicBean.class);
                        beans.add(bean);
                    }
                    pastAllergies.clear();
                    pastAllergies.addAll(beans);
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
     * Returns "1" when "none" is selected and "0" otherwise; loadData loads the rows on "0".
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
