package talvifen.toyota.ui.viewpatter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.activity.NearRoadConditionActivity;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;

/**
 * Sets up a map screen directly on an activity. It initializes the map SDK, sets the content
 * layout, takes the window's decor view as its root and looks the controls up from the activity.
 * swapData stores the activity, refreshes visibility and registers that activity as click listener
 * for the back image and the two buttons. The open and off methods swap the switch button's
 * background.
 */
public class ActivityNearRoadConditionPresenter {
	private NearRoadConditionActivity data;
	
	private View view;
	
	private ImageView actionBarBackImage;// 返回标准头部
	private MapView bmapView; // 百度地图
	private ImageButton nearRoadConditionMyLocationBtn;// 当前位置按钮
	private ImageButton nearRoadConditionSwBtn;// 路况开关按钮

	public ActivityNearRoadConditionPresenter(Activity activity,
			ViewGroup viewGroup) {
		// SDKInitializer.initialize must run before the layout holding the MapView is inflated by
		// setContentView.
		SDKInitializer.initialize(activity.getApplicationContext());
        activity.setContentView(R.layout.activity_near_road_condition);
        // The root is the decor view, so refresh with null data hides the whole window content,
        // not only this layout.
        view = activity.getWindow().getDecorView();
        
        // 获取控件资源
        actionBarBackImage = (ImageView) activity.findViewById(com.baidu.navisdk.R.id.text_view);
        bmapView = (MapView) activity.findViewById(com.baidu.navisdk.R.id.map_control_panel);
        nearRoadConditionMyLocationBtn = (ImageButton) activity.findViewById(R.id.near_road_condition_my_location_btn);
        nearRoadConditionSwBtn = (ImageButton) activity.findViewById(R.id.near_road_condition_sw_btn);

	}
	
	public View getView(){
		return view;
	}
	
	public NearRoadConditionActivity getData(){
		return data;
	}
	
	public void refresh(){
		if(data!=null){
			view.setVisibility(View.VISIBLE);
		}else{
			view.setVisibility(View.GONE);
		}
	}
	
	/**
	 * data is passed straight to setOnClickListener, so a null argument both hides the view and
	 * clears the three listeners.
	 */
	public void swapData(NearRoadConditionActivity data){
		this.data = data;
		refresh();
		
		actionBarBackImage.setOnClickListener(data);
		nearRoadConditionMyLocationBtn.setOnClickListener(data);
		nearRoadConditionSwBtn.setOnClickListener(data);
	}
	
	public void openNearRoadConditionSwBtn() {
		nearRoadConditionSwBtn
				.setBackgroundResource(R.drawable.near_road_condition_on);
	}

	public void offNearRoadConditionSwBtn() {
		nearRoadConditionSwBtn
				.setBackgroundResource(R.drawable.near_road_condition_off);
	}
	
	public ImageView getActionBarBackImage() {
		return actionBarBackImage;
	}

	public MapView getBmapView() {
		return bmapView;
	}

	public ImageButton getNearRoadConditionMyLocationBtn() {
		return nearRoadConditionMyLocationBtn;
	}

	public ImageButton getNearRoadConditionSwBtn() {
		return nearRoadConditionSwBtn;
	}
	
}
