package talvifen.toyota.ui.viewpatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import talvifen.core.entity.been.BestBeen;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.activity.RegistrationFirstStepActivity;

/**
 * Inflates the first registration form and caches its back image, two inputs, code button and
 * commit row, then wires them to a RegistrationFirstStepActivity. init is the only way to
 * construct it: it inflates, installs the view as the activity's content and registers the
 * activity as click listener. swapData stores a BestBeen, and refresh recomputes visibility from
 * it. setIsGetCode keeps the code flag, the button background and its clickability together.
 */
public class ActivityRegistrationFirstStepPresenter {

	private View view;
	
	private BestBeen data;
	
	// 初始化控件
	private ImageView actionBarBackImage;
	private EditText registrationInputPhoneEdt;
	private EditText registrationInputSmsCodeEdt;
	private Button registrationGetCodeBtn;
	private LinearLayout registrationCommitLv;
	
	private ActivityRegistrationFirstStepPresenter(Context context, ViewGroup parent) {
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without attaching; the setContentView call in init is what puts it on screen.
		view = inflater.inflate(R.layout.activity_registration_first_step, parent, false);
		
		// 获取控件资源
		actionBarBackImage = (ImageView) view
				.findViewById(com.baidu.navisdk.R.id.text_view);
		registrationInputPhoneEdt = (EditText) view
				.findViewById(com.baidu.navisdk.R.id.bnav_rg_btn_hud);
		registrationInputSmsCodeEdt = (EditText) view
				.findViewById(com.baidu.navisdk.R.id.nav_hud_ui);
		registrationGetCodeBtn = (Button) view
				.findViewById(R.id.registration_get_code_btn);
		registrationCommitLv = (LinearLayout) view
				.findViewById(R.id.registration_commit_lv);
	}
	
	/**
	 * The cast to View.OnClickListener in setViewOnListener throws ClassCastException unless the
	 * activity implements that interface.
	 */
	public static ActivityRegistrationFirstStepPresenter init(
			RegistrationFirstStepActivity activity, ViewGroup viewGroup) {
		ActivityRegistrationFirstStepPresenter presenter = new ActivityRegistrationFirstStepPresenter(
				activity, viewGroup);
		activity.setContentView(presenter.getView());
		presenter.setViewOnListener(activity);
		return presenter;
	}

	public void setViewOnListener(Object obj) {
		actionBarBackImage.setOnClickListener((View.OnClickListener) obj);
		registrationGetCodeBtn.setOnClickListener((View.OnClickListener) obj);
		registrationCommitLv.setOnClickListener((View.OnClickListener) obj);
	}

	public View getView() {
		return view;
	}

	public BestBeen getData() {
		return data;
	}

	public void refresh() {
		if (data != null) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike swapData in the sibling presenters, this only stores the object; call refresh
	 * afterwards to apply VISIBLE or GONE.
	 */
	public void swapData(BestBeen data) {
		this.data = data;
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
			ResId = com.baidu.navisdk.R.drawable.nsdk_drawable_rg_space_search_refresh_normal;
		} else {
			ResId = com.baidu.navisdk.R.drawable.nsdk_drawable_rg_space_search_parking_normal;
		}
		registrationGetCodeBtn.setBackgroundResource(ResId);
		// Because init registers listeners before any setIsGetCode call, passing false later
		// leaves the button unclickable until true is passed or a listener is set again.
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

	public LinearLayout getRegistrationCommitLv() {
		return registrationCommitLv;
	}
}
