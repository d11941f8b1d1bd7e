package talvifen.core.entity.been;

/**
 * Reply whose data is not read: only state and message.
 */
public class NullDataBeen extends BestBeen {

}
