/*
 * Keeps an editable list of term strings inside a given root view. Rows can be added blank, typed
 * into, deleted, filled from a term search screen, or used to open a save-as-template dialog.
 * Choosing a term starts TermSearchActivity with type 3 and the row's position. The pick comes
 * back as a TermSelectedEvent on EventBusHost, and the subscriber replaces the string at that
 * position. The subscription is made at construction and also handed to an AttachedSubscription
 * listener on the root view, which reads it through current() and can recreate it through
 * subscribe().
 */
package com.renvovik.commonlib.autoview.history2;

import app.common.util.AttachedSubscription;
import com.cyrevio.ambulatory.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.event.TermSelectedEvent;
import app.common.util.InputWatchers;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;
import app.ui.LoadingUtils;

import com.alibaba.fastjson.JSON;
import com.hb.dialog.dialog.InputAndSelectDialog;
import com.renvovik.commonlib.autoview.TermSearchActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.MyListView;
import com.veltevik.net.bean.Base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 术语列表view
 */
public class PastTermView {

    private Context context;

    private View rootView;

    /**列表*/
    private MyListView listView;

    /**增加按钮*/
    private TextView addButton;

    private CommonAdapter<String> adapter = null;

    private List<String> items = new ArrayList<>();

    /**科室id*/
    private String depaId;
    /**
     * Holds the latest event-bus subscription, and each subscribeTermEvents call overwrites it.
     * AttachedSubscription reaches it only through current().
     */
    private Subscription subscription;

    /**保存弹窗*/
    private InputAndSelectDialog saveDialog;

    public PastTermView(Context context, View rootView, String depaId) {
        this.context = context;
        this.rootView = rootView;
        this.depaId = depaId;
        initList();
    }

    private void initList(){
        subscribeTermEvents();
        rootView.addOnAttachStateChangeListener(new AttachedSubscription() {
            @Override
            protected Subscription current() {
                return subscription;
            }

            @Override
            protected void subscribe() {
                subscribeTermEvents();
            }
        });
        //增加按钮
        addButton = rootView.findViewById(R.id.tv_add_06);
        //绑定增加按钮事件
        bindAddButton();

        listView = (MyListView) rootView.findViewById(R.id.list_view_06);

        adapter = new CommonAdapter<String>(context, items, R.layout.item_view_06) {
            @Override
            public void convert(ViewHolder holder, String item) {
                //术语选择
                TextView termSelect = (TextView) holder.getView(R.id.tv_select);
                termSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,TermSearchActivity.class);
                        //术语类型
                        intent.putExtra("type", 3);
                        //所属科室id
                        intent.putExtra("depaId", depaId);
                        // The position passed here comes back in the event and picks which row is
                        // replaced.
                        intent.putExtra("position", holder.getPosition());
                        context.startActivity(intent);
                    }
                });

                ImageView imgSave = (ImageView) holder.getView(R.id.img_save);
                imgSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSaveDialog();
                    }
                });

                EditText fourEdit = (EditText) holder.getView(R.id.et_four);
                // The earlier watcher is removed before setText and a new one is bound after it,
                // so filling a recycled edit box does not write through the old row's watcher.
                InputWatchers.unbindWatcher(fourEdit);
                //编辑框绑定(显示上次的值)
                fourEdit.setText(item);

                //内容文本监听
                TextWatcher fourWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Text equal to the row's stored string is skipped. An edit replaces the
                        // element at the row's current position, so the list length stays the
                        // same.
                        if (!s.toString().equals(items.get(holder.getPosition()))) {
                            int pos = holder.getPosition();
                            items.remove(pos);
                            items.add(pos, s.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                InputWatchers.bindWatcher(fourEdit, fourWatcher);

                //删除按钮
                holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputWatchers.postRefreshEvent();
                        // The row at the holder's current position is removed, and the list is
                        // redrawn so later rows shift up.
                        items.remove(holder.getPosition());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };

        listView.setAdapter(adapter);
    }

    /**
     * 事件订阅
     */
    private void subscribeTermEvents(){
        Subscriber<TermSelectedEvent> subscriber = new Subscriber<TermSelectedEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TermSelectedEvent termSelectedEvent) {
                // Events of other term types are skipped. The event's position must still be a
                // valid index in items.
                if(termSelectedEvent.type != 3) return;
                // The remove and add pair replaces the row in place. For example, ["a","b"] with
                // position 1 and term "x" becomes ["a","x"].
                items.remove(termSelectedEvent.position);
                items.add(termSelectedEvent.position, termSelectedEvent.bean.getTerm_content());
                adapter.notifyDataSetChanged();
            }
        };

        // This replaces whatever subscription was stored before, and that is the one current()
        // then reports.
        subscription = EventBusHost.getInstance().observe(TermSelectedEvent.class)
                .subscribe(subscriber);
    }

    /**
     * 显示存储弹窗
     */
    private void showSaveDialog(){
        // The builder limits the template name to 50 characters and offers two choices, personal
        // at index 0 and department at index 1.
        saveDialog = new InputAndSelectDialog(context).builder()
                .setTitle("存为模板")
                .setHint("输入模板名称")
                .setMaxLength(50)
                .setChoices(new String[]{"个人", "科室"})
                .setPositiveButton("存储", R.color.text_blue_blue, new InputAndSelectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String inputStr, int checkIndex) {
                        //index 0个人，1科室
                        if (TextUtils.isEmpty(inputStr)) {
                            ToastUtils.show("请输入模板名称");
                            return;
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("term_content", inputStr);  //名称
                        // The request body is the typed name, a fixed common type of 5, and the
                        // mapped scope, serialized with fastjson. The department id is passed
                        // separately to postTerms.
                        params.put("term_common_type", 5);
                        // The choice index is inverted into term_type: index 0 (personal) sends 1,
                        // and index 1 (department) sends 0.
                        params.put("term_type", checkIndex == 0 ? 1 : 0);  //0:科室，1:个人
                        // The context must be an Activity here, or this cast throws.
                        LoadingDialog2.show((Activity) context);
                        ApiRepository.postTerms(context, JSON.toJSONString(params), depaId).subscribe(new ResultObserver<Base>() {
                            @Override
                            public void onSuccess(Base o) {
                                LoadingDialog2.dismiss();
                                ToastUtils.show("添加成功");
                                // The dialog closes only on success. On failure the loading dialog
                                // closes, a toast appears, and the dialog stays open for another
                                // try.
                                saveDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog2.dismiss();
                                ToastUtils.show("添加失败");
                                super.onError(e);
                            }
                        });
                    }
                }).setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveDialog.dismiss();
                    }
                });

        //显示个人或科室
        String oftenUseStr = SpUtils.getString(context, "tab_lxd_check");
        // The personal or department choices are shown only when the stored "tab_lxd_check" string
        // is empty or missing.
        if (TextUtils.isEmpty(oftenUseStr)) {
            saveDialog.setChoicesVisible(true);
        } else {
            saveDialog.setChoicesVisible(false);
        }
        //显示弹窗
        saveDialog.show();
    }

    /**
     * 绑定添加按钮
     */
    private void bindAddButton(){
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                items.add("");
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取items
     */
    public List<String> getItems(){
        return items;
    }

    /**
     * 设置items
     */
    public void setItems(List<String> data){
        // The contents are replaced while the same list instance stays bound to the adapter. A
        // null argument makes addAll throw.
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
