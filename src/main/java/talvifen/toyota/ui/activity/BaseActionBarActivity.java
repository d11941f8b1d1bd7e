/*
 * Serves as the base for screens that sit under a shared action bar. onCreate wraps the subclass
 * layout from getLayoutResID inside base_layout, and the helpers forward to that ActionBar for
 * buttons, title and progress bar. On every resume the left button is either shown with a
 * finishing listener or hidden, according to isShowBack.
 */
package talvifen.toyota.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.ui.view.ActionBar;

public abstract class BaseActionBarActivity extends BaseActivity {

	public ActionBar mActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.base_layout, null);
		// A subclass returning 0 gets only the action bar; otherwise its layout is added below it
		// at MATCH_PARENT size.
		if (getLayoutResID() != 0) {
			View child = inflater.inflate(getLayoutResID(), null);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			child.setLayoutParams(params);
			contentView.addView(child);
		}
		setContentView(contentView);
		// Found before BaseActivity.onCreate runs, so mActionBar is ready as soon as a subclass's
		// super.onCreate returns.
		mActionBar = (ActionBar) contentView.findViewById(R.id.base_actionbar);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Because this runs on each resume, a listener set through overrideFinish or a
		// hideBackButton call is undone on the next resume whenever isShowBack returns true.
		initBackButton();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initBackButton() {

		if (isShowBack()) {

			mActionBar.showLeftButton().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					BaseActionBarActivity.this.finish();
				}
			});

		} else {
			mActionBar.hideLeftButton();
		}
	}

	/**
	 * 重写finish方法
	 */
	protected void overrideFinish(View.OnClickListener onListener) {
		mActionBar.showLeftButton().setOnClickListener(onListener);
	}

	/**
	 * 隐藏返回按钮
	 */
	protected void hideBackButton() {
		mActionBar.hideLeftButton();
	}

	protected TextView showRightDialButton() {
		return mActionBar.showRightDialButton();
	}

	protected TextView showRightButton(String text) {
		return mActionBar.showRightButton(text);
	}

	protected ImageView showLeftDialButton() {
		return mActionBar.showLeftButton();
	}

	protected void hideRightButton() {
		mActionBar.hideRightButton();
	}

	protected void showProgressBar() {
		mActionBar.setProgressBarVisibility(View.VISIBLE);
	}

	protected void hideProgressBar() {
		mActionBar.setProgressBarVisibility(View.GONE);
	}

	protected void setTitle(String title) {
		mActionBar.setTitle(title);
	}

	public abstract int getLayoutResID();

	public abstract boolean isShowBack();
}
