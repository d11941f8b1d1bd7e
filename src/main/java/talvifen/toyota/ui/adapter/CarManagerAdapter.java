/*
 * Binds a list of car reminder records to rows that show the plate, violation count, annual
 * inspection date, insurance expiry and next maintenance, and turns two of a row's tap targets
 * into network requests. getView resolves the row's holder into the shared viewHolder field, and
 * the set* helpers then write into that holder, so they must run after it is assigned for the
 * current row. Requests pass this adapter as the callback, and onSuccess and onFailed dispatch on
 * result.cmd to open activities. A failed maintenance-appointment request starts a chain: it loads
 * the car record list, then the 4S shop list, and success on that list opens the appointment
 * screen with the object saved from the failure.
 */
package talvifen.toyota.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import talvifen.core.entity.been.CarManagerReminndData;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.FourSMaintenanceAppointmentBeen;
import talvifen.core.entity.been.FourSShopListBeen;
import talvifen.core.entity.been.MyCarRecordListBeen;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.activity.FourSMaintenanceAppointmentActivity;
import talvifen.toyota.ui.activity.FourSMaintenanceAppointmentStateActivity;
import talvifen.toyota.ui.activity.ViolationIndexActivity;
import talvifen.toyota.ui.viewpatter.CarManagerRemindHolder;
import talvifen.toyota.util.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class CarManagerAdapter extends BaseAdapter implements CallBackListener {

    /**
     * Rows are read from this list by position, and getCount calls size() on it; setmList turns
     * null into an empty list.
     */
    private List<CarManagerReminndData> _mItems;
    private LayoutInflater mInflater;
    /**
     * Holder of the row being bound right now. Every getView overwrites it, and the set* helpers
     * and setOnClick read it, so it is only meaningful during that call.
     */
    private CarManagerRemindHolder viewHolder;
    private Context context;
    /**
     * Set only from the object carried by a failed maintenance-appointment result, and forwarded
     * to the appointment screen when the 4S list arrives. It stays null if no such failure carried
     * an object.
     */
    private FourSMaintenanceAppointmentBeen fourSMaintenanceAppointmentBeen;


    /**
     * These format strings are read once in the constructor, and their placeholders must match the
     * String.format arguments used for each row.
     */
    private final String mNextMaintainContent;
    private final String mNextMaintainContent30day;
    private final String mNextMaintainReminder;
    private final String mInsuranceExpireContent;
    private final String mInsuranceExpireContentExpire;//已经过期
    private final String mIllegalRemindContent;
    private final String mIllegalRemindReminderContent;
    private final String mNullDateDefault;

    public CarManagerAdapter(Context context, List<CarManagerReminndData> mItems) {
        this.context=context;
        _mItems = mItems;
        mInflater = LayoutInflater.from(context);
        mNextMaintainContent=context.getResources().getString(R.string.car_manager_next_maintain_content);
        mNextMaintainContent30day=context.getResources().getString(R.string.car_manager_next_maintain_content_30day);
        mNextMaintainReminder=context.getResources().getString(R.string.car_manager_next_maintain_reminder);
        mInsuranceExpireContent=context.getResources().getString(R.string.car_manager_insurance_expire_content);
        mInsuranceExpireContentExpire=context.getResources().getString(R.string.car_manager_insurance_expire_content_expire);
        mIllegalRemindContent=context.getResources().getString(R.string.car_manager_Illegal_remind_content);
        mIllegalRemindReminderContent=context.getResources().getString(R.string.car_manager_Illegal_remind_content_reminder);
        mNullDateDefault=context.getResources().getString(R.string.car_manager_null_date_default);
    }

    /**
     * Swaps in a new list and redraws. A null argument becomes an empty list, so the view shows no
     * rows.
     */
    public void setmList(ArrayList<CarManagerReminndData> mItems) {
        if (mItems == null) {
            this._mItems = new ArrayList<CarManagerReminndData>();
        } else {
            this._mItems = mItems;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return _mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new holder is inflated and tagged only when no row is offered for reuse. Otherwise the
        // tagged holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_car_manager_remind, parent, false);
            viewHolder = new CarManagerRemindHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CarManagerRemindHolder) convertView.getTag();
        }
        viewHolder.getCarManagerCarNumberTxt().setText(_mItems.get(position).getLicenseplate());

        // A positive count is filled into mIllegalRemindContent, so 3 gives that text with 3. Zero
        // or a negative count shows the reminder text instead.
        int violate = _mItems.get(position).getViolate();
        viewHolder.getCarManagerIllegalRemindTxt().setText(violate > 0 ? String.format(mIllegalRemindContent, violate) : mIllegalRemindReminderContent);

        long auditing = _mItems.get(position).getAuditing();
        // Only a positive timestamp is formatted. Zero or a negative value shows the placeholder.
        viewHolder.getCarManagerNextAnnualInspectionTxt().setText(0 < auditing ? DateHelper.Format.YYYYMMDD_X.s2date(auditing) : mNullDateDefault);
        // These helpers take only the position and write through the viewHolder assigned above.
        setInsuranceExpire(position);
        setNextAnnualInspection(position);
        setOnClick();
        return convertView;
    }

    /**
     * A zero end time shows the default placeholder in black, so a recycled row never keeps the
     * previous car's insurance line.
     */
    private void setInsuranceExpire(int position) {
        long insuranceEndTime = _mItems.get(position).getInsuranceEndTime();
        if (0 != insuranceEndTime) {
            String date = DateHelper.Format.YYYYMMDD_X.s2date(insuranceEndTime);
            // When gapDay is 0 or less, the expired text is used and takes only the date.
            // Otherwise the date and the day count are both filled in.
            int gapDay = DateHelper.getGapDay(insuranceEndTime);
            String InsuranceExpireContentShow;
            if (gapDay <= 0)
                InsuranceExpireContentShow = String.format(mInsuranceExpireContentExpire, date);
            else {
                InsuranceExpireContentShow = String.format(mInsuranceExpireContent, date, gapDay);
            }
            viewHolder.getCarManagerInsuranceExpireTxt().setText(InsuranceExpireContentShow);

            // Red also covers the expired case, since any gapDay up to 90 qualifies: 45 or -5 is
            // red and 120 is black.
            viewHolder.getCarManagerInsuranceExpireTxt().setTextColor(gapDay <= 90 ? Color.RED : Color.BLACK);

        } else {
            viewHolder.getCarManagerInsuranceExpireTxt().setText(mNullDateDefault);
            viewHolder.getCarManagerInsuranceExpireTxt().setTextColor(Color.BLACK);
        }
    }

    private void setNextAnnualInspection(int position) {

        double nextMileage = _mItems.get(position).getNextMileage();//下次公里数
        long appointTime= _mItems.get(position).getAppointTime();
        // If either the mileage or the appointment time is zero, the generic reminder is shown in
        // black. This also resets the color left on a recycled row.
        if (0 == nextMileage||0==appointTime) {
            viewHolder.getCarManagerNextMaintainTxt().setText(mNextMaintainReminder);
            viewHolder.getCarManagerNextMaintainTxt().setTextColor(Color.BLACK);
        } else {
            int interval = _mItems.get(position).getSpanTime();
            int gapDay= DateHelper.getGapDay(appointTime);
            String nextMaintainContentShow = String.format(mNextMaintainContent, nextMileage, DateHelper.Format.MMDD_C.s2date(appointTime));
            // Division binds first, so this is interval minus gapDay/30.0. With interval 6 and
            // gapDay -90 it formats 6 - (-3.0) = 9.0. Both strings are built even though only one
            // is shown.
            String nextMaintainContent30dayShow = String.format(mNextMaintainContent30day, interval-gapDay / 30.0);
            // A gapDay of -30 or more shows the mileage and date text, and anything below -30
            // shows the interval text. For example, -31 picks the second.
            viewHolder.getCarManagerNextMaintainTxt().setText(gapDay >= -30 ? nextMaintainContentShow : nextMaintainContent30dayShow);
            // Any gapDay of 7 or less is red, which includes every negative value.
            viewHolder.getCarManagerNextMaintainTxt().setTextColor(gapDay <= 7 ? Color.RED : Color.BLACK);
        }
    }

    /**
     * Listeners are reattached on each bind and capture no position, so every row sends the same
     * request for the first logged-in terminal. listUserLoginData must hold at least one entry or
     * get(0) throws. The insurance and annual inspection targets get empty listeners.
     */
    private void setOnClick() {
        viewHolder.getCarManagerIllegalRemindRv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer comes back to onSuccess or onFailed under
                // HTTP_CENTER_MY_CAR_RECORD_LIST.
                HttpImpl.getCarRecordList(CarManagerAdapter.this, CoreConfig.listUserLoginData.get(0).getTerminalid());
            }
        });
        viewHolder.getCarManagerInsuranceExpireRv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.getCarManagerNextAnnualInspectionRv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.getCarManagerNextMaintainRv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Success opens the appointment status screen. Failure starts the record-list then
                // 4S-list chain in onFailed.
                HttpImpl.getMaintenanceAppointment(CarManagerAdapter.this, CoreConfig.listUserLoginData.get(0).getTerminalid());
            }
        });
    }
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ResultInfo result) {

        switch (result.cmd) {
            case HttpNetId.HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT:
                if (result.code.equals("success")) {
                    // The data is stored in the shared singleton, and the Intent below carries no
                    // extras.
                    FourSMaintenanceAppointmentBeen.getInstance().setData(
                            ((FourSMaintenanceAppointmentBeen) result.object).getData());
                    Intent intent = new Intent(context,
                            FourSMaintenanceAppointmentStateActivity.class);
                    context.startActivity(intent);
                }
                break;
            case HttpNetId.HTTP_CENTER_SETTINGS_4S_LIST:
                if (result.code.equals("success")) {
                    FourSShopListBeen fourSShopListBeen = (FourSShopListBeen) result.object;
                    Intent intentFSA = new Intent(context, FourSMaintenanceAppointmentActivity.class);
                    // Both extras go into the Intent. The second is whatever onFailed saved and
                    // may be null.
                    intentFSA.putExtra("FourSMaintenanceAppointment", fourSShopListBeen);
                    intentFSA.putExtra("fourSMaintenanceAppointmentBeen", fourSMaintenanceAppointmentBeen);
                    context.startActivity(intentFSA);
                }
                break;
            case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST:
                // This case has no code check, unlike the others: any success result for this id
                // replaces the singleton data and opens the violation screen.
                MyCarRecordListBeen.getInstance().setData(((MyCarRecordListBeen) result.object).getData());
                Intent intent = new Intent(context, ViolationIndexActivity.class);
                context.startActivity(intent);

                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailed(ResultInfo result) {
        switch (result.cmd) {
            case HttpNetId.HTTP_CENTER_GET_MAINTENANCE_APPOINTMENT:
                // A failure with no object leaves any previously saved value in place.
                if (result.object != null) {
                    fourSMaintenanceAppointmentBeen = (FourSMaintenanceAppointmentBeen) result.object;
                }
                // This is the second step of the chain. It loads car records with a separate
                // listener, and only on that success requests the 4S list back to this adapter,
                // whose onSuccess opens the appointment screen.
                HttpImpl.getCarRecordList(new CallBackListener() {
                    @Override
                    public void onSuccess(ResultInfo result) {
                        MyCarRecordListBeen.getInstance().setData(
                                ((MyCarRecordListBeen) result.object).getData());
                        HttpImpl.getSettings4SList(CarManagerAdapter.this,
                                IConfig.applicationID, CoreConfig.listUserLoginData.get(0).getTerminalid());
                    }

                    @Override
                    public void onFailed(ResultInfo result) {
                        // A record-list failure at this point ends the chain with a toast.
                        Toast.makeText(context, result.message, Toast.LENGTH_LONG).show();
                    }
                }, CoreConfig.listUserLoginData.get(0).getTerminalid());
                break;
            case HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST:
                // Even a failed record request opens the violation screen, without refreshing the
                // singleton.
                Intent intent = new Intent(context, ViolationIndexActivity.class);
                context.startActivity(intent);
                break;
            default:
                // Any other id, including a failed 4S list request, only shows the server message.
                Toast.makeText(context, result.message, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
