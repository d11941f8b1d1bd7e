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

/**
 * Inflates the second registration form and caches its back image, shop selection button, name and
 * password inputs and commit row. Clicks on the back image, the selection button and the commit
 * row go to one listener passed to setViewOnListener, while the two inputs are read through
 * getters. swapData stores a BestBeen and calls refresh, which shows the root for non-null data
 * and hides it with GONE for null.
 */
public class ActivityRegistrationSecondStepPresenter {

	private View view;

	private BestBeen data;

	// 初始化控件
	private ImageView actionBarBackImage;
	private Button registrationSelect4sshopEdt;
	private EditText registrationSetNameEdt;
	private EditText registrationSetPasswordEdt;
	private LinearLayout commitLinear;

	public ActivityRegistrationSecondStepPresenter(Context context,
			ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);

		// attachToRoot is false, so the caller must add the returned root to a parent or window.
		view = inflater.inflate(R.layout.activity_registration_second_step,
				parent, false);

		// 获取控件资源
		actionBarBackImage = (ImageView) view
				.findViewById(com.baidu.navisdk.R.id.text_view);
		registrationSelect4sshopEdt = (Button) view
				.findViewById(R.id.registration_select_4sshop_edt);
		registrationSetNameEdt = (EditText) view
				.findViewById(R.id.registration_set_name_edt);
		registrationSetPasswordEdt = (EditText) view
				.findViewById(R.id.registration_set_password_edt);
		commitLinear = (LinearLayout) view
				.findViewById(com.baidu.navisdk.R.id.nav_hud_direction);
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
	 * Null hides the root; any non-null object shows it, whatever its content.
	 */
	public void swapData(BestBeen data) {
		this.data = data;
		refresh();
	}

	/**
	 * object must implement View.OnClickListener, or the first cast throws ClassCastException
	 * before any view is wired.
	 */
	public void setViewOnListener(Object object) {
		actionBarBackImage.setOnClickListener((View.OnClickListener) object);
		registrationSelect4sshopEdt.setOnClickListener((View.OnClickListener) object);
		commitLinear.setOnClickListener((View.OnClickListener) object);
	}

	public ImageView getActionBarBackImage() {
		return actionBarBackImage;
	}

	public Button getRegistrationSelect4sshopEdt() {
		return registrationSelect4sshopEdt;
	}

	public EditText getRegistrationSetNameEdt() {
		return registrationSetNameEdt;
	}

	public EditText getRegistrationSetPasswordEdt() {
		return registrationSetPasswordEdt;
	}

	public LinearLayout getCommitLinear() {
		return commitLinear;
	}
}
