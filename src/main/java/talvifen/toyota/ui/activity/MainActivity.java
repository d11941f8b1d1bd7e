/*
 * Runs the app's four-tab main screen and starts the services it needs. onCreate sets up the tab
 * bar and shows the first tab. It registers for chat-message broadcasts and EventBus events, logs
 * into the chat server when the saved login has chat credentials, starts the Baidu navigation
 * engine and requests an app upgrade check. Tabs change through setTabSelection, which hides every
 * fragment already created and then adds or shows the chosen one in a single transaction. HTTP
 * replies in onSuccess and onFailed also end in a tab switch. The static mainActivity field, set
 * in onResume, lets static helpers reach the live instance.
 */
package talvifen.toyota.ui.activity;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import talvifen.core.entity.been.AppUpgrateBeen;
import talvifen.core.entity.been.AppUpgrateData;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.MainActivityBeen;
import talvifen.core.entity.been.MyInfoBeen;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.config.Constants;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.HttpUtils;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.app.UpgrateReminder;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.push.PushUtil;
import talvifen.toyota.ui.activity.base.AppManager;
import talvifen.toyota.util.ProgressDialogHelper;
import talvifen.toyota.util.StringHelper;
import talvifen.toyota.util.SystemHelper;
import talvifen.toyota.util.TelephoneHelper;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NotificationCompat;
import com.easemob.chatui.activity.ChatActivity;
import com.easemob.chatui.impl.ChatImpl;
import com.easemob.chatui.utils.CommonUtils;
import com.easemob.util.EasyUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class MainActivity extends FragmentActivity implements View.OnClickListener, CallBackListener
{
	// 百度
	private boolean mIsEngineInitSuccess = false;

	/**
	 * Returns the external storage root when storage is mounted and null otherwise; initEngine
	 * receives the result as its directory argument.
	 */
	private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/**
	 * The start and failure callbacks do nothing, so the success callback is the only one that
	 * changes state.
	 */
	private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
		public void engineInitSuccess() {
			// 导航初始化是异步的，需要一小段时间，以这个标志来识别引擎是否初始化成功
			mIsEngineInitSuccess = true;
		}

		public void engineInitStart() {

		}

		public void engineInitFail() {

		}
	};

	/**
	 * Obtained in initData before the first setTabSelection call, which needs it to open
	 * transactions.
	 */
	private FragmentManager fragmentManager;
	// 功能
	private MainHomeFragment mainHomeFragment;
	/**
	 * Like the other three tab fragments, this one is created on its tab's first selection and
	 * then kept and reused, so it stays null until that tab has been shown once.
	 */
	private Main4SServeFragment main4sServeFragment;
	private MainActivityFragment mainActivityFragment;
	private MainMyFragment mainMyFragment;
	/**
	 * Set in onResume and cleared in onDestroy. The static helpers updateNo and showPunt only act
	 * when it is non-null.
	 */
	public static MainActivity mainActivity;

	// 菜单
	private View homeLayout;
	private View serve4SLayout;
	private View activityLayout;
	private View myLayout;
	private ImageView homeImage;
	private ImageView serve4SImage;
	private ImageView activityImage;
	private ImageView myImage;
	private TextView homeText;
	private TextView serve4SText;
	private TextView activityText;
	private TextView myText;
	// 当前选中的Tab索引
	private int currentTabIndex;
	private String loginType;

	/**
	 * Pairs each tab with the view id of its clickable layout, the same ids that initViews looks
	 * up and onClick switches on.
	 */
	enum TabId
	{
		home(com.baidu.navisdk.R.id.bnav_rg_virtual_image), serve4s(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_remain_dist), activity(
				com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_carpos_image), my(
				com.baidu.navisdk.R.id.tts_downloading_percent_tv);
		private int layoutid;

		TabId(int _layoutid)
		{
			layoutid = _layoutid;
		}
	}

	/**
	 * Reaches the home fragment only after onResume has published an instance; mainHomeFragment
	 * exists by then because initData selects tab 0.
	 */
	public static void updateNo()
	{
		if (mainActivity != null)
		{
			mainActivity.mainHomeFragment.getUnreadNo();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must run before setContentView, because Android rejects window features once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Paired with finishActivity(this) on the same manager in onDestroy.
		AppManager.getAppManager().addActivity(this);
		// 当前处于网络漫游 并且 尚未提示过，给出提示
		if (HttpUtils.isNetWorkRoaming(this) && !Constants.UrlConfig.NETWORKROAMING)
		{
			// The flag is set before the toast, so the check above skips the roaming toast on
			// every later start in this process.
			Constants.UrlConfig.NETWORKROAMING = true;
			Toast.makeText(this, this.getResources().getString(R.string.app_networkoaming), Toast.LENGTH_SHORT).show();
		}

		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// getRunningTasks(1) returns at most one task, and get(0) expects at least one.
		List<ActivityManager.RunningTaskInfo> ar = am.getRunningTasks(1);
		ActivityManager.RunningTaskInfo ri = ar.get(0);
		Log.e("---", ri.topActivity.getClassName());

		// The layout must exist before initViews looks up views, and initViews must run before
		// initData, because setTabSelection(0) there changes those views.
		setContentView(R.layout.activity_main);
		initViews();
		initData();
		EventBus.getDefault().register(this);
		SystemHelper.disConnection(this);
	}

	private void initData()
	{

		// 获取Fragment管理对象
		fragmentManager = getSupportFragmentManager();
		// 一开始选择第一个tab
		setTabSelection(0);
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// With priority 3, this ordered-broadcast receiver runs ahead of lower-priority receivers,
		// so its abortBroadcast calls stop them from seeing the message.
		intentFilter.setPriority(3);
		registerReceiver(msgReceiver, intentFilter);
		// 设置应用处于active
		EMChat.getInstance().setAppInited();

		// 登录聊天服务器
		if (CoreConfig.listUserLoginData != null)
		{
			// Chat login runs only when the first saved login entry has both a chat number and a
			// chat password.
			if (StringHelper.notEmptyString(CoreConfig.listUserLoginData.get(0).getChatNo())
					&& StringHelper.notEmptyString(CoreConfig.listUserLoginData.get(0).getChatPassword()))
			{
				ChatImpl.login(CoreConfig.listUserLoginData.get(0).getNickName(), CoreConfig.listUserLoginData.get(0).getChatNo(), CoreConfig
						.listUserLoginData.get(0).getChatPassword());
			}

		}
		// 初始化百度地图
		BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(), mNaviEngineInitListener, new LBSAuthManagerListener() {

			@Override
			public void onAuthResult(int status, String msg) {

				String str = null;
				// A status of 0 means the key check passed; any other status is logged together
				// with the returned message.
				if (0 == status) {
					str = "key校验成功!";
				} else {
					str = "key校验失败, " + msg;
				}
				talvifen.toyota.util.Log.i("初始化百度地图", str);
			}
		});
		// The first login entry's terminal id goes with the upgrade request, whose reply is
		// handled in onSuccess and onFailed under HTTP_CENTER_APP_UPGRATE.
		String mDeviceId = CoreConfig.listUserLoginData.get(0).getTerminalid();
		loginType = IConfig.loginType;
		TelephoneHelper.init();
		HttpImpl.getAppUpgrate(this, mDeviceId, IConfig.systemType);
	}

	/**
	 * Shows the conflict dialog on the published instance; before onResume or after onDestroy has
	 * cleared the field, the message is dropped.
	 */
	public static void showPunt(String string)
	{
		if (mainActivity != null)
		{
			SystemHelper.showConflictDialog(mainActivity, string);
		}
	}

	/**
	 * Only the four tab layouts get this activity as their click listener, so onClick sees only
	 * those four ids and never the icon or label ids.
	 */
	private void initViews()
	{
		homeLayout = findViewById(com.baidu.navisdk.R.id.bnav_rg_virtual_image);
		serve4SLayout = findViewById(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_remain_dist);
		activityLayout = findViewById(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_carpos_image);
		myLayout = findViewById(com.baidu.navisdk.R.id.tts_downloading_percent_tv);
		homeImage = (ImageView) findViewById(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_info_layout);
		serve4SImage = (ImageView) findViewById(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_image);
		activityImage = (ImageView) findViewById(com.baidu.navisdk.R.id.tts_message);
		myImage = (ImageView) findViewById(com.baidu.navisdk.R.id.tts_downloading_size_tv);
		homeText = (TextView) findViewById(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_road_name);
		serve4SText = (TextView) findViewById(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_carpos_layout);
		activityText = (TextView) findViewById(com.baidu.navisdk.R.id.tts_downloading_progress_bar);
		myText = (TextView) findViewById(R.id.main_my_text);

		homeLayout.setOnClickListener(this);
		serve4SLayout.setOnClickListener(this);
		activityLayout.setOnClickListener(this);
		myLayout.setOnClickListener(this);
	}

	/**
	 * For group messages the conversation key becomes the group id instead of the sender. When no
	 * chat screen is open, or the open chat is with someone else, the broadcast is aborted, a
	 * notification is raised and the home tab's unread label is refreshed. A message for the open
	 * chat passes on to other receivers.
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// 消息id
			String msgId = intent.getStringExtra("msgid");
			// 发消息的人的username(userid)
			String from = intent.getStringExtra("from");
			// 收到这个广播的时候，message已经在db和内存里了，可以通过id获取mesage对象
			EMMessage message = EMChatManager.getInstance().getMessage(msgId);
			// 如果是群聊消息，获取到group id
			if (message.getChatType() == EMMessage.ChatType.GroupChat)
			{
				from = message.getTo();
			}
			// 如果不是当前正在聊天对象的消息，需要从message中获取这条消息的提示信息
			if (ChatActivity.activityInstance == null)
			{
				// 显示通知
				abortBroadcast();
				notifyNewMessage(message);
				mainHomeFragment.updateUnreadLabel();
			}
			else
			{
				// from may hold a group id at this point, so a group message matches when that
				// group's chat is open.
				if (!from.equals(ChatActivity.activityInstance.getToChatUsername()))
				{
					// 如果消息不是和当前聊天ID的消息
					abortBroadcast();
					notifyNewMessage(message);
					mainHomeFragment.updateUnreadLabel();
					return;
				}
			}
		}
	}

	/**
	 * Kept so that onDestroy unregisters the same instance that initData registered.
	 */
	private NewMessageBroadcastReceiver msgReceiver;

	// 通知栏消息提示
	private void notifyNewMessage(EMMessage message)
	{
		// 判断app是否在后台 不提示
		if (!EasyUtils.isAppRunningForeground(this))
		{
			return;
		}
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(getApplicationInfo().icon).setWhen(System.currentTimeMillis())
				.setAutoCancel(true);
		// 提示栏标题和图标
		String ticker = CommonUtils.getMessageDigest(message, this);
		if (message.getType() == EMMessage.Type.TXT)
		{
			// Replaces bracketed tokens of two or three characters with the placeholder, so "hi
			// [ab]" becomes "hi [表情]"; bracketed text of any other length stays.
			ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
		}
		mBuilder.setTicker(message.getFrom() + ": " + ticker);
		// 通知内容
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		Notification notification = mBuilder.build();
		// The notification is posted and then cancelled at once under the same fixed id 11, so
		// each new message reuses that id and nothing is left in the status bar.
		int notifiId = 11;
		notificationManager.notify(notifiId, notification);
		notificationManager.cancel(notifiId);
	}

	/**
	 * EventBus calls this with posted Impl values, and only FourSShopListBeen triggers a refresh.
	 * The home fragment is refreshed directly, while the activity list is refreshed only if its
	 * tab has already been created.
	 */
	public void onEvent(Impl impl)
	{
		if (impl == Impl.FourSShopListBeen)
		{
			// 刷新首页和活动列表
			mainHomeFragment.onRefresh(null);
			if (mainActivityFragment != null)
			{
				mainActivityFragment.onRefresh();
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// The home tab also calls PushUtil with the first login entry's terminal id and refreshes
		// the unread count; the other three tabs only switch.
		switch (v.getId())
		{
		case com.baidu.navisdk.R.id.bnav_rg_virtual_image:
			PushUtil.getPushImpl(CoreConfig.listUserLoginData.get(0).getTerminalid());
			setTabSelection(0);
			updateNo();
			break;
		case com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_remain_dist:
			setTabSelection(1);
			break;
		case com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_carpos_image:
			setTabSelection(2);
			break;
		case com.baidu.navisdk.R.id.tts_downloading_percent_tv:
			setTabSelection(3);
			break;
		default:
			break;
		}
	}

	/**
	 * Records the index, resets every tab icon and label to unselected, then hides every existing
	 * fragment and adds or re-shows the chosen one. An index other than 0, 1 or 2 selects the last
	 * tab, as 3 does from onClick and the HTTP callbacks.
	 */
	private void setTabSelection(int index)
	{
		currentTabIndex = index;
		clearSelection();
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		switch (index)
		{
		case 0:
			// 当点击了首页tab时，改变控件的图片和文字颜色
			homeImage.setImageResource(R.drawable.main_home_selected);
			homeText.setTextColor(getResources().getColor(com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
			if (mainHomeFragment == null)
			{
				// 如果mainHomeFragment为空，则创建一个并添加到界面上
				mainHomeFragment = new MainHomeFragment();
				transaction.add(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_progress, mainHomeFragment);
			}
			else
			{
				// 如果mainHomeFragment不为空，则直接将它显示出来
				transaction.show(mainHomeFragment);
			}
			break;
		case 1:
			// 当点击了4S服务tab时，改变控件的图片和文字颜色
			serve4SImage.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_vector_map_car);
			serve4SText.setTextColor(getResources().getColor(com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
			if (main4sServeFragment == null)
			{
				// 如果main4sServeFragment为空，则创建一个并添加到界面上
				main4sServeFragment = new Main4SServeFragment();
				transaction.add(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_progress, main4sServeFragment);
			}
			else
			{
				// 如果main4sServeFragment不为空，则直接将它显示出来
				transaction.show(main4sServeFragment);
			}
			break;
		case 2:
			// 当点击了活动tab时，改变控件的图片和文字颜色
			activityImage.setImageResource(R.drawable.main_activity_selected);
			activityText.setTextColor(getResources().getColor(com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
			if (mainActivityFragment == null)
			{
				// 如果mainActivityFragment为空，则创建一个并添加到界面上
				mainActivityFragment = new MainActivityFragment();
				transaction.add(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_progress, mainActivityFragment);
			}
			else
			{
				// 如果mainActivityFragment不为空，则直接将它显示出来
				transaction.show(mainActivityFragment);
			}
			break;
		default:
			// 当点击了我的tab时，改变控件的图片和文字颜色
			myImage.setImageResource(R.drawable.main_my_selected);
			myText.setTextColor(getResources().getColor(com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
			if (mainMyFragment == null)
			{
				// 如果mainMyFragment为空，则创建一个并添加到界面上
				mainMyFragment = new MainMyFragment();
				transaction.add(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_progress, mainMyFragment);
			}
			else
			{
				// 如果mainMyFragment不为空，则直接将它显示出来
				transaction.show(mainMyFragment);
			}
			break;
		}
		// commit only schedules the hide, add and show operations; the fragment manager applies
		// them later on the main thread.
		transaction.commit();
	}

	/**
	 * 清除掉所有的选中状态。
	 */
	private void clearSelection()
	{
		homeImage.setImageResource(R.drawable.main_home_unselected);
		homeText.setTextColor(getResources().getColor(com.baidu.navisdk.R.string.nsdk_string_rg_menu_route_plan_btn));
		serve4SImage.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_tts_bg_progress_background);
		serve4SText.setTextColor(getResources().getColor(com.baidu.navisdk.R.string.nsdk_string_rg_menu_route_plan_btn));
		activityImage.setImageResource(R.drawable.main_activity_unselected);
		activityText.setTextColor(getResources().getColor(com.baidu.navisdk.R.string.nsdk_string_rg_menu_route_plan_btn));
		myImage.setImageResource(R.drawable.main_my_unselected);
		myText.setTextColor(getResources().getColor(com.baidu.navisdk.R.string.nsdk_string_rg_menu_route_plan_btn));
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction)
	{
		// The null checks skip tabs that have never been selected.
		if (main4sServeFragment != null)
		{
			transaction.hide(main4sServeFragment);
		}
		if (mainHomeFragment != null)
		{
			transaction.hide(mainHomeFragment);
		}
		if (mainActivityFragment != null)
		{
			transaction.hide(mainActivityFragment);
		}
		if (mainMyFragment != null)
		{
			transaction.hide(mainMyFragment);
		}
	}

	@Override
	public void onSuccess(ResultInfo result)
	{
		// Dispatches on the request id. An upgrade reply with at least one entry passes its first
		// entry to UpgrateReminder, and an empty list does nothing.
		switch (result.cmd)
		{
		case HttpNetId.HTTP_CENTER_APP_UPGRATE:
			AppUpgrateBeen appUpgrateBeen = (AppUpgrateBeen) result.object;
			if (!appUpgrateBeen.getData().isEmpty())
			{
				AppUpgrateData appUpgrateData = (AppUpgrateData) appUpgrateBeen.getData().get(0);
				new UpgrateReminder().checkUpgrade(this, appUpgrateData);
			}
			break;
		case HttpNetId.HTTP_CENTER_MY_INFO:
			// My-info data is stored in the MyInfoBeen singleton only when the code is "success";
			// for any other code there is no tab switch and the progress dialog stays open.
			if (result.code.equals("success"))
			{
				MyInfoBeen myInfoBeen = (MyInfoBeen) result.object;
				MyInfoBeen.getInstance().setData(myInfoBeen.getData());
				setTabSelection(3);
				ProgressDialogHelper.dismiss();
			}
			break;
		case HttpNetId.HTTP_CENTER_MAIN_ACTIVITY:
		case HttpNetId.HTTP_CENTER_MAIN_ACTIVITY_STROLL:
			MainActivityBeen mainActivityBeen = (MainActivityBeen) result.object;
			// The activity-list result is put on this activity's intent under "MainActivityBeen"
			// before the activity tab is shown.
			getIntent().putExtra("MainActivityBeen", mainActivityBeen);
			setTabSelection(2);
			ProgressDialogHelper.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailed(ResultInfo result)
	{
		// The dialog is dismissed for every failure. My-info and activity-list failures still open
		// their tab, an upgrade failure is silent, and any other request shows its message as a
		// long toast.
		ProgressDialogHelper.dismiss();
		switch (result.cmd)
		{
		case HttpNetId.HTTP_CENTER_MY_INFO:
			setTabSelection(3);
			break;
		case HttpNetId.HTTP_CENTER_MAIN_ACTIVITY:
		case HttpNetId.HTTP_CENTER_MAIN_ACTIVITY_STROLL:
			setTabSelection(2);
			break;
		case HttpNetId.HTTP_CENTER_APP_UPGRATE:
			break;
		default:
			Toast.makeText(getApplicationContext(), result.message, Toast.LENGTH_LONG).show();
			break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// Publishing the instance here lets updateNo and showPunt reach it until onDestroy clears
		// it.
		mainActivity = this;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, and the empty catch swallows it so the rest of the teardown still runs.
		try
		{
			unregisterReceiver(msgReceiver);
		}
		catch (Exception e)
		{
		}
		EventBus.getDefault().unregister(this);
		AppManager.getAppManager().finishActivity(this);
		// Clears the static only while it still points at this instance, so a newer MainActivity
		// that has already resumed keeps its reference.
		if (mainActivity == this)
		{
			mainActivity = null;
		}
	}

}
