/*
 * Static entry points for the app's server calls, each mapping its arguments to form fields and a
 * reply bean class. Most go through post, which builds an ordered map with params, stages it on
 * the shared MyRequest instance and calls request. request wraps the caller's listener so that any
 * loading dialog closes, and a lost network opens NoNetWorkActivity, before the caller's listener
 * runs. voidLoginToH5 instead sends its own GET through the shared OkHttp client. reLogin and the
 * static fail_Login flag keep repeated token failures from opening the login page more than once.
 */
package com.welvorix.chicclient.common.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelrerel.commonlibs.base.MyApplication;
import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.bean.UpVersionRespBean;
import com.pelrerel.commonlibs.bean.UserInfo;
import com.pelrerel.commonlibs.config.ConstantUrl;
import com.pelrerel.commonlibs.network.BaseRequest;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.network.OnRequestResultListener;
import com.pelrerel.commonlibs.utils.AppManager;
import com.pelrerel.commonlibs.utils.DeviceUtils;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.NetWorkUtil;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.welvorix.chicclient.common.beans.AppConfigRespBean;
import com.welvorix.chicclient.common.interfaces.OkHttpCookieCallBack;
import com.welvorix.chicclient.indexs.bean.BannerRespBean;
import com.welvorix.chicclient.indexs.bean.ImgColumnRespBean;
import com.welvorix.chicclient.indexs.bean.IndexShowLIstRespBean;
import com.welvorix.chicclient.indexs.bean.NewsListRespBean;
import com.welvorix.chicclient.mains.LoginActivity;
import com.welvorix.chicclient.mains.bean.HomeADRespBean;
import com.welvorix.chicclient.mains.bean.VerificationCodeRequstBean;
import com.welvorix.chicclient.mine.beans.ClassToProssionRespBean;
import com.welvorix.chicclient.showrooms.bean.CountryListRespBean;
import com.welvorix.chicclient.showrooms.bean.ExhibitorProductDetailsRespBean;
import com.welvorix.chicclient.showrooms.bean.ExhibitorsListRespBean;
import com.welvorix.chicclient.showrooms.bean.ProductListRespBean;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 各接口的请求。除注明外都是 POST 表单，MyRequest.putFormBody 另加 memberid 和 access_token，
 * 回答按 Gson 读成 bean 后交给调用者的 listener。
 */
public class RequestUtils {

    //access_token 失效的 errno
    private static final String ACCESS_TOKEN_INVALID = "401";
    //1 = 正在重新登录(已打开登录页)，MyRequest 收到正常回答时置回 0
    public static volatile int fail_Login = 0;

    public interface OnDimssAPPDownLoadListener {
        void dialogDimss(String msg);
    }

    // POST_BANNER_URL: position (首页轮播 1)
    public static void getIndexBanner(String position, OkHttpRequestListener<BannerRespBean> l) {
        post(ConstantUrl.POST_BANNER_URL, params("position", position), BannerRespBean.class, l);
    }

    // POST_BANNER_URL: position = 2 (启动页广告)
    public static void getStartAD(OkHttpRequestListener<HomeADRespBean> l) {
        post(ConstantUrl.POST_BANNER_URL, params("position", "2"), HomeADRespBean.class, l);
    }

    // POST_CATEGORY_URL: pagesize, page
    public static void getIndexCategory(String pagesize, String page, OkHttpRequestListener<ImgColumnRespBean> l) {
        post(ConstantUrl.POST_CATEGORY_URL, params("pagesize", pagesize, "page", page), ImgColumnRespBean.class, l);
    }

    // POST_DATALIST_URL (展区): pagesize, page
    public static void getIndexListData(String pagesize, String page, OkHttpRequestListener<IndexShowLIstRespBean> l) {
        post(ConstantUrl.POST_DATALIST_URL, params("pagesize", pagesize, "page", page), IndexShowLIstRespBean.class, l);
    }

    // POST_NEWSLIST_URL: pagesize, page
    public static void getNewsListData(String pagesize, String page, OkHttpRequestListener<NewsListRespBean> l) {
        post(ConstantUrl.POST_NEWSLIST_URL, params("pagesize", pagesize, "page", page), NewsListRespBean.class, l);
    }

    // POST_APP_CONFIG_URL: 无字段
    public static void getAppConfigData(OkHttpRequestListener<AppConfigRespBean> l) {
        // Sends only the fields that putFormBody adds itself.
        post(ConstantUrl.POST_APP_CONFIG_URL, params(), AppConfigRespBean.class, l);
    }

