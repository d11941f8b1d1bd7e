/*
 * Shows 4S advisor hotlines grouped by category: a horizontal category strip sits above a list
 * whose items dial the advisor's number. onCreate requests the categories and, when that returns a
 * list, the hotlines for the first category. Replies reach onSuccess or onFailed, which store the
 * data, request the first category's hotlines again once categories arrive, and call initData to
 * rebuild the adapters. initData installs the category adapter only while the static isCreat is
 * true; tapping a category clears it and requests that category's hotlines. mHideProgressCount ORs
 * in one bit per reply type to decide when to hide the progress bar.
 */
package talvifen.toyota.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.FourSAdvisoryHotlineListData;
import talvifen.core.entity.been.FourSAdvisoryHotlineSortData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.ui.adapter.AdvisoryHorizontalScrollViewAdapter;
import talvifen.toyota.ui.adapter.AdvisoryListViewAdapter;
import talvifen.toyota.ui.view.MyHorizontalListView;
import talvifen.toyota.util.TelephoneHelper;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 4s店服务顾问热线主界面
 */
public class FourSServeAdvisoryHotlineActivity extends BaseActionBarActivity implements View.OnClickListener {
    private ImageView   _mBackImage ; // 返回按钮

    private MyHorizontalListView   _myHorizontalScrollView;
    private AdvisoryHorizontalScrollViewAdapter  adapter;
    private ListView  _mListView;
    private AdvisoryListViewAdapter advisoryListViewAdapter;

    /**
     * Reassigned on each reply; the click listeners read these fields at click time, so they
     * always use whichever list is current.
     */
    private List<FourSAdvisoryHotlineListData> _mListDatas; 
    private List<FourSAdvisoryHotlineSortData> _mSortDatas;
    
    // 是否需要初始化分类横向列表
    private static boolean isCreat = true;
    
    // 按位记录两个异步请求的返回，两者都返回（值为3）时关闭ProgressBar
    private int mHideProgressCount;
    
    //存放整理好的顺序
    private List<Integer> _mTitle = new ArrayList<Integer>(Arrays.asList(R.string.ah_all,
            R.string.ah_new_car,R.string.ah_used_car,
            R.string.ah_customer_service,R.string.ah_boutique,
            R.string.ah_insurance));
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去掉窗口标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before the base class adds content, so it precedes
        // super.onCreate.
        super.onCreate(savedInstanceState);

        
        // 初始化标题
        super.setTitle(getString(R.string.advisory_hotline_title));
        
