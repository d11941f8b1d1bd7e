/*
 * Lazily created singleton wrapper whose setData stores a FourSAdvisoryHotlineSortData list and
 * publishes that same list as CoreConfig.listFourSAdvisoryHotlineSort.
 */
package talvifen.core.entity.been;

import java.util.ArrayList;
import java.util.List;

public class FourSAdvisoryHotlineSortBeen extends BestBeen
{
    static FourSAdvisoryHotlineSortBeen fourSServeAdvisoryHotlineSort;
    private List<FourSAdvisoryHotlineSortData> data;

    public List<FourSAdvisoryHotlineSortData> getData()
    {
        return data;
    }

    public void setData(List<FourSAdvisoryHotlineSortData> data)
    {
        this.data = data;
        if (CoreConfig.listFourSAdvisoryHotlineSort == null)
        {
            CoreConfig.listFourSAdvisoryHotlineSort = new ArrayList<FourSAdvisoryHotlineSortData>();
        }
        // This overwrites the empty list made just above, so after the call the shared field is
        // data itself, null included, and later changes to data show through it.
        CoreConfig.listFourSAdvisoryHotlineSort = data;
    }

    public static FourSAdvisoryHotlineSortBeen getInstance()
    {
        if (fourSServeAdvisoryHotlineSort == null)
        {
            fourSServeAdvisoryHotlineSort = new FourSAdvisoryHotlineSortBeen();
        }
        return fourSServeAdvisoryHotlineSort;
    }
}
