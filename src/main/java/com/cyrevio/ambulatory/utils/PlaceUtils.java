/*
 * Holds a province, city and county region tree and drives a three-wheel area popup over it. The
 * constructor loads the tree from a cached JSON string, or requests it asynchronously and caches
 * the reply when nothing is cached. showAreaPicker stores the caller's listener, can move the
 * three shared indices to given codes, and opens WheelPopups with mAreaWheelListener. That
 * listener's callbacks refill the city and county lists as the wheels turn and report names and
 * codes on confirm. findAreaNames resolves codes to names against the same tree and moves the same
 * indices.
 */
package com.cyrevio.ambulatory.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.common.util.ToastUtils;
import app.common.util.AppUtils;
import app.net.RetrofitFactory;
import app.util.LogUtils;
import app.util.SpUtil;
import com.cyrevio.ambulatory.view.WheelPopups;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.google.gson.Gson;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.amb.ProviceListBean;
import com.veltevik.net.bean.amb.VisterBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/***
 * 省市县地址选择工具类
 */
public class PlaceUtils {
    private Context context;

    /**
     * Null until the tree is parsed from the cache or received from the network; bindPickers,
     * onConfirm, selectByCodes and findAreaNames return or skip their work while it is null.
     */
    private ProviceListBean mProviceListBean;
    /**
     * Lists backing the wheels, cleared and refilled in place rather than replaced; mCountyCodes
     * is filled in step with mCountyDatas, so position i in both refers to the same county.
     */
    private ArrayList<String> mProvinceDatas = new ArrayList<>();
    private ArrayList<String> mCityDatas = new ArrayList<>();
    private ArrayList<String> mCountyDatas = new ArrayList<>();
    private ArrayList<String> mCountyCodes = new ArrayList<>();
    /**
     * Selected positions in the tree, shared by selectByCodes, findAreaNames and the wheel
     * callbacks; they persist on this instance, so a later popup opens where the previous popup or
     * lookup left them.
     */
    private int provinceIndex = 0, cityIndex = 0, countyIndex = 0;
    /**
     * Stored into visterBean on confirm: the county code when the chosen city has counties,
     * otherwise the province code.
     */
    private String area;
    private VisterBean visterBean = new VisterBean();
    private boolean isSelected = false;
    private WheelCurvedPicker wheelProvince, wheelCity, wheelCounty;
    private OnAreaSelectedListener mListener;

