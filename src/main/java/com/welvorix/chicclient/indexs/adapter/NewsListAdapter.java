/*
 * Binds each news entry to a row with its title and formatted input time. A missing field is
 * written as an empty string, so recycled rows don't keep old text.
 */
package com.welvorix.chicclient.indexs.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.BaseRvAdapter;
import com.welvorix.chicclient.common.viewholder.BaseRvViewHolder;
import com.welvorix.chicclient.indexs.bean.NewsListRespBean;
import com.pelrerel.commonlibs.utils.StringsUtils;

public class NewsListAdapter extends BaseRvAdapter<NewsListRespBean>{
    public NewsListAdapter(Context context) {
        super(context);
    }

    public NewsListAdapter(Context context, int layoutID) {
        super(context, layoutID);
    }

    @Override
    protected void convert(BaseRvViewHolder holder, NewsListRespBean data, int position) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getTitle())) {
                holder.setText(R.id.tv_newsList_title,data.getTitle());
            }else {
                holder.setText(R.id.tv_newsList_title,"");
            }
            if (!TextUtils.isEmpty(data.getInputtime())) {
                // inputtime must hold a decimal long, or Long.parseLong throws
                // NumberFormatException. The number is passed to StringsUtils.parseTimeToStr with
                // null as the second argument.
                holder.setText(R.id.tv_newsList_date,StringsUtils.parseTimeToStr(Long.parseLong(data.getInputtime()),null));
            }else {
                holder.setText(R.id.tv_newsList_date,"");
            }
        }
    }
}
