/*
 * Screen shown while the device is offline: opening it raises NetWorkUtil.isOpenNoNetWork and
 * cancels every pending call on the shared client, and it closes only once connectivity is back.
 * Connectivity is rechecked on every resume and on a tap on the page; while still offline, a tap
 * opens the system connection settings instead. Any finish() call is ignored while offline; once
 * online, it returns result code 100 with hasNetWork=true and clears the flag.
 */
package com.welvorix.chicclient.common.network;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.base.MyApplication;
import com.pelrerel.commonlibs.utils.NetWorkUtil;
import com.pelrerel.commonlibs.utils.PermissionCheckUtils;

public class NoNetWorkActivity extends BaseActivity {

    @BindView(R.id.iv_no_network)
    ImageView ivNoNetwork;
    @BindView(R.id.btn_login_reload)
    Button btnLoginReload;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;

    @Override
    protected int getLayoutId() {
        // These side effects run whenever the base class asks for the layout id, before the view
        // is shown.
        NetWorkUtil.isOpenNoNetWork = true;
        MyRequest.getInstance().cancel();
        return R.layout.no_network;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Rechecking here closes the screen automatically after the user returns from the settings
        // opened by a tap.
        super.onResume();
        NetWorkUtil netWorkUtil = new NetWorkUtil(this);
        if(netWorkUtil.isNetWorkAvailable()) {
            finish();
        }
    }

    @OnClick(R.id.rl_no_network)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_no_network:
                NetWorkUtil netWorkUtil = new NetWorkUtil(this);
                if (netWorkUtil.isNetWorkAvailable()) {
                    finish();
                } else {
                    PermissionCheckUtils.startSystemConnectionActivity(this);
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Checks with the application context, so the result does not depend on this activity's
        // state.
        NetWorkUtil netWorkUtil = new NetWorkUtil(MyApplication.getInstance().getApplicationContext());
        if(netWorkUtil.isNetWorkAvailable()) {
            setResult(100, new Intent().putExtra("hasNetWork", true));
            super.finish();
            // The flag is cleared only after a real finish, so it stays set for as long as the
            // screen remains open.
            NetWorkUtil.isOpenNoNetWork = false;
        }
    }
}
