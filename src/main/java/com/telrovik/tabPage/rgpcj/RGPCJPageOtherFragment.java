/*
 * Edits the wear and history section of an OK detail. It holds two tag lists, glasses need and
 * medical history, which are picked in a SelectionDialog and shown as removable labels. It also
 * has a "history normal" toggle, a wear radio group, three lens type tabs and a history text
 * field. loadItemOptions builds both SelectItem lists with type equal to the array index, and the
 * selected flag marks a picked item. fillData turns the flags, toggle, radio and tab states into
 * 1-based comma-separated codes on the bean, and setData reads them back. The radio, tab, toggle
 * and dialog handlers call InputValidators.postEvent before changing state.
 */
package com.telrovik.tabPage.rgpcj;

import com.telrovik.history.R;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.common.util.SelectionDialog;
import app.common.util.SelectionDialog.SelectItem;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * rgp-初检病历，检查记录
 */
public class RGPCJPageOtherFragment extends BaseFragment {

    private FlowLayout glassesFlow;
    private TextView typeView;
    private FlowLayout medicalFlow;
    private RadioGroup radioGroup;
    private RadioButton oneRadio;
    private RadioButton twoRadio;
    private TextView okTab;
    private TextView rgpTab;
    private TextView softLensTab;
    private EditText historyEdit;
    private LinearLayout yesLayout;

    private List<EditText> editTexts = new ArrayList<>();
    /**
     * moveFocusOnEnter always moves focus to the field at this index.
     */
    private int focusIndex = 1;

