/*
 * Sets a new password after recovery. The commit button checks the text with
 * StringHelper.isPassWord. If a "phoneNumber" extra is present it logs in directly; otherwise it
 * sends a password change for the first user ID in CoreConfig.listFindPassword. On success the
 * cached login data is cleared and the page closes with a toast; on failure the server message is
 * shown.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.MLogUtils;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.util.ProgressDialogHelper;
import talvifen.toyota.util.StringHelper;
import talvifen.toyota.util.SystemHelper;
import talvifen.toyota.util.ToastHelper;

import com.umeng.analytics.MobclickAgent;

/**
 * 
 * @类名: FindSetPasswordActivity
 * @功能描述: 找回密码   设置新密码页面
 */
public class FindSetPasswordActivity extends Activity implements View.OnClickListener, CallBackListener {

	/**  (控件)返回 */
	private ImageView _mBackImage;
	/**  (控件)重置密码 */
	private LinearLayout _mCommitLinear;
	/**  (控件)设置密码 */
	private EditText _mSetPasswordEdt;

	/**  页面传参：手机号码 */
	private String phoneNumber;
	/** 用户密码 */
	private String userPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_set_password_layout);
		initView();
		initData();
	}

	private void initView() {
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mBackImage.setOnClickListener(this);
		_mSetPasswordEdt = (EditText) findViewById(R.id.registration_set_password_edt);
		_mCommitLinear = (LinearLayout) findViewById(com.baidu.navisdk.R.id.nav_hud_direction);
		_mCommitLinear.setOnClickListener(this);
	}

	private void initData() {
		// The two find-password screens start this page without extras, so when reached from them
		// phoneNumber is null and the edit path runs.
		phoneNumber = getIntent().getStringExtra("phoneNumber");
	}

	@Override
	public void onClick(View v) {
		// 返回
		if (_mBackImage == v) {
			finish();
			// 重置密码
		} else if (_mCommitLinear == v) {
			userPassword = _mSetPasswordEdt.getText().toString().trim();
			if (!StringHelper.isPassWord(userPassword)) {
				ToastHelper.showLongToast(getApplicationContext(), R.string.toast_txt51);
				return;
			}
			// 有手机号则直接登录，否则提交修改密码
			if (phoneNumber != null) {
				SystemHelper.login(this, phoneNumber, userPassword, "2");
				MLogUtils.printEMsg("激活------>" + phoneNumber);
			} else {
				ProgressDialogHelper.ProgressDialog(FindSetPasswordActivity.this, "正在加载，请稍后……");
				// When listFindPassword is null an empty user ID is sent; otherwise only the first
				// entry's ID is used.
				HttpImpl.getPasswordEdit(this, CoreConfig.listFindPassword == null?"" :CoreConfig.listFindPassword.get(0).getUserID(), userPassword);
			}
			
		}
	}

	@Override
	public void onSuccess(ResultInfo<BestBeen> info) {
		// onSuccess checks neither info.cmd nor info.code, so any success callback clears the
		// cache and closes the page.
		Impl.UserLoginBeen.deleteCacheBySub(); // 置空用户老的缓存
		ProgressDialogHelper.dismiss();
		// 提示修改成功并关闭页面
		ToastHelper.showLongToast(getApplicationContext(), R.string.toast_txt52);
		finish();
	}

	@Override
	public void onFailed(ResultInfo<BestBeen> info) {
		ProgressDialogHelper.dismiss();
		ToastHelper.showLongToast(getApplicationContext(), info.message);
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
