/*
 * Shows the result of a violation query: the plate string from the "licenseplateNo" extra, today's
 * date, and either a list built from CoreConfig.listViolationQueryResults or an empty-state panel
 * when that list is null. The screen reads all its state once in initView, and nothing refreshes
 * it afterwards.
 */
package talvifen.toyota.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.ui.adapter.ViolationQueryResultsAdapter;
import talvifen.toyota.ui.view.AllCapTransformationMethod;
import talvifen.toyota.ui.view.MyListView;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 违章查询结果界面
 */
public class ViolationQueryResultsActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "ViolationQueryResultsActivity";
	
	private ImageView _mBackImage;
	private TextView _mCarHphmText;
	private TextView _mDateTimeText;
	private RelativeLayout _mNoQueryRelative;
	private MyListView _myListView;

	private String licenseplateNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.violation_query_results_layout);
		licenseplateNo=getIntent().getStringExtra("licenseplateNo");
		initView();

	}

	private void initView() {
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mCarHphmText=(TextView)findViewById(R.id.car_hphm_text);
		_mDateTimeText=(TextView)findViewById(R.id.date_time_text);
		_mNoQueryRelative=(RelativeLayout)findViewById(R.id.no_query_relative);
		_myListView=(MyListView)findViewById(R.id.mylistView1);

		//实现特殊格式字母的大写转化
		_mCarHphmText.setTransformationMethod(new AllCapTransformationMethod());
		
		// Only null selects the empty panel; a non-null empty list still shows the list view with
		// its adapter.
		if(CoreConfig.listViolationQueryResults==null){
			_myListView.setVisibility(View.GONE);
			_mNoQueryRelative.setVisibility(View.VISIBLE);
		}
		else{
			_myListView.setVisibility(View.VISIBLE);
			_mNoQueryRelative.setVisibility(View.GONE);
			_myListView.setAdapter(new ViolationQueryResultsAdapter(this,CoreConfig.listViolationQueryResults));
		}
		//实现点击回退
		_mBackImage.setOnClickListener(this);
		
		// The date is the device's current date when the screen opens, formatted as yyyy-MM-dd in
		// the default time zone.
		SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new Date());
		_mCarHphmText.setText(licenseplateNo);
		_mDateTimeText.setText(date);
	}

	@Override
	public void onClick(View v) {
		//点击后退
		if (v == _mBackImage) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity here, and the key event is still passed on to super.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * No request is started from this screen, so both result callbacks do nothing.
	 */
	@Override
	public void onSuccess(ResultInfo result) {
		
	}
	

	@Override
	public void onFailed(ResultInfo result) {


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
}
