/*
 * Passes a CallBackListener to BaseNetInerface; the static statistics method takes a phone, a code
 * and a listener, and has an empty body.
 */
package talvifen.core.ui;

import talvifen.core.net.http.BaseNetInerface;
import talvifen.core.net.http.CallBackListener;

/***
 * 
 * 统计信息
 */
public class UIHelp extends BaseNetInerface {
	
	private static final String TAG = UIHelp.class.getSimpleName();
	
	public UIHelp(CallBackListener callBackListener){
		super(callBackListener);
	}
		
	public static void getStatisticsInfo(String phone, String code, CallBackListener callBackListener) {
	}
}
