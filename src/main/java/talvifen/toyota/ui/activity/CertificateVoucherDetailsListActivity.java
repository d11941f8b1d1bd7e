/*
 * Shows the details of one voucher taken from a list held in CoreConfig. The launching Intent's
 * "cashIndex" extra picks the list: 1 means the cash list, and any other value, including the
 * default 0, means the certificate list. The "CertificateVoucherIntent" extra gives the index into
 * that list. onCreate must run initView before initData, because initData writes into the view
 * fields that initView looks up. initData fills the texts, hides the description area when it is
 * empty, picks backgrounds and badges from the item's isUsed status string, and keeps the item's
 * longitude and latitude so that a tap on the underlined address can hand them to
 * RoutePlanActivity.
 */
package talvifen.toyota.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvifen.core.entity.been.CashVoucherListData;
import talvifen.core.entity.been.CertificateVoucherListData;
import talvifen.core.entity.been.CoreConfig;
import talvifen.dbtoyota.ui.R;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 现金个人证书券详情
 */
@SuppressLint("ResourceAsColor")
public class CertificateVoucherDetailsListActivity extends Activity implements
		View.OnClickListener {
	/** 标题 **/
	private TextView _mActionBarTitleText;
	/** 返回 **/
	private ImageView _mBackImage;
	/** 上部 **/
	private RelativeLayout _mCashDetailsUpRelative;
	/** 中部 **/
	private RelativeLayout _mCashDetailsCenterRelative;
	/** 下部 **/
	private RelativeLayout _mCashDetailsDownRelative;

	/** 证书名称 **/
	private TextView _mCashDetailsNameText;

	/**
	 * These fields refer to the same list objects that CoreConfig holds, not copies; initData
	 * assigns only the one that indexId selects, so the other stays null.
	 */
	private List<CashVoucherListData> _mCashItems;
	private List<CertificateVoucherListData> _mCertificateItems;

	/**
	 * position indexes whichever list indexId selects; indexId is compared only against 1, which
	 * selects the cash list.
	 */
	private int position;
	private int indexId;
	
	/** 现金券证书码标号**/
	private TextView _mCashDetailsCodeTitleText;
	/** 现金券证书码值**/
	private TextView _mCashDetailsCodeText;
	/** 现金券优惠价格标号**/
	private TextView _mCashDetailsValueTitleText;
	/** 现金券优惠价格值**/
	private TextView _mCashDetailsValueText;
	/** 现金券创建时间标号**/
	private TextView _mCashDetailsCreatetimeTitleText;
	/** 现金券创建时间值**/
	private TextView _mCashDetailsCreatetimeText;

	/** 现金券商家名称标号 **/
	private TextView _mCashDetailsStornameTitleText;
	/** 现金券商家名称值 **/
	private TextView _mCashDetailsStornameText;
	/** 现金券商家过期日期 **/
	private TextView _mCashDetailsExpiredateText;
	/** 现金券商家地址标号 **/
	private TextView _mCashDetailsStraddressTitleText;
	/** 现金券商家地址值 **/
	private TextView _mCashDetailsStraddressText;
	/** 描述 **/
	private TextView _mCashDetailsDescriptionText;

	
	/** 导航**/
	private String _mLongitude;
	/**
	 * Together with _mLongitude, this is set at the end of initData from the shown item and read
	 * only by onClick when the address is tapped; both stay null if the selected list was null.
	 */
	private String _mLatitude;
	/**
	 * The soon-expire badge is made visible only for status "0"; the seal badge is made visible
	 * for "2" and "3", with a drawable that depends on the status and the list.
	 */
	private ImageView _mSoonExpireDetailsImage;
	private ImageView _mSealExpireDetailsImage;
	/**
	 * Container of the description text; initData hides it together with the text when the
	 * description is "".
	 */
	private LinearLayout _mCashBackrepeatEmicircularLinear;

	/**
	 * requestWindowFeature has to come before setContentView, because Android rejects window
	 * features requested after content is added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.certificate_voucher_details_list_layout);
		// initView must run first, since every setText and setVisibility in initData uses a field
		// that initView fills.
		initView();
		initData();
	}

	private void initView() {

		// The back and title views are looked up with ids from the navigation SDK's R class, so
		// the inflated layout must contain views with those ids, or the setOnClickListener call
		// below throws NullPointerException.
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mActionBarTitleText = (TextView) findViewById(com.baidu.navisdk.R.id.networking_content);
		_mBackImage.setOnClickListener(this);

		_mSoonExpireDetailsImage = (ImageView) findViewById(R.id.soon_expire_details_image);
		_mSealExpireDetailsImage = (ImageView) findViewById(R.id.seal_expired_details_image);
		//现金券名称
		_mCashDetailsNameText = (TextView) findViewById(R.id.cash_details_name_text);
		//现金券证书码标号
		_mCashDetailsCodeTitleText = (TextView) findViewById(R.id.cash_details_code_title_txt);
		//现金券证书码值
		_mCashDetailsCodeText = (TextView) findViewById(R.id.cash_details_code_text);
		//现金券优惠价格标号
		_mCashDetailsValueTitleText = (TextView) findViewById(R.id.cash_details_value_title_txt);
		//现金券优惠价格值
		_mCashDetailsValueText = (TextView) findViewById(R.id.cash_details_value_text);
		//现金券创建时间标号
		_mCashDetailsCreatetimeTitleText = (TextView) findViewById(R.id.cash_details_createtime_title_text);
		//现金券创建时间值
		_mCashDetailsCreatetimeText = (TextView) findViewById(R.id.cash_details_createtime_text);
		//现金券商家名称标号
		_mCashDetailsStornameTitleText = (TextView) findViewById(R.id.cash_details_storname_title_text);
		//现金券商家名称值
		_mCashDetailsStornameText = (TextView) findViewById(R.id.cash_details_storname_text);
		// 过期时间
		_mCashDetailsExpiredateText = (TextView) findViewById(R.id.cash_details_expiredate_text);
		//现金券商家地址标号
		_mCashDetailsStraddressTitleText = (TextView) findViewById(R.id.cash_details_straddress_title_text);
		//现金券商家地址值
		_mCashDetailsStraddressText = (TextView) findViewById(R.id.cash_details_straddress_text);
		//描述
		_mCashDetailsDescriptionText = (TextView) findViewById(R.id.cash_details_description_txt);

		//现金券上部分
		_mCashDetailsUpRelative = (RelativeLayout) findViewById(R.id.cash_details_up_relative);
		//现金券中部分
		_mCashDetailsCenterRelative = (RelativeLayout) findViewById(R.id.cash_details_center_relative);
		//现金券下部分
		_mCashDetailsDownRelative = (RelativeLayout) findViewById(R.id.cash_details_down_relative);
		//现金券描述区域
		_mCashBackrepeatEmicircularLinear = (LinearLayout) findViewById(R.id.cash_backrepeat_emicircular_linear);

		// The address text doubles as the navigation button; onClick opens route planning with the
		// stored coordinates.
		_mCashDetailsStraddressText.setOnClickListener(this);

	}

	/**
	 * Fills every view from the list item at index position; an index outside the list throws
	 * IndexOutOfBoundsException, and a null description or isUsed throws NullPointerException.
	 */
	private void initData() {
		// A missing extra yields 0, so an Intent without "cashIndex" shows the certificate list,
		// and one without "CertificateVoucherIntent" shows the first item.
		indexId = getIntent().getIntExtra("cashIndex", 0);
		position = getIntent().getIntExtra("CertificateVoucherIntent", 0);

		if (indexId == 1) {
			_mCashItems = CoreConfig.listCashVoucher;
			_mActionBarTitleText.setText(getResources().getString(R.string.cash_voucher_text));
			// If the list is null, only the title is set and every other view keeps its layout
			// defaults.
			if (_mCashItems != null) {
				_mCashDetailsNameText.setText(_mCashItems.get(position).getName());
				
				// Labels in this branch come from the strings ending in 1; the certificate branch
				// fills the same views with the strings ending in 2.
				_mCashDetailsCodeTitleText.setText(getResources().getString(R.string.certificate_voucher_details_value_text1));
				_mCashDetailsCodeText.setText(_mCashItems.get(position).getPreferentialPrice());
				_mCashDetailsValueTitleText.setText(getResources().getString(R.string.certificate_voucher_code_text1));
				_mCashDetailsValueText.setText(_mCashItems.get(position).getCode());
				_mCashDetailsCreatetimeTitleText.setText(getResources().getString(R.string.cash_details_createtime_text1));
				_mCashDetailsCreatetimeText.setText(_mCashItems.get(position).getCreateTime());
				
				_mCashDetailsStornameTitleText.setText(getResources().getString(R.string.cash_details_storname_text1));
				_mCashDetailsStornameText.setText(_mCashItems.get(position).getStorName());
				_mCashDetailsExpiredateText.setText(_mCashItems.get(position).getExpireDate());
				_mCashDetailsStraddressTitleText.setText(getResources().getString(R.string.cash_details_straddress_text1));
				_mCashDetailsStraddressText.setText(_mCashItems.get(position).getStrAddress());
				// Underlines the address to mark it as tappable; the tap itself is handled in
				// onClick.
				_mCashDetailsStraddressText.getPaint().setFlags(
				        Paint.UNDERLINE_TEXT_FLAG);
				
			 // Only an exact "" hides the text and its container; any other value, even
			 // whitespace, is shown as is.
			 if(_mCashItems.get(position).getDescription().equals("")){
				 _mCashBackrepeatEmicircularLinear.setVisibility(View.GONE);
				 _mCashDetailsDescriptionText.setVisibility(View.GONE);
			 }else{
				 _mCashDetailsDescriptionText.setText(_mCashItems.get(position).getDescription());
			 }

				// Status is matched as a string. "1" and any unlisted value such as "5" get
				// identical styling with both badges hidden. "0" uses the same backgrounds but
				// shows the soon-expire badge. "2" and "3" share another set of backgrounds, show
				// the seal badge and differ only in its drawable.
				if (_mCashItems.get(position).getIsUsed().equals("1")) {
					_mSoonExpireDetailsImage.setVisibility(View.GONE);
					_mSealExpireDetailsImage.setVisibility(View.GONE);
					_mCashDetailsUpRelative
							.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_overtakeforbidden);
					_mCashDetailsCenterRelative.setBackgroundColor(getResources()
							 .getColor(com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
					 _mCashDetailsDownRelative
		             .setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_othercamera);
				} else if (_mCashItems.get(position).getIsUsed().equals("2")) {
					_mSoonExpireDetailsImage.setVisibility(View.GONE);
					_mSealExpireDetailsImage.setVisibility(View.VISIBLE);
					_mSealExpireDetailsImage
							.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_pressed_night);
					_mCashDetailsUpRelative
							.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall_left);
					_mCashDetailsCenterRelative.setBackgroundColor(getResources()
							.getColor(com.baidu.navisdk.R.string.nsdk_string_rg_pick_end_point));
					_mCashDetailsDownRelative
	                .setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
				} else if (_mCashItems.get(position).getIsUsed().equals("3")) {
					_mSoonExpireDetailsImage.setVisibility(View.GONE);
					_mSealExpireDetailsImage.setVisibility(View.VISIBLE);
					_mSealExpireDetailsImage
							.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_pressed);
					_mCashDetailsUpRelative
                    .setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall_left);
					_mCashDetailsCenterRelative.setBackgroundColor(getResources()
					 .getColor(com.baidu.navisdk.R.string.nsdk_string_rg_pick_end_point));
				     _mCashDetailsDownRelative
				     .setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
				} else if (_mCashItems.get(position).getIsUsed().equals("0")) {
					_mSoonExpireDetailsImage.setVisibility(View.VISIBLE);
					_mSealExpireDetailsImage.setVisibility(View.GONE);
					_mCashDetailsUpRelative
							.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_overtakeforbidden);
					_mCashDetailsCenterRelative.setBackgroundColor(getResources()
							 .getColor(com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
					 _mCashDetailsDownRelative
		             .setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_othercamera);
				} else {
					_mSoonExpireDetailsImage.setVisibility(View.GONE);
					_mSealExpireDetailsImage.setVisibility(View.GONE);
					_mCashDetailsUpRelative
							.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_overtakeforbidden);
					_mCashDetailsCenterRelative.setBackgroundColor(getResources()
							 .getColor(com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
					 _mCashDetailsDownRelative
		             .setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_othercamera);
				}
				
				// The coordinates are kept as the item's strings, unchanged, and passed straight
				// through on the address tap.
				_mLongitude = _mCashItems.get(position).getLongitude();
				_mLatitude = _mCashItems.get(position).getLatitude();
			}

		} else {

			// Reached for every indexId other than 1, for example 0 or 2.
			_mCertificateItems = CoreConfig.listCertificateVoucher;
			_mActionBarTitleText.setText(getResources().getString(R.string.certificate_voucher_text));
			if (_mCertificateItems != null) {
				_mCashDetailsNameText.setText(_mCertificateItems.get(position).getName());
				// Same views as the cash branch, but labelled with the strings ending in 2.
				_mCashDetailsCodeTitleText.setText(getResources().getString(R.string.certificate_voucher_code_text2));
				_mCashDetailsCodeText.setText(_mCertificateItems.get(position).getCode());
				_mCashDetailsValueTitleText.setText(getResources().getString(R.string.certificate_voucher_details_value_text2));
				_mCashDetailsValueText.setText(_mCertificateItems.get(position).getPreferentialPrice());
				_mCashDetailsCreatetimeTitleText.setText(getResources().getString(R.string.cash_details_createtime_text2));
				_mCashDetailsCreatetimeText.setText(_mCertificateItems.get(position).getCreateTime());
				_mCashDetailsStornameTitleText.setText(getResources().getString(R.string.cash_details_storname_text2));
				_mCashDetailsStornameText.setText(_mCertificateItems.get(position).getStorName());
				_mCashDetailsExpiredateText.setText(_mCertificateItems.get(position).getExpireDate());
				_mCashDetailsStraddressTitleText.setText(getResources().getString(R.string.cash_details_straddress_text2));
				_mCashDetailsStraddressText.setText(_mCertificateItems.get(position).getStrAddress());
				_mCashDetailsStraddressText.getPaint().setFlags(
				        Paint.UNDERLINE_TEXT_FLAG);
				
				// Same empty-description rule as the cash branch: only "" hides the text and its
				// container.
				if(_mCertificateItems.get(position).getDescription().equals("")){
					 _mCashBackrepeatEmicircularLinear.setVisibility(View.GONE);
					 _mCashDetailsDescriptionText.setVisibility(View.GONE);
				 }else{
					 _mCashDetailsDescriptionText.setText(_mCertificateItems.get(position).getDescription());
				 }

				// Same status pattern as the cash branch, but "1", "0" and unlisted values use
				// their own background set. The seal drawable for "2" differs from the cash
				// branch, while "3" uses the same one.
				if (_mCertificateItems.get(position).getIsUsed().equals("1")) {
					_mSoonExpireDetailsImage.setVisibility(View.GONE);
					_mSealExpireDetailsImage.setVisibility(View.GONE);
					_mCashDetailsUpRelative
							.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_slip);

					_mCashDetailsCenterRelative.setBackgroundColor(getResources()
							 .getColor(com.baidu.navisdk.R.string.nsdk_string_route_plan_detail));
					 _mCashDetailsDownRelative
		             .setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall_right);
					
				} else if (_mCertificateItems.get(position).getIsUsed().equals("2")) {
					_mSoonExpireDetailsImage.setVisibility(View.GONE);
					_mSealExpireDetailsImage.setVisibility(View.VISIBLE);
					_mSealExpireDetailsImage
							.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_normal_night);
					_mCashDetailsUpRelative
							.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall_left);
					
					_mCashDetailsCenterRelative.setBackgroundColor(getResources()
							.getColor(com.baidu.navisdk.R.string.nsdk_string_rg_pick_end_point));
					_mCashDetailsDownRelative
	                .setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
				} else if (_mCertificateItems.get(position).getIsUsed().equals("3")) {
					_mSoonExpireDetailsImage.setVisibility(View.GONE);
					_mSealExpireDetailsImage.setVisibility(View.VISIBLE);
					_mSealExpireDetailsImage
							.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_pressed);
					_mCashDetailsUpRelative
                    .setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall_left);
					_mCashDetailsCenterRelative.setBackgroundColor(getResources()
					 .getColor(com.baidu.navisdk.R.string.nsdk_string_rg_pick_end_point));
				     _mCashDetailsDownRelative
				     .setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
				} else if (_mCertificateItems.get(position).getIsUsed().equals("0")) {
					_mSoonExpireDetailsImage.setVisibility(View.VISIBLE);
					_mSealExpireDetailsImage.setVisibility(View.GONE);
					_mCashDetailsUpRelative
							.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_slip);
					_mCashDetailsCenterRelative.setBackgroundColor(getResources()
							 .getColor(com.baidu.navisdk.R.string.nsdk_string_route_plan_detail));
					 _mCashDetailsDownRelative
		             .setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall_right);
				} else {
					_mSoonExpireDetailsImage.setVisibility(View.GONE);
					_mSealExpireDetailsImage.setVisibility(View.GONE);
					_mCashDetailsUpRelative
							.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_slip);
					_mCashDetailsCenterRelative.setBackgroundColor(getResources()
							 .getColor(com.baidu.navisdk.R.string.nsdk_string_route_plan_detail));
					 _mCashDetailsDownRelative
		             .setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall_right);
				}

				// Stored for onClick, as in the cash branch.
				_mLongitude = _mCertificateItems.get(position).getLongitude();
				_mLatitude = _mCertificateItems.get(position).getLatitude();
			}
		}

	}

	/**
	 * Views are compared by reference against the stored fields; only the back image and the
	 * address text have this class as their listener.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		if (_mBackImage == v) {
			finish();
		}
		else if (_mCashDetailsStraddressText == v) {

			// Hands over the coordinate strings exactly as stored, including nulls when initData
			// found no list.
			RoutePlanActivity
					.actionStart(CertificateVoucherDetailsListActivity.this, _mLongitude,
							_mLatitude);

		}
	}

	/**
	 * super comes first, then the analytics agent is told the page resumed; onPause mirrors this
	 * pairing.
	 */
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
