/*
 * Stands in for SmartRefreshLayout 1.x's footer.ClassicsFooter (com.scwang.smartrefresh.layout): a small
 * replacement written from the app's calls. A small spinner and "正在加载..." shown while loading more.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.WHITE);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        // The text is fixed here, while the library's ClassicsFooter changes its text and arrow
        // with each loading state.
        text.setText("正在加载...");
        text.setPadding(pad, 0, 0, 0);
        addView(text);
        setVisibility(GONE);
    }

    // 这里只有显示/隐藏一种样式
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoading(boolean loading) {
        setVisibility(loading ? VISIBLE : GONE);
    }
}
