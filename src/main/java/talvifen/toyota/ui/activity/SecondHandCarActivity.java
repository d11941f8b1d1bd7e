/*
 * Hosts three tabs, each a tappable layout with an icon and a label, above one shared fragment
 * container. A tap maps the view id to a tab index and calls setTabSelection, which first resets
 * every icon and label to the unselected look. In one transaction it then hides every fragment
 * already created and either adds the chosen tab's fragment on first use or shows the existing
 * one. Fragments stay alive once added, so switching tabs hides and shows them rather than
 * recreating them, and tab 0 is selected when the screen opens.
 */
package talvifen.toyota.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import talvifen.dbtoyota.ui.R;

import com.umeng.analytics.MobclickAgent;

/**
 * 二手车 
 */
@SuppressLint("NewApi")
public class SecondHandCarActivity extends Activity implements
		View.OnClickListener {

	// 二手车
	private View mValuationsSoldLayout;
	// 置换新车
	private View mReplaceNewCarLayout;
	// 买二手车
	private View mBuySecondHandCarLayout;

	// 二手车图标
	private ImageView mValuationsSoldImage;
	// 置换新车
	private ImageView mReplaceNewCarImage;
	// 买二手车
	private ImageView mBuySecondHandCarImage;

	// 二手车文字
	private TextView mValuationsSoldText;
	// 置换新车
	private TextView mReplaceNewCarText;
	// 买二手车
	private TextView mBuySecondHandCarText;

	private FragmentManager fragmentManager;
	// 二手车fragment
	private ValuationsSoldFragment mValuationsSoldFragment;
	// 置换新车fragment
	private ReplaceNewCarFragment mReplaceNewCarFragment;
	// 买二手车fragment
	private BuySecondHandCarFragment mBuySecondHandCarFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置没有标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The feature request above has to come before setContentView; Android rejects window
		// feature requests once content has been added.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_hand_car);
		initViews();
		// Must be assigned before setTabSelection, which begins its transaction from it.
		fragmentManager = getFragmentManager();
		// 第一次启动时选中第0个tab
		setTabSelection(0);
	}

	/**
	 * 在这里获取到每个需要用到的控件的实例，并给它们设置好必要的点击事件。
	 */
	private void initViews() {
		// The three layouts are the click targets; the images and labels below are only restyled.
		mValuationsSoldLayout = findViewById(com.baidu.navisdk.R.id.bnav_rg_virtual_image);
		mReplaceNewCarLayout = findViewById(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_remain_dist);
		mBuySecondHandCarLayout = findViewById(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_carpos_image);

		mValuationsSoldImage = (ImageView) findViewById(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_info_layout);
		mReplaceNewCarImage = (ImageView) findViewById(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_image);
		mBuySecondHandCarImage = (ImageView) findViewById(com.baidu.navisdk.R.id.tts_message);

		mValuationsSoldText = (TextView) findViewById(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_road_name);
		mReplaceNewCarText = (TextView) findViewById(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_carpos_layout);
		mBuySecondHandCarText = (TextView) findViewById(com.baidu.navisdk.R.id.tts_downloading_progress_bar);

		// onClick tells the tapped layouts apart by view id.
		mValuationsSoldLayout.setOnClickListener(this);
		mReplaceNewCarLayout.setOnClickListener(this);
		mBuySecondHandCarLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each layout id selects its tab index.
		switch (v.getId()) {
		case com.baidu.navisdk.R.id.bnav_rg_virtual_image:
			// 当点击了二手车tab时，选中第1个tab
			setTabSelection(0);
			break;
		case com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_remain_dist:
			// 当点击了置换新车tab时，选中第2个tab
			setTabSelection(1);
			break;
		case com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_carpos_image:
			// 当点击了买二手车tab时，选中第3个tab
			setTabSelection(2);
			break;
		case com.baidu.navisdk.R.id.tts_downloading_percent_tv:
			setTabSelection(3);
			break;
		default:
			break;
		}
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。0表示二手车，1表示置换新车，2表示买二手车
	 */
	private void setTabSelection(int index) {
		// 每次选中之前先清除掉上次的选中状态
		clearSelection();
		// All fragment changes below go into this one transaction and take effect together at
		// commit.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		// Any index other than 0, 1 or 2 leaves every tab unselected and every fragment hidden.
		switch (index) {
		case 0:
			// 当点击了二手车tab时，改变控件的图片和文字颜色
			mValuationsSoldImage.setImageResource(R.drawable.valuations_sold_selected);
			mValuationsSoldText.setTextColor(getResources()
					.getColor(com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
			// Reusing the same instance keeps the fragment's state across tab switches.
			if (mValuationsSoldFragment == null) {
				// 如果二手车Fragment为空，则创建一个并添加到界面上
				mValuationsSoldFragment = new ValuationsSoldFragment();
				transaction.add(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_progress,
						mValuationsSoldFragment);
			} else {
				// 如果二手车Fragment不为空，则直接将它显示出来
				transaction.show(mValuationsSoldFragment);
			}
			break;
		case 1:
			// 当点击了置换新车tab时，改变控件的图片和文字颜色
			mReplaceNewCarImage.setImageResource(R.drawable.replace_new_car_selected);
			mReplaceNewCarText.setTextColor(getResources()
					.getColor(com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
			if (mReplaceNewCarFragment == null) {
				// 如果置换新车Fragment为空，则创建一个并添加到界面上
				mReplaceNewCarFragment = new ReplaceNewCarFragment();
				transaction.add(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_progress,
						mReplaceNewCarFragment);
			} else {
				// 如果置换新车Fragment不为空，则直接将它显示出来
				transaction.show(mReplaceNewCarFragment);
			}
			break;
		case 2:
			// 当点击了买二手车tab时，改变控件的图片和文字颜色
			mBuySecondHandCarImage.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_bridge);
			mBuySecondHandCarText.setTextColor(getResources()
					.getColor(com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
			if (mBuySecondHandCarFragment == null) {
				// 如果买二手车Fragment为空，则创建一个并添加到界面上
				mBuySecondHandCarFragment = new BuySecondHandCarFragment();
				transaction.add(com.baidu.navisdk.R.id.bnav_rg_enlargeroadmap_progress,
						mBuySecondHandCarFragment);
			} else {
				// 如果买二手车Fragment不为空，则直接将它显示出来
				transaction.show(mBuySecondHandCarFragment);
			}
			break;
		}
		// Applies the hides and the single add or show as one step.
		transaction.commit();
	}

	/**
	 * 清除掉所有的选中状态。
	 */
	private void clearSelection() {
		// Restores every tab's unselected icon and colour so that only the tab restyled afterwards
		// in setTabSelection looks selected.
		mValuationsSoldImage
				.setImageResource(R.drawable.valuations_sold_unselected);
		mValuationsSoldText.setTextColor(getResources().getColor(
				com.baidu.navisdk.R.string.nsdk_string_rg_menu_route_plan_btn));
		mReplaceNewCarImage
				.setImageResource(R.drawable.replace_new_car_unselected);
		mReplaceNewCarText.setTextColor(getResources().getColor(
				com.baidu.navisdk.R.string.nsdk_string_rg_menu_route_plan_btn));
		mBuySecondHandCarImage
				.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_children);
		mBuySecondHandCarText.setTextColor(getResources().getColor(
				com.baidu.navisdk.R.string.nsdk_string_rg_menu_route_plan_btn));
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Fragments start null and are created on first selection, so only those already added can
		// be hidden.
		if (mReplaceNewCarFragment != null) {
			transaction.hide(mReplaceNewCarFragment);
		}
		if (mValuationsSoldFragment != null) {
			transaction.hide(mValuationsSoldFragment);
		}
		if (mBuySecondHandCarFragment != null) {
			transaction.hide(mBuySecondHandCarFragment);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 统计时长
	}

}
