package com.dallatro.iqoriw.anzhuang.ocr;

/**
 * OCR 识别结果回调
 */
public interface OcrCallback {

    /** 识别成功，返回识别出的文字 */
    void onSuccess(String text);

    /** 识别失败 */
    void onError(String msg);
}
