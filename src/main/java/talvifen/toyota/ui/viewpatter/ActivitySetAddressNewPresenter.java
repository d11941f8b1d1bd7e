/*
 * Holds the widgets of an address form that is already inflated, and routes taps on the city row
 * and all text edits to the host activity. initView builds the presenter and attaches the activity
 * as both click listener and text watcher. swapData stores a record and copies it into the fields.
 * getData4Views reads the current text back into a new record, and hasNullTv uses that record to
 * report whether any of the five fields is empty.
 */
package talvifen.toyota.ui.viewpatter;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvifen.core.entity.been.MyPersonalProfileAddressData;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.util.StringHelper;

public class ActivitySetAddressNewPresenter {

	private EditText mySetAddressLinkmanEt;
	private EditText mySetAddressTelephoneEt;
	private RelativeLayout mySetAddressCityRv;
	private TextView mySetAddressCityTv;
	private EditText mySetAddressDetailedaddressEt;
	private EditText mySetAddressPostcodeEt;

	/**
	 * Last record passed to swapData, or null before the first call. getData returns this stored
	 * object, not the user's edits; use getData4Views for those.
	 */
	private MyPersonalProfileAddressData data;

	public ActivitySetAddressNewPresenter(Context context, View view) {
		mySetAddressLinkmanEt = (EditText) view.findViewById(R.id.my_set_address_linkman_et);
		mySetAddressTelephoneEt = (EditText) view.findViewById(R.id.my_set_address_telephone_et);
		mySetAddressCityRv = (RelativeLayout) view.findViewById(R.id.my_set_address_city_rv);
		// The city label is looked up inside the city row, so the row must be present in the view
		// or this call throws a NullPointerException.
		mySetAddressCityTv = (TextView) mySetAddressCityRv.findViewById(R.id.my_set_address_city_tv);
		mySetAddressDetailedaddressEt = (EditText) view.findViewById(R.id.my_set_address_detailedaddress_et);
		mySetAddressPostcodeEt = (EditText) view.findViewById(R.id.my_set_address_postcode_et);
	}

	/**
	 * Nothing is inflated or set as content here, so viewGroup must already contain the form. The
	 * activity must implement both View.OnClickListener and TextWatcher, or one of the casts
	 * throws ClassCastException.
	 */
	public static ActivitySetAddressNewPresenter initView(Activity activity, ViewGroup viewGroup) {
		ActivitySetAddressNewPresenter presenter = new ActivitySetAddressNewPresenter(activity, viewGroup);

		presenter.setViewOnClickListener((View.OnClickListener) activity);
		
		presenter.addTextChangedListener((TextWatcher)activity);
		return presenter;
	}
	
	public MyPersonalProfileAddressData getData() {
		return data;
	}
	private void setViewOnClickListener(View.OnClickListener listener) {
		mySetAddressCityRv.setOnClickListener(listener);
	}

	/**
	 * With a null record the fields keep their current text. Nothing in this class re-enables the
	 * widgets, so once a default record locks them they stay locked for later swaps.
	 */
	private void initData() {
		if (data != null) {

			mySetAddressCityTv.setText(data.getCity());
			mySetAddressLinkmanEt.setText(data.getLinkman());
			mySetAddressTelephoneEt.setText(data.getTelephone());
			mySetAddressDetailedaddressEt.setText(data.getAddress());
			mySetAddressPostcodeEt.setText(data.getPostCode());
			
			// the default address is read-only
			if("1".equals(data.getIsDefault())){
				mySetAddressCityTv.setFocusable(false);
				mySetAddressCityTv.setEnabled(false);
				mySetAddressLinkmanEt.setFocusable(false);
				mySetAddressLinkmanEt.setEnabled(false);
				mySetAddressTelephoneEt.setFocusable(false);
				mySetAddressTelephoneEt.setEnabled(false);
				mySetAddressDetailedaddressEt.setFocusable(false);
				mySetAddressDetailedaddressEt.setEnabled(false);
				mySetAddressPostcodeEt.setFocusable(false);
				mySetAddressPostcodeEt.setEnabled(false);
			}
			
			
		}
	}
	
	public void setAddressCityTv(String text){
		mySetAddressCityTv.setText(text);
	}


	/**
	 * Each call builds a fresh record from the five visible fields only. Other values of the
	 * stored data, such as the default flag, are not copied over.
	 */
	public MyPersonalProfileAddressData getData4Views() {
		MyPersonalProfileAddressData mppad=new MyPersonalProfileAddressData();
		mppad.setLinkman(mySetAddressLinkmanEt.getText().toString());
		mppad.setTelephone(mySetAddressTelephoneEt.getText().toString());
		mppad.setCity(mySetAddressCityTv.getText().toString());
		mppad.setAddress(mySetAddressDetailedaddressEt.getText().toString());
		mppad.setPostCode(mySetAddressPostcodeEt.getText().toString());
		
		return mppad;
	}
	
	private void addTextChangedListener(TextWatcher listener){
		mySetAddressLinkmanEt.addTextChangedListener(listener);
		mySetAddressTelephoneEt.addTextChangedListener(listener);
		// The city label also gets the watcher, so setAddressCityTv reaches the activity's
		// TextWatcher just as typing in an EditText does.
		mySetAddressCityTv.addTextChangedListener(listener);
		
		mySetAddressDetailedaddressEt.addTextChangedListener(listener);
		mySetAddressPostcodeEt.addTextChangedListener(listener);
	}
	
	/**
	 * Because every field is watched, the setText calls in initData fire the activity's
	 * TextWatcher once per field.
	 */
	public void swapData(MyPersonalProfileAddressData data){
		this.data=data;
		
		initData();
	}
	
	/**
	 * The check short-circuits at the first empty field. For example, a contact of "A" with an
	 * empty telephone returns true without checking the city, address or postcode.
	 */
	public boolean hasNullTv(){
		MyPersonalProfileAddressData mppad=getData4Views();
		return StringHelper.isEmptyString(mppad.getLinkman()) || 
		StringHelper.isEmptyString(mppad.getTelephone())||
		StringHelper.isEmptyString(mppad.getCity())||
		StringHelper.isEmptyString(mppad.getAddress())||
		StringHelper.isEmptyString(mppad.getPostCode());
	}
	
	public RelativeLayout getMySetAddressCityRv() {
		return mySetAddressCityRv;
	}
}
