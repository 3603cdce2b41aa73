/*
 * Adapts a list of image-column entries into icon-and-title cells, showing at most the first
 * fifteen. setListData replaces the list and redraws every cell. A click on a cell goes to the
 * registered OnMyItemClickCallBack with the entry, its position and the tag "ImgColumn".
 */
package com.welvorix.chicclient.indexs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.interfaces.OnMyItemClickCallBack;
import com.welvorix.chicclient.indexs.bean.ImgColumnRespBean;
import com.pelrerel.commonlibs.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 分类
 */
public class IndexCategoryAdapter extends RecyclerView.Adapter<IndexCategoryAdapter.IndexCategoryViewHolder> {

    /**
     * May be null; every read checks for that, and getItemCount then reports 0.
     */
    private List<ImgColumnRespBean> listData;
    /**
     * Optional; clicks are dropped while it is null. Setting it needs no rebind, because the
     * holders read it at click time.
     */
    private OnMyItemClickCallBack callBack;

    public IndexCategoryAdapter() {
    }

    public IndexCategoryAdapter(List<ImgColumnRespBean> listData) {
        this.listData = listData;
    }

    public void setListData(List<ImgColumnRespBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IndexCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_category, parent, false);
        return new IndexCategoryViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexCategoryViewHolder holder, int position) {

        // A position outside the list, or a null entry, leaves the cell showing whatever it showed
        // before.
        if (listData != null && !listData.isEmpty() && position >=0 && position < listData.size()) {
            ImgColumnRespBean respBean = listData.get(position);
            if (respBean != null) {
                ImageLoaderUtils.showImageForGlideNormal(holder.mIcon.getContext(), respBean.getThumb(), holder.mIcon);
                if(respBean.getTitle() != null) {
                    // A null title clears the text, so a recycled cell doesn't keep the previous
                    // entry's title.
                    holder.mTitle.setText(""+respBean.getTitle());
                } else {
                    holder.mTitle.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {

        // Caps the count at 15: a list of 20 shows 15 cells, a list of 7 shows 7, and a null list
        // shows none.
        return listData == null ? 0 : listData.size() < 15 ? listData.size() : 15 ;
    }

    public void setItemCallBack(OnMyItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    class IndexCategoryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mRoot;
        ImageView mIcon;
        TextView mTitle;

        public IndexCategoryViewHolder(@NonNull final View itemView) {
            super(itemView);
            mRoot = itemView.findViewById(R.id.ll_course_gv);
            mIcon = itemView.findViewById(R.id.iv_course_icon);
            mTitle = itemView.findViewById(R.id.tv_course_summary);
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return -1 while a change is pending, so the position
                    // is checked against the current list before the lookup.
                    if (callBack != null && listData != null && !listData.isEmpty() && getAdapterPosition() >=0 && getAdapterPosition() < listData.size()) {
                        callBack.onItemClick(v, listData.get(getAdapterPosition()), getAdapterPosition(), "ImgColumn");
                    }
                }
            });
        }
    }
}
