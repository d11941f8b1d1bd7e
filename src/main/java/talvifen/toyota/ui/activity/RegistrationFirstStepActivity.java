/*
 * Handles the first registration step: the user enters a mobile number, requests an SMS code, and
 * commits. The code is generated locally, sent together with the number through HttpImpl, and kept
 * in mCodeStr so the commit can compare it with the typed code before any server check. A matching
 * commit asks whether the user exists, and the reply, success or failure code, picks the next
 * screen and finishes this one. TimeCount blocks new requests for sixty seconds, fills the code
 * field from the SMS reader while it runs, and is cancelled on destroy.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import talvifen.core.entity.been.UserExistBeen;
import talvifen.core.entity.been.UserExistData;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.ByteCodeUtil;
import talvifen.core.util.MLogUtils;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.viewpatter.ActivityRegistrationFirstStepPresenter;
import talvifen.toyota.util.ListHelper;
import talvifen.toyota.util.ProgressDialogHelper;
import talvifen.toyota.util.ReadSMSUtils;
import talvifen.toyota.util.StringHelper;
import talvifen.toyota.util.ToastHelper;

import com.umeng.analytics.MobclickAgent;

/**
 * 注册页面,第一步
 */
public class RegistrationFirstStepActivity extends Activity implements View.OnClickListener, CallBackListener {
	private ActivityRegistrationFirstStepPresenter mViews;
	// 60秒倒计时对象
	private TimeCount mTime;
	// 验证码
	private String mCodeStr = "";
	// 电话号码
	private String mPhoneNumber = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mViews = ActivityRegistrationFirstStepPresenter.init(this, null);
		
		// 60000 ms total with 1000 ms ticks gives about sixty onTick calls before onFinish.
		mTime = new TimeCount(60000, 1000);
		
		// A number passed in by the caller prefills the field; otherwise mPhoneNumber is set only
		// when a code is requested.
		mPhoneNumber = getIntent().getStringExtra("phoneNumber");
		
		if (mPhoneNumber != null) {
			mViews.getRegistrationInputPhoneEdt().setText(mPhoneNumber);
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		if (view == mViews.getActionBarBackImage()) {
			
			finish();
			
		} else if (view == mViews.getRegistrationCommitLv()) {
			
			if (!StringHelper.isMobile(mViews.getRegistrationInputPhoneEdt().getText().toString().trim())) {
				
				ToastHelper.showShortToast(getApplicationContext(), R.string.toast_phone_number_not_standard);
				
			} else {
				
				if (mCodeStr != ""
						&& mCodeStr.equals(mViews.getRegistrationInputSmsCodeEdt().getText().toString().trim())) {
					
					// The existence query uses mPhoneNumber, the number the code was sent to, not
					// a fresh read of the input field.
					HttpImpl.getUserExist(this, mPhoneNumber, IConfig.applicationID, IConfig.systemType);
					
				} else {
					
					ToastHelper.showShortToast(getApplicationContext(), R.string.toast_verification_code_error);
					
				}
			}
		} else if (view == mViews.getRegistrationGetCodeBtn()) {
			
			mPhoneNumber = mViews.getRegistrationInputPhoneEdt().getText().toString().trim();
			
			// 判断电话号码
			if (!StringHelper.isMobile(mPhoneNumber)) {
				
				ToastHelper.showShortToast(getApplicationContext(), R.string.toast_phone_number_not_standard);
				
			} else {
				
				// 倒计时结束后才能再次获取验证码
				if (mViews.isGetCode()) {
					// 生成验证码
					mCodeStr = ByteCodeUtil.getVerifyCodes(6);
					MLogUtils.printEMsg("注册第一步------>");
					HttpImpl.getRegisteredCode(this, mPhoneNumber, mCodeStr);
					
					// 开始倒计时
					mTime.start();
				}
			}
		}
	}
	
	class TimeCount extends CountDownTimer {
		@SuppressWarnings("deprecation")
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		
		@Override
		public void onFinish() {// 计时完毕时触发
			
			mViews.setIsGetCode(true);
			
			mViews.getRegistrationGetCodeBtn().setText(R.string.registration_get_code_again);
		}
		
