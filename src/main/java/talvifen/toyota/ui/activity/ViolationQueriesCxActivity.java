/*
 * Runs the traffic-violation query form. The user picks a province and city from the list passed
 * in the intent, then enters the plate number, the car type and, where the chosen city asks for
 * them, the frame and engine numbers, and sends one HTTP query. onCreate reads the "citysList" and
 * "chooseID" extras, then initView binds the widgets, and initDate fills the form either blank
 * ("add") or from the saved car at that index in CoreConfig.listMyCarRecord. The selected city
 * object decides which number fields are shown and what selectData sends. Replies arrive in
 * onSuccess or onFailed, and both can open ViolationQueryResultsActivity with the full plate
 * string.
 */
package talvifen.toyota.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import talvifen.toyota.ui.info.CheXingYiDao;
import talvifen.toyota.ui.info.CitysCheXingYi;
import talvifen.toyota.ui.info.CitysCheXingYiList;
import talvifen.toyota.ui.view.AllCapTransformationMethod;
import talvifen.toyota.ui.view.PublishSelectPicPopupWindow;
import talvifen.toyota.util.Log;
import talvifen.toyota.util.ProgressDialogHelper;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 违章查询界面
 */
public class ViolationQueriesCxActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "ViolationQueriesActivity";

	private PublishSelectPicPopupWindow menuWindow;

	private ImageView _mBackImage;
	private LinearLayout _mRegionalLinear;
	private TextView _mRegionalText;

	private ImageView _mPromptImage1;
	private ImageView _mPromptImage2;

	private LinearLayout _mViolationQueriesLinear;

	CheXingYiDao dao = new CheXingYiDao();

	/**
	 * Both start from static IConfig values that the pick dialogs overwrite, so the last province
	 * and city chosen are preselected the next time this screen opens; cityID is an index into the
	 * province's city list, not a city code.
	 */
	private String cityName = IConfig.violationCityName;
	private int cityID = IConfig.cxviolationCityID;
	/**
	 * Set only as a side effect of getCity, from the ProvinceID of the matched province.
	 */
	private String provinceId;
	/**
	 * The selected city; its isNeedCarCode and isNeedCarEngine flags decide which number fields
	 * are shown and which values selectData sends.
	 */
	private CitysCheXingYi citysCheXingYi;
	private LinearLayout _mframeNumberlinear;
	private LinearLayout _mengineNumberLinear;

	private LinearLayout _mprovinceLinear;
	private TextView _mprovinceText;
	private LinearLayout _mcityLinear;
	private TextView _mcityText;
	private RelativeLayout _mengineNumberRelative;
	private EditText _mengineNumberEdit;
	private RelativeLayout _mframeNumberRelative;
	private EditText _mframeNumberEdit;
	private EditText _mlicensePlateNumberEdit;
	private RelativeLayout _mcarTypeRelative;
	private TextView _mcarTypeText;

	/**
	 * initDate clears these in add mode, and in edit mode the visibility methods replace chejia
	 * and fadongji with the saved VIN and engine number. cartype holds "smallcar", which matches
	 * neither code constant, so initDate falls through to its else branch and shows car_type_1.
	 */
	private String carnumber = "B7G804",cartype="smallcar",fadongji="000000",chejia="058644",zhengshus="000000";
	ArrayList<CitysCheXingYi> cityList;
	/**
	 * These codes are what selectData sends as the carType query parameter.
	 */
	private static final String bigcar="01";//大车
	private static final String smallcar="02";//小车
	ArrayList<CitysCheXingYiList> cxList;
	private String licenseplateNo;
	/**
	 * Either "add" for a new car or a decimal index into CoreConfig.listMyCarRecord, parsed into
	 * id by initDate.
	 */
	String chooseID;
	private int id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras must be read before initView and initDate run, because initDate uses chooseID
		// and, through getCity, cxList.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.violation_queries_layout);
		cxList=(ArrayList<CitysCheXingYiList>) getIntent().getSerializableExtra("citysList");
		 chooseID=getIntent().getStringExtra("chooseID");
		initView();
		initDate();

	}

	private void initView() {

		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mBackImage.setOnClickListener(this);

		_mRegionalLinear = (LinearLayout) findViewById(R.id.regional_linear);
		_mRegionalText = (TextView) findViewById(R.id.regional_text);

		_mPromptImage1 = (ImageView) findViewById(R.id.prompt_image1);
		_mPromptImage2 = (ImageView) findViewById(R.id.prompt_image2);

		_mViolationQueriesLinear = (LinearLayout) findViewById(R.id.violation_queries_linear);
		_mframeNumberlinear = (LinearLayout) findViewById(R.id.frame_number_linear);
		_mengineNumberLinear = (LinearLayout) findViewById(R.id.engine_number_linear);

		// 控制选择器
		_mprovinceLinear = (LinearLayout) findViewById(R.id.province_linear);
		_mprovinceText = (TextView) findViewById(R.id.province_text);

		_mcityLinear = (LinearLayout) findViewById(R.id.city_linear);
		_mcityText = (TextView) findViewById(R.id.city_text);

		_mengineNumberRelative = (RelativeLayout) findViewById(R.id.engine_number_relative);
		_mengineNumberEdit = (EditText) findViewById(R.id.engine_number_edit);
		_mframeNumberRelative = (RelativeLayout) findViewById(R.id.frame_number_relative);
		_mframeNumberEdit = (EditText) findViewById(R.id.frame_number_edit);
		_mlicensePlateNumberEdit = (EditText) findViewById(R.id.license_plate_number_edit);//车牌号
		_mcarTypeRelative = (RelativeLayout) findViewById(R.id.car_type_relative);
		_mcarTypeText = (TextView) findViewById(R.id.car_type_text);//车辆类型

		//设置监听
		_mViolationQueriesLinear.setOnClickListener(this);
		_mRegionalLinear.setOnClickListener(this);
		_mprovinceLinear.setOnClickListener(this);
		_mcityLinear.setOnClickListener(this);
		_mPromptImage1.setOnClickListener(this);
		_mPromptImage2.setOnClickListener(this);
		_mcarTypeRelative.setOnClickListener(this);
		
		// 实现特殊格式字母的大写转化
		_mlicensePlateNumberEdit
				.setTransformationMethod(new AllCapTransformationMethod());
		_mframeNumberEdit
				.setTransformationMethod(new AllCapTransformationMethod());
		_mengineNumberEdit
				.setTransformationMethod(new AllCapTransformationMethod());

	}

	/**
	 * Fills the form for the chosen mode. In add mode the fields are cleared and the prefix is set
	 * to "粤". In edit mode the record at index id supplies the plate number and prefix. In both
	 * modes the province comes from cityName and the city from index cityID in that province's
	 * list.
	 */
	private void initDate() {
		if(chooseID.equals("add")){
			_mRegionalText.setText("");
			carnumber="";
			fadongji="";
			chejia="";
			zhengshus="";
			cityName=IConfig.violationCityName;
			 _mRegionalText.setText("粤");
		}else{
			id=Integer.valueOf(chooseID);
			licenseplateNo=CoreConfig.listMyCarRecord.get(id).getLicenseplate();
			carnumber=CoreConfig.listMyCarRecord.get(id).getNumber();
			
			 _mRegionalText.setText(CoreConfig.listMyCarRecord.get(id).getCity());
		}
		_mprovinceText.setText(cityName);
		// getCity returns null when no province name matches, so cityName must be one of the names
		// in cxList.
		ArrayList<CitysCheXingYi> cityList = getCity(cityName);
		_mcityText.setText(cityList.get(cityID).getName());
		citysCheXingYi = cityList.get(cityID);
		// 是否含有发动机号、车架号
		isVisibility(citysCheXingYi);
		_mlicensePlateNumberEdit.setText(carnumber);
		
		if(cartype.equals(smallcar)){
			_mcarTypeText.setText(getResources().getString(R.string.car_type_1));
		}else if(cartype.equals(bigcar)){
			_mcarTypeText.setText(getResources().getString(R.string.car_type_2));
		}else{
			_mcarTypeText.setText(getResources().getString(R.string.car_type_1));
		}
		// Only add mode writes the cleared values here; in edit mode isVisibility has already
		// placed the saved numbers, and writing here would overwrite them.
		if(chooseID.equals("add")){
			_mframeNumberEdit.setText(chejia);
			_mengineNumberEdit.setText(fadongji);
		}
		
	}

	@Override
	public void onClick(View v) {
		if (_mBackImage == v) {
			finish();
		} else if (_mRegionalLinear == v) {
			hideKeyboard();
			menuWindow = new PublishSelectPicPopupWindow(this, this,
					_mRegionalText);
			menuWindow.showAtLocation(_mRegionalLinear, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else if (v == _mPromptImage1) {
			showDialog(DIALOG1);
		} else if (v == _mPromptImage2) {
			showDialog(DIALOG1);
		} else if (v == _mprovinceLinear) {// 第一个省份弹出的选择器
			// The names follow cxList order, but the dialog's callback looks the province up again
			// by name through getCity rather than by index.
			String[] rovinceItems = new String[cxList.size()];
			int i = 0;
			for (CitysCheXingYiList cheXingYiList : cxList) {
				rovinceItems[i++] = cheXingYiList.getProvinceName();
			}
			showCityNameArrDialog(rovinceItems);
		} else if (v == _mcityLinear) {// 第二个
			// The city list is rebuilt each time from the province text on screen; empty text only
			// shows a toast.
			String provinceText = _mprovinceText.getText().toString().trim();
			if (!provinceText.equals("")) {
				cityList = getCity(provinceText);
				String[] cityItems = new String[cityList.size()];
				for (int i = 0; i < cityList.size(); i++) {
					cityItems[i] = cityList.get(i).getName();
				}
				showDialogCity(cityItems, cityList);

			} else {
				Toast.makeText(getApplicationContext(), "请先选择省份",
						Toast.LENGTH_SHORT).show();
			}
		}else if(v==_mcarTypeRelative){
			// The order car_type_1 then car_type_2 must match showcarTypeArrDialog, which maps
			// index 0 to car_type_1.
			String[] carType={getResources().getString(R.string.car_type_1),getResources().getString(R.string.car_type_2)};
			showcarTypeArrDialog(carType);
		}
		 else if (v == _mViolationQueriesLinear) {
			// 点击查询
			selectData();
		}
	}

	/**
	 * Does a linear search for an exact province-name match; the first match wins and also sets
	 * provinceId. The method returns null when nothing matches.
	 */
	private ArrayList<CitysCheXingYi> getCity(String provinceText) {
		ArrayList<CitysCheXingYi> cityList = null;
		for (CitysCheXingYiList cheXingYiList : cxList) {
			if (cheXingYiList.getProvinceName().equals(provinceText)) {
				provinceId = cheXingYiList.ProvinceID;
				cityList = cheXingYiList.getCities();
				break;
			}
		}
		return cityList;
	}

	/**
	 * Builds and sends the query. The plate is the prefix text plus the typed number, both
	 * trimmed; for example "粤" and "B7G804" give "粤B7G804". The plate is also stored in the field
	 * so onSuccess and onFailed can pass it on. The frame and engine numbers are sent only when
	 * the current city needs them, otherwise as empty strings.
	 */
	private void selectData() {
		String cityCode = citysCheXingYi.getCityID();
		Log.e(TAG, "cityCode = " + cityCode);
		String provinceCode = provinceId;
		String licenseplateNo = _mRegionalText.getText().toString().trim()
				+ _mlicensePlateNumberEdit.getText().toString().trim();
		this.licenseplateNo=licenseplateNo;
		// This initial value is always replaced. The displayed label is compared with car_type_1:
		// a match sends "02", and any other label sends "01".
		String carType="01";// 车辆类型，01=大车 02=小车
		if(getResources().getString(R.string.car_type_1).equals(_mcarTypeText.getText())){
			carType=smallcar;
		}else{
			carType=bigcar;
		}
		String carCode = "";
		// 是否包含车架号
		if (citysCheXingYi.isNeedCarCode()) {
			carCode = _mframeNumberEdit.getText().toString().trim();
		}
		String carEngine = "";
		// 是否包含发动机号
		if (citysCheXingYi.isNeedCarEngine()) {
			carEngine = _mengineNumberEdit.getText().toString().trim();
		}

		// The progress dialog shown here is dismissed in onFailed, or in onSuccess when the code
		// is "success".
		ProgressDialogHelper.ProgressDialog(this, "正在查询，请稍后");
		// The terminal id comes from the first login record, so CoreConfig.listUserLoginData must
		// hold at least one entry.
		HttpImpl.getViolationQueryResults(this, CoreConfig.listUserLoginData
				.get(0).getTerminalid(), licenseplateNo, cityCode, carType, carCode,
				carEngine);
	}

	private static final int DIALOG1 = 1;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG1:
			View layout = getLayoutInflater().inflate(
					R.layout.dialog_prompt_layout, null);
			((ImageView) layout.findViewById(R.id.dialog_image))
					.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_satellite_green);
			dialog = new Dialog(this, R.style.myDialogTheme);
			dialog.setContentView(layout);
			break;
		}
		return dialog;
	}

	@Override
	public void onSuccess(ResultInfo result) {
		switch (result.cmd) {

		// 获取违章信息
		case HttpNetId.HTTP_CENTER_VIOLATION_QUERY_RESULTS:

			if (result.code.equals("success")) {
				ProgressDialogHelper.dismiss();
				// 保存违章信息
				ViolationQueryResultsBeen.getInstance()
						.setData(((ViolationQueryResultsBeen) result.object)
								.getData());
				// 页面跳转
				Intent intent = new Intent(ViolationQueriesCxActivity.this,
						ViolationQueryResultsActivity.class);
				intent.putExtra("licenseplateNo", licenseplateNo);
				startActivity(intent);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onFailed(ResultInfo result) {
		ProgressDialogHelper.dismiss();

		if (CoreConfig.listViolationQueryResults != null) {
			CoreConfig.listViolationQueryResults = null;

		}
		Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
		// 页面跳转
		Intent intent = new Intent(ViolationQueriesCxActivity.this,
				ViolationQueryResultsActivity.class);
		intent.putExtra("licenseplateNo", licenseplateNo);
		startActivity(intent);

	}

	/**
	 * items and cityList are built in the same order, so the tapped index picks both the label and
	 * the city object. The index is saved to IConfig so it becomes the default next time.
	 */
	private void showDialogCity(final String[] items,
			final ArrayList<CitysCheXingYi> cityList) {
		new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(R.string.please_select)
								+ getResources().getString(
										R.string.please_select_city))
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogs, int whichs) {
						_mcityText.setText(items[whichs]);
						// 选择城市
						IConfig.cxviolationCityID = whichs;
						cityID = IConfig.cxviolationCityID;
						citysCheXingYi = cityList.get(whichs);
						// 是否含有发动机号、车架号
						isVisibility(citysCheXingYi);
					}
				}).show();

	}

	/**
	 * A pick stores the province name in IConfig.violationCityName. The getCity call also updates
	 * provinceId. A province with an empty city list would make get(0) below throw.
	 */
	private void showCityNameArrDialog(final String[] cityNameStringArr) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.please_select))
				.setItems(cityNameStringArr,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								_mprovinceText
										.setText(cityNameStringArr[which]);// 第一个省份

								IConfig.violationCityName = cityNameStringArr[which];
								ArrayList<CitysCheXingYi> cityList = getCity(cityNameStringArr[which]);
								String[] cities = new String[cityList.size()];
								for (int i = 0; i < cityList.size(); i++) {
									cities[i] = cityList.get(i).getName();
								}
								// The city list opens at once. The defaults below run right after
								// show() returns, before the user picks: the province's first city
								// is shown and queried until a pick is made.
								showDialogCity(cities, cityList);

								// 市区选默认值
								IConfig.cxviolationCityID = 0;
								_mcityText.setText(cityList.get(0).getName());
								citysCheXingYi = cityList.get(0);
								isVisibility(citysCheXingYi);

							}

						}).show();

	}
	
	/**
	 * Index 0 shows the car_type_1 label and any other index shows car_type_2; selectData later
	 * turns the label back into a code.
	 */
	private void showcarTypeArrDialog(final String[] carTypeStringArr) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.please_select))
				.setItems(carTypeStringArr,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if(which==0){
									_mcarTypeText.setText(getResources().getString(R.string.car_type_1));
								}else{
									_mcarTypeText.setText(getResources().getString(R.string.car_type_2));
								}
							}

						}).show();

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

	/**
	 * Applies the engine rules first and then the frame rules; each may also refill its field from
	 * the saved car in edit mode.
	 */
	private void isVisibility(CitysCheXingYi citysSiJiBang) {
		setEngineRelativeVisibility(citysSiJiBang);
		setFrameNumberRelativeVisibility(citysSiJiBang);
	}

	/**
	 * Shows or hides the frame-number row. A length of "99" asks for the full number: the hint is
	 * the full prompt, the width is 17 ems and the whole VIN is used. Any other length n asks for
	 * the last n characters; for example a 17-character VIN with n = 6 gives substring(11, 17). If
	 * the VIN is shorter than n, chejia keeps its previous value.
	 */
	private void setFrameNumberRelativeVisibility(
			CitysCheXingYi citysSiJiBang) {
		if (citysSiJiBang.isNeedCarCode()) {
			_mframeNumberRelative.setVisibility(View.VISIBLE);
			_mframeNumberlinear.setVisibility(View.VISIBLE);
			if ("99".equals(citysSiJiBang.getCarCodeLen())) {
				_mframeNumberEdit.setHint(getResources().getString(
						R.string.please_edit_number));
				_mframeNumberEdit.setMaxEms(17);
				if(CoreConfig.listMyCarRecord!=null&&!chooseID.equals("add"))
					chejia=CoreConfig.listMyCarRecord.get(id).getVIN();
			} else {// 截取最后
				_mframeNumberEdit.setHint(getResources().getString(
						R.string.please_edit_head)
						+ citysSiJiBang.getCarCodeLen()
						+ getResources().getString(R.string.please_edit_end_number));
				// setMaxEms sets the widget's maximum width in ems, not a character limit.
				// parseInt throws if the length is neither "99" nor numeric.
				_mframeNumberEdit.setMaxEms(Integer.parseInt(citysSiJiBang
						.getCarCodeLen()));
				if(CoreConfig.listMyCarRecord!=null&&!chooseID.equals("add"))
					if((CoreConfig.listMyCarRecord.get(id).getVIN().length()-Integer.parseInt(citysSiJiBang
							.getCarCodeLen()))>=0)
					chejia=CoreConfig.listMyCarRecord.get(id).getVIN().substring(CoreConfig.listMyCarRecord.get(id).getVIN().length()-
							Integer.parseInt(citysSiJiBang.getCarCodeLen()),CoreConfig.listMyCarRecord.get(id).getVIN().length());
			}
			if(CoreConfig.listMyCarRecord!=null&&!chooseID.equals("add"))
				_mframeNumberEdit.setText(chejia);
		} else {
			_mframeNumberRelative.setVisibility(View.GONE);
			_mframeNumberlinear.setVisibility(View.GONE);
		}
	}

	/**
	 * Follows the same rules as the frame row, but the full-number case ("99") uses a width of 32
	 * ems and the saved engine number; with n = 6 an engine number of length 10 gives its last 6
	 * characters.
	 */
	private void setEngineRelativeVisibility(
			CitysCheXingYi citysSiJiBang) {
		if (citysSiJiBang.isNeedCarEngine()) {
			_mengineNumberRelative.setVisibility(View.VISIBLE);
			_mengineNumberLinear.setVisibility(View.VISIBLE);

			if ("99".equals(citysSiJiBang.getCarEngineLen())) {
				_mengineNumberEdit.setHint(getResources().getString(
						R.string.please_edit_engine));
				_mengineNumberEdit.setMaxEms(32);
				
				if(CoreConfig.listMyCarRecord!=null&&!chooseID.equals("add"))
					fadongji=CoreConfig.listMyCarRecord.get(id).getEngineNo();
			} else {// 截取最后
				_mengineNumberEdit.setHint(getResources().getString(
						R.string.please_edit_head)
						+ citysSiJiBang.getCarEngineLen()
						+ getResources().getString(R.string.please_edit_end_engine));
				_mengineNumberEdit.setMaxEms(Integer.parseInt(citysSiJiBang
						.getCarEngineLen()));
				
				if(CoreConfig.listMyCarRecord!=null&&!chooseID.equals("add"))
					if((CoreConfig.listMyCarRecord.get(id).getEngineNo().length()-Integer.parseInt(citysSiJiBang
							.getCarEngineLen()))>=0)
					fadongji=CoreConfig.listMyCarRecord.get(id).getEngineNo().substring(CoreConfig.listMyCarRecord.get(id).getEngineNo().length()-
							Integer.parseInt(citysSiJiBang.getCarEngineLen()),CoreConfig.listMyCarRecord.get(id).getEngineNo().length());
			}
			if(CoreConfig.listMyCarRecord!=null&&!chooseID.equals("add"))
				_mengineNumberEdit.setText(fadongji);
		} else {
			_mengineNumberRelative.setVisibility(View.GONE);
			_mengineNumberLinear.setVisibility(View.GONE);
		}
	}

	// 隐藏软键盘
	private void hideKeyboard() {

		// Hides the soft keyboard for the window of the currently focused view.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
