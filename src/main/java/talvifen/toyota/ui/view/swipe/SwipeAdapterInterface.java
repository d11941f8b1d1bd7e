package talvifen.toyota.ui.view.swipe;

/**
 * Supplies, per adapter position, the id of the swipe layout that the item manager should track
 * for that row.
 */
public interface SwipeAdapterInterface {
    /**
     * return the swipelayout resource id for the given position
     *
     * @param position
     * @return
     */
    int getSwipeLayoutResourceId(int position);
}
