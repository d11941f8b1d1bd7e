/*
 * Builds a feed whose first row is a header and whose other rows each show one MainActivityData,
 * so the data index is always position minus one. Item rows get a cover image through the shared
 * image loader, a title, and either a countdown or the end date, depending on state and times. The
 * adapter also handles clicks on the header. For the voucher entry it requests the certificate
 * voucher list with itself as the callback; onSuccess and onFailed then close the progress dialog
 * and open the voucher list screen.
 */
package talvifen.toyota.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import talvifen.core.entity.been.CertificateVoucherListBeen;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.MainActivityData;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.HttpUtils;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.entity.Mode4Data;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.activity.CashAndCertificateVoucherListActivity;
import talvifen.toyota.ui.activity.WebViewActivity;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.ui.viewpatter.MainActivityItemHolder;
import talvifen.toyota.ui.viewpatter.MainActivityItemTopHolder;
import talvifen.toyota.util.DateHelper;
import talvifen.toyota.util.ProgressDialogHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MainActivityAdpater extends BaseAdapter implements android.view.View.OnClickListener, CallBackListener{
	private List<MainActivityData> mItems;
	private Context context;
	private Activity activity;
	/**
	 * Holder of the most recently built header; onClick compares the clicked view against it, so a
	 * position-0 getView must have run before header clicks arrive.
	 */
	MainActivityItemTopHolder holder ;
	public MainActivityAdpater(Context context, Activity activity, List<MainActivityData> mItems){
		this.context = context;
		this.mItems = mItems;
		this.activity = activity;
	}
	@Override
	public int getCount() {
		// One extra row for the header: 4 items give a count of 5.
		return mItems.size()+1;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		MainActivityItemHolder  holderItem;
		// The header is inflated anew on every call and never reused through convertView; each
		// call replaces the holder field and registers this adapter again as its click listener.
		if (position == 0) {
			view = LayoutInflater.from(context).inflate(
					R.layout.main_activity_item_top, null);
			holder = new MainActivityItemTopHolder(view);
			holder.setViewOnListener(this);
			view.setFocusable(true);
		}else{
		// Only a view tagged here is reused as an item row; otherwise a fresh item layout is
		// inflated and tagged.
		if (convertView != null && convertView.getTag() != null){
			holderItem  = (MainActivityItemHolder) convertView.getTag();
		}
		else{
			  convertView = LayoutInflater.from(context).inflate(
						R.layout.main_activity_item, null);
			holderItem = new MainActivityItemHolder(convertView);
			convertView.setTag(holderItem);
		}
		// without wifi and with the matching settings, images are loaded without caching
		if (!HttpUtils.isWifiActive(context) && "1".equals(PushIdDao.selectPushId(2)) &&  "2".equals(Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(),null, "1", 3))) {
			// The two paths differ only in their options: the first builds defaults with no memory
			// or disk caching, the second caches in both.
			DisplayImageOptions options =new DisplayImageOptions.Builder().
			 build(); 
			ImageLoader.getInstance().displayImage(mItems.get(position-1).getPicUrl(), holderItem.getMainActivityItemBgImg(), options);

		}else{
			DisplayImageOptions options=new DisplayImageOptions.Builder().cacheInMemory() .cacheOnDisc().
			 build(); 
			 ImageLoader.getInstance().displayImage(mItems.get(position-1).getPicUrl(), holderItem.getMainActivityItemBgImg(), options);
		}
		// Times are in seconds. A running item whose end is still ahead shows the countdown; a
		// running item past its end, or a finished one, shows the finish image and its end date.
		if(mItems.get(position-1).getState() == MainActivityData.StateEnum.RUNING.getState() && mItems.get(position-1).getEndTime() > mItems.get(position-1).getCurrentTime()){
			holderItem.getMainActivityItemFinishImg().setVisibility(View.GONE);
			holderItem.getMainActivityItemRuningRv().setVisibility(View.VISIBLE);
			holderItem.getmainActivityItemTitleRv().setVisibility(View.VISIBLE);
			holderItem.getMainActivityItemTitle().setText(mItems.get(position-1).getName());
			long endTime = mItems.get(position-1).getEndTime();
			long currentTime = mItems.get(position-1).getCurrentTime();
			long comTime = endTime - currentTime;
			int endDay = (int)getRawDays(endTime);
			int CurrentDay = (int)getRawDays(currentTime);
			// Example: 5400 s left gives forDay 0 and forHour 1, so the label is "1小时"; 1800 s
			// gives "30分钟". With at least a day left, the label counts calendar days through
			// getRawDays rather than using forDay, so 25 hours starting at 23:00 reads 2 days.
			int forDay = (int)(comTime/(24*3600));
			int forHour = (int)(comTime/3600);
			int forMimute = (int)(comTime/60);
			String runDay = forDay>0?(endDay - CurrentDay + "天"):(forHour>0?(forHour +"小时"):(forMimute +"分钟"));
			holderItem.getMainActivityItemTitleDay().setText("还剩"+runDay);
		}else if(mItems.get(position-1).getState() == MainActivityData.StateEnum.RUNING.getState() || mItems.get(position-1).getState() == MainActivityData.StateEnum.FINISH.getState()){
			holderItem.getMainActivityItemFinishImg().setVisibility(View.VISIBLE);
			holderItem.getMainActivityItemRuningRv().setVisibility(View.GONE);
			holderItem.getmainActivityItemTitleRv().setVisibility(View.VISIBLE);
			holderItem.getMainActivityItemTitle().setText(mItems.get(position-1).getName());
			holderItem.getMainActivityItemTitleDay().setText(DateHelper.Format.YYYYMMDD_X.s2date(mItems.get(position-1).getEndTime()));
		}
		// The listeners are set again on every bind and capture the final position, so a recycled
		// row opens the item it now shows.
		holderItem.getMainActivityItemRuningRv().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startWebviewActivity(position);
			}
		});
		holderItem.getMainActivityItemFinishImg().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startWebviewActivity(position);
				
			}
		});
		view = convertView;
	 }
		return view;
	}
	/**
	 * position is the adapter position, so position 1 opens mItems.get(0); the picture URL, name,
	 * description and page URL are passed as extras to the web view screen.
	 */
	public void startWebviewActivity(int position){
		Intent intentWebView = new Intent(activity,WebViewActivity.class);
		intentWebView.putExtra("imageUrl", mItems.get(position-1).getPicUrl());
		intentWebView.putExtra("title", mItems.get(position-1).getName());
		intentWebView.putExtra("content", mItems.get(position-1).getDescription());
		intentWebView.putExtra("WebView", mItems.get(position-1).getURL());
		activity.startActivity(intentWebView);
	}
	// day number of a timestamp in seconds, shifted by eight hours
	public long getRawDays(long time) {
		// Example: time 57600 becomes 86400 after the shift, giving day 1, while 57599 gives day
		// 0.
		long stime = (8 * 60 * 60) + time;
		return stime / (60 * 60 * 24);
	}

	@Override
	public void onClick(View v) {
		// Reacts only to the header's voucher entry, and only when the stored value for id 2 is
		// "1". Paging restarts at 1 before the request; the page number is sent as a string and
		// stored with the result.
		if(v == holder.getMainActivityElectronLv() && "1".equals(PushIdDao.selectPushId(2))){
			ProgressDialogHelper.ProgressDialog(activity, "正在加载数据，请稍后……");
			IConfig.CASH_PAGE = 1;
			HttpImpl.getCertificateVoucherList(this, CoreConfig.listUserLoginData.get(0).getTerminalid(), IConfig.PAGESIZE, String.valueOf(IConfig.CASH_PAGE));
		}
	}

	@Override
	public void onSuccess(ResultInfo result) {
		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_CERTIFICATE_VOUCHER_LIST:
			if (result.code.equals("success")) {
				// Stores the returned data under the current page before dismissing the dialog and
				// opening the list screen with CashVoucher set to 2.
				CertificateVoucherListBeen.getInstance().setData(((CertificateVoucherListBeen) result.object).getData(), String.valueOf(IConfig.CASH_PAGE));
				ProgressDialogHelper.dismiss();
				Intent  cashIntent = new Intent(activity,CashAndCertificateVoucherListActivity.class);
				cashIntent.putExtra("CashVoucher", 2);
				activity.startActivity(cashIntent);
			}
			break;
		}
	}
	@Override
	public void onFailed(ResultInfo result) {
		// The dialog is closed for any failing command. A failed voucher list request still opens
		// the list screen, while other commands show the server message as a toast.
		ProgressDialogHelper.dismiss();
		switch (result.cmd) {
		case HttpNetId.HTTP_CENTER_CERTIFICATE_VOUCHER_LIST:
			Intent  cashIntent = new Intent(activity,CashAndCertificateVoucherListActivity.class);
			cashIntent.putExtra("CashVoucher", 2);
			activity.startActivity(cashIntent);
			break;
		default:
			Toast.makeText(context, result.message, Toast.LENGTH_LONG).show();
		}
	}
	
	
}
