/*
 * Binds each business label bean to the single name text view in its row. A null item leaves the
 * row untouched, so a reused row keeps its previous text. An empty or null name sets the text to
 * an empty string.
 */
package com.welvorix.chicclient.showrooms.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.BaseRvAdapter;
import com.welvorix.chicclient.common.viewholder.BaseRvViewHolder;
import com.welvorix.chicclient.showrooms.bean.BusinessLabelListBean;

/**
 * 参展列表小分类列表的title标签
 */

public class NeedClassListAdapter extends BaseRvAdapter<BusinessLabelListBean> {
    public NeedClassListAdapter(Context context, int layotResId) {
        super(context, layotResId);
    }

    @Override
    protected void convert(BaseRvViewHolder holder, BusinessLabelListBean item, int position) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getName())) {
                holder.setText(R.id.tv_item_need_class_name, item.getName());
            } else {
                holder.setText(R.id.tv_item_need_class_name, "");
            }
        }
    }
}
