/*
 * Runs a login screen that switches between a phone-plus-code form and an email-plus-password
 * form, with loginType recording which one is showing. Every click arrives in onViewClicked, which
 * checks the input and then calls getCode or one of the two login methods; each of these sends a
 * request through RequestUtils and, on a UserInfo response, stores the user in DeviceDataShare and
 * closes the screen. A successful code request starts a 60-second CountDownTimer whose ticks are
 * posted as messages to MyWeakHandler, which rewrites the resend label. onDestroy cancels the
 * timer so that no ticks arrive after the screen is gone.
 */
package com.welvorix.chicclient.mains;

import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.bean.UserInfo;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.CheckUtils;
import com.pelrerel.commonlibs.utils.LogUtils;
import com.pelrerel.commonlibs.utils.ToastUtil;
import com.pelrerel.commonlibs.utils.WeakHandler;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {
	private static final String TAG = "LoginActivity";
	@BindView(R.id.etb_appTitleBar)
	EaseTitleBar etbAppTitleBar;
	@BindView(R.id.iv_login_topImage)
	ImageView ivLoginTopImage;
	@BindView(R.id.et_login_phone)
	EditText    etLoginPhone;
	@BindView(R.id.ll_login_phone)
	LinearLayout    llLoginPhone;
	@BindView(R.id.et_login_phone_code)
	EditText etPhoneCode;
	@BindView(R.id.tv_login_phone_getCode)
	TextView    tvPhoneGetCode;
	@BindView(R.id.btn_login_loginReg)
	Button  btnLoginLoginReg;
	@BindView(R.id.tv_login_emailLogin)
	TextView    tvLoginEmailLogin;
	@BindView(R.id.cl_login_phone_code)
	ConstraintLayout    clLoginPhoneCode;
	@BindView(R.id.et_login_email)
	EditText    etLoginEmail;
	@BindView(R.id.et_login_email_password)
	EditText    etLoginEmailPassword;

	/**
	 * Holds either "phoneCode" or "emailLogin"; onViewClicked flips it and picks the login path
	 * from it, and any value other than "emailLogin" leads to code login.
	 */
	private String      loginType = "phoneCode";
	/**
	 * Message codes the countdown posts to MyWeakHandler: 1 for a tick that carries the remaining
	 * milliseconds, 2 for the finish.
	 */
	private static final int TIMER_ING_TYPE =1;
	private static final int TIMER_END_TYPE =2;
	/**
	 * Created in initView, so the timer callbacks check it for null before posting.
	 */
	private MyWeakHandler    myWeakHandler;
	private CountDownTimer countDownTimer;
	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		// Sets up phone-code mode to match loginType's initial value: the code row is shown, both
		// email fields are hidden, and the toggle label offers email login.
		etbAppTitleBar.leftBack(this);
		etbAppTitleBar.setTitle(getString(R.string.login_title));
		myWeakHandler = new MyWeakHandler(this);
		tvLoginEmailLogin.setText(getText(R.string.login_email_login));
		clLoginPhoneCode.setVisibility(View.VISIBLE);
		etLoginEmail.setVisibility(View.GONE);
		etLoginEmailPassword.setVisibility(View.GONE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	/**
	 * One handler serves four views; the top image has no case, so its clicks reach default and do
	 * nothing.
	 */
	@OnClick({R.id.btn_login_loginReg,R.id.tv_login_emailLogin, R.id.tv_login_phone_getCode,R.id.iv_login_topImage})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_login_emailLogin:
				// Each click swaps both the mode and the visible fields, and the toggle label
				// always names the other mode.
				if (TextUtils.equals("phoneCode",loginType)){
					loginType = "emailLogin";
					tvLoginEmailLogin.setText(getText(R.string.login_phone_loginType));
					clLoginPhoneCode.setVisibility(View.GONE);
					etLoginEmail.setVisibility(View.VISIBLE);
					etLoginEmailPassword.setVisibility(View.VISIBLE);
				}else {
					loginType = "phoneCode";
					tvLoginEmailLogin.setText(getText(R.string.login_email_login));
					clLoginPhoneCode.setVisibility(View.VISIBLE);
					etLoginEmail.setVisibility(View.GONE);
					etLoginEmailPassword.setVisibility(View.GONE);
				}
				break;
			case R.id.tv_login_phone_getCode:
				// A code is requested only for a non-empty number that passes
				// CheckUtils.isMobileNO; each failed check shows a toast and returns before any
				// request is sent.
				String loginPhone = etLoginPhone.getText().toString();
				if (TextUtils.isEmpty(loginPhone)){
					ToastUtil.showToastPass("请先输入手机号");
					return;
				}
				if (!CheckUtils.isMobileNO(loginPhone)){
					ToastUtil.showToastPass("请输入正确的手机号");
					return;
				}
				getCode(loginPhone);
				break;
			case R.id.btn_login_loginReg:
				if (TextUtils.equals("emailLogin",loginType)){
					loginByPassWord();
				}else {
					loginByCode();
				}
				break;
			default:
				break;
		}
	}


	/**
	 * Counts down from time milliseconds in 1000 ms steps and sends each tick and the finish to
	 * the handler as a Message instead of changing views here; with time = 60000, the label counts
	 * down from about 59 to the end text.
	 */
	private void initTimer(long time) {
		if (null != countDownTimer) {
			countDownTimer.cancel();
		}
		countDownTimer= new CountDownTimer(time, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				LogUtils.D(TAG, "onResume CountDownTimer onTick=" + millisUntilFinished + ",currentThread=" + Thread.currentThread());
				if (myWeakHandler != null) {
					Message message = myWeakHandler.obtainMessage();
					message.what = TIMER_ING_TYPE;
					// The long is boxed as a Long in obj, and handleMessage casts it back.
					message.obj = millisUntilFinished;
					myWeakHandler.sendMessage(message);
				}
			}
			@Override
			public void onFinish() {
				LogUtils.D(TAG, "onResume CountDownTimer onFinish currentThread=" + Thread.currentThread());
				if (myWeakHandler != null) {
					Message message = myWeakHandler.obtainMessage();
					message.what = TIMER_END_TYPE;
					myWeakHandler.sendMessage(message);
				}
			}
		};
		countDownTimer.start();
	}

	private void getCode(String phone){
		// Sends the phone number and the current Unix time in whole seconds as a string, e.g.
		// 1234567 ms becomes "1234".
		RequestUtils.getVerificationCode(phone, "" + System.currentTimeMillis() / 1000, false, new OkHttpRequestListener() {
			@Override
			public void onResponse(Call call, BaseRespBean response, String result) {
				LogUtils.D(TAG, "result==" + result);
				// The countdown starts only when the response reports success, but the server's
				// message is shown either way; a null response shows nothing.
				if (response!=null) {
					if (response.isRequestSuccess()) {
						initTimer(60000);
					}
					ToastUtil.showToastPass(response.getMsg());
				}
			}

			@Override
			public void onFail(Call call, Exception e) {
				LogUtils.D(TAG, "onFail==" + e);
				ToastUtil.showToastPass("网络连接失败，请稍后重试");
			}
		});
	}

	/**
	 * Checks only that the phone and code fields are non-empty, with no format check on the
	 * number, unlike getCode.
	 */
	private void loginByCode(){
		if (TextUtils.isEmpty(etLoginPhone.getText().toString())){
			ToastUtil.showToastPass("请填写手机号");
			return;
		}
		if (TextUtils.isEmpty(etPhoneCode.getText())){
			ToastUtil.showToastPass("请填写验证码");
			return;
		}
		RequestUtils.loginByPhoneCode(etLoginPhone.getText().toString(),etPhoneCode.getText().toString(),new OkHttpRequestListener(){

			@Override
			public void onResponse(Call call, BaseRespBean response, String result) {
				// Only a UserInfo response with a record logs the user in: the nested getRst() record gets the
				// typed phone number as its mobile and is stored as the current user, its member
				// id becomes the user id, and the screen finishes. Any other response leaves the
				// screen open.
				if(response instanceof UserInfo){
					UserInfo userInfo = (UserInfo) response;
					if (userInfo != null && userInfo.getRst() != null){
						UserInfo loggedInUser = userInfo.getRst();
						loggedInUser.setMobile(etLoginPhone.getText().toString());
						DeviceDataShare.getInstance().setUserInfo(loggedInUser);
						DeviceDataShare.getInstance().setUserId(userInfo.getRst().getMemberid());
						finish();
					}
				}
			}

			@Override
			public void onFail(Call call, Exception e) {
				ToastUtil.showToastPass("网络连接失败，请稍后重试");
			}
		});
	}

	/**
	 * Requires a non-empty email in a format CheckUtils accepts and a non-empty password; each
	 * failed check shows a toast and returns.
	 */
	private void loginByPassWord(){
		if (TextUtils.isEmpty(etLoginEmail.getText().toString())){
			ToastUtil.showToastPass("请填写邮箱");
			return;
		}
		if (!CheckUtils.isEmailFormat(etLoginEmail.getText().toString())){
			ToastUtil.showToastPass("请填写正确格式的邮箱");
			return;
		}
		if (TextUtils.isEmpty(etLoginEmailPassword.getText().toString())){
			ToastUtil.showToastPass("请填写密码");
			return;
		}
		RequestUtils.loginByPassWord(etLoginEmail.getText().toString(),etLoginEmailPassword.getText().toString(),new OkHttpRequestListener(){

			@Override
			public void onResponse(Call call, BaseRespBean response, String result) {
				if(response instanceof UserInfo){
					UserInfo userInfo = (UserInfo) response;
					if (userInfo != null && userInfo.getRst() != null){
						// In this path the stored user id comes from the outer response's getUid()
						// and not from the nested record.
						DeviceDataShare.getInstance().setUserInfo(userInfo.getRst());
						DeviceDataShare.getInstance().setUserId(userInfo.getUid());
						finish();
					}
				}
			}

			@Override
			public void onFail(Call call, Exception e) {
				ToastUtil.showToastPass("网络连接失败，请稍后重试");
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending ticks so the handler receives no messages after the screen has been
		// destroyed.
		if (null != countDownTimer) {
			countDownTimer.cancel();
		}
	}

	/**
	 * WeakHandler holds the activity and passes it to handleMessage; a null activity means it is
	 * gone, so the message is dropped.
	 */
	private class MyWeakHandler extends WeakHandler<LoginActivity> {

		private MyWeakHandler(LoginActivity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg, LoginActivity activity) {
			if (activity == null) {
				return;
			}
			switch (msg.what) {
				case TIMER_ING_TYPE:
					long millisUntilFinished = (long) msg.obj;
					// Whole seconds are shown, e.g. 59999 ms gives 59. The label stays grey and
					// unclickable while counting, so a new code cannot be requested until
					// TIMER_END_TYPE makes it clickable again.
					tvPhoneGetCode.setText("重新发送(" + String.valueOf((int)(millisUntilFinished / 1000)) + ")");
					tvPhoneGetCode.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_round_5_gray));
					tvPhoneGetCode.setClickable(false);
					break;
				case TIMER_END_TYPE:
					// Makes the label clickable again and switches it to the green background with
					// white text.
					tvPhoneGetCode.setClickable(true);
					tvPhoneGetCode.setText("重新获取");
					tvPhoneGetCode.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_round_5_green));
					tvPhoneGetCode.setTextColor(ContextCompat.getColor(activity, R.color.white));
					break;
			}
		}
	}
}
