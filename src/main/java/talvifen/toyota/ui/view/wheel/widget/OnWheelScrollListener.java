package talvifen.toyota.ui.view.wheel.widget;

/**
 * 滚动器滚动状态监听
 */
public interface OnWheelScrollListener {
	/**
	 * 开始滚动
	 * @param wheel 滚动器
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滚动结束
	 * @param wheel 滚动器
	 */
	void onScrollingFinished(WheelView wheel);
}
