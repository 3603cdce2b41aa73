/*
 * Grid item decoration that spreads the drawable's intrinsic width between columns and adds its
 * intrinsic height below each item, then paints the drawable into those gaps. getItemOffsets sizes
 * the gaps. onDraw fills the bottom and right gaps from each child's decorated bounds.
 */
package com.pelrerel.commonlibs.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：列与列之间留 drawable 宽度的间隔（均分到各列），每一行下面留 drawable 高度的间隔，并在间隔处画 drawable
 */
public class DividerGridItemFullDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerGridItemFullDecoration(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any non-grid layout manager counts as one column, which gives zero left and right
        // offsets.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        // The column is position modulo span count, so each item is treated as one span wide.
        int column = parent.getChildLayoutPosition(view) % spanCount;
        int space = divider.getIntrinsicWidth();
        // 每列左右偏移之和相同，列宽一致
        outRect.set(column * space / spanCount, 0, space - (column + 1) * space / spanCount, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            int left = manager.getDecoratedLeft(child), right = manager.getDecoratedRight(child);
            // 下边的间隔
            divider.setBounds(left, child.getBottom(), right, manager.getDecoratedBottom(child));
            divider.draw(c);
            // 右边的间隔
            divider.setBounds(child.getRight(), child.getTop(), right, child.getBottom());
            divider.draw(c);
        }
    }
}
