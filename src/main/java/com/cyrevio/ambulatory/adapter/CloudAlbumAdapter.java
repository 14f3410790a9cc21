/*
 * Binds grid cells for either cloud albums or favourite folders, chosen by `isAlbumMode`, and
 * sends the server calls that rename and delete them. A bean of type "-1" is the add placeholder,
 * which forwards taps to `OnAddClickListener`. Every other bean is a folder showing its cover,
 * name and item count. In edit mode, folders that are not system folders get a delete icon and an
 * editable name. Typed text is written into the bean, and losing focus sends that name to the
 * rename endpoint. A successful delete removes the item from `mData` by id, refreshes the list and
 * posts `AlbumDeletedEvent`.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DeviceUtils;
import app.common.util.ToastUtils;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.R;
import com.cyrevio.app.event.AlbumDeletedEvent;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.gallay.PictureGalleryActivity;
import com.cyrevio.ambulatory.padfragment.PictureGalleryFragment;
import com.renvovik.commonlib.dialog.pretty.SingleChoiceDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.renvovik.commonlib.view.RecycleEditText;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.YunAlbumListBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CloudAlbumAdapter extends BaseQuickAdapter {

    private AppCompatActivity activity;
    private OnAddClickListener addListener;
    /**
     * `setEditMode` only stores this flag, so rows show the new mode only when they are bound
     * again.
     */
    private boolean editMode = true;//编辑状态
    /**
     * Selects which id the code uses: `getAlbumId()` in album mode, `getFavoriteId()` otherwise.
     * This covers the cover signature, opening, renaming, deleting and `removeById`.
     */
    private boolean isAlbumMode = true;//相册模式 还是收藏夹模式
    private String albumType;

    public CloudAlbumAdapter(AppCompatActivity activity, int layoutResId, List data, boolean editMode,boolean isAlbumMode, OnAddClickListener addListener) {
        super(layoutResId, data);
        this.activity = activity;
        this.editMode = editMode;
        this.addListener = addListener;
        this.isAlbumMode = isAlbumMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int pos) {
        // Every item in `data` must be a `YunAlbumListBean.DataBean`, otherwise this cast throws.
        final YunAlbumListBean.DataBean albumBean = (YunAlbumListBean.DataBean) item;
        LinearLayout rl_all = (LinearLayout) helper.getView(R.id.rl_all);
        ImageView fileImage = (ImageView) helper.getView(R.id.image_file);//文件夹图片
        ImageView ivFileNew = (ImageView) helper.getView(R.id.image_new);//新增图标
        RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rl);//文件夹背景
        ImageView ivFileDelete = (ImageView) helper.getView(R.id.iamge_delete);//文件夹删除图标
        RecycleEditText tvFileName = (RecycleEditText) helper.getView(R.id.et_file_name);//文件夹名称
        // Ties the recycled edit text to this bean, so that the text listener below can ignore
        // edits while the view belongs to another row.
        tvFileName.setTag(albumBean);
        TextView tvFileSize = (TextView) helper.getView(R.id.tv_file_size);//文件夹大小

        // A "-1" type marks the add placeholder rather than a real folder. It is hidden completely
        // in edit mode.
        if ("-1".equals(albumBean.getType())) {//新增类型
            if (editMode) {
                rl_all.setVisibility(View.GONE);
            } else {
                rl_all.setVisibility(View.VISIBLE);
            }
            ivFileDelete.setVisibility(View.GONE);
            tvFileName.setText(isAlbumMode? "新增相册" :"新增收藏夹");
            tvFileSize.setText("");
            fileImage.setVisibility(View.GONE);
            tvFileName.setVisibility(View.VISIBLE);
            tvFileSize.setVisibility(View.VISIBLE);
            // Disabled so the placeholder label cannot be renamed.
            tvFileName.setEnabled(false);
            tvFileName.setTextColor(ResourcesCompat.getColor((activity.getResources()),R.color.black, null));
            ivFileNew.setVisibility(View.VISIBLE);
            ivFileNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addListener!= null) {
                        addListener.onAddClick();
                    }
                }
            });

        } else {//文件夹
            // The signature is the folder's own id, so each folder's cover is cached separately
            // even when two folders share a cover URL.
            ImageLoader.loadRoundedWithSignature(mContext, fileImage, albumBean.getCover(), isAlbumMode ? albumBean.getAlbumId() : albumBean.getFavoriteId());
            rl_all.setVisibility(View.VISIBLE);
            ivFileNew.setVisibility(View.INVISIBLE);
            fileImage.setVisibility(View.VISIBLE);
            rl.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_grey_bg_radious_4));
            tvFileName.setVisibility(View.VISIBLE);
            tvFileSize.setVisibility(View.VISIBLE);
            tvFileName.setText(albumBean.getName());
            tvFileSize.setText(String.valueOf(albumBean.getCount()));
            tvFileName.setTextColor(ResourcesCompat.getColor((activity.getResources()),R.color.black, null));
            if (editMode) {//编辑模式下有删去
                // Disabling the cover in edit mode stops taps from opening the folder while the
                // user is deleting or renaming.
                fileImage.setEnabled(false);
                // System folders (`getSystem() == 1`) get no delete icon and a grey, non-editable
                // name, so they can be neither deleted nor renamed.
                if (1 == albumBean.getSystem()) {
                    ivFileDelete.setVisibility(View.GONE);
                    tvFileName.setEnabled(false);
                    tvFileSize.setEnabled(false);
                    tvFileName.setTextColor(ResourcesCompat.getColor((activity.getResources()),R.color.lightgray, null));
                    tvFileSize.setTextColor(ResourcesCompat.getColor((activity.getResources()),R.color.lightgray, null));
                }else{
                    ivFileDelete.setVisibility(View.VISIBLE);
                    tvFileName.setEnabled(true);
                    tvFileSize.setEnabled(true);
                    tvFileName.setTextColor(ResourcesCompat.getColor((activity.getResources()),R.color.black, null));
                    tvFileSize.setTextColor(ResourcesCompat.getColor((activity.getResources()),R.color.black, null));
                }
            } else {//非编辑模式下全部可以点开
                fileImage.setEnabled(true);
                ivFileDelete.setVisibility(View.GONE);
                tvFileName.setEnabled(false);
                tvFileSize.setEnabled(false);
                tvFileName.setTextColor(ResourcesCompat.getColor((activity.getResources()),R.color.black, null));
                tvFileSize.setTextColor(ResourcesCompat.getColor((activity.getResources()),R.color.black, null));
            }
        }

        // Listeners are attached for both row types. For the placeholder the cover is GONE, so
        // this listener cannot fire.
        fileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbum(albumBean);
            }
        });
        ivFileDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // `pos` is the index at bind time. The delete callbacks remove the item by id
               // instead, because earlier removals can shift the indexes.
               showDeleteDialog(pos, albumBean);
            }
        });
        tvFileName.setRecycleEditTextListener(new RecycleEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Handles only user typing. The `setText` call during binding happens while the
                // view is unfocused, and a recycled view may now carry another bean in its tag.
                // Both cases are skipped.
                if (!tvFileName.hasFocus() || tvFileName.getTag() != albumBean) return;
                // An empty name is rejected with a toast and the bean keeps its previous name.
                // When focus is lost, that previous name is what gets sent to the server.
                if(AppUtils.isEmpty(s.toString())){
                    ToastUtils.show("名称不能为空");
                }else {
                    albumBean.setName(s.toString());
                }
            }
        });
        tvFileName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                LogUtils.log("keyborad", "键盘隐藏了"+b);
                // Fires on focus loss (`b` is false) and sends the bean's current name even when
                // it has not changed. Beans without an id in the active mode are skipped.
                if(isAlbumMode){
                    if (!b && albumBean.getAlbumId() != null) renameAlbum(albumBean.getAlbumId(), albumBean.getName());
                }else{
                    if (!b && albumBean.getFavoriteId() != null) renameFavorite(albumBean.getFavoriteId(), albumBean.getName());
                }
            }
        });
    }

    public interface OnAddClickListener{
        void onAddClick();
    }

    /**
     * Linear scan that removes only the first item whose mode-specific id equals `id`, then stops.
     * For example, with ids [a, b, c] and `id` "b", index 1 is removed. A null `id` removes
     * nothing.
     */
    private void removeById(String id) {
        for (int i = 0; i < mData.size(); i++) {
            YunAlbumListBean.DataBean bean = (YunAlbumListBean.DataBean) mData.get(i);
            String beanId = isAlbumMode ? bean.getAlbumId() : bean.getFavoriteId();
            if (id != null && id.equals(beanId)) {
                mData.remove(i);
                return;
            }
        }
    }

    public void setEditMode(boolean b) {
        editMode = b;
    }

    /**
     * `position` is the index captured when the row was bound, and the delete callbacks remove
     * the item with the deleted id. The message warns that deleting an album also deletes its photos, while deleting
     * a favourite does not.
     */
    private void showDeleteDialog(final int position,YunAlbumListBean.DataBean albumBean) {
        String modeStr = isAlbumMode? "相册" :"收藏夹";
        String contentStr = isAlbumMode? "照片也将被删除" :"照片将不会被删除";
        new SingleChoiceDialog.Builder(activity)
                .setMessage("你确定要删除" + modeStr + "\"" + albumBean.getName() + "\"" + "吗？" + contentStr)
                .setOkText("删除")
                .setCancelable(true)
                .setOnOkListener(new SingleChoiceDialog.OkCallback() {
                    @Override
                    public void onOk() {
                        // OK calls the delete endpoint that matches the mode, using that mode's
                        // id.
                        if(isAlbumMode){
                            deleteAlbum(albumBean.getAlbumId(),position);
                        }else{
                            deleteFavorite(albumBean.getFavoriteId(),position);
                        }
                    }
                }).show();
    }

    /**
     * Sets the shared selected flag through `CommonHelper` before opening the folder. The "type"
     * key carries the folder's id, and "is_yundisk" tells the gallery whether the id is an album
     * or a favourite.
     */
    private void openAlbum(YunAlbumListBean.DataBean albumBean){
        Bundle bundle = new Bundle();
        CommonHelper.setSelectedFlag(true);
        bundle.putString("title", albumBean.getName());
        if(isAlbumMode){
            bundle.putString("type",albumBean.getAlbumId());
            bundle.putBoolean("is_yundisk",true);//是否是云相册
        }else{
            bundle.putString("type",albumBean.getFavoriteId());
            bundle.putBoolean("is_yundisk",false);//不是云相册
        }
        // On a tablet the gallery replaces the contents of `details_layout` and goes on the back
        // stack, so Back returns to this grid. On a phone a new activity is started instead.
        if (DeviceUtils.isTablet(activity)) {
            PictureGalleryFragment fragment = new PictureGalleryFragment();
            fragment.setArguments(bundle);
            FragmentManager fm = activity.getSupportFragmentManager();
            fm.beginTransaction().addToBackStack(PictureGalleryFragment.class.getSimpleName())
                    .replace(R.id.details_layout, fragment).commit();
        } else {
            Intent intent = new Intent(activity, PictureGalleryActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    private void deleteFavorite(String yunAlbumId,int position) {
        String userId = UserSession.getInstance().getUserId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appUserId", userId);
        params.put("id", yunAlbumId);
        // Body is JSON with `appUserId` and `id`. The request runs on the io scheduler and the
        // result is delivered on the main thread, so adapter changes are made on the UI thread.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitFactory.createApi(activity).deleteFavorite(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>(activity) {
                    @Override
                    public void onNext(BaseStringBean dataBean) {
                        // A delete counts as successful only with status "000" and non-null data.
                        // Otherwise the server's message is shown and the list stays unchanged.
                        if ("000".equals(dataBean.getStatus()) && dataBean.getData() != null) {
                            removeById(yunAlbumId);
                            notifyDataSetChanged();
                            // Posted after the local removal so that other screens can reload
                            // their album data.
                            EventBus.getDefault().post(new AlbumDeletedEvent());
                        } else {
                            ToastUtils.show(dataBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends the bean's name. The local bean already holds the new text, so a failed rename leaves
     * the new name on screen.
     */
    private void renameAlbum(String yunAlbumId, String newName) {
        String userId = UserSession.getInstance().getUserId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appUserId", userId);
        params.put("name", newName);//新名字
        params.put("id", yunAlbumId);
        LogUtils.log("CloudAlbumAdapter","toPostUpdate"+new Gson().toJson(params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitFactory.createApi(activity).updateAlbum(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>(activity) {
                    @Override
                    public void onNext(BaseStringBean dataBean) {
                        // For albums, any non-"000" status is a failure. The favourite rename also
                        // treats null data as a failure.
                        if (!"000".equals(dataBean.getStatus())) {//失败
                            ToastUtils.show(dataBean.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Same request and response flow as `deleteFavorite`, but against the album delete endpoint.
     */
    private void deleteAlbum(String yunAlbumId,int position) {
        String userId = UserSession.getInstance().getUserId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appUserId", userId);
        params.put("id", yunAlbumId);
        LogUtils.log("CloudAlbumAdapter","toPostUpdate"+new Gson().toJson(params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitFactory.createApi(activity).deleteAlbum(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>(activity) {
                    @Override
                    public void onNext(BaseStringBean dataBean) {
                        if ("000".equals(dataBean.getStatus()) && dataBean.getData() != null) {
                            removeById(yunAlbumId);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new AlbumDeletedEvent());
                        } else {
                            ToastUtils.show(dataBean.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void renameFavorite(String yunAlbumId, String newName) {
        String userId = UserSession.getInstance().getUserId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appUserId", userId);
        params.put("name", newName);//新名字
        params.put("id", yunAlbumId);
        LogUtils.log("CloudAlbumAdapter","toPostUpdate"+new Gson().toJson(params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitFactory.createApi(activity).updateFavorite(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>(activity) {
                    @Override
                    public void onNext(BaseStringBean dataBean) {
                        // Shows the message when the status is not "000" or the data is null, a
                        // stricter test than `renameAlbum`.
                        if (!"000".equals(dataBean.getStatus()) || dataBean.getData() == null) {//失败
                            ToastUtils.show(dataBean.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
