/*
 * Runs text recognition in two chained network calls: fetchAccessToken exchanges client
 * credentials for a token, and postImage then sends the encoded image file with that token.
 * parseWords turns the raw response body into text, and recognize reports either the text or an
 * error to the caller's OcrCallback. Between stages OcrCallback is reused, and there onSuccess
 * carries the token or the raw body, not recognized text. A null callback is accepted at every
 * stage. Some failures report nothing at all.
 */
package com.dallatro.iqoriw.anzhuang.ocr;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.dallatro.iqoriw.anzhuang.base.AppConfig;
import com.dallatro.iqoriw.anzhuang.util.FileSaver;

import io.reactivex.rxjava3.observers.DisposableObserver;

import l.f.i.r;
import l.f.i.t;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 百度 OCR 高精度文字识别工具类
 * 接口地址：https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic
 */
public class BaiduOcrHelper {

    /**
     * Returns before any result arrives; the callback runs later from the network observers. The
     * work is skipped unless the OCR mode is "1" or ocrEnabled is true, and either one is enough.
     */
    public static void recognize(final LifecycleOwner lifecycleOwner,
                                 final String imagePath,
                                 final OcrCallback callback) {
        // OCR 开关未开启时直接返回
        if (!"1".equals(AppConfig.getOcrMode())
                && !AppConfig.ocrEnabled) {
            // Neither callback method runs in this case.
            return;
        }

        // 1. 获取 accessToken → 2. POST 图片
        fetchAccessToken(lifecycleOwner, new OcrCallback() {
            @Override
            public void onSuccess(String accessToken) {
                // The token from the first stage becomes params[1]. The endpoint and image path
                // fill the other two slots, in the order postImage reads them.
                postImage(lifecycleOwner, new OcrCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            // A body without words_result, such as an error body, reaches onError.
                            String words = parseWords(result);
                            if (words == null) {
                                callback.onError("parse error");
                            } else {
                                callback.onSuccess(words);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.onError(msg);
                        }
                    }
                }, "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic", accessToken, imagePath);
            }

            @Override
            public void onError(String msg) {
                // 获取 token 失败时不回调
            }
        });
    }

    /** 解析 words_result 数组，拼接为纯文本 */
    private static String parseWords(String json) {
        // Each entry gets a trailing newline, so entries "ab" and "cd" give "ab\ncd\n". On a parse
        // error null is returned.
        StringBuilder sb = new StringBuilder();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing words_result or words key throws and yields null. An empty array gives an
            // empty string, which reaches onSuccess as recognized text.
            JSONArray arr = jsonObject.getJSONArray("words_result");
            for (int i = 0; i < arr.length(); i++) {
                sb.append(arr.getJSONObject(i).getString("words")).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }

    /**
     * 获取 AccessToken
     */
    private static void fetchAccessToken(LifecycleOwner lifecycleOwner,
                                         final OcrCallback callback) {
        // The request carries the client-credentials grant fields, and the response body reaches
        // onNext as a string.
        r.l("https://aip.baidubce.com/oauth/2.0/token")
                .t("grant_type", "client_credentials")
                .t("client_id", "YOUR_API_KEY")
                .t("client_secret", "YOUR_SECRET_KEY")
                .e()
                .to(RxLife.c(lifecycleOwner))
                .a(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String it) {
                        // A body without access_token, such as an error reply, throws here and is
                        // reported as "accessToken is null". Transport failures go to onError as
                        // "request error" instead.
                        try {
                            JSONObject json = new JSONObject(it);
                            String token = json.getString("access_token");
                            if (callback != null) {
                                callback.onSuccess(token);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onError("accessToken is null");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError("request error");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 将图片 Base64 + accessToken POST 到 OCR 接口
     *
     * @param params [apiUrl, accessToken, imagePath]
     */
    private static void postImage(LifecycleOwner lifecycleOwner,
                                  final OcrCallback callback,
                                  String... params) {
        // params must hold at least three values. A shorter array throws inside this try, which
        // only logs the error, so the callback never hears of it.
        try {
            byte[] bytes = FileSaver.readBytes(params[2]);
            // An unreadable file stops here, before any request is built.
            if (bytes == null) {
                if (callback != null) {
                    callback.onError("File error");
                }
                return;
            }

            t request = r.q(params[0]);
            request.t("access_token", params[1]);
            request.t("image", ImageEncoder.encode(bytes));

            request.e()
                    .to(RxLife.c(lifecycleOwner))
                    .a(new DisposableObserver<String>() {
                        @Override
                        public void onNext(String it) {
                            // The raw body is forwarded unparsed; recognize turns it into text or
                            // a parse error.
                            if (callback != null) {
                                callback.onSuccess(it);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onError("request error");
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            // Exceptions while the request is being built, for example during encoding, are only
            // logged and no callback runs.
            e.printStackTrace();
        }
    }
}
