/*
 * Stands in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): a small replacement written from the
 * app's calls. A dialog of framework NumberPickers for the fields setType turns on, limited to setRangDate's range.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    // 年 月 日 时 分 秒；月按 1..12 显示
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] MAX = {0, 12, 31, 23, 59, 59};

    private final Builder b;
    private final int[] values = new int[6];
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        b = builder;
    }

    public void show() {
        Context context = b.context;
        Calendar now = Calendar.getInstance();
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            values[i] = value(now, i);
            if (!b.type[i]) {
                continue;
            }
            final int index = i;
            pickers[i] = new NumberPicker(context);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[index] = newVal;
                    refresh();
                }
            });
            content.addView(pickers[i]);
            if (b.centerLabel) {
                TextView label = new TextView(context);
                label.setText(LABELS[i]);
                content.addView(label);
            }
        }
        refresh();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(b.cancelText, null)
                .setPositiveButton(b.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Date date = new GregorianCalendar(values[0], values[1] - 1, values[2],
                                values[3], values[4], values[5]).getTime();
                        // This stub hands the dialog's positive button to the listener as v, while
                        // the library passes the view given to show(View), or null after a plain
                        // show().
                        b.listener.onTimeSelect(date, ((AlertDialog) d).getButton(which));
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.submitColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
    }

    // 逐列限定范围：上级各列都停在起(止)日期上时，本列才受起(止)日期限制
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = atStart ? value(b.startDate, i) : MIN[i];
            int max = atEnd ? value(b.endDate, i) : (i == 2 ? daysInMonth() : MAX[i]);
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart &= values[i] == min;
            atEnd &= values[i] == max;
            NumberPicker p = pickers[i];
            if (p == null) {
                continue;
            }
            p.setDisplayedValues(null);
            p.setMinValue(min);
            p.setMaxValue(max);
            if (!b.centerLabel) {
                String[] shown = new String[max - min + 1];
                for (int k = 0; k < shown.length; k++) {
                    shown[k] = (min + k) + LABELS[i];
                }
                p.setDisplayedValues(shown);
            }
            p.setValue(values[i]);
        }
    }

    private int daysInMonth() {
        return new GregorianCalendar(values[0], values[1] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int value(Calendar c, int i) {
        return c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * Without setType this stub shows all six columns, whereas the library by default shows
         * only year, month and day.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private int cancelColor = Color.BLACK;
        private int submitColor = Color.BLACK;
        private boolean centerLabel = true;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        // true：单位只显示一次(在列旁)；false：每一项都带单位
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
