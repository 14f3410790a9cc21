// Stand-in for com.baidu.ocr.sdk OCRError: the failure an OCR request reports.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
