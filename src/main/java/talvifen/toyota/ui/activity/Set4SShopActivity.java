/*
 * Lets the user choose a 4S shop and save it for the logged-in terminal. onCreate asks
 * Impl.FourSShopListBeen for the shop list, and initData preselects its first entry; a
 * FourSShopListBeen reply in onSuccess replaces the list and preselects again. Tapping the
 * selector field opens a dialog of store names that sets mCurrentFourShop. The save button sends
 * that shop's store ID in an Impl.NullSet4SShop request, and its success reply clears cached home
 * and main data, posts an event, updates the profile's corporation name and closes the screen.
 */
package talvifen.toyota.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.FourSShopListData;
import talvifen.core.entity.been.MyPersonalProfileData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.ui.viewpatter.ActivitySet4sShopPresenter;
import talvifen.toyota.util.TelephoneHelper;
import talvifen.toyota.util.ToastHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 4s店设置
 */
public class Set4SShopActivity extends BaseActivity implements View.OnClickListener {

	private ActivitySet4sShopPresenter mViews;
	private List<FourSShopListData> mFourSShopListData;
	private FourSShopListData mCurrentFourShop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mViews = ActivitySet4sShopPresenter.init(this, null);

		// initData tolerates a null return here, and the list is then filled from the
		// FourSShopListBeen reply in onSuccess.
		mFourSShopListData = (List) Impl.FourSShopListBeen.requestList(this,
				IConfig.applicationID, CoreConfig.listUserLoginData.get(0)
						.getTerminalid());

		initData();
	}

	private void initData() {
		if (mFourSShopListData != null) {
			// The first shop is preselected, so saving works without ever opening the dialog.
			mCurrentFourShop = mFourSShopListData.get(0);
			mViews.getSelect4sshopEdt().setText(mCurrentFourShop.getStoreName());
		}
	}

	@Override
	public void onSuccess(ResultInfo<BestBeen> result) {
		switch (result.impl) {
		case FourSShopListBeen:
			mFourSShopListData = result.object.getData();
			initData();
			break;
		case NullSet4SShop:
			// Home picture and main screen caches are dropped first, then FourSShopListBeen is
			// posted on EventBus for its subscribers.
			Impl.HomeMovingPictureBeen.deleteCacheBySub();
			Impl.MainActivityBeen.deleteCacheBySub();
			EventBus.getDefault().post(Impl.FourSShopListBeen);
			
			TelephoneHelper.init();
			
			// The profile object from Impl.MyPersonalProfileBeen takes the chosen store's name
			// directly, and no separate request is sent for it here.
			MyPersonalProfileData myPersonalProfileData = (MyPersonalProfileData) Impl.MyPersonalProfileBeen
						.getData();
			// 更新名称
			myPersonalProfileData.setCorporationName(mCurrentFourShop
						.getStoreName());
			
			ToastHelper.showLongToast(getApplicationContext(), result.message);
			
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailed(ResultInfo<BestBeen> result) {
		ToastHelper.showLongToast(getApplicationContext(), result.message);
	}

	@Override
	public void onClick(View v) {
		if (v == mViews.getActionBarBackImage()) {
			finish();
		} else if (v == mViews.getActionBarEditorText() && mCurrentFourShop != null) {// 保存
			// Until the shop list arrives no shop is chosen, and the tap does nothing.
			Impl.NullSet4SShop.requestBeen(this, CoreConfig.listUserLoginData
					.get(0).getTerminalid(), mCurrentFourShop.getStoreID());

		} else if (v == mViews.getSelect4sshopLv()) {
			if (mFourSShopListData != null) {

				String[] items = new String[mFourSShopListData.size()];

				for (int i = 0; i < mFourSShopListData.size(); i++) {
					items[i] = mFourSShopListData.get(i).getStoreName();
				}

				showDialog(items);
			}
		}
	}

	private void showDialog(String[] items) {
		new AlertDialog.Builder(this).setTitle("请选择")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {

						// The dialog index matches the list position because items were filled
						// from mFourSShopListData in the same order, so picking the third name
						// selects get(2).
						mCurrentFourShop = mFourSShopListData.get(item);

						mViews.getSelect4sshopEdt().setText(
								mCurrentFourShop.getStoreName());
					}
				}).show();
	}

}
