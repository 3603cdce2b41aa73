/*
 * Generic RecyclerView adapter that keeps its items in dataList, inflates every row from one
 * layout id, and leaves binding to subclasses through convert. Callers either replace or append
 * data with setListData, or swap in a whole list object with setDataListNotifiyAll. dataSize
 * records the size after the last update so that an append knows where its inserted range starts.
 * Row clicks go to an optional OnItemViewClickListener unless a subclass wires its own listeners
 * in setViewListener.
 */
package com.welvorix.chicclient.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvorix.chicclient.common.viewholder.BaseRvViewHolder;
import com.pelrerel.commonlibs.interfaces.OnItemViewClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvViewHolder> {
  protected int layotResId;
  protected List<T> dataList;
  protected Context mContext;
  /**
   * Item count after the last setListData or setDataListNotifiyAll call, used as the start index
   * of appended ranges.
   */
  private int dataSize = 0;
  protected boolean isFirstLoad = true;

  /**
   * With isNotify true the data is appended: 10 items held and 5 passed gives
   * notifyItemRangeInserted(10, 5) and dataSize 15. With false the list is replaced. Null or empty
   * data clears the list only when not appending; otherwise it keeps the items and just refreshes.
   */
  public void setListData(List<T> data, boolean isNotify) {
    isFirstLoad = false;
    if (data == null || data.isEmpty()) {
      if (!isNotify) {
        dataList.clear();
        dataSize = 0;
      }
      notifyDataSetChanged();
      return;
    }
    if (isNotify) {
      dataList.addAll(data);
      notifyItemRangeInserted(dataSize, data.size());
    } else {
      dataList.clear();
      dataList.addAll(data);
      notifyDataSetChanged();
    }
    dataSize = dataList.size();
  }

  public void setDataListNotifiyAll(List<T> data) {
    isFirstLoad = false;
    if (data == null || data.isEmpty()) {
      notifyDataSetChanged();
      return;
    }
    // Holds the caller's list object itself, so later changes to that list show through
    // getDataList; null or empty input leaves the old list in place.
    dataList = data;
    notifyDataSetChanged();
    dataSize = dataList.size();
  }

  public BaseRvAdapter(Context context) {
    this(context, -1);
  }

  public BaseRvAdapter(Context context, int layotResId) {
    this.mContext = context;
    this.layotResId = layotResId;
    dataList = new ArrayList<>();
  }

  @NonNull
  @Override
  public BaseRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Every view type gets the same layotResId layout; viewType only reaches setListener.
    BaseRvViewHolder viewHolder = BaseRvViewHolder.createViewHolder(parent.getContext(), parent, layotResId);
    setListener(parent, viewHolder, viewType);
    return viewHolder;
  }



  @Override
  public void onBindViewHolder(@NonNull BaseRvViewHolder holder, int position) {
    if (dataList == null || dataList.isEmpty()) {
      return;
    }
    convert(holder, dataList.get(position), position);
  }

  @Override
  public int getItemCount() {
    return dataList == null ? 0 : dataList.size();
  }

  protected void setListener(final ViewGroup parent, final BaseRvViewHolder viewHolder, int viewType) {
    // The whole-row click handler is installed only when setViewListener returns false, which the
    // base version always does.
    if (!setViewListener(parent, viewHolder, viewType)) {
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (null != listener) {
            // Position is read at click time rather than bind time, so it follows inserts and
            // removals; NO_POSITION means the holder is no longer tied to an item.
            int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
              listener.onItemViewClick(v, position, dataList.get(position));
          }
        }
      });
    }
  }

  protected abstract void convert(BaseRvViewHolder viewHolder, T item, int position);

  /**
   * Hook for subclasses: return true after wiring custom listeners to skip the default row click
   * handler.
   */
  protected boolean setViewListener(ViewGroup parent, BaseRvViewHolder holder, int viewType) {
    return false;
  }

  protected OnItemViewClickListener<T> listener;

  public void setOnItemViewClickListener(OnItemViewClickListener<T> itemViewClickListener) {
    this.listener = itemViewClickListener;
  }

  public List<T> getDataList() {
    return dataList;
  }
}