    /**
     * bindPickers fills and positions the wheels, the three selection callbacks keep the indices
     * and dependent lists in step, and onConfirm reports the result.
     */
    private WheelPopups.AreaWheelListener mAreaWheelListener = new WheelPopups.AreaWheelListener() {
        @Override
        public void onValueSelected(int position, String data) {

        }

        // Keeps the wheel references for the selection handlers, rebuilds the city and county
        // lists for provinceIndex, and sets cityIndex or countyIndex to 0 when it is out of range
        // for the new lists.
        @Override
        public void bindPickers(WheelCurvedPicker wvProvince, WheelCurvedPicker wvCity, WheelCurvedPicker wvCounty) {
            wheelProvince = wvProvince;
            wheelCity = wvCity;
            wheelCounty = wvCounty;

            if (mProviceListBean != null && mProviceListBean.getData().getProvinces() != null) {
                List<ProviceListBean.CountiesBean> cities = mProviceListBean.getData().getProvinces().get(provinceIndex).getCities();
                mCityDatas.clear();
                mCountyDatas.clear();
                mCountyCodes.clear();
                for (ProviceListBean.CountiesBean c : cities) {
                    mCityDatas.add(c.getName());
                }
                // Example: a cityIndex of 5 left from a province with more cities becomes 0 when
                // the current province has 3 cities, and the counties of city 0 are then loaded.
                cityIndex = cityIndex < cities.size() ? cityIndex : 0;
                if (cities.size() > 0) {
                    for (ProviceListBean.AreaBean a : cities.get(cityIndex).getCounties()) {
                        mCountyDatas.add(a.getName());
                        mCountyCodes.add(a.getCode());
                    }
                }
                // With an empty county list any countyIndex fails the test and becomes 0.
                countyIndex = countyIndex < mCountyDatas.size() ? countyIndex : 0;
            }
            // The checked positions are copied before the wheels receive new data, and these
            // copies, not the fields, are applied afterwards.
            int presetCity = cityIndex, presetCounty = countyIndex;

            wheelProvince.setData(mProvinceDatas);
            wheelCity.setData(mCityDatas);
            wheelCounty.setData(mCountyDatas);

            // The province, city and county positions are restored here, for example ones set
            // earlier by selectByCodes.
            wheelProvince.setItemIndex(provinceIndex);
            wheelCity.setItemIndex(presetCity);
            wheelCounty.setItemIndex(presetCounty);
        }

        @Override
        public void onConfirm(String data) {
            // Confirming before the tree has loaded reports nothing and leaves visterBean
            // unchanged.
            if (mProviceListBean == null) {
                return;
            }
            String pName = mProviceListBean.getData().getProvinces().get(provinceIndex).getName();
            String pCode = mProviceListBean.getData().getProvinces().get(provinceIndex).getCode();


            // area starts as the province code and is replaced only when the chosen city has at
            // least one county; e.g. a city with no counties gives the province code as area and
            // the province name plus city name as area_string.
            area = mProviceListBean.getData().getProvinces().get(provinceIndex).getCode();
            // A missing level stays an empty string, so listeners receive "" for it.
            String cName = "",cCode="",dName = "",dCode="";
            if (mProviceListBean.getData().getProvinces().get(provinceIndex).getCities() != null && mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().size() > 0) {
                cName = mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getName();
                 cCode = mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCode();
                if (mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties() != null && mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().size() > 0) {
                     dName = mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(countyIndex).getName();
                     dCode = mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(countyIndex).getCode();


                    area = mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(countyIndex).getCode();
                }
            }


            visterBean.setArea(area);
            visterBean.setArea_string(pName + cName + dName);

            // mListener is set by showAreaPicker, so a confirm must come from a popup opened
            // through it; names are delivered before codes.
            mListener.onNamesSelected(pName, cName, dName);
            mListener.onCodesSelected(pCode, cCode, dCode);
        }

        @Override
        public void onProvinceSelected(int position, String data) {
            // Changing province resets the city and county positions to 0 and refills both lists;
            // the province wheel keeps its own data.
            provinceIndex = position;
            cityIndex =countyIndex= 0;
            mCityDatas.clear();
            mCountyDatas.clear();
            mCountyCodes.clear();

            for (int i = 0; i < mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().size(); i++) {
                mCityDatas.add(mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(i).getName());
            }

            // 县列表取第一个市的数据
            if (mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().size() > 0) {
                for (int i = 0; i < mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(0).getCounties().size(); i++) {
                    mCountyDatas.add(mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(0).getCounties().get(i).getName());
                    mCountyCodes.add(mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(0).getCounties().get(i).getCode());
                }
            }
            wheelCity.setData(mCityDatas);
            wheelCounty.setData(mCountyDatas);
            wheelCity.setItemIndex(cityIndex > 0 && !isSelected ? cityIndex : 0);

        }

        // Changing city keeps provinceIndex, resets countyIndex to 0, and refills the county names
        // and codes for the new city.
        @Override
        public void onCitySelected(int position, String data) {
            LogUtils.log("setOnWheelChangeListener", "onWheelSelected city==" + position);
            cityIndex = position;
            countyIndex = 0;
            mCountyDatas.clear();
            mCountyCodes.clear();


            for (int i = 0; i < mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().size(); i++) {
                mCountyDatas.add(mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(i).getName());
                mCountyCodes.add(mProviceListBean.getData().getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(i).getCode());
            }
            wheelCounty.setData(mCountyDatas);
            if (countyIndex > 0 && !isSelected) {
                isSelected = true;
                wheelCounty.setItemIndex(countyIndex);
            } else {
                wheelCounty.setItemIndex(0);
            }
        }

        @Override
        public void onDistrictSelected(int position, String data) {
            LogUtils.log("setOnWheelChangeListener", "onWheelSelected==" + position);
            // Only the position is recorded; the names and codes are read from the tree in
            // onConfirm.
            countyIndex = position;
        }
    };

