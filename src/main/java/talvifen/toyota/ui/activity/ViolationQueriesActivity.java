/*
 * Collects a plate prefix, plate number, vehicle type, province and city, and, where the chosen
 * city needs them, the engine and frame numbers, then sends a violation query. onCreate reads the
 * city map and chooseID from the intent. initDate either blanks the form (for "add") or loads a
 * stored car from CoreConfig.listMyCarRecord. isVisibility shows or hides the engine and frame
 * inputs for the current city and refills them for stored cars. The province and city choices are
 * written to IConfig static fields, so they carry over to the next visit. selectData starts the
 * request; onSuccess and onFailed both open the results screen, passing the plate.
 */
package talvifen.toyota.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.ViolationQueryResultsBeen;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.ui.info.CitysSiJiBang;
import talvifen.toyota.ui.info.SiJiBangDao;
import talvifen.toyota.ui.view.AllCapTransformationMethod;
import talvifen.toyota.ui.view.PublishSelectPicPopupWindow;
import talvifen.toyota.util.Log;
import talvifen.toyota.util.ProgressDialogHelper;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 违章查询
 */
public class ViolationQueriesActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Log tag used by selectData.
	 */
	private static final String TAG = "ViolationQueriesActivity";

	/** 返回 */
	private ImageView _mBackImage;
	/** 選定城市或照片靁脲点，车架号，发动机号 */
	private LinearLayout _mRegionalLinear,_mViolationQueriesLinear,_mframeNumberlinear
		,_mengineNumberLinear,_mprovinceLinear,_mcityLinear,_mcarTypeLinear;
	/** 選定城市 */
	private TextView _mRegionalText,_mprovinceText,_mcityText,_mcarTypeText;
	/** 車牌號靁脲　*/
	private ImageView _mPromptImage1;
	/** 車架号，发动机号 */
	private ImageView  _mPromptImage2;
	/** 發動機靁煔编輯紸錄　車架号，發動機　時 */
	private EditText _mlicensePlateNumberEdit,
		_mengineNumberEdit,_mframeNumberEdit;
	/** 發動機輸煔框，車架号　輸煔框 */
	private RelativeLayout _mengineNumberRelative,
		_mframeNumberRelative,_mcarTypeRelative;
	SiJiBangDao dao = new SiJiBangDao();
	/* 新增车辆时为"add"，否则为车辆记录的下标 */
	String chooseID;
	/** 弹出菜單棳靷建 */
	private PublishSelectPicPopupWindow menuWindow;
	
	
	/** 城市靁脲 */
	HashMap<String,ArrayList<CitysSiJiBang>> citysMap;
	/** 城市靁脲 */
	private CitysSiJiBang citysSiJiBang;
	
	/**
	 * Dialog id that both prompt images pass to showDialog; onCreateDialog builds the matching
	 * dialog.
	 */
	private static final int DIALOG1 = 1;

	/**
	 * Codes sent as the cartype parameter of the query; selectData maps the displayed label back
	 * to one of these.
	 */
	private static final String smallcar = "02";// 小车
	private static final String bigcar = "01";// 大车

	/*车牌号*/
	private String licenseplateNo;
	/**
	 * Seeded from IConfig.violationCityName, which the province dialog writes, so the last chosen
	 * province is restored; initDate uses it in both branches, never the stored car's province.
	 */
	private String cityName = IConfig.violationCityName;
	private String carnumber = "B7G804";
	/**
	 * "smallcar" equals neither code, so initDate falls to its last branch and shows the
	 * car_type_1 label.
	 */
	private String cartype = "smallcar";
	private String fadongji = "000000";
	private String chejia = "058644";
	private String zhengshus = "000000";
	/**
	 * Index into the city list of the cityName province, seeded from IConfig.violationCityID.
	 */
	private int cityID = IConfig.violationCityID;
	/**
	 * Index into CoreConfig.listMyCarRecord, parsed from chooseID; it is set only for stored cars
	 * and is read later by the frame and engine fill-in code.
	 */
	private int id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.violation_queries_layout);
		
		// Both extras are read here because initDate needs citysMap and chooseID.
		Intent intent = getIntent();
		citysMap = (HashMap<String, ArrayList<CitysSiJiBang>>) intent.getSerializableExtra("citysMap");

		chooseID = intent.getStringExtra("chooseID");
		
		// initView must run first, because initDate writes into the views it looks up.
		initView();
		initDate();
	}

	/**
	 * 初始化空間
	 */
	private void initView() {
		_mBackImage = (ImageView)findViewById(com.baidu.navisdk.R.id.text_view);
		_mBackImage.setOnClickListener(this);
		
		_mRegionalLinear = (LinearLayout)findViewById(R.id.regional_linear);
		_mRegionalText = (TextView)findViewById(R.id.regional_text);
		_mPromptImage1 = (ImageView)findViewById(R.id.prompt_image1);
		_mPromptImage2 = (ImageView)findViewById(R.id.prompt_image2);
		_mViolationQueriesLinear = (LinearLayout)findViewById(R.id.violation_queries_linear);
		
		_mframeNumberlinear = (LinearLayout)findViewById(R.id.frame_number_linear);
		_mengineNumberLinear = (LinearLayout)findViewById(R.id.engine_number_linear);
		
		_mprovinceLinear = (LinearLayout)findViewById(R.id.province_linear);
		_mprovinceText = (TextView)findViewById(R.id.province_text);
		_mcityLinear = (LinearLayout)findViewById(R.id.city_linear);
		_mcityText = (TextView)findViewById(R.id.city_text);
		_mengineNumberRelative = (RelativeLayout)findViewById(R.id.engine_number_relative);
		_mengineNumberEdit = (EditText)findViewById(R.id.engine_number_edit);
		_mframeNumberRelative = (RelativeLayout)findViewById(R.id.frame_number_relative);
		_mframeNumberEdit = (EditText)findViewById(R.id.frame_number_edit);
		_mlicensePlateNumberEdit = (EditText)findViewById(R.id.license_plate_number_edit);
		_mcarTypeRelative = (RelativeLayout)findViewById(R.id.car_type_relative);
		_mcarTypeText = (TextView)findViewById(R.id.car_type_text);
		
		_mViolationQueriesLinear.setOnClickListener(this);
		_mRegionalLinear.setOnClickListener(this);
		_mprovinceLinear.setOnClickListener(this);
		_mcityLinear.setOnClickListener(this);
		_mPromptImage1.setOnClickListener(this);
		_mPromptImage2.setOnClickListener(this);
		_mcarTypeRelative.setOnClickListener(this);
		
		// The transformation changes only how the text is displayed in capitals; getText in
		// selectData returns the characters as typed.
		_mlicensePlateNumberEdit.setTransformationMethod(new AllCapTransformationMethod());
		_mframeNumberEdit.setTransformationMethod(new AllCapTransformationMethod());
		_mengineNumberEdit.setTransformationMethod(new AllCapTransformationMethod());
		
		
	}
	
	/**
	 * 初始化測据并显示空間内容
	 */
	private void initDate() {
		// "add" clears the sample defaults and sets the prefix to 粤. Otherwise chooseID is a list
		// index, and the plate, number and prefix come from that stored record.
		if (chooseID.equals("add")) {
			_mRegionalText.setText("");
			carnumber = "";
			fadongji = "";
			chejia = "";
			zhengshus = "";
			cityName = IConfig.violationCityName;
			_mRegionalText.setText("粤");
		} else {
			id = Integer.valueOf(chooseID);
			licenseplateNo = CoreConfig.listMyCarRecord.get(id).getLicenseplate();
			carnumber = CoreConfig.listMyCarRecord.get(id).getNumber();
			_mRegionalText.setText(CoreConfig.listMyCarRecord.get(id).getCity());
		}
		
		_mprovinceText.setText(cityName);
		// The city is picked by position, e.g. cityID 2 selects the third city of the province;
		// the same entry becomes citysSiJiBang, which later decides the query's city code and
		// required fields.
		ArrayList<CitysSiJiBang> cityList = citysMap.get(cityName);
		_mcityText.setText(cityList.get(cityID).city_name);
		
		citysSiJiBang = cityList.get(cityID);
		
		// For stored cars this also writes the frame and engine text, so it must come after id is
		// set above.
		isVisibility(citysSiJiBang);
		
		_mlicensePlateNumberEdit.setText(carnumber);
		if (cartype.equals(smallcar)) {// 讲ID转换为实际取值
			_mcarTypeText.setText(getResources().getString(R.string.car_type_1));
		} else if (cartype.equals(bigcar)) {
			_mcarTypeText.setText(getResources().getString(R.string.car_type_2));
		}else {
			_mcarTypeText.setText(getResources().getString(R.string.car_type_1));
		}
		// Existing cars get their frame and engine text inside isVisibility, which needs id from
		// the else branch above. That is why only the "add" case is filled here.
		if (chooseID.equals("add")) {
			_mframeNumberEdit.setText(chejia);
			_mengineNumberEdit.setText(fadongji);
		}
		

	}

	@Override
	public void onClick(View v) {
		// Clicks are dispatched by comparing the clicked view's identity with each field.
		if(_mBackImage == v){//返回
			this.finish();
		}else if(_mRegionalLinear == v){//選定城市
			hideKeyboard();
			// The popup is given _mRegionalText so it can write the chosen plate prefix back into
			// it.
			menuWindow = new PublishSelectPicPopupWindow(this,this,_mRegionalText);
			menuWindow.showAtLocation(_mRegionalLinear,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
		} else if (v == _mPromptImage1) {// 車牌號靁脲
			showDialog(DIALOG1);
		} else if (v == _mPromptImage2) {// 車架号，發動機号靁脲
			showDialog(DIALOG1);
		} else if (v == _mprovinceLinear) {// 省份
			// Province names follow the HashMap's key iteration order, not any sort order.
			String[] cityNameStringArr = new String[citysMap.size()];
			int i = 0;
			for (final String str : citysMap.keySet()) {
				
				cityNameStringArr[i++] = str;
			}
			showCityNameArrDialog(cityNameStringArr);
		} else if (v == _mcityLinear) {//城市
			// The city list comes from the province text shown on screen, so a province must be
			// chosen first; an empty text only shows a toast.
			String provinceText = _mprovinceText.getText().toString().trim();
			if (!provinceText.equals("")) {
				ArrayList<CitysSiJiBang> cityList = citysMap.get(provinceText);
				String[] citysStr = new String[cityList.size()];
				for (int i = 0; i < cityList.size(); i++) {
					citysStr[i] = cityList.get(i).city_name;
				}
				showDialogCity(citysStr,cityList);
			} else {
				Toast.makeText(getApplicationContext(), "请先选择省份", Toast.LENGTH_SHORT).show();
			}
			
		} else if (v == _mcarTypeRelative) {// 車型靁脲
			// The order matters: showcarTypeArrDialog treats index 0 as small car and any other
			// index as large car.
			String[] carTypeStringArr = {
					getResources().getString(R.string.car_type_1),//小型車
					getResources().getString(R.string.car_type_2)//大型車
			};
			showcarTypeArrDialog(carTypeStringArr);

		} else if(v == _mViolationQueriesLinear){//違章查詢
			selectData();
		}
		
	}
	
	/**
	 * 查询数据
	 */
	private void selectData() {
		// citysSiJiBang is the city last set by initDate or showDialogCity.
		String cityCode = citysSiJiBang.city_code;// 城市编号
		Log.e(TAG, "cityCode = " + cityCode);
		// The plate is the prefix plus the typed number, e.g. "粤" and "A12345" give "粤A12345".
		// This local shadows the carnumber field.
		String carnumber = _mRegionalText.getText().toString().trim()
				+ _mlicensePlateNumberEdit.getText().toString().trim();// 车牌号
		//车牌号
		licenseplateNo = carnumber;
		String cartype;// 车辆类别
		// Any label other than car_type_1 is sent as the large-car code.
		if (getResources().getString(R.string.car_type_1).equals(_mcarTypeText.getText())) {
			cartype = smallcar;
		} else {
			
			cartype = bigcar;
		}
		// The engine and frame numbers are sent only when the city requires them, otherwise as
		// empty strings; the local zhengshus carries the engine number.
		String zhengshus = "";// 发动机号
		if (citysSiJiBang.isNeedEngine()) {
			zhengshus = _mengineNumberEdit.getText().toString().trim();
		}
		
		String chejia = "";// 车架号
		if (citysSiJiBang.isNeedFrame()) {
			chejia = _mframeNumberEdit.getText().toString().trim();
		}

		// The progress dialog is dismissed in onSuccess (on a "success" code) or in onFailed.
		ProgressDialogHelper.ProgressDialog(this, "正在查询，请稍后");
		// The terminal id comes from the first logged-in user entry. The answer arrives later
		// through onSuccess or onFailed.
		HttpImpl.getViolationQueryResults(this, CoreConfig.listUserLoginData.get(0).getTerminalid(), 
				carnumber, cityCode, cartype, chejia, zhengshus);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Both prompt images show this one dialog: an inflated layout with a fixed image, in the
		// custom dialog theme.
		case DIALOG1: {
			View view = getLayoutInflater().inflate(
					R.layout.dialog_prompt_layout, null);
			ImageView image = (ImageView)view.findViewById(R.id.dialog_image);
			image.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_satellite_green);
			dialog = new Dialog(this, R.style.myDialogTheme);// 创建自定义样式dialog
			dialog.setContentView(view);

		}
		break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	public void onSuccess(final ResultInfo result) {
		// Only the violation query command is handled; a code other than "success" leads to no
		// action here.
		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_VIOLATION_QUERY_RESULTS:
			if (result.code.equals("success")) {
				ProgressDialogHelper.dismiss();
				
				// 车辆违章信息查询
				ViolationQueryResultsBeen.getInstance().setData(
						((ViolationQueryResultsBeen) result.object).getData());
				Intent intent = new Intent(ViolationQueriesActivity.this,ViolationQueryResultsActivity.class);
				intent.putExtra("licenseplateNo", licenseplateNo);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onFailed(final ResultInfo result) {
		ProgressDialogHelper.dismiss();
		// Earlier results in CoreConfig are cleared, the server message is shown, and the results
		// screen still opens with the plate.
		if (CoreConfig.listViolationQueryResults != null) {
			CoreConfig.listViolationQueryResults = null;
		}
			
		Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
		Intent intent = new Intent(ViolationQueriesActivity.this,ViolationQueryResultsActivity.class);
		intent.putExtra("licenseplateNo", licenseplateNo);
		startActivity(intent);
	}
	
	/**
	 * 选择城市弹窗
	 */
	private void showDialogCity(final String[] citysStr,
			final ArrayList<CitysSiJiBang> cityList) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ViolationQueriesActivity.this);
		builder.setTitle(getResources().getString(R.string.please_select)
				+ getResources().getString(R.string.please_select_city));
		builder.setItems(citysStr, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// arg1 indexes both citysStr and cityList, which the callers build in the same
				// order.
				_mcityText.setText(citysStr[arg1]);
				
				// The choice is stored in IConfig as well as the field, so that the initial value
				// of cityID restores it next time.
				IConfig.violationCityID = arg1;
				cityID = IConfig.violationCityID;
				citysSiJiBang = cityList.get(arg1);
				
				isVisibility(citysSiJiBang);
			}
		});
		builder.show();
	}
	
	/**
	 * 选择省份弹窗
	 * 
	 * @param cityNameStringArr
	 *            省份名列表
	 */
	private void showCityNameArrDialog(final String[] cityNameStringArr) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ViolationQueriesActivity.this);
		builder.setTitle(getResources().getString(R.string.please_select));
		builder.setItems(cityNameStringArr, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The province choice is saved to IConfig at once, and the city dialog opens
				// straight away.
				_mprovinceText.setText(cityNameStringArr[arg1]);
				IConfig.violationCityName = cityNameStringArr[arg1];
				ArrayList<CitysSiJiBang> cityList = citysMap.get(cityNameStringArr[arg1]);
				String[] citysStr = new String[cityList.size()];
				for (int i = 0; i < cityList.size(); i++) {
					citysStr[i] = cityList.get(i).city_name;
				}
				showDialogCity(citysStr,cityList);
				
				// The stored city index resets to 0 and the first city is shown. cityID and
				// citysSiJiBang keep their old values until a city is picked in the dialog opened
				// above.
				IConfig.violationCityID = 0;
				_mcityText.setText(cityList.get(0).getCity_name());
			}
		});
		builder.show();
	}
	
	/**
	 * 车型选择
	 * 
	 */
	private void showcarTypeArrDialog(final String[] carTypeStringArr) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ViolationQueriesActivity.this);
		builder.setTitle(getResources().getString(R.string.please_select));
		builder.setItems(carTypeStringArr, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Index 0 is the small-car label and any other index the large-car label, matching
				// the array built in onClick.
				if (arg1 == 0) {
					// 小车
					_mcarTypeText.setText(getResources().getString(R.string.car_type_1));
				} else {
					// 大车
					_mcarTypeText.setText(getResources().getString(R.string.car_type_2));
				}
			}
		});
		builder.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are reported in pairs to the analytics agent, which tracks the screen's
		// session.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 检测并輸煔框
	 * 
	 * @param citysSiJiBang
	 */
	private void isVisibility(CitysSiJiBang citysSiJiBang) {
		// The engine input is handled before the frame input; each one either shows or hides its
		// own input independently.
		setEngineRelativeVisibility(citysSiJiBang);
		setFrameNumberRelativeVisibility(citysSiJiBang);
	}
	
	/**
	 * 車架号输煔框
	 * 
	 * @param citysSiJiBang
	 */
	private void setFrameNumberRelativeVisibility(CitysSiJiBang citysSiJiBang) {// "车架号"
		// A classno of "0" means the full frame number is asked for; otherwise classno is how many
		// trailing characters are asked for.
		if (citysSiJiBang.isNeedFrame()) {
			_mframeNumberRelative.setVisibility(View.VISIBLE);
			_mframeNumberlinear.setVisibility(View.VISIBLE);
			if ("0".equals(citysSiJiBang.get_classno())) {
				_mframeNumberEdit.setHint(getResources().getString(
						R.string.please_edit_number));// 请输入车架号
				// setMaxEms limits the field's width in ems, not the number of characters that can
				// be typed.
				_mframeNumberEdit.setMaxEms(17);
				if (CoreConfig.listMyCarRecord != null  && !chooseID.equals("add")) {
					chejia = CoreConfig.listMyCarRecord.get(id).getVIN();
				}
				
			}else {
				_mframeNumberEdit.setHint(getResources().getString(R.string.please_edit_head)+ citysSiJiBang.get_classno()
						+ getResources().getString(R.string.please_edit_end_number));// 车架号后
				_mframeNumberEdit.setMaxEms(Integer.parseInt(citysSiJiBang.get_classno()));
				if (CoreConfig.listMyCarRecord != null  && !chooseID.equals("add")) {
					// Takes the last classno characters of the stored VIN, e.g. length 17 and
					// classno "6" give substring(11, 17). A VIN shorter than classno leaves chejia
					// unchanged.
					if (CoreConfig.listMyCarRecord.get(id).getVIN().length() - Integer.parseInt(citysSiJiBang.get_classno()) >= 0) {
						chejia = CoreConfig.listMyCarRecord.get(id).getVIN()
								.substring(CoreConfig.listMyCarRecord.get(id).getVIN().length() - Integer.parseInt(citysSiJiBang.get_classno()), CoreConfig.listMyCarRecord.get(id).getVIN().length());
					}
				}
				
			}
			// Only stored cars get text written here; new cars keep whatever initDate or the user
			// typed.
			if (CoreConfig.listMyCarRecord != null  && !chooseID.equals("add")) {
				_mframeNumberEdit.setText(chejia);
			}
		} else {// 隐藏車架号 輸煔框
			_mframeNumberRelative.setVisibility(View.GONE);
			_mframeNumberlinear.setVisibility(View.GONE);
		}

	}
	
	/**
	 * 發動機号输煔框
	 * 
	 * @param citysSiJiBang
	 */
	private void setEngineRelativeVisibility(CitysSiJiBang citysSiJiBang) {
		if (citysSiJiBang.isNeedEngine()) {
			_mengineNumberRelative.setVisibility(View.VISIBLE);
			_mengineNumberLinear.setVisibility(View.VISIBLE);
			// An engineno of "0" means the full engine number is asked for (width 32 ems);
			// otherwise engineno is how many trailing characters are asked for.
			if ("0".equals(citysSiJiBang.getEngineno())) {
				_mengineNumberEdit.setHint(getResources().getString(
						R.string.please_edit_engine));// 请输入发动机号
				_mengineNumberEdit.setMaxEms(32);
				if (CoreConfig.listMyCarRecord != null  && !chooseID.equals("add")) {
					fadongji = CoreConfig.listMyCarRecord.get(id).getEngineNo();
				}
			}else {
				_mengineNumberEdit.setHint(getResources().getString(R.string.please_edit_head)+ citysSiJiBang.getEngineno()
						+ getResources().getString(R.string.please_edit_end_engine));// 发动机号后
				_mengineNumberEdit.setMaxEms(Integer.parseInt(citysSiJiBang.getEngineno()));
				if (CoreConfig.listMyCarRecord != null  && !chooseID.equals("add")) {
					// Takes the trailing characters of the stored engine number, e.g. length 8 and
					// engineno "4" give substring(4, 8). A shorter number leaves fadongji
					// unchanged.
					if (CoreConfig.listMyCarRecord.get(id).getEngineNo().length() - Integer.parseInt(citysSiJiBang.getEngineno()) >= 0) {
						fadongji = CoreConfig.listMyCarRecord.get(id).getEngineNo()
								.substring(CoreConfig.listMyCarRecord.get(id).getEngineNo().length() - Integer.parseInt(citysSiJiBang.getEngineno()), CoreConfig.listMyCarRecord.get(id).getEngineNo().length());
					}
				}
				
			}
			if (CoreConfig.listMyCarRecord != null  && !chooseID.equals("add")) {
				_mengineNumberEdit.setText(fadongji);
			}
			
		} else {// 隐藏發動機号 輸煔框
			_mengineNumberRelative.setVisibility(View.GONE);
			_mengineNumberLinear.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Hides the soft keyboard using the focused view's window token, so the prefix popup at the
	 * bottom is not covered.
	 */
	private void hideKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
		.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
}

}
