/*
 * Application subclass that, on creation, stores itself as a static singleton, takes the Hessian
 * server address and the debug flag from ConfigHelper, and installs CrashHandler. Activities
 * registered through addActivity are kept in a list, so exit can finish each non-null one before
 * it ends the process.
 */
package talvifen.toyota.app;

import android.app.Activity;
import android.content.Intent;

import talvifen.core.app.CoreApplication;
import talvifen.toyota.net.ConfigHelper;
import talvifen.toyota.util.CrashHandler;

import com.easemob.chatui.DemoApplication;

import java.util.ArrayList;
import java.util.List;

public class ToyotaApplication extends DemoApplication {

	private static final String TAG = "JocTwoApplication";

    private Intent intent;

	private List<Activity> mList = new ArrayList<Activity>();

	private static ToyotaApplication mJocApp;

	@Override
	public void onCreate() {
		super.onCreate();
		mJocApp = this;
		String url = new ConfigHelper().getHessianUrl();
		setHessianIp(url);
		boolean mIsDebug = new ConfigHelper().isUmengChannelDebug();
		setDebug(mIsDebug);
		CrashHandler crashHandler = CrashHandler.getInstance();  
        // 注册crashHandler  
        crashHandler.init(getApplicationContext());  
	}

	public static CoreApplication getApplication() {
		return ToyotaApplication.getToyotaApplication();
	}

	/**
	 * Normally returns the instance stored by onCreate. The new-instance branch runs only when
	 * this is called before onCreate has run.
	 */
	public static synchronized ToyotaApplication getToyotaApplication() {
		if (mJocApp == null) {
			mJocApp = new ToyotaApplication();
		}
		return mJocApp;
	}

	public void addActivity(Activity activity) {
		mList.add(activity);
	}

	public void exit() {
		try {
			for (Activity activity : mList) {
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Placed in finally so the process ends even if finishing one of the activities
			// throws.
			System.exit(0);
		}
	}
}
