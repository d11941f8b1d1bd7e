/*
 * Recovers a password from a licence plate and a frame number. The region row opens a
 * PublishSelectPicPopupWindow that is handed _mRegionalText. The submit button joins that region
 * text to the typed plate and sends it with the frame number through HttpImpl. A success reply is
 * saved in FindPasswordBeen before FindSetPasswordActivity opens. A loading dialog is shown before
 * the request and dismissed in the callbacks. The info image opens a prompt dialog built in
 * onCreateDialog.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.FindPasswordBeen;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.view.AllCapTransformationMethod;
import talvifen.toyota.ui.view.PublishSelectPicPopupWindow;
import talvifen.toyota.util.ProgressDialogHelper;
import talvifen.toyota.util.ToastHelper;

import com.umeng.analytics.MobclickAgent;

/**
 * 
 * @类名: FindPasswordProblemActivity
 * @功能描述: 找回密码  有车牌车架号页面
 */
public class FindPasswordProblemActivity extends Activity implements View.OnClickListener, CallBackListener {

	/** 弹出选择面板 */
	private PublishSelectPicPopupWindow menuWindow;
	/** (控件)返回 */
	private ImageView _mBackImage;
	/** (控件)地域 */
	private LinearLayout _mRegionalLinear;
	/** (控件)地域 */
	private TextView _mRegionalText;
	/** (控件)车牌号码 */
	private EditText _mlicensePlateNumberEdit;
	/** (控件)车架号 */
	private EditText _mframeNumberEdit;
	/** (控件)提示1 */
	private ImageView _mPromptImage1;
	/** (控件)提交 */
	private LinearLayout _mFindPasswordSubmitLinear;

	/** 对话框 */
	private static final int DIALOG1 = 1;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password_problem_layout);
		// initView runs after setContentView, since findViewById needs the inflated layout to
		// return the views.
		initView();
		initData();
	}

	private void initView() {
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mBackImage.setOnClickListener(this);
		_mRegionalLinear = (LinearLayout) findViewById(R.id.find_password_regional_linear);
		_mRegionalText = (TextView) findViewById(R.id.find_password_regional_text);
		_mlicensePlateNumberEdit = (EditText) findViewById(R.id.find_password__plate_number_edit);
		_mframeNumberEdit = (EditText) findViewById(R.id.find_password_frame_number_edit);
		_mPromptImage1 = (ImageView) findViewById(R.id.prompt_image1);
		_mFindPasswordSubmitLinear = (LinearLayout) findViewById(R.id.find_password_submit_linear);

		_mRegionalLinear.setOnClickListener(this);
		_mPromptImage1.setOnClickListener(this);
		_mFindPasswordSubmitLinear.setOnClickListener(this);
		// 车牌号码、车架号显示为大写
		_mlicensePlateNumberEdit.setTransformationMethod(new AllCapTransformationMethod());
		_mframeNumberEdit.setTransformationMethod(new AllCapTransformationMethod());

	}

	private void initData() {
	}

	@Override
	public void onClick(View v) {
		if (_mBackImage == v) {
			finish();
		} else if (_mRegionalLinear == v) {
			// The keyboard is hidden first so it does not sit over the popup.
			hideKeyboard();
			// 实例化SelectPicPopupWindow
			menuWindow = new PublishSelectPicPopupWindow(this, this, _mRegionalText);

			// 显示窗口
			menuWindow.showAtLocation(_mRegionalLinear, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置

		} else if (v == _mPromptImage1) {
			// showDialog builds the dialog through onCreateDialog on first use and reuses the same
			// instance on later calls.
			showDialog(DIALOG1);
			// 提交
		} else if (_mFindPasswordSubmitLinear == v) {
			// The plate must not be empty and the frame number must be exactly six characters
			// after trimming, so "AB1234" passes and "AB123" fails.
			if (_mlicensePlateNumberEdit.getText().toString().trim().length() == 0
					|| _mframeNumberEdit.getText().toString().trim().length() != 6) {
				ToastHelper.showShortToast(getApplicationContext(), R.string.toast_txt50);
				return;
			}
			// 完成找回密码  按车牌号和车架号找回
			ProgressDialogHelper.ProgressDialog(FindPasswordProblemActivity.this, "正在加载，请稍后……");
			
			// The phone argument is empty, and the plate is sent as region plus number, so region
			// "X" and plate "A12345" become "XA12345".
			HttpImpl.getFindPassword(this, "", _mRegionalText.getText().toString().trim()
					+ _mlicensePlateNumberEdit.getText().toString().trim(),
					 _mframeNumberEdit.getText().toString().trim() ,IConfig.findPasswordType2);
		}
	}

	@Override
	public void onSuccess(ResultInfo<BestBeen> info) {
		switch (info.cmd) {
		case HttpNetId.HTTP_CENTER_FIND_PASSWORD: // 找回密码
			if (info.code.equals("success")) {
				// The data is stored before the dialog closes and the next page starts, so that
				// page can already read it.
				FindPasswordBeen.getInstance().setData(((FindPasswordBeen) info.object).getData());
				ProgressDialogHelper.dismiss();
				Intent intent = new Intent(FindPasswordProblemActivity.this, FindSetPasswordActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailed(ResultInfo<BestBeen> info) {
		// Closes the loading dialog and shows the server's message in a long toast.
		ProgressDialogHelper.dismiss();
		ToastHelper.showLongToast(getApplicationContext(), info.message);
	}

	/**
	 * @功能描述: dialog实现
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DIALOG1 is built; any other id returns null and no dialog appears.
		switch (id) {
		case DIALOG1:
			View view = FindPasswordProblemActivity.this.getLayoutInflater().inflate(R.layout.dialog_prompt_layout,
					null);
			ImageView mImage = (ImageView) view.findViewById(R.id.dialog_image);

			mImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_satellite_green);
			// The dialog uses the custom style and takes the inflated prompt layout as its whole
			// content.
			Dialog dialog = new Dialog(FindPasswordProblemActivity.this, R.style.myDialogTheme);
			dialog.setContentView(view);
			return dialog;
		}

		return null;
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
	
	/**
	 * 获取输入法管理器并请求activity 隐藏键盘,
	 */
	private void hideKeyboard() {
		// The focused view's window token tells the input method which window's keyboard to hide,
		// and HIDE_NOT_ALWAYS leaves it open if the user opened it explicitly.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
