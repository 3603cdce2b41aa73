/*
 * Sends GET and POST calls on a shared OkHttpClient and delivers results to an
 * OkHttpRequestListener, mostly on the main thread. Callers first stage a POST body through one of
 * the put or create methods, which store it in the singleton's requestBody field. They then call
 * request(1, ...), which consumes that body and clears the field; if nothing is staged, a
 * placeholder form is sent. request adds the user agent, stored access token and source headers,
 * checks connectivity, enqueues the call, and hands successful responses to handlerResponse, which
 * parses them into the given class or sends token-invalid results to RequestUtils.reLogin. cancel
 * finds calls by the url text that request puts into each request's tag.
 */
package com.welvorix.chicclient.common.network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelrerel.commonlibs.base.MyApplication;
import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.helper.WebViewConfig;
import com.pelrerel.commonlibs.network.BaseRequest;
import com.pelrerel.commonlibs.network.FileProgressRequestBody;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.LogUtils;
import com.pelrerel.commonlibs.utils.NetWorkUtil;
import com.pelrerel.commonlibs.utils.StringUtils;
import com.pelrerel.commonlibs.utils.ToastUtil;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MyRequest {

    private static final String TAG = "MyRequest";
    /**
     * Main-thread handler used to post listener callbacks; it is replaced on every request() call.
     */
    private Handler handler;
    private static MyRequest myRequest;
    /**
     * Body staged by the put/create methods for the next POST; request(1, ...) reads it and sets
     * it back to null, while a GET leaves it in place for a later POST.
     */
    private RequestBody requestBody;

    /**
     * Creates the single instance lazily; synchronized so concurrent first calls share one object.
     */
    public synchronized static MyRequest getInstance() {
        if (myRequest == null)
            myRequest = new MyRequest();
        return myRequest;
    }

    private MyRequest() {
    }

    // method: 0 = GET, 1 = POST
    public Call request(int method, final String url, final Class clazz, final OkHttpRequestListener okHttpRequestListener) {
        // Bound to the main looper, so every posted callback below runs on the UI thread whatever
        // thread called request.
        handler = new Handler(Looper.getMainLooper());
        final OkHttpClient okHttpClient = BaseRequest.getInstance().getOkHttpClient();
        Request request = null;
        // Read once per call; a blank token is left out of the headers rather than sent empty.
        String access_token = DeviceDataShare.getInstance().getAccessToken();
        switch (method) {
            case 0:
                // The tag carries the url so cancel(tag) can later find this call by any substring
                // of it.
                Request.Builder builder = new Request.Builder()
                        .tag("url:" + url)
                        .get()
                        .url(url)
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", getUserAgent());
                if (!StringUtils.isBlank(access_token)) {
                    builder.addHeader("access_token", access_token);
                }
                builder.addHeader("source", "ANDROID");
                request = builder.build();
                break;
            case 1:
                // With nothing staged, the placeholder one-field form from createBody is posted.
                if (requestBody == null)
                    requestBody = createBody();
                Request.Builder postBuilder = new Request.Builder()
                        .tag("url:" + url + "requestBody:" + requestBody)
                        .post(requestBody)
                        .url(url)
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", getUserAgent());
                if (!StringUtils.isBlank(access_token)) {
                    postBuilder.addHeader("access_token", access_token);
                }
                postBuilder.addHeader("source", "ANDROID");
                request = postBuilder.build();
                // Clearing here means each staged body is used by one POST only, even when the
                // network check below then rejects the call, so a retry must stage the body again.
                requestBody = null;
                break;
            // Any other method value leaves request null, which is reported below as a failure.
            default:
                break;
        }
        //检查网络是否可用
        NetWorkUtil netWorkUtil = new NetWorkUtil(MyApplication.getInstance().getApplicationContext());
        // When offline, onFail runs synchronously on the caller's thread (not posted), no call is
        // made and null is returned; this check comes before the null-request check, so an unknown
        // method while offline also reports NoNetWork.
        if (!netWorkUtil.isNetWorkAvailable()) {
            okHttpRequestListener.onFail(null, new Exception("NoNetWork"));
            return null;
        }
        //当request为空时
        if (request == null) {
            // Posted with no delay so the dialog dismissal, the toast and onFail all run on the
            // main thread; the caller still receives null at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (okHttpRequestListener == null)
                        return;
                    DialogUtils.dismissDialog();
                    ToastUtil.showToastPass("网络连接失败，请稍后重试");
                    okHttpRequestListener.onFail(null, new Exception("request is null"));
                }
            }, 0);
            return null;
        }
        LogUtils.D(TAG, "request url=" + url);
        // The returned Call lets the caller cancel this request directly; results arrive on
        // OkHttp's worker thread in the callback below.
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                // Exceptions whose text contains "closed", such as a closed socket, skip the
                // special cases, are logged, and fall through to the generic delivery at the end.
                if (!(e.toString().contains("closed"))) {
                    if (okHttpRequestListener == null) {
                        LogUtils.D(TAG, "request onFailure okHttpRequestListener is null ");
                        return;
                    }
                    // Timeouts and connect failures reach the listener as new exceptions of the
                    // same type carrying a user-facing message; the original exception is not
                    // attached.
                    if (e instanceof SocketTimeoutException) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                okHttpRequestListener.onFail(call, new SocketTimeoutException("网络连接异常，请检查您的网络是否可用"));
                                LogUtils.D(TAG, "request onFailure okHttpRequestListener is SocketTimeoutException ");
                            }
                        });
                        return;

                    } else if (e instanceof ConnectException) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                okHttpRequestListener.onFail(call, new ConnectException("网络连接异常，请检查您的网络是否可用"));
                            }
                        }, 0);
                        return;
                    }
                } else {
                    LogUtils.I(TAG, "onFailure, user SocketException: Socket closed,e=" + e.getMessage());
                }
                // Every other IO failure, including the "closed" case, is passed to onFail
                // unchanged.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        okHttpRequestListener.onFail(call, e);
                    }
                }, 0);
            }

            @Override
            public void onResponse(@Nullable final Call call, @NonNull final Response response) throws IOException {
                if (okHttpRequestListener == null) {
                    LogUtils.D(TAG, "request onResponse okHttpRequestListener is null ");
                    return;
                }
                // handlerResponse reads the body on this worker thread and posts only the final
                // listener call to the main thread.
                handlerResponse(response, clazz, okHttpRequestListener, call);
            }
        });
        return call;
    }

    /**
     * Turns a finished response into one posted listener call or a reLogin hand-off; successful
     * deliveries are posted with no delay, while error outcomes are posted after 2000 ms.
     */
    private void handlerResponse(@NonNull Response response, Class clazz, final OkHttpRequestListener okHttpRequestListener, @Nullable final Call call) {
        try {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    // string() reads the whole body into memory and closes it, so the body cannot
                    // be read a second time.
                    final String result = body.string();
                    LogUtils.D(TAG, "request onResponse result=" + result);
                    // String.class means the caller wants raw text: the listener gets a null bean
                    // and the unparsed result.
                    if (clazz == String.class) {
                        try {
                            // errno falls back to "0" when the field is absent; text that is not a
                            // JSON object throws here, is printed, and is still delivered as raw
                            // text below.
                            JSONObject jsonObject = new JSONObject(result);
                            String errno = "0";
                            if (jsonObject.has("errno")) {
                                errno = jsonObject.getString("errno");
                            }
                            // On an invalid token the listener is not called here; the call and
                            // listener go to RequestUtils.reLogin instead.
                            if (RequestUtils.isAccessTokenInvalid(errno)) {
                                RequestUtils.reLogin(call, okHttpRequestListener);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Each delivered response resets RequestUtils.fail_Login to 0 on
                                // the main thread just before the listener runs.
                                RequestUtils.fail_Login = 0;
                                okHttpRequestListener.onResponse(call, null, result);
                            }
                        }, 0);
                    } else {
                        try {
                            // Gson maps the JSON onto clazz, which must be a BaseRespBean subtype;
                            // a wrong type, bad JSON, or a null result from empty text (failing at
                            // getErrno) all end in the catch below.
                            final BaseRespBean baseRespBean = (BaseRespBean) new Gson().fromJson(result, clazz);
                            // The numeric errno is turned into text so the same token check serves
                            // both paths.
                            if (RequestUtils.isAccessTokenInvalid("" + baseRespBean.getErrno())) {
                                RequestUtils.reLogin(call, okHttpRequestListener);
                                return;
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    RequestUtils.fail_Login = 0;
                                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                                }
                            }, 0);
                        } catch (Exception e) {
                            // Any parse problem becomes a generic "Json Format Error" failure,
                            // posted after 2000 ms.
                            e.printStackTrace();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    okHttpRequestListener.onFail(call, new Exception("Json Format Error"));
                                }
                            }, 2000);
                        }
                    }
                } else handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        okHttpRequestListener.onFail(call, new Exception("handlerResponse body is null"));
                    }
                }, 2000);
            } else {
                // A non-2xx status closes the response and fails with the status code as the
                // message; a 404 reply, for example, yields onFail(call, Exception("404")).
                response.close();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        okHttpRequestListener.onFail(call, new Exception(String.valueOf(response.code())));
                    }
                }, 2000);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            // An exception whose message contains the Gson text "Expected BEGIN_OBJECT but was
            // STRING" is only printed, and the listener gets no callback at all; any other
            // exception, including one with no message, is posted to onFail after 2000 ms.
            if (e.getMessage() == null || !e.getMessage().contains("Expected BEGIN_OBJECT but was STRING")) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        okHttpRequestListener.onFail(call, e);
                    }
                }, 2000);
            }
        }
    }

    /**
     * Cancels every queued and running call on the shared client, not only those started through
     * this class.
     */
    public void cancel() {
        cancel(null);
    }

    //取消tag的请求，tag为null时取消全部
    public void cancel(Object tag) {
        // The match is a substring test on the tag text, which request() builds as "url:" + url,
        // so cancel("/user/") stops every call whose url contains that path; errors while scanning
        // are printed and swallowed.
        try {
            OkHttpClient okHttpClient = BaseRequest.getInstance().getOkHttpClient();
            // The dispatcher keeps waiting and in-flight calls in separate lists, so both are
            // scanned.
            for (Call call : okHttpClient.dispatcher().queuedCalls()) {
                if (tag == null)
                    call.cancel();
                else if (call.request().tag().toString().contains(tag.toString()))
                    call.cancel();
            }
            for (Call call : okHttpClient.dispatcher().runningCalls()) {
                if (tag == null)
                    call.cancel();
                else if (call.request().tag().toString().contains(tag.toString()))
                    call.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////////////////////////////////////////////////////////////
    //关于requestBody的操作
    ///////////////////////////////////////////////////////////////////////

    private RequestBody createBody() {
        // Placeholder for a POST with nothing staged; it carries one fixed field.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("test", "test");
        return builder.build();
    }

    //post方法里自定义body
    public void putBody(String key, String value) {
        // Replaces any staged body with a one-field form, so two calls in a row keep only the last
        // pair.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add(key, value);
        this.requestBody = builder.build();
    }

    public void putFormBody(Map<String, String> map) {
        // Includes the stored member id by default.
        putFormBody(map, true);
    }

    /**
     * Writes memberid (when asked and stored) and access_token into the caller's own map before
     * building, overwriting any values already under those keys, so the caller sees these entries
     * afterwards.
     */
    public void putFormBody(Map<String, String> map, boolean needMemberId) {
        FormBody.Builder builder = new FormBody.Builder();
        if (needMemberId) {
            String memberId = DeviceDataShare.getInstance().getUserId();
            if (!StringUtils.isBlank(memberId)) {
                map.put("memberid", memberId);
            }
        }
        String access_token = DeviceDataShare.getInstance().getAccessToken();
        if (!StringUtils.isBlank(access_token)) {
            map.put("access_token", access_token);
        }
        Set<String> keys = map.keySet();
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            // Null keys are skipped and null values sent as empty text; for example {a=null, b=1}
            // is posted as a= and b=1.
            if (key != null) {
                //如果有空值，则设置为""
                builder.add(key, map.get(key) == null ? "" : map.get(key));
            }
        }
        this.requestBody = builder.build();

    }

    public void createUploadFileBody(File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The file goes as generic binary under the field "file", after a fixed "username" text
        // part; the filename is the file's own name.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"username\""),
                        RequestBody.create(null, "HGR"))
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + file.getName() + "\""), fileBody)
                .build();
        this.requestBody = multipartBody;
    }

    public void createUploadFileBody2(File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Same layout as createUploadFileBody, but the file field is named "imgFile".
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"" + "username" + "\""),
                        RequestBody.create(null, "HGR"))
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + "imgFile" + "\"; filename=\"" + file.getName() + "\""), fileBody)
                .build();
        this.requestBody = multipartBody;
    }

    public void createUploadSubvideoBody(File file) {
        String fileKey = "videourl";
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Same layout again, with the file field named "videourl".
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"" + "username" + "\""),
                        RequestBody.create(null, "HGR"))
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\""), fileBody)
                .build();
        this.requestBody = multipartBody;
    }

    public void createContributeUploadVideoBody(File file) {
        String fileKey = "imgFile";
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Unlike the methods above, only the file part is sent, with no username part.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(), fileBody)
                .build();
        this.requestBody = multipartBody;
    }

    public void createUploadFileAndParamsBody(File file, Map<String, String> params) {
        // The file always goes under "avatar"; access_token is added to the caller's params map,
        // but only when that map is non-null.
        String fileKey = "avatar";
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(), fileBody);
        String access_token = DeviceDataShare.getInstance().getAccessToken();
        if (!StringUtils.isBlank(access_token) && params != null) {
            params.put("access_token", access_token);
        }
        //添加参数
        if (params != null && params.size() > 0) {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // Each entry becomes a text form field placed after the file part.
                multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        MultipartBody multipartBody = multipartBodyBuilder.build();
        this.requestBody = multipartBody;
    }

    public void createUploadFileAndParamsBody(File file, String fileKey, Map<String, String> params) {
        // Same as the overload above, but the caller chooses the file's field name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(), fileBody);
        String access_token = DeviceDataShare.getInstance().getAccessToken();
        if (!StringUtils.isBlank(access_token) && params != null) {
            params.put("access_token", access_token);
        }
        //添加参数
        if (params != null && params.size() > 0) {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        MultipartBody multipartBody = multipartBodyBuilder.build();
        this.requestBody = multipartBody;
    }

    public void createUploadMultiFileAndParamsBody(String[] filePaths, Map<String, String> params) {
        // Null or empty paths return early and leave whatever body was staged before.
        if (filePaths == null || filePaths.length < 1) {
            return;
        }
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //添加文件
        if (filePaths != null && filePaths.length > 0) {
            for (int i = 0; i < filePaths.length; i++) {
                File file = new File(filePaths[i]);
                // Missing files and directories are skipped but keep their index: paths [a,
                // missing, c] give the fields images[0] and images[2].
                if (file.exists() && file.isFile()) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    String fileKey = "images" + "[" + i + "]";
                    multipartBodyBuilder.addFormDataPart(fileKey, file.getName(), fileBody);
                }
            }
        }
        String access_token = DeviceDataShare.getInstance().getAccessToken();
        if (!StringUtils.isBlank(access_token) && params != null) {
            params.put("access_token", access_token);
        }
        //添加参数
        if (params != null && params.size() > 0) {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        MultipartBody multipartBody = multipartBodyBuilder.build();
        this.requestBody = multipartBody;
    }

    public void createUploadMultiFileAndParamsBody(String[] filePaths, List<File> attachmentFiles, Map<String, String> params) {
        // Without image paths nothing is staged, even when attachments are given.
        if (filePaths == null || filePaths.length < 1) {
            return;
        }
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //添加图片文件
        if (filePaths != null && filePaths.length > 0) {
            for (int i = 0; i < filePaths.length; i++) {
                File file = new File(filePaths[i]);
                if (file.exists() && file.isFile()) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    String fileKey = "images" + "[" + i + "]";
                    multipartBodyBuilder.addFormDataPart(fileKey, file.getName(), fileBody);
                }
            }
        }
        //添加附件
        if (attachmentFiles != null && !attachmentFiles.isEmpty()) {
            for (int i = 0; i < attachmentFiles.size(); i++) {
                File file = attachmentFiles.get(i);
                // Attachments are numbered apart from images, as attachments[0], attachments[1]
                // and so on, again keeping the list index when a file is skipped.
                if (file.exists() && file.isFile()) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    String fileKey = "attachments" + "[" + i + "]";
                    multipartBodyBuilder.addFormDataPart(fileKey, file.getName(), fileBody);
                }
            }
        }
        String access_token = DeviceDataShare.getInstance().getAccessToken();
        if (!StringUtils.isBlank(access_token) && params != null) {
            params.put("access_token", access_token);
        }
        //添加参数
        if (params != null && params.size() > 0) {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        MultipartBody multipartBody = multipartBodyBuilder.build();
        this.requestBody = multipartBody;
    }

    public void createContributeUploadVideoBodyOnProgress(File file, FileProgressRequestBody.ProgressListener progressListener) {
        // The file body is wrapped with progressListener through FileProgressRequestBody; the "id"
        // field below carries the four-letter text "null", not an absent value.
        RequestBody fileBody = new FileProgressRequestBody(file, "application/octet-stream", progressListener);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("id", "null")
                .build();
        this.requestBody = multipartBody;
    }

    public void putJSONBody(String json) {
        // Sends raw JSON text with a UTF-8 JSON content type; unlike the form builders, no token
        // or member id is added to the body, so only the header from request() carries the token.
        this.requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Builds the User-Agent value from the WebView default agent on API 17 and later, or from the
     * http.agent system property when that lookup throws or on older releases.
     */
    private static String getUserAgent() {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(MyApplication.getInstance().getApplicationContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        // The suffix from WebViewConfig is appended after escaping, so it is sent exactly as
        // stored.
        return sb.toString() + WebViewConfig.userAgrentStr;
    }
}
