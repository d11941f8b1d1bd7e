/*
 * Lazily created singleton wrapper extending BestBeen that holds a list of
 * FourSAdvisoryHotlineListData; setData only stores the list and touches no CoreConfig field.
 */
package talvifen.core.entity.been;

import java.util.List;

public class FourSAdvisoryHotlineListBeen extends BestBeen
{
    static FourSAdvisoryHotlineListBeen fourSAdvisoryHotlineList;
    private List<FourSAdvisoryHotlineListData> data;

    public List<FourSAdvisoryHotlineListData> getData()
    {
        return data;
    }

    public void setData(List<FourSAdvisoryHotlineListData> data)
    {
        this.data = data;
    }


    public static FourSAdvisoryHotlineListBeen getInstance()
    {
        if (fourSAdvisoryHotlineList == null)
        {
            fourSAdvisoryHotlineList = new FourSAdvisoryHotlineListBeen();
        }
        return fourSAdvisoryHotlineList;
    }
}
