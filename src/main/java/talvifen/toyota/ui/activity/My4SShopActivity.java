/*
 * Shows one dealer shop's photo, name, phone number, address and introduction. onCreate looks up
 * the views first, then renders whatever Impl.MyFourSBeen.requestData returns at once through
 * initData. When the onSuccess callback arrives, the first item of its result replaces that data
 * and initData runs again. Tapping the phone number dials it through TelephoneHelper, and tapping
 * the underlined address opens RoutePlanActivity with the shop's longitude and latitude.
 */
package talvifen.toyota.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.MyFourSData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.HttpUtils;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.entity.Mode4Data;
import talvifen.toyota.util.TelephoneHelper;
import talvifen.toyota.util.ToastHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class My4SShopActivity extends BaseActionBarActivity implements OnClickListener{


	/**
	 * Null until requestData or onSuccess supplies a shop; initData and onClick both check for
	 * null before reading it.
	 */
	private MyFourSData _mMyFourSData;

	// ===========背景框================
	private ImageView _myImageView;

	// ============详细框=================

	private TextView _my4sShopName, _my4sPhone, _my4sAddress,
			_my4sIntroduction;

	// ===============返回按钮======================
	private ImageView _mBackImage;



	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		super.setTitle(getString(R.string.title_activity_my4_sshop));

		initView();

		// initView must already have run, because initData writes into the views it looks up. A
		// null return leaves the views as the layout defines them.
		_mMyFourSData = (MyFourSData) Impl.MyFourSBeen.requestData(this);

		initData();
	}

	@Override
	public int getLayoutResID() {

		return R.layout.activity_my4_sshop;
	}

	@Override
	public boolean isShowBack() {

		return true;
	}

	private void initView() {

	
		// ==============返回按钮=====================
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);

		// ==============MyFourSShop=====================

		_myImageView = (ImageView) findViewById(R.id.my4s_imageView3);

		_my4sShopName = (TextView) findViewById(R.id.my4s_shop_name_tv);
		_my4sPhone = (TextView) findViewById(R.id.my4s_shop_phone_tv);
		_my4sAddress = (TextView) findViewById(R.id.my4s_shop_address_tv);
		_my4sIntroduction = (TextView) findViewById(R.id.my4s_shop_context_tv);

		_mBackImage.setOnClickListener(this);
		_my4sPhone.setOnClickListener(this);
		_my4sAddress.setOnClickListener(this);
		
		// 地址下划线效果
		_my4sAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	private void initData() {
		// 有数据时，才显示

		if (_mMyFourSData != null) {

			// The photo loads without memory or disk caching only when the connection is not Wi-Fi
			// and the setup mode read for the first logged-in user's terminal equals "2". Every
			// other case caches it in both. listUserLoginData must hold at least one entry here,
			// or get(0) throws.
			if((!HttpUtils.isWifiActive(getApplicationContext()))
					&&("2".equals(Mode4Data.getSetupMode( CoreConfig.listUserLoginData.get(0).getTerminalid(), null, "1", 3)))){
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.build();
				ImageLoader.getInstance().displayImage(
						_mMyFourSData.getPhotoUrl(), _myImageView, options);
			}else{
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheInMemory().cacheOnDisc().build();
				ImageLoader.getInstance().displayImage(
						_mMyFourSData.getPhotoUrl(), _myImageView, options);
			}
			_my4sShopName.setText(_mMyFourSData.getName());
			_my4sPhone.setText(_mMyFourSData.getTelephone());
			_my4sAddress.setText(_mMyFourSData.getAddress());
			_my4sIntroduction.setText(_mMyFourSData.getIntroduction());
		}
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		// The back image is looked up by an id from the com.baidu.navisdk resources, so this case
		// has to match that same id.
		case com.baidu.navisdk.R.id.text_view:
			finish();
			break;

		
		case R.id.my4s_shop_phone_tv:
			// With no shop data the helper receives an empty string rather than null.
			String number = "";
			if (_mMyFourSData != null) {
				number = _mMyFourSData.getTelephone();
			}
			TelephoneHelper.Area.ABOUT_OUR.call(this, number);
			break;
		
		case R.id.my4s_shop_address_tv:
			// Without shop data both coordinates reach RoutePlanActivity as empty strings, not
			// null.
			String lng = "";
			String lat = "";
			if (_mMyFourSData != null) {	
				lng = _mMyFourSData.getLongitude();
				lat = _mMyFourSData.getLatitude();
			}
			RoutePlanActivity.actionStart(this, lng, lat);
			break;
		}
	}

	@Override
	public void onSuccess(ResultInfo result) {

		
		// Only the first item of the result is used. An empty result list (no shop) keeps what is
		// shown.
		if (!result.object.getData().isEmpty()) {
			_mMyFourSData = (MyFourSData) result.object.getData().get(0);
		}
		
		initData();

		hideProgressBar();		
	}

	@Override
	public void onFailed(ResultInfo result) {
		// Shows the server's message and hides the progress bar; whatever shop data is already
		// shown stays on screen.
		ToastHelper.showLongToast(this, result.message);
		hideProgressBar();
	}

	/**
	 * 友盟：自定义事件和页面流量
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume so the analytics library can close the
		// page visit it opened there.
		MobclickAgent.onPause(this);
	}
}
