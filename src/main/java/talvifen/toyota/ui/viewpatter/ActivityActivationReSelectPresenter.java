package talvifen.toyota.ui.viewpatter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;

/**
 * Builds a screen from an inflated layout, installs it as an activity's content and routes clicks
 * on four of its views to that activity. The constructor is private, so init is the only way in.
 * init inflates the layout, calls setContentView, then wires the listener. The getters expose the
 * cached views, and the title text view gets no listener.
 */
public class ActivityActivationReSelectPresenter {
	
	private View view;
	
	private ImageView actionBarBackImage;
	private LinearLayout reRegistrationLv;
	private LinearLayout findAccountsFindPasswordLv;
	private RelativeLayout contactServiceLv;
	private TextView tileMsgTxt;
	
	private ActivityActivationReSelectPresenter(Context context,
			ViewGroup viewGroup){
		LayoutInflater inflater = LayoutInflater.from(context);
		
		// attachToRoot is false; the view reaches the screen only when init passes it to
		// setContentView.
		view = inflater.inflate(R.layout.nsdk_layout_network_dialog, viewGroup,false);
		
		actionBarBackImage = (ImageView)view.findViewById(com.baidu.navisdk.R.id.text_view);
		reRegistrationLv = (LinearLayout)view.findViewById(com.baidu.navisdk.R.id.navi_hud_gps_hint);
		findAccountsFindPasswordLv = (LinearLayout)view.findViewById(com.baidu.navisdk.R.id.navi_hud_loading);
		contactServiceLv = (RelativeLayout)view.findViewById(com.baidu.navisdk.R.id.bnav_rg_main_layout);
		tileMsgTxt = (TextView)view.findViewById(com.baidu.navisdk.R.id.nav_hud_gps_status);
	}
	
	public View getView(){
		return view;
	}

	/**
	 * activity must implement View.OnClickListener, or the casts in setViewOnListener throw
	 * ClassCastException; the same activity is both the content host and the listener.
	 */
	public static ActivityActivationReSelectPresenter init(
			Activity activity, ViewGroup viewGroup) {
		ActivityActivationReSelectPresenter presenter = new ActivityActivationReSelectPresenter(activity,viewGroup);
		activity.setContentView(presenter.getView());

		presenter.setViewOnListener(activity);
		return presenter;
	}
	
	public TextView getTileMsgTxt() {
		return tileMsgTxt;
	}
	
	/**
	 * Package-private, so code outside this package relies on init for the wiring.
	 */
	void setViewOnListener(Object object){
		actionBarBackImage.setOnClickListener((View.OnClickListener)object);
		reRegistrationLv.setOnClickListener((View.OnClickListener)object);
		findAccountsFindPasswordLv.setOnClickListener((View.OnClickListener)object);
		contactServiceLv.setOnClickListener((View.OnClickListener)object);
	}

	public ImageView getActionBarBackImage() {
		return actionBarBackImage;
	}

	public LinearLayout getReRegistrationLv() {
		return reRegistrationLv;
	}

	public LinearLayout getFindAccountsFindPasswordLv() {
		return findAccountsFindPasswordLv;
	}

	public RelativeLayout getContactServiceLv() {
		return contactServiceLv;
	}
}
