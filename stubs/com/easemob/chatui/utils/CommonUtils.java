/*
 * Stand-in for the Easemob chat demo UI (not served by Maven Central): the short text shown for a
 * message in a notification; a text message shows its text.
 */
package com.easemob.chatui.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;

public class CommonUtils {

	public static String getMessageDigest(EMMessage message, Context context) {
		return message.getType() == EMMessage.Type.TXT ? message.getText() : "";
	}
}
