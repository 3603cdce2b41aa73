/*
 * Guide screen that pages through the images in pics, each wrapped in a new ImageView and handed
 * to SplashViewPagerAdapter. The action button appears only while the last page is selected, and
 * tapping it calls jumpAD. jumpAD picks the next screen from the adPageResult intent extra, which
 * is 0 when absent. The dot helpers move a highlight across the child views of the dots layout and
 * index them by page position.
 */
package com.welvorix.chicclient.mains;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.welvorix.chicclient.MainActivity;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.mains.adapter.SplashViewPagerAdapter;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.utils.LogUtils;
import com.pelrerel.commonlibs.utils.StringUtils;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;

import java.util.ArrayList;
import java.util.List;

public class AndyViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager vp;
    private SplashViewPagerAdapter vpAdapter;
    private List<View> views;
    /**
     * Routing code read from the intent: 1 goes to the main screen, 2 goes to the ad screen while
     * its static flag is unset, and any other value goes to the main screen.
     */
    private int adPageResult;
    private Button button;

    // 底部小圆点图片
    private ImageView[] dots;

    // 记录当前选中位置
    private int currentIndex;

    // 引导图片资源
    private static final int[] pics = {R.drawable.bg_guide1
            , R.drawable.bg_guide2
    };

    @Override
    protected int getLayoutId() {
        return R.layout.home_andy_viewpager;
    }

    @Override
    protected void initView() {
        button = findViewById(R.id.button);
        // 获得实例
        vp = findViewById(R.id.viewpager);
        adPageResult = getIntent().getIntExtra("adPageResult", 0);

        views = new ArrayList<View>();
        // 初始化引导图片列表
        for (int i = 0; i < pics.length; i++) {
            LayoutInflater.from(activity).inflate(R.layout.item_andyview_pager,null,false);
            // Each page is a plain ImageView that wraps the size of its drawable.
            ImageView andy_img = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            andy_img.setLayoutParams(params);
            andy_img.setImageResource(pics[i]);
            views.add(andy_img);
        }
        // 初始化Adapter
        vpAdapter = new SplashViewPagerAdapter(views);
        vp.setAdapter(vpAdapter);
        // 绑定回调
        vp.setOnPageChangeListener(this);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAD();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void initDots() {
        LinearLayout dotsLayout = findViewById(R.id.ll_andy);
        // Takes the first pics.length children of the dots layout as dots, so the layout needs at
        // least that many ImageView children. With a single page, the dots are hidden and the
        // button is shown at once.
        dots = new ImageView[pics.length];
        if (pics.length == 1){
            dotsLayout.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        } else {
            dotsLayout.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
        }

        // 循环取得小点图片
        for (int i = 0; i < pics.length; i++) {
            dots[i] = (ImageView) dotsLayout.getChildAt(i);
            dots[i].setEnabled(false);// 都设为未选中状态
            dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
        }

        currentIndex = 0;
        dots[currentIndex].setEnabled(true); // 设为选中状态
    }

    /**
     * 设置当前的引导页
     */
    private void setCurDot(int positon) {
        // Out-of-range positions return early, so dots is only indexed within 0 to pics.length -
        // 1.
        if (positon < 0 || positon > pics.length - 1) {
            return;
        }
        System.out.println("positon=" + positon);
        // The previous dot loses its tint and gets the gray image before the new position is
        // tinted with the highlight color.
        dots[currentIndex].setColorFilter(Color.TRANSPARENT);
        dots[currentIndex].setImageResource(R.drawable.switch_circle_gray);
        dots[positon].setEnabled(true);

        System.out.println("currentIndex=" + currentIndex);
        dots[currentIndex].setEnabled(false);
        currentIndex = positon;
        dots[currentIndex].setColorFilter(Color.parseColor("#F84E35"));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With the two guide images, selecting position 1 shows the button and selecting position
        // 0 hides it.
        if (position == pics.length - 1) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    private void jumpAD() {
        if (adPageResult == 1) {
            startActivityToNext();
        } else if (adPageResult == 2) {
            // Setting the flag before opening the ad screen means later taps with result 2 go
            // straight to the main screen while the flag stays set.
            if (!AdPageActivity.showADStatus) {
                AdPageActivity.showADStatus = true;
                if (activity != null && !activity.isDestroyed()) {
                    startActivity(new Intent(activity, AdPageActivity.class));
                    finish();
                    // Zero animation ids replace the default transition between this screen and
                    // the ad screen.
                    overridePendingTransition(0, 0);
                }
            } else {
                startActivityToNext();
            }
        } else {
            startActivityToNext();
        }
    }

    private void startActivityToNext() {
        startActivity(MainActivity.class);
        StringUtils.isBlank(DeviceDataShare.getInstance().getAccessToken());
        LogUtils.D(TAG, "postDelayedMessage=启动后续=");
        // Finishing takes the guide off the back stack, so pressing back does not return to it.
        finish();
    }
}
