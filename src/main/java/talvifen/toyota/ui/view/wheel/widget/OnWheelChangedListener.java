package talvifen.toyota.ui.view.wheel.widget;

/**
 * 滚动监听器
 */
public interface OnWheelChangedListener {
	/**
	 * 滚动中的回调方法
	 * @param wheel 滚动器
	 * @param oldValue 旧数据索引
	 * @param newValue 新数据索引
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
