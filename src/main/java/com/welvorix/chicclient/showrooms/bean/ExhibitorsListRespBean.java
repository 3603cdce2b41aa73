/*
 * Exhibitor list item holding the id, company and brand names, province, logo URL and booth area.
 * All are strings read through getters, and the class extends the base response with a list of its
 * own type.
 */
package com.welvorix.chicclient.showrooms.bean;

import com.pelrerel.commonlibs.bean.BaseRespBean;

import java.util.List;

/** 展商列表 */
public class ExhibitorsListRespBean extends BaseRespBean<List<ExhibitorsListRespBean>> {

    private String id;
    private String companyName;
    private String brandName;
    private String province;
    private String logo;
    private String exhibitionArea;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getProvince() {
        return province;
    }

    public String getLogo() {
        return logo;
    }

    public String getExhibitionArea() {
        return exhibitionArea;
    }
}
