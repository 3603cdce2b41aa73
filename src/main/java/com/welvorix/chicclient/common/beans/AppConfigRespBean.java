/*
 * Reply bean with three string fields, filled from the reply by Gson and read only through
 * getters.
 */
package com.welvorix.chicclient.common.beans;

import com.pelrerel.commonlibs.bean.BaseRespBean;

/** APP基本配置：filed_8 展厅标题，filed_9 展商，filed_10 商品 */
public class AppConfigRespBean extends BaseRespBean<AppConfigRespBean> {

    private String filed_8;
    private String filed_9;
    private String filed_10;

    public String getFiled_8() {
        return filed_8;
    }

    public String getFiled_9() {
        return filed_9;
    }

    public String getFiled_10() {
        return filed_10;
    }
}
