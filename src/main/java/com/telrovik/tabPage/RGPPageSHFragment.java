/*
 * Shows two square eye images, OD and OS, over a background picked from the detail type, and keeps
 * a file path, a URL and an image id for each eye. initViews must run first, because it finds the
 * views, subscribes to ImageEvent and reads the patient and detail type from the grandparent
 * RGPDetailFragment. Server data comes in through loadImages, which sets the URL and id and loads
 * the picture. The edit links pass the current URL and path to PaintActivity, and the ImageEvents
 * that follow replace the bitmap, path and id. applyImageIds then copies the latest ids into a
 * bean before it is saved, and onDestroyView ends the subscription.
 */
package com.telrovik.tabPage;

import com.telrovik.history.R;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.core.event.ImageEvent;
import app.common.util.ScreenUtils;
import app.common.util.EventBusHost;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.paint.view.PaintActivity;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.telrovik.fragment.RGPDetailFragment;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.PeopleModel;
import com.veltevik.net.bean.record.rep.RGPDetail;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 裂隙灯
 */


public class RGPPageSHFragment extends BaseFragment {

    /**
     * Taken from the grandparent RGPDetailFragment in initViews. Its treat and patient ids go into
     * both paint bundles, so the click listeners rely on initViews having set it.
     */
    private PeopleModel people;
    private TextView odEditView;
    private TextView osEditView;
    private ImageView odImage;
    private ImageView osImage;
    private ImageView odImageBack;
    private ImageView osImageBack;
    /**
     * Local file of the latest ImageEvent for each eye. It is sent to the paint screen as
     * "imgPath" and stays null until an event arrives.
     */
    private String odImagePath,osImagePath;
    /**
     * Set only by loadImages and sent to the paint screen as "url". It stays null when the bean
     * had no URL for that eye.
     */
    private String odImageUrl,osImageUrl;

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rgp_page_sh;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViews() {
        observeImageEvents();
        odEditView = (TextView) rootView.findViewById(R.id.tv_od_edit);
        osEditView = (TextView) rootView.findViewById(R.id.tv_os_edit);
        odImage = (ImageView) rootView.findViewById(R.id.img_od);
        osImage = (ImageView) rootView.findViewById(R.id.img_os);
        odImageBack = (ImageView) rootView.findViewById(R.id.img_od_back);
        osImageBack = (ImageView) rootView.findViewById(R.id.img_os_back);
        Drawable odDrawable = getResources().getDrawable(R.drawable.icon_slitlamp_od_bg);
        Drawable osDrawable = getResources().getDrawable(R.drawable.icon_slitlamp_os_bg);

        // This fragment must sit exactly two levels below an RGPDetailFragment, or the cast fails.
        // The four listed detail types swap the eye-specific backgrounds for the shared paint
        // background, and any other type keeps the eye backgrounds.
        String detailType = ((RGPDetailFragment) getParentFragment().getParentFragment()).getDetailType();
        if (detailType.equals("type_okj_cj")||
                detailType.equals("type_rgp")||
                detailType.equals("type_ok")||
                detailType.equals("type_rgp_cj")) {
            odDrawable = getResources().getDrawable(R.drawable.background_paint);
            osDrawable = getResources().getDrawable(R.drawable.background_paint);
        }

        odImageBack.setImageDrawable(odDrawable);
        osImageBack.setImageDrawable(osDrawable);
        // Two images share a row, so 80dp is taken off the screen width and the rest is halved.
        // For example, on a 1080px screen where 80dp is 240px, each side gets (1080 - 240) / 2 =
        // 420px.
        int width = (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 80.0F)) / 2;
        // Each of the four views gets the same value for width and height, so the background and
        // the picture stay square and line up.
        ViewGroup.LayoutParams params = odImage.getLayoutParams();
        params.width = width;
        params.height = width;
        odImage.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = osImage.getLayoutParams();
        params2.width = width;
        params2.height = width;
        osImage.setLayoutParams(params2);

        ViewGroup.LayoutParams odBackParams = odImageBack.getLayoutParams();
        odBackParams.width = width;
        odBackParams.height = width;
        odImageBack.setLayoutParams(odBackParams);
        ViewGroup.LayoutParams osBackParams = osImageBack.getLayoutParams();
        osBackParams.width = width;
        osBackParams.height = width;
        osImageBack.setLayoutParams(osBackParams);
        people = ((RGPDetailFragment) getParentFragment().getParentFragment()).getPeopleModel();

        odEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Ids are turned into strings here. If nothing is loaded or drawn yet, the url and
                // imgPath values put below are null.
                bundle.putString("trea_id", String.valueOf(people.getTreatId()));
                bundle.putString("pati_id", String.valueOf(people.getPatientId()));
                bundle.putString("type", "OD");
                bundle.putInt("back_type", 1);
                bundle.putString("url", odImageUrl);
                bundle.putString("imgPath", odImagePath);

