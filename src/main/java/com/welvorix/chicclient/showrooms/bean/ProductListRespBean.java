/*
 * Product list item with its id, owning company id, name, image and collect flag, extending the
 * base response with a list of its own type. The collect flag is the only field with a setter, so
 * it can be flipped in place without reloading the list.
 */
package com.welvorix.chicclient.showrooms.bean;

import com.pelrerel.commonlibs.bean.BaseRespBean;

import java.util.List;

/** 商品列表，is_collect 1 = 已收藏 */
public class ProductListRespBean extends BaseRespBean<List<ProductListRespBean>> {

    private String id;
    private String companyid;
    private String goodsName;
    private String img;
    /**
     * An int, so a missing key leaves it at 0, which does not mean collected.
     */
    private int is_collect;

    public String getId() {
        return id;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImg() {
        return img;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
