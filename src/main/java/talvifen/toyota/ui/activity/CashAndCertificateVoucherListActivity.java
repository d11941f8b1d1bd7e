/*
 * Shows a user's cash vouchers or certificate vouchers in one pull-to-refresh list, with two
 * buttons to switch between the two kinds. A button press, pull-down or pull-up sends a paged
 * request through HttpImpl with a progress dialog shown. The result comes back through onSuccess
 * or onFailed, and either one calls initData to redraw from the lists cached in CoreConfig. The
 * shared static IConfig.CASH_PAGE holds the page last requested. The fields cashIndex (which kind)
 * and refreshStatus (replace or append) must be set before that redraw runs.
 */
package talvifen.toyota.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvifen.core.entity.been.CashVoucherListBeen;
import talvifen.core.entity.been.CashVoucherListData;
import talvifen.core.entity.been.CertificateVoucherListBeen;
import talvifen.core.entity.been.CertificateVoucherListData;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.ui.adapter.CashXListViewAdapter;
import talvifen.toyota.ui.view.XListView;
import talvifen.toyota.util.ProgressDialogHelper;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

@SuppressLint("NewApi")
public class CashAndCertificateVoucherListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {

	/** 现金镀券 */
	private Button _mCashVoucherButton;
	
	/** 证书镀券 */
	private Button _mCertificateVoucheButton;

	/** 返回箭头 */
	private ImageView _mBackImage;

	/** 镀券list */
	private XListView _mXListView;
	
	/** 现金镀券集合 */
	private  List<CashVoucherListData> _mCashItems;
	
	private  List<CertificateVoucherListData> _mCertificateItems;

	/** 当前镀券类型  1---现金镀券   其他---证书镀券 */
	private int cashIndex = 2;

	/**
	 * Created only in initData's replace branch, so the append branch relies on an earlier replace
	 * having attached it.
	 */
	private CashXListViewAdapter cashXListViewAdapter;

	/** 无现金镀券图片 */
	private  LinearLayout _mCashNorecordLinear;

	/** 无现金镀券文字 */
	private  TextView _mCashNorecordText;

