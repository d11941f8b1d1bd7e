/*
 * Shows the my_personal_profile_layout screen as a plain Activity, without the shared action-bar
 * base class. For that reason it removes the title and sets its own content view. The only view it
 * looks up and wires is the back image, which finishes the activity when tapped.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import talvifen.dbtoyota.ui.R;

import com.umeng.analytics.MobclickAgent;

public class MyDeliveryAddressActivity extends Activity implements OnClickListener{

	
	// ============详细框=================
	
	/** 账号:  */
	private TextView _myAccountTxt;

	/** 姓名 */
	private TextView _myNameTxt;

	/** 昵称 */
	private TextView _myNicknameTxt;

	/** 生日 */
	private TextView _myBirthdayTxt;

	/**身份证号 */
	private TextView _myCardnoTxt;

	/** 联系电话*/
	private TextView _myPhoneNumberTxt;
	
	/** 邮寄地址 */
	private TextView _myDeliveryAddressTxt;
	
	/** 会员级别 */
	private TextView _myMemberLevelTxt;			              
	
	
	// ===============返回按钮======================
	private ImageView _mBackImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Has to run before setContentView below, since Android rejects window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The layout is set before initView, because findViewById can only find views once the
		// content exists.
		this.setContentView(R.layout.my_personal_profile_layout);
		
		initView();
		initData();
		
	}

	private void initView() {
			
		// ==============返回按钮=====================
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mBackImage.setOnClickListener(this);
	}

	private void initData() {
	}
	

	// 为控件添加响应事件
	public void onClick(View v)
	{
		// 返回按钮
		if (_mBackImage == v) {
			// Closes this screen and returns to whichever activity started it.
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
		// Paired with MobclickAgent.onResume in onResume so the analytics library can close the
		// page visit it opened there.
		MobclickAgent.onPause(this);
	}

	
}
