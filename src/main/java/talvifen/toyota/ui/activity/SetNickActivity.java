/*
 * Screen for editing the nickname: back closes it, and the save action sends the typed name to the
 * server; on success the cached profile alias is set and the screen closes.
 */
package talvifen.toyota.ui.activity;

import android.os.Bundle;
import android.view.View;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.MyPersonalProfileData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.ui.viewpatter.ActivitySetNickPresenter;
import talvifen.toyota.util.ToastHelper;

/**
 * 编辑昵称
 */
public class SetNickActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Sent as the update type with the nickname request.
	 */
	public static final String UPDATA_TYPE = "1";
	private ActivitySetNickPresenter mViews;
	/** The nickname sent with the last save request. */
	private String mSentName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter owns the views, and onClick tells actions apart by comparing against its
		// getters.
		mViews = ActivitySetNickPresenter.init(this, null);
	}

	@Override
	public void onClick(View v) {
		if (v == mViews.getActionBarBackImage()) {
			finish();
		} else if (v == mViews.getActionBarEditorText()) {
			// A second tap before the reply arrives overwrites this value.
			mSentName = mViews.getTxtName().getText().toString();
			HttpImpl
					.getModifyPersonalInfo(
							this,
							CoreConfig.listUserLoginData.get(0).getTerminalid(),
							UPDATA_TYPE, mSentName);
		}
	}

	/**
	 * The local profile is updated with the nickname that was sent, so an edit made while the
	 * request is pending is not stored.
	 */
	@Override
	public void onSuccess(ResultInfo result) {
		((MyPersonalProfileData) Impl.MyPersonalProfileBeen.getData())
				.setAlias(mSentName);
		ToastHelper.showLongToast(this,
				R.string.my_personal_profile_save_success);
		finish();
	}

	@Override
	public void onFailed(ResultInfo result) {
		// On failure the screen stays open with the server message, so the user can try again.
		ToastHelper.showLongToast(this, result.message);
	}

}
