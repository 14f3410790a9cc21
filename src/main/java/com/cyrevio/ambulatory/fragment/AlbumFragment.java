/*
 * Hosts a tabbed pager whose first page is an AlbumLeftFragment and every later page an
 * AlbumRightFragment, with one shared edit/done button and an image button that opens a
 * camera-or-gallery popup. initView builds the pages, attaches the adapter and custom tabs, and
 * fetches albums. It binds listeners and asks for storage and camera permissions. Each page has
 * its own string edit flag. Changing page redraws the button from that page's flag and posts
 * AlbumRefreshEvent so subscribed pages reload. Tapping the button flips the current page's flag
 * and tells that page to enter or leave edit mode.
 */
package com.cyrevio.ambulatory.fragment;

import com.cyrevio.app.R;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.net.ApiRepository;
import app.util.LogUtils;

import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.event.AlbumRefreshEvent;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.adapter.AlbumFragmentPagerAdapter;
import com.cyrevio.ambulatory.cameraview.CameraActivity;
import com.cyrevio.ambulatory.gallay.ImageSelector;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.view.TabViewPager;
import com.veltevik.net.bean.amb.YunAlbumListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumFragment extends BaseLibFragment {
    /**
     * Filled from R.array.fragment_titles in initFragments; its length sets how many pages and
     * tabs are created.
     */
    private String[] titles;
    private TabLayout tabLayout;
    private TabViewPager viewPager;
    private TextView editButton;

    private ImageView albumImage;
    private View rootView;
    private String pageTag = null;
    /**
     * Built once by initFragments and kept across view recreation; toggleEditMode casts index 0 to
     * AlbumLeftFragment and index 1 to AlbumRightFragment, so that order must hold.
     */
    private List<BaseLibFragment> fragments = new ArrayList<>();
    private AlbumFragmentPagerAdapter pagerAdapter;
    private ArrayList<YunAlbumListBean.DataBean> albums = new ArrayList<>();
    /**
     * Index of the selected pager page; 0 selects the left page's flag and any other value selects
     * the right page's flag in updateEditButton and toggleEditMode.
     */
    private  int currentPage=0;
    /*标志当前是否为编辑状态*/
    private String leftEditing="0",rightEditing="0";



    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused, so later calls skip inflation, but initView still
        // runs each time and rebinds every view and listener.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_album, container, false);
        }
        // pageTag is only assigned inside initView, so on the first creation this log call
        // receives a null tag.
        LogUtils.infoTagged(pageTag,"onCreateView");
        initView(rootView);
        return rootView;
    }

    /**
     * Only on Android 6.0 and later, and only when storage or camera is missing, both permissions
     * are requested together with request code 100; earlier versions grant them at install.
     */
    private void requestPermissions(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){//android6.0动态申请权限
            if( ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||
                    ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){

                ActivityCompat.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 100);
            }
        }
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        LogUtils.info("initView");
        pageTag = AlbumFragment.class.getName();
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager =  rootView.findViewById(R.id.view_pager);
        editButton =  rootView.findViewById(R.id.tv_edit);
        albumImage = rootView.findViewById(R.id.img_ablum);
        // Must run before the adapter is created, because it fills both titles and fragments,
        // which the adapter constructor takes.
        initFragments();
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new AlbumFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager has just created one tab per adapter page; each is given the
        // adapter's custom tab view, so titles and pages must have the same count or getTabAt
        // returns null.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(getActivity(), i));
        }
        loadAlbums();
        bindListeners();
        // Runs last, after all views and listeners are bound, so the permission dialog does not
        // interrupt setup.
        requestPermissions();
    }


    private void loadAlbums(){
        fetchAlbums();
        LogUtils.info("getData");
    }


    /*
     * 绑定监听事件
     * */
    private void bindListeners() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before updateEditButton runs because that method picks the flag from
                // currentPage.
                currentPage = position;
                // Redraws the button for the new page, e.g. entering edit on page 0 then swiping
                // to page 1 with rightEditing "0" shows "编辑" again; the refresh event posted next
                // reloads the pages that subscribe to it.
                updateEditButton();
                //当tab页切换时通知刷新数据
                EventBus.getDefault().post(new AlbumRefreshEvent());

                LogUtils.debug(pageTag,"fragment_type"+currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // toggleEditMode runs first so CommonHelper.setTabClickable sees the state after
        // setTabclose has been called on viewPager.
        editButton.setOnClickListener(v -> {
            toggleEditMode();
            CommonHelper.setTabClickable(getActivity(),tabLayout,viewPager);
        });
        albumImage.setOnClickListener(v -> showPopupWindow());

    }

    /**
     * 获取在线图片列表
     */
    private void fetchAlbums() {
        // Requests the list for the session's user id; on status "000" the albums field is
        // replaced with the returned data, otherwise the server message is toasted.
        ApiRepository.getAlbums(getActivity(), UserSession.getInstance().getUserId()).subscribe(new ResultObserver<YunAlbumListBean>() {
            @Override
            public void onSuccess(YunAlbumListBean yunAlbumListBean) {
                if(yunAlbumListBean.getStatus().equals("000")) {
                    albums = yunAlbumListBean.getData();
                }else{
                    ToastUtils.show(yunAlbumListBean.getMessage());
                }
            }
        });
    }


    /**
     * Reads only the current page's flag: "0" gives black "编辑" with the image button visible, any
     * other value gives blue "完成" with it hidden.
     */
    private void updateEditButton(){
        boolean editStateNopen=false;//标志激活编辑按钮还是完成按钮
        if(currentPage==0)
            editStateNopen=leftEditing.equals("0");
        else
            editStateNopen=rightEditing.equals("0");

        if(editStateNopen){
            editButton.setText("编辑");
            editButton.setTextColor(getActivity().getResources().getColor(R.color.text_black));
            albumImage.setVisibility(View.VISIBLE);
        }else
        {
            editButton.setText("完成");
            editButton.setTextColor(getActivity().getResources().getColor(R.color.text_blue));
            albumImage.setVisibility(View.GONE);
        }
    }
    /**
     * 启动照相界面
     */
    private void openCamera(){
        // Every branch ends with a fresh empty Intent and Bundle, so CameraActivity is started
        // with no extras whichever branch runs.
        Intent intent=null;
        Bundle bundle=null;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                intent = new Intent();
                bundle = new Bundle();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                intent = new Intent();
                bundle = new Bundle();
            }
        }else{
            intent = new Intent();
            bundle = new Bundle();
        }

        intent.setClass(getActivity(), CameraActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 权限允许后的操作
     */
    private void onPermissionsGranted(){
        openCamera();
    }

    /**
     * 缺少权限时先申请权限，否则启动照相界面
     */
    private void checkPermissionsAndOpenCamera(){
        // On 6.0 and later, if either permission is missing, only the permission request is made
        // and the camera is not opened from here.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&&(!hasStoragePermissions()||!hasCameraPermission())){
            requestRequiredPermissions();
        }else{
            onPermissionsGranted();
        }
    }

    /**
     * 点击编辑 完成切换显示状态
     *
     */
    private void toggleEditMode(){
        // Page 0 toggles leftEditing and the left fragment; any other page toggles rightEditing
        // and the right fragment. Entering edit sets the flag to "1", calls setTabclose(true),
        // shows blue "完成" and hides the image button; leaving reverses each step.
        if(currentPage==0){
            AlbumLeftFragment leftFragment = (AlbumLeftFragment) fragments.get(0);
            if(leftEditing.equals("0")){
                leftEditing="1";
                viewPager.setTabclose(true);
                editButton.setText("完成");
                editButton.setTextColor(getActivity().getResources().getColor(R.color.text_blue));
                albumImage.setVisibility(View.GONE);
                leftFragment.setEditMode(true);
            }
            else{
                albumImage.setVisibility(View.VISIBLE);
                leftEditing="0";
                viewPager.setTabclose(false);
                editButton.setText("编辑");
                editButton.setTextColor(getActivity().getResources().getColor(R.color.text_black));
                leftFragment.setEditMode(false);
            }
        }else{
            // Relies on the second page in fragments being an AlbumRightFragment, as initFragments
            // creates it.
            AlbumRightFragment rightFragment = (AlbumRightFragment) fragments.get(1);
            if(rightEditing.equals("0")){
                albumImage.setVisibility(View.GONE);
                rightEditing="1";
                viewPager.setTabclose(true);
                editButton.setText("完成");
                editButton.setTextColor(getActivity().getResources().getColor(R.color.text_blue));
                rightFragment.setEditMode(true);
            }
            else{
                albumImage.setVisibility(View.VISIBLE);
                rightEditing="0";
                viewPager.setTabclose(false);
                editButton.setText("编辑");
                editButton.setTextColor(getActivity().getResources().getColor(R.color.text_black));
                rightFragment.setEditMode(false);
            }

        }
    }

    /**
     * 弹出窗口 用于选择
     * 启动圖庫选图界面 选图，或者照相取图
     */
    private void showPopupWindow(){
        // Builds a new popup from popwindow_camera on every tap and anchors it directly below the
        // image button.
        LogUtils.info("toShowPopwindow");
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(
                R.layout.popwindow_camera, null);
        PopupWindow mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvCamera    = (TextView) view.findViewById(R.id.tv_use_camera);
        TextView tvAlbum = (TextView) view.findViewById(R.id.tv_use_album);
        // 设置背景图片， 点击外边隐藏。
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击外边可隐藏
        mPopupWindow.setOutsideTouchable(true);
        // Focusable so the popup takes key input, letting the back key close it along with outside
        // touches.
        mPopupWindow.setFocusable(true);
        // 设置弹窗位置
        mPopupWindow.showAsDropDown(albumImage);
        // 照相监听
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the permission check or camera launch, then closes the popup.
                checkPermissionsAndOpenCamera();
                mPopupWindow.dismiss();
            }
        });

        // 相册监听
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the gallery picker through ImageSelector, then closes the popup.
                ImageSelector.startSelectorWithMax(getActivity(), 1, 8);
                mPopupWindow.dismiss();

            }
        });
    }

    //初始化fragment
    private  void initFragments(){
        // Read on every call, before the early return, because initView needs titles for the
        // adapter and the tab loop even when the pages already exist.
        titles=getResources().getStringArray(R.array.fragment_titles);
        // A recreated view keeps the pages made before, which the child manager still holds.
        if (!fragments.isEmpty()) {
            return;
        }
        // One page per title: index 0 becomes AlbumLeftFragment and every other index
        // AlbumRightFragment, each receiving its title under the "title" argument.
        for(int i=0;i < titles.length;i++){
            BaseLibFragment fragment;
            Bundle bundle;
            if(i==0) {
                fragment = new AlbumLeftFragment();
                bundle = new Bundle();
                bundle.putString("title", titles[i]);
            }else
            {
                fragment=new AlbumRightFragment();
                bundle = new Bundle();
                bundle.putString("title", titles[i]);
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }
}
