/*
 * Home category entry with id, title, thumbnail, type and link, read through getters only. It
 * extends the base response with a list of its own type as the type argument.
 */
package com.welvorix.chicclient.indexs.bean;

import com.pelrerel.commonlibs.bean.BaseRespBean;

import java.util.List;

/** 首页分类 */
public class ImgColumnRespBean extends BaseRespBean<List<ImgColumnRespBean>> {

    private String id;
    private String title;
    private String thumb;
    private String type;
    private String http;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String getHttp() {
        return http;
    }
}
