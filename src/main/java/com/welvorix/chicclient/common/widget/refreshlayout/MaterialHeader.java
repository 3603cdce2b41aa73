/*
 * Header view for pull-to-refresh: a 40 dp white circle, raised 4 dp, holding a Material spinner
 * in the app green. It starts hidden. The refresh layout calls onRefreshing, which shows the view
 * and spins the drawable while refreshing, and hides the view and stops the drawable otherwise.
 */
package com.welvorix.chicclient.common.widget.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.pelrerel.commonlibs.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.welvorix.chicclient.R;

/**
 * 首页下拉刷新的头部：刷新时在白色圆底上转动的 Material 进度圈，不刷新时隐藏
 */
public class MaterialHeader extends AppCompatImageView implements RefreshHeader {
    /**
     * Set as the image drawable, so it draws inside the white circle; kept as a field so
     * onRefreshing can start and stop it.
     */
    private final CircularProgressDrawable progress;

    public MaterialHeader(Context context) {
        super(context);
        int size = ScreenUtils.dp2px(40F, context);
        // Only minimum sizes are set, so layout params can still make the view larger than 40 dp.
        setMinimumWidth(size);
        setMinimumHeight(size);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        setBackground(circle);
        setElevation(ScreenUtils.dp2px(4F, context));
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        progress.setColorSchemeColors(ContextCompat.getColor(context, R.color.base_green));
        setImageDrawable(progress);
        // Stays hidden until the first onRefreshing(true).
        setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        setVisibility(refreshing ? VISIBLE : GONE);
        // Stopping the spinner whenever the view is hidden keeps its animation from running off
        // screen.
        if (refreshing) {
            progress.start();
        } else {
            progress.stop();
        }
    }
}
