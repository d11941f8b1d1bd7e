/*
 * Collects feedback text. Tapping submit trims the input and either toasts a prompt when it is
 * empty or shows a cancelable "sending" spinner kept in myDialog. onSuccess and onFailed dismiss
 * that spinner if one exists and open a one-button message dialog through AlertDialogHelper. The
 * confirm button clears the input only on the success path. Views and the main layout come from
 * the navigation SDK's R class, while strings and the dialog layout come from
 * talvifen.dbtoyota.ui.R.
 */
package talvifen.toyota.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import talvifen.core.net.http.info.ResultInfo;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.util.AlertDialogHelper;

import com.baidu.navisdk.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener{
    // 返回
    private ImageView _mBackImage;
    /** 输入反馈 **/
    private EditText _mEditFeedBack;
    /**
     * A TextView used as the submit button; onClick routes its id to getSubmit.
     */
    private TextView _mSubmit;
    /** 进度条 **/
    private ProgressDialog myDialog;
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_rg_space_search);
		_mBackImage = (ImageView) this.findViewById(R.id.text_view);
		//输入反馈
		_mEditFeedBack = (EditText) this.findViewById(R.id.bnav_rg_btn_zoom_out);
		_mSubmit = (TextView) this.findViewById(R.id.confirm_networking_tv);
        _mSubmit.setOnClickListener(this);
		_mBackImage.setOnClickListener(this);
	}

	@Override
	public void onSuccess(ResultInfo _mResultInfo) {
		// myDialog is null until getSubmit first shows a spinner, so the check avoids a
		// NullPointerException.
		if (myDialog != null) {
			myDialog.dismiss();
		}
		SuccessDialog(
				this.getResources().getString(talvifen.dbtoyota.ui.R.string.toast_txt48), true);
	}

	@Override
	public void onFailed(ResultInfo _mResultInfo) {
		if (myDialog != null) {
			myDialog.dismiss();
		}
		// Passing false keeps the typed text, so the user can resend it after a failure.
		SuccessDialog(
				this.getResources().getString(talvifen.dbtoyota.ui.R.string.toast_txt49), false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.text_view:
			FeedBackActivity.this.finish();
			break;
		//确定
		case R.id.confirm_networking_tv:
			getSubmit();
			break;
		default:
			break;
		}

	}
	
	/** 验证通用成功或失败 **/
	private void SuccessDialog(String mTxt, final boolean clearInput) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myView = inflater.inflate(talvifen.dbtoyota.ui.R.layout.dialogview, null);
		TextView myTextView = (TextView) myView.findViewById(talvifen.core.R.id.textView1);
		myTextView.setText(mTxt);
		Button _mPositiveBtn = (Button) myView.findViewById(talvifen.dbtoyota.ui.R.id.btn_confirm);
		_mPositiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 验证通用成功或失败点击按钮
				AlertDialogHelper.dismiss();
				if (clearInput) {
					_mEditFeedBack.setText("");
				}
			}
		});
		Button _mNegativeBtn = (Button) myView.findViewById(talvifen.dbtoyota.ui.R.id.btn_cancel);
		// Only the confirm button is shown, so the dialog acts as a plain message box.
		_mNegativeBtn.setVisibility(View.GONE);
		_mNegativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 验证通用成功或失败点击取消按钮
				AlertDialogHelper.dismiss();
				_mEditFeedBack.setText("");

			}
		});

		AlertDialogHelper.progressDialog(this, myView);

	}
	
    /** 点击意见反馈提交 **/
	private void getSubmit() {
		// 意见
		String contentStr = _mEditFeedBack.getText().toString().trim();

		/** 验证意见不能为空 */
		if (contentStr
				.length() == 0) {
			Toast.makeText(this,
					this.getResources().getString(talvifen.dbtoyota.ui.R.string.toast_txt47),
					Toast.LENGTH_LONG).show();
		} else {
			ProgressDialog("正在发送...");
		}

	}
	/*** 初始化进度条 **/
	private void ProgressDialog(String str) {
		// Each submit creates a new dialog and overwrites myDialog, so the dismiss calls in
		// onSuccess and onFailed act on the latest one.
		myDialog = new ProgressDialog(this);
		myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myDialog.setMessage(str);
		myDialog.setIndeterminate(false);
		// Cancelable, so the back key closes the spinner without any callback arriving.
		myDialog.setCancelable(true);
		myDialog.show();
	}
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
	
}
