/*
 * User record that is also its own response payload, since it parameterises BaseRespBean with
 * UserInfo. Only mobile has a setter. DeviceDataShare writes the whole object to preferences as
 * Gson JSON and reads it back, and it keeps access_token under its own key only when the token is
 * non-blank.
 */
package com.pelrerel.commonlibs.bean;

/**
 * 用户信息：登录和个人信息接口的返回，rst为用户本身；登录返回里带access_token
 */
public class UserInfo extends BaseRespBean<UserInfo> {
    private String uid;
    private String memberid;
    /**
     * Present in login responses. DeviceDataShare.setUserInfo keeps the already stored token when
     * this is null or blank, so saving a profile response without a token does not erase it.
     */
    private String access_token;
    private String mobile;
    private String avatar;
    private String nickname;
    private String real_name;
    private String wxnickname;
    private String companyName;
    private String email;
    private String industry;//所属行业id
    private String industryName;
    private String department;//部门id
    private String departmentName;
    private String duties;//职务id
    private String dutiesName;

    public String getUid() {
        return uid;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getWxnickname() {
        return wxnickname;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEmail() {
        return email;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getDepartment() {
        return department;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDuties() {
        return duties;
    }

    public String getDutiesName() {
        return dutiesName;
    }
}
