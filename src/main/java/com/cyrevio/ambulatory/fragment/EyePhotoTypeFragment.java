/*
 * Shows photo counts and cover images for three photo classes plus a total, and opens the gallery
 * filtered by the tapped class. initView binds the views, requests the class summary over Retrofit
 * and then registers the refresh and click listeners. Pull-to-refresh repeats the same request.
 * Each successful response writes counts into the per-class text views, and updateCounts reads
 * those texts back to sum the total. All four click listeners share one Intent and one Bundle,
 * overwriting type and title before each launch.
 */
package com.cyrevio.ambulatory.fragment;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.ToastUtils;
import app.net.RetrofitFactory;

import com.cyrevio.ambulatory.gallay.PictureGalleryActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.renvovik.commonlib.view.MultiSwipeRefreshLayout;
import com.veltevik.net.bean.amb.UserClassifyListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 眼科-图片库-类型标签Fragment
 */
public class EyePhotoTypeFragment extends BaseLibFragment {

    /**
     * Inflated once and reused across onCreateView calls.
     */
    private View rootView;

    private MultiSwipeRefreshLayout refreshLayout;
    private RelativeLayout allLayout, slitLampLayout, fundusLampLayout, otherLayout;
    private TextView totalNumText, slitLampNumText, fundusLampNumText, otherNumText;
    private ImageView slitLampImage, fundusLampImage, otherImage, allImage;

    /**
     * Replaced by the response's list on each non-empty success; the text views, not this list,
     * hold the displayed counts.
     */
    private ArrayList<UserClassifyListBean.UserClassifyListData> classifyList = new ArrayList<>();

    /**
     * Matches each entry by its classify code. "0" fills the other row, "1" fills the fundus-lamp
     * row and also the all-photos cover, and "2" fills the slit-lamp row. Entries with any other
     * code are skipped. A class missing from the list keeps its previous text.
     */
    private void updateCounts(ArrayList<UserClassifyListBean.UserClassifyListData> list) {

        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i).getCoverUrl();
            if (list.get(i).getClassify().equals("0")) {//其他
                otherNumText.setText(list.get(i).getCount());
                ImageLoader.load(getActivity(), otherImage, url);
            } else if (list.get(i).getClassify().equals("1")) {//眼底灯
                fundusLampNumText.setText(list.get(i).getCount());
                ImageLoader.load(getActivity(), allImage, url);
                ImageLoader.load(getActivity(), fundusLampImage, url);
            } else if (list.get(i).getClassify().equals("2")) {//裂隙灯
                slitLampNumText.setText(list.get(i).getCount());
                ImageLoader.load(getActivity(), slitLampImage, url);
            }
        }
        // The total is summed from the texts just set: other "3", fundus "5" and slit "2" give 10.
        // If a code appears twice, only its last entry counts, because each entry overwrites the
        // text.
        Integer other = Integer.parseInt(otherNumText.getText().toString());
        Integer eyeLight = Integer.parseInt(fundusLampNumText.getText().toString());
        Integer slitLamp = Integer.parseInt(slitLampNumText.getText().toString());

        Integer all = other + eyeLight + slitLamp;
        totalNumText.setText(all.toString());
    }

    private void loadClassifyList() {

        disposables.add(RetrofitFactory.createApi(getActivity())
                .getClassifySummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<UserClassifyListBean>(getActivity(), false) {
                    @Override
                    public void onNext(UserClassifyListBean bean) {
                        // The spinner stops before the status check, so it ends on both success
                        // and a server error.
                        refreshLayout.setRefreshing(false);
                        // Cleared first; an empty success list leaves it empty while the views
                        // keep their old counts.
                        classifyList.clear();
                        if (bean.getStatus().equals("000") && bean.getData() != null) {
                            if (bean.getData().size() > 0) {
                                // Takes the response's list itself instead of copying its entries
                                // into the cleared list.
                                classifyList = bean.getData();
                                updateCounts(classifyList);
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Stops the spinner on failure too; the counts shown stay as they were.
                        refreshLayout.setRefreshing(false);
                    }
                }));
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    private void setItemClickListeners() {
        // One Intent and one Bundle serve all four listeners. Each click overwrites type and title
        // and reattaches the extras, so every launch carries the latest tapped values.
        final Intent intent = new Intent();
        intent.setClass(getActivity(), PictureGalleryActivity.class);
        final Bundle bundle = new Bundle();
        // These two flags are set once and ride along on every launch.
        bundle.putBoolean("is_yundisk", true);
        bundle.putBoolean("is_single_screen", true);
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadClassifyList();
            }
        });
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type carries the classify code used in updateCounts, so the gallery opens
                // filtered by the tapped class; -1 stands for all photos.
                bundle.putString("type", "-1");//-1表示所有
                bundle.putString("title", "所有");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        slitLampLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putString("type", "2");
                bundle.putString("title", "裂隙灯");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        fundusLampLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putString("type", "1");
                bundle.putString("title", "眼底灯");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putString("type", "0");
                bundle.putString("title", "其他");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);

        refreshLayout =  parent.findViewById(R.id.msrl);
        refreshLayout.setSwipeableChildren(R.id.sv);

        allLayout = parent.findViewById(R.id.rl_all);
        slitLampLayout = parent.findViewById(R.id.rl_slitlamp);
        fundusLampLayout = parent.findViewById(R.id.rl_funduslamp);
        otherLayout = parent.findViewById(R.id.rl_ohter);

        totalNumText = parent.findViewById(R.id.tv_all_num);
        slitLampNumText = parent.findViewById(R.id.tv_slitlamp_num);
        fundusLampNumText = parent.findViewById(R.id.tv_funduslamp_num);
        otherNumText = parent.findViewById(R.id.tv_other_num);

        allImage = parent.findViewById(R.id.sdv_all);
        slitLampImage = parent.findViewById(R.id.sdv_slitlamp);
        fundusLampImage = parent.findViewById(R.id.sdv_funduslamp);
        otherImage = parent.findViewById(R.id.sdv_other);

        // The first request starts before setItemClickListeners registers the refresh listener, so
        // only later pulls go through that listener.
        loadClassifyList();

        setItemClickListeners();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_eyephoto_type, container, false);
        }
        // Runs on every call, so each view creation re-requests the summary and re-registers all
        // listeners.
        initView(rootView);
        return rootView;
    }

}