    /**
     * A single dialog instance serves both tag lists.
     */
    private SelectionDialog dialog;
    /**
     * Each list holds every option. A list's position equals its item's type, and the 1-based
     * codes depend on that.
     */
    private List<SelectItem> medicalItems = new ArrayList<>();
    private List<SelectItem> glassesItems = new ArrayList<>();

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rgp_page_other;
    }

    @Override
    protected void initViews() {
        glassesFlow = rootView.findViewById(R.id.pj_xq);
        typeView = rootView.findViewById(R.id.tv_type);
        // typeView selected means "medical history normal". fillData() then writes "1" and
        // skips the history tags.
        typeView.setSelected(false);
        medicalFlow = rootView.findViewById(R.id.tv_tag);
        radioGroup = rootView.findViewById(R.id.group);
        oneRadio = rootView.findViewById(R.id.rb_one);
        twoRadio = rootView.findViewById(R.id.rb_two);
        okTab = rootView.findViewById(R.id.tab_okj);
        rgpTab = rootView.findViewById(R.id.tab_rgp);
        softLensTab = rootView.findViewById(R.id.tab_ruanjing);
        yesLayout = rootView.findViewById(R.id.ll_yes);
        historyEdit = rootView.findViewById(R.id.et_bl);
        // rb_one stands for is_wear "1" and rb_two for "2", matching what fillData()
        // writes.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For rb_one, the detail row is hidden and the history field is cleared and
                // locked. All three tabs are then forced to selected and toggled, so each ends up
                // unselected with the unselect icon.
                InputValidators.postEvent();
                if (checkedId == R.id.rb_one) {
                    yesLayout.setVisibility(View.GONE);
                    historyEdit.setText("");
                    setEditable(historyEdit,false);
                    okTab.setSelected(true);
                    rgpTab.setSelected(true);
                    softLensTab.setSelected(true);
                    toggleTab(okTab);
                    toggleTab(rgpTab);
                    toggleTab(softLensTab);
                } else if (checkedId == R.id.rb_two) {
                    yesLayout.setVisibility(View.VISIBLE);
                    setEditable(historyEdit,true);
                    // For rb_two, tabs and history are restored only if the parent's saved OK
                    // detail says is_wear "2". The parent must be an RGPDetailFragment.
                    OKDetailBean bean = ((RGPDetailFragment)getParentFragment()).getOkDetail();
                    if(bean != null && !TextUtils.isEmpty(bean.getIs_wear()) && bean.getIs_wear().equals("2")){
                        fillGlassesDetail(bean);
                    }
                }
            }
        });
        // The views route their clicks to the onClick override below.
        typeView.setOnClickListener(this);
        medicalFlow.setOnClickListener(this);
        glassesFlow.setOnClickListener(this);
        okTab.setOnClickListener(this);
        rgpTab.setOnClickListener(this);
        softLensTab.setOnClickListener(this);

        dialog = new SelectionDialog();
        // Options must be loaded before setData runs, because setData only marks items that
        // already exist.
        loadItemOptions();
    }



    private void renderItems(int action, List<SelectItem> items, FlowLayout flow){
        // Each label is 70 by 25 dp with a 3 dp margin on every side, converted to pixels.
        int width = ScreenUtils.dpToPx(getActivity(),70.0F);
        int height = ScreenUtils.dpToPx(getActivity(),25.0F);
        int margin = ScreenUtils.dpToPx(getActivity(),3.0F);
        // The flow is rebuilt from scratch, and only items whose selected flag is 1 get a label.
        flow.removeAllViews();
        for (int i = 0 ; i < items.size() ; i++) {
            SelectItem item = items.get(i);
            if(item.getSelected() == 1){
                View v =LayoutInflater.from(getActivity()).inflate(R.layout.item_label,null);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,height);
                params.setMargins(margin,margin,margin,margin);
                v.setLayoutParams(params);
                v.setTag(item.getType());
                TextView name=(TextView) v.findViewById(R.id.tv_name);
                name.setText(item.getName());
                ImageView cancel=(ImageView) v.findViewById(R.id.img_cancel);
                // index is the item's position at render time. The cancel handler reaches the same
                // item through it. The remove and add at the same index keep the order unchanged
                // and clear only that item's flag.
                int index = i;
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        flow.removeView(v);
                        // Action 2 is the medical history list and action 1 is the glasses need
                        // list.
                        if(action == 2){
                            SelectItem temp = medicalItems.get(index);
                            temp.setSelected(0);
                            medicalItems.remove(index);
                            medicalItems.add(index,temp);
                        }else if(action == 1){
                            SelectItem temp = glassesItems.get(index);
                            temp.setSelected(0);
                            glassesItems.remove(index);
                            glassesItems.add(index,temp);
                        }
                    }
                });
                flow.addView(v);
            }
        }
    }


    /**
     * 设置输入框是否可编辑
     */
    private void setEditable(EditText input,boolean editable){
        // Locking clears only focusable. On Android that also clears focus in touch mode, so
        // unlocking has to restore both flags.
        if(!editable){
            input.setFocusable(false);
        }else{
            input.setFocusable(true);
            input.setFocusableInTouchMode(true);
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tab_okj) {
            InputValidators.postEvent();
            toggleTab(okTab);
        } else if (id == R.id.tab_rgp) {
            InputValidators.postEvent();
            toggleTab(rgpTab);
        } else if (id == R.id.tab_ruanjing) {
            InputValidators.postEvent();
            toggleTab(softLensTab);
        }else if(id == R.id.tv_tag){
            // The dialog is given the current list. On confirm, the returned items replace the
            // list's contents and the labels are redrawn from their flags.
            dialog.show(getContext(), medicalItems, new  SelectionDialog.ConfirmCallback(){
                @Override
                public void onItemsConfirmed(List<SelectItem> items) {
                    InputValidators.postEvent();
                    medicalItems.clear();
                    medicalItems.addAll(items);
                    renderItems(2,medicalItems,medicalFlow);
                }
            });
        }else if(id == R.id.pj_xq){
            dialog.show(getContext(), glassesItems, new  SelectionDialog.ConfirmCallback(){
                @Override
                public void onItemsConfirmed(List<SelectItem> items) {
                    InputValidators.postEvent();
                    glassesItems.clear();
                    glassesItems.addAll(items);
                    renderItems(1,glassesItems,glassesFlow);
                }
            });
        }else if(id == R.id.tv_type){
            InputValidators.postEvent();
            // Turning the toggle off only makes the medical flow clickable again. Turning it on
            // locks the flow, removes its labels and resets every selected flag to 0, so picks
            // made earlier are lost.
            if(typeView.isSelected()){
                Drawable unseled = getResources().getDrawable(R.drawable.unselect);
                unseled.setBounds(0, 0, unseled.getMinimumWidth(), unseled.getMinimumHeight());
                typeView.setCompoundDrawables(unseled, null, null, null);
                typeView.setSelected(false);
                medicalFlow.setClickable(true);
            }else{
                Drawable drawable = getResources().getDrawable(R.drawable.selected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                typeView.setCompoundDrawables(drawable, null, null, null);
                typeView.setSelected(true);
                medicalFlow.setClickable(false);
                medicalFlow.removeAllViews();
                if(medicalItems != null && medicalItems.size() > 0){
                    for (int i = 0 ; i < medicalItems.size() ; ++i){
                        SelectItem item = medicalItems.get(i);
                        if(item.getSelected() == 1){
                            item.setSelected(0);
                            medicalItems.remove(i);
                            medicalItems.add(i,item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Flips both the selected state and the icon. The selected state is what fillData()
     * reads.
     */
    private void toggleTab(TextView tab){
        if(tab.isSelected()){
            // setCompoundDrawables draws using the bounds already set on the drawable, so the
            // bounds must be set to its minimum size first.
            Drawable unseled = getResources().getDrawable(R.drawable.unselect);
            unseled.setBounds(0, 0, unseled.getMinimumWidth(), unseled.getMinimumHeight());
            tab.setCompoundDrawables(unseled, null, null, null);
            tab.setSelected(false);
        }else{
            Drawable drawable = getResources().getDrawable(R.drawable.selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tab.setCompoundDrawables(drawable, null, null, null);
            tab.setSelected(true);
        }
    }

    private void clearState() {
    }

    @Override
    public void initData() {

    }

    /**
     * 在输入框里每次回车切换焦点
     */
    public void moveFocusOnEnter(KeyEvent event) {
        // Only the Enter key is handled, and an empty field list returns early. If the target
        // field has text, the cursor is placed at its end.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (editTexts == null || editTexts.size() == 0) {
                return;
            }
            EditText nextEditText = editTexts.get(focusIndex);
            if (nextEditText != null) {
                nextEditText.setFocusable(true);
                nextEditText.setFocusableInTouchMode(true);
                nextEditText.requestFocus();
                if (!TextUtils.isEmpty(nextEditText.getText())) {
                    nextEditText.setSelection(nextEditText.getText().toString().length());
                }
            }
        }
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * 获取所有选中信息
     */
    public OKDetailBean fillData(OKDetailBean detail) {

        // Each selected item adds its 1-based position. For example, picks at indexes 0 and 2
        // build "1,3,", and the trailing comma is cut to give "1,3". With no picks, glasses_need
        // is left as it was.
        StringBuilder glasses = new StringBuilder();
        for (int i = 0 ; i < glassesItems.size() ; ++i){
            SelectItem item = glassesItems.get(i);
            if(item.getSelected() == 1){
                glasses.append(i+1);
                glasses.append(",");
            }
        }
        if(!TextUtils.isEmpty(glasses)){
            String temp = glasses.substring(0, glasses.length() - 1);
            detail.setGlasses_need(temp);
        }

        boolean hasMedical = typeView.isSelected();
        if(hasMedical){
            detail.setMedical_history_normal("1");
        }else{
            detail.setMedical_history_normal("0");
            // Medical codes are built the same way, so a single pick at index 1 gives "2". With no
            // picks, the history detail is left as it was.
            StringBuilder normal = new StringBuilder();
            for (int i = 0 ; i < medicalItems.size() ; ++i){
                SelectItem item = medicalItems.get(i);
                if(item.getSelected() == 1){
                    normal.append(i+1);
                    normal.append(",");
                }

            }
            if(!TextUtils.isEmpty(normal)){
                String temp = normal.substring(0, normal.length() - 1);
                detail.setMedical_history_detail(temp);
            }
        }


        // If rb_one is checked, is_wear is "1" and the tab states are not written. Any other state
        // writes "2" with the tab codes. For example, OK and soft lens selected give "1,3", and no
        // tab selected gives "".
        if(oneRadio.isChecked()){
            detail.setIs_wear("1");
        }else{
            detail.setIs_wear("2");
            StringBuilder types = new StringBuilder();
            if(okTab.isSelected()){
                types.append("1");
            }
            if(rgpTab.isSelected()){
                if(!TextUtils.isEmpty(types)){
                    types.append(",2");
                }else{
                    types.append("2");
                }
            }
            if(softLensTab.isSelected()){
                if(!TextUtils.isEmpty(types)){
                    types.append(",3");
                }else{
                    types.append("3");
                }
            }
            detail.setIs_glass_type(types.toString());
        }
        // The history text is written every time, including the empty string left after rb_one
        // cleared it.
        String cq = historyEdit.getText().toString().trim();
        detail.setDetial_history(cq);
        return detail;
    }


    public void setData(OKDetailBean detailBean){
        // A null bean changes nothing on screen.
        if(detailBean == null){
            return;
        }
        String glasses_need = detailBean.getGlasses_need();
        if(!TextUtils.isEmpty(glasses_need)){
            List<String> selectedList = Arrays.asList(glasses_need.split(","));
            for(int i = 0 ; i < glassesItems.size() ; ++i){
                SelectItem item = glassesItems.get(i);
                // Stored codes are type + 1, which matches the i + 1 written by fillData()
                // because loadItemOptions() sets type to the array index. Items not in the list
                // keep their current flags.
                if(selectedList.contains(String.valueOf(item.getType()+1))){
                    glassesItems.remove(i);
                    item.setSelected(1);
                    glassesItems.add(i,item);
                }
            }
            // Labels are redrawn only when glasses codes were stored. Items not named in the list
            // keep their current flags.
            renderItems(1,glassesItems,glassesFlow);
        }


        // For "1", the toggle is cleared and then toggled, so it ends up selected with the
        // selected icon and the medical flow is locked. Any other value ends with the toggle
        // unselected, and the stored codes are marked in medicalItems.
        if(!TextUtils.isEmpty(detailBean.getMedical_history_normal()) && detailBean.getMedical_history_normal().equals("1")){
            medicalFlow.setClickable(false);
            typeView.setSelected(false);
            toggleTab(typeView);
        }else{
            typeView.setSelected(true);
            toggleTab(typeView);
            String detail = detailBean.getMedical_history_detail();
            if(!TextUtils.isEmpty(detail)){
                List<String> selectedList = Arrays.asList(detail.split(","));
                for(int i = 0 ; i < medicalItems.size() ; ++i){
                    SelectItem item = medicalItems.get(i);
                    if(selectedList.contains(String.valueOf(item.getType()+1))){
                        medicalItems.remove(i);
                        item.setSelected(1);
                        medicalItems.add(i,item);
                    }
                }

            }
            renderItems(2,medicalItems,medicalFlow);
        }


        // Any non-empty is_wear other than "1" counts as wearing. If setChecked changes the
        // checked button, it also fires the listener set in initViews. For rb_one, that listener
        // runs its clear-and-toggle sequence.
        if(!TextUtils.isEmpty(detailBean.getIs_wear()) && !detailBean.getIs_wear().equals("1")){
            twoRadio.setChecked(true);
            fillGlassesDetail(detailBean);
        }else{
            oneRadio.setChecked(true);
            setEditable(historyEdit,false);
        }
        // 重置输入框变化监听的事件
        resetInput();
    }


    private void fillGlassesDetail(OKDetailBean detail){
        String is_glass_type = detail.getIs_glass_type();

        if(!TextUtils.isEmpty(is_glass_type)){
            List<String> selectedList = Arrays.asList(is_glass_type.split(","));
            // Each stored code forces its tab to unselected and then toggles it, which always ends
            // selected. Tabs whose code is absent keep their current state.
            if(selectedList.contains("1")){
                okTab.setSelected(false);
                toggleTab(okTab);
            }
            if(selectedList.contains("2")){
                rgpTab.setSelected(false);
                toggleTab(rgpTab);
            }
            if(selectedList.contains("3")){
                softLensTab.setSelected(false);
                toggleTab(softLensTab);
            }
        }

        // The history field is unlocked every time, but it is filled only when stored text exists.
        setEditable(historyEdit,true);
        if(!TextUtils.isEmpty(detail.getDetial_history())){
            historyEdit.setText(detail.getDetial_history());
        }
    }


    /**
     * 选项
     */
    private void loadItemOptions(){
        medicalItems.clear();
        String [] options = getActivity().getResources().getStringArray(R.array.rgp_medical_history_detail);
        // type is set to the array index, which the +1 codes in fillData and setData rely on.
        for (int i = 0; i < options.length ; ++i){
            SelectItem item = new SelectItem();
            item.setType(i);
            item.setName(options[i]);
            item.setSelected(0);
            medicalItems.add(item);
        }

        String [] glassesNeed = getActivity().getResources().getStringArray(R.array.rgp_glasses_need);
        for (int i = 0; i < glassesNeed.length ; ++i){
            SelectItem item = new SelectItem();
            item.setType(i);
            item.setName(glassesNeed[i]);
            item.setSelected(0);
            glassesItems.add(item);
        }

    }


    /**
     * 重置输入框变化监听的事件
     */
    private void resetInput(){
        clearState();
        // Change watchers are bound to the history field again, so refresh triggers the same
        // binding.
        InputValidators.bindChangeWatchers(historyEdit);
    }

    /**
     * 刷新页面
     */
    public void refresh() {
        resetInput();
    }
}
