/*
 * Lazily created singleton wrapper whose setData stores a page of CashVoucherListData and also
 * updates the shared CoreConfig.listCashVoucher. An IsAdd of "1" replaces the shared list, and any
 * other value appends to it.
 */
package talvifen.core.entity.been;

import java.util.ArrayList;
import java.util.List;

public class CashVoucherListBeen extends BestBeen
{
	static CashVoucherListBeen cashVoucherLis;
	private List<CashVoucherListData> data;

	public List<CashVoucherListData> getData()
	{
		return data;
	}

	public void setData(List<CashVoucherListData> data, String IsAdd)
	{
		this.data = data;
		if (CoreConfig.listCashVoucher == null)
		{
			CoreConfig.listCashVoucher = new ArrayList<CashVoucherListData>();
		}
		// IsAdd must be non-null. With "1", the shared list becomes data itself, even when data is
		// null.
		if (IsAdd.equals("1"))
		{
			CoreConfig.listCashVoucher = data;
		} else if (data != null)
		{
			// A page with no data leaves the shared list unchanged.
			CoreConfig.listCashVoucher.addAll(data);
		}
	}

	public static CashVoucherListBeen getInstance()
	{
		if (cashVoucherLis == null)
		{
			cashVoucherLis = new CashVoucherListBeen();
		}
		return cashVoucherLis;
	}
}
