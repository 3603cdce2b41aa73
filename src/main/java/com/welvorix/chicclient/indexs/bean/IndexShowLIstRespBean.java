/*
 * Holds one entry of the index show list and also acts as the response wrapper, since it extends
 * BaseRespBean parameterised with a list of its own type, so the same class parses both the
 * envelope and each element. Image paths that are relative get the picture base URL added when
 * read, and localPos carries a position set on the client rather than parsed from the server.
 */
package com.welvorix.chicclient.indexs.bean;

import android.text.TextUtils;

import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.config.ConstantUrl;

import java.util.List;

public class IndexShowLIstRespBean extends BaseRespBean<List<IndexShowLIstRespBean>> {

    private String id;
    private String inputtime;
    private String zgname_initial;
    private String zqname;
    private String sort;
    private String img;
    private String zqnameEn;
    /**
     * Starts at -1 so it can be told apart from a real position until setLocalPos is called.
     */
    private int localPos = -1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public String getZgname_initial() {
        return zgname_initial;
    }

    public void setZgname_initial(String zgname_initial) {
        this.zgname_initial = zgname_initial;
    }

    public String getZqname() {
        return zqname;
    }

    public void setZqname(String zqname) {
        this.zqname = zqname;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Builds the full image address on each read and leaves the stored field unchanged: a
     * non-empty value not starting with "http" gets ConstantUrl.BASE_PIC_URL in front, so
     * "a/b.jpg" becomes BASE_PIC_URL + "a/b.jpg". Absolute URLs, null and "" come back as they
     * are.
     */
    public String getImg() {
        if(!TextUtils.isEmpty(img)&&!img.startsWith("http")) {
            return ConstantUrl.BASE_PIC_URL + img;
        }
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getZqnameEn() {
        return zqnameEn;
    }

    public void setZqnameEn(String zqnameEn) {
        this.zqnameEn = zqnameEn;
    }

    public int getLocalPos() {
        return localPos;
    }

    public void setLocalPos(int localPos) {
        this.localPos = localPos;
    }
}
