/*
 * News item with title, input time, type and link, all held as strings and read only. Callers
 * parse inputtime themselves; the class extends the base response with a list of its own type.
 */
package com.welvorix.chicclient.indexs.bean;

import com.pelrerel.commonlibs.bean.BaseRespBean;

import java.util.List;

/** 展商动态，inputtime 为秒数 */
public class NewsListRespBean extends BaseRespBean<List<NewsListRespBean>> {

    private String title;
    private String inputtime;
    private String type;
    private String http;

    public String getTitle() {
        return title;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getType() {
        return type;
    }

    public String getHttp() {
        return http;
    }
}
