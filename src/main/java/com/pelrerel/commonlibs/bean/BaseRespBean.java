/*
 * Generic response wrapper carrying a payload in rst, a numeric errno and a text errmsg. Success
 * means errno is 0, checked by comparing its string form with "0".
 */
package com.pelrerel.commonlibs.bean;

import com.pelrerel.commonlibs.utils.StringUtils;

public class BaseRespBean<T> extends BaseBean {
    private static final String REQUEST_SUCCESS_CODE = "0";//请求成功错误code
    private T rst;

    protected int errno;
    protected String errmsg;


    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getMsg() {
        return errmsg;
    }

    public void setMsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Falls back to the number when the message is empty, so errno 5 with errmsg "" gives "5".
     */
    public String getToastErrmsg() {

        if (StringUtils.isEmpty(errmsg)) {
            return "" + errno;
        } else {
            return errmsg;
        }
    }

    public T getRst() {
        return rst;
    }


    public void setRst(T rst) {
        this.rst = rst;
    }

    /**
     * For example, errno 0 becomes "0" and returns true, while errno 404 becomes "404" and returns
     * false.
     */
    public boolean isRequestSuccess() {
        return isRequestSuccess("" + errno);
    }
    /**
     * Compares in the form "0".equals(code), so a null code returns false rather than throwing.
     */
    public static boolean isRequestSuccess(String code) {
        return REQUEST_SUCCESS_CODE.equals(code);
    }
}
