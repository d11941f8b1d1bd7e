package talvifen.toyota.ui.view.wheel.widget;

/**
 * 滚动器点击监听器
 */
public interface OnWheelClickedListener {
	/**
	 * 点击有数据的列表时的回调
	 *
	 * @param wheel
	 * @param itemIndex
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
