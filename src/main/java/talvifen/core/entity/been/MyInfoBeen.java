/*
 * Wraps a list of MyInfoData records and copies each list reference handed to setData into
 * CoreConfig.listMyInfo. getInstance returns one lazily built instance.
 */
package talvifen.core.entity.been;

import java.util.ArrayList;
import java.util.List;

public class MyInfoBeen extends BestBeen {

    static MyInfoBeen myInfoList;
    private List<MyInfoData> data;

    public List<MyInfoData> getData() {
        return data;
    }

    /**
     * Both fields end up pointing at the argument itself, so later edits to that list show through
     * CoreConfig too.
     */
    public void setData(List<MyInfoData> data) {
        this.data = data;
        if(CoreConfig.listMyInfo == null){
            CoreConfig.listMyInfo = new ArrayList<MyInfoData>();
        }
        CoreConfig.listMyInfo = data;
    }

    public static MyInfoBeen getInstance() {
        if (myInfoList == null) {
            myInfoList = new MyInfoBeen();
        }
        return myInfoList;
    }
}
