/*
 * Shows either the user agreement or the privacy policy, chosen by the showType intent extra,
 * under a title taken from the title extra.
 */
package com.welvorix.chicclient.mine.activitys;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

/**
 * class description: 用户协议 || 隐私协议
 */
public class UserArgumentAcivity extends BaseActivity {

    @BindView(R.id.appTitleBar)
    EaseTitleBar appTitleBar;
    @BindView(R.id.tv_userArgument_content)
    TextView tvContent;

    @Override
    protected void initView() {
        appTitleBar.leftBack(this);

        String showType = getIntent().getStringExtra("showType");
        String customTitle = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the userArgument_title string.
        if (!TextUtils.isEmpty(customTitle)) {
            appTitleBar.setTitle(customTitle);
        }else {
            appTitleBar.setTitle(getString(R.string.userArgument_title));
        }

        // Only the exact value "userArgument" shows the agreement; any other value, including a
        // missing extra, shows the privacy policy.
        if (TextUtils.equals("userArgument", showType)) {
            tvContent.setText(getString(R.string.userArgument_content));
        }else {
            tvContent.setText(getString(R.string.privacy_policy_content));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_argument;
    }

    @Override
    protected void initData() {

    }
}