                openActivityAndFinish(PaintActivity.class, bundle, false);
            }
        });

        osEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("trea_id", String.valueOf(people.getTreatId()));
                bundle.putString("pati_id", String.valueOf(people.getPatientId()));
                bundle.putString("type", "OS");
                bundle.putInt("back_type", 1);
                bundle.putString("url", osImageUrl);
                bundle.putString("imgPath", osImagePath);

                openActivityAndFinish(PaintActivity.class, bundle, false);
            }
        });

    }


    private String odImageId;
    private String osImageId;
    private Subscription imageEventSubscription;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is nulled so that a later onDestroyView does not unsubscribe a second time.
        if (imageEventSubscription != null) {
            imageEventSubscription.unsubscribe();
            imageEventSubscription = null;
        }
    }

    private void observeImageEvents(){
        // An error while handling one event is logged and that event is skipped, so later events
        // still reach this subscriber.
        imageEventSubscription = EventBusHost.getDefault().toObservable(ImageEvent.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ImageEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ImageEvent imageEvent) {
                        try {
                        ((RGPDetailFragment)getParentFragment().getParentFragment()).enableRightSel();
                        // Only the exact string "OD" updates the OD side, and any other eye value
                        // goes to the OS side.
                        if(imageEvent.eye.equals("OD")){
                            // If the file cannot be decoded, decodeFile returns null and the image
                            // is cleared, but the path and id are still stored.
                            odImage.setImageBitmap(BitmapFactory.decodeFile(imageEvent.path));
                            odImagePath = imageEvent.path;
                            odImageId = imageEvent.imageId;


                        }else {
                            osImage.setImageBitmap(BitmapFactory.decodeFile(imageEvent.path));
                            osImagePath = imageEvent.path;
                            osImageId = imageEvent.imageId;

                        }
                        } catch (RuntimeException e) {
                            Log.e("RGPPageSHFragment", "image event not handled", e);
                        }
                    }
                });
    }

    /**
     * The two eyes are handled on their own. An empty URL leaves that eye's earlier id and URL in
     * place, and a null bean changes nothing.
     */
    public void loadImages(OKDetailBean bean){
        if(bean!=null&&!TextUtils.isEmpty(bean.getEye_slit_lamp_image_url_od())) {
            odImageId = bean.getEye_slit_lamp_image_id_od();
            odImageUrl = bean.getEye_slit_lamp_image_url_od();
            ImageLoader.load(getActivity(), odImage, odImageUrl);
        }
        if(bean!=null&&!TextUtils.isEmpty(bean.getEye_slit_lamp_image_url_os())) {
            osImageId = bean.getEye_slit_lamp_image_id_os();
            osImageUrl = bean.getEye_slit_lamp_image_url_os();
            ImageLoader.load(getActivity(), osImage, osImageUrl);

        }
    }

    /**
     * Works like the OKDetailBean overload, reading the same eye fields from an RGPDetail.
     */
    public void loadImages(RGPDetail detail){
        if(detail!=null&&!TextUtils.isEmpty(detail.getEye_slit_lamp_image_url_od())) {
            odImageId = detail.getEye_slit_lamp_image_id_od();
            odImageUrl = detail.getEye_slit_lamp_image_url_od();
            ImageLoader.load(getActivity(), odImage, odImageUrl);
        }
        if(detail!=null&&!TextUtils.isEmpty(detail.getEye_slit_lamp_image_url_os())) {
            osImageId = detail.getEye_slit_lamp_image_id_os();
            osImageUrl = detail.getEye_slit_lamp_image_url_os();
            ImageLoader.load(getActivity(), osImage, osImageUrl);

        }
    }

    /**
     * Each id, from loadImages or the latest ImageEvent, is written only when non-empty, so an id
     * already in data survives when this fragment has none. The same object is changed and
     * returned.
     */
    public OKDetailBean applyImageIds(OKDetailBean data){
        if(!TextUtils.isEmpty(odImageId)) {
            data.setEye_slit_lamp_image_id_od(odImageId);
        }
        if(!TextUtils.isEmpty(osImageId)){
            data.setEye_slit_lamp_image_id_os(osImageId);
        }
        return data;
    }

    /**
     * Works like the OKDetailBean overload, for RGPDetail.
     */
    public RGPDetail applyImageIds(RGPDetail data){
        if(!TextUtils.isEmpty(odImageId)) {
            data.setEye_slit_lamp_image_id_od(odImageId);
        }
        if(!TextUtils.isEmpty(osImageId)){
            data.setEye_slit_lamp_image_id_os(osImageId);
        }
        return data;
    }

}
