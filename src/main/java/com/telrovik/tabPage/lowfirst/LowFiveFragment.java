/*
 * Runs one page of a detail form inside a parent RGPDetailFragment, with three parts: a list of
 * diagnose rows, a list of recommendation rows and a row of prescription checkboxes. Diagnose rows
 * are filled by typing, or by opening SysSearchActivity with the row position and pageNum 5; the
 * search result comes back as a SelectEvent on the event bus, and subscribeSelection writes it
 * into that row. Recommendation rows choose a type and then a sub type through two listener and
 * callback pairs. Both pairs write into the recommends list and rebind through recommendAdapter.
 * applyDetail loads an OKDetailBean into the three parts, fillData writes them back, and
 * checkInput validates diagnoses before saving.
 */
package com.telrovik.tabPage.lowfirst;

import com.telrovik.history.R;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.SelectEvent;
import app.common.util.ScreenUtils;
import app.common.util.NumberParser;
import app.common.util.EventBusHost;
import app.common.util.DialogUtils2;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.MyListView;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.tabPage.sysfirst.SysSearchActivity;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.DiagDiagBean;
import com.veltevik.net.bean.DiagPrevBean;
import com.veltevik.net.bean.DiagSufxBean;
import com.veltevik.net.bean.DiagnoseBean;
import com.veltevik.net.bean.record.RecommendAudiphoneBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Holds the rows as plain lists shared by the adapters, the row listeners and the event
 * subscription. The list entry itself is the row state, and views are rebuilt from it on each
 * notifyDataSetChanged.
 */
public class LowFiveFragment extends BaseFragment{
    private MyListView diagnoseListView;
    private MyListView recommendListView;

    private FlowLayout prescriptionFlowLayout;

    /**
     * eyeDiagnoseView is a toggle whose selected state sets diagOphthal, which is sent only with
     * the type 2 search.
     */
    private TextView addDiagnoseButton, addRecommendButton, eyeDiagnoseView;

    private CommonAdapter<DiagnoseBean> diagnoseAdapter = null;
    private List<DiagnoseBean> diagnoses = new ArrayList<>();

    /**
     * One checkbox per entry of R.array.low_five_one, in array order; each tag holds its 1-based
     * index, which is what fillData stores and applyDetail reads back.
     */
    private List<CheckBox> prescriptionBoxes = new ArrayList<>();

    CommonAdapter<RecommendAudiphoneBean> recommendAdapter = null;
    List<RecommendAudiphoneBean> recommends = new ArrayList<>();

