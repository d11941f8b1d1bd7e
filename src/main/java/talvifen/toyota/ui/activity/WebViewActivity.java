/*
 * Shows a web page in a title-less screen with a back button and a share button, taking the URL
 * from the launching Intent's "WebView" extra. onCreate inflates the layout, initView binds the
 * views and listeners, and initData turns on JavaScript and picks a cache mode before loading the
 * page. Url is shared state: initData sets it and onClick forwards it to ShareActivity.
 */
package talvifen.toyota.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import talvifen.dbtoyota.ui.R;
import talvifen.toyota.util.isNetworkAvailableUtils;

import com.umeng.analytics.MobclickAgent;

@SuppressLint("SetJavaScriptEnabled") public class WebViewActivity extends Activity implements View.OnClickListener {

	private ImageView _mBackImage;
	private ImageView _mDetailsImage;
	private WebView webView;
	private String Url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because requesting a window feature after content has
		// been added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		// Order matters: initData uses webView, which initView assigns.
		initView();
		initData();
	}

	private void initView() {

		_mBackImage = (ImageView) this.findViewById(com.baidu.navisdk.R.id.text_view);
		_mBackImage.setOnClickListener(this);

		_mDetailsImage = (ImageView) findViewById(R.id.action_bar_details_image);
		_mDetailsImage.setOnClickListener(this);

		webView = (WebView) this.findViewById(R.id.webview);

	}

	private void initData() {

		Url = getIntent().getStringExtra("WebView");

		webView.getSettings().setJavaScriptEnabled(true);
		// When no network is reported, LOAD_CACHE_ELSE_NETWORK lets a previously cached copy show
		// even if it has expired.
		if (isNetworkAvailableUtils.isNetworkAvailable(this)) {
			// 设置缓存模式
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			// 设置成缓存模式
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		webView.loadUrl(Url);

	}

	@Override
	public void onClick(View v) {
		if (_mBackImage == v) {
			finish();
		}
		if (_mDetailsImage == v) {

			// Passes along this screen's own title, content and image extras, plus the page URL
			// and the caller's name.
			Intent intent = new Intent(this, ShareActivity.class);

			intent.putExtra("imageUrl", getIntent().getStringExtra("imageUrl"));
			intent.putExtra("title", getIntent().getStringExtra("title"));
			intent.putExtra("content", getIntent().getStringExtra("content"));
			intent.putExtra("WebView", Url);

			intent.putExtra("fname", "WebViewActivity");

			startActivity(intent);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
