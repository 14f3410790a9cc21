/*
 * Shows a 640 by 480 gray picture with a white circle as the preview. When the confirm button is
 * pressed, it draws the picture again and saves it as a JPEG in the image directory. The saved
 * path is either returned to the caller or passed on to the crop page, and the activity then
 * finishes. A failed save shows a toast and keeps the screen open.
 */
package com.cyrevio.ambulatory.cameraview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.common.util.PathUtils;
import app.common.util.ToastUtils;

import com.cyrevio.app.R;
import com.renvovik.commonlib.base.BaseLibActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照界面。相机是设备：这里拍下的是一张替身图片，存为 jpg 文件。
 * 以 startActivityForResult 打开时带 extra "path" 以 RESULT_OK 返回；
 * 否则（相册拍照上传）转到 CropImageActivity（"phone" 照片路径，"type" 相册id）。
 */
public class CameraActivity extends BaseLibActivity {

    private ImageView previewImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initBaseView() {
        previewImage = findViewById(R.id.image);
        previewImage.setImageBitmap(drawPicture());
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.image_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.icon_back) {
            finish();
        } else if (v.getId() == R.id.image_ok) {
            String path = takePicture();
            if (path == null) {
                ToastUtils.show("拍照失败");
                return;
            }
            // getCallingActivity is non-null only when this activity was started for a result;
            // that decides between returning the path and opening the crop page.
            if (getCallingActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("phone", path);
                // Without extras, "type" is left out of the bundle, so the crop page finds no
                // value under it.
                if (getIntent().getExtras() != null) {
                    bundle.putString("type", getIntent().getExtras().getString("type"));
                }
                Intent intent = new Intent(this, CropImageActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            // Finishes in both branches, so the camera page never stays beneath the crop page.
            finish();
        }
    }

    /**
     * 替身画面：灰底上一个圆
     */
    private Bitmap drawPicture() {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(320, 240, 120, paint);
        return bitmap;
    }

    private String takePicture() {
        File dir = new File(PathUtils.getImageDir());
        // Gives up when the directory is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The file name comes from the current time in milliseconds, as IMG_<millis>.jpg.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Redraws the picture instead of reusing the preview bitmap, at JPEG quality 90 of
            // 100. The path is returned only after compress succeeds, and the finally block still
            // closes the stream.
            drawPicture().compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
