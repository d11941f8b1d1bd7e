/*
 * Looks up five reminder rows of a view that is already inflated, together with the label inside
 * each row, and keeps them for the caller. Nothing is inflated and no listeners are set. The
 * caller fills labels and attaches handlers through the getters.
 */
package talvifen.toyota.ui.viewpatter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvifen.dbtoyota.ui.R;

public class CarManagerRemindHolder {
	private RelativeLayout carManagerCarNumberRv;
	private TextView carManagerCarNumberTxt;
	private RelativeLayout carManagerNextMaintainRv;
	private TextView carManagerNextMaintainTxt;
	
	private RelativeLayout carManagerInsuranceExpireRv;
	private TextView carManagerInsuranceExpireTxt;
	private RelativeLayout carManagerIllegalRemindRv;
	private TextView carManagerIllegalRemindTxt;
	private RelativeLayout carManagerNextAnnualInspectionRv;
	private TextView carManagerNextAnnualInspectionTxt;
	
	/**
	 * The view must already hold all five rows. Each label is found inside its own row, so a
	 * missing row makes the following lookup throw a NullPointerException before the rest are
	 * resolved.
	 */
	public CarManagerRemindHolder(View view){
		carManagerCarNumberRv=(RelativeLayout) view.findViewById(R.id.car_manager_car_number_rv);
		carManagerCarNumberTxt=(TextView) carManagerCarNumberRv.findViewById(R.id.car_manager_car_number_txt);
		carManagerNextMaintainRv=(RelativeLayout) view.findViewById(R.id.car_manager_next_maintain_rv);
		carManagerNextMaintainTxt=(TextView) carManagerNextMaintainRv.findViewById(R.id.car_manager_next_maintain_txt);
		carManagerInsuranceExpireRv=(RelativeLayout) view.findViewById(R.id.car_manager_insurance_expire_rv);
		carManagerInsuranceExpireTxt=(TextView) carManagerInsuranceExpireRv.findViewById(R.id.car_manager_insurance_expire_txt);
		carManagerIllegalRemindRv=(RelativeLayout) view.findViewById(R.id.car_manager_Illegal_remind_rv);
		carManagerIllegalRemindTxt=(TextView) carManagerIllegalRemindRv.findViewById(R.id.car_manager_Illegal_remind_txt);
		carManagerNextAnnualInspectionRv=(RelativeLayout) view.findViewById(R.id.car_manager_next_annual_inspection_rv);
		carManagerNextAnnualInspectionTxt=(TextView) carManagerNextAnnualInspectionRv.findViewById(R.id.car_manager_next_annual_inspection_txt);
	}

	/**
	 * The getters return the same instances on every call. Each row and its label are exposed
	 * separately, so click handling on a row and text on its label are set independently.
	 */
	public RelativeLayout getCarManagerCarNumberRv() {
		return carManagerCarNumberRv;
	}

	public TextView getCarManagerCarNumberTxt() {
		return carManagerCarNumberTxt;
	}

	public RelativeLayout getCarManagerNextMaintainRv() {
		return carManagerNextMaintainRv;
	}

	public TextView getCarManagerNextMaintainTxt() {
		return carManagerNextMaintainTxt;
	}

	public RelativeLayout getCarManagerInsuranceExpireRv() {
		return carManagerInsuranceExpireRv;
	}

	public TextView getCarManagerInsuranceExpireTxt() {
		return carManagerInsuranceExpireTxt;
	}

	public RelativeLayout getCarManagerIllegalRemindRv() {
		return carManagerIllegalRemindRv;
	}

	public TextView getCarManagerIllegalRemindTxt() {
		return carManagerIllegalRemindTxt;
	}

	public RelativeLayout getCarManagerNextAnnualInspectionRv() {
		return carManagerNextAnnualInspectionRv;
	}

	public TextView getCarManagerNextAnnualInspectionTxt() {
		return carManagerNextAnnualInspectionTxt;
	}
	
	
}
