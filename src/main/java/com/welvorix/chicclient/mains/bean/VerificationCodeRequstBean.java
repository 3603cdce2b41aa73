/*
 * Response bean that adds nothing of its own to BaseRespBean.
 */
package com.welvorix.chicclient.mains.bean;

import com.pelrerel.commonlibs.bean.BaseRespBean;

public class VerificationCodeRequstBean extends BaseRespBean {

}
