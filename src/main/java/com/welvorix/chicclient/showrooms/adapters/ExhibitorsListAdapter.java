/*
 * Adapter for the exhibitor list that builds each row as an ExhibitorsListViewholder instead of
 * the base holder and lets that holder fill itself. onCreateViewHolder inflates the layout id
 * passed to the constructor and registers the base adapter's listeners on the new holder. convert
 * then forwards the item, its position and the adapter's click listener to the holder's onConvert.
 */
package com.welvorix.chicclient.showrooms.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welvorix.chicclient.common.BaseRvAdapter;
import com.welvorix.chicclient.common.viewholder.BaseRvViewHolder;
import com.welvorix.chicclient.showrooms.ExhibitorsListViewholder;
import com.welvorix.chicclient.showrooms.bean.ExhibitorsListRespBean;

/**
 * 展商的item适配器
 */

public class ExhibitorsListAdapter extends BaseRvAdapter<ExhibitorsListRespBean> {
    public ExhibitorsListAdapter(Context context, int layotResId) {
        super(context, layotResId);
    }

    @NonNull
    @Override
    public BaseRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.from(mContext).inflate(layotResId, parent, false);
        ExhibitorsListViewholder exhibitorsListViewholder = new ExhibitorsListViewholder(itemView);
        setListener(parent, exhibitorsListViewholder, viewType);
        return exhibitorsListViewholder;
    }

    @Override
    protected void convert(BaseRvViewHolder holder, ExhibitorsListRespBean item, int position) {
        holder.onConvert(item, position, listener);
    }
}
