/*
 * Adapter for showroom list rows, typed on exhibitor response beans. Its convert writes nothing
 * into the holder, so no field of the item reaches the row from this class.
 */
package com.welvorix.chicclient.showrooms.adapters;

import android.content.Context;

import com.welvorix.chicclient.common.BaseRvAdapter;
import com.welvorix.chicclient.common.viewholder.BaseRvViewHolder;
import com.welvorix.chicclient.showrooms.bean.ExhibitorsListRespBean;

/**
 * 展厅列表适配器
 */

public class ShowRoomListAdapter extends BaseRvAdapter<ExhibitorsListRespBean> {
    public ShowRoomListAdapter(Context context, int layotResId) {
        super(context, layotResId);
    }

    @Override
    protected void convert(BaseRvViewHolder holder, ExhibitorsListRespBean item, int position) {

    }
}
