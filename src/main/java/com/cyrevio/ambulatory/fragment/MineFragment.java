/*
 * Shows the signed-in user's profile card, cloud-disk usage, local cache size and app version, and
 * sends taps on the settings rows to detail screens. onCreateView inflates the layout once and
 * calls initView, which finds the views, fills in version and cache size, sets click handlers and
 * registers for bus event 308; onDestroyView unregisters it. Each onResume takes the
 * StaffApplication and then requests the user profile and the disk size. Their success callbacks
 * fill the header and the storage label and keep the name, avatar and storage strings in fields.
 * onClick later passes those fields to the cloud-disk screen, either as a fragment in
 * details_layout on a pad or as an activity otherwise.
 */
package com.cyrevio.ambulatory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.util.AppUtils;
import app.common.util.CacheUtils;
import app.common.util.DeviceUtils;
import app.common.util.ResultObserver;
import app.config.api.info.AppInfo;
import app.common.util.ToastUtils;
import app.net.ApiRepository;

import app.util.LogUtils;
import app.util.SpUtil;

import com.cyrevio.StaffApplication;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.R;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.activity.AboutUsActivity;
import com.cyrevio.ambulatory.activity.AgreementActivity;
import com.cyrevio.ambulatory.activity.SuggestionActivity;
import com.cyrevio.ambulatory.hospt.doctor.BindFistActivity;
import com.cyrevio.ambulatory.padfragment.AboutUsFragment;
import com.cyrevio.ambulatory.padfragment.MyCloudDiskFragment;
import com.cyrevio.ambulatory.padfragment.PersonInfoFragment;
import com.cyrevio.ambulatory.padfragment.SettingFragment;
import com.cyrevio.ambulatory.persion.MyCloudDiskActivity;
import com.cyrevio.ambulatory.persion.PersonInfoActivity;
import com.cyrevio.ambulatory.persion.SettingActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.dialog.pretty.MessageDialog;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxEvent;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.veltevik.net.bean.amb.BestSeeUserBean;
import com.veltevik.net.bean.amb.DiskSizeBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseLibFragment {

    private View rootView;
    private CircleImageView avatarImage;
    private TextView nameText;
    private TextView levelText;
    private LinearLayout userLayout;
    private TextView companyText;
    private RelativeLayout infoLayout;
    private TextView aboutText;
    private LinearLayout aboutLayout;
    private TextView safeText;
    private LinearLayout safeLayout;
    private TextView cloudText;
    private TextView cloudSizeText;
    private RelativeLayout cloudLayout;
    private TextView clearText;
    private TextView clearSizeText;
    private RelativeLayout clearLayout;
    private TextView versionText;
    /**
     * Assigned in onResume and used by loadUserInfo to save the fetched user; in onResume the
     * assignment comes before the load call.
     */
    private StaffApplication app;
    /**
     * Copied from the last successful profile response and passed to the cloud-disk screen under
     * "avater" and "name"; null until that response arrives.
     */
    private String avatarUrl;
    private String userName;
    Unbinder unbinder;
    /**
     * Ratio of used to total bytes set by updateStorageInfo, for example 0.25 for 256 of 1024.
     */
    private double usageRatio;
    /**
     * Formatted used and total sizes from updateStorageInfo, forwarded to the cloud-disk screen as
     * "use" and "all"; null before the disk-size request succeeds.
     */
    private String usedStorage;
    private String totalStorage;
    private TextView userAgreementText;
    private TextView privacyText;
    private LinearLayout suggestionLayout;


    /**
     * Fills the header from a profile bean; each part is skipped when its source is empty or null,
     * so whatever was shown earlier stays on screen.
     */
    private void updateUserInfo(BestSeeUserBean.DataBean dataBean) {

        // 设置头像
        if (!AppUtils.isEmpty((Object) dataBean.getAvatar())) {
            LogUtils.log("mineFragment", "avater=" + dataBean.getAvatar());
            // The user id, as a string, is passed as the signature argument along with the avatar
            // URL.
            ImageLoader.loadRoundedWithSignature(getContext(), avatarImage, dataBean.getAvatar(), String.valueOf(dataBean.getUserId()));
        }
        // 设置姓名
        if (dataBean.getName() != null) {
            CommonHelper.setTextWithMaxEms(nameText, dataBean.getName());
        }
        // 设置等级
        String doctorTitle = "";
        // Only when the session tenant id is not "-1" (compared ignoring case) is the duty code
        // mapped to a title, after being turned into text by concatenating an empty string;
        // otherwise the title stays empty and levelText is set to it.
        if (!UserSession.getInstance().getTenantId().equalsIgnoreCase("-1")) {
            doctorTitle = AppUtils.getDoctorTitle(dataBean.getDuty() + "");
        }
        // A null result from getDoctorTitle leaves levelText as it was.
        if (doctorTitle != null) {
            CommonHelper.setTextWithMaxEms(levelText, doctorTitle);
        }

        // 设置单位信息
        String com = UserSession.getInstance().getTenantName();

        if (com != null) {
            // When AppUtils.containsChinese is false the limit is 5 ems, otherwise 8; the limit is
            // set before the text so it is in place when setTextWithMaxEms runs.
            if (!AppUtils.containsChinese(com)) {
                companyText.setMaxEms(5);
            } else {
                companyText.setMaxEms(8);
            }
            CommonHelper.setTextWithMaxEms(companyText, com);

        }
    }

    /**
     * Both arguments must be decimal byte counts, since Long.parseLong throws otherwise. For usage
     * "256" and storage "1024" the ratio is 0.25, and the label reads 容量(used/total) with each
     * side run through CommonHelper.formatDataSize.
     */
    private void updateStorageInfo(String usage, String storage) {
        usageRatio = ((double) Long.parseLong(usage)) / (Long.parseLong(storage));
        usedStorage = CommonHelper.formatDataSize(Long.parseLong(usage));
        totalStorage = CommonHelper.formatDataSize(Long.parseLong(storage));
        cloudSizeText.setText("容量(" + usedStorage + "/" + totalStorage + ")");
    }

    /**
     * Fetches the profile; called from onResume and again whenever bus event 308 arrives.
     */
    private void loadUserInfo() {
        ApiRepository.getBestSeeUser(getActivity())
                .subscribe(new ResultObserver<BestSeeUserBean>() {
                    @Override
                    public void onSuccess(BestSeeUserBean bean) {
                        // Only status "000" counts as success; any other status shows the server
                        // message as a toast and leaves the header unchanged.
                        if ("000".equals(bean.getStatus())) {
                            avatarUrl = bean.getData().getAvatar();
                            userName = bean.getData().getName();
                            // The name is also stored under the "name" key in SpUtil, and the
                            // whole bean is handed to the application's loader before the views
                            // are updated.
                            SpUtil.putString("name", userName);
                            app.createLoader().saveUser(bean.getData());
                            updateUserInfo(bean.getData());
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * The five settings rows share this fragment's onClick, which tells them apart by view id; the
     * company label, agreement, privacy and suggestion entries get their own listeners.
     */
    private void bindClickListeners() {
        infoLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        safeLayout.setOnClickListener(this);
        cloudLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        // The hospital the user works at opens the hospital binding (医院绑定).
        companyText.setOnClickListener(v -> startActivity(new Intent(getActivity(), BindFistActivity.class)));
        userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AgreementActivity.class);

                // AgreementActivity receives a bundled asset page under "url" and its heading
                // under "title"; the privacy entry below uses the same two extras.
                intent.putExtra("url", "file:///android_asset/user_protocol.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AgreementActivity.class);

                intent.putExtra("url", "file:///android_asset/privacy.html");
                intent.putExtra("title", "隐私");
                startActivity(intent);
            }
        });

        suggestionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SuggestionActivity.class);

                startActivity(intent);
            }
        });

    }

    /**
     * Asks for confirmation first; the cancel button has a null listener.
     */
    private void showClearCacheDialog() {

        new MessageDialog.Builder(getActivity())
                .setTitle("清除缓存", R.color.text_black)
                .setMessage("您确定要清除缓存吗", R.color.text_gray)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // On success the size label is set to 0KB directly instead of being
                            // measured again. If clearCache throws, the stack trace is printed and
                            // a failure toast is shown, and the old size stays on screen.
                            CacheUtils.clearCache(getActivity());
                            ToastUtils.show("清除缓存成功");

                            clearSizeText.setText("0KB");

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("清除缓存失败");
                        }
                    }
                }, R.color.app_color)
                .setNegativeButton("取消", null, R.color.text_gray)
                .show();
    }

    /**
     * Debug builds show the version name with the version code in parentheses, for example
     * 2.1(21); other builds show the name only.
     */
    private void refreshCacheInfo() {
        if (AppInfo.isDebug(getActivity())) {
            versionText.setText(AppInfo.getVersionName(getActivity()) + "(" + AppInfo.getVersionCode(getActivity()) + ")");
        } else {
            versionText.setText(AppInfo.getVersionName(getActivity()));
        }

        // If measuring the cache throws, the exception is printed and the label keeps its previous
        // text.
        try {
            String cache = CacheUtils.getTotalCacheSize(getActivity());
            clearSizeText.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every onCreateView, even when the kept rootView is reused, so listeners are set
     * again and the bus registration is made again; onDestroyView removes it.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        avatarImage = (CircleImageView) rootView.findViewById(R.id.image_user);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        levelText = (TextView) rootView.findViewById(R.id.tv_level);
        userLayout = (LinearLayout) rootView.findViewById(R.id.rl_user);
        companyText = (TextView) rootView.findViewById(R.id.tv_company);
        infoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_info);
        aboutText = (TextView) rootView.findViewById(R.id.tv_about);
        aboutLayout = (LinearLayout) rootView.findViewById(R.id.rl_about);
        safeText = (TextView) rootView.findViewById(R.id.tv_safe);
        safeLayout = (LinearLayout) rootView.findViewById(R.id.rl_safe);
        cloudText = (TextView) rootView.findViewById(R.id.tv_yun);
        cloudSizeText = (TextView) rootView.findViewById(R.id.tv_yun_right);
        cloudLayout = (RelativeLayout) rootView.findViewById(R.id.rl_yun);
        clearText = (TextView) rootView.findViewById(R.id.tv_clear);
        clearSizeText = (TextView) rootView.findViewById(R.id.tv_clear_right);
        clearLayout = (RelativeLayout) rootView.findViewById(R.id.rl_clear);
        versionText = (TextView) rootView.findViewById(R.id.tv_version);
        userAgreementText = (TextView) rootView.findViewById(R.id.tv_agreement_right);
        privacyText = (TextView) rootView.findViewById(R.id.tv_privacy);
        suggestionLayout = (LinearLayout) rootView.findViewById(R.id.ll_suggestion);

        // The labels are filled only after the lookups above, because refreshCacheInfo writes to
        // versionText and clearSizeText.
        refreshCacheInfo();
        bindClickListeners();

        // 事件 308 触发重新加载用户信息
        RxBus.getInstance().register(308, this);
    }

    /**
     * Only event type 308 is acted on; other events are only logged.
     */
    public void onRxEvent(RxEvent event, RxMessage info) {
        LogUtils.info(className, "onRxEvent event:" + event + ",info:" + info);
        if (event.getType() == 308) {
            loadUserInfo();
        }
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * On a pad each row swaps a detail fragment into details_layout and adds it to the back stack
     * under that fragment's simple class name, so Back returns to the previous detail. On other
     * devices each row starts an activity. Ids not listed do nothing beyond super.onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 资料
        Intent intent;
        if (DeviceUtils.isPad(getActivity())) {
            if (v.getId() == R.id.rl_info) {
                Fragment fragment = new PersonInfoFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.details_layout, fragment)
                        .addToBackStack(PersonInfoFragment.class.getSimpleName())
                        .commit();
            } else if (v.getId() == R.id.rl_about) {
                // 关于
                Fragment fragment = new AboutUsFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.details_layout, fragment)
                        .addToBackStack(AboutUsFragment.class.getSimpleName())
                        .commit();
            } else if (v.getId() == R.id.rl_safe) {
                // 安全
                Fragment fragment = new SettingFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.details_layout, fragment)
                        .addToBackStack(SettingFragment.class.getSimpleName())
                        .commit();
            } else if (v.getId() == R.id.rl_yun) {
                // 云盘
                Bundle bundle = new Bundle();
                bundle.putString("name", userName);
                bundle.putString("avater", avatarUrl);
                bundle.putString("all", totalStorage);
                bundle.putString("use", usedStorage);

                // 我的云盘碎片
                if (DeviceUtils.isPad(getActivity())) {
                    Fragment fragment = new MyCloudDiskFragment();
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.details_layout, fragment)
                            .addToBackStack(MyCloudDiskFragment.class.getSimpleName())
                            .commit();
                } else {
                    intent = new Intent(getActivity(), MyCloudDiskActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.rl_clear) {
                // 清除缓存
                showClearCacheDialog();
            }
        } else {
            // A new Intent and Bundle are made on each tap; only the cloud-disk row puts anything
            // in the bundle.
            intent = new Intent();
            Bundle bundle = new Bundle();
            if (v.getId() == R.id.rl_info) {
                intent.setClass(getActivity(), PersonInfoActivity.class);
                startActivity(intent);
                return;
            } else if (v.getId() == R.id.rl_about) {
                intent.setClass(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                return;
            } else if (v.getId() == R.id.rl_safe) {
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                return;
            } else if (v.getId() == R.id.rl_yun) {
                intent.setClass(getActivity(), MyCloudDiskActivity.class);
                bundle.putString("name", userName);
                bundle.putString("avater", avatarUrl);
                bundle.putString("all", totalStorage);
                bundle.putString("use", usedStorage);
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            } else if (v.getId() == R.id.rl_clear) {
                showClearCacheDialog();
                return;
            }

        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first inflated view is kept and returned again when the fragment's view is
        // recreated, so it is not inflated twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        // This binding is released with unbinder.unbind() in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering event 308 here pairs with the registration in initView, so bus events stop
        // reaching the fragment while it has no view.
        unbinder.unbind();
        RxBus.getInstance().unregister(308, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("mineFragment", "onResume");
        // app must be set before loadUserInfo, whose success path calls app.createLoader().
        app = (StaffApplication) getActivity().getApplication();
        loadUserInfo();
        loadCloudDisk();
        refreshCacheInfo();

    }

    /**
     * Requests the disk size for the session user id; on status "000" the usage and storage
     * strings go to updateStorageInfo, otherwise the server message is shown as a toast.
     */
    public void loadCloudDisk() {
        String userId = UserSession.getInstance().getUserId();
        ApiRepository.getDiskSize(getActivity(), userId).subscribe(
                new ResultObserver<DiskSizeBean>() {
                    @Override
                    public void onSuccess(DiskSizeBean diskSizeBean) {
                        if ("000".equals(diskSizeBean.getStatus())) {
                            String usage = diskSizeBean.getData().getUsage();
                            String storage = diskSizeBean.getData().getStorage();
                            updateStorageInfo(usage, storage);
                        } else {
                            ToastUtils.show(diskSizeBean.getMessage());
                        }
                    }
                }
        );
    }

}
