/*
 * Start-up advertisement screen: initData requests the ad, shows the first entry's image and runs
 * a three-second countdown whose ticks reach MyWeakHandler as messages that update the skip label.
 * When the countdown ends, when the skip label is tapped, or when the ad image is tapped and has a
 * jump value, startActivityToNext cancels the timer, opens MainActivity and finishes. The
 * inherited activity field is set in initView and cleared in finish. Network callbacks check it,
 * so a response that arrives after the screen is left does nothing.
 */
package com.welvorix.chicclient.mains;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvorix.chicclient.MainActivity;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.mains.bean.HomeADRespBean;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.LogUtils;
import com.pelrerel.commonlibs.utils.StatusBarUtil;
import com.pelrerel.commonlibs.utils.StringUtils;
import com.pelrerel.commonlibs.utils.WeakHandler;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;

import java.util.List;

import okhttp3.Call;

public class AdPageActivity extends BaseActivity  {

    /**
     * Static flag set by the guide pager before it opens this screen, so a later guide tap with
     * the same routing goes straight to the main screen instead.
     */
    public static boolean showADStatus = false;
    private static final int TIMER_ING_TYPE = 1;//倒计时中
    private static final int TIMER_END_TYPE = 2;//倒计时结束

    @BindView(R.id.iv_ad_content)
    ImageView ivAadContent;
    @BindView(R.id.tv_ad_time)
    TextView tvAdTime;

    private MyWeakHandler myWeakHandler;
    private CountDownTimer countDownTimer;

    /**
     * Filled from the first ad entry; a tap on the ad image only acts when this value is
     * non-blank.
     */
    private String adJumpValue = "";
    private String jumpType;

    private boolean startloginPage = false;

    @OnClick({R.id.iv_ad_content, R.id.tv_ad_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad_content:
                LogUtils.D(TAG, " onTick=" + adJumpValue+"====="+jumpType);
                if (!StringUtils.isBlank(adJumpValue)) {
                    // Stores the type and the link as one string joined by a comma, type first,
                    // before leaving the screen.
                    DeviceDataShare.getInstance().setAdPageData(jumpType + "," + adJumpValue);
                    startActivityToNext();
                }
                break;
            case R.id.tv_ad_time:
                startActivityToNext();
                break;
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持修改状态栏字体颜色，则使用默认颜色
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        activity = this;
        myWeakHandler = new MyWeakHandler(this);
    }

    @Override
    protected void initData() {
        RequestUtils.getStartAD(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String msg) {
                if (activity == null) {//已跳过或返回，页面已结束
                    return;
                }
                if (response instanceof HomeADRespBean) {
                    HomeADRespBean homeADBeanRespBean = (HomeADRespBean) response;
                    List<HomeADRespBean> adBeanList = homeADBeanRespBean.getRst();
                    if (adBeanList == null) {//添加容错处理 为null 时候跳转 主页
                        startActivityToNext();
                    } else {
                        // An empty list or a null first entry still runs the same countdown, only
                        // without an image.
                        if (adBeanList.isEmpty()) {
                            initTimer(3000);
                        } else {
                            HomeADRespBean adBean = adBeanList.get(0);
                            if (adBean != null) {
                                adJumpValue = adBean.getHttp();
                                jumpType = adBean.getType();
                                LogUtils.D(TAG, "getStartAD=" + adBean.getImgurl());
                                Glide.with(activity)
                                        .load(adBean.getImgurl())
                                        .into(ivAadContent);
                                initTimer(3000);
                            } else {
                                initTimer(3000);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception exception) {
                if (activity == null) {
                    return;
                }
                // A failed request falls back to the same three-second countdown, so the user
                // still reaches the main screen.
                initTimer(3000);
            }
        });
    }

    private void initTimer(long millisInFuture) {
        // Ticks every second; with 3000 ms the first tick reports about 3000 and the last reports
        // under 1000 before onFinish. Each callback is turned into a handler message instead of
        // touching the views directly.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.D(TAG, "onResume CountDownTimer onTick=" + millisUntilFinished + ",isMainThread=");
                Message message = myWeakHandler.obtainMessage();
                message.what = TIMER_ING_TYPE;
                message.obj = millisUntilFinished;
                myWeakHandler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                LogUtils.D(TAG, "onResume CountDownTimer onFinish isMainThread=");
                Message message = myWeakHandler.obtainMessage();
                message.what = TIMER_END_TYPE;
                myWeakHandler.sendMessage(message);
            }
        };
        countDownTimer.start();
    }

    private static void startActivity(AdPageActivity adPageActivity) {
        new Intent();
        if (!adPageActivity.startloginPage) {
            adPageActivity.startloginPage = true;
            adPageActivity.finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        activity = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Drops any queued tick or end message so the handler does not update, or try to leave, a
        // screen that is already finishing.
        myWeakHandler.removeCallbacksAndMessages(null);
    }

    private void startActivityToNext() {
        if (myWeakHandler != null) {
            // A queued end message would otherwise call startActivityToNext a second time after
            // this call.
            myWeakHandler.removeMessages(TIMER_END_TYPE);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        startActivity(new Intent(AdPageActivity.this, MainActivity.class));
        LogUtils.D(TAG, "postDelayedMessage=启动后续=");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_ad_page;
    }

    private class MyWeakHandler extends WeakHandler<AdPageActivity> {

        private MyWeakHandler(AdPageActivity ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg, AdPageActivity ref) {
            // A null ref means the referenced activity is no longer available, so the message is
            // ignored.
            if (ref == null) {
                return;
            }
            switch (msg.what) {
                case TIMER_ING_TYPE: {
                    Long longTime = (Long) msg.obj;
                    // Rounds the remaining time up to whole seconds: 2400 ms gives (2400 + 999) /
                    // 1000 = 3, 3000 also gives 3, and 1 ms gives 1, so the label never shows 0
                    // while time remains.
                    ref.tvAdTime.setText(String.valueOf((int) ((longTime + 999) / 1000)) + " 跳过");
                    break;
                }
                case TIMER_END_TYPE:
                    ref.tvAdTime.setClickable(true);
                    startActivityToNext();
                    ref.tvAdTime.setText("0 跳过");
                    break;
            }
        }
    }
}
