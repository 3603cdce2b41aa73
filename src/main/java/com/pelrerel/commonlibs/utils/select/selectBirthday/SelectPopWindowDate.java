/*
 * Shows a year-month-day picker limited to 1 Jan 1900 through today. The chosen date is written
 * into the given TextView in the format produced by DateUtils.formatTimeToStr. The picker is built
 * anew on each call and shown at once.
 */
package com.pelrerel.commonlibs.utils.select.selectBirthday;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.TimePickerView;
import com.pelrerel.commonlibs.R;
import com.pelrerel.commonlibs.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//日期选择
public class SelectPopWindowDate {
    public static void selectPopWindowByBirthday(final Context context,final TextView tv) {
        //时间选择器 ——生日
        //首先要先获取当前时间
        Date data = new Date(System.currentTimeMillis());
        // Today's year, month and day are read by formatting the date with patterns that end in a
        // space; parseDouble trims that whitespace before parsing.
        double nowYear = Double.parseDouble(new SimpleDateFormat("yyyy ").format(data));
        double nowMonth = Double.parseDouble(new SimpleDateFormat("MM ").format(data));
        double nowDay = Double.parseDouble(new SimpleDateFormat("dd ").format(data));
        //Calendar一个抽象类 对于abstract修饰的类 不能直接去new。
        // 但Calendar提供了一个静态方法 getInstance 可以去拿到子类对象 。
        //getInstance方法返回一个Calendar对象，其日历字段已由当前日期和时间初始化
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; this is why the end date uses nowMonth
        // - 1, turning "03" into 2 for March.
        startDate.set(1900, 0, 1);//设置最小值
        Calendar endDate = Calendar.getInstance();
        endDate.set((int) nowYear, (int) nowMonth - 1, (int) nowDay);//设置最大值
//时间选择器 ，自定义布局
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The TextView's text is replaced with the formatted date only when the user
                // submits a choice.
                tv.setText(DateUtils.formatTimeToStr(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setCancelText("取消")
                .setSubmitText("完成")
                .setSubmitColor(ContextCompat.getColor(context, R.color.base_green))//确定按钮文字颜色
                .setCancelColor( ContextCompat.getColor(context, R.color.text_gray_light))//取消按钮文字颜色
                .isCenterLabel(false) //是否在选择框中心显示标签
                .setRangDate(startDate,endDate) //设置最小 和最大值
                .build();

        // Nothing keeps a reference to the picker after it is shown.
        pvTime.show();
    }
}
