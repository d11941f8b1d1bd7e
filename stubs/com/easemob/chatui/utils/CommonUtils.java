/*
 * Stand-in for the Easemob chat demo UI (not served by Maven Central): the short text shown for a
 * message in a notification. Stand-in messages carry no content, so it is empty.
 */
package com.easemob.chatui.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;

public class CommonUtils {

	public static String getMessageDigest(EMMessage message, Context context) {
		return "";
	}
}