    /**
     * Sent as "depaId" with every search request; read from the parent's people model in
     * initViews.
     */
    private String deptId = "";
    /**
     * typeNames is indexed by type minus one, so type "2" shows typeNames[1]. subTypeNames is one
     * array shared by all recommendation rows: bindRecommend, loadSubTypeNames and
     * TypeSelectCallback each replace it, so it holds whichever type's array was loaded last.
     */
    String[] typeNames = null;
    String[] subTypeNames = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_low_five;
    }

    @Override
    protected void initViews() {
        // Subscribes first so that a SelectEvent posted while the search screen is open reaches
        // this fragment; onDestroyView undoes it.
        subscribeSelection();

        typeNames = getResources().getStringArray(R.array.low_five_ztq);
        subTypeNames = getResources().getStringArray(R.array.low_five_ztq_two);

        // Throws ClassCastException if this fragment is hosted by anything other than an
        // RGPDetailFragment; the same cast is used again below for the detail bean.
        deptId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();

        diagnoseListView = (MyListView) rootView.findViewById(R.id.my_listview);
        recommendListView = (MyListView) rootView.findViewById(R.id.my_listview_two);

        addDiagnoseButton = (TextView) rootView.findViewById(R.id.tv_zhenduan_add);

        eyeDiagnoseView = (TextView) rootView.findViewById(R.id.tv_eye_zhenduan);
        eyeDiagnoseView.setVisibility(View.VISIBLE);
        eyeDiagnoseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(eyeDiagnoseView.isSelected()) {
                    eyeDiagnoseView.setSelected(false);
                    diagOphthal = "";
                } else {
                    eyeDiagnoseView.setSelected(true);
                    diagOphthal = "1";
                }
            }
        });
        addRecommendButton = (TextView) rootView.findViewById(R.id.tv_ztq_add_two);
        prescriptionFlowLayout = (FlowLayout) rootView.findViewById(R.id.flow_layout_one);

        // Order matters: applyDetail uses both adapters and prescriptionBoxes, so all three init
        // calls must run before it.
        initDiagnoseList();
        initRecommendList();
        initPrescriptionBoxes();

        applyDetail(((RGPDetailFragment) getParentFragment()).getOkDetail());
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    public void initData() {

    }

    /**
     * "1" while eyeDiagnoseView is selected, "" otherwise.
     */
    private String diagOphthal = "";

    private Subscription selectionSubscription;

    /**
     * Binds one diagnose row: three edit fields mirror the pre, diag and sufx names of the row's
     * bean, three buttons launch a search, and one button deletes the row. Each handler looks the
     * row up with holder.getPosition() when it fires rather than using the bound bean, so it acts
     * on the entry that currently sits at that position.
     */
    private void bindDiagnose(final ViewHolder holder, final DiagnoseBean mode) {
        EditText editText = (EditText) holder.getView(R.id.et_qianzhui);
        final EditText editText1 = (EditText) holder.getView(R.id.et_zhenduan);
        final EditText editText2 = (EditText) holder.getView(R.id.et_houzhui);
        editText.setText(mode.getDiag_pre_name());
        // The tag keeps the id beside the shown name; the ids, not the names, decide what fillData
        // keeps and what checkInput accepts.
        editText.setTag(mode.getDiag_pre_id());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Writes only when the text differs from the name the row was bound with. The
                // remove and add at the same index put the same object back in place, so only the
                // setter changes the list.
                if (!charSequence.toString().equals(mode.getDiag_pre_name())) {
                    int position = holder.getPosition();
                    DiagnoseBean entity = diagnoses.get(position);
                    entity.setDiag_pre_name(charSequence.toString());
                    diagnoses.remove(position);
                    diagnoses.add(position, entity);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText1.setText(mode.getDiag_name());
        editText1.setTag(mode.getDiag_id());
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(mode.getDiag_name())) {
                    int position = holder.getPosition();
                    DiagnoseBean entity = diagnoses.get(position);
                    entity.setDiag_name(charSequence.toString());
                    diagnoses.remove(position);
                    diagnoses.add(position, entity);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText2.setText(mode.getDiag_sufx_name());
        editText2.setTag(mode.getDiag_sufx_id());
        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(mode.getDiag_sufx_name())) {
                    int position = holder.getPosition();
                    DiagnoseBean entity = diagnoses.get(position);
                    entity.setDiag_sufx_name(charSequence.toString());
                    diagnoses.remove(position);
                    diagnoses.add(position, entity);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The "type" value tells the search screen which list to search, and "position" and
        // "pageNum" come back in the SelectEvent so that onNext can find this row again.
        holder.getView(R.id.tv_qianzhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("depaId", deptId);
                bundle.putInt("position", holder.getPosition());
                bundle.putInt("pageNum", 5);
                openActivityAndFinish(SysSearchActivity.class, bundle, false);
            }
        });
        holder.getView(R.id.tv_zhenduan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("depaId", deptId);
                bundle.putString("diag_ophthal", diagOphthal);
                bundle.putInt("position", holder.getPosition());
                bundle.putInt("pageNum", 5);
                openActivityAndFinish(SysSearchActivity.class, bundle, false);
            }
        });
        holder.getView(R.id.tv_houzhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("depaId", deptId);
                bundle.putInt("position", holder.getPosition());
                bundle.putInt("pageNum", 5);
                openActivityAndFinish(SysSearchActivity.class, bundle, false);
            }
        });
        // Deletes the row at its current position; removing the last row leaves an empty list, and
        // fillData then writes an empty diagnose list.
        holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputValidators.postEvent();
                diagnoses.remove(holder.getPosition());
                diagnoseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds one recommendation row from its bean. Audiphone_1 is the type number as a string,
     * audiphone_2 is a sub type number or, for type 5, free text, audiphone_3 and audiphone_4 are
     * free text, and radio is "1", "2" or empty.
     */
    private void bindRecommend(final ViewHolder holder, final RecommendAudiphoneBean mode) {
        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        EditText et_goods = (EditText) holder.getView(R.id.tv_goods);
        EditText et_fangda = (EditText) holder.getView(R.id.et_fangda);
        EditText et_after_ztq = (EditText) holder.getView(R.id.et_after_ztq);
        // Type
        if (!TextUtils.isEmpty(mode.getRecommend_audiphone_1())) {
            tv_type.setText(typeNames[NumberParser.toInt(mode.getRecommend_audiphone_1()) - 1]);
            tv_type.setTag(mode.getRecommend_audiphone_1());
            // Types 1 and 2 show et_fangda and et_after_ztq, with the row holding their labels.
            // Every other type, and no type at all, hides them; TypeSelectCallback follows the
            // same rule.
            if (mode.getRecommend_audiphone_1().equals("1") || mode.getRecommend_audiphone_1().equals("2")) {
                ((View) et_fangda.getParent()).setVisibility(View.VISIBLE);
                et_after_ztq.setVisibility(View.VISIBLE);
            } else {
                ((View) et_fangda.getParent()).setVisibility(View.GONE);
                et_after_ztq.setVisibility(View.GONE);
            }
        } else {
            // No type: the row is shown blank and the extra fields are hidden.
            tv_type.setText("");
            tv_type.setTag(null);
            ((View) et_fangda.getParent()).setVisibility(View.GONE);
            et_after_ztq.setVisibility(View.GONE);
        }
        // SubType/Goods
        if (!TextUtils.isEmpty(mode.getRecommend_audiphone_2())) {
            // For types other than 5, audiphone_2 is a 1-based index into that type's sub type
            // array. For example, type "2" with sub type "3" loads low_five_ztq_three and shows
            // its entry at index 2. A value that parses to 0 or less leaves the goods text
            // unchanged.
            if(!mode.getRecommend_audiphone_1().equals("5")) {
                loadSubTypeNames(mode);
                if(subTypeNames != null && subTypeNames.length > 0) {
                    int subType = NumberParser.toInt(mode.getRecommend_audiphone_2());
                    if(subType > 0){
                        et_goods.setText(subTypeNames[subType - 1]);
                        et_goods.setTag(mode.getRecommend_audiphone_2());
                    }
                }
            } else {
                // Type 5 stores the typed goods text itself in audiphone_2, not an index.
                et_goods.setText(mode.getRecommend_audiphone_2());
            }
        } else {
            et_goods.setText("");
            et_goods.setTag(null);
        }
        if (!TextUtils.isEmpty(mode.getRecommend_audiphone_3())) {
            et_fangda.setText(mode.getRecommend_audiphone_3());
        } else {
            et_fangda.setText("");
        }
        if (!TextUtils.isEmpty(mode.getRecommend_audiphone_4())) {
            et_after_ztq.setText(mode.getRecommend_audiphone_4());
        } else {
            et_after_ztq.setText("");
        }
        // "1" checks rb_one and "2" checks rb_two. Any other non-empty value leaves both buttons
        // as they were, and an empty value clears both.
        if (!TextUtils.isEmpty(mode.getRecommend_audiphone_radio())) {
            if (mode.getRecommend_audiphone_radio().equals("1")) {
                ((RadioButton) holder.getView(R.id.rb_one)).setChecked(true);
                ((RadioButton) holder.getView(R.id.rb_two)).setChecked(false);
            } else if (mode.getRecommend_audiphone_radio().equals("2")) {
                ((RadioButton) holder.getView(R.id.rb_one)).setChecked(false);
                ((RadioButton) holder.getView(R.id.rb_two)).setChecked(true);
            }
        } else {
            ((RadioButton) holder.getView(R.id.rb_one)).setChecked(false);
            ((RadioButton) holder.getView(R.id.rb_two)).setChecked(false);
        }

        // Opening the type dialog goes through TypeClickListener, which keeps this row's views and
        // holder for TypeSelectCallback.
        tv_type.setOnClickListener(new TypeClickListener(this, tv_type, et_fangda, et_after_ztq, et_goods, holder));
        et_fangda.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(mode.getRecommend_audiphone_3())) {
                    int position = holder.getPosition();
                    RecommendAudiphoneBean entity = recommends.get(position);
                    entity.setRecommend_audiphone_3(charSequence.toString());
                    recommends.remove(position);
                    recommends.add(position, entity);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_after_ztq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(mode.getRecommend_audiphone_4())) {
                    int position = holder.getPosition();
                    RecommendAudiphoneBean entity = recommends.get(position);
                    entity.setRecommend_audiphone_4(charSequence.toString());
                    recommends.remove(position);
                    recommends.add(position, entity);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Type 5 makes the goods field free text: no select icon, focusable and no click handler.
        // Its watcher writes only while the row at this position is still type 5, so text changes
        // on a row that has switched type are not stored.
        if(!TextUtils.isEmpty(mode.getRecommend_audiphone_1()) && mode.getRecommend_audiphone_1().equals("5")) {
            et_goods.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            et_goods.setFocusable(true);
            et_goods.setFocusableInTouchMode(true);
            et_goods.setOnClickListener(null);
            et_goods.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if ("5".equals(recommends.get(holder.getPosition()).getRecommend_audiphone_1())
                            && !charSequence.toString().equals(mode.getRecommend_audiphone_2())) {
                        RecommendAudiphoneBean entity = recommends.get(holder.getPosition());
                        entity.setRecommend_audiphone_2(charSequence.toString());
                        recommends.remove(holder.getPosition());
                        recommends.add(holder.getPosition(), entity);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            // Every other type makes the goods field pick-only: it cannot take focus, shows the
            // select icon, and a click opens the sub type dialog through SubTypeClickListener.
            et_goods.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_select), null);
            et_goods.setFocusable(false);
            et_goods.setOnClickListener(new SubTypeClickListener(this, tv_type, mode, et_goods, holder));
        }

        ((RadioGroup) holder.getView(R.id.rg_accept)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RecommendAudiphoneBean entity = recommends.get(holder.getPosition());
                String radioType = "";
                if (((RadioButton) radioGroup.getChildAt(0)).isChecked()) {
                    radioType = "1";
                } else if (((RadioButton) radioGroup.getChildAt(1)).isChecked()) {
                    radioType = "2";
                }
                entity.setRecommend_audiphone_radio(radioType);
                recommends.remove(holder.getPosition());
                recommends.add(holder.getPosition(), entity);
                recommendAdapter.notifyDataSetChanged();
            }
        });
        // Removes the row at its current position, so it works the same as diagnose row deletion.
        holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputValidators.postEvent();
                recommends.remove(holder.getPosition());
                recommendAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 子类型
     */
    void loadSubTypeNames(RecommendAudiphoneBean mode) {
        // Types "1" to "4" each select their own array; "5", any other value and an empty value
        // keep subTypeNames as it was.
        if(mode.getRecommend_audiphone_1().equals("1")) {
            subTypeNames = getResources().getStringArray(R.array.low_five_ztq_two);
        } else if(mode.getRecommend_audiphone_1().equals("2")) {
            subTypeNames = getResources().getStringArray(R.array.low_five_ztq_three);
        } else if(mode.getRecommend_audiphone_1().equals("3")) {
            subTypeNames = getResources().getStringArray(R.array.low_five_ztq_four);
        } else if(mode.getRecommend_audiphone_1().equals("4")) {
            subTypeNames = getResources().getStringArray(R.array.low_five_ztq_five);
        }
    }
    /**
     * Builds the checkboxes in code, so their number follows the string array and not the layout.
     * Each box gets a left margin of 10 dp and a tag of its index plus one, so the third entry has
     * tag 3.
     */
    private void initPrescriptionBoxes() {
        int i = 0;
        String[] recommends = getResources().getStringArray(R.array.low_five_one);
        prescriptionFlowLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(ScreenUtils.dp2px(getActivity(), 10.0F), 0, 0, 0);
        while (i < recommends.length) {
            CheckBox cb = new CheckBox(getActivity());
            cb.setTag(i + 1);
            cb.setLayoutParams(params);
            cb.setButtonDrawable(getResources().getDrawable(R.drawable.selector_checkbox_style));
            cb.setText(recommends[i]);
            cb.setTextColor(Color.BLACK);
            cb.setTextSize(14);
            cb.setPadding(10, 7, 0, 7);
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking a box only calls InputValidators.postEvent(), as the add, delete
                    // and selection handlers do; the checked state itself is read in fillData.
                    InputValidators.postEvent();
                }
            });
            prescriptionFlowLayout.addView(cb);
            prescriptionBoxes.add(cb);
            i++;
        }
    }

    /**
     * Binds the diagnose list and then adds one empty row, so the page starts with one blank
     * diagnosis. applyDetail replaces that row only when the detail bean carries a diagnose list.
     */
    private void initDiagnoseList() {
        diagnoseAdapter = new CommonAdapter<DiagnoseBean>(getActivity(), diagnoses, R.layout.layout_item_zhenduan) {
            @Override
            public void convert(ViewHolder holder, DiagnoseBean mode) {
                bindDiagnose(holder, mode);
            }
        };
        diagnoseListView.setAdapter(diagnoseAdapter);
        diagnoseAdapter.notifyDataSetChanged();
        addDiagnoseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputValidators.postEvent();
                DiagnoseBean item = new DiagnoseBean();
                diagnoses.add(item);
                diagnoseAdapter.notifyDataSetChanged();
            }
        });
        DiagnoseBean item = new DiagnoseBean();
        diagnoses.add(item);
        diagnoseAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the diagnose list, no starting row is added here; applyDetail adds the single empty
     * row when the detail bean has no recommendations.
     */
    private void initRecommendList() {
        recommendAdapter = new CommonAdapter<RecommendAudiphoneBean>(getActivity(), recommends, R.layout.layout_item_ztq) {
            @Override
            public void convert(ViewHolder holder, RecommendAudiphoneBean mode) {
                bindRecommend(holder, mode);
            }
        };
        recommendListView.setAdapter(recommendAdapter);
        recommendAdapter.notifyDataSetChanged();
        addRecommendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputValidators.postEvent();
                RecommendAudiphoneBean item = new RecommendAudiphoneBean();
                recommends.add(item);
                recommendAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Receives search results from SysSearchActivity. Only events with pageNum 5 are handled, and
     * event.position must still be a valid index into diagnoses.
     */
    private void subscribeSelection() {
        selectionSubscription = EventBusHost.getDefault().toObservable(SelectEvent.class).subscribe(new Subscriber<SelectEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(SelectEvent event) {
                if(event.pageNum == 5) {
                    InputValidators.postEvent();
                    int i = event.position;
                    // The runtime class of event.data decides which of the three id, name and code
                    // groups is overwritten; the other two groups of the row are kept. Data of any
                    // other class changes no field, but the row is still rebound.
                    DiagnoseBean mode = diagnoses.get(i);
                    if(event.data instanceof DiagPrevBean) {
                        DiagPrevBean entity = (DiagPrevBean) event.data;
                        mode.setDiag_pre_id(entity.getDiag_pre_id());
                        mode.setDiag_pre_name(entity.getDiag_pre_name());
                        mode.setDiag_pre_py(entity.getDiag_pre_py());
                        mode.setDiag_pre_wb(entity.getDiag_pre_wb());
                    } else if(event.data instanceof DiagDiagBean) {
                        DiagDiagBean entity = (DiagDiagBean) event.data;
                        mode.setDiag_id(entity.getDiag_id());
                        mode.setDiag_name(entity.getDiag_name());
                        mode.setDiag_icd(entity.getDiag_icd());
                        mode.setDiag_master(entity.getDiag_master());
                    } else if(event.data instanceof DiagSufxBean) {
                        DiagSufxBean entity = (DiagSufxBean) event.data;
                        mode.setDiag_sufx_id(entity.getDiag_sufx_id());
                        mode.setDiag_sufx_name(entity.getDiag_sufx_name());
                        mode.setDiag_sufx_py(entity.getDiag_sufx_py());
                        mode.setDiag_sufx_wb(entity.getDiag_sufx_wb());
                    }
                    diagnoses.remove(i);
                    diagnoses.add(i, mode);
                    diagnoseAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the subscription so that later SelectEvents no longer reach this fragment's lists
        // and adapter.
        if (selectionSubscription != null) {
            selectionSubscription.unsubscribe();
            selectionSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Copies the page state into detailBean and returns it. Diagnose rows are kept only if at
     * least one of the three ids is set, so rows with typed names but no ids are dropped. The
     * diagnose list and the recommendations are written only when their lists are non-empty;
     * otherwise detailBean keeps its own values. The prescription is always written.
     */
    public OKDetailBean fillData(OKDetailBean detailBean){
        if (diagnoses.size() > 0) {
            List<DiagnoseBean> data = new ArrayList<>();
            for (int i = 0 ;i < diagnoses.size(); i++) {
                DiagnoseBean item = diagnoses.get(i);
                if (!TextUtils.isEmpty(item.getDiag_id()) || !TextUtils.isEmpty(item.getDiag_pre_id()) || !TextUtils.isEmpty(item.getDiag_sufx_id())) {
                    data.add(item);
                }
            }
            detailBean.setDiagnose(data);
        }
        if(recommends.size() > 0) {
            detailBean.setRecommend_audiphone(recommends);
        }
        String prescription = "";
        for (int i = 0; i < prescriptionBoxes.size(); i++) {
            CheckBox checkBox = prescriptionBoxes.get(i);
            if (checkBox.isChecked()) {
                // Builds a comma list of checked tags. For example, checking the first and third
                // boxes gives "1,3,", and the trim below makes it "1,3"; with none checked it
                // stays "".
                prescription += checkBox.getTag() + ",";
            }
        }
        if (prescription.length() > 0) {
            prescription = prescription.substring(0, prescription.length() - 1);
        }
        detailBean.setPrescription(prescription);

        return detailBean;
    }

    /**
     * Does nothing for a null bean, leaving the one empty diagnose row and no recommendation rows.
     * A non-null but empty diagnose list clears the diagnose rows entirely.
     */
    public void applyDetail(OKDetailBean detailBean) {
        if (detailBean == null)
            return;

        if (detailBean.getDiagnose() != null ) {
            diagnoses.clear();
            diagnoses.addAll(detailBean.getDiagnose());
            diagnoseAdapter.notifyDataSetChanged();
        }
        // A bean without recommendations gets one empty row added, so the recommendation list
        // always has at least one row to fill.
        if(detailBean.getRecommend_audiphone() != null && detailBean.getRecommend_audiphone().size() > 0) {
            recommends.clear();
            recommends.addAll(detailBean.getRecommend_audiphone());
        } else {
            RecommendAudiphoneBean item = new RecommendAudiphoneBean();
            recommends.add(item);
        }
        recommendAdapter.notifyDataSetChanged();
        String prescriptions = detailBean.getPrescription();
        if (!TextUtils.isEmpty(prescriptions)) {
            // Reverses fillData's format: "1,3" checks boxes at index 0 and 2, because tags are
            // index plus one. Boxes already checked stay checked.
            String[] split = prescriptions.split(",");
            for (int i = 0; i < split.length; i++) {
                prescriptionBoxes.get(NumberParser.toInt(split[i]) - 1).setChecked(true);
            }
        }
    }

    /**
     * Returns false if any diagnose row has a pre or sufx id but no diag id. Rows with no ids at
     * all, or with a diag id, pass. For example, a row with only a pre id fails, while an empty
     * row passes.
     */
    public boolean checkInput() {
        for (int i =0; i < diagnoses.size(); i++) {
            DiagnoseBean entity = diagnoses.get(i);
            if ((!TextUtils.isEmpty(entity.getDiag_pre_id()) || !TextUtils.isEmpty(entity.getDiag_sufx_id())) && TextUtils.isEmpty(entity.getDiag_id()) ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the views and holder of one recommendation row, so that TypeSelectCallback can update
     * that row after the dialog returns.
     */
    class TypeClickListener implements View.OnClickListener {
        final LowFiveFragment fragment;
        final TextView typeView;
        final EditText fangdaText;
        final EditText afterZtqText;
        final EditText goodsText;
        final ViewHolder holder;

        TypeClickListener(LowFiveFragment fragment, TextView typeView,
                                          EditText fangdaText, EditText afterZtqText, EditText goodsText,
                                          ViewHolder holder) {
            this.fragment = fragment;
            this.typeView = typeView;
            this.fangdaText = fangdaText;
            this.afterZtqText = afterZtqText;
            this.goodsText = goodsText;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            DialogUtils.showStringDialog(this.fragment.getActivity(), this.fragment.typeNames, new TypeSelectCallback(this));
        }
    }

    /**
     * Applies a picked type to its row. The dialog index is treated as 1-based, so it is stored
     * unchanged as the type string and shown as typeNames[index - 1].
     */
    class TypeSelectCallback implements DialogUtils.OnIndexSelectedListener {
        final TypeClickListener listener;

        TypeSelectCallback(TypeClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onIndexSelected(int index) {
            this.listener.typeView.setText(this.listener.fragment.typeNames[index - 1]);
            this.listener.typeView.setTag(String.valueOf(index));

            // Types 1 and 2 show the two extra fields and their labelled row. Types 1 to 4 each load their sub type array,
            // and any other type keeps the current one.
            if (index == 1 || index == 2) {
                ((View) this.listener.fangdaText.getParent()).setVisibility(View.VISIBLE);
                this.listener.afterZtqText.setVisibility(View.VISIBLE);
                if(index == 1){
                    this.listener.fragment.subTypeNames = this.listener.fragment.getResources().getStringArray(R.array.low_five_ztq_two);
                }else if(index ==2 ){
                    this.listener.fragment.subTypeNames = this.listener.fragment.getResources().getStringArray(R.array.low_five_ztq_three);
                }

            } else {
                ((View) this.listener.fangdaText.getParent()).setVisibility(View.GONE);
                this.listener.afterZtqText.setVisibility(View.GONE);
                if(index == 3){
                    this.listener.fragment.subTypeNames = this.listener.fragment.getResources().getStringArray(R.array.low_five_ztq_four);
                }else if(index ==4){
                    this.listener.fragment.subTypeNames = this.listener.fragment.getResources().getStringArray(R.array.low_five_ztq_five);
                }
            }
            // Clears the goods text and audiphone_2, because an old sub type index points into the
            // previous type's array. Rebinding then redraws the row with the goods field set up
            // for the new type.
            this.listener.goodsText.setText("");
            RecommendAudiphoneBean entity = this.listener.fragment.recommends.get(this.listener.holder.getPosition());
            entity.setRecommend_audiphone_1(String.valueOf(index));
            entity.setRecommend_audiphone_2("");
            this.listener.fragment.recommends.remove(this.listener.holder.getPosition());
            this.listener.fragment.recommends.add(this.listener.holder.getPosition(), entity);
            this.listener.fragment.recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the sub type dialog for one row, but only once a type text is shown; otherwise it
     * shows a notice and returns.
     */
    class SubTypeClickListener implements View.OnClickListener {
        final LowFiveFragment fragment;
        final TextView typeView;
        final RecommendAudiphoneBean bean;
        final EditText goodsText;
        final ViewHolder holder;

        SubTypeClickListener(LowFiveFragment fragment, TextView typeView, RecommendAudiphoneBean bean,
                                             EditText goodsText, ViewHolder holder) {
            this.fragment = fragment;
            this.typeView = typeView;
            this.bean = bean;
            this.goodsText = goodsText;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (TextUtils.isEmpty(this.typeView.getText())) {
                DialogUtils2.showNotice(this.fragment.getActivity(), "请先选择类型");
                return;
            }
            // Reloads subTypeNames from this row's bean first, because the shared array may hold
            // another row's type at this point.
            this.fragment.loadSubTypeNames(this.bean);
            DialogUtils.showStringDialog(this.fragment.getActivity(), this.fragment.subTypeNames, new SubTypeSelectCallback(this));
        }
    }

    /**
     * Stores the 1-based picked index as audiphone_2 and shows subTypeNames[index - 1]. It relies
     * on subTypeNames still holding the array that SubTypeClickListener loaded when it opened the
     * dialog.
     */
    class SubTypeSelectCallback implements DialogUtils.OnIndexSelectedListener {
        final SubTypeClickListener listener;

        SubTypeSelectCallback(SubTypeClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onIndexSelected(int index) {
            this.listener.goodsText.setText(this.listener.fragment.subTypeNames[index - 1]);
            this.listener.goodsText.setTag(String.valueOf(index));

            RecommendAudiphoneBean entity = this.listener.fragment.recommends.get(this.listener.holder.getPosition());
            entity.setRecommend_audiphone_2(String.valueOf(index));
            this.listener.fragment.recommends.remove(this.listener.holder.getPosition());
            this.listener.fragment.recommends.add(this.listener.holder.getPosition(), entity);
            this.listener.fragment.recommendAdapter.notifyDataSetChanged();
        }
    }
}
