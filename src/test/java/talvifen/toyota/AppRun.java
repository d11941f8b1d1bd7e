package talvifen.toyota;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.nostra13.universalimageloader.core.ImageLoader;

import backend.BackendServer;
import talvifen.core.app.CoreApplication;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.ThreadPoolHelper;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.config.IConfig;

/**
 * Runs the app as a device would: the backend stand-in on this machine, the launcher activity
 * from the manifest, and each activity the app starts in turn.
 */
public final class AppRun {

	/**
	 * The tests read this private field by reflection under the name "server", so renaming it
	 * breaks them.
	 */
	private static BackendServer server;

	private AppRun() {
	}

	/** The backend stand-in's port: 0 picks a free one, so that several runs can share this machine. */
	public static int port = 0;

	/** A fresh backend stand-in on this machine, and the app's URL setting pointed at it. */
	public static synchronized void startBackend() {
		// Only one backend runs at a time: the previous one is stopped, after its requests drain,
		// before a new one binds.
		stopBackend();
		server = BackendServer.start(port);
		// This must follow start, because the base URL carries the port actually bound.
		CoreApplication.setHessianIp(server.getBaseUrl());
	}

	/** Ends a run: lets the app's requests in flight finish first, so that no reply reaches the next run. */
	public static synchronized void stopBackend() {
		// This waits at most 500 × 20 ms = 10 s, and after that the server is stopped even with
		// requests left.
		for (int i = 0; i < 500 && requestsInFlight(); i++) {
			sleep(20);
		}
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	private static boolean requestsInFlight() {
		ThreadPoolHelper pool = ThreadPoolHelper.newInstance();
		// A queued task counts too, so a request that no thread has picked up yet still holds the
		// shutdown back.
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
	}

	/** A fresh start of the app: the process's static caches are new. */
	public static void freshProcess() {
		Impl.cleanAllBeen();
		CoreConfig.cleanAll();
		IConfig.CASH_PAGE = 1;
	}

	/** Launches the app and logs in with an account from the dealer data; returns the main screen. */
	public static Activity login(String phone, String password) {
		ActivityController<? extends Activity> main = loginController(phone, password);
		return main == null ? null : main.get();
	}

	/** As login, but keeps the main screen's controller, so that it can be paused, resumed and destroyed. */
	public static ActivityController<? extends Activity> loginController(String phone, String password) {
		launch();
		// The splash forwards to the login screen, and 8 s covers that wait.
		Activity login = next(8000);
		((EditText) login.findViewById(R.id.login_edit_name)).setText(phone);
		((EditText) login.findViewById(R.id.login_edit_password)).setText(password);
		login.findViewById(com.baidu.navisdk.R.id.nav_hud_direction).performClick();
		return nextController(8000);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the app from its launcher entry, with the backend stand-in running. */
	public static Activity launch() {
		startBackend();
		// A new process: the image loader is configured again by the splash.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		// The shadow ActivityManager then reports this single task, with MainActivity on top, as
		// the running tasks.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app(), "talvifen.toyota.ui.activity.MainActivity");
		shadowOf(am).setTasks(Collections.singletonList(task));
		// This is resolved from the manifest's launcher entry rather than by naming an activity.
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return start(launcher);
	}

	public static Activity start(Intent intent) {
		return controller(intent).get();
	}

	@SuppressWarnings("unchecked")
	private static ActivityController<? extends Activity> controller(Intent intent) {
		try {
			// The class comes from the intent's component, so an intent without a component fails
			// here with a NullPointerException.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// setup() takes the activity through create, start and resume and makes it visible.
			return Robolectric.buildActivity(cls, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lets the main thread and the network threads work until the app starts another activity. */
	public static Activity next(long timeoutMs) {
		ActivityController<? extends Activity> next = nextController(timeoutMs);
		return next == null ? null : next.get();
	}

	/** As next, but keeps the controller, so that the screen can be paused and resumed. */
	public static ActivityController<? extends Activity> nextController(long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			// This polls in 200 ms slices, and an intent with no component, such as a dial or a
			// chooser, is taken off the queue and dropped.
			Intent intent = nextIntent(200);
			if (intent != null && intent.getComponent() != null) {
				return controller(intent);
			}
		}
		return null;
	}

	/** Lets the app work until it starts something (also outside the app); returns that intent without starting it. */
	public static Intent nextIntent(long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			// This advances the app's clock by 200 ms, and the 20 ms sleep below gives the network
			// threads real time to deliver replies.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			// Taking the intent removes it from the queue, so a second call returns the next one.
			Intent intent = shadowOf(app()).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			sleep(20);
		}
		return null;
	}

	/**
	 * Lets the main thread and the network threads work for a while: at least ms on the wall clock and on the
	 * app's clock, and on a loaded machine until the requests in flight are answered (ten times ms at most).
	 */
	public static void settle(long ms) {
		long start = System.currentTimeMillis();
		long appEnd = SystemClock.uptimeMillis() + ms;
		while (System.currentTimeMillis() < start + ms || SystemClock.uptimeMillis() < appEnd
				|| (System.currentTimeMillis() < start + 10 * ms && requestsInFlight())) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			sleep(20);
		}
		// This runs whatever is due now, so a reply posted in the last slice is handled before the
		// method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A downward drag from the top of the view and a release, as a finger pulls to refresh. */
	public static void pull(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// Moves go to y = 40, 70, … 400 (13 events), each timed y ms after the down.
		for (int y = 40; y <= 400; y += 30) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// A hidden view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() == 0) {
				// An empty field counts by its hint, so empty inputs still show up in the text.
				text = ((TextView) view).getHint();
			}
			if (text != null && text.length() > 0) {
				// Each text ends with a newline, and the tests match on that.
				sb.append(text).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}

	public static void png(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The frame is a fixed 480×800, whatever the window size.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// This keeps the interrupt flag set, and the loops that call this simply carry on.
			Thread.currentThread().interrupt();
		}
	}
}
