package talvifen.toyota.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.CashVoucherListBeen;
import talvifen.core.entity.been.CertificateVoucherListBeen;
import talvifen.core.entity.been.ChatServiceListBeen;
import talvifen.core.entity.been.ChatServiceListData;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.FourSMaintenanceAppointmentBeen;
import talvifen.core.entity.been.FourSShopListBeen;
import talvifen.core.entity.been.HomeMovingPictureData;
import talvifen.core.entity.been.MessageCenterListBeen;
import talvifen.core.entity.been.MyCarRecordListBeen;
import talvifen.core.entity.been.MyInfoBeen;
import talvifen.core.entity.been.StartAppImgBeen;
import talvifen.core.entity.been.StartAppImgData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.HttpUtils;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.StartAppUrlImgMode;
import talvifen.toyota.db.model.entity.Mode4Data;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.activity.CarManagerRemindActivity;
import talvifen.toyota.ui.activity.CashAndCertificateVoucherListActivity;
import talvifen.toyota.ui.activity.FourSMaintenanceAppointmentActivity;
import talvifen.toyota.ui.activity.FourSMaintenanceAppointmentStateActivity;
import talvifen.toyota.ui.activity.MessageCenterActivity;
import talvifen.toyota.ui.activity.WebViewActivity;
import talvifen.toyota.ui.info.MessagePushDao;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.util.BaiduMapHelper;
import talvifen.toyota.util.Log;
import talvifen.toyota.util.ProgressDialogHelper;
import talvifen.toyota.util.StartActivityHelper;
import talvifen.toyota.util.TelephoneHelper;
import talvifen.toyota.util.ToastHelper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.easemob.chatui.impl.ChatImpl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

public class MainHomeAdpater extends BaseAdapter implements View.OnClickListener, CallBackListener {

	private LayoutInflater mInflater;
	private FourSShopListBeen fourSShopListBeen = null;
	private Activity activity;
	private String chatName;
	private int imgsize = 0;// 图片的总数

	// xml里面的id
	private Integer[] _mVdotId = { R.id.v_dot0, R.id.v_dot1, R.id.v_dot2, R.id.v_dot3, R.id.v_dot4 };
	// viewpager与小凹点一一对应的容器
	private List<View> _mDots;
	// viewpager的数据广告图片（1，2，3，4，5）
	private int[] _mImageResId;
	// viewpager的数据广告标题
	private String[] _mTitles;
	private List<ImageView> _mImageViews;// 滑动的图片集合
	private int _mCurrentItem = 0; // 当前图片的索引号
	private ScheduledExecutorService _mScheduledExecutorService; // 定时轮播图片
	private int _mTvSize;

	/**
	 * 地图定位
	 */
	private LocationClient mLocClient;
	private double mLongitude;
	private double mLatitude;

	public MainHomeAdpater(Activity activity, String chatName, FourSShopListBeen fourSShopListBeen,
			List<HomeMovingPictureData> mHomeMovingPictureList) {
		this.fourSShopListBeen = fourSShopListBeen;
		this.activity = activity;
		this.chatName = chatName;
		this.mHomeMovingPictureList = mHomeMovingPictureList;
		mInflater = LayoutInflater.from(activity);
	}

	public void setMyInfoData(final FourSShopListBeen fourSShopListBeen) {
		this.fourSShopListBeen = fourSShopListBeen;
	}

