/*
 * Logs info, warning and error messages under the tag "info", replacing a null message with the
 * text "null", and prints only while CoreApplication's debug flag is on, which MainActivity sets
 * to true in onCreate.
 */
package talvifen.core.util;

import android.util.Log;

import talvifen.core.app.CoreApplication;

public class MLogUtils{
	/**
	 * 打印信息
	 * @param info
	 */
	public static void printIMsg(String info) {
		if(info == null)
			info = "null";	
		if(isDebug())
			android.util.Log.i("info", info);
	}

	/**
	 * 打印提示信息
	 * @param info
	 */
	public static void printWMsg(String info) {
		if(info == null)
			info = "null";		
		if(isDebug())
			android.util.Log.w("info", info);
	}

	/**
	 * 打印错误信息
	 * @param info
	 */
	public static void printEMsg(String info) {
		if(info == null)
			info = "null";		
		if(isDebug())
			android.util.Log.e("info", info);
	}
	
    private static boolean isDebug(){
    	return CoreApplication.isDebug();
    }
}
