/*
 * Exhibitor detail record, where the response body is this class itself. It holds company
 * identity, location, booth area, brand, introduction, product category names and business labels.
 * It also holds contact details and a collect flag. All fields are read only, so any change of the
 * collect state has to be kept outside this object.
 */
package com.welvorix.chicclient.showrooms.bean;

import com.pelrerel.commonlibs.bean.BaseRespBean;

import java.util.List;

/** 展商详情，isCollect 1 = 已收藏 */
public class ExhibitorProductDetailsRespBean extends BaseRespBean<ExhibitorProductDetailsRespBean> {

    private String id;
    private String logo;
    private String companyName;
    private String country;
    private String province;
    private String exhibitionArea;
    private String brandName;
    private String introduction;
    /**
     * Category names arrive as plain strings, while business labels are objects that each carry a
     * name.
     */
    private List<String> productClassName;
    private List<BusinessLabelListBean> business_label;
    private String address;
    private String telephoneNumber;
    private String email;
    /**
     * An int, not a boolean; when the key is absent it stays 0, which does not mean collected.
     */
    private int isCollect;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getExhibitionArea() {
        return exhibitionArea;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getProductClassName() {
        return productClassName;
    }

    public List<BusinessLabelListBean> getBusiness_label() {
        return business_label;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
