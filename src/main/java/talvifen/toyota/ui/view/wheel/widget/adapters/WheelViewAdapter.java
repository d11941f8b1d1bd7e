package talvifen.toyota.ui.view.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚动隐藏数据的适配器
 * Interface for view-based wheel adapter
 */
public interface WheelViewAdapter {
	/**
	 * 返回索引的滚轮项数据
	 * @param index 索引
	 * @param cachedView 缓存视图，如果之前数据为空则为null 
	 * @param parent 父视图
	 * @return
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * 返回项数
	 * @return
	 */
	public int getItemsCount();
	
	/**
	 * 返回空数据
	 * @param cachedView 缓存视图或者null
	 * @param parent 父视图
	 * @return
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);
	
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes.
	 */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
    
}
