package talvifen.toyota.ui.viewpatter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvifen.dbtoyota.ui.R;

/**
 * Builds the shop selection screen. It inflates its layout, caches the back image, an action bar
 * text, a selection row and the text inside that row, and installs the view as an activity's
 * content. init constructs the presenter, calls setContentView and registers the activity as click
 * listener for the back image, the action bar text and the selection row.
 */
public class ActivitySet4sShopPresenter {

	private View view;
	
	// 初始化控件
	private ImageView actionBarBackImage;
	private TextView actionBarEditorText;
	private LinearLayout select4sshopLv;
	private TextView select4sshopEdt;
	
	
	public ActivitySet4sShopPresenter(Context context, ViewGroup parent){
		
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.activity_set_4s_shop, parent, false);
		
		actionBarBackImage = (ImageView) view
				.findViewById(com.baidu.navisdk.R.id.text_view);
		actionBarEditorText = (TextView) view
				.findViewById(com.baidu.navisdk.R.id.confirm_networking_tv);
		select4sshopLv = (LinearLayout) view
				.findViewById(R.id.select_4sshop_lv);
		// Looked up inside the row rather than the whole root, so the id must belong to a
		// descendant of select4sshopLv.
		select4sshopEdt = (TextView) select4sshopLv
				.findViewById(R.id.select_4sshop_edt);
	}
	
	public View getView(){
		return view;
	}
	
	public static ActivitySet4sShopPresenter init(Activity activity, ViewGroup viewGroup){
		ActivitySet4sShopPresenter presenter = new ActivitySet4sShopPresenter(activity,viewGroup);
        activity.setContentView(presenter.getView());
        // This cast throws ClassCastException unless the activity implements View.OnClickListener,
        // and by then the content view has already been set.
        presenter.setViewOnClickListener((View.OnClickListener) activity);
        
        return presenter;
	}
	
	
	private void setViewOnClickListener(View.OnClickListener listener){
		actionBarBackImage.setOnClickListener(listener);
		actionBarEditorText.setOnClickListener(listener);
		select4sshopLv.setOnClickListener(listener);
	}

	public ImageView getActionBarBackImage() {
		return actionBarBackImage;
	}

	public TextView getActionBarEditorText() {
		return actionBarEditorText;
	}

	public LinearLayout getSelect4sshopLv() {
		return select4sshopLv;
	}

	public TextView getSelect4sshopEdt() {
		return select4sshopEdt;
	}
	
	
}