	/** 刷新状态  1---覆盖   2---填补*/
	private  int refreshStatus = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cash_and_certificate_voucher_list_layout);
		initView();
		initData();
	}

	/** 初始化视图控件 */
	private void initView() {
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mBackImage.setOnClickListener(this);
		_mXListView = (XListView) findViewById(R.id.cash_xlistview1);
		_mCashVoucherButton = (Button) findViewById(R.id.cash_voucher_button);
		_mCertificateVoucheButton = (Button) findViewById(R.id.certificate_voucher_textbutton);
		_mCashNorecordLinear = (LinearLayout) findViewById(R.id.cash_norecord_linear);
		_mCashNorecordText = (TextView) findViewById(R.id.cash_norecord_text);
		_mXListView.setXListViewListener(this);
		_mCashVoucherButton.setOnClickListener(this);
		_mCertificateVoucheButton.setOnClickListener(this);
		_mXListView.setOnItemClickListener(this);
		// Overwrites the field's initial 2: a missing "CashVoucher" extra gives 0, which selects
		// the certificate tab.
		cashIndex = getIntent().getIntExtra("CashVoucher", 0);
	}

	private void initData() {
		_mXListView.onLoad();
		// Each redraw first restores the list and hides the empty panel, so an earlier empty
		// result does not stay on screen.
		_mXListView.setVisibility(View.VISIBLE);
		_mCashNorecordLinear.setVisibility(View.GONE);
		
		if (cashIndex == 1) {
			_mCashVoucherButton.setBackgroundDrawable(getResources()
					.getDrawable(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_trafficlightcamera));
			_mCashVoucherButton.setTextColor(getResources().getColor(
					com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
			_mCertificateVoucheButton.setBackgroundDrawable(getResources()
					.getDrawable(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_turn_outferry));
			_mCertificateVoucheButton.setTextColor(getResources().getColor(
					com.baidu.navisdk.R.string.nsdk_string_rg_menu_speed_tip));
			_mCashItems = CoreConfig.listCashVoucher;
			// On a null or empty cache the empty panel is shown and the return skips the adapter
			// step, so refreshStatus is left as it was.
			if (_mCashItems == null||_mCashItems.size()==0) {
				_mXListView.setVisibility(View.GONE);
				_mCashNorecordLinear.setVisibility(View.VISIBLE);
				_mCashNorecordText.setText(getResources().getString(R.string.cash_norecord_text1));
				return;
			}else{
				// Load-more is turned off when the last cached item's total string matches the
				// current page, e.g. getTotal() "3" with CASH_PAGE 3 gives "3".equals("3"). Any
				// other value leaves pull-up enabled.
				if (_mCashItems.get(_mCashItems.size()-1).getTotal().equals(IConfig.CASH_PAGE+"")) {
					_mXListView.setPullLoadEnable(false);
				}else{
					_mXListView.setPullLoadEnable(true);
				}
			}
		} else {
			_mCertificateVoucheButton.setBackgroundDrawable(getResources()
					.getDrawable(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_turn_inferry));
			_mCertificateVoucheButton.setTextColor(getResources().getColor(
					com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
			_mCashVoucherButton.setBackgroundDrawable(getResources()
					.getDrawable(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_tunnel));
			_mCashVoucherButton.setTextColor(getResources().getColor(
					com.baidu.navisdk.R.string.nsdk_string_rg_menu_speed_tip));
			_mCertificateItems = CoreConfig.listCertificateVoucher;
			if (_mCertificateItems == null||_mCertificateItems.size()==0) {
				_mXListView.setVisibility(View.GONE);
				_mCashNorecordLinear.setVisibility(View.VISIBLE);
				_mCashNorecordText.setText(getResources().getString(R.string.cash_norecord_text2));
				return;
			}else{
				if (_mCertificateItems.get(_mCertificateItems.size()-1).getTotal().equals(IConfig.CASH_PAGE+"")) {
					_mXListView.setPullLoadEnable(false);
				}else{
					_mXListView.setPullLoadEnable(true);
				}
			}
		}
		// 1 builds a new adapter, with both lists passed in, and attaches it, replacing the whole
		// list; cashIndex tells it which of the two lists to show. 2 comes from onLoadMore: the
		// next page was added to the cached list the attached adapter holds, so that adapter is
		// told; 2 is reset to 1 after it is applied once.
		if (refreshStatus == 1) {
			cashXListViewAdapter = new CashXListViewAdapter(getApplicationContext(),
					_mCashItems,_mCertificateItems);
			cashXListViewAdapter.setCashIndex(cashIndex);
			_mXListView.setAdapter(cashXListViewAdapter);
		} else if(refreshStatus==2){
				cashXListViewAdapter.notifyDataSetChanged();
				refreshStatus = 1;
		}
		
		
	}

	@Override
	public void onClick(View view) {
		/** 初始化镀券页面 */
		IConfig.CASH_PAGE = 1;
		// The page reset above runs for every click, including back, before the branch is chosen.
		if (_mBackImage == view) {
			finish();
 		}else if (_mCashVoucherButton == view) {
			_mCashVoucherButton.setBackgroundDrawable(getResources()
					.getDrawable(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_trafficlightcamera));
			_mCashVoucherButton.setTextColor(getResources().getColor(
					com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
			_mCertificateVoucheButton.setBackgroundDrawable(getResources()
					.getDrawable(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_turn_outferry));
			_mCertificateVoucheButton.setTextColor(getResources().getColor(
					com.baidu.navisdk.R.string.nsdk_string_rg_menu_speed_tip));
			
			//调用接口
			RefreshCashList(1);
			// Both fields are set here so the initData run from the response callback rebuilds the
			// adapter for the cash tab.
			refreshStatus = 1;
			/** 现金镀券 */
			cashIndex = 1;
		} else if (_mCertificateVoucheButton == view) {
			_mCertificateVoucheButton.setBackgroundDrawable(getResources()
					.getDrawable(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_turn_inferry));
			_mCertificateVoucheButton.setTextColor(getResources().getColor(
					com.baidu.navisdk.R.string.nsdk_string_rg_nav_gps_exit));
			_mCashVoucherButton.setBackgroundDrawable(getResources()
					.getDrawable(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_tunnel));
			_mCashVoucherButton.setTextColor(getResources().getColor(
					com.baidu.navisdk.R.string.nsdk_string_rg_menu_speed_tip));
			
			//调用接口
			RefreshCertificateList(1);
			refreshStatus = 1;
			/** 证书镀券 */
			cashIndex = 2;
		}
	}

	/**
	 * A pull-down always fetches page 1 of the current tab and replaces the list.
	 */
	@Override
	public void onRefresh() {
		/** 初始化镀券页面 */
		if (cashIndex == 1) {
			RefreshCashList(1);
		} else {
			RefreshCertificateList(1);
		}
		refreshStatus = 1;
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after the stored one. From page 2 this requests 3, and RefreshCashList
		// or RefreshCertificateList stores 3 in CASH_PAGE before sending.
		if (cashIndex == 1) {
			RefreshCashList(IConfig.CASH_PAGE+1);
		} else {
			RefreshCertificateList(IConfig.CASH_PAGE+1);
		}
		// Marks the coming redraw as an append, so initData only notifies the attached adapter.
		refreshStatus = 2;
	}
	
	
	/** 刷新现金镀券列表 */
	private void RefreshCashList(int page){
		// The dialog stays up until onSuccess or onFailed dismisses it.
		ProgressDialogHelper.ProgressDialog(CashAndCertificateVoucherListActivity.this, "正在加载数据，请稍后……");
		// The page is stored in the shared static before the request, because onSuccess later
		// reads CASH_PAGE to tag the returned data. Only one request is tracked at a time.
		IConfig.CASH_PAGE = page;
		// Needs CoreConfig.listUserLoginData to hold at least one entry; the first entry's
		// terminal id identifies the user.
		HttpImpl.getCashVoucherList(CashAndCertificateVoucherListActivity.this, CoreConfig.listUserLoginData.get(0).getTerminalid(), 
				IConfig.PAGESIZE, IConfig.CASH_PAGE+"");
	}
	
	/** 刷新证书镀券列表 */
	private void RefreshCertificateList(int page){
		ProgressDialogHelper.ProgressDialog(CashAndCertificateVoucherListActivity.this, "正在加载数据，请稍后……");
		IConfig.CASH_PAGE = page;
		HttpImpl.getCertificateVoucherList(CashAndCertificateVoucherListActivity.this, CoreConfig.listUserLoginData.get(0).getTerminalid(), 
				IConfig.PAGESIZE, IConfig.CASH_PAGE+"");
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		
		Intent intent=new Intent(getApplicationContext(),CertificateVoucherDetailsListActivity.class);
		// Sends position minus one, so the row at position 1 is sent as index 0. cashIndex tells
		// the details screen which list that index belongs to.
		intent.putExtra("CertificateVoucherIntent", position-1);
		intent.putExtra("cashIndex", cashIndex);
		startActivity(intent);
	}

	@Override
	public void onSuccess(ResultInfo result) {
		ProgressDialogHelper.dismiss();
		// Dispatches on the request id carried by the result. Any other id only dismisses the
		// dialog.
		switch (result.cmd) {
		/** 获取证书镀券列表接口 */
		case HttpNetId.HTTP_CENTER_CERTIFICATE_VOUCHER_LIST:
			// A code other than "success" stores nothing and skips the redraw, so the list stays
			// as it was.
			if (result.code.equals("success")) {
				// The page number is passed along with the data, and initData then rereads
				// CoreConfig's cached lists.
				CertificateVoucherListBeen.getInstance().setData(((CertificateVoucherListBeen) result.object)
						.getData(), IConfig.CASH_PAGE+"");
				initData();
			}
			break;
		/** 获取用户现金券列表接口 */
		case HttpNetId.HTTP_CENTER_CASH_VOUCHER_LIST:
			if (result.code.equals("success")) {
				CashVoucherListBeen.getInstance().setData((
						(CashVoucherListBeen) result.object).getData(), IConfig.CASH_PAGE+"");
				initData();
			}
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onFailed(ResultInfo result) {
		// Even on failure the list is redrawn from whatever is cached. A pending append
		// (refreshStatus 2) is still applied and reset to 1 there.
		ProgressDialogHelper.dismiss();
		initData();
	}
	
	@Override 
	protected void onResume() { 
	  super.onResume(); 
	  // Reports the start of this screen's session to Umeng analytics; onPause reports its end.
	  MobclickAgent.onResume(this); 
	}  
	@Override 
	protected void onPause() { 
	  super.onPause(); 
	  MobclickAgent.onPause(this); 
	}  
}
