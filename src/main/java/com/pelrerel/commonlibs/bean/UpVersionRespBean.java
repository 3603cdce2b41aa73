/*
 * Version-check response that parameterises BaseRespBean with the nested DataBean. DataBean has
 * getters only, so nothing shown here sets its fields.
 */
package com.pelrerel.commonlibs.bean;

/**
 * 版本更新信息
 */
public class UpVersionRespBean extends BaseRespBean<UpVersionRespBean.DataBean> {

    public static class DataBean {
        private String url;//apk下载地址
        private int status;//1 强制更新，0 可选更新
        private String title;
        private String msg;
        private int is_update;

        public String getUrl() {
            return url;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }

        public int getIs_update() {
            return is_update;
        }
    }
}
