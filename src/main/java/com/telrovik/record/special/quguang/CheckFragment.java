/*
 * Builds a read-only list of exam results for the host record screen. initViews shows the doctor's
 * name and posts a surgery-exam request whose parameters come from QGRecordBeforeActivity. The
 * success callback turns each returned item map into a row inside checkContainer. An item with
 * exam_code 1405 gets a grid of radio buttons and text fields. Every other item gets a text row,
 * and codes 301, 302 and 318 also get two images that setupEyeImages sizes and backs. Every field
 * is read through getValue, which turns a missing key into an empty string.
 */
package com.telrovik.record.special.quguang;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseNoFragment;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.telrovik.history.R;
import com.veltevik.net.bean.record.SurgeryExamBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Must be hosted by a QGRecordBeforeActivity: every getActivity() result here is cast to that
 * type, so any other host throws ClassCastException.
 */
public class CheckFragment extends BaseNoFragment{

    TextView doctorView;
    private LinearLayout checkContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check;
    }

    @Override
    protected void initViews() {
        // doctorView must already be bound by initData here. This sets the bare name at once, and
        // onSuccess later overwrites it with the 医生：-prefixed label.
        doctorView.setText(((QGRecordBeforeActivity)getActivity()).getDoctorName());

        // The request sends exam_type 2 for a post-op record (temp 23), else 1, and the host's
        // trea_id. deptId is passed as a separate argument.
        Map<String, Object> params = new HashMap<>();
        params.put("exam_type", ((QGRecordBeforeActivity)getActivity()).historyBean.getTemp_id() == 23 ? 2 : 1);
        params.put("trea_id", ((QGRecordBeforeActivity)getActivity()).treatId);

        ApiRepository.getSurgeryExam(getActivity(), params, ((QGRecordBeforeActivity)getActivity()).deptId).subscribe(new ResultObserver<SurgeryExamBean>() {
            @Override
            public void onSuccess(SurgeryExamBean surgeryExamBean) {
                // Clears earlier rows first, so a second successful response replaces the list
                // instead of stacking a copy under it.
                checkContainer.removeAllViews();
                List<Map<String, Object>> exam_item_list = surgeryExamBean.getExam_item_list();
                // A null list leaves the container empty after the clear above; otherwise rows are
                // added in the order the list gives them.
                if (exam_item_list!=null){
                    for (int i=0; i<exam_item_list.size(); i++){
                        Map<String, Object> item = exam_item_list.get(i);
                        // getValue never returns null, so an item without exam_code yields "" and
                        // falls through to the generic row branch below.
                        String exam_code = getValue(item, "exam_code");
                        if (exam_code.equals("1405")){
                            // eye movement exam uses its own layout
                            View eye_item = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_eye_yundong, null);
                            String eye_movement_double_safe = getValue(item, "eye_movement_double_safe");
                            // Only "1" or "2" checks a button; an empty or any other value leaves
                            // rb_safe and rb_abnormal both unchecked. The a and v blocks below
                            // follow the same rule with their own pair of buttons.
                            if (!TextUtils.isEmpty(eye_movement_double_safe)){
                                if (eye_movement_double_safe.equals("1")){
                                    ((RadioButton)eye_item.findViewById(R.id.rb_safe)).setChecked(true);
                                }else if (eye_movement_double_safe.equals("2")){
                                    ((RadioButton)eye_item.findViewById(R.id.rb_abnormal)).setChecked(true);
                                }
                            }

                            String eye_a = getValue(item, "eye_movement_double_a");
                            if (!TextUtils.isEmpty(eye_a)){
                                if (eye_a.equals("1")){
                                    ((RadioButton)eye_item.findViewById(R.id.rb_a_ying)).setChecked(true);
                                }else if (eye_a.equals("2")){
                                    ((RadioButton)eye_item.findViewById(R.id.rb_a_yang)).setChecked(true);
                                }
                            }

                            String eye_v = getValue(item, "eye_movement_double_v");
                            if (!TextUtils.isEmpty(eye_v)){
                                if (eye_v.equals("1")){
                                    ((RadioButton)eye_item.findViewById(R.id.rb_v_ying)).setChecked(true);
                                }else if (eye_v.equals("2")){
                                    ((RadioButton)eye_item.findViewById(R.id.rb_v_yang)).setChecked(true);
                                }
                            }

                            // Six od fields are filled by index from eye_movement_double_od1 to
                            // od6, and the os block below mirrors it with the os keys. A missing
                            // key shows as empty text.
                            TextView et_od_num_1 = (TextView) eye_item.findViewById(R.id.et_od_num_1);
                            TextView et_od_num_2 = (TextView) eye_item.findViewById(R.id.et_od_num_2);
                            TextView et_od_num_3 = (TextView) eye_item.findViewById(R.id.et_od_num_3);
                            TextView et_od_num_4 = (TextView) eye_item.findViewById(R.id.et_od_num_4);
                            TextView et_od_num_5 = (TextView) eye_item.findViewById(R.id.et_od_num_5);
                            TextView et_od_num_6 = (TextView) eye_item.findViewById(R.id.et_od_num_6);

                            et_od_num_1.setText(getValue(item, "eye_movement_double_od1"));
                            et_od_num_2.setText(getValue(item, "eye_movement_double_od2"));
                            et_od_num_3.setText(getValue(item, "eye_movement_double_od3"));
                            et_od_num_4.setText(getValue(item, "eye_movement_double_od4"));
                            et_od_num_5.setText(getValue(item, "eye_movement_double_od5"));
                            et_od_num_6.setText(getValue(item, "eye_movement_double_od6"));

                            TextView et_os_num_1 = (TextView) eye_item.findViewById(R.id.et_os_num_1);
                            TextView et_os_num_2 = (TextView) eye_item.findViewById(R.id.et_os_num_2);
                            TextView et_os_num_3 = (TextView) eye_item.findViewById(R.id.et_os_num_3);
                            TextView et_os_num_4 = (TextView) eye_item.findViewById(R.id.et_os_num_4);
                            TextView et_os_num_5 = (TextView) eye_item.findViewById(R.id.et_os_num_5);
                            TextView et_os_num_6 = (TextView) eye_item.findViewById(R.id.et_os_num_6);

                            et_os_num_1.setText(getValue(item, "eye_movement_double_os1"));
                            et_os_num_2.setText(getValue(item, "eye_movement_double_os2"));
                            et_os_num_3.setText(getValue(item, "eye_movement_double_os3"));
                            et_os_num_4.setText(getValue(item, "eye_movement_double_os4"));
                            et_os_num_5.setText(getValue(item, "eye_movement_double_os5"));
                            et_os_num_6.setText(getValue(item, "eye_movement_double_os6"));

                            ((TextView)eye_item.findViewById(R.id.et_eye_single_od)).setText(getValue(item, "eye_movement_single_od"));
                            ((TextView)eye_item.findViewById(R.id.et_eye_single_os)).setText(getValue(item, "eye_movement_single_os"));
                            checkContainer.addView(eye_item);
                        }else {
                            // Generic row: a single text line, plus the ll_shouhui image block
                            // only for codes 301, 302 and 318.
                            View eye_item = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_record, null);
                            LinearLayout ll_shouhui = (LinearLayout) eye_item.findViewById(R.id.ll_shouhui);
                            TextView tv_content = (TextView) eye_item.findViewById(R.id.tv_content);
                            // Renders the name in #222222, a full-width colon, then split_text in
                            // #808080. Missing keys become empty text, e.g. a name of A with no
                            // split_text shows "A：".
                            tv_content.setText(Html.fromHtml("<font color=\"#222222\">" + getValue(item, "exam_name_custom") + "</font>：<font color=\"#808080\">" + getValue(item, "split_text")));

                            // The three image codes differ only in the type passed to
                            // setupEyeImages (301 → 2, 302 → 1, 318 → 3) and in the keys read for
                            // the two picture URLs.
                            if (exam_code.equals("301")){
                                ll_shouhui.setVisibility(View.VISIBLE);
                                ImageView img_od = (ImageView) eye_item.findViewById(R.id.img_od);
                                ImageView img_os = (ImageView) eye_item.findViewById(R.id.img_os);
                                setupEyeImages(eye_item, img_od,img_os,2);
                                String od_url_picture = getValue(item, "od_url_picture");
                                // An empty URL skips ImageLoader, so that picture view is left
                                // without a loaded image while still keeping the size
                                // setupEyeImages gave it.
                                if (!TextUtils.isEmpty(od_url_picture))
                                    ImageLoader.load(getActivity(), img_od, od_url_picture);
                                String os_url_picture = getValue(item, "os_url_picture");
                                if (!TextUtils.isEmpty(os_url_picture))
                                    ImageLoader.load(getActivity(), img_os, os_url_picture);
                            }else if (exam_code.equals("302")){
                                ll_shouhui.setVisibility(View.VISIBLE);
                                ImageView img_od = (ImageView) eye_item.findViewById(R.id.img_od);
                                ImageView img_os = (ImageView) eye_item.findViewById(R.id.img_os);
                                setupEyeImages(eye_item, img_od,img_os,1);

                                String od_url_picture_eye = getValue(item, "od_url_picture_eye");
                                if (!TextUtils.isEmpty(od_url_picture_eye))
                                    ImageLoader.load(getActivity(), img_od, od_url_picture_eye);
                                String os_url_picture_eye = getValue(item, "os_url_picture_eye");
                                if (!TextUtils.isEmpty(os_url_picture_eye))
                                    ImageLoader.load(getActivity(), img_os, os_url_picture_eye);
                            }else if (exam_code.equals("318")){//散瞳
                                ll_shouhui.setVisibility(View.VISIBLE);
                                ImageView img_od = (ImageView) eye_item.findViewById(R.id.img_od);
                                ImageView img_os = (ImageView) eye_item.findViewById(R.id.img_os);
                                setupEyeImages(eye_item, img_od,img_os,3);
                                String od_url_picture = getValue(item, "mydriasis_od_url_picture");
                                if (!TextUtils.isEmpty(od_url_picture))
                                    ImageLoader.load(getActivity(), img_od, od_url_picture);
                                String os_url_picture = getValue(item, "mydriasis_os_url_picture");
                                if (!TextUtils.isEmpty(os_url_picture))
                                    ImageLoader.load(getActivity(), img_os, os_url_picture);
                            }else{
                                // GONE takes the image block out of layout, so plain rows use no
                                // extra height.
                                ll_shouhui.setVisibility(View.GONE);
                            }
                            checkContainer.addView(eye_item);
                        }
                    }
                }

                doctorView.setText("医生："+((QGRecordBeforeActivity)getActivity()).getDoctorName());
            }
        });
    }

    /**
     * Gives the two picture views and the two background views (img_od_back, img_os_back) one
     * square size, then picks the background drawables by type. Type 1 keeps background_paint on
     * both sides.
     */
    private void setupEyeImages(View eye_item,ImageView img_od,ImageView img_os,int type) {
        ImageView iv_od = (ImageView) eye_item.findViewById(R.id.img_od_back);
        ImageView iv_os = (ImageView) eye_item.findViewById(R.id.img_os_back);

        //设置高度相等
        int width  = (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(),40.0F))/2;
        int height = width;

        // Each view's own LayoutParams object is edited and then passed back through
        // setLayoutParams, which is what makes the new size take effect.
        ViewGroup.LayoutParams params = img_od.getLayoutParams();
        params.height = height;
        params.width = width;
        img_od.setLayoutParams(params);

        params = img_os.getLayoutParams();
        params.height = height;
        params.width = width;
        img_os.setLayoutParams(params);

        params = iv_od.getLayoutParams();
        params.height = height;
        params.width = width;
        iv_od.setLayoutParams(params);

        params = iv_os.getLayoutParams();
        params.height = height;
        params.width = width;
        iv_os.setLayoutParams(params);

        // Both start as background_paint, so a type without a branch below still gets a
        // background.
        Drawable odDrawable = getResources().getDrawable(R.drawable.background_paint);
        Drawable osDrawable = getResources().getDrawable(R.drawable.background_paint);
        // Type 2 (code 301) and type 3 (code 318) load a separate drawable for each side.
        if (type==2){
            odDrawable = getResources().getDrawable(R.drawable.icon_slitlamp_od_bg);
            osDrawable =getResources().getDrawable(R.drawable.icon_slitlamp_os_bg);
        }else if (type==3){
            odDrawable = getResources().getDrawable(R.drawable.icon_st_od_bg);
            osDrawable =getResources().getDrawable(R.drawable.icon_st_os_bg);
        }else if (type==4){
            odDrawable = getResources().getDrawable(R.drawable.icon_fudus_exam_bg);
            osDrawable =getResources().getDrawable(R.drawable.icon_fudus_exam_bg);
        }
        iv_od.setImageDrawable(odDrawable);
        iv_os.setImageDrawable(osDrawable);
    }

    /**
     * Reads one map field as text. A null map or a missing or null value gives "", and anything
     * else goes through String.valueOf.
     */
    public String getValue(Map<String, Object> item, String key) {
        if (item !=null){
            Object value = item.get(key);
            if (value == null){
                return "";
            }
            String text = String.valueOf(value);
            // drop a trailing ".0" left by numeric values
            if (!TextUtils.isEmpty(text) && text.endsWith(".0"))
                text = text.substring(0, text.length()-2);
            return text;
        }else{
            return "";
        }
    }

    @Override
    protected void initData() {
        // Binds the two views that initViews and onSuccess use without null checks; they stay null
        // until this runs.
        doctorView = (TextView) findView(R.id.tv_doctor);
        checkContainer = (LinearLayout) findView(R.id.ll_check);
    }
}