    /**
     * When loading goes to the network the constructor returns before the tree exists, so an
     * immediate showAreaPicker or findAreaNames finds mProviceListBean null.
     */
    public PlaceUtils(Context context) {
        this.context = context;
        initDatas(context);
    }



    /**
     * 这里填充所有集合默认数据
     */
    private void initData() {
        // Fills the province list plus the city and county defaults for province 0 and its city 0;
        // both callers assign mProviceListBean first. A null province list leaves all four lists
        // empty, and otherwise the first province must have at least one city.
        mProvinceDatas.clear();
        mCityDatas.clear();
        mCountyDatas.clear();
        mCountyCodes.clear();
        if (mProviceListBean.getData().getProvinces() != null) {
            for (int i = 0; i < mProviceListBean.getData().getProvinces().size(); i++) {
                mProvinceDatas.add(mProviceListBean.getData().getProvinces().get(i).getName());
            }

            for (int i = 0; i < mProviceListBean.getData().getProvinces().get(0).getCities().size(); i++) {
                mCityDatas.add(mProviceListBean.getData().getProvinces().get(0).getCities().get(i).getName());
            }

            for (int i = 0; i < mProviceListBean.getData().getProvinces().get(0).getCities().get(0).getCounties().size(); i++) {
                mCountyDatas.add(mProviceListBean.getData().getProvinces().get(0).getCities().get(0).getCounties().get(i).getName());
                mCountyCodes.add(mProviceListBean.getData().getProvinces().get(0).getCities().get(0).getCounties().get(i).getCode());
            }
        }
    }


