/*
 * Builds every API, picture, file and registration address as a static final string, once, when
 * the class is first loaded. Because of this, the chic.api.base system property must be set before
 * ConstantUrl is first touched; changing it later has no effect.
 */
package com.pelrerel.commonlibs.config;

import com.pelrerel.commonlibs.utils.Constant;

public class ConstantUrl {
    //基础地址；设了系统属性 chic.api.base(如 http://localhost:8080，不带末尾的/)时，BASE_URL、BASE_PIC_URL 和观众服务地址都改用它
    private static final String API_BASE = System.getProperty("chic.api.base");
    public final static String BASE_URL = API_BASE != null ? API_BASE + "/" : Constant.IS_DEBUG ? "https://api.example/" : "https://api.example/";
    public static final String FIND_WEBBASEURL = (Constant.IS_DEBUG ? "https://api.example/" : "https://api.example/") + "/discover";
    /**
     * Has no trailing slash, unlike BASE_URL.
     */
    public static final String BASE_PIC_URL = API_BASE != null ? API_BASE : Constant.IS_DEBUG ? "https://pic.example" : "https://pic.example";
    /**
     * Ignores API_BASE and depends only on Constant.IS_DEBUG.
     */
    public static final String BASE_FILE_URL = Constant.IS_DEBUG ? "http://files-test.example" : "http://files.example";

    public static final String POST_START_VERSION_URL = BASE_URL + "/site/is-update";              //版本更新(get)

    public static final String POST_UPLOADIMAGE_URL = BASE_URL + "kindeditor/php/uploadApi.php?mode=2";          //上传图片(post)

    public static final String POST_CITYLIST_URL = BASE_URL + "/city/list";          //城市列表(get)
    /**
     * Entries of the form api.php?m=… choose the server action with the m query parameter. The
     * others use plain paths.
     */
    public static final String POST_APP_CONFIG_URL = BASE_URL + "api.php?m=get.app_config";           //APP基本信息配置(post)
    public static final String POST_MESSAGE_COUNT_URL = BASE_URL + "/my/message-count";        //系统消息个数(post)
    public static final String POST_SEND_MOBILEVERIFY_URL = BASE_URL + "api.php?m=login.send_pcode";//手机短信验证码(post)
    public static final String POST_LOGIN_URL = BASE_URL + "api.php?m=login";//登录(post)

    /**
     * Built on FIND_WEBBASEURL, so it follows only the debug flag and never API_BASE.
     */
    public static final String POST_USER_AGREEMENT_URL = FIND_WEBBASEURL + "/index2.html";                   //用户协议地址

    public static final String POST_BANNER_URL = BASE_URL + "api.php?m=data.ad";                         //首页轮播图
    public static final String POST_BANNER_DETAIL_URL = BASE_URL + "banner/detail";                    //轮播图详情
    /**
     * Ends in "id=", so the banner id is meant to be appended directly to this string.
     */
    public static final String POST_BANNER_LINK_URL = BASE_URL + "api.php?m=h5&mid=7&f=content&id=";                     //轮播图详情地址

    public static final String POST_CATEGORY_URL = BASE_URL + "api.php?m=get.getMenu";//目录(post)
    /**
     * Ends in "id=" as well, expecting the category id to be appended.
     */
    public static final String POST_CATEGORY_LINK_URL = BASE_URL + "api.php?m=h5&mid=46&f=content&id=";                     //目录详情地址

    public static final String POST_DATALIST_URL = BASE_URL + "api.php?m=showarea.showarea_list";                      //展区列表
    public static final String POST_NEWSLIST_URL = BASE_URL + "api.php?m=get.exhibitors_notice";                        //展商动态列表
    public static final String POST_EXHIBITORS_LIST_URL = BASE_URL + "api.php?m=showarea.company_list";                 //展商列表
    public static final String POST_EXHIBITORS_DETAILS_URL = BASE_URL + "api.php?m=showarea.company_detail";            //展商详情
    public static final String POST_PRODUCT_LIST_URL = BASE_URL + "api.php?m=showarea.product_list";                    //产品列表
    public static final String POST_PRODUCT_COLLECTORCANCEL_URL = BASE_URL + "api.php?m=showarea.collect";              //收藏取消收藏
    public static final String POST_PRODUCT_DETAILS_URL = BASE_URL + "api.php?m=showarea.product_detail";               //产品详情
    public static final String POST_COUNTRYLIST_URL = BASE_URL + "api.php?m=showarea.company_country";                  //国家列表
    public static final String POST_PERSONINFO_URL = BASE_URL + "api.php?m=user.my";                                    //个人中心我的页面(post)
    public static final String POST_UPDATEPERSONINFO_URL = BASE_URL + "api.php?m=user.upd_memberinfo";                  //个人中心更新个人信息(post)
    public static final String POST_LINKAGEALL_LIST_URL = BASE_URL + "api.php?m=linkage.all";                           //国家语言相关接口(post)

    public static final String POST_COLLECTIONSLIST_URL = BASE_URL + "/user/collections";              //我的收藏(post)
    public static final String POST_FEEDBACK_URL = BASE_URL + "api.php?m=user.feedback";               //意见反馈(post)

    public static final String POST_GETUSERINFO_MOBILE_URL = (API_BASE != null ? API_BASE : "https://www.register.example") + "/mice-api/exhibition-register/visitor/info?mobilePhone=";    //获取用户信息
}
