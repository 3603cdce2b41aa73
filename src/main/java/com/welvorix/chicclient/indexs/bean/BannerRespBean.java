/*
 * Home banner item with id, data id, title, type, link and image URL. It extends the base response
 * class with a list of its own type as the type argument, so one class both wraps and describes
 * the items.
 */
package com.welvorix.chicclient.indexs.bean;

import com.pelrerel.commonlibs.bean.BaseRespBean;

import java.util.List;

/** 首页轮播图 */
public class BannerRespBean extends BaseRespBean<List<BannerRespBean>> {

    private String id;
    private String dataid;
    private String title;
    private String type;
    private String http;
    private String imgurl;

    public String getId() {
        return id;
    }

    public String getDataid() {
        return dataid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getHttp() {
        return http;
    }

    public String getImgurl() {
        return imgurl;
    }

    /**
     * The only setter, so imgurl is the one field callers can replace after parsing.
     */
    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
