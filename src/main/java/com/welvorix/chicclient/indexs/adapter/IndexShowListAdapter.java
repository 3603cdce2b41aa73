/*
 * Binds each show-list entry by loading its img value as the image URI of the row's
 * SimpleDraweeView; a null entry leaves the row as it last appeared.
 */
package com.welvorix.chicclient.indexs.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.BaseRvAdapter;
import com.welvorix.chicclient.common.viewholder.BaseRvViewHolder;
import com.welvorix.chicclient.indexs.bean.IndexShowLIstRespBean;

public class IndexShowListAdapter extends BaseRvAdapter<IndexShowLIstRespBean> {
    public IndexShowListAdapter(Context context, int layoutID) {
        super(context, layoutID);
    }

    @Override
    protected void convert(BaseRvViewHolder holder, IndexShowLIstRespBean data, int position) {
        if (data != null) {
            SimpleDraweeView sdv_bg = holder.getView(R.id.iv_showList_bg);
            sdv_bg.setImageURI(data.getImg());
        }
    }
}
