package talvifen.toyota.ui.view.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚动选择器。只作为监听器接口的参数类型，没有界面使用它
 */
public class WheelView extends View {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