	@Override
	public int getCount() {
		// The whole home screen is a single row, so getView binds this one row.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.main_home_layout_item, parent, false);
			viewHolder = new ViewHolder();

			convertView.setFocusable(true);
			viewHolder._mDaxingCarstewardLinear = (LinearLayout) convertView
					.findViewById(R.id.daxing_carsteward_linear);
			viewHolder._mEmergenCyreliefLinear = (LinearLayout) convertView.findViewById(R.id.emergencyrelief_linear);
			viewHolder._mInformationLinear = (LinearLayout) convertView.findViewById(R.id.information_linear);
			viewHolder._mOnlineServiceLinear = (LinearLayout) convertView.findViewById(R.id.onlineservice_linear);
			viewHolder._mainElectronicVolumeRelative = (RelativeLayout) convertView
					.findViewById(R.id.main_electronic_volume_relative);
			viewHolder._mainMaintenanceAppointmentButton1 = (Button) convertView
					.findViewById(R.id.main_maintenance_appointment_button1);
			viewHolder._mExchangeEertificatetTextView = (TextView) convertView.findViewById(R.id.main_volume_text1);
			viewHolder._mainCashVolumeRelative = (RelativeLayout) convertView
					.findViewById(R.id.main_cash_volume_relative);
			viewHolder._mCashCoupontTextView = (TextView) convertView.findViewById(R.id.main_volume_text2);
			viewHolder._mIntegraltTextView = (TextView) convertView.findViewById(R.id.main_volume_text3);
			viewHolder._mUnreadNoRelative = (RelativeLayout) convertView.findViewById(R.id.main_unread_no_relative);
			viewHolder._mUnreadChatMsgNumRv = (RelativeLayout) convertView
					.findViewById(R.id.main_unread_chatmsg_num_rv);
			viewHolder._mUnreadNoTxt = (TextView) convertView.findViewById(R.id.main_unread_no_txt);
			viewHolder._mUnreadChatMsgNumTxt = (TextView) convertView.findViewById(R.id.main_unread_chatmsg_num_txt);

			viewHolder.viewPager = (ViewPager) convertView.findViewById(R.id.vp);
			viewHolder._mTv_Title = (TextView) convertView.findViewById(R.id.bnav_rg_zoom_and_fullview_panel);
			viewHolder._mVdot0 = convertView.findViewById(R.id.v_dot0);
			viewHolder._mVdot1 = convertView.findViewById(R.id.v_dot1);
			viewHolder._mVdot2 = convertView.findViewById(R.id.v_dot2);
			viewHolder._mVdot3 = convertView.findViewById(R.id.v_dot3);
			viewHolder._mVdot4 = convertView.findViewById(R.id.v_dot4);

			viewHolder._mDaxingCarstewardLinear.setOnClickListener(this);
			viewHolder._mEmergenCyreliefLinear.setOnClickListener(this);
			viewHolder._mInformationLinear.setOnClickListener(this);
			viewHolder._mOnlineServiceLinear.setOnClickListener(this);
			viewHolder._mainElectronicVolumeRelative.setOnClickListener(this);
			viewHolder._mainCashVolumeRelative.setOnClickListener(this);
			viewHolder._mainMaintenanceAppointmentButton1.setOnClickListener(this);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The location listener only stores the latest fix. Until a fix arrives, the coordinates
		// stay 0.0, and those are the values the rescue request would send.
		mLocClient = BaiduMapHelper.initLocClient(activity, new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null){
					return;
				}
				mLongitude = location.getLongitude();
				mLatitude = location.getLatitude();
			}
		});


		// Only the first login entry is read. When the login list is null, the three counters keep
		// their layout text.
		if (CoreConfig.listUserLoginData != null) {
			viewHolder._mExchangeEertificatetTextView
					.setText(CoreConfig.listUserLoginData.get(0).getElectronic() + "");
			viewHolder._mCashCoupontTextView.setText(CoreConfig.listUserLoginData.get(0).getCashcoupon() + "");
			viewHolder._mIntegraltTextView.setText(CoreConfig.listUserLoginData.get(0).getIntegral() + "");
		}

		// 从固定读取大幅图片集合
		mHomeMovingPictureList = Impl.HomeMovingPictureBeen.requestList(this);
		initHomeMovingPicture();

		if (_mScheduledExecutorService != null) {
			_mScheduledExecutorService.shutdownNow();
		}
		_mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// Starts after 1 second and then advances the carousel every 5 seconds. A new executor is
		// created on each getView call, and the one of the previous call is shut down above.
		_mScheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);

		getUnreadNo();

		/****
		 * 调用HX中获取总的未读消息
		 */
		updateUnreadLabel();
		return convertView;
	}

	@Override
	public void onSuccess(ResultInfo<BestBeen> info) {
		// Each cmd matches one request issued from this adapter. Cases other than 81, 83, 55 and
		// 52 act only when code is "success".
		switch (info.cmd) {
		case HttpNetId.HTTP_CENTER_MY_INFO:// 获取个人信息
			if (info.code.equals("success")) {
				MyInfoBeen.getInstance().setData(((MyInfoBeen) info.object).getData());
			}
			break;
		case HttpNetId.HTTP_CENTER_START_APP_IMG:// 获取广告图片
			{
				StartAppImgBeen startAppImgBeen = (StartAppImgBeen) info.object;
				StartAppImgData dataS = startAppImgBeen.getData().get(0);
				StartAppUrlImgMode urlImgMode = Mode4Data.getStartAppUrlImg(dataS);
				// All stored rows are deleted before saving, so only one startup image record is
				// kept. Only the first data entry is used.
				DataSupport.deleteAll(StartAppUrlImgMode.class);
				urlImgMode.save();
			}
			break;
		case HttpNetId.HTTP_CENTER_MESSAGE_CENTER_LISTS:// 获取消息列表
			if (info.code.equals("success")) {
				MessageCenterListBeen been = (MessageCenterListBeen) info.object;
				MessagePushDao.insertMessagePush(been, CoreConfig.listUserLoginData.get(0).getTerminalid());
			}
			break;
		case HttpNetId.HTTP_CENTER_SETTINGS_4S_LIST:// 获取4s店家
			if (info.code.equals("success")) {
				fourSShopListBeen = (FourSShopListBeen) info.object;
				// The 4S shop reply is kept, then the car record list is requested. Its cmd 32
				// reply opens the appointment screen with this shop.
				HttpImpl.getCarRecordList(this, CoreConfig.listUserLoginData.get(0).getTerminalid());
			}
			break;
		case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST:// 获取保修预约
			if (info.code.equals("success")) {
				MyCarRecordListBeen.getInstance().setData(((MyCarRecordListBeen) info.object).getData());
				ProgressDialogHelper.dismiss();
				Intent intent = new Intent(activity, FourSMaintenanceAppointmentActivity.class);
				intent.putExtra("FourSMaintenanceAppointment", fourSShopListBeen);
				activity.startActivity(intent);
			}
			break;
		case HttpNetId.HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT:// 保修预约记录
			if (info.code.equals("success")) {
				FourSMaintenanceAppointmentBeen.getInstance()
						.setData(((FourSMaintenanceAppointmentBeen) info.object).getData());
				ProgressDialogHelper.dismiss();
				Intent intent = new Intent(activity, FourSMaintenanceAppointmentStateActivity.class);
				activity.startActivity(intent);
			}
			break;
		case HttpNetId.HTTP_CENTER_CASH_VOUCHER_LIST:// 现金券列表
			if (info.code.equals("success")) {
				CashVoucherListBeen.getInstance().setData(((CashVoucherListBeen) info.object).getData(),
						IConfig.CASH_PAGE + "");
				ProgressDialogHelper.dismiss();
				Intent intent = new Intent(activity.getApplicationContext(), CashAndCertificateVoucherListActivity.class);
				intent.putExtra("CashVoucher", 1);
				activity.startActivity(intent);
			}
			break;
		case HttpNetId.HTTP_CENTER_CERTIFICATE_VOUCHER_LIST:// 代金券列表
			if (info.code.equals("success")) {
				CertificateVoucherListBeen.getInstance().setData(((CertificateVoucherListBeen) info.object).getData(),
						IConfig.CASH_PAGE + "");
				ProgressDialogHelper.dismiss();
				Intent intent = new Intent(activity.getApplicationContext(), CashAndCertificateVoucherListActivity.class);
				intent.putExtra("CashVoucher", 2);
				activity.startActivity(intent);
			}
			break;
		case HttpNetId.HTTP_CENTER_CHAT_SERVICE_LIST:
			if (info.code.equals("success")) {
				ChatServiceListBeen been = (ChatServiceListBeen) info.object;
				List<ChatServiceListData> data = been.getData();
				// Only the first service entry is used, and its message id becomes the chat name
				// for later unread counts.
				if (data != null && !data.isEmpty()) {
					ChatServiceListData chaData = data.get(0);
					chatName = chaData.getMessageId();
					ChatImpl.startChat(activity, chatName, chaData.getName());
				} else {
					ToastHelper.showShortToast(activity, "未获得客服信息");
				}
				ProgressDialogHelper.dismiss();
			}
			break;
		case HttpNetId.HTTP_CENTER_EVENT_PHOTOS:
			mHomeMovingPictureList = info.object.getData();
			initHomeMovingPicture();
			break;
		case HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND:// 车辆提醒
			// The reminder result is kept in `been` and passed on together with the cmd 52 reply
			// when the reminder screen opens.
			been = info.object;
			HttpImpl.getCarManagerRemindAdvisory(this, CoreConfig.listUserLoginData.get(0).getTerminalid());
			break;
		case HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND_ADVISORY:// 车辆提醒
			ProgressDialogHelper.dismiss();
			StartActivityHelper.actionStart(activity, CarManagerRemindActivity.class, been, info.object);
			break;
		default:
			break;
		}
	}

	/**
	 * Holds the cmd 55 result until the cmd 52 reply arrives.
	 */
	private Object been;

	@Override
	public void onFailed(ResultInfo<BestBeen> info) {
		// The progress dialog is dismissed first for every failed command.
		ProgressDialogHelper.dismiss();
		switch (info.cmd) {
		case HttpNetId.HTTP_CENTER_START_APP_IMG:
			break;
		case HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND:// 车辆提醒
			// A cmd 55 failure still requests the advisory, so the reminder screen opens whether
			// or not 55 succeeded.
			been = info.object;
			HttpImpl.getCarManagerRemindAdvisory(this, CoreConfig.listUserLoginData.get(0).getTerminalid());
			break;
		case HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND_ADVISORY:// 车辆提醒
			ProgressDialogHelper.dismiss();
			StartActivityHelper.actionStart(activity, CarManagerRemindActivity.class, been, info.object);
			break;
		case HttpNetId.HTTP_CENTER_CASH_VOUCHER_LIST:
			Intent intent1 = new Intent(activity.getApplicationContext(), CashAndCertificateVoucherListActivity.class);
			intent1.putExtra("CashVoucher", 1);
			activity.startActivity(intent1);
			break;
		case HttpNetId.HTTP_CENTER_CERTIFICATE_VOUCHER_LIST:
			Intent intent2 = new Intent(activity.getApplicationContext(), CashAndCertificateVoucherListActivity.class);
			intent2.putExtra("CashVoucher", 2);
			activity.startActivity(intent2);
			break;
		case HttpNetId.HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT:
			// A cmd 22 failure falls back to fetching the 4S shop list, which leads through cmd 27
			// and 32 to the appointment screen.
			HttpImpl.getSettings4SList(this, IConfig.applicationID,
					CoreConfig.listUserLoginData.get(0).getTerminalid());
			break;
		case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST:
			// A cmd 32 failure still opens the appointment screen, with the shop data already
			// held.
			Intent intent = new Intent(activity, FourSMaintenanceAppointmentActivity.class);
			intent.putExtra("FourSMaintenanceAppointment", fourSShopListBeen);
			activity.startActivity(intent);
			break;
		default:
			// Only commands not listed above show the server message. A cmd 81 failure is silent.
			Toast.makeText(activity, info.message, Toast.LENGTH_LONG).show();
			break;
		}
	}

	// 定时切换轮播图片
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Uses whichever ViewHolder getView bound last.
			viewHolder.viewPager.setCurrentItem(_mCurrentItem);
		}

	};

	class ViewHolder {
		private LinearLayout _mInformationLinear;
		private LinearLayout _mEmergenCyreliefLinear;
		private LinearLayout _mDaxingCarstewardLinear;
		private LinearLayout _mOnlineServiceLinear; //在线客服
		private RelativeLayout _mUnreadNoRelative;//消息未读
		private RelativeLayout _mUnreadChatMsgNumRv;//客服未读
		private TextView _mUnreadNoTxt;//消息未读
		private TextView _mUnreadChatMsgNumTxt;//客服未读

		private RelativeLayout _mainElectronicVolumeRelative;
		private TextView _mExchangeEertificatetTextView;

		private RelativeLayout _mainCashVolumeRelative;
		private TextView _mCashCoupontTextView;
		private TextView _mIntegraltTextView;
		private Button _mainMaintenanceAppointmentButton1;

		private ViewPager viewPager;// 里面显示的是一个 imageview
		private MyViewPageAdapter _myViewPageAdapter;

		private View _mVdot0;
		private View _mVdot1;
		private View _mVdot2;
		private View _mVdot3;
		private View _mVdot4;
		private TextView _mTv_Title;
	}

	private ViewHolder viewHolder;
	private List<HomeMovingPictureData> mHomeMovingPictureList;

	private void initHomeMovingPicture() {
		if (mHomeMovingPictureList == null) {
			return;
		}
		// At most five pictures are accepted because only five dot views (v_dot0..v_dot4) exist. A
		// null, empty or longer list leaves the pager as it was.
		if (mHomeMovingPictureList.size() > 5) {
			return;
		}
		if (mHomeMovingPictureList.size() == 0) {
			return;
		}
		// _mTvSize drives the dot count, the title array and the page count (_mTvSize + 2).
		_mTvSize = mHomeMovingPictureList.size();
		isShow();// dot显示的点数
		_mTitles = new String[_mTvSize];
		for (int i = 0; i < _mTvSize; i++) {
			_mTitles[i] = mHomeMovingPictureList.get(i).getName();
		}
		int length = _mTvSize + 2;
		_mImageViews = new ArrayList<ImageView>();
		setImg(length);

		_mDots = new ArrayList<View>();
		for (int i = 0; i < _mTvSize; i++) {
			// Dots are looked up in the row's banner frame, not through the activity, so they are
			// found before the row is attached; one per picture, in the order of _mVdotId.
			_mDots.add(((View) viewHolder.viewPager.getParent()).findViewById(_mVdotId[i]));
		}

		// The pager starts on page 0, which shows the last picture, so the last title is shown
		// first.
		viewHolder._mTv_Title.setText(_mTitles[_mTitles.length - 1]);

		// Pages are laid out as [last, 1..n, first] so the pager can wrap. For 3 pictures A,B,C
		// there are 5 pages showing C,A,B,C,A.
		viewHolder.viewPager.setAdapter(new MyViewPageAdapter(activity, _mImageViews));// 设置填充ViewPager页面的适配器
		viewHolder.viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}

	/**
	 * 选择显示的dot
	 */
	private void isShow() {
		switch (_mTvSize) {
		case 1:
			viewHolder._mVdot0.setVisibility(View.VISIBLE);
			viewHolder._mVdot1.setVisibility(View.GONE);
			viewHolder._mVdot2.setVisibility(View.GONE);
			viewHolder._mVdot3.setVisibility(View.GONE);
			viewHolder._mVdot4.setVisibility(View.GONE);
			break;
		case 2:
			viewHolder._mVdot0.setVisibility(View.VISIBLE);
			viewHolder._mVdot1.setVisibility(View.VISIBLE);
			viewHolder._mVdot2.setVisibility(View.GONE);
			viewHolder._mVdot3.setVisibility(View.GONE);
			viewHolder._mVdot4.setVisibility(View.GONE);
			break;
		case 3:
			viewHolder._mVdot0.setVisibility(View.VISIBLE);
			viewHolder._mVdot1.setVisibility(View.VISIBLE);
			viewHolder._mVdot2.setVisibility(View.VISIBLE);
			viewHolder._mVdot3.setVisibility(View.GONE);
			viewHolder._mVdot4.setVisibility(View.GONE);
			break;
		case 4:
			viewHolder._mVdot0.setVisibility(View.VISIBLE);
			viewHolder._mVdot1.setVisibility(View.VISIBLE);
			viewHolder._mVdot2.setVisibility(View.VISIBLE);
			viewHolder._mVdot3.setVisibility(View.VISIBLE);
			viewHolder._mVdot4.setVisibility(View.GONE);
			break;
		case 5:
			viewHolder._mVdot0.setVisibility(View.VISIBLE);
			viewHolder._mVdot1.setVisibility(View.VISIBLE);
			viewHolder._mVdot2.setVisibility(View.VISIBLE);
			viewHolder._mVdot3.setVisibility(View.VISIBLE);
			viewHolder._mVdot4.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	private void setImg(int length) {
		imgsize = length;
		// Each page maps to a picture: page 0 shows the last picture, page length-1 shows the
		// first, and page i in between shows picture i-1. Only the in-between pages get a click
		// listener; the two wrap copies open nothing.
		for (int i = 0; i < length; i++) {
			ImageView img = new ImageView(activity);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (i == 0) {
				// When Wi-Fi is off and both stored settings match, the last and middle pages load
				// without memory or disk caching. This first wrap copy is cached in both branches.
				if (!HttpUtils.isWifiActive(activity)
						&& "1".equals(PushIdDao.selectPushId(2))
						&& "2".equals(Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), null,
								"1", 3))) {
					DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
							.build();
					ImageLoader.getInstance().displayImage(
							mHomeMovingPictureList.get(mHomeMovingPictureList.size() - 1).getPicUrl(), img, options);
				} else {
					DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
							.build();
					ImageLoader.getInstance().displayImage(
							mHomeMovingPictureList.get(mHomeMovingPictureList.size() - 1).getPicUrl(), img, options);
				}
			} else if (i == length - 1) {
				if (!HttpUtils.isWifiActive(activity)
						&& "1".equals(PushIdDao.selectPushId(2))
						&& "2".equals(Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), null,
								"1", 3))) {
					DisplayImageOptions options = new DisplayImageOptions.Builder().build();
					ImageLoader.getInstance().displayImage(mHomeMovingPictureList.get(0).getPicUrl(), img, options);
				} else {
					DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
							.build();
					ImageLoader.getInstance().displayImage(mHomeMovingPictureList.get(0).getPicUrl(), img, options);
				}
			} else {
				// Copied into a final local so the click listener keeps this page's index and not
				// the loop variable.
				final int index = i;
				if (!HttpUtils.isWifiActive(activity)
						&& "1".equals(PushIdDao.selectPushId(2))
						&& "2".equals(Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(), null,
								"1", 3))) {
					DisplayImageOptions options = new DisplayImageOptions.Builder().build();
					ImageLoader.getInstance().displayImage(mHomeMovingPictureList.get(i - 1).getPicUrl(), img, options);
				} else {
					DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
							.build();
					ImageLoader.getInstance().displayImage(mHomeMovingPictureList.get(i - 1).getPicUrl(), img, options);
				}
				img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, WebViewActivity.class);
						// index-1 undoes the one-page shift from the leading wrap copy, so page 1
						// opens picture 0's URL.
						intent.putExtra("WebView", mHomeMovingPictureList.get(index - 1).getURL());
						activity.startActivity(intent);
					}
				});
			}
			_mImageViews.add(img);
		}
	}

	/**
	 * 首页点击事件
	 */
	@Override
	public void onClick(View v) {
		// Views are compared by identity with the last bound holder, so only this adapter's own
		// row views match.
		if (viewHolder._mInformationLinear == v) {// 消息中心
			MobclickAgent.onEvent(activity, "Message center");
			Intent intent = new Intent(activity.getApplicationContext(), MessageCenterActivity.class);
			activity.startActivity(intent);
		} else if (viewHolder._mOnlineServiceLinear == v) {// 在线客服
			MobclickAgent.onEvent(activity, "Online Customer Service");
			ProgressDialogHelper.ProgressDialog(activity, "正在连接客服，请稍后……");
			// Starts the chat once the cmd 36 reply arrives. The dialog shown here is dismissed
			// there.
			HttpImpl.getChatServiceList(this, CoreConfig.listUserLoginData.get(0).getTerminalid());
			if ("1".equals(PushIdDao.selectPushId(2))) {
				HttpImpl.getMyInfo(this, CoreConfig.listUserLoginData.get(0).getTerminalid());
			}
		} else if (viewHolder._mDaxingCarstewardLinear == v) {// 大兴汽车管家
			MobclickAgent.onEvent(activity, "Tai Hing car steward");
			activity.startActivity(new Intent(activity, CarManagerRemindActivity.class));
		} else if (viewHolder._mainElectronicVolumeRelative == v) {// 电子券
			MobclickAgent.onEvent(activity, "Exchange certificate");
			ProgressDialogHelper.ProgressDialog(activity, "正在加载数据，请稍后……");
			HttpImpl.getCertificateVoucherList(this, CoreConfig.listUserLoginData.get(0).getTerminalid(),
					IConfig.PAGESIZE, IConfig.CASH_PAGE + "");
		} else if (viewHolder._mEmergenCyreliefLinear == v) {// 紧急救援
			MobclickAgent.onEvent(activity, "Emergency rescue");
			// Timer tasks run on a background thread. This Handler brings the call dialog back to
			// the main thread once the delay ends.
			@SuppressLint("HandlerLeak")
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// 提交地址，电话
					TelephoneHelper.OnCallListener onCallListener = new TelephoneHelper.OnCallListener() {
						@Override
						public void onCall(String phone) {
							String userId = CoreConfig.listUserLoginData.get(0).getTerminalid();
							String gpsId = TelephoneHelper.getNativePhoneNumber(activity);
							String rescuePhone = phone;
							String longitude = mLongitude + "";
							String latitude = mLatitude + "";
							Log.d("Map", mLongitude + "," + mLatitude);
							// The rescue log reports back to the activity, which must implement
							// CallBackListener, not to this adapter.
							HttpImpl.getEmergencyRescueLog((CallBackListener)activity, userId, longitude, latitude, "0", gpsId, rescuePhone);
						}
					};
					ProgressDialogHelper.dismiss();
					TelephoneHelper.Area.MAIN_HOME.call(activity, null, onCallListener);

				}
			};
			final TimerTask task = new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(1);
				}
			};
			final Timer timer = new Timer();
			// Waits 3 seconds so requestLocation below has time to deliver a fix before the call
			// dialog opens.
			timer.schedule(task, 3000);
			ProgressDialogHelper.ProgressDialog(activity, "正在定位当前位置", new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					timer.cancel();
				}
			});

			mLocClient.requestLocation();

		} else if (viewHolder._mainCashVolumeRelative == v) {// 现金券
			MobclickAgent.onEvent(activity, "Cash coupon");
			ProgressDialogHelper.ProgressDialog(activity, "正在加载数据，请稍后……");
			HttpImpl.getCashVoucherList(this, CoreConfig.listUserLoginData.get(0).getTerminalid(), IConfig.PAGESIZE,
					IConfig.CASH_PAGE + "");
		} else if (viewHolder._mainMaintenanceAppointmentButton1 == v) {// 保养预约
			MobclickAgent.onEvent(activity, "Maintenance appointment");
			ProgressDialogHelper.ProgressDialog(activity, "正在加载数据，请稍后……");
			HttpImpl.getMaintenanceAppointment(this, CoreConfig.listUserLoginData.get(0).getTerminalid());
		}
	}

	/**
	 * 当ViewPager中页面的状态发生改变时调用
	 *
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		private int oldPosition = 0;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// An offset of 0 means the scroll has settled. Landing on a wrap copy jumps without
			// animation to the real page showing the same picture: page 0 goes to imgsize-2 and
			// page imgsize-1 goes to 1. For imgsize 5, page 0 goes to 3 and page 4 goes to 1.
			if (positionOffset == 0) {
				if (position == 0) {
					viewHolder.viewPager.setCurrentItem(imgsize - 2, false);
					System.out.println("ok");
				} else if (position == imgsize - 1) {
					viewHolder.viewPager.setCurrentItem(1, false);
				}
			}
		}

		@Override
		public void onPageSelected(int position) {
			_mCurrentItem = position;
			// Dots and title are only updated for real pages (1..imgsize-2). The wrap copies are
			// skipped because onPageScrolled immediately moves off them.
			if (position > 0 && position < imgsize - 1) {
				// 切换小点的颜色
				_mDots.get(oldPosition).setBackgroundResource(R.drawable.viewpage_dot_normal);
				// On the last real page the last title is shown and dot 0 is focused. Otherwise
				// the title is _mTitles[position-1] and dot `position` is focused. For imgsize 5,
				// page 3 focuses dot 0 and page 2 focuses dot 2.
				if (position == (imgsize - 2)) {
					viewHolder._mTv_Title.setText(_mTitles[_mTitles.length - 1]);
					_mDots.get(0).setBackgroundResource(R.drawable.veiwpage_dot_focused);
					oldPosition = 0;
				} else {
					viewHolder._mTv_Title.setText(_mTitles[position - 1]);
					_mDots.get(position).setBackgroundResource(R.drawable.veiwpage_dot_focused);
					oldPosition = position;
				}
			}

		}
	}

	/**
	 * 执行轮播图切换任务
	 *
	 */
	private class ScrollTask implements Runnable {

		public void run() {
			synchronized (viewHolder.viewPager) {
				// The index is only ever increased here. onPageSelected sets it back whenever the
				// pager reports a new page, including after a wrap jump.
				_mCurrentItem = (_mCurrentItem + 1);
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}

	}

	public void getUnreadNo() {
		int unReadNo;
		// The count is keyed by the terminal id when push setting 2 is "1", and by the application
		// id otherwise.
		if ("1".equals(PushIdDao.selectPushId(2))) {
			unReadNo = MessagePushDao.unReadPushNo("1", CoreConfig.listUserLoginData.get(0).getTerminalid());
		} else {
			unReadNo = MessagePushDao.unReadPushNo("1", IConfig.applicationID);
		}
		String tempUnReadNo = "0";
		if (unReadNo > 0) {
			// Counts above 99 show as "99+". A count of 0 hides the badge but still sets its text
			// to "0".
			if (unReadNo > 99) {
				tempUnReadNo = "99+";
			} else {
				tempUnReadNo = unReadNo + "";
			}
			viewHolder._mUnreadNoTxt.setText(tempUnReadNo);
			viewHolder._mUnreadNoRelative.setVisibility(View.VISIBLE);
		} else {
			viewHolder._mUnreadNoTxt.setText(tempUnReadNo);
			viewHolder._mUnreadNoRelative.setVisibility(View.GONE);
		}
	}

	/**
	 * 客服未读消息数
	 */
	void updateUnreadLabel() {
		int count = 0;
		// With no chat name yet the count stays 0 and the badge is hidden.
		if (chatName != null) {
			count = ChatImpl.getUnreadMsgCountTotal(chatName);
		}
		String tempUnReadNo = "99+";
		// Counts of 100 or more show as "99+". For example, 100 gives "99+" and 99 gives "99".
		if (count < 100) {
			tempUnReadNo = count + "";
		}
		viewHolder._mUnreadChatMsgNumTxt.setText(tempUnReadNo);
		if (count > 0) {
			viewHolder._mUnreadChatMsgNumRv.setVisibility(View.VISIBLE);
		} else {
			viewHolder._mUnreadChatMsgNumRv.setVisibility(View.GONE);
		}
	}


}
