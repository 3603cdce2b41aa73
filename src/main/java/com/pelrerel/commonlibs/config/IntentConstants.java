/*
 * Holds the string keys used to put and read Intent extras: web URL and title, message ids, item
 * id, show type, phone number, verification code id and cookie. It also holds two integer
 * show-type values, 1 for company and 2 for product.
 */
package com.pelrerel.commonlibs.config;

public class IntentConstants {
    public static final String WEBURL = "webUrl";
    public static final String WEB_TITLE = "Title";

    public static final String MESSAGE_ID_STR = "messageIdStr";
    public static final String MESSAGEID = "messageId";
    //id
    public static final String ID_KEY = "id_key";
    //类型
    public static final String SHOWTPE_KEY = "showtpe_key";
    public static final int SHOWTYPE_COMPANY = 1;
    public static final int SHOWTYPE_PRODUCT = 2;

    public static final String ID_KEY_SHOWAREAID = "id_key_showareaid";
    //显示类别
    public static final String SHOW_TYPE = "showType";
    public static final String PHONEKEY = "PhoneNum";
    public static final String VERIFICATIONCODEIDKEY = "VerificationCodeId";
    public static final String WEB_COOKIE = "cookie";
}
