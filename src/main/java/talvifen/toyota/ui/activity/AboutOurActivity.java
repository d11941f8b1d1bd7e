/*
 * Shows an about screen with the app version plus a telephone number and web address taken from an
 * AboutUsData record, and lets the user call the number, open the address in a browser or close
 * the screen. The record first comes from Impl.AboutUsBeen.requestData and may be null. onSuccess
 * later replaces it with the first item of a result and redraws, while onFailed only shows the
 * message. Each redraw goes through initData, which needs the views that iniView looked up.
 */
package talvifen.toyota.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvifen.core.entity.been.AboutUsData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.ConfigHelper;
import talvifen.toyota.util.StringHelper;
import talvifen.toyota.util.TelephoneHelper;
import talvifen.toyota.util.ToastHelper;

import com.umeng.analytics.MobclickAgent;

public class AboutOurActivity extends BaseActionBarActivity implements
		View.OnClickListener {

	private TextView mVersion, mPhoneTxt, mUrlTxt;
	private LinearLayout mPhone;
	private ImageView mBack;
	private AboutUsData mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, because BaseActionBarActivity.onCreate calls
		// setContentView and window features cannot be requested after that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate because the action bar that setTitle writes to is only looked
		// up there.
		super.setTitle(getResources().getString(R.string.about_our_txt));
		// Views are looked up before any data is read, because initData writes into them.
		iniView();
		mData = (AboutUsData) Impl.AboutUsBeen.requestData(this);
		initData();
	}

	@Override
	public int getLayoutResID() {
		return com.baidu.navisdk.R.layout.nsdk_layout_common_dialog;
	}

	@Override
	public boolean isShowBack() {
		return true;
	}

	private void initData() {
		// The version is set on every call, but the phone and address texts stay unchanged while
		// mData is null.
		mVersion.setText(new ConfigHelper().getAppversion(getApplicationContext()));
		if (mData != null) {
			mPhoneTxt.setText(mData.getTelephone());
			mUrlTxt.setText(mData.getURL());
		}
	}

	private void iniView() {
		mVersion = (TextView) findViewById(com.baidu.navisdk.R.id.navi_dialog_root);
		mPhoneTxt = (TextView) findViewById(com.baidu.navisdk.R.id.mainView);
		mUrlTxt = (TextView) findViewById(com.baidu.navisdk.R.id.bnav_rg_hud_dialog_main);
		mBack = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		mPhone = (LinearLayout) findViewById(com.baidu.navisdk.R.id.infor_imageview);
		LinearLayout mUrl = (LinearLayout) findViewById(com.baidu.navisdk.R.id.titleTV);
		mPhone.setOnClickListener(this);
		mUrl.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.baidu.navisdk.R.id.text_view:
			finish();
			break;
		case com.baidu.navisdk.R.id.infor_imageview:
			if(mData!=null)
				TelephoneHelper.Area.ABOUT_OUR.call(this, mData.getTelephone());
			break;
		case com.baidu.navisdk.R.id.titleTV:
			if(mData!=null&&StringHelper.notEmptyString(mData.getURL())){
				Uri uri = Uri.parse("http://"+mData.getURL());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}


	@Override
	public void onSuccess(ResultInfo result) {
		mData = (AboutUsData) result.object.getData().get(0);
		initData();
		hideProgressBar();
	}

	@Override
	public void onFailed(ResultInfo result) {
		ToastHelper.showLongToast(this, result.message);
		hideProgressBar();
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