		@SuppressWarnings("deprecation")
		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			
			// Each tick keeps requests blocked and shows the whole seconds left: 59999 ms
			// remaining shows 59秒.
			mViews.setIsGetCode(false);
			
			// Reads the SMS helper on every tick and copies any non-null result into the code
			// field.
			if ( ReadSMSUtils.doReadSMS(RegistrationFirstStepActivity.this) != null) {
				mViews.getRegistrationInputSmsCodeEdt().setText( ReadSMSUtils.doReadSMS(RegistrationFirstStepActivity.this));
				
			}
			
			mViews.getRegistrationGetCodeBtn().setText(millisUntilFinished / 1000 + "秒");
		}
	}
	
	/**
	 * 当接口返回成功<br>
	 * 1.发送验证码接口 2.获取用户是否存在接口
	 */
	@Override
	public void onSuccess(ResultInfo result) {
		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_USER_REGISTERED_CODE:// 发送验证码接口
			
			ProgressDialogHelper.dismiss();
			
			ToastHelper.showLongToast(this.getApplicationContext(), R.string.toast_sms_send_success);
			
			break;
		
		case HttpNetId.HTTP_CENTER_USER_EXIST:// 获取用户是否存在接口
			UserExistBeen been = (UserExistBeen) result.object;
			
			int state = been.getState();
			
			// The password screen opens when state is 0 or the data list is non-empty; userName
			// comes from the first entry when one exists and is null otherwise. This screen
			// finishes in either case.
			if (state == 0 || (been != null && ListHelper.listNotNull(been.getData()))) {
				
				String userName = ListHelper.listNotNull(been.getData()) ? ((UserExistData) been.getData().get(0)).getUserName() : null;
				
				Intent intent = new Intent(this, FindSetPasswordActivity.class);
				
				intent.putExtra("phoneNumber", mPhoneNumber);
				
				intent.putExtra("userName", userName);
				
				startActivity(intent);
			}
			
			finish();
			
			break;
		default:
			break;
		}
		
		// The presenter receives every result object after the dispatch, even when finish has
		// already been called.
		mViews.swapData(result.object);
	}
	
	/**
	 * 当接口返回失败<br>
	 * 1.发送验证码接口 2.获取用户是否存在接口
	 */
	@Override
	public void onFailed(ResultInfo result) {
		
		mViews.swapData(result.object);
		
		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_USER_REGISTERED_CODE:// 发送验证码接口
			
			ProgressDialogHelper.dismiss();
			
			ToastHelper.showLongToast(this.getApplicationContext(), result.message);
			
			break;
		
		case HttpNetId.HTTP_CENTER_USER_EXIST:// 获取用户是否存在接口
			// Failure codes choose the next screen: 12 opens the second registration step, 13
			// opens re-selection with the user name when one is returned, and 3 opens activation
			// with the phone number as user name. Any other code just finishes.
			if ("12".equals(result.code)) {// 未注册进入第二步
				Intent intent = new Intent(this, RegistrationSecondStepActivity.class);
				
				intent.putExtra("phoneNumber", mPhoneNumber);
				
				startActivity(intent);
				
			} else if ("13".equals(result.code)) {// 自注册转正式用户
				Intent intent = new Intent(this, ActivationReSelectActivity.class);
				
				intent.putExtra("phoneNumber", mPhoneNumber);
				
				UserExistBeen been = (UserExistBeen) result.object;
				
				if (been != null && ListHelper.listNotNull(been.getData())) {
					
					String userName = ((UserExistData) been.getData().get(0)).getUserName();
					intent.putExtra("userName", userName);
					
				}
				
				startActivity(intent);
				
			} else if ("3".equals(result.code)) {// 未激活进入激活帐号页面
				Intent intent = new Intent(this, AccountActivationActivity.class);
				
				intent.putExtra("phoneNumber", mPhoneNumber);
				intent.putExtra("userName", mPhoneNumber);
				
				startActivity(intent);
			} 
			
			finish();
			
			break;
		default:
			
			// Failures from any other request only close the progress dialog and show the server
			// message, leaving the user on this screen.
			ProgressDialogHelper.dismiss();
			
			ToastHelper.showLongToast(this.getApplicationContext(), result.message);
			
			break;
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@SuppressWarnings("deprecation")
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
