/*
 * Edits the delivery address as one text field, reusing the nickname-screen presenter with its own
 * title, hint, five lines and a 64-character limit. The field starts with the address of the first
 * entry in the profile's address list, or is empty when that list is null. Saving sends the text
 * with update type "3" through HttpImpl.getModifyPersonalInfo; success shows a toast and closes,
 * failure shows the server message.
 */
package talvifen.toyota.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.MyPersonalProfileAddressData;
import talvifen.core.entity.been.MyPersonalProfileData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.ui.viewpatter.ActivitySetNickPresenter;
import talvifen.toyota.util.ToastHelper;

/**
 * 配送地址设置
 */
public class SetAddressActivity extends BaseActivity implements View.OnClickListener {

	private ActivitySetNickPresenter mViews;
	/**
	 * Update type sent with every save from this screen.
	 */
	public static final String UPDATA_TYPE = "3";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mViews = ActivitySetNickPresenter.init(this, null);
		mViews.getActionBarTitle().setText(
				R.string.my_personal_profile_delivery_address_txt);
		mViews.getTxtName().setHint(R.string.hint_set_address);
		mViews.getTxtName().setLines(5);
		// The filter is set before the text, so a stored address longer than 64 characters is cut
		// when shown and saved.
		mViews.getTxtName().setFilters(
				new InputFilter[] { new InputFilter.LengthFilter(64) });
		mViews.getTxtName()
				.setText(
						((MyPersonalProfileData) Impl.MyPersonalProfileBeen
								.getData()).getAddress() == null ? ""
								: ((MyPersonalProfileAddressData) ((MyPersonalProfileData) Impl.MyPersonalProfileBeen
										.getData()).getAddress().get(0))
										.getAddress());
	}

	@Override
	public void onSuccess(ResultInfo result) {
		// Any success reply counts as saved, because the result's code is not checked here.
		ToastHelper.showLongToast(this,
				R.string.my_personal_profile_save_success);
		finish();
	}

	@Override
	public void onFailed(ResultInfo result) {
		ToastHelper.showLongToast(this, result.message);
	}

	@Override
	public void onClick(View v) {
		if (v == mViews.getActionBarBackImage()) {
			finish();
		} else if (v == mViews.getActionBarEditorText()) {// 保存
			HttpImpl.getModifyPersonalInfo(
					this,
					CoreConfig.listUserLoginData.get(0).getTerminalid(),
					UPDATA_TYPE, mViews.getTxtName().getText().toString());
		}
	}

}
