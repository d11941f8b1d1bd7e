/*
 * Lets a user whose account already exists activate it by entering a password, and can request a
 * verification code for the phone number. The phone number and user name come from the starting
 * Intent. The user name is shown masked and is used for the login. Tapping the code button starts
 * a 60-second countdown and sends a find-password request. The countdown's ticks lock that button
 * and its finish unlocks it, which keeps taps from sending repeated requests.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.MLogUtils;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.viewpatter.ActivityAccountActivationPresenter;
import talvifen.toyota.util.ProgressDialogHelper;
import talvifen.toyota.util.StringHelper;
import talvifen.toyota.util.SystemHelper;
import talvifen.toyota.util.ToastHelper;

import com.umeng.analytics.MobclickAgent;

/**
 * 账户曾激活Activity
 *
 */
public class AccountActivationActivity extends Activity implements View.OnClickListener, CallBackListener {
	private ActivityAccountActivationPresenter mViews;
	private TimeCount time;

	private String phoneNumber;
	private String userName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViews = new ActivityAccountActivationPresenter(this, null);
		setContentView(mViews.getView());
		mViews.setViewOnListener(this);
		// Counts 60000 ms in 1000 ms steps: onTick shows the whole seconds left, and onFinish
		// re-enables the code button.
		time = new TimeCount(60000, 1000);
		
		Intent intent = getIntent();
		 phoneNumber = intent.getStringExtra("phoneNumber");
		 userName = intent.getStringExtra("userName");
		
		// The masked name is formatted into the message only for a non-empty user name; otherwise
		// the field is left unchanged.
		if (StringHelper.notEmptyString(userName)) {
			String hidden = StringHelper.hiddenPartly(userName);
			String str= getResources().getString(R.string.find_accounts_user_name);
			String phoneEdtShowStr = String.format(str, hidden);
			mViews.getRegistrationInputPhoneEdt().setText(phoneEdtShowStr);
		}
	}
	
	@Override
	public void onClick(View view) {
		if (view == mViews.getActionBarBackImage()) {
			finish();
		}
		// 立即激活
		else if (view == mViews.getCommitLinear()) {
			String password = mViews.getRegistrationInputSmsCodeEdt().getText().toString().trim();
			// A password that fails StringHelper.isPassWord only shows a toast. A valid one logs
			// in with the user name from the Intent and the fixed type argument "2".
			if (!StringHelper.isPassWord(password)) {
				ToastHelper.showLongToast(getApplicationContext(), R.string.toast_password_not_standard);
			} else {
				SystemHelper.login(this, userName, password, "2");
				MLogUtils.printEMsg("激活------>" + userName);
			}
		}
		// 获取验证码
		else if (view == mViews.getRegistrationGetCodeBtn() && mViews.isGetCode()) {
				// Only reached while isGetCode is true. The first tick sets it false, so taps
				// during the countdown do nothing until onFinish.
				time.start();
			HttpImpl.getFindPassword(this, phoneNumber, "", "",
					IConfig.findPasswordType1);
		}
	}
	

	@Override
	public void onSuccess(ResultInfo result) {
		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_FIND_PASSWORD:
			ToastHelper.showLongToast(getApplicationContext(),R.string.toast_txt6);
			break;
		}
		
	}

	@Override
	public void onFailed(ResultInfo result) {
		// Every failed request dismisses a progress dialog and shows the same toast, while the
		// countdown keeps running.
		ProgressDialogHelper.dismiss();
		ToastHelper.showLongToast(getApplicationContext(),R.string.toast_txt5);
	}
	
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mViews.setIsGetCode(true);
			mViews.getRegistrationGetCodeBtn().setText(R.string.registration_get_code_again);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			mViews.setIsGetCode(false);
			// Integer division drops the fraction, e.g. 41500 ms left shows 41.
			mViews.getRegistrationGetCodeBtn().setText(millisUntilFinished / 1000 + "秒");
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer updates the views of the closed screen.
		time.cancel();
	}
}
