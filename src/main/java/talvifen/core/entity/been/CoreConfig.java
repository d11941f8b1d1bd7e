/*
 * Static holder of process-wide lists that the Been setData methods fill, such as voucher,
 * maintenance-appointment and password-recovery results. Every list starts null and cleanAll
 * resets each back to null, so readers must check for null before use.
 */
package talvifen.core.entity.been;

import java.util.List;

public final class CoreConfig
{
    /**
     * 包含用户登录的Hessian接口地址实体类
     */
    public static List<UserLoginData> listUserLoginData = null;

    /**
     * 包含我的信息的Hessian接口地址实体类
     */
    public static List<MyInfoData> listMyInfo = null;

    public static List<MyPersonalProfileData> listMyPersonalProfile = null;

    /**
     * 4S店列表的Hessian接口地址实体类
     */
    public static List<FourSAdvisoryHotlineSortData> listFourSAdvisoryHotlineSort = null;

    /**
     * 我的爱车档案
     */
    public static List<MyCarRecordListData> listMyCarRecord = null;


    //*********************************其他**************************************

    /**
     * 我的-》预约保养
     */
    public static List<FourSMaintenanceAppointmentData> listFourSMaintenanceAppointment = null;

    /**
     * Filled by CertificateVoucherListBeen.setData, which replaces or appends depending on its
     * IsAdd flag.
     */
    public static List<CertificateVoucherListData> listCertificateVoucher = null;

    /**
     * 我的-》代金券
     */
    public static List<CashVoucherListData> listCashVoucher = null;

    /**
     * 违章查询
     */
    public static List<ViolationQueryResultsData> listViolationQueryResults = null;
    /**
     * 找回密码
     */
    public static List<FindPasswordData> listFindPassword = null;

    /**
     * Sets all ten lists to null rather than clearing them, so code still holding a reference
     * keeps the old contents.
     */
    public static void cleanAll()
    {
        listUserLoginData = null;
        listMyInfo = null;
        listMyPersonalProfile = null;
        listFourSAdvisoryHotlineSort = null;
        listMyCarRecord = null;
        listFourSMaintenanceAppointment = null;
        listCertificateVoucher = null;
        listCashVoucher = null;
        listViolationQueryResults = null;
        listFindPassword = null;
    }
}
