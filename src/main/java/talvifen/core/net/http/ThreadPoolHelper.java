/*
 * Thread pool with 3 core threads and at most 4 threads in total; an extra thread that stays idle
 * for 30 seconds ends. It is created lazily as a single shared instance through newInstance, which
 * checks for null outside and then again inside a lock on SYNC.
 */
package talvifen.core.net.http;

import android.annotation.SuppressLint;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper extends ThreadPoolExecutor {

	private static final int CORE_POOL_SIZE = 3;
	private static final int MAX_POOL_SIZE = 4;
	private static final int ALIVE_TIME = 30;

	@SuppressLint("NewApi")
	private ThreadPoolHelper() {
		// The LinkedBlockingDeque has no capacity bound, so the queue never fills and the pool
		// does not grow past its 3 core threads. The rejection handler therefore runs only after
		// shutdown, and it drops the task without any notice.
		super(CORE_POOL_SIZE, MAX_POOL_SIZE, ALIVE_TIME, TimeUnit.SECONDS,
				new LinkedBlockingDeque<Runnable>(),
				new RejectedExecutionHandler() {
					@Override
					public void rejectedExecution(Runnable r,
                                                  ThreadPoolExecutor executor) {

					}
				});
	}

	private static ThreadPoolHelper my;
	private static byte[] SYNC = new byte[0];

	public static ThreadPoolHelper newInstance() {
		if (my == null) {
			synchronized (SYNC) {
				if (my == null) {
					my = new ThreadPoolHelper();
				}
			}
		}
		return my;
	}

}
