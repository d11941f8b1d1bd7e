/*
 * Adds or edits one delivery address. onCreate reads an optional serialized
 * MyPersonalProfileAddressData extra: without it the mode is ADD with an empty record, with it the
 * mode is MODIFY, and the record goes to the presenter. The city row opens CitiesActivity, and
 * onActivityResult writes back the chosen city. The save button is dimmed while the presenter's
 * hasNullTv is true, and otherwise sends all fields through Impl.NullAddMyPersonalProfileAddress
 * with the operation code. Only a reply code of "0" counts as saved and closes the screen.
 */
package talvifen.toyota.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.MyPersonalProfileAddressData;
import talvifen.core.entity.been.UserLoginData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.viewpatter.ActivitySetAddressNewPresenter;
import talvifen.toyota.util.ToastHelper;

/**
 * 配送地址设置
 */
public class SetAddressNewActivity extends BaseActionBarActivity implements
		View.OnClickListener, TextWatcher {

	private ActivitySetAddressNewPresenter mViews;

	private TextView mRightButton;

	// 新加或者更改
	private MyAddressActivity.Operations mOperations;

	// 数据
	private MyPersonalProfileAddressData mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.my_set_address_title_txt));
		mRightButton = showRightButton(getString(R.string.my_personal_profile_save));
		mRightButton.setOnClickListener(this);
		mViews = ActivitySetAddressNewPresenter.initView(this, (ViewGroup) getWindow()
				.getDecorView());

		MyPersonalProfileAddressData data = (MyPersonalProfileAddressData) getIntent().getSerializableExtra(
				"MyPersonalProfileAddressData");

		if (data == null) {
			mOperations = MyAddressActivity.Operations.ADD;
			data = new MyPersonalProfileAddressData();
		} else {
			mOperations = MyAddressActivity.Operations.MODIFY;
		}

		mViews.swapData(data);

		setRightButtonAlpha();
		hideProgressBar();

		// 判断是否为默认地址
		if ("1".equals(mViews.getData().getIsDefault())) {
			mRightButton.setVisibility(View.GONE);
		} else {
			mRightButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_set_address_new;
	}

	@Override
	public boolean isShowBack() {
		return true;
	}

	@Override
	public void onSuccess(ResultInfo<BestBeen> result) {
		switch (result.impl) {
		case NullAddMyPersonalProfileAddress:
			// Any code other than "0" keeps the screen open with a failure toast.
			if ("0".equals(result.code)) {// 保存地址成功

				ToastHelper.showLongToast(this,
						R.string.my_personal_profile_save_success);
				finish();

			} else {
				ToastHelper.showLongToast(this,
						R.string.my_personal_profile_save_failed);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailed(ResultInfo<BestBeen> result) {
		ToastHelper.showLongToast(this, result.message);
	}

	@Override
	public void onClick(View v) {
		if (v == mViews.getMySetAddressCityRv()) {
			// 判断是否为默认地址

			if ("1".equals(mViews.getData().getIsDefault())) {
				return;
			}
			// Current field values are read first so the city picker opens with the city shown so
			// far.
			mData = mViews.getData4Views();
			startActivityForResult(
					new Intent(this, CitiesActivity.class).putExtra("city",
							mData.getCity()), 0);

		} else if (v == mRightButton) {

			// Nothing is sent while hasNullTv is true, which matches the half-alpha state set in
			// setRightButtonAlpha.
			if (!mViews.hasNullTv()) {
				// The first id argument depends on the mode: ADD sends the logged-in user's
				// terminal id, while MODIFY sends the existing address's ID.
				mData = mViews.getData4Views();
				// 提交服务器
				Impl.NullAddMyPersonalProfileAddress.requestHttp(
						this,
						mOperations == MyAddressActivity.Operations.ADD ? ((UserLoginData) Impl.UserLoginBeen
								.getData()).getTerminalid() : mViews.getData()
								.getID(), mData.getLinkman(),
						mData.getTelephone(), mData.getCity(),
						mData.getAddress(), mData.getPostCode(),
						mOperations.getCode());
			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Returning from the city picker without a result Intent leaves the city unchanged.
		if (data == null) {
			return;
		}

		mViews.setAddressCityTv(data.getStringExtra("city"));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * The annotation covers View.setAlpha, which needs API level 11.
	 */
	@SuppressLint("NewApi")
	private void setRightButtonAlpha() {
		if (mViews.hasNullTv()) {
			mRightButton.setAlpha(0.5f);
		} else {
			mRightButton.setAlpha(1.0f);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setRightButtonAlpha();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
