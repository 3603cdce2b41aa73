/*
 * Response bean whose payload is a list of this same bean type.
 */
package com.welvorix.chicclient.showrooms.bean;

import com.pelrerel.commonlibs.bean.BaseRespBean;

import java.util.List;

public class ShowRoomListRespBean extends BaseRespBean<List<ShowRoomListRespBean>> {
}
