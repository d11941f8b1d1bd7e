/*
 * Pager adapter whose pages are the given ImageViews themselves. Each page adds the view at its
 * position to the pager and removes it when it is paged out, and the view also serves as its own
 * page key.
 */
package talvifen.toyota.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 首页轮播图的ViewPager适配器：每页一张图片
 */
public class MyViewPageAdapter extends PagerAdapter {

	private Context context;
	private List<ImageView> _mImageViews;

	public MyViewPageAdapter(Context context, List<ImageView> imageViews) {
		this.context = context;
		this._mImageViews = imageViews;
	}

	@Override
	public int getCount() {
		return _mImageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same ImageView instance is reused each time its page is created, so it must be
		// detached before it is added again.
		ImageView imageView = _mImageViews.get(position);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view itself as the key.
		return view == object;
	}
}
