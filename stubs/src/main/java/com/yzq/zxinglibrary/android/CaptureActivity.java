// Stand-in for com.yzq.zxinglibrary CaptureActivity: the QR scanner; decodes a picture of the code with zxing core.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.renvovik.commonlib.rxbus.event.PayEventData;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * There is no camera here, so the user picks a picture of the code; the text goes back as the "codedContent" result
 * extra. Started with ROCR = 1 (pay-code scan, not for result) it also posts the code and the pay channel on RxBus 308,
 * where the cashier screens read it.
 */
public class CaptureActivity extends Activity {
    private static final int REQUEST_PICK_IMAGE = 1;

    private ZxingConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String content = decode(data.getData());
        if (content == null) {
            Toast.makeText(this, "no code found in the picture", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (config.isPlayBeep()) {
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME)
                    .startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (getIntent().getIntExtra("ROCR", 0) == 1) {
            PayEventData payEventData = new PayEventData();
            payEventData.payChannel = getIntent().getIntExtra("payType", 0);
            payEventData.qrCode = content;
            RxBus.getInstance().post(308, new RxMessage(payEventData));
        }
        Intent result = new Intent();
        result.putExtra("codedContent", content);
        setResult(RESULT_OK, result);
        finish();
    }

    /** The text of the first QR code or barcode zxing finds in the picture, or null. */
    private String decode(Uri image) {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(image)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(binaryBitmap,
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            // zxing's finder misses a few codes; a picture holding just the code is then read as one
            try {
                return new MultiFormatReader().decode(binaryBitmap,
                        Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
            } catch (NotFoundException notPure) {
                return null;
            }
        }
    }
}
