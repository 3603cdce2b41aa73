/*
 * Title bar built in code as a FrameLayout, with a text back arrow at the start and a single-line
 * centered title. The arrow stays hidden until leftBack is called with the activity it should
 * finish.
 */
package com.pelrerel.commonlibs.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标题栏：左边返回箭头（调用 leftBack 后显示），中间标题
 */
public class EaseTitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = dp(48);
        setMinimumHeight(height);
        // A background given by XML attributes is already set once super returns, so white is only
        // used when none was given.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        leftView = new TextView(context);
        leftView.setText("<");
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        leftView.setTextColor(Color.DKGRAY);
        leftView.setGravity(Gravity.CENTER);
        leftView.setVisibility(GONE);
        // The arrow is as wide as the bar is tall, 48 dp, which is 144 px at density 3.
        addView(leftView, new LayoutParams(height, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Equal margins of the arrow width on both sides keep the title centered and make long
        // text ellipsize before it reaches the arrow area.
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(titleView, titleParams);
    }

    /** 显示返回箭头，点击关闭 activity */
    public void leftBack(final Activity activity) {
        leftView.setVisibility(VISIBLE);
        // Calling leftBack again replaces this listener.
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    private int dp(float value) {
        // applyDimension returns a float that the cast truncates: 10 dp at density 2.625 gives
        // 26.25 and becomes 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
