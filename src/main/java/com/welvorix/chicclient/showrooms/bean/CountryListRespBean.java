/*
 * Country item for the exhibitor filter, extending the base response with a list of its own type.
 * localPos starts at -1, meaning no choice, and is the only field with a setter.
 */
package com.welvorix.chicclient.showrooms.bean;

import com.pelrerel.commonlibs.bean.BaseRespBean;

import java.util.List;

/** 展商国家，localPos 为界面里选中的位置 */
public class CountryListRespBean extends BaseRespBean<List<CountryListRespBean>> {

    private String country;
    private int localPos = -1;

    public String getCountry() {
        return country;
    }

    public int getLocalPos() {
        return localPos;
    }

    public void setLocalPos(int localPos) {
        this.localPos = localPos;
    }
}
