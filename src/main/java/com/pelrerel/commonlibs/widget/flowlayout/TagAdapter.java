/*
 * Supplies tag data, one view per item and a set of positions that TagFlowLayout reads once, when
 * setAdapter builds its tags.
 */
package com.pelrerel.commonlibs.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据适配器，selectedList 为 setAdapter 时显示选中的位置
 */
public abstract class TagAdapter<T> {
    private final List<T> tagDatas;
    private final Set<Integer> checkedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    /**
     * Replaces the whole set, and duplicate positions collapse. Changes made after setAdapter only
     * show once setAdapter is called again.
     */
    public void setSelectedList(int... poses) {
        checkedPosList.clear();
        for (int pos : poses) {
            checkedPosList.add(pos);
        }
    }

    public void clearSelectedList() {
        checkedPosList.clear();
    }

    Set<Integer> getPreCheckedList() {
        return checkedPosList;
    }

    public int getCount() {
        // A null list counts as empty.
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
