package talvifen.core.entity.been;

/**
 * One certificate voucher, with the same fields as a cash voucher; Total is the total page count as text.
 */
public class CertificateVoucherListData extends CashVoucherListData {
}
