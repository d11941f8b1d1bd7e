/*
 * Inflates one layout, caches five of its child views and exposes them through getters so an
 * activity can read input and react to clicks. Callers take the root from getView and pass one
 * click listener to setViewOnListener. They toggle the code button with setIsGetCode, which keeps
 * the flag, the button background and its clickability in step.
 */
package talvifen.toyota.ui.viewpatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.navisdk.R;

public class ActivityAccountActivationPresenter {
	private View view;
	
	
	private ImageView actionBarBackImage;
	private EditText registrationInputPhoneEdt;
	private EditText registrationInputSmsCodeEdt;
	private Button registrationGetCodeBtn;
	private LinearLayout commitLinear;
	
	
	public ActivityAccountActivationPresenter(Context context, ViewGroup parent){
		LayoutInflater inflater = LayoutInflater.from(context);
		
		// With attachToRoot false, parent only supplies layout params, so the caller must add or
		// set the returned view itself.
		view = inflater.inflate(R.layout.nsdk_layout_message_dialog, parent, false);
		
		actionBarBackImage = (ImageView) view.findViewById(R.id.text_view);
		registrationInputPhoneEdt = (EditText) view.findViewById(R.id.bnav_rg_btn_hud);
		registrationInputSmsCodeEdt = (EditText) view.findViewById(R.id.nav_hud_ui);
		registrationGetCodeBtn = (Button) view.findViewById(R.id.nav_hud_head_miles);
		commitLinear = (LinearLayout) view.findViewById(R.id.nav_hud_direction);
	}
	
	public View getView(){
		return view;
	}
	
	/**
	 * obj must implement View.OnClickListener, or the first cast throws ClassCastException before
	 * any view is wired; the two EditText fields get no listener.
	 */
	public void setViewOnListener(Object obj){
		actionBarBackImage.setOnClickListener((View.OnClickListener) obj);
		registrationGetCodeBtn.setOnClickListener((View.OnClickListener) obj);
		commitLinear.setOnClickListener((View.OnClickListener) obj);
	}
	
	/**
	 * Starts true without touching the button, so its background stays as inflated until
	 * setIsGetCode runs.
	 */
	private boolean isGetCode = true;// 是否可以获取验证码
	/**
	 * 是否可以获取验证码
	 * @return
	 */
	public boolean isGetCode() {
		return isGetCode;
	}
	public void setIsGetCode(boolean isGetCode) {
		this.isGetCode = isGetCode;
		int ResId;
		if (isGetCode) {
			ResId = R.drawable.nsdk_drawable_rg_space_search_refresh_normal;
		} else {
			ResId = R.drawable.nsdk_drawable_rg_space_search_parking_normal;
		}
		registrationGetCodeBtn.setBackgroundResource(ResId);
		// setOnClickListener makes a view clickable again, so calling setViewOnListener after
		// setIsGetCode(false) re-enables the button.
		registrationGetCodeBtn.setClickable(isGetCode);
	}

	public ImageView getActionBarBackImage() {
		return actionBarBackImage;
	}

	public EditText getRegistrationInputPhoneEdt() {
		return registrationInputPhoneEdt;
	}

	public EditText getRegistrationInputSmsCodeEdt() {
		return registrationInputSmsCodeEdt;
	}

	public Button getRegistrationGetCodeBtn() {
		return registrationGetCodeBtn;
	}

	public LinearLayout getCommitLinear() {
		return commitLinear;
	}
}
