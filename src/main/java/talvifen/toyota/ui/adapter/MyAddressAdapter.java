/*
 * Shows the member's saved addresses in swipeable rows, each with a delete action behind the
 * swipe. fillValues binds the contact name and the address. Tapping the menu sends a delete
 * request through Impl.NullAddMyPersonalProfileAddress, carrying all of the address's fields and
 * the DELETE operation code. The local list changes only in the success callback, which removes
 * the row and notifies the list.
 */
package talvifen.toyota.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.MyPersonalProfileAddressData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.activity.MyAddressActivity;
import talvifen.toyota.ui.view.swipe.BaseSwipeAdapter;
import talvifen.toyota.ui.view.swipe.SwipeLayout;
import talvifen.toyota.util.ToastHelper;

import java.util.List;

public class MyAddressAdapter extends BaseSwipeAdapter {

	private Context mContext;
	/**
	 * May be null, in which case getCount reports 0 rows. A successful delete changes this same
	 * list object in place.
	 */
	private List<MyPersonalProfileAddressData> mItems;
    private LayoutInflater mInflater;
    


	public MyAddressAdapter(Context context, List<MyPersonalProfileAddressData> listMyAddress) {
		mContext = context;
		mItems = listMyAddress;
        mInflater = LayoutInflater.from(context);
	}

	
	/**
	 * Replaces the list without notifying, so the caller must call notifyDataSetChanged for the
	 * change to show.
	 */
	public void setmItems(List<MyPersonalProfileAddressData> items)
    {
        mItems = items;
    }

	@Override
	public int getCount() {
		return mItems == null ? 0 : mItems.size();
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
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	/**
	 * Every row is inflated fresh from the same layout. Binding happens separately in fillValues.
	 */
	@Override
	public View generateView(int position, ViewGroup parent) {
		return LayoutInflater.from(mContext).inflate(R.layout.my_address_mylistview_item,
				parent, false);
	}

	@Override
	public void fillValues(final int position, View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.myAddressLinkmanText = (TextView) convertView.findViewById(R.id.my_address_linkman_text);
		viewHolder.myAddressText = (TextView) convertView.findViewById(R.id.my_address_txt);
		
		// Text is set on every bind, and the holder is not kept between binds.
		viewHolder.myAddressLinkmanText.setText(mItems.get(position).getLinkman());
		viewHolder.myAddressText.setText(mItems.get(position).getAddress());
		
		final SwipeLayout swipeLayout = (SwipeLayout)convertView.findViewById(getSwipeLayoutResourceId(position));
		convertView.findViewById(R.id.ll_menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                
                // The request carries the id, linkman, telephone, city, address and postcode read
                // at tap time, plus the DELETE code from MyAddressActivity.Operations.
                Impl.NullAddMyPersonalProfileAddress.requestHttp(new CallBackListener(){

                    @Override
                    public void onSuccess(ResultInfo<BestBeen> result)
                    {
                        // The row is removed only after the server confirms, using the position
                        // captured at bind time. If the list changed in between, a different row
                        // may be removed. Failure leaves the list as it is and shows the message.
                        mItems.remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ResultInfo<BestBeen> result)
                    {
                        ToastHelper.showLongToast(mContext, result.message);
                    }
                    
                }, mItems.get(position).getID(), 
                mItems.get(position).getLinkman(),  
                mItems.get(position).getTelephone(),  
                mItems.get(position).getCity(),  
                mItems.get(position).getAddress(),  
                mItems.get(position).getPostCode(), 
                MyAddressActivity.Operations.DELETE.getCode());
                // The swipe closes right after the request is sent, without waiting for the reply.
                swipeLayout.close();
            }
        });
	    
	}

	private class ViewHolder {
		public TextView myAddressLinkmanText;
		public TextView myAddressText;

	}
	
	
}
