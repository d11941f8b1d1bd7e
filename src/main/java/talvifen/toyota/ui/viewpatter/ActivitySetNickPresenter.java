/*
 * Inflates the nickname screen and makes it the host activity's content. It keeps the back image,
 * title, editor text and name field, and sends clicks on the back image and editor text to the
 * activity. Callers reach the widgets through getters.
 */
package talvifen.toyota.ui.viewpatter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import talvifen.dbtoyota.ui.R;

public class ActivitySetNickPresenter {

	private ImageView actionBarBackImage;
	
	private TextView actionBarTitle;
	private TextView actionBarEditorText;
	private EditText txtName;

	private View view;

	/**
	 * The constructor is private, so instances only come from init. Inflating with attachToRoot
	 * false uses the parent only for layout parameters.
	 */
	private ActivitySetNickPresenter(Context context, ViewGroup parent) {
		view = LayoutInflater.from(context).inflate(R.layout.activity_set_nick, parent, false);

		actionBarBackImage = (ImageView) view.findViewById(com.baidu.navisdk.R.id.text_view);
		actionBarTitle = (TextView) view.findViewById(com.baidu.navisdk.R.id.networking_content);
		actionBarEditorText = (TextView) view.findViewById(com.baidu.navisdk.R.id.confirm_networking_tv);
		txtName = (EditText) view.findViewById(R.id.txt_name);
	}
	
	public View getView() {
		return view;
	}

	/**
	 * The activity must implement View.OnClickListener, or the cast throws ClassCastException. The
	 * title and name field get no listener here.
	 */
	public static ActivitySetNickPresenter init(Activity activity, ViewGroup viewGroup) {
		ActivitySetNickPresenter presenter = new ActivitySetNickPresenter(activity, viewGroup);
		activity.setContentView(presenter.getView());
		presenter.setViewOnClickListener((View.OnClickListener) activity);
		return presenter;
	}

	private void setViewOnClickListener(View.OnClickListener listener) {
		actionBarBackImage.setOnClickListener(listener);
		actionBarEditorText.setOnClickListener(listener);
	}
	
	
	public ImageView getActionBarBackImage() {
		return actionBarBackImage;
	}
	public TextView getActionBarTitle() {
		return actionBarTitle;
	}
	public TextView getActionBarEditorText() {
		return actionBarEditorText;
	}
	public EditText getTxtName() {
		return txtName;
	}
	
}
