/*
 * Robolectric tests for what requests do when there is no network and when the server rejects a
 * token. Without a network, failed requests open NoNetWorkActivity once; its tap opens the
 * wireless settings, or closes the page once the network is back. An expired token clears the
 * stored user and starts the login screen. setUp resets two static fields that the app code
 * changes, so one test's leftovers do not steer the next.
 */
package com.welvorix.chicclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.EditText;

import com.google.gson.Gson;
import com.pelrerel.commonlibs.bean.UserInfo;
import com.pelrerel.commonlibs.utils.NetWorkUtil;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.welvorix.chicclient.common.network.NoNetWorkActivity;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.host.HostRunner;
import com.welvorix.chicclient.mains.LoginActivity;
import com.welvorix.chicclient.mine.activitys.FeedBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(HostRunner.class)
public class NetworkTest {
    @Before
    public void setUp() {
        AppHost.javaMemoryFresco();
        // This flag is expected to be false again once the no-network page closes. It is reset so
        // that a page left open by another test does not suppress this one.
        NetWorkUtil.isOpenNoNetWork = false;
        // Static counter in RequestUtils, set back to 0 before each test.
        RequestUtils.fail_Login = 0;
    }

    /** Requests without a network open the no-network page once; its tap opens the settings, or closes it once back. */
    @Test
    public void noNetworkPage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is kept so it can be put back later. Setting null makes the
        // device report no active network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AppHost.launch(); // the start ad and the version check both find no network
        Intent page = AppHost.nextIntent(1000);
        assertEquals(NoNetWorkActivity.class.getName(), page.getComponent().getClassName());
        // Two requests failed but nothing else opens within another 2000 ms, so the page opens
        // only once.
        assertNull(AppHost.nextIntent(2000));

        // nextIntent only takes the intent off the list, so the page is started here.
        Activity noNet = AppHost.start(page);
        assertFalse(noNet.isFinishing());
        AppHost.click(noNet.findViewById(R.id.rl_no_network));
        // While offline, a tap asks for the wireless settings and the page stays open.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, AppHost.nextIntent(1000).getAction());
        assertFalse(noNet.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        AppHost.click(noNet.findViewById(R.id.rl_no_network));
        // With the network back, the same tap closes the page and clears the open flag.
        assertTrue(noNet.isFinishing());
        assertFalse(NetWorkUtil.isOpenNoNetWork);
    }

    /** A request whose token the server no longer knows clears the stored user and opens the login. */
    @Test
    public void tokenExpiryLeadsToLogin() throws Exception {
        AppHost.logIn();
        // Replaces the stored user with a token value that the stub server does not accept.
        DeviceDataShare.getInstance().setUserInfo(new Gson().fromJson("{\"memberid\":\"1001\",\"access_token\":\"expired\"}", UserInfo.class));
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("展馆指示牌太少");
        AppHost.click(feedback.findViewById(R.id.btn_feedback_submit));
        // Submitting feedback sends a request. Its rejected answer must start LoginActivity within
        // 10000 ms.
        assertEquals(LoginActivity.class.getName(), AppHost.nextIntent(10000).getComponent().getClassName());
        assertFalse(AppHost.loggedIn());
        assertNull(DeviceDataShare.getInstance().getUserInfo());
        assertEquals("", DeviceDataShare.getInstance().getUserId());
        // Only the stored user is cleared; the feedback screen that made the request stays open.
        assertFalse(feedback.isFinishing());
    }
}
