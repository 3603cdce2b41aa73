/*
 * Checks the login screen opened from the mine tab through MineTest's helpers, with state reset
 * before each test. It covers the phone number checks before a code is requested, the code request
 * and the resend countdown, login with phone and code, and the switch to email with its own checks
 * and password login. Success is judged by the screen finishing and the stored user, and the
 * server's smsCode shows which numbers reached it.
 */
package com.welvorix.chicclient.mine;

import static com.welvorix.chicclient.mine.MineTest.text;
import static com.welvorix.chicclient.mine.MineTest.toast;
import static com.welvorix.chicclient.mine.MineTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.welvorix.chicclient.AppHost;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.host.HostRunner;
import com.welvorix.chicclient.mains.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** The login screen as the mine tab opens it. */
@RunWith(HostRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        MineTest.reset();
        // openFromMine returns the screen opened by tapping the mine tab's login entry, cast here
        // for the tests.
        login = (LoginActivity) MineTest.openFromMine(R.id.tv_mine_login);
    }

    private void tap(int id) {
        AppHost.click(login.findViewById(id));
    }

    /** Asks for a code for phone and waits for the server's answer. */
    private void getCode(String phone) throws InterruptedException {
        type(login, R.id.et_login_phone, phone);
        tap(R.id.tv_login_phone_getCode);
        // The request is done only when the sent toast appears, up to 10000 ms.
        assertTrue(AppHost.idleUntil(() -> "验证码已发送".equals(toast()), 10000));
    }

    @Test
    public void getCodeChecksThePhoneAsksTheServerAndCountsDown() throws Exception {
        tap(R.id.tv_login_phone_getCode);
        assertEquals("请先输入手机号", toast());
        // A 10-digit number and an 11-digit number starting with 12 are both rejected on the
        // screen.
        for (String wrong : new String[]{"1380013800", "12800138000"}) {
            type(login, R.id.et_login_phone, wrong);
            tap(R.id.tv_login_phone_getCode);
            assertEquals("请输入正确的手机号", toast());
        }
        // No code was stored for the rejected number, so the local check kept the request from the
        // server.
        assertNull(HostRunner.server.smsCode("12800138000"));

        getCode("13911112222");
        assertNotNull(HostRunner.server.smsCode("13911112222"));
        // The resend text must start with its 5 prefix within 3000 ms, and the button must stop
        // taking clicks.
        assertTrue(AppHost.idleUntil(() -> text(login, R.id.tv_login_phone_getCode).startsWith("重新发送(5"), 3000));
        assertFalse(login.findViewById(R.id.tv_login_phone_getCode).isClickable());
        // 61 seconds of looper time ends the countdown, so the button reads its retry text and is
        // clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(login, R.id.tv_login_phone_getCode));
        assertTrue(login.findViewById(R.id.tv_login_phone_getCode).isClickable());
    }

    @Test
    public void phoneAndCodeLogInStoreTheUserAndClose() throws Exception {
        tap(R.id.btn_login_loginReg);
        assertEquals("请填写手机号", toast());
        getCode(AppHost.USER_PHONE);
        tap(R.id.btn_login_loginReg);
        assertEquals("请填写验证码", toast());

        String code = HostRunner.server.smsCode(AppHost.USER_PHONE);
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(login, R.id.et_login_phone_code, code.equals("000000") ? "111111" : "000000");
        tap(R.id.btn_login_loginReg);
        // The screen must not finish within 2000 ms, and no user is stored.
        assertFalse(AppHost.idleUntil(login::isFinishing, 2000)); //wrong code: the screen stays
        assertFalse(AppHost.loggedIn());

        type(login, R.id.et_login_phone_code, code);
        tap(R.id.btn_login_loginReg);
        assertTrue(AppHost.idleUntil(login::isFinishing, 10000));
        assertTrue(AppHost.loggedIn());
        // The stored user id and mobile come from the server's answer for this account.
        assertEquals("1001", DeviceDataShare.getInstance().getUserId());
        assertEquals(AppHost.USER_PHONE, DeviceDataShare.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void toggleToEmailChecksAndLogsInWithPassword() throws Exception {
        tap(R.id.tv_login_emailLogin);
        assertEquals("手机号登录", text(login, R.id.tv_login_emailLogin));
        assertEquals(View.GONE, login.findViewById(R.id.cl_login_phone_code).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_login_email_password).getVisibility());
        tap(R.id.tv_login_emailLogin); //back to phone and code, then email again
        assertEquals(View.VISIBLE, login.findViewById(R.id.cl_login_phone_code).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.et_login_email).getVisibility());
        tap(R.id.tv_login_emailLogin);

        // Each row gives an email, a password and the toast expected for them, checked in order
        // from an empty email to a missing password.
        String[][] bad = {{"", "", "请填写邮箱"}, {"visitor@example", "", "请填写正确格式的邮箱"}, {AppHost.USER_EMAIL, "", "请填写密码"}};
        for (String[] b : bad) {
            type(login, R.id.et_login_email, b[0]);
            type(login, R.id.et_login_email_password, b[1]);
            tap(R.id.btn_login_loginReg);
            assertEquals(b[2], toast());
        }
        // The email field still holds the valid address from the last row, so only the password is
        // wrong.
        type(login, R.id.et_login_email_password, "wrong-password");
        tap(R.id.btn_login_loginReg);
        assertFalse(AppHost.idleUntil(login::isFinishing, 2000)); //wrong password: the screen stays
        assertFalse(AppHost.loggedIn());

        type(login, R.id.et_login_email_password, AppHost.USER_PASSWORD);
        tap(R.id.btn_login_loginReg);
        assertTrue(AppHost.idleUntil(login::isFinishing, 10000));
        assertTrue(AppHost.loggedIn());
        assertEquals("1001", DeviceDataShare.getInstance().getUserId());
        assertEquals(AppHost.USER_EMAIL, DeviceDataShare.getInstance().getUserInfo().getEmail());
    }
}
