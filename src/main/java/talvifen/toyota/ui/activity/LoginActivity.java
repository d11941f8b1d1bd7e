/*
 * Login screen that either checks typed credentials and hands them to SystemHelper.login, or logs
 * in anonymously with the device IMEI, a stored push id and coordinates. A Baidu location client
 * created in onCreate feeds the longitude and latitude fields that the anonymous request reads,
 * and onStop stops it. Results come back through onSuccess and onFailed. A successful anonymous
 * login, or usable cached data after a failed one, stores the user data, marks the push id as
 * logged in, requests the switch settings and replaces this screen with MainActivity.
 */
package talvifen.toyota.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import talvifen.core.entity.been.UserLoginBeen;
import talvifen.core.entity.been.UserLoginData;
import talvifen.core.entity.dao.BestDao;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.UserMode;
import talvifen.toyota.db.model.entity.Mode4Data;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.ui.info.UserDao;
import talvifen.toyota.util.BaiduMapHelper;
import talvifen.toyota.util.Installation;
import talvifen.toyota.util.ProgressDialogHelper;
import talvifen.toyota.util.SystemHelper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout	_mCommitLinear;	// 提交
	private EditText	_mLoginEditName;	// 名字
	private EditText	_mLoginEditPassword;
	private TextView	_mNewUserRelative;
	private RelativeLayout _mFindPasswordRv;
	private LinearLayout	_mStrollLinear;
	/**
	 * Created in onCreate; the new-user click asks it for a fix and onStop stops it.
	 */
	private LocationClient mLocClient;
	/**
	 * Both coordinates stay 0.0 until the first non-null fix arrives, so an early anonymous login
	 * sends "0.0" for each.
	 */
	private double mLongitude;
	private double mLatitude;
    /**
     * Saved accounts read at startup; only the first entry is used to prefill the form.
     */
    private List<UserMode> userList;
    private String nameStr;
    private String passwordStr;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		initView();
		initData();
		// The listener only overwrites the coordinates; a null location is ignored so the last
		// stored values, or 0.0, remain.
		mLocClient = BaiduMapHelper.initLocClient(this, new BDLocationListener() {
					
					@Override
					public void onReceiveLocation(BDLocation bdLocation) {
						if (bdLocation == null) {
							return;
						}

						mLongitude = bdLocation.getLongitude();
						mLatitude = bdLocation.getLatitude();
						
					}
				});
	}

	private void initView() {
		_mCommitLinear = (LinearLayout) findViewById(com.baidu.navisdk.R.id.nav_hud_direction);
		_mLoginEditName = (EditText) findViewById(R.id.login_edit_name);
		_mLoginEditPassword = (EditText) findViewById(R.id.login_edit_password);
		_mNewUserRelative = (TextView) findViewById(R.id.new_user_relative);
		_mFindPasswordRv = (RelativeLayout) findViewById(R.id.find_password_rv);
		_mStrollLinear = (LinearLayout) findViewById(R.id.stroll_linear);
		// All four clickable views share this activity's onClick, which tells them apart by view
		// id.
		_mStrollLinear.setOnClickListener(this);
		_mCommitLinear.setOnClickListener(this);
		_mNewUserRelative.setOnClickListener(this);
		_mFindPasswordRv.setOnClickListener(this);
	}
	
	private void initData() {
		userList = UserDao.selectUserAll();
		// A null or empty list leaves both fields blank.
		if (userList != null && userList.size() != 0) {
			_mLoginEditName.setText(userList.get(0).getName());
			_mLoginEditPassword.setText(userList.get(0).getPassword());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// initView finds the commit view under this id, so this case is the login button.
		case com.baidu.navisdk.R.id.nav_hud_direction:
			loginCheck();
			break;
		case R.id.find_password_rv:
			startActivity(new Intent(LoginActivity.this, FindFirstPasswordActivity.class));
			break;
		case R.id.stroll_linear: // 进入注册第一步
			{
				Intent intent = new Intent(this, RegistrationFirstStepActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.new_user_relative:
			{
				ProgressDialogHelper.ProgressDialog(this, "正在加载数据，请稍后……");
				// The request below is built from whatever coordinates the listener has stored so
				// far.
				mLocClient.requestLocation();
				// The push id is looked up with key 1; the answer arrives in onSuccess or onFailed
				// under the anonymous-login command, where the dialog opened above is closed.
				Impl.AnonymousUserLogin.requestHttp(this, Installation.getImei(getApplicationContext()), IConfig.applicationID, PushIdDao.selectPushId(1)
						, IConfig.systemType, mLongitude + "", mLatitude + "");
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, each with its own toast: empty name, name
	 * under 4 characters, empty password, password under 6. Lengths count after trim, so "  abc "
	 * is 3 and fails, while "abcd" with "123456" is sent with flag "1".
	 */
	private void loginCheck() {
        nameStr = _mLoginEditName.getText().toString().trim();
        passwordStr = _mLoginEditPassword.getText().toString().trim();
        
        if (nameStr.length() == 0) {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_txt9), Toast.LENGTH_LONG).show();
		} else if (nameStr.length() < 4) {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_txt10), Toast.LENGTH_LONG).show();
		} else if (passwordStr.length() == 0) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_txt11), Toast.LENGTH_LONG).show();
        } else if (passwordStr.length() < 6) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_txt12), Toast.LENGTH_LONG).show();
        } else {
        	SystemHelper.login(this, nameStr, passwordStr, "1");
		}
	}

	@Override
	public void onSuccess(ResultInfo result) {
		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_ANONYMOUS_USER_LOGIN:
			{
				// Copies the response data into the shared login singleton instead of keeping the
				// response object.
				UserLoginBeen.getInstance().setData(((UserLoginBeen) result.object).getData());
				PushIdDao.updatePushId(null, "2"); // 更新用户为登入状态
				Mode4Data.getSetupMode(IConfig.applicationID, "1", "1", 1);// 请求开关配置信息
				ProgressDialogHelper.dismiss();
				Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
				startActivity(mainIntent);
				// finish removes the login screen so Back from MainActivity does not return here.
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onFailed(ResultInfo result) {
		// Closes the dialog for every failed command before the switch.
		ProgressDialogHelper.dismiss();
		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_ANONYMOUS_USER_LOGIN: // 匿名登录失败时使用缓存数据
			{
				// Same arguments as the live request but no listener, to read a stored response.
				UserLoginBeen userLoginBeen = (UserLoginBeen) Impl.AnonymousUserLogin.requestCache(null, Installation.getImei(getApplicationContext()), IConfig.applicationID,
						PushIdDao.selectPushId(1), IConfig.systemType, mLongitude + "", mLatitude + "");
				UserLoginData userLoginData = (UserLoginData) BestDao.getDataFromBeen(userLoginBeen);
				// Without cached data nothing more happens: the dialog is already closed and the
				// user stays here with no message.
				if (userLoginData != null) {
					UserLoginBeen.getInstance().setData(userLoginBeen.getData());
					PushIdDao.updatePushId(null, "2"); // 更新用户为登入状态
					Mode4Data.getSetupMode(IConfig.applicationID, "1", "1", 1);// 请求开关配置信息
					ProgressDialogHelper.dismiss();
					Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
					startActivity(mainIntent);
					finish();
				}
			}
			break;
		default:
			// Any other failed command shows the server's message.
			Toast.makeText(getApplicationContext(), result.message, Toast.LENGTH_LONG).show();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics session covers only the time this screen is
		// visible.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The check covers a client that was never assigned.
		if (mLocClient != null) {
			mLocClient.stop();
		}
	}
}