    /**
     * 获取省市县数据，优先使用本地缓存
     */
    private void initDatas(Context context) {

        // The cache holds the Gson form of a ProviceListBean received earlier; when
        // AppUtils.isEmpty reports it empty, the tree is fetched instead.
        String json = SpUtil.getInstance().getString("guantongarea", "");
        if (AppUtils.isEmpty(json)) {
            // The request runs on the io scheduler and the reply is handled on the main thread, so
            // the tree and the lists are changed on the main thread on this path.
            RetrofitFactory.createApi(context).getRegions()
                    //请求在网络线程
                    .subscribeOn(Schedulers.io())
                    //观察在主线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new GTObserver<ProviceListBean>() {
                        @Override
                        public void onNext(ProviceListBean listBean) {
                            // Only a reply whose status equals "000" is kept and cached; any other
                            // reply shows its message as a toast and leaves the tree null, and
                            // because nothing is cached a later construction requests it again.
                            if (listBean.getStatus().equals("000")) {
                                mProviceListBean = listBean;
                                SpUtil.putString("guantongarea", new Gson().toJson(listBean));
                                LogUtils.log("getProviceList 1=" + new Gson().toJson(listBean));
                                LogUtils.log("getProviceList 2=" + new Gson().toJson(mProviceListBean));

                                initData();
                            } else {
                                ToastUtils.showToast(listBean.getMessage());
                            }
                        }


                        @Override
                        public void onError(Throwable e) {
                            // Errors go to GTObserver's handling, and the tree stays null.
                            super.onError(e);
                        }
                    });
        } else {
            LogUtils.log("getProviceList 3=" + json);
            // The cached JSON is parsed synchronously, so on this path the tree is ready when the
            // constructor returns.
            mProviceListBean = new Gson().fromJson(json, ProviceListBean.class);
            initData();
            LogUtils.log("getProviceList 4=" + new Gson().toJson(mProviceListBean));
        }

    }

    /**
     * Moves provinceIndex, cityIndex and countyIndex to the entries whose codes equal pc, cc and
     * xc by exact string comparison; it stops descending at the first empty code, and a level with
     * no match keeps its previous index. Example: pc matching index 2 with an empty cc sets
     * provinceIndex to 2 and leaves cityIndex as it was, and bindPickers later resets it to 0 if
     * it is out of range for that province.
     */
    private void selectByCodes(String pc, String cc, String xc) {
        // 找到省，市，县
        if (mProviceListBean == null) {
            return;
        }
        if (TextUtils.isEmpty(pc)) {
            return;
        }


        List<ProviceListBean.CitiesBean> cp = mProviceListBean.getData().getProvinces();
        for (int i = 0; i < cp.size(); i++) {
            ProviceListBean.CitiesBean pd = cp.get(i);
            if (pc.equals(pd.getCode())) {
                provinceIndex = i;

                List<ProviceListBean.CountiesBean> cc2 = pd.getCities();
                // The return comes after provinceIndex is set, so a province-only code still
                // positions the province wheel.
                if (TextUtils.isEmpty(cc)) {
                    return;
                }
                for (int j = 0; j < cc2.size(); j++) {
                    ProviceListBean.CountiesBean cd = cc2.get(j);
                    if (cc.equals(cd.getCode())) {
                        cityIndex = j;

                        if (TextUtils.isEmpty(xc)) {
                            return;
                        }
                        List<ProviceListBean.AreaBean> xz = cd.getCounties();
                        for (int x = 0; x < xz.size(); x++) {
                            ProviceListBean.AreaBean xd = xz.get(x);
                            if (xc.equals(xd.getCode())) {
                                countyIndex = x;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the popup at the indices left by earlier use; the given listener replaces any previous
     * one.
     */
    public void showAreaPicker(View view, OnAreaSelectedListener listener) {
        mListener = listener;
        WheelPopups.showAreaPopup(context, view, mAreaWheelListener);
    }

    /**
     * 按已有的省、市、县编码定位后显示选择框
     */
    public void showAreaPicker(View view, String pc, String cc, String xc, OnAreaSelectedListener listener) {
        // selectByCodes runs before the popup opens so bindPickers sees the new indices; while the
        // tree is not loaded the codes are ignored.
        mListener = listener;
        selectByCodes(pc, cc, xc);
        WheelPopups.showAreaPopup(context, view, mAreaWheelListener);
    }

    /**
     * 根据省、市、县编码查出对应名称
     */
    public void findAreaNames(String pc, String cc, String xc, OnAreaNamesListener callback) {
        // Resolves the given codes to names and passes them to callback, with "" for an unmatched
        // or empty level; it also moves the shared indices to each match, so a later
        // showAreaPicker without codes opens at this area. pc is compared with equals, so it must
        // not be null, and callback is never called while the tree is not loaded.
        ProviceListBean listBean = mProviceListBean;
        if (listBean == null) {
            return;
        }
        List<ProviceListBean.CitiesBean> cp = listBean.getData().getProvinces();
        String pName = "";
        String cName = "";
        String dName = "";
        for (int i = 0; i < cp.size(); i++) {
            ProviceListBean.CitiesBean pd = cp.get(i);
            if (pc.equals(pd.getCode())) {
                provinceIndex = i;
                pName = pd.getName();
                List<ProviceListBean.CountiesBean> cc2 = pd.getCities();
                for (int j = 0; j < cc2.size(); j++) {
                    ProviceListBean.CountiesBean cd = cc2.get(j);
                    if (!TextUtils.isEmpty(cc) && cc.equals(cd.getCode())) {
                        cityIndex = j;
                        cName = cd.getName();
                        List<ProviceListBean.AreaBean> xz = cd.getCounties();
                        for (int x = 0; x < xz.size(); x++) {
                            ProviceListBean.AreaBean xd = xz.get(x);
                            if (!TextUtils.isEmpty(xc) && xc.equals(xd.getCode())) {
                                countyIndex = x;
                                dName = xd.getName();
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The callback runs synchronously on the caller's thread.
        callback.onAreaNames(pName, cName, dName);
    }

    /**
     * Receives the results of findAreaNames; any part may be an empty string.
     */
    public interface OnAreaNamesListener {
        void onAreaNames(String provinceName, String cityName, String countyName);
    }

    /**
     * Receives a confirmed choice twice, first as names and then as codes, with "" for a missing
     * city or county.
     */
    public interface OnAreaSelectedListener {
        void onNamesSelected(String provinceName, String cityName, String countyName);

        void onCodesSelected(String provinceCode, String cityCode, String countyCode);
    }
}
