/*
 * Inflates the valuation-sold fragment layout and keeps its back image, round progress image, text
 * switcher, price block with its label, sold label and sold block. init sets up the text
 * switcher's child views and fade animations, then gives the back image, progress image and sold
 * block one shared click listener. The inflated view is not attached anywhere here; the caller
 * adds getView itself.
 */
package talvifen.toyota.ui.viewpatter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.view.RoundProgressImage;

public class FragmentValuationsSoldPresenter {

	private ImageView actionBarBackImage;
	private RoundProgressImage roundProgress;
	private TextSwitcher tsProgressChange;
	private LinearLayout lvValuationsSoldPrice;
	private TextView tvValuationsSoldPrice;
	private TextView tvValuationsSold;
	private LinearLayout lvValuationsSold;
	

	private View view;
	
	/**
	 * The constructor is private, so init is the only way to build one, and it always runs
	 * switcher setup before listeners.
	 */
	private FragmentValuationsSoldPresenter(Context context, ViewGroup parent) {
		view = LayoutInflater.from(context).inflate(R.layout.fragment_valuations_sold, parent, false);
		
		actionBarBackImage=(ImageView) view.findViewById(com.baidu.navisdk.R.id.text_view);
		roundProgress=(RoundProgressImage) view.findViewById(R.id.round_progress_valuations);
		tsProgressChange=(TextSwitcher) view.findViewById(R.id.ts_progress_change);
		lvValuationsSoldPrice=(LinearLayout) view.findViewById(R.id.lv_valuations_sold_Price);
		// The price label is found inside the price block, so that block must exist in the layout.
		tvValuationsSoldPrice=(TextView) lvValuationsSoldPrice.findViewById(R.id.tv_valuations_sold_Price);
		tvValuationsSold=(TextView) view.findViewById(R.id.tv_valuations_sold);
		lvValuationsSold=(LinearLayout) view.findViewById(R.id.lv_valuations_sold);
	}
	
	
	/**
	 * Unlike the activity presenters, the listener is passed in explicitly rather than cast from
	 * the activity, so any View.OnClickListener works.
	 */
	public static FragmentValuationsSoldPresenter init(Activity activity, ViewGroup viewGroup, View.OnClickListener listener) {
		FragmentValuationsSoldPresenter presenter = new FragmentValuationsSoldPresenter(activity, viewGroup);
		presenter.initTsProgressChange(activity);
		presenter.setViewOnListener(listener);
		return presenter;
	}
	
	/**
	 * ViewSwitcher.setFactory creates its two child views at once through makeView. A second call
	 * on the same switcher would try to add more than two children and throw an
	 * IllegalStateException, so this is meant to run once.
	 */
	public void initTsProgressChange(final Activity context) {
		tsProgressChange.setFactory(new ViewSwitcher.ViewFactory() {

			@Override
			public View makeView() {
				// Each child TextView uses the activity context, so its text appearance comes from
				// the activity's theme resources.
				TextView tv = new TextView(context);
				tv.setGravity(Gravity.CENTER);
				tv.setTextAppearance(context, R.style.FragmentValuationsSoldTs);
				return tv;
			}
		});
		// Text changes fade the new text in and the old text out.
		tsProgressChange.setInAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), android.R.anim.fade_in));
		tsProgressChange.setOutAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), android.R.anim.fade_out));
	}
	
	/**
	 * All three views share one listener, which must tell them apart by the View it receives. The
	 * price block and text switcher get no listener here.
	 */
	private void setViewOnListener(View.OnClickListener listener){
		actionBarBackImage.setOnClickListener(listener);
		roundProgress.setOnClickListener(listener);
		lvValuationsSold.setOnClickListener(listener);
	}


	public TextView getTvValuationsSold() {
		return tvValuationsSold;
	}


	public View getView() {
		return view;
	}


	public ImageView getActionBarBackImage() {
		return actionBarBackImage;
	}


	public RoundProgressImage getRoundProgress() {
		return roundProgress;
	}


	public TextSwitcher getTsProgressChange() {
		return tsProgressChange;
	}


	public LinearLayout getLvValuationsSoldPrice() {
		return lvValuationsSoldPrice;
	}


	public TextView getTvValuationsSoldPrice() {
		return tvValuationsSoldPrice;
	}


	public LinearLayout getLvValuationsSold() {
		return lvValuationsSold;
	}
}
