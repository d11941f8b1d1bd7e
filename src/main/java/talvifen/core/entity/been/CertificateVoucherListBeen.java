/*
 * Lazily created singleton wrapper whose setData stores a page of CertificateVoucherListData. When
 * that page is non-null, it replaces CoreConfig.listCertificateVoucher for IsAdd "1" and appends
 * to it otherwise.
 */
package talvifen.core.entity.been;

import java.util.ArrayList;
import java.util.List;

public class CertificateVoucherListBeen extends BestBeen
{
	static CertificateVoucherListBeen certificateVoucherList;
	private List<CertificateVoucherListData> data;

	public List<CertificateVoucherListData> getData()
	{
		return data;
	}

	public void setData(List<CertificateVoucherListData> data, String IsAdd)
	{
		this.data = data;
		if (CoreConfig.listCertificateVoucher == null)
		{
			CoreConfig.listCertificateVoucher = new ArrayList<CertificateVoucherListData>();
		}
		// A null page leaves the shared list untouched in both modes, and IsAdd is only read when
		// data is non-null.
		if (data != null)
		{
			if (IsAdd.equals("1"))
			{
				CoreConfig.listCertificateVoucher = data;
			} else
			{
				CoreConfig.listCertificateVoucher.addAll(data);
			}
		}
	}

	public static CertificateVoucherListBeen getInstance()
	{
		if (certificateVoucherList == null)
		{
			certificateVoucherList = new CertificateVoucherListBeen();
		}
		return certificateVoucherList;
	}
}
