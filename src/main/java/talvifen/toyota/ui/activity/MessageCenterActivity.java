/*
 * Lists pushed messages from a local table, filtered by a category state chosen from four title
 * tabs in a horizontal strip. Each reload chooses the query key the same way: the logged-in user's
 * terminal id when PushIdDao.selectPushId(2) is "1", otherwise IConfig.applicationID. It then
 * builds a fresh adapter for the current state. Tab taps animate a highlight image and scroll the
 * strip, while pull-to-refresh and onResume re-query. The more button opens a dialog that updates
 * all of the user's messages, and an item tap opens the detail screen with the row index and
 * state.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import talvifen.core.entity.been.CoreConfig;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.MessageCenterMode;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.push.PushUtil;
import talvifen.toyota.ui.adapter.HorizontalScrollViewAdapter;
import talvifen.toyota.ui.adapter.MessageConterAdapter;
import talvifen.toyota.ui.info.MessagePushDao;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.ui.view.XListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MessageCenterActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener,
		AdapterView.OnItemClickListener {
	private static final String	TAG				= "MessageCenterActivity---->";

	private ImageView			_mBackImage;
	private ImageView			_mMoreImage;

	private HorizontalScrollViewAdapter horizontalScrollViewAdapter;
	private HorizontalScrollView _mHorizontalScrollView;
	private TextView _mTitleTextView1;
	private TextView _mTitleTextView2;
	private TextView _mTitleTextView3;
	private TextView _mTitleTextView4;
	//移动标题栏背景
	private ImageView _mImgTransBg;
	//屏幕宽度
	private int disWidth;
	//判断是否是第一次获取offset和横向滚动view的宽度
	private int offset = 0;
	private boolean hasOffset = false;
	//选择消息中心的类别，1表示预警，2表示活动，0表示全部
	private int state = 0;
	
	private XListView _mXListView;
	//预警、活动、全部
	private Integer[] mTitle = {R.string.all, R.string.alert, R.string.action};
	private static final int DIALOG1 = 1;
	private MessageConterAdapter adapter;
	
	/**
	 * Reassigned on every reload rather than filled in place; each new adapter is handed the
	 * current list.
	 */
	private ArrayList<MessageCenterMode> _mItems = new ArrayList<MessageCenterMode>();
	 //当前点击的Txt
    private TextView _mCurTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center_layout);

		initView();
		initData();
	}

	private void initView() {
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mMoreImage = (ImageView) findViewById(R.id.action_bar_more_image);
		_mBackImage.setOnClickListener(this);
		_mMoreImage.setOnClickListener(this);
		_mXListView = (XListView) findViewById(R.id.message_center_listView1);
		_mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scrollview1);
		_mImgTransBg = (ImageView) findViewById(R.id.imgTransBg);
		_mTitleTextView1 = (TextView) findViewById(R.id.horizontal_scrollview_item1_text);
		_mTitleTextView2 = (TextView) findViewById(R.id.horizontal_scrollview_item2_text);
		_mTitleTextView3 = (TextView) findViewById(R.id.horizontal_scrollview_item3_text);
		_mTitleTextView4 = (TextView) findViewById(R.id.horizontal_scrollview_item4_text);
		
		_mTitleTextView1.setOnClickListener(this);
		_mTitleTextView2.setOnClickListener(this);
		_mTitleTextView3.setOnClickListener(this);
		_mTitleTextView4.setOnClickListener(this);
		
		_mXListView.setXListViewListener(this);
		_mXListView.setOnItemClickListener(this);
		//默认选择全部
		_mCurTxt = _mTitleTextView1;
		_mTitleTextView1.setTextColor(getResources().getColor(com.baidu.navisdk.R.string.nsdk_string_rg_menu_speed_tip));
		// Screen width in pixels, used as the right edge when checking whether a tapped tab is off
		// screen.
		disWidth = getWindowManager().getDefaultDisplay().getWidth();
		Log.i(TAG, "手机屏幕宽度disWidth:" + disWidth);
	}

	private void initData() {
		// 消息中心实现下拉刷新上拉加载
		_mXListView.onLoad();
		// 禁用上拉加载
		_mXListView.setPullLoadEnable(false);

		if ("1".equals(PushIdDao.selectPushId(2))) {
			_mItems = MessagePushDao.selectMessagePush(CoreConfig.listUserLoginData.get(0).getTerminalid(), state);
		} else {
			_mItems = MessagePushDao.selectMessagePush(IConfig.applicationID, state);
		}
		adapter = new MessageConterAdapter(MessageCenterActivity.this, _mItems, state);
		_mXListView.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloads on every return, so a message whose status the detail screen updated, or which
		// it deleted, is reflected in the list.
		if(adapter != null)
			seleteData(state);// 刷新listview
	}

	@Override
	public void onClick(View v) {
		// Runs before the switch on every click, so the login data list must hold at least one
		// user even for the back button.
		PushUtil.getPushImpl(CoreConfig.listUserLoginData.get(0).getTerminalid());
		// Every case, back and more included, is followed by a reload with the state as it stands
		// after the switch.
		switch (v.getId()) {
		case com.baidu.navisdk.R.id.text_view:
			finish();
			
			break;
		case R.id.action_bar_more_image:
			showDialog(DIALOG1);
			
			break;
		case R.id.horizontal_scrollview_item1_text:
			//全部，背景作转移到全部
			imgTransMod(_mTitleTextView1);
			state = 0;
			break;
		case R.id.horizontal_scrollview_item2_text:
			//预警，背景作转移到预警
			imgTransMod(_mTitleTextView2);
			state = 1;
			break;
		case R.id.horizontal_scrollview_item3_text:
			//活动，背景作转移到活动
			imgTransMod(_mTitleTextView3);
			state = 2;
			break;
		case R.id.horizontal_scrollview_item4_text:
			imgTransMod(_mTitleTextView4);
			state = 3;
			break;
		
		default:
			break;
		}
		//根据state值切换所选消息类型下的所有消息
		seleteData(state);
	}
	/**
	 * 根据state值不同判断显示数据的种类
	 * @param state
	 */
	private void seleteData(int state) {
		if("1".equals(PushIdDao.selectPushId(2))) {
			_mItems = MessagePushDao.selectMessagePush(CoreConfig.listUserLoginData.get(0).getTerminalid(), state);
		} else {
			_mItems = MessagePushDao.selectMessagePush(IConfig.applicationID, state);
		}
		
		// A new adapter, as in onRefresh: the adapter reloads its list with its own state after a
		// swipe delete, so it must hold the current state.
		adapter = new MessageConterAdapter(MessageCenterActivity.this, _mItems, state);
		_mXListView.setAdapter(adapter);
	}

	/**
	 * 横向滚动栏上标题切换
	 * @param textView 标题的textView
	 */
	private void imgTransMod(TextView textView) {
		//当前背景位置的左边x坐标
		int curLeft = _mCurTxt.getLeft() + _mCurTxt.getWidth()/2 - _mImgTransBg.getWidth()/2;
		//将要移动到的目标位置的左边x坐标
		int toLeft = textView.getLeft() + textView.getWidth()/2 - _mImgTransBg.getWidth()/2;
		// Both ends centre the highlight under a tab. For example, a tab at left 200 and 100 wide
		// with a 60-wide highlight gives 200 + 50 - 30 = 220; the start comes from the previous
		// tab, not the image's layout position.
		TranslateAnimation translateAnimation = new TranslateAnimation(curLeft, toLeft, 0, 0);
		translateAnimation.setDuration(100);
		// fillAfter keeps the image drawn at its end point, since a view animation does not move
		// its layout; the next call starts from the previous tab, which is exactly where it was
		// left.
		translateAnimation.setFillAfter(true);
		//移动到点击的标题上
		_mImgTransBg.startAnimation(translateAnimation);
		
		//标题超出屏幕左边或右边时，滚动使其可见
		int[] location = new int[2];
		textView.getLocationOnScreen(location);
		// A tab starting left of the screen is brought in by scrolling the strip so the tab's left
		// edge sits at the strip's start.
		if(location[0] - offset < 0) {
			Log.i(TAG, "超出左屏幕");
			_mHorizontalScrollView.smoothScrollTo(textView.getLeft(), 0);
		} else if(location[0] + textView.getWidth() > disWidth) {
			Log.i(TAG, "超出右屏幕");
			Log.i(TAG, "移动像素点:" + (location[0] + offset + textView.getWidth() - disWidth));
			// Worked case: screen width 720, tab at screen x 680 and 100 wide, offset 0 gives 680
			// + 0 + 100 - 720 = 60, so the strip scrolls 60 pixels and the tab's right edge meets
			// the screen edge.
			_mHorizontalScrollView.smoothScrollBy(location[0] + offset + textView.getWidth() - disWidth, 0);
		} else {
			// The tab is fully visible, so scrolling to the current position leaves the strip
			// where it is.
			_mHorizontalScrollView.smoothScrollTo(_mHorizontalScrollView.getScrollX(), 0);
		}
		//转移字体颜色
		_mCurTxt.setTextColor(getResources().getColor(com.baidu.navisdk.R.string.nsdk_string_rg_menu_route_plan_btn));
		// The old tab is recoloured before _mCurTxt moves to the new tab just below; the animation
		// above also read the old tab from that field.
		textView.setTextColor(getResources().getColor(com.baidu.navisdk.R.string.nsdk_string_rg_menu_speed_tip));
		//重置当前_mCurTxt
		_mCurTxt = textView;
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		PushUtil.getPushImpl(CoreConfig.listUserLoginData.get(0).getTerminalid());
		_mXListView.setPullLoadEnable(false);
		if ("1".equals(PushIdDao.selectPushId(2))) {
			_mItems = MessagePushDao.selectMessagePush(CoreConfig.listUserLoginData.get(0).getTerminalid(), state);
		} else {
			_mItems = MessagePushDao.selectMessagePush(IConfig.applicationID, state);
		}

		adapter = new MessageConterAdapter(MessageCenterActivity.this, _mItems, state);
		_mXListView.setAdapter(adapter);
		// The query result is already in hand, so the refresh header closes right after the new
		// adapter is set.
		_mXListView.stopRefresh();

	}
	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		

	}

	/**
	 * 进入详细界面
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent mIntent = new Intent(getApplicationContext(), MessageCenterDetailsActivity.class);
		// The detail screen repeats the same query with this state and reads the item at this
		// index, so it must match the list shown; the index passed is one below the list view's
		// row position.
		mIntent.putExtra("MessageCenterIntent", position-1);
		mIntent.putExtra("state", state);
		startActivity(mIntent);
	}

	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	};
	
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG1:
			// The dialog is built and shown inside the builder chain. Confirm writes status "2" to
			// every message stored under the user's terminal id and then reloads the current
			// category.
			dialog = new AlertDialog.Builder(this)
					.setMessage(getResources().getString((R.string.dialog_txt11)))
					.setTitle(getResources().getString(R.string.dialog_txt4))
					.setPositiveButton(getResources().getString(R.string.dialog_confirm),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									MessagePushDao.updateAllMessagePush(
											CoreConfig.listUserLoginData.get(0).getTerminalid(), "2");
									
									seleteData(state);
								}
							})
					.setNegativeButton(getResources().getString((R.string.dialog_cancel)),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
			break;
		default:
			break;
		}
		return dialog;
	}
}
