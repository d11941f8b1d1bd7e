/*
 * Shows one stored push message, picked by the list screen's index and category state, and lets
 * the user delete it. initData repeats the list screen's query with the same key choice and state,
 * writes status "2" to the chosen message, then fills the title, time and content from it. The
 * back image finishes the screen. The delete image removes the message by id and finishes, and the
 * list screen reloads when it resumes.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.net.config.Constants;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.MessageCenterMode;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.info.MessagePushDao;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.util.TimeConvertUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MessageCenterDetailsActivity extends Activity implements View.OnClickListener {

	private ImageView _mBackImage;
	private ImageView _mDeleteImage;
	private TextView  _mDetailsTitle;
	private TextView  _mDetailsData;
	private TextView  _mDetailsContent;
	/**
	 * The same list the list screen showed, queried again here; position indexes into it.
	 */
	private ArrayList<MessageCenterMode> _mItems;
	private int       position;
	private int       state;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center_details_layout);
		initView();
		initData();
	}
	private void initView() {
		_mBackImage          = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mDeleteImage        = (ImageView) findViewById(com.baidu.navisdk.R.id.dl_offline_data_tv);
		_mDetailsTitle       = (TextView) findViewById(R.id.message_center_details_title);
		_mDetailsData        = (TextView) findViewById(R.id.message_center_details_data);
		_mDetailsContent     = (TextView) findViewById(R.id.message_center_details_content);
		_mBackImage.setOnClickListener(this);
		_mDeleteImage.setOnClickListener(this);
	}
	private void initData() {
		// A missing extra defaults to 0. Position must fall within the list the query returns for
		// this state, since every later step calls get(position).
		position = getIntent().getIntExtra("MessageCenterIntent", 0);
		state = getIntent().getIntExtra("state", 0);
		if("1".equals(PushIdDao.selectPushId(2))) {
			_mItems = MessagePushDao.selectMessagePush(CoreConfig.listUserLoginData.get(0).getTerminalid(), state);
			// Status is written before anything is shown, so opening the screen alone changes it;
			// the list screen picks this up in its onResume.
			MessagePushDao.updateMessagePush(CoreConfig.listUserLoginData.get(0).getTerminalid(), _mItems.get(position).getMessageID(), "2");
		} else {
			_mItems = MessagePushDao.selectMessagePush(IConfig.applicationID, state);
			MessagePushDao.updateMessagePush(IConfig.applicationID, _mItems.get(position).getMessageID(), "2");
		}
		// Kind codes "0" to "20" each map to one title; any other code leaves the title as the
		// layout set it. Each branch reads getKind again from the same item.
		if(_mItems.get(position).getKind().equals("0")) {
			_mDetailsTitle.setText("消息发布");
		} else if (_mItems.get(position).getKind().equals("1")) {
			_mDetailsTitle.setText("线上活动发布");
		} else if (_mItems.get(position).getKind().equals("2")) {
			_mDetailsTitle.setText("线上活动中奖通知");
		} else if (_mItems.get(position).getKind().equals("3")) {
			_mDetailsTitle.setText("奖品兑换通知");
		} else if (_mItems.get(position).getKind().equals("4")) {
			_mDetailsTitle.setText("市场活动发布");
		} else if (_mItems.get(position).getKind().equals("5")) {
			_mDetailsTitle.setText("市场活动报名确认");
		} else if (_mItems.get(position).getKind().equals("6")) {
			_mDetailsTitle.setText("养修预约确认");
		} else if (_mItems.get(position).getKind().equals("7")) {
			_mDetailsTitle.setText("养修预约取消");
		} else if (_mItems.get(position).getKind().equals("8")) {
			_mDetailsTitle.setText("养修预约完成");
		} else if (_mItems.get(position).getKind().equals("9")) {
			_mDetailsTitle.setText("置换新车预约确认");
		} else if (_mItems.get(position).getKind().equals("10")) {
			_mDetailsTitle.setText("置换新车预约取消");
		} else if (_mItems.get(position).getKind().equals("11")) {
			_mDetailsTitle.setText("新车发布");
		} else if (_mItems.get(position).getKind().equals("12")) {
			_mDetailsTitle.setText("保养到期");
		} else if (_mItems.get(position).getKind().equals("13")) {
			_mDetailsTitle.setText("保险到期");
		} else if (_mItems.get(position).getKind().equals("14")) {
			_mDetailsTitle.setText("驾照到期");
		} else if (_mItems.get(position).getKind().equals("15")) {
			_mDetailsTitle.setText("年审到期");
		} else if (_mItems.get(position).getKind().equals("16")) {
			_mDetailsTitle.setText("违章提醒");
		} else if (_mItems.get(position).getKind().equals("17")) {
			_mDetailsTitle.setText("故障报警");
		} else if (_mItems.get(position).getKind().equals("18")) {
			_mDetailsTitle.setText("异常启动报警");
		} else if (_mItems.get(position).getKind().equals("19")) {
			_mDetailsTitle.setText("兑换码到期提醒");
		} else if (_mItems.get(position).getKind().equals("20")) {
			_mDetailsTitle.setText("电子围栏报警");
		}
		// createTime is formatted by TimeConvertUtils.getStrTime with the shared date format from
		// Constants.Date.
		_mDetailsData.setText(TimeConvertUtils.getStrTime(Constants.Date.date_formate1, _mItems.get(position).getCreateTime()));
		_mDetailsContent.setText(_mItems.get(position).getContent());
	}
	@Override
	public void onClick(View v) {
		if(_mBackImage == v) {
			finish();
		} else if(_mDeleteImage == v) {
			// Deletes by message id alone, without the terminal or application key used in the
			// query. It then closes so the list screen reloads in onResume.
			MessagePushDao.deleteMessagePush(_mItems.get(position).getMessageID());
			finish();
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Analytics resume and pause calls are paired across these two lifecycle methods, as in
        // the other screens.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
