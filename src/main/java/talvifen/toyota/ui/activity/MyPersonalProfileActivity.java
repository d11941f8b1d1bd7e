/*
 * Shows the signed-in user's profile and lets them edit parts of it. onCreate binds the views,
 * then calls Impl.MyPersonalProfileBeen.requestData and casts its result, which may be null, into
 * the shared _myPersonalProfileData. onSuccess replaces that field when the profile reply arrives.
 * initData copies the held profile into the text views and runs from both onSuccess and onResume.
 * Row clicks open edit screens or the birthday picker, and the birthday save is sent through
 * HttpImpl with this activity as callback, so its reply also lands in onSuccess.
 */
package talvifen.toyota.ui.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.MyPersonalProfileData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.view.MyDatePickerDialog;
import talvifen.toyota.util.StringHelper;
import talvifen.toyota.util.ToastHelper;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * Acts as its own click listener and HTTP callback, so every row click and every request result is
 * dispatched inside this class.
 */
public class MyPersonalProfileActivity extends BaseActionBarActivity implements View.OnClickListener, CallBackListener{
	private static final String TAG = MyPersonalProfileActivity.class.getSimpleName();
	
	private TextView _myNameTxt;	// 姓名
	private TextView _my4sShop;		// 所在4S店
	private RelativeLayout _my4sShopRv;	// 所在4S店View
	private TextView _myNicknameTxt;	// 昵称
	private TextView _myAccountTxt;		// 账号
	private TextView _myCardnoTxt;		// 卡号
	private TextView _myMemberLevelTxt;	// 会员等级
	private TextView _myPhoneNumberTxt;	// 手机号码
	private TextView _myBirthdayTxt;	// 生日
	private TextView _myDeliveryDsAddressTxt;	// 配送地址
	private RelativeLayout _myDeliveryDsAddressRv;	// 配送地址View
	private RelativeLayout _myDeliveryAddressRv;// 收货地址（所有地址管理界面）
	private ImageView _mBackImage;				// 返回按钮
	private RelativeLayout _myNicknameRv;		// 我的昵称（View）
	private RelativeLayout _myProfileBirthdayRv;// 生日（View）
	
	private RelativeLayout _mOwnerAvatarLayout; // 修改头像的View
	
