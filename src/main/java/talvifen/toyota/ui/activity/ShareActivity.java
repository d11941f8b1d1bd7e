/*
 * Turns the incoming extras into a plain-text ACTION_SEND chooser and closes at once, so this
 * screen never shows a view of its own.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 分享：把传入的标题、内容和网页地址（extra "WebView"）以纯文字交给系统的分享选择器，然后关闭本界面。
 * 纯文字分享不带图片，所以传入的imageUrl不使用。
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");
		String url = intent.getStringExtra("WebView");

		// 分享文字：内容，后接网页地址
		StringBuilder text = new StringBuilder();
		if (content != null) {
			text.append(content);
		}
		if (url != null) {
			// A space is added only when content came first: content "A" with url "B" gives "A B",
			// url alone gives "B", and neither gives empty text.
			if (text.length() > 0) {
				text.append(" ");
			}
			text.append(url);
		}

		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		// The subject is set only when a title was passed.
		if (title != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		send.putExtra(Intent.EXTRA_TEXT, text.toString());
		startActivity(Intent.createChooser(send, "分享到"));
		// The chooser opens as its own activity, so finishing here does not close it.
		finish();
	}
}