    // GET POST_GETUSERINFO_MOBILE_URL + 当前用户手机号，把回答和它的头(Set-Cookie)交给 callBack(在 OkHttp 线程)
    public static void voidLoginToH5(final OkHttpCookieCallBack callBack) {
        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        // A missing user or phone number gives an empty suffix, so the URL then ends at the base
        // path.
        String mobile = userInfo == null || userInfo.getMobile() == null ? "" : userInfo.getMobile();
        Request request = new Request.Builder().url(ConstantUrl.POST_GETUSERINFO_MOBILE_URL + mobile).get().build();
        // Sent straight through the shared OkHttp client, outside MyRequest and the wrapper in
        // request, so no dialog is dismissed on this path.
        BaseRequest.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a string here because an OkHttp body can be read only once;
                // a null body is passed on as an empty string.
                String result = response.body() == null ? "" : response.body().string();
                callBack.onResponse(call, response, response.headers(), null, result);
            }
        });
    }

    // POST_START_VERSION_URL: version (已安装的版本名)
    public static void getUpVersionStatus(Activity activity, OkHttpRequestListener<UpVersionRespBean> l) {
        // The activity only supplies the version name, and no loading dialog is shown.
        post(ConstantUrl.POST_START_VERSION_URL, params("version", DeviceUtils.getVersionName(activity)), UpVersionRespBean.class, l);
    }

    // POST_SEND_MOBILEVERIFY_URL: mobile, time (秒)；needMemberId 为 false 时不带 memberid
    public static void getVerificationCode(String phone, String time, boolean needMemberId, OkHttpRequestListener<VerificationCodeRequstBean> l) {
        // Unlike post, this uses the putFormBody overload that can leave out memberid, then sends
        // through request directly.
        MyRequest.getInstance().putFormBody(params("mobile", phone, "time", time), needMemberId);
        request(ConstantUrl.POST_SEND_MOBILEVERIFY_URL, VerificationCodeRequstBean.class, l);
    }

    // POST_LOGIN_URL: mobile, code
    public static void loginByPhoneCode(String phone, String code, OkHttpRequestListener<UserInfo> l) {
        post(ConstantUrl.POST_LOGIN_URL, params("mobile", phone, "code", code), UserInfo.class, l);
    }

    // POST_LOGIN_URL: email, password
    public static void loginByPassWord(String email, String password, OkHttpRequestListener<UserInfo> l) {
        post(ConstantUrl.POST_LOGIN_URL, params("email", email, "password", password), UserInfo.class, l);
    }

    // POST_PERSONINFO_URL: 只带 memberid / access_token；activity 不为空时显示加载框
    public static void getPersonInfo(Activity activity, OkHttpRequestListener<UserInfo> l) {
        // The dialog opens before the request and closes in request's wrapper on success or
        // failure; with a null activity nothing is shown.
        showLoading(activity, "加载中");
        post(ConstantUrl.POST_PERSONINFO_URL, params(), UserInfo.class, l);
    }

    // POST_UPDATEPERSONINFO_URL: avatar, nickname, mobile, email, companyName, industry, department, duties
    public static void upLoadPersonInfo(Activity activity, String avatar, String name, String phone, String email, String company,
                                        String industry, String department, String duties, OkHttpRequestListener<BaseRespBean> l) {
        showLoading(activity, "保存中");
        // params keeps the form fields in this key order.
        post(ConstantUrl.POST_UPDATEPERSONINFO_URL, params("avatar", avatar, "nickname", name, "mobile", phone, "email", email,
                "companyName", company, "industry", industry, "department", department, "duties", duties), BaseRespBean.class, l);
    }

    // POST_UPLOADIMAGE_URL multipart: username=HGR, imgFile=文件；回答的 JSON 原样交给 onSuccess(含 url)
    public static void sendFileToServer(Activity activity, File file, final OnRequestResultListener l) {
        showLoading(activity, "上传中");
        // A multipart body holding the file is staged instead of a form body, and String.class is
        // given as the reply class.
        MyRequest.getInstance().createUploadFileBody2(file);
        // The wrapper hands the raw reply text to onSuccess and reduces a failure to its message,
        // or to an empty string when there is no exception.
        request(ConstantUrl.POST_UPLOADIMAGE_URL, String.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                l.onSuccess(result);
            }

            @Override
            public void onFail(Call call, Exception e) {
                l.onFail(e == null ? "" : e.getMessage());
            }
        });
    }

    // POST_LINKAGEALL_LIST_URL: linkageid
    public static void getClassData(String linkageId, OkHttpRequestListener<ClassToProssionRespBean> l) {
        post(ConstantUrl.POST_LINKAGEALL_LIST_URL, params("linkageid", linkageId), ClassToProssionRespBean.class, l);
    }

    // POST_EXHIBITORS_LIST_URL: 同下，pagesize 10，class2 为空
    public static void getExhibitorsListData(String page, String keyword, String class1, String showareaid, String country,
                                             boolean isCollect, OkHttpRequestListener<ExhibitorsListRespBean> l) {
        // Fixes pagesize at 10 and sends an empty class2, delegating to the full overload.
        getExhibitorsListData("10", page, keyword, class1, "", showareaid, country, isCollect, l);
    }

    // POST_EXHIBITORS_LIST_URL: pagesize, page, keyword, class1, class2, showareaid, country, is_collect (1 = 只列收藏的)
    public static void getExhibitorsListData(String pagesize, String page, String keyword, String class1, String class2, String showareaid,
                                             String country, boolean isCollect, OkHttpRequestListener<ExhibitorsListRespBean> l) {
        post(ConstantUrl.POST_EXHIBITORS_LIST_URL, params("pagesize", pagesize, "page", page, "keyword", keyword, "class1", class1,
                "class2", class2, "showareaid", showareaid, "country", country, "is_collect", isCollect ? "1" : "0"),
                ExhibitorsListRespBean.class, l);
    }

    // POST_PRODUCT_LIST_URL: pagesize, page, keyword, class1, companyid, is_collect (1 = 只列收藏的)
    public static void getPorductListData(String pagesize, String page, String keyword, String class1, String companyid,
                                          boolean isCollect, OkHttpRequestListener<ProductListRespBean> l) {
        post(ConstantUrl.POST_PRODUCT_LIST_URL, params("pagesize", pagesize, "page", page, "keyword", keyword, "class1", class1,
                "companyid", companyid, "is_collect", isCollect ? "1" : "0"), ProductListRespBean.class, l);
    }

    // POST_EXHIBITORS_DETAILS_URL: id, showareaid
    public static void getExhibitorsDetialsInfo(String id, String showareaid, OkHttpRequestListener<ExhibitorProductDetailsRespBean> l) {
        post(ConstantUrl.POST_EXHIBITORS_DETAILS_URL, params("id", id, "showareaid", showareaid), ExhibitorProductDetailsRespBean.class, l);
    }

    // POST_PRODUCT_COLLECTORCANCEL_URL: type (1 商品 / 2 展商), is_add (1 收藏 / 0 取消), id
    public static void porductCollectOrCancel(String type, String isAdd, String id, OkHttpRequestListener<BaseRespBean> l) {
        post(ConstantUrl.POST_PRODUCT_COLLECTORCANCEL_URL, params("type", type, "is_add", isAdd, "id", id), BaseRespBean.class, l);
    }

    // POST_COUNTRYLIST_URL: keyword
    public static void getCountryListData(String keyword, OkHttpRequestListener<CountryListRespBean> l) {
        post(ConstantUrl.POST_COUNTRYLIST_URL, params("keyword", keyword), CountryListRespBean.class, l);
    }

    // POST_FEEDBACK_URL: content
    public static void submitFeedBackData(String content, OkHttpRequestListener<BaseRespBean> l) {
        post(ConstantUrl.POST_FEEDBACK_URL, params("content", content), BaseRespBean.class, l);
    }

    public static boolean isAccessTokenInvalid(String errno) {
        // A null errno compares unequal, so it never counts as an invalid token.
        return TextUtils.equals(ACCESS_TOKEN_INVALID, errno);
    }

    //清除保存的用户并打开登录页；重新登录进行中(fail_Login = 1)时不再重复
    public static void reLogin(Call call, OkHttpRequestListener listener) {
        // The first caller sets the flag, and later calls return at once until fail_Login goes
        // back to 0.
        if (fail_Login != 0) {
            return;
        }
        fail_Login = 1;
        // The UI work is posted to the main looper so that it runs on the UI thread, whatever
        // thread calls reLogin.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissDialog();
                // The saved user id and user info are cleared before the login page opens, so that
                // page starts with no stored user.
                DeviceDataShare.getInstance().setUserId("");
                DeviceDataShare.getInstance().setUserInfo(null);
                startActivity(LoginActivity.class);
            }
        });
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        // Arguments are read as key, value pairs, and a trailing key without a value is dropped,
        // e.g. ("page", "1", "size") gives {page=1}. LinkedHashMap keeps the given order, and no
        // arguments give an empty map.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static void post(String url, Map<String, String> map, Class clazz, OkHttpRequestListener l) {
        // The form is staged on the shared MyRequest instance and request is called right after,
        // so these two calls stay paired in this order.
        MyRequest.getInstance().putFormBody(map);
        request(url, clazz, l);
    }

    //所有回答和失败都经过这里：关闭加载框；没有网络时打开无网络页(只开一次)
    private static void request(String url, Class clazz, final OkHttpRequestListener l) {
        MyRequest.getInstance().request(1, url, clazz, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                // Each reply and each failure dismisses the dialog before the caller's listener
                // runs, which closes whatever showLoading opened.
                DialogUtils.dismissDialog();
                l.onResponse(call, respBean, result);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                // Only a failure whose message is exactly "NoNetWork" opens the page, and the page
                // does not open again while NetWorkUtil.isOpenNoNetWork stays set.
                if (e != null && "NoNetWork".equals(e.getMessage()) && !NetWorkUtil.isOpenNoNetWork) {
                    NetWorkUtil.isOpenNoNetWork = true;
                    startActivity(NoNetWorkActivity.class);
                }
                // The caller's onFail runs after the page opens, with the same call and exception.
                l.onFail(call, e);
            }
        });
    }

    private static void showLoading(Activity activity, String msg) {
        if (activity != null) {
            DialogUtils.showDialog(activity, msg, true);
        }
    }

    //从当前界面打开，没有界面时从 application 打开(新任务)
    private static void startActivity(Class<?> cls) {
        // With no current activity the application context is used, and starting an activity from
        // it needs FLAG_ACTIVITY_NEW_TASK.
        Activity current = AppManager.getAppManager().currentActivity();
        Context context = current != null ? current : MyApplication.getInstance();
        Intent intent = new Intent(context, cls);
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
