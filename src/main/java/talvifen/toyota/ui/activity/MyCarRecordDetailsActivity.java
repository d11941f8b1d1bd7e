/*
 * Shows one vehicle's record: name, licence plate, purchase date, warranty and extended dates,
 * frame and engine numbers, record creation time and certification expiry. onCreate reads the
 * "vehicleId" extra and asks Impl.MyCarRecordDetailsBeen.requestData for that vehicle with the
 * first logged-in user's terminal id. It renders any result returned at once. The later onSuccess
 * replaces that with the first record of the response and renders again.
 */
package talvifen.toyota.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.MyCarRecordDetailsData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.util.ToastHelper;

import com.umeng.analytics.MobclickAgent;

public class MyCarRecordDetailsActivity extends BaseActionBarActivity implements OnClickListener{

	/**
	 * Null until a request supplies a record; initData writes nothing while it is null.
	 */
	private MyCarRecordDetailsData _myCarRecordDetailsData;

	private ImageView _mBackImage;

	// ============详细框=================

	/** 车牌号 */
	private TextView _myCarLicenseplateTxt;

	/** 车架号 */
	private TextView _myCarFrameTxt;

	/** 发动机号 */
	private TextView _myCarEngineTxt;

	/** 车型名称 */
	private TextView _myCarNameTxt;

	/**购车日期*/
	private TextView _myCarBuyingDateTxt;
	
	/** 质保期限*/
	private TextView _myCarArrantyDateTxt;
	
	/** 熙望期限*/
	private TextView _myCarExtendedDateTxt;
	
	/** 档案建立时间 */
	private TextView _myCarCreateTimeTxt;
	
	/** 认证到期时间 */
	private TextView _myCarAuditingExpireTxt;	              
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, since window features cannot be requested once content
		// exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		super.setTitle(getString(R.string.my_car_record_title_txt));

		initView();

		// getStringExtra returns null when the starting intent has no "vehicleId" extra, and that
		// null is passed on to requestData as is.
		String vehicleId = getIntent().getStringExtra("vehicleId");
		// listUserLoginData needs at least one entry, or get(0) throws before any request is made.
		_myCarRecordDetailsData = (MyCarRecordDetailsData) Impl.MyCarRecordDetailsBeen.requestData(this,
				CoreConfig.listUserLoginData.get(0).getTerminalid(),
				vehicleId);
		
		initData();
	}

	

	@Override
	public int getLayoutResID() {
		
		return R.layout.my_car_record_details_layout;
	}

	@Override
	public boolean isShowBack() {
		
		return true;
	}



	private void initView() {

		
		// ==============返回按钮=====================
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mBackImage.setOnClickListener(this);

		
		// ==============车辆档案详情=====================
		_myCarNameTxt = (TextView) findViewById(R.id.my_car_name_txt);
		_myCarLicenseplateTxt = (TextView) findViewById(R.id.my_car_licenseplate_txt);
		_myCarBuyingDateTxt = (TextView) findViewById(R.id.my_car_buying_date_txt);
		_myCarArrantyDateTxt = (TextView) findViewById(R.id.my_car_arranty_date_txt);
		_myCarExtendedDateTxt = (TextView) findViewById(R.id.my_car_extended_date_txt);
		_myCarFrameTxt = (TextView) findViewById(R.id.my_car_frame_txt);
		_myCarEngineTxt = (TextView) findViewById(R.id.my_car_engine_txt);
		_myCarCreateTimeTxt = (TextView) findViewById(R.id.my_car_create_time_txt);
		_myCarAuditingExpireTxt = (TextView) findViewById(R.id.my_car_auditing_expire_txt);
		
	}

	/**
	 * Each getter's value goes straight to setText, and a TextView shows null text as empty.
	 */
	private void initData() {
		// 有数据时，才显示
		if (_myCarRecordDetailsData != null) 
		{
			// 详细框内容设置=========================================================
			_myCarNameTxt.setText(_myCarRecordDetailsData.getName());
			_myCarLicenseplateTxt.setText(_myCarRecordDetailsData.getLicenseplate());
			_myCarBuyingDateTxt.setText(_myCarRecordDetailsData.getBuyingDate());
			_myCarArrantyDateTxt.setText(_myCarRecordDetailsData.getArrantyDate());
			_myCarExtendedDateTxt.setText(_myCarRecordDetailsData.getExtendedDate());
			_myCarFrameTxt.setText(_myCarRecordDetailsData.getFrame());
			_myCarEngineTxt.setText(_myCarRecordDetailsData.getEngine());
			_myCarCreateTimeTxt.setText(_myCarRecordDetailsData.getCreateTime());
			_myCarAuditingExpireTxt.setText(_myCarRecordDetailsData.getAuditingExpire());
		}

	}
	// 为控件添加响应事件
	public void onClick(View v)
	{
		// 返回按钮
		if(_mBackImage == v)
		{
			// The back image is the only view registered with this listener, so this is the only
			// action.
			finish();
		}
		
		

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
	
		MobclickAgent.onPause(this);
	}



	@Override
	public void onSuccess(ResultInfo<BestBeen> result) {
		
		// Only the first record in the result is shown. An empty list keeps what is shown.
		if (!result.object.getData().isEmpty()) {
			_myCarRecordDetailsData = (MyCarRecordDetailsData) result.object
			.getData().get(0);
		}
		
		initData();
		
		hideProgressBar();
	}



	@Override
	public void onFailed(ResultInfo<BestBeen> result) {
		// Shows the server's message in a toast; the record already on screen stays as it is.
		ToastHelper.showLongToast(this, result.message);
		hideProgressBar();
	}
}
