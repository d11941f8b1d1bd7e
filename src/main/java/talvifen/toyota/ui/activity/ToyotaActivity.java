/*
 * Start-up screen that plays an entrance animation on its root view. Half a second after the
 * animation ends, it either logs in with the first stored user or opens the login screen. initData
 * configures the shared image loader, starts push setup when stored push records are missing, and
 * shows the newest stored start-up image if the current time falls inside its window. Network
 * results come back through onSuccess and onFailed by command id, and the image result, success or
 * failure, leads to the main screen.
 */
package talvifen.toyota.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.HomeMovingPictureBeen;
import talvifen.core.entity.been.UserLoginBeen;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.PushIdMode;
import talvifen.toyota.db.model.StartAppUrlImgMode;
import talvifen.toyota.db.model.UserMode;
import talvifen.toyota.db.model.entity.Mode4Data;
import talvifen.toyota.push.PushUtil;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.ui.info.UserDao;
import talvifen.toyota.util.AutoLogonUtils;
import talvifen.toyota.util.SystemHelper;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 用以启动APP时显示的Activity，
 */
public class ToyotaActivity extends BaseActivity {

	/**
	 * Created with the activity on the main thread, so the delayed navigation runs there;
	 * onDestroy clears its queue.
	 */
	private Handler mHandler = new Handler();
	private ImageView mStartLogoImg;// 主界面LOGO
	/**
	 * Read once in initData; auto-login takes the name and password of element 0.
	 */
	private List<UserMode> userList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		View rootView = LayoutInflater.from(this).inflate(
				R.layout.start_app_layout, null);

		setContentView(rootView);

		initData();

		Animation mFadeInAnimation = AnimationUtils.loadAnimation(this,
				com.baidu.navisdk.R.anim.nsdk_anim_cycle_interpolator);
		// Navigation starts only from onAnimationEnd, so the screen stays up for the whole
		// animation plus the 500 ms delay.
		rootView.startAnimation(mFadeInAnimation);
		mFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {

						// 是否自动登陆
						if (AutoLogonUtils.checkLoginState(ToyotaActivity.this)) {
							// Reached when checkLoginState returns true; unlike the login branch,
							// the splash is not finished here.
							SystemHelper.login(ToyotaActivity.this, userList
									.get(0).getName(), userList.get(0)
									.getPassword(), "0");
						} else {
							Intent intent = new Intent(ToyotaActivity.this,
									LoginActivity.class);
							startActivity(intent);
							finish();

						}
					}
				}, 500);
			}
		});

	}

	private void initData() {
		mStartLogoImg = (ImageView) findViewById(R.id.start_logo_img);
		userList = UserDao.selectUserAll();
		// 初始化imageloader
		imageLoaderInit();
		// 推送关联id是否已经绑定,sid=0表示未绑定，sid=1表示绑定成功
		PushIdMode mode = PushIdDao.selectPushId();
		// Push setup runs when either lookup finds nothing; when both records exist it is skipped.
		if (mode == null || PushIdDao.selectPushId(1) == null) {
			PushUtil.initWithApiKey(this);
			PushUtil.initWithApiKey(this);
		}
		// 取数据库的数据
		PushIdDao.insertPushId(null, "0");
		StartAppUrlImgMode urlMode = DataSupport
				.findLast(StartAppUrlImgMode.class);
		// Seconds since the epoch, the unit the stored times are compared in. Both bounds are
		// exclusive: with times 1000 and 2000, a value of 1500 shows the image, while 1000 or 2000
		// keeps the default logo.
		long currenttime = System.currentTimeMillis() / 1000;
		if (null != urlMode
				&& urlMode.getEfficientTime() < currenttime
				&& currenttime < urlMode.getExpireTime()) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory().cacheOnDisc().build();
			ImageLoader.getInstance().displayImage(urlMode.getUrl(),
					mStartLogoImg, options);
		}
	}

	/**
	 * 初始imageloader配置
	 */
	private void imageLoaderInit() {
		File cacheDir = StorageUtils.getOwnCacheDirectory(this,
				"imageloader/Cache");
		// Load threads run at priority 3 (NORM_PRIORITY 5 minus 2), and the newest queued request
		// is served first. Memory keeps one size per image, and disk files are named by the MD5 of
		// the URL with no size cap.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)

				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCache(new UnlimitedDiscCache(cacheDir))
				.tasksProcessingOrder(QueueProcessingType.LIFO).enableLogging()
				.build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onSuccess(ResultInfo result) {
		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_USER_LOGIN:
			if (result.code.equals("success")) {
				// 保存登录数据
				UserLoginBeen.getInstance().setData(
						((UserLoginBeen) result.object).getData());

				// After a successful login the push record is set to "1" and push setup runs once
				// more.
				PushIdDao.updatePushId(null, "1");
				PushUtil.initWithApiKey(this);

				// Uses the terminal id of the first login record; the main screen opens from the
				// event-photo case, not here.
				HttpImpl.getHomeImg(this,
						CoreConfig.listUserLoginData.get(0).getTerminalid());

			}
			break;
		case HttpNetId.HTTP_CENTER_EVENT_PHOTOS:
			if (result.code.equals("success")) {
				HomeMovingPictureBeen.getInstance().setData(
						((HomeMovingPictureBeen) result.object).getData());
				// Same call and navigation as the failure path in onFailed, so the main screen
				// opens whether or not the images loaded.
				Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0)
						.getTerminalid(), "1", "1", 1);
				Intent mainIntent = new Intent(ToyotaActivity.this,
						MainActivity.class);
				startActivity(mainIntent);
				finish();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onFailed(ResultInfo result) {
		// Only an image failure still goes on to the main screen; every other failed command shows
		// its message and returns to login.
		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_EVENT_PHOTOS:
			Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0)
					.getTerminalid(), "1", "1", 1);
			Intent mainIntent = new Intent(ToyotaActivity.this,
					MainActivity.class);
			startActivity(mainIntent);
			finish();
			break;
		default:
			Toast.makeText(getApplicationContext(), result.message,
					Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setClass(ToyotaActivity.this, LoginActivity.class);
			startActivity(intent);
			finish();
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash closed before the delay ends no longer opens the login screen or logs in.
		mHandler.removeCallbacksAndMessages(null);
	}
}
