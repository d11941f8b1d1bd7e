/*
 * Placeholder tab page that builds its whole view in code: one full-size TextView with its title
 * centered, with no layout inflation and no data.
 */
package talvifen.toyota.ui.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 买二手车界面（二手车页的第三个tab），只显示标题
 */
@SuppressLint("NewApi")
public class BuySecondHandCarFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflater and container are not used; the view is created from the host activity.
		TextView title = new TextView(getActivity());
		title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		title.setGravity(Gravity.CENTER);
		// With no unit given, this size is in scaled pixels (sp).
		title.setTextSize(18);
		title.setText("买二手车");
		return title;
	}
}
