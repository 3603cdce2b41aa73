/*
 * Settings screen that shows the app version and links to the user agreement and privacy policy.
 * One button either logs in or logs out, depending on whether a user id is stored. initView reads
 * the stored user id once into userId and labels the button. onViewClicked uses that same cached
 * value, so the button's label and its action always agree, even if the stored id changes while
 * the screen is open. The two text links open UserArgumentAcivity with showType and title extras.
 */
package com.welvorix.chicclient.mine.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.mains.LoginActivity;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.utils.DeviceUtils;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

/**
 * class description:设置界面
 */
public class SttingsActivity extends BaseActivity {

    @BindView(R.id.appTitleBar)
    EaseTitleBar appTitleBar;
    @BindView(R.id.tv_settings_versionName)
    TextView tvVersionName;
    @BindView(R.id.fl_mine_collect)
    FrameLayout flMineCollect;
    @BindView(R.id.btn_settings_exitLogin)
    Button btnSettingsExitLogin;
    @BindView(R.id.tv_settings_userArgument)
    TextView tvSettingsUserArgument;

    /**
     * Read once in initView; null or empty means no logged-in user, and both the label and the
     * click branch test it the same way.
     */
    private String userId;
    @BindView(R.id.tv_settings_privacyPolic)
    TextView tvSettingsPrivacyPolic;

    @Override
    protected void initView() {
        appTitleBar.leftBack(this);
        appTitleBar.setTitle(getString(R.string.mine_mine_settings));

        //版本号
        String versionName = DeviceUtils.getVersionName(this);
        // The version name gets a "V" prefix, so a version name of 1.2.0 shows as V1.2.0.
        tvVersionName.setText("V"+versionName);

        //按钮的显示
        userId = DeviceDataShare.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            btnSettingsExitLogin.setText(getString(R.string.mine_settings_exitLogin));
        }else {
            btnSettingsExitLogin.setText(getString(R.string.login_phone_login));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.btn_settings_exitLogin,R.id.tv_settings_userArgument, R.id.tv_settings_privacyPolic})
    public void onViewClicked(View view) {
        // One Intent is made up front, and whichever branch runs fills in its target and extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_settings_exitLogin:
                //退出登录 || 去登录
                if (TextUtils.isEmpty(userId)) {
                    intent.setClass(this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    // The logout branch starts no activity itself; it passes null for both
                    // arguments of RequestUtils.reLogin.
                    RequestUtils.reLogin(null,null);
                }
                break;
            case R.id.tv_settings_privacyPolic:
                //隐私政策
                intent.setClass(this, UserArgumentAcivity.class);
                // "privacy_policy" is not "userArgument", so the target screen shows the privacy
                // policy text, and the title extra replaces its default title.
                intent.putExtra("showType","privacy_policy");
                intent.putExtra("title","隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_settings_userArgument:
                //用户协议
                intent.setClass(this, UserArgumentAcivity.class);
                intent.putExtra("showType","userArgument");
                intent.putExtra("title","用户服务协议");
                startActivity(intent);
                break;
        }
    }

}
