/*
 * Lets the user pick a package and some of its goods, then posts the choice as a GoodsHolder on
 * the default EventBus and closes. Two radio buttons choose package type 1 or 0. loadPackages
 * fetches pages of packages for the intent's user_id and depaid, and on page 1 it highlights the
 * first package and calls loadGoods to show its items. Tapping a package moves the highlight, sets
 * selectedPosition and reloads the goods. The row checkboxes and the select-all control flip
 * isSelected on the beans in goods. packages and goods back the two adapters, so every change to
 * them is followed by notifyDataSetChanged.
 */
package com.telrovik.history;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.common.util.NumberUtils;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.event.GoodsHolder;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.veltevik.net.bean.record.GoodsListBean;
import com.veltevik.net.bean.record.PackageListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InstrumentPackageActivity
        extends BaseLibActivity
{
    private TextView titleView;
    private TextView backIcon;
    private TextView rightSelView;
    private TextView selectAllView;
    private RadioButton oneRadio;
    private RadioButton twoRadio;
    private ListView goodsListView;
    private AutoLoadListView packageListView;
    private CommonAdapter<PackageListBean.PackageBean> packageAdapter;
    private CommonAdapter<GoodsListBean.GoodsBean> goodsAdapter;
    /**
     * Backing list of packageAdapter. An isSelected value of 1 marks the highlighted package.
     */
    private List<PackageListBean.PackageBean> packages = new ArrayList<>();
    private List<GoodsListBean.GoodsBean> goods = new ArrayList<>();
    private String userId;
    private String depaId;
    /**
     * 1-based page index. Page 1 means the response replaces both lists instead of appending.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * 1 while the first radio is checked, 0 for the second. It is sent as "type".
     */
    private int packageType = 1;
    /**
     * Index into packages of the highlighted package. Confirm checks it against packages.size()
     * before use.
     */
    private int selectedPosition = 0;

    /**
     * initViews must run first so the adapters exist before readIntent starts the first request.
     */
    @Override
    public void initBaseView()
    {
        initViews();
        readIntent();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_instrument_package;
    }

    /**
     * Handles the select-all control (tv_type) and confirm (right_sel), both registered in
     * initViews.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.tv_type) {
            // If any item is unselected, every item is selected; otherwise every item is cleared.
            // An empty goods list counts as all selected, so it takes the clearing branch.
            if (!isAllSelected()) {
                // 全选
                for (int i = 0; i < goods.size(); i++) {
                    GoodsListBean.GoodsBean bean = goods.get(i);
                    bean.setIsSelected(1);
                    goods.remove(i);
                    goods.add(i, bean);
                }
                updateSelectAllIcon(true);
            } else {
                // 取消全选
                for (int i = 0; i < goods.size(); i++) {
                    GoodsListBean.GoodsBean bean = goods.get(i);
                    bean.setIsSelected(0);
                    goods.remove(i);
                    goods.add(i, bean);
                }
                updateSelectAllIcon(false);
            }
            goodsAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.right_sel) {
            // 确定
            if (selectedPosition >= packages.size()) {
                ToastUtils.show("请选择商品");
                return;
            }
            PackageListBean.PackageBean bean = packages.get(selectedPosition);
            // Copies the package fields into a new bean, whose pack_items receives only the
            // selected goods.
            GoodsListBean goodsListBean = new GoodsListBean();
            goodsListBean.setPack_id(bean.getPack_id());
            goodsListBean.setPack_create_time(bean.getPack_create_time());
            goodsListBean.setPack_depa_id(bean.getPack_depa_id());
            goodsListBean.setPack_name(bean.getPack_name());
            goodsListBean.setPack_type(bean.getPack_type());
            goodsListBean.setPack_userid(bean.getPack_userid());
            if (goods.size() > 0) {
                List<GoodsListBean.GoodsBean> list = new ArrayList<>();
                for (int i = 0; i < goods.size(); i++) {
                    GoodsListBean.GoodsBean bean_ = goods.get(i);
                    if (bean_.getIsSelected() == 1)
                        list.add(bean_);
                }
                // The event is posted and the screen closes only if at least one item is checked.
                // For example, 3 goods with 1 checked post a pack_items list of size 1.
                if (list.size() > 0) {
                    goodsListBean.setPack_items(list);
                    EventBus.getDefault().post(new GoodsHolder(goodsListBean));
                    finish();
                } else {
                    ToastUtils.show("请选择商品");
                }
            } else {
                ToastUtils.show("请选择商品");
            }
        }
    }

    /**
     * Returns false at the first bean whose flag is 0. Any other value counts as selected, and an
     * empty list yields true.
     */
    private boolean isAllSelected()
    {
        boolean isAllSelected = true;
        for (int i = 0; i < goods.size(); i++) {
            GoodsListBean.GoodsBean bean = goods.get(i);
            if (bean.getIsSelected() == 0) {
                // 未全选择
                isAllSelected = false;
                break;
            }
        }
        return isAllSelected;
    }

    /**
     * Builds the query from the current type and page. The reply either replaces or extends
     * packages depending on pageNum.
     */
    private void loadPackages()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("type", packageType);
        map.put("user_id", userId);
        map.put("depaid", depaId);
        map.put("page_size", pageSize);
        map.put("page_num", pageNum);
        // Captures the type at request time so that a late reply for a type the user has since
        // switched away from is discarded. For example, a type-1 reply arriving after choosing
        // type 0 is dropped.
        final int requestType = packageType;
        ApiRepository.getPackageList(this, map, depaId)
                     .subscribe(new ResultObserver<PackageListBean>()
                     {
                         @Override
                         public void onSuccess(PackageListBean bean)
                         {
                             if (requestType != packageType) {
                                 return;
                             }
                             // A fresh first page also empties goods, which belonged to the
                             // previously highlighted package.
                             if (pageNum == 1) {
                                 packages.clear();
                                 // 清除商品
                                 goods.clear();
                                 goodsAdapter.notifyDataSetChanged();
                             }
                             // A full page of 10 leaves the footer Idle so that scrolling loads
                             // the next page. A shorter page, such as 7, marks TheEnd.
                             if (bean.getPackage_list().size() == pageSize) {
                                 packageListView.setState(LoadingFooter.State.Idle);
                             } else {
                                 packageListView.setState(LoadingFooter.State.TheEnd);
                             }
                             packages.addAll(bean.getPackage_list());
                             // Only the first page highlights the first package, resets
                             // selectedPosition to 0 and loads its goods.
                             if (pageNum == 1 && packages.size() > 0) {
                                 PackageListBean.PackageBean firstBean = packages.get(0);
                                 // 默认选择第一个套餐
                                 if (packages.size() > 0) {
                                     firstBean.setIsSelected(1);
                                     packages.remove(0);
                                     packages.add(0, firstBean);
                                 }
                                 selectedPosition = 0;
                                 // Loads the goods of the first package and sets selectedPosition
                                 // to 0, so that confirm and the highlight agree.
                                 loadGoods(firstBean);
                             }
                             packageAdapter.notifyDataSetChanged();
                         }
                     });
    }

    /**
     * Shows the loading dialog, which is dismissed on both success and error. On success goods is
     * replaced by the package's items, and a null item list leaves goods empty.
     */
    private void loadGoods(PackageListBean.PackageBean bean)
    {
        LoadingDialog2.show(this);
        ApiRepository.getTrainingPackage(this, bean.getPack_id(), bean.getPack_depa_id())
                     .subscribe(new ResultObserver<GoodsListBean>()
                     {
                         @Override
                         public void onSuccess(GoodsListBean bean)
                         {
                             LoadingDialog2.dismiss();
                             goods.clear();
                             if (bean.getPack_items() != null) {
                                goods.addAll(bean.getPack_items());
                             }
                             goodsAdapter.notifyDataSetChanged();
                         }

                         @Override
                         public void onError(Throwable error)
                         {
                             super.onError(error);
                             LoadingDialog2.dismiss();
                         }
                     });
    }

    /**
     * Sets the left drawable of the select-all control to the selected or unselected icon.
     */
    private void updateSelectAllIcon(boolean isAllSelected)
    {
        selectAllView.setCompoundDrawablesWithIntrinsicBounds(
                isAllSelected ?
                        getResources().getDrawable(R.mipmap.selected) :
                        getResources().getDrawable(R.mipmap.unselect), null, null, null);
    }
    
    public void initViews()
    {
        oneRadio = findViewById(R.id.rb_one);
        // Checked before its listener is attached, so this triggers no load. The first request
        // comes from readIntent.
        oneRadio.setChecked(true);
        twoRadio = findViewById(R.id.rb_two);
        titleView = findViewById(R.id.title);
        backIcon = findViewById(R.id.icon_back);
        rightSelView = findViewById(R.id.right_sel);
        rightSelView.setVisibility(View.VISIBLE);
        packageListView = findViewById(R.id.list_view);
        selectAllView = findViewById(R.id.tv_type);
        goodsListView = findViewById(R.id.list_view2);
        titleView.setText(getString(R.string.instrument_package));
        backIcon.setOnClickListener(view -> finish());
        rightSelView.setText(getString(R.string.sure));
        oneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked) {
                    // Switching type restarts at page 1 so that the reply replaces the list, and
                    // it resets the select-all icon.
                    packageType = 1;
                    pageNum = 1;
                    updateSelectAllIcon(false);
                    loadPackages();
                }
            }
        });
        twoRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked) {
                    packageType = 0;
                    pageNum = 1;
                    updateSelectAllIcon(false);
                    loadPackages();
                }
            }
        });
        initPackageAdapter();
        initGoodsAdapter();
        rightSelView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
    }

    private void initPackageAdapter()
    {
        packageAdapter = new CommonAdapter<PackageListBean.PackageBean>(InstrumentPackageActivity.this,
                packages, R.layout.item_package)
        {
            @Override
            public void convert(ViewHolder holder, PackageListBean.PackageBean packageBean)
            {
                LinearLayout packageLayout = holder.getView(R.id.ll_package);
                TextView nameView = holder.getView(R.id.tv_name);
                nameView.setText(packageBean.getPack_name());
                // The highlighted package is drawn with a blue background and white text, the
                // others with white and black.
                if (packageBean.getIsSelected() == 1) {
                    packageLayout.setBackgroundColor(getResources().getColor(R.color.text_blue));
                    nameView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    packageLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    nameView.setTextColor(getResources().getColor(R.color.black));
                }
            }
        };
        packageListView.setAdapter(packageAdapter);
        packageListView.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener()
        {
            @Override
            public void onLoadNext()
            {
                // Advances the page before requesting, so the reply is appended after the rows
                // already loaded.
                pageNum++;
                loadPackages();
            }
        });
        packageListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                selectedPosition = position;
                // Every flag equal to 1 is cleared, except that a tapped row whose flag is 0 is
                // set to 1.
                for (int i = 0; i < packages.size(); i++) {
                    PackageListBean.PackageBean bean = packages.get(i);
                    if (i == position && bean.getIsSelected() == 0) {
                        bean.setIsSelected(1);
                        packages.remove(i);
                        packages.add(i, bean);
                    } else if (bean.getIsSelected() == 1) {
                        bean.setIsSelected(0);
                        packages.remove(i);
                        packages.add(i, bean);
                    }
                }
                // The goods list is about to be replaced, so the select-all icon is reset to
                // unselected.
                updateSelectAllIcon(false);
                packageAdapter.notifyDataSetChanged();
                // 显示选择套餐里面的商品
                PackageListBean.PackageBean bean = packages.get(position);
                loadGoods(bean);
            }
        });
    }

    private void initGoodsAdapter()
    {
        goodsAdapter = new CommonAdapter<GoodsListBean.GoodsBean>(InstrumentPackageActivity.this,
                goods, R.layout.item_package_goods)
        {
            @Override
            public void convert(ViewHolder holder,
                                GoodsListBean.GoodsBean commBean)
            {
                TextView tv_type = holder.getView(R.id.tv_type);
                // The listener is reattached on each bind and captures this row's bean, so a tap
                // toggles the item currently shown in the row.
                tv_type.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (commBean.getIsSelected() == 1) {
                            commBean.setIsSelected(0);
                        } else {
                            commBean.setIsSelected(1);
                        }
                        // After the toggle, the header icon shows selected only if every item is
                        // now checked.
                        boolean isAll = isAllSelected();
                        if (isAll) {
                            updateSelectAllIcon(true);
                        } else {
                            updateSelectAllIcon(false);
                        }
                        // holder.getPosition() is the row's index in goods, so the bean is put
                        // back at the same index.
                        goods.remove(holder.getPosition());
                        goods.add(holder.getPosition(), commBean);
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
                holder.setText(R.id.tv_type, commBean.getItem_clas_name());
                tv_type.setCompoundDrawablesWithIntrinsicBounds(
                        commBean.getIsSelected() == 1 ? getResources().getDrawable(R.mipmap.selected)
                                : getResources().getDrawable(R.mipmap.unselect), null, null, null);
                // Shows the price formatted by NumberUtils.formatMoney in brackets before the
                // goods name.
                holder.setText(R.id.tv_info, "[￥" + NumberUtils.formatMoney(commBean.getItem_goods_price()) +
                        "]" + commBean.getItem_goods_name());
                holder.setText(R.id.tv_unit, commBean.getItem_goods_unit());
                holder.setText(R.id.tv_number, String.valueOf(commBean.getItem_count()));
            }
        };
        goodsListView.setAdapter(goodsAdapter);
    }

    /**
     * Reads the user and department extras, then starts the first load with type 1 and page 1.
     */
    private void readIntent()
    {
        userId = getIntent().getStringExtra("user_id");
        depaId = getIntent().getStringExtra("depaid");
        loadPackages();
    }
}
