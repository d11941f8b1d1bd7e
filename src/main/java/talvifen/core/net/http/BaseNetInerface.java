/*
 * Wraps a CallBackListener so results are delivered on the Android main thread. The results may
 * come from any thread, and delivery goes through a Handler bound to the main Looper. onSuccess
 * and onFailed only post a Runnable, so the wrapped listener runs later, after these methods have
 * returned.
 */
package talvifen.core.net.http;

import android.os.Handler;
import android.os.Looper;

import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.MLogUtils;

public class BaseNetInerface implements CallBackListener {

	private CallBackListener mCallBackListener;
	/**
	 * The Handler is tied to the main Looper, not the constructing thread's Looper, so the wrapper
	 * can be built on a worker thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public BaseNetInerface( CallBackListener callBackListener) {

		mCallBackListener = callBackListener;
	}

	@Override
	public void onSuccess(final ResultInfo result) {
		
		postSuccess( mCallBackListener, result);
	}

	@Override
	public void onFailed(final ResultInfo result) {
		
		postFailed( mCallBackListener, result);
	}
	
	public void postSuccess(final CallBackListener callBackListener,final ResultInfo result){
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (callBackListener != null) {
					callBackListener.onSuccess(result);
					MLogUtils.printWMsg("success");
				}				
			}
		});
	}
	
	/**
	 * With a null listener, the posted Runnable does nothing. Otherwise result must be non-null,
	 * or reading result.message throws. The "null" substitution happens after the listener has run
	 * and only affects the log text.
	 */
	public void postFailed(final CallBackListener callBackListener,final ResultInfo result){
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (callBackListener != null) {
					callBackListener.onFailed(result);
					if(result.message==null){
						result.message="null";
					}
					MLogUtils.printWMsg("failed:"+result.message+" -- "+result.code);
				}				
			}			
		});
	}
	
}
