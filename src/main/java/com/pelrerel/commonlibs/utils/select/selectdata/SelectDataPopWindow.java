/*
 * Bottom popup with one or two NumberPickers built from string lists, where a picker whose list is
 * null or empty is hidden. Confirm passes the chosen strings and indices to the listener and then
 * dismisses; cancel only dismisses. setOnClickButtonListener both stores the listener and shows
 * the popup, so it is the call that opens it.
 */
package com.pelrerel.commonlibs.utils.select.selectdata;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.pelrerel.commonlibs.R;

import java.util.List;

/**
 * 底部数据选择弹窗：左列（右列有数据时也显示）滚动选择，点确定回调选中的内容和位置
 */
public class SelectDataPopWindow extends PopupWindow {
    private final List<String> leftList;
    private final List<String> rightList;
    private final NumberPicker leftPicker;
    private final NumberPicker rightPicker;
    private OnClickButtonListener onClickButtonListener;

    public interface OnClickButtonListener {
        void onClick(String left, String right, int leftPosition, int rightPosition);
    }

    public SelectDataPopWindow(Context context, List<String> leftList, List<String> rightList) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_select_data, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.leftList = leftList;
        this.rightList = rightList;
        // A non-null background combined with outside touch lets a tap outside the popup dismiss
        // it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View view = getContentView();
        leftPicker = initPicker(view, R.id.np_select_data_left, leftList);
        rightPicker = initPicker(view, R.id.np_select_data_right, rightList);
        view.findViewById(R.id.tv_select_data_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_select_data_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickButtonListener != null) {
                    // A hidden right picker yields an empty string and index 0. With left [A, B],
                    // no right list and B chosen, the listener gets (B, "", 1, 0). The left list
                    // is read whenever a listener is set, so it must hold at least one item.
                    boolean hasRight = rightPicker.getVisibility() == View.VISIBLE;
                    int left = leftPicker.getValue();
                    int right = hasRight ? rightPicker.getValue() : 0;
                    onClickButtonListener.onClick(leftList.get(left), hasRight ? rightList.get(right) : "", left, right);
                }
                dismiss();
            }
        });
    }

    private NumberPicker initPicker(View view, int id, List<String> list) {
        NumberPicker picker = view.findViewById(id);
        if (list == null || list.isEmpty()) {
            picker.setVisibility(View.GONE);
            return picker;
        }
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // raising the keyboard. Turning off wrapping stops scrolling from the last value round to
        // the first.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(list.size() - 1);
        picker.setDisplayedValues(list.toArray(new String[0]));
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    /** 设置确定的回调，未显示时在 anchor 所在窗口底部显示 */
    public void setOnClickButtonListener(OnClickButtonListener listener, View anchor) {
        this.onClickButtonListener = listener;
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
