package talvifen.toyota.ui.view.swipe;

/**
 * SwipeListener的空实现，按需覆盖
 */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

	@Override
	public void onOpen(SwipeLayout layout) {
	}

	@Override
	public void onClose(SwipeLayout layout) {
	}
}
