package talvifen.toyota.ui.view.wheel.widget;

/**
 * 滚动器适配器
 */
public interface WheelAdapter {
	/**
	 * 获取适配器项
	 *
	 * @param index 索引
	 * @return the wheel item by {@code index} or null if index is invalid
	 */
	public String getItem(int index);

	/**
	 * 返回项数
	 *
	 * @return
	 */
	public int getItemsCount();

	/**
	 * 返回项的最大长度
	 *
	 * @return
	 */
	public int getMaximumLength();

}
