// Stand-in for com.baidu.ocr.sdk OCR: the ID-card recognition service, which is not reachable here.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

/**
 * A token is granted locally and every recognition answers through the callback with an error; the screens then let
 * the user type the fields.
 */
public class OCR {
    private static final OCR INSTANCE = new OCR();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static OCR getInstance() {
        return INSTANCE;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        final String apiKey, String secretKey) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new AccessToken(apiKey));
            }
        });
    }

    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (params.getImageFile() == null || !params.getImageFile().isFile()) {
                    listener.onError(new OCRError("image file not found"));
                } else {
                    listener.onError(new OCRError("ID-card recognition service not available"));
                }
            }
        });
    }
}
