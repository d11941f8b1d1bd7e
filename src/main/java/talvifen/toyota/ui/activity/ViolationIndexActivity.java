/*
 * Lists the user's car records and, when a row is tapped, fetches a region list on a worker thread
 * before opening the violation query screen. A successful response is cached, and the cached copy
 * is used when the request returns null. The worker passes the parsed city entries and the chosen
 * row id to a main-thread Handler by message code. The Handler either opens the next screen or
 * shows an error toast. onSuccess for car record details stores them and runs the same fetch.
 */
package talvifen.toyota.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.MyCarRecordDetailsBeen;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.http.HttpRequestUtil;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.ui.adapter.ViolationIndexAdapter;
import talvifen.toyota.ui.info.CacheDao;
import talvifen.toyota.ui.info.CheXingYiDao;
import talvifen.toyota.ui.info.CitysCheXingYiList;
import talvifen.toyota.ui.view.MyListView;
import talvifen.toyota.util.ProgressDialogHelper;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ViolationIndexActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView _mbackImage;
	private MyListView _mlistView;
	private ProgressDialog myDialog;
	/**
	 * Row position as text, or "add" for a row past the last record; read by the handler after the
	 * fetch.
	 */
	String chooseID;

	CheXingYiDao dao = new CheXingYiDao();

	/**
	 * Written on the worker thread and read in the handler once message 1 arrives.
	 */
	ArrayList<CitysCheXingYiList> citysList = new ArrayList<CitysCheXingYiList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.violation_index_layout);
		initView();
	}

	private void initView() {

		_mbackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mlistView = (MyListView) findViewById(R.id.violation_index_mylistView);

		// A null shared list is replaced with an empty one, so the adapter and the size check in
		// the click handler always have a list.
		if (CoreConfig.listMyCarRecord != null) {

			_mlistView.setAdapter(new ViolationIndexAdapter(this,
					CoreConfig.listMyCarRecord));

		} else {
			CoreConfig.listMyCarRecord = new ArrayList<>();
			_mlistView.setAdapter(new ViolationIndexAdapter(ViolationIndexActivity.this,
					CoreConfig.listMyCarRecord));
		}

		_mbackImage.setOnClickListener(this);
		_mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ProgressDialogHelper.ProgressDialog(
						ViolationIndexActivity.this, "获取地区列表中，请稍后");

				// With 2 records, positions 0 and 1 give "0" and "1"; position 2 or later gives
				// "add".
				if (position < CoreConfig.listMyCarRecord.size())
					chooseID = position + "";
				else
					chooseID = "add";
				httpSiJiBangGetProvince();

			}
		});
	}

	private void httpSiJiBangGetProvince() {
		
		// The HTTP call runs off the main thread; results return only through getProvinceHandler
		// messages.
		new Thread() {

			@Override
			public void run() {
				String provinceStr=null;

				Map<String, Object> header = new HashMap<String, Object>();
				header.put("headers", "GET");

				provinceStr = HttpRequestUtil
						.requestURL(
								"http://test.cx580.com:9000/QueryAndOrderRules.aspx",
								"",
								null,
								getApplicationContext(),header);
				// 请求失败时使用缓存的地区列表
				if (provinceStr != null) {
					// Stored under the key "provinceStr", the same key read back when the request
					// returns null.
					CacheDao.insertCache("provinceStr", provinceStr);
				} else {
					provinceStr = CacheDao.selectCache("provinceStr");
				}

				ProgressDialogHelper.dismiss();

				if (provinceStr != null) {
					try {
						JSONArray provinceJSON = new JSONArray(provinceStr);

						citysList = dao.getCitys(provinceJSON);
						// Message 1 opens the query screen; message 10, sent on a null result or a
						// parse error, shows a toast.
						getProvinceHandler.sendEmptyMessage(1);
					} catch (Exception e) {
						e.printStackTrace();
						getProvinceHandler.sendEmptyMessage(10);
					}
				} else {
					getProvinceHandler.sendEmptyMessage(10);
				}
			}
		}.start();

	}

	/**
	 * Built with the activity on the main thread, so handleMessage runs there and may touch views.
	 */
	private Handler getProvinceHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10:
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.query_list_error),
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Intent intent = new Intent(
						getApplicationContext(),
								ViolationQueriesCxActivity.class);
				// Passed as a Serializable ArrayList, so its elements must be serializable too.
				intent.putExtra("citysList", citysList);
				intent.putExtra("chooseID", chooseID);
				startActivity(intent);
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		if (v == _mbackImage) {
			finish();
		}
	}

	private void ProgressDialog(String message) {
		myDialog = new ProgressDialog(this);
		myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myDialog.setMessage(message);
		myDialog.setIndeterminate(false);
		myDialog.setCancelable(true);
		myDialog.show();
	}

	public void onSuccess(ResultInfo result) {

		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_DETAILS:
			if (result.code.equals("success")) {
				MyCarRecordDetailsBeen.getInstance().setData(
						((MyCarRecordDetailsBeen) result.object).getData());
				httpSiJiBangGetProvince();
			}
			break;
		case HttpNetId.HTTP_CENTER_VIOLATION_CITY_LIST:
			if (result.code.equals("success")) {

			}
			break;
		default:
			break;

		}
	}

	public void onFailed(ResultInfo result) {
		// Any failed command closes the spinner and shows the result's message.
		ProgressDialogHelper.dismiss();
		Toast.makeText(ViolationIndexActivity.this, result.message, Toast.LENGTH_LONG)
		.show();
		
	}

	/**
	 * 友盟统计-Activity启动
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below for session statistics.
		MobclickAgent.onResume(this);
	}

	/**
	 * 友盟统计-Activity关闭
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
