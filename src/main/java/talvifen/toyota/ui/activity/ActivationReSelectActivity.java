/*
 * Shows the user name from the starting Intent, masked, inside the find_accounts_phone_has_been
 * message, and offers four actions: go back, contact service, recover the password or register
 * again. The password and registration choices start the next screen and finish this one, so Back
 * does not return here. Only password recovery passes the phone number on.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.viewpatter.ActivityActivationReSelectPresenter;
import talvifen.toyota.util.StringHelper;
import talvifen.toyota.util.TelephoneHelper;

import com.umeng.analytics.MobclickAgent;

public class ActivationReSelectActivity extends Activity implements View.OnClickListener {
	private ActivityActivationReSelectPresenter mViews;

	private String phoneNumber;
	private String userName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViews = ActivityActivationReSelectPresenter.init(this, null);
		
		Intent intent = getIntent();
		 phoneNumber = intent.getStringExtra("phoneNumber");
		 userName = intent.getStringExtra("userName");
		
		// The message is filled in only for a non-empty user name.
		if (StringHelper.notEmptyString(userName)) {
			String hidden = StringHelper.hiddenPartly(userName);
			String str = getResources().getString(R.string.find_accounts_phone_has_been);
			String phoneEdtShowStr = String.format(str, hidden);
			mViews.getTileMsgTxt().setText(phoneEdtShowStr);
		}
	}
	
	
	@Override
	public void onClick(View view) {
		if (view == mViews.getActionBarBackImage()) {
			finish();
		}
		// 联系客服
		else if (view == mViews.getContactServiceLv()) {
			TelephoneHelper.Area.FIND_PASSWORD.call(this,null);
		}
		// 我要找回密码
		else if (view == mViews.getFindAccountsFindPasswordLv()) {
			Intent intent = new Intent(this, FindFirstPasswordActivity.class);
			// The phone number is forwarded under the same phoneNumber key this screen read it
			// from.
			intent.putExtra("phoneNumber", phoneNumber);
			startActivity(intent);
			finish();
		}
		//重新注册
		else if (view == mViews.getReRegistrationLv()) {
			Intent intent = new Intent(this, RegistrationFirstStepActivity.class);
			startActivity(intent);
			finish();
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
}