        // initView has to run before initData, which is called at the end of onCreate and uses the
        // views found there.
        initView();
        // 请求分类数据，取得后按第一个分类请求热线列表
        _mSortDatas = (List) Impl.FourSAdvisoryHotlineSortBeen.requestList(this);
        // Without category data no hotline request is made here; onSuccess makes that request once
        // the categories arrive.
        if (null != _mSortDatas) {
            _mListDatas = (List) Impl.FourSAdvisoryHotlineListBeen.requestList(this, 
                    CoreConfig.listUserLoginData.get(0).getTerminalid(), _mSortDatas.get(0).getRoleID());
        }
        initData();
    }

    @Override
    public int getLayoutResID() {
        // onCreate never calls setContentView, so this id is the layout the base class is given;
        // the findViewById calls in initView depend on it being in place after super.onCreate.
        return R.layout.fours_serve_advisory_hotline_layout;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    /**
     * 初始化view
     */
    private void initView() {
        _mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
        _mListView = (ListView) findViewById(R.id.advisory_listview1);
        _myHorizontalScrollView = (MyHorizontalListView) findViewById(R.id.id_horizontalScrollView);

        _mBackImage.setOnClickListener(this);
        // Reset on every creation because the static flag keeps the false value a category tap set
        // in an earlier instance.
        isCreat = true;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        
        // 若界面实例化时，horiziontalListView不为空，进行初始化
        if(null != _mSortDatas && isCreat){
            // The strip adapter is built from _mSortDatas, so a tapped position indexes that same
            // list.
            adapter = new AdvisoryHorizontalScrollViewAdapter(this, _mSortDatas);
            _myHorizontalScrollView.setAdapter(adapter);
            
           
            _myHorizontalScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    adapter.setSelectIndex(position);
                    adapter.notifyDataSetChanged();
                    // With isCreat false, later initData calls skip this block, which keeps the
                    // current strip adapter and its highlighted selection.
                    isCreat = false;
                    showProgressBar();
                    // Requests the tapped category's hotlines; the reply comes back through
                    // onSuccess, which replaces _mListDatas and calls initData.
                    _mListDatas = (List) Impl.FourSAdvisoryHotlineListBeen.requestList(FourSServeAdvisoryHotlineActivity.this, 
                            CoreConfig.listUserLoginData.get(0).getTerminalid(), _mSortDatas.get(position).getRoleID());
                }
            });
            
            
        }
        // listviewadapter显示title与value
        if (null != _mListDatas) {
            // A new list adapter is made whenever the data is non-null; when the data is null, the
            // else branch only refreshes an adapter that already exists.
            advisoryListViewAdapter = new AdvisoryListViewAdapter(this,_mListDatas);
            _mListView.setAdapter(advisoryListViewAdapter);
            // 点击列表项拨打该顾问电话
            _mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes _mListDatas as it stands at the moment of the tap.
                    String telephone = _mListDatas.get(position).getMobile();
                    TelephoneHelper.Area.FOURS_ADVISORY.call(FourSServeAdvisoryHotlineActivity.this, telephone);
                }
            });
        } else if (null != advisoryListViewAdapter){
            advisoryListViewAdapter.notifyDataSetChanged();
        }
 
    }

    /**
     * 点击button监听
     */
    @Override
    public void onClick(View v) {
        if (_mBackImage == v) {
            finish();
        }
    }

    /**
     * 接收服务器返回执行成功的返回值
     */
    @Override
    public void onSuccess(ResultInfo obj) {

        // Dispatches on which request replied: bit 1 marks categories and bit 2 marks hotlines.
        switch (obj.impl) {
        // 查询服务顾问热线表
        case FourSAdvisoryHotlineListBeen:
            if (null != _mListDatas) {
                // The old list is emptied before the field is replaced with the reply's data.
                _mListDatas.clear();
            }
            _mListDatas = obj.object.getData();
            initData();
            mHideProgressCount = mHideProgressCount | 2;
            break;
            
        // 查询服务顾问热线分类表
        case FourSAdvisoryHotlineSortBeen:
            if (null != _mSortDatas) {
                _mSortDatas.clear();
            }
            _mSortDatas = obj.object.getData();
            
            if (null != _mSortDatas) {
                // New categories trigger a fresh hotline request for the first category, so the
                // list goes back to showing that category.
                _mListDatas = (List) Impl.FourSAdvisoryHotlineListBeen.requestList(this, 
                        CoreConfig.listUserLoginData.get(0).getTerminalid(), _mSortDatas.get(0).getRoleID());
            }

            initData();
            mHideProgressCount = mHideProgressCount | 1;
            break;
            
        default:
            break;
        }
        
        // Example: the categories reply sets 1 and the hotlines reply ORs in 2, giving 3, which
        // hides the bar. The count is never reset, so once it reaches 3 every later reply hides
        // the bar, including after a tap's showProgressBar.
        if (mHideProgressCount == 3) {
            hideProgressBar();
        }
    }

    /**
     * 接收服务器返回执行失败的返回值
     */
    @Override
    public void onFailed(ResultInfo obj) {
        Toast.makeText(getApplicationContext(), obj.message, Toast.LENGTH_LONG).show();
        // Failures set the same bits as successes, so a failed request still lets the bar hide
        // once the other request has replied.
        switch (obj.impl) {
        // 查询服务顾问热线表
        case FourSAdvisoryHotlineListBeen:
            mHideProgressCount = mHideProgressCount | 2;
            break;
            
        // 查询服务顾问热线分类表
        case FourSAdvisoryHotlineSortBeen:
            mHideProgressCount = mHideProgressCount | 1;
            break;
            
        default:
            break;
        }
        
        if (mHideProgressCount == 3) {
            hideProgressBar();
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause below to record time spent on
        // this screen.
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
