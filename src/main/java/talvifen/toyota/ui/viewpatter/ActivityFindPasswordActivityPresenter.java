package talvifen.toyota.ui.viewpatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvifen.core.entity.been.BestBeen;

import com.baidu.navisdk.R;

/**
 * Inflates a form layout, caches six child views and shows or hides the whole root depending on
 * whether a BestBeen is held. swapData stores the object and calls refresh, which sets VISIBLE for
 * non-null data and GONE for null. The code button's enabled state is kept separately by
 * setIsGetCode. One click listener serves the back image, the code button, the commit row and the
 * contact text.
 */
public class ActivityFindPasswordActivityPresenter {

private View view;
	
	/**
	 * Null until swapData runs, and the constructor never calls refresh, so the root keeps its
	 * inflated visibility until then.
	 */
	private BestBeen data;
	
	// 初始化控件
	private ImageView actionBarBackImage;
	private EditText registrationInputPhoneEdt;
	private EditText registrationInputSmsCodeEdt;
	private Button registrationGetCodeBtn;
	private LinearLayout commitLinear;
	private TextView contactPhoneTxt;
	
	public ActivityFindPasswordActivityPresenter(Context context, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.nsdk_layout_rg_ui_layout, parent, false);
		
		// 获取控件资源
		actionBarBackImage = (ImageView) view
				 .findViewById(R.id.text_view);
		registrationInputPhoneEdt = (EditText) view
				.findViewById(R.id.bnav_rg_btn_hud);
		registrationInputSmsCodeEdt = (EditText) view
				.findViewById(R.id.nav_hud_ui);
		registrationGetCodeBtn = (Button) view
				.findViewById(R.id.nav_hud_head_miles);
		commitLinear = (LinearLayout) view.findViewById(R.id.nav_hud_direction);
		contactPhoneTxt = (TextView) view.findViewById(R.id.bnav_rg_item_id);
	}
	
	public View getView() {
		return view;
	}

	public BestBeen getData() {
		return data;
	}

	/**
	 * Example: swapData(null) hides the root with GONE, which also removes it from layout; a later
	 * swapData with a non-null object shows it again.
	 */
	public void refresh() {
		if (data != null) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	public void swapData(BestBeen data) {
		this.data = data;
		refresh();
	}
	
	public void setViewOnListener(View.OnClickListener listener){
		actionBarBackImage.setOnClickListener(listener);
		registrationGetCodeBtn.setOnClickListener(listener);
		commitLinear.setOnClickListener(listener);
		// Registering a listener also makes each view clickable, including the contact text view.
		contactPhoneTxt.setOnClickListener(listener);
	}
	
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
		// setOnClickListener marks the view clickable again, so setIsGetCode(false) must come
		// after setViewOnListener to keep the button disabled.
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

	public TextView getContactPhoneTxt() {
		return contactPhoneTxt;
	}

}
