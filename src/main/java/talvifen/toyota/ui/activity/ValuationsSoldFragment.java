/*
 * Price-estimate screen that runs a timed progress sequence when its list item or progress ring is
 * tapped. A main-thread Runnable reposts itself every 100 ms, adding 2 to progress and updating
 * the ring. At each multiple of 20 it swaps the status line to the next entry of a string array.
 * Once progress passes the limit, it shows the formatted result with an enlarged, coloured lead,
 * an animation and a price row; the back image finishes the activity.
 */
package talvifen.toyota.ui.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.viewpatter.FragmentValuationsSoldPresenter;
import talvifen.toyota.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * 预售价格评估界面
 */
@SuppressLint("NewApi")
public class ValuationsSoldFragment extends Fragment implements View.OnClickListener {
	/**
	 * Loop limit: the check is progress <= 100, so the ring reaches 102 before the finishing
	 * branch runs.
	 */
	public static final int PROGRESS_MAX = 100;

	private FragmentValuationsSoldPresenter mViews;
	private int progress = 0;
	/**
	 * Set on the first tap and never cleared, so each fragment instance runs the sequence once.
	 */
	private boolean runProgress = false;
	/** 变化的文字数组 */
	private String[] changeTxtArray;
	/** 要显示变化文本的数组脚标 */
	private int index;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The presenter holds every view; onClick tells them apart by comparing references with
		// its getters.
		mViews = FragmentValuationsSoldPresenter.init(getActivity(), container,
				this);
		return mViews.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	private void initData() {
		changeTxtArray = getActivity().getResources().getStringArray(
				R.array.valuations_progress_change_array);
		// index starts at 0, so the first array entry is shown before any tap.
		mViews.getTsProgressChange().setText(changeTxtArray[index]);
	}

	@Override
	public void onClick(View view) {
		if (mViews.getActionBarBackImage() == view) {
			getActivity().finish();
		} else if (mViews.getLvValuationsSold() == view
				|| mViews.getRoundProgress() == view) {
			if (!runProgress) {
				runProgress = true;
				final Handler mHandler = new Handler();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// The run ends when the screen is closed: a detached fragment has no
						// resources.
						if (!isAdded()) {
							return;
						}
						if (progress <= PROGRESS_MAX) {
							progress += 2;
							Log.d("ValuationsSoldFragment", "" + progress);
							mViews.getRoundProgress().setProgress(progress);
							mViews.getTvValuationsSold().setText(
									R.string.valuations_calculation);
							// Text changes at 20, 40, 60 and 80 (entries 1 to 4); 100 is skipped,
							// so the last entry waits for the finish.
							if (progress % 20 == 0 && progress < PROGRESS_MAX) {// 控制文字变化不要太快
								index = progress / 20;
								mViews.getTsProgressChange().setText(
										changeTxtArray[index]);
							}

							// About 51 steps of 100 ms, roughly five seconds in total.
							mHandler.postDelayed(this, 100);
						} else {// 成交价格计算完成
							String carMode = "雷凌";// TODO 车型具体逻辑
							double soldPrice = 126.867676;// TODO 成交价格具体逻辑
							// progress is 102 here, so index is 5 and the array needs at least six
							// entries.
							index = progress / 20; // 获取显示“xxxx万”的数组下标
							String changeTxt = String.format(
									changeTxtArray[index], soldPrice);
							// Spans end just after the first 万; if none is found, indexOf returns
							// -1, end is 0 and no text is styled.
							int end = changeTxt.indexOf("万") + 1;
							SpannableStringBuilder ssb = new SpannableStringBuilder(
									changeTxt);
							ssb.setSpan(
									new ForegroundColorSpan(getResources()
											.getColor(
													com.baidu.navisdk.R.string.nsdk_string_navi_to_node_desc_format_night)),
									0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							ssb.setSpan(new AbsoluteSizeSpan(
									(int) getResources().getDimension(
											R.dimen.txt_34)), 0, end,
									Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							mViews.getTsProgressChange().setText(ssb);
							Animation scoreAnima = AnimationUtils.loadAnimation(
									getActivity(),
									R.anim.valuations_sold_score);
							mViews.getTsProgressChange().startAnimation(
									scoreAnima);
							mViews.getLvValuationsSoldPrice().setVisibility(
									View.VISIBLE);
							String soldPriceTxt = String.format(getResources()
									.getString(R.string.valuations_sold_Price),
									carMode, soldPrice);
							mViews.getTvValuationsSoldPrice().setText(
									soldPriceTxt);
							mViews.getTvValuationsSold().setText(
									R.string.valuations_sell_replace);
						}
					}
				});
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}
}
