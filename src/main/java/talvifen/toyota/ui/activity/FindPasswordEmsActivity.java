/*
 * Lets a user recover a password with an SMS code. onCreate sets the source from an optional
 * "phoneNumber" extra. The get-code button makes a six-character code on the device, starts a
 * 60-second TimeCount and sends the code to the phone through HttpImpl. The commit button compares
 * the typed code with the stored one before it asks for the account data. A success reply goes
 * into the FindPasswordBeen singleton and the user moves on to FindSetPasswordActivity. mSource,
 * mPhoneNumber and mCodeStr are shared between clicks, so a code must be fetched before commit can
 * pass.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import talvifen.core.entity.been.FindPasswordBeen;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.ByteCodeUtil;
import talvifen.core.util.MLogUtils;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.viewpatter.ActivityFindPasswordActivityPresenter;
import talvifen.toyota.util.ProgressDialogHelper;
import talvifen.toyota.util.ReadSMSUtils;
import talvifen.toyota.util.StringHelper;
import talvifen.toyota.util.TelephoneHelper;
import talvifen.toyota.util.ToastHelper;

import com.umeng.analytics.MobclickAgent;

/**
 * 
 * @类名: FindPasswordEmsActivity
 * @功能描述: 忘记密码，通过短信验证码找回
 *
 */
public class FindPasswordEmsActivity extends Activity  implements View.OnClickListener, CallBackListener{

	/**	 页面控件抽离 */
	private ActivityFindPasswordActivityPresenter mViews;
	/**	验证码 */
	private String mCodeStr = "";
	/**	 倒计时器 */
	private TimeCount mTime;
	/**	 手机号码 */
	private String mPhoneNumber = "";
	/**	 页面来源：带手机号进入为激活/重选，否则为登录页 */
	private Source mSource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViews = new ActivityFindPasswordActivityPresenter(this , null);
		this.setContentView(mViews.getView());
		mViews.setViewOnListener(this);
		// 60000 ms in total with a 1000 ms interval gives about one tick per second for a minute,
		// and each tick refreshes the button label.
		mTime = new TimeCount(60000, 1000);
		mPhoneNumber = getIntent().getStringExtra("phoneNumber");
		// When a number is passed in, the field shows a partly hidden form and is locked, while
		// mPhoneNumber keeps the full number for the requests.
		if(StringHelper.notEmptyString(mPhoneNumber)) {
			mSource = Source.ACTIVATION_RESELECT_ACTIVITY;
			String phoneEdtShowInitStr = StringHelper.hiddenPartly(mPhoneNumber);
			mViews.getRegistrationInputPhoneEdt().setText(phoneEdtShowInitStr);
			mViews.getRegistrationInputPhoneEdt().setEnabled(false);
		} else {
			mSource = Source.LOGIN_ACTIVITY;
		}
	}

	@Override
	public void onClick(View v) {
		// 返回
		if (v == mViews.getActionBarBackImage()) {
			finish();

		}
		// 提交
		else if (v == mViews.getCommitLinear()) {
			// 判断是否是手机号码源：登录页
			if (mSource == Source.LOGIN_ACTIVITY) {
				// Only the login source reads the field here, because for the other source the
				// field holds the masked text.
				String phone = mViews.getRegistrationInputPhoneEdt().getText().toString().trim();
				if (!StringHelper.isMobile(phone)) {
					ToastHelper.showShortToast(getApplicationContext(), R.string.toast_phone_number_not_standard);
					return;
				}
			}
			// 校验输入的验证码
			if (!"".equals(mCodeStr)
					&& mCodeStr.equals(mViews.getRegistrationInputSmsCodeEdt().getText().toString().trim())) {
				// 完成找回密码
				HttpImpl.getFindPassword(this, mPhoneNumber, "","", IConfig.findPasswordType1);
			} else {
				ToastHelper.showShortToast(getApplicationContext(), R.string.toast_txt4);
				return;
			}
		}
		// 获取验证码
		else if (v == mViews.getRegistrationGetCodeBtn()) {
			if (mSource == Source.LOGIN_ACTIVITY) {
				// For the login source the typed number becomes the target; for the other source
				// the extra from onCreate is kept.
				mPhoneNumber = mViews.getRegistrationInputPhoneEdt().getText().toString().trim();
			}
			if (mSource == Source.LOGIN_ACTIVITY && (mPhoneNumber == null || !StringHelper.isMobile(mPhoneNumber))) {
				ToastHelper.showShortToast(getApplicationContext(), R.string.toast_phone_number_not_standard);
				return;
			}
			// isGetCode is false while the countdown runs, because onTick clears it and onFinish
			// sets it back, so taps during that minute send nothing.
			if (mViews.isGetCode()) {
				// The code is kept in mCodeStr, and later commits compare against it.
				mCodeStr = ByteCodeUtil.getVerifyCodes(6);

				// 启动倒计时
				mTime.start();
				HttpImpl.getRegisteredCode(this, mPhoneNumber, mCodeStr);
				MLogUtils.printEMsg("找回密码------>验证码已发送");
			}
		}
		// 拨打客服电话
		else if(v == mViews.getContactPhoneTxt()) {
			TelephoneHelper.Area.FIND_PASSWORD.call(FindPasswordEmsActivity.this, null);
		}
	}

	/**
	 * Works on the activity's fields, so it is cancelled in onDestroy.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			mViews.setIsGetCode(true);
			mViews.getRegistrationGetCodeBtn().setText(R.string.registration_get_code_again);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			mViews.setIsGetCode(false);
			// 判断SMSCode是否为空
			if (ReadSMSUtils.doReadSMS(FindPasswordEmsActivity.this) != null) {
				mViews.getRegistrationInputSmsCodeEdt().setText(ReadSMSUtils.doReadSMS(FindPasswordEmsActivity.this));
			}
			// For example, 45000 ms left gives 45000 / 1000 = 45, which shows as "45秒".
			mViews.getRegistrationGetCodeBtn().setText(millisUntilFinished / 1000 + "秒");
		}
	}

	@Override
	public void onSuccess(ResultInfo info) {
		switch (info.cmd) {
		case HttpNetId.HTTP_CENTER_FIND_PASSWORD: // 找回密码
			// Any code other than "success" leaves the page as it is, with no message.
			if (info.code.equals("success")) {
				// The payload is copied into the shared singleton, where the next screen can read
				// it.
				FindPasswordBeen.getInstance().setData(((FindPasswordBeen) info.object).getData());
				Intent intent = new Intent(FindPasswordEmsActivity.this, FindSetPasswordActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailed(ResultInfo info) {
		// Closes any loading dialog and shows the server message in a long toast.
		ProgressDialogHelper.dismiss();
		ToastHelper.showLongToast(getApplicationContext(), info.message);
	}

	/**
	 * 页面来源
	 */
	private enum Source {
		ACTIVATION_RESELECT_ACTIVITY,//激活="注册"和重选="忘记密码"
		LOGIN_ACTIVITY;//登录跳转而来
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
		// 离开页面时停止倒计时，不再读短信、更新已关闭页面的控件
		mTime.cancel();
	}
}
