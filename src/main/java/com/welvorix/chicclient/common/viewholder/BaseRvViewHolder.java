/*
 * Gives RecyclerView items one holder type with view lookup, text setting and binding hooks.
 * createViewHolder either inflates an item view or wraps one. getView caches lookups by id per
 * holder, while setText searches the view tree each time. Subclasses override onConvert to bind a
 * BaseBean at a position and wire click listeners.
 */
package com.welvorix.chicclient.common.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.commonlibs.bean.BaseBean;
import com.pelrerel.commonlibs.interfaces.OnItemSubViewClickListener;
import com.pelrerel.commonlibs.interfaces.OnItemViewClickListener;

/**
 * 列表项必须继承此Holder
 */
public class BaseRvViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;

    public BaseRvViewHolder(@NonNull View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * 创建ViewHolder
     */
    public static BaseRvViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false so RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);

        return new BaseRvViewHolder(itemView);
    }

    public static BaseRvViewHolder createViewHolder(Context context, View itemView) {
        return new BaseRvViewHolder(itemView);
    }

    /**
     * 通用的View取值方法
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id stores null, so later calls for that id search the tree again instead of
        // hitting the cache.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller.
        return (T) view;
    }

    /**
     * 通用的设置文本的方法
     */
    public BaseRvViewHolder setText(int viewId, String text) {
        // Negative ids and targets that are not a TextView are skipped silently; returning this
        // allows chained calls.
        if (viewId >= 0 && itemView != null) {
            View view = itemView.findViewById(viewId);
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }
        return this;
    }

    public void onConvert(BaseBean data, final int position, final OnItemSubViewClickListener<BaseBean, BaseBean> mOnItemSubViewClickListener) {

    }

    public void onConvert(BaseBean data, final int position, final OnItemViewClickListener mOnItemViewClickListener) {
    }


}