	/**
	 * 个人信息数据
	 */
	private MyPersonalProfileData _myPersonalProfileData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added to the window, so this
		// call has to come before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		super.setTitle(getResources().getString(R.string.my_personal_profile_title_txt));
		// Views are bound before the data request so that initData, called later from onSuccess or
		// onResume, finds non-null fields.
		initView();
		// 获取个人信息数据
		_myPersonalProfileData = (MyPersonalProfileData) Impl.MyPersonalProfileBeen.requestData(this);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.my_personal_profile_layout;
	}

	@Override
	public boolean isShowBack() {
		return true;
	}

	/**
	 * Only the back image and five rows (avatar, 4S shop, delivery address, nickname, birthday)
	 * get this activity as their click listener; the plain text views are only read and written.
	 */
	private void initView() {
		
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mBackImage.setOnClickListener(this);
		
		_myNameTxt = (TextView) findViewById(R.id.my_personal_profile_name_txt);
		_myNicknameTxt = (TextView) findViewById(R.id.my_personal_profile_nickname_txt);
		
		_mOwnerAvatarLayout = (RelativeLayout) findViewById(R.id.my_personal_profile_head_portrait_rv);
		_mOwnerAvatarLayout.setOnClickListener(this);
		
		_myAccountTxt = (TextView) findViewById(R.id.my_personal_profile_account_txt);
		_my4sShop = (TextView) findViewById(R.id.my_personal_profile_4s_shop);
		_myCardnoTxt = (TextView) findViewById(R.id.my_personal_profile_cardno_txt);
		_myMemberLevelTxt = (TextView) findViewById(R.id.my_personal_profile_member_level_txt);
		_myPhoneNumberTxt = (TextView) findViewById(R.id.my_personal_profile_phone_number_txt);
		_myBirthdayTxt = (TextView) findViewById(R.id.my_personal_profile_birthday_txt);
		_myDeliveryAddressRv = (RelativeLayout) findViewById(R.id.my_personal_profile_delivery_address_rv);
		_myDeliveryDsAddressTxt = (TextView) findViewById(R.id.my_personal_profile_ds_address_txt);
		_my4sShopRv=(RelativeLayout) findViewById(R.id.my_4s_shop_rv);
		_my4sShopRv.setOnClickListener(this);
		_myDeliveryDsAddressRv = (RelativeLayout) findViewById(R.id.my_personal_profile_delivery_ds_address_rv);
		_myDeliveryAddressRv.setOnClickListener(this);
		
		_myNicknameRv = (RelativeLayout) findViewById(R.id.my_personal_profile_nickname_rv);
		_myNicknameRv.setOnClickListener(this);
		
		_myProfileBirthdayRv = (RelativeLayout) findViewById(R.id.my_personal_profile_birthday_rv);
		_myProfileBirthdayRv.setOnClickListener(this);
	}
	
	/**
	 * Does nothing until a profile object exists, so an onResume that runs before the request
	 * returns leaves the views as the layout defines them.
	 */
	private void initData() {
		
		if (_myPersonalProfileData != null) {

			_myNameTxt.setText(_myPersonalProfileData.getName());
			_my4sShop.setText(_myPersonalProfileData.getCorporationName());
			_myNicknameTxt.setText(_myPersonalProfileData.getAlias());
			
			_myAccountTxt.setText(_myPersonalProfileData.getUserName());
			_myCardnoTxt.setText(_myPersonalProfileData.getCardNo());
			_myMemberLevelTxt.setText(_myPersonalProfileData.getGrade());
			_myPhoneNumberTxt.setText(_myPersonalProfileData.getMobile());
			_myBirthdayTxt.setText(_myPersonalProfileData.getBirthday());
			
			// An empty DS address hides its row; a non-empty one shows the row with the text, so a
			// later call with a cleared address hides it again.
			if ( StringHelper.isEmptyString(_myPersonalProfileData.getDSAddress())) {
				_myDeliveryDsAddressRv.setVisibility(View.GONE);
			}else{
				_myDeliveryDsAddressRv.setVisibility(View.VISIBLE);
				_myDeliveryDsAddressTxt.setText(_myPersonalProfileData.getDSAddress());
			}

		}
	}

	@Override
	public void onClick(View v) {
		/**
		 * 个人信息数据未加载时，只响应返回键
		 */
		if (_mBackImage == v || _myPersonalProfileData != null) {
			if (_mBackImage == v) {
				/**
				 * 在finish之前，判断一下 如果我的个人信息数据页面有缓存数据，删除掉
				 */
				if (CoreConfig.listMyPersonalProfile != null) {
					CoreConfig.listMyPersonalProfile = null;
				}
				finish();
			} else if (_mOwnerAvatarLayout == v) {
				startActivity(new Intent(this, SetHeadImgActivity.class));
			} else if (_myNicknameRv == v) {
				startActivity(new Intent(this, SetNickActivity.class));
			} else if (_myProfileBirthdayRv == v) {
				// With managed dialogs the framework calls onCreateDialog only on the first
				// showDialog for this id and reuses that dialog afterwards.
				showDialog(DIALOG1);
			} else if (_myDeliveryAddressRv == v) {
				// The whole profile is passed as an extra, so MyPersonalProfileData must be
				// Serializable or Parcelable for this putExtra overload to accept it.
				startActivity(new Intent(this, MyAddressActivity.class).putExtra("MyPersonalProfileData", _myPersonalProfileData));
			} else if (_my4sShopRv == v) {
				startActivity(new Intent(this, Set4SShopActivity.class));
			} 
		}
	}
	
	private static final int DIALOG1 = 1;
	
	/**
	 * Any id other than DIALOG1 returns null. The picker opens on today's date; Calendar months
	 * are zero-based, which is why onDateSet adds one.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		Calendar calendar = Calendar.getInstance();
		switch (id) {
		case DIALOG1:
			DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int yearNow, int monthNow, int dayNow) {
					// Builds an unpadded year-month-day string: picking 5 March 1990 gives month
					// index 2 and the text 1990-3-5. It is kept in date because the save reply in
					// onSuccess copies it into the profile.
					date = new StringBuilder().
							append(yearNow).append("-")
							.append((monthNow+1)).append("-")
							.append(dayNow).toString();
					// Requires CoreConfig.listUserLoginData to hold at least one entry, or get(0)
					// throws; the reply comes back through onSuccess or onFailed.
					HttpImpl.getModifyPersonalInfo(MyPersonalProfileActivity.this, CoreConfig.listUserLoginData.get(0).getTerminalid(), "2", date);			}
			};
			dialog = new MyDatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			break;

		default:
			break;
		}
		return dialog;
	}
	
	/**
	 * 生日的文本形式
	 */
	private String date;
	
	@Override
	public void onSuccess(ResultInfo result) {
		switch (result.impl) {
		/**
		 * 在获取个人信息的时候，拿到个人信息的信息，并初始化界面，取消进度条
		 */
		case MyPersonalProfileBeen:
			// An empty data list keeps the profile already held, and initData still runs to
			// repaint it.
			if (!result.object.getData().isEmpty()) {
				_myPersonalProfileData = (MyPersonalProfileData) result.object.getData().get(0);
			}
			initData();
			hideProgressBar();
			break;
		/**
		 * 不是上述提到的接口，都默认为修改生日的接口
		 */
		default:
			// The picker only opens from onClick once a profile exists, so a profile object is
			// held when this birthday reply arrives.
			_myPersonalProfileData.setBirthday(date);
			_myBirthdayTxt.setText(_myPersonalProfileData.getBirthday());
			ToastHelper.showLongToast(this, R.string.my_personal_profile_save_success);
			break;
		}
	}
	
	@Override
	public void onFailed(ResultInfo result) {
		// Every failure, whether a profile load or a birthday save, shows the server message and
		// hides the progress bar, leaving the held profile and date unchanged.
		ToastHelper.showLongToast(this, result.message);
		hideProgressBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session timing needs onResume and onPause to be called in pairs for each activity.
		MobclickAgent.onResume(this);
		// Repaints from the held profile on every resume, including returns from the edit screens
		// opened in onClick.
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
