/*
 * Launch advert item with image URL, link and type, read only. It extends the base response with a
 * list of its own type as the type argument.
 */
package com.welvorix.chicclient.mains.bean;

import com.pelrerel.commonlibs.bean.BaseRespBean;

import java.util.List;

/** 启动页广告 */
public class HomeADRespBean extends BaseRespBean<List<HomeADRespBean>> {

    private String imgurl;
    private String http;
    private String type;

    public String getImgurl() {
        return imgurl;
    }

    public String getHttp() {
        return http;
    }

    public String getType() {
        return type;
    }
}
