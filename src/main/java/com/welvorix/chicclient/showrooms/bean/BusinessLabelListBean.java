/*
 * One business need label of an exhibitor; only its name is held and read.
 */
package com.welvorix.chicclient.showrooms.bean;

/** 展商的业务需求标签 */
public class BusinessLabelListBean {

    private String name;

    public String getName() {
        return name;
    }
}
