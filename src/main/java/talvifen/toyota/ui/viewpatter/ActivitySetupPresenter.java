/*
 * Inflates the settings screen and installs it as the content of the setup activity. It wires the
 * back image and five option rows to that activity as click listener. The two slip buttons and the
 * version and cache-size labels are exposed through getters for the caller to drive.
 */
package talvifen.toyota.ui.viewpatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.activity.SetupActivity;
import talvifen.toyota.ui.view.SlipButton;

public class ActivitySetupPresenter {

	private ImageView actionBarBackImage;
	
	private SlipButton sbtnGetPup;
	private SlipButton sbtnNotWifiDown;
	
	private RelativeLayout rlRemCache;
	private RelativeLayout rlToFriend;
	private RelativeLayout rlFeedback;
	private RelativeLayout rlVersion;
	private RelativeLayout exitRelative;
	
	private TextView tvVersion;
	private TextView setImgSizeTxt;

	private View view;
	
	/**
	 * The constructor is public, unlike init it neither sets content nor wires listeners.
	 * Inflation with attachToRoot false leaves adding the view to whoever calls getView.
	 */
	public ActivitySetupPresenter(Context context, ViewGroup parent){
		view = LayoutInflater.from(context).inflate(R.layout.activity_setup, parent, false);

		actionBarBackImage = (ImageView) view.findViewById(com.baidu.navisdk.R.id.text_view);
		sbtnGetPup = (SlipButton) view.findViewById(R.id.sbtn_get_pup);
		sbtnNotWifiDown = (SlipButton) view.findViewById(R.id.sbtn_not_wifi_down);
		
		rlRemCache = (RelativeLayout) view.findViewById(R.id.rl_rem_cache);
		rlToFriend = (RelativeLayout) view.findViewById(R.id.rl_to_friend);
		rlFeedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
		rlVersion = (RelativeLayout) view.findViewById(R.id.rl_version);
		// The version label is searched only inside the version row, so that row must contain it.
		tvVersion=(TextView) rlVersion.findViewById(com.baidu.navisdk.R.id.bnav_rg_remain_total_time);
		setImgSizeTxt=(TextView) view.findViewById(R.id.set_up_rem_img_cache_size_txt);
		exitRelative = (RelativeLayout) view.findViewById(R.id.exit_relative);
	}
	
	public View getView() {
		return view;
	}
	
	/**
	 * The parameter is typed as SetupActivity, so passing it as a listener needs no cast. This
	 * compiles only because that class is a View.OnClickListener.
	 */
	public static ActivitySetupPresenter init(SetupActivity activity, ViewGroup viewGroup) {
		ActivitySetupPresenter presenter = new ActivitySetupPresenter(activity, viewGroup);
		activity.setContentView(presenter.getView());
		presenter.setViewOnClickListener(activity);
		return presenter;
	}
	
	/**
	 * Six views share one listener, which must tell them apart by the View it receives. The slip
	 * buttons are not wired here.
	 */
	private void setViewOnClickListener(View.OnClickListener listener){
		actionBarBackImage.setOnClickListener(listener);
		rlRemCache.setOnClickListener(listener);
		rlToFriend.setOnClickListener(listener);
		rlFeedback.setOnClickListener(listener);
		rlVersion.setOnClickListener(listener);
		exitRelative.setOnClickListener(listener);
	}
	
	
	public ImageView getActionBarBackImage() {
		return actionBarBackImage;
	}

	public SlipButton getSbtnGetPup() {
		return sbtnGetPup;
	}

	public SlipButton getSbtnNotWifiDown() {
		return sbtnNotWifiDown;
	}
	
	public  RelativeLayout getRlRemCache() {
		return rlRemCache;
	}

	public RelativeLayout getRlToFriend() {
		return rlToFriend;
	}
	public RelativeLayout getRlFeedback() {
		return rlFeedback;
	}
	public RelativeLayout getRlVersion() {
		return rlVersion;
	}
	public TextView getTvVersion() {
		return tvVersion;
	}

	public TextView getSetImgSizeTxt() {
		return setImgSizeTxt;
	}

	public RelativeLayout getExitRelative() {
		return exitRelative;
	}
	
}
