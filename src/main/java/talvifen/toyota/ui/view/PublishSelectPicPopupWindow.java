/*
 * A full-width popup that lists region abbreviations in a grid and writes the tapped one into the
 * TextView given to the constructor before closing. It also closes from its back icon and from a
 * touch released above the grid.
 */
package talvifen.toyota.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import talvifen.dbtoyota.ui.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
* 选择车牌地区简称的弹出窗口
*
*/
public class PublishSelectPicPopupWindow extends PopupWindow {

	/**
	 * Root of the inflated layout; it becomes the window's content and receives the outside-tap
	 * check.
	 */
	private View _mMenuView;
	// 关闭 返回  图标
	private ImageView _mViolationDownBackImages;
	// 地区简称--网格View
	private MyGridView _myGridView;
	// 各地区的缩写
	private String[] _regionalStr = { "京", "沪", "浙", "苏", "粤", "鲁", "晋",
			"冀",
			"豫",
			"川", "渝",
			"辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙",
			"津", "贵", "云", "桂", "琼", "青", "新", "藏" };

	@SuppressWarnings("deprecation")
	public PublishSelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick, final TextView _mRegionalText) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent because the popup hosts it through setContentView rather than an
		// existing view hierarchy.
		_mMenuView = inflater.inflate(R.layout.publish_dialog, null);

		_mViolationDownBackImages = (ImageView) _mMenuView.findViewById(R.id.violation_down_back_images);
		_myGridView = (MyGridView)_mMenuView.findViewById(R.id.myGridView1);
		
		// 返回图标--关闭窗口
		_mViolationDownBackImages.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dismiss();
			}
		});
		
	     //生成动态数组，并且转载数据
       ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        // Each abbreviation becomes a one-key map under "ItemText", which the adapter binds to
        // item_text, so list positions match array indexes.
        for(int i=0;i<_regionalStr.length;i++)
        {
          HashMap<String, Object> map = new HashMap<String, Object>();
           map.put("ItemText", _regionalStr[i]);//地区简称做ItemText
          lstImageItem.add(map);
       }
       //生成适配器的ImageItem <====> 动态数组的元素，两者一一对应
       SimpleAdapter saImageItems = new SimpleAdapter(context,
    		   lstImageItem,//数据来源  
                 R.layout.publish_dialog_mygridview_item,
                  //动态数组与ImageItem对应的子项                
                 new String[] {"ItemText"},   
                //item的XML文件里面的TextView ID
                 new int[] {R.id.item_text});   
       //添加并且显示
       _myGridView.setAdapter(saImageItems);
       
       _myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// arg2 is the tapped position, which indexes _regionalStr directly; for example,
			// position 0 writes "京".
			_mRegionalText.setText(_regionalStr[arg2]);
			dismiss();
		}
       });
		
		// 设置SelectPicPopupWindow的View
		this.setContentView(_mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可获得焦点
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(com.baidu.navisdk.R.style.NSDK_NewerGuideDialog);
		// 实例化一个ColorDrawable颜色为全透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		_mMenuView.setOnTouchListener(new View.OnTouchListener() {

			// The touch y is relative to _mMenuView and is compared with the grid's top within it.
			// Only ACTION_UP above that top dismisses: with the grid top at 120 pixels, releasing
			// at y=80 closes the window and releasing at y=200 does not.
			public boolean onTouch(View v, MotionEvent event) {

				int height = _mMenuView.findViewById(R.id.myGridView1).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch that reaches the root view, not only the
				// ones that dismiss.
				return true;
			}
		});



	}

}
