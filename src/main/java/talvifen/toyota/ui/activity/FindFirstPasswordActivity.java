/*
 * Lets the user choose between two password-recovery screens. Tapping the email row opens
 * FindPasswordEmsActivity, and tapping the questions row opens FindPasswordProblemActivity. Both
 * call finish() after starting, so back from the next screen skips this chooser. The back image
 * only finishes, and onResume and onPause report to the analytics agent.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import talvifen.dbtoyota.ui.R;

import com.umeng.analytics.MobclickAgent;

/**
 * 两种找回密码界面
 * 
 */
public class FindFirstPasswordActivity extends Activity implements View.OnClickListener {
    // 返回
    private ImageView _mBackImage;
    // 邮件发送
    private RelativeLayout _mFindPasswordFirstEmsRl;
    // 密码找回
    private RelativeLayout _mFindPasswordFirstProblemsRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_first_password_layout);
        initView();
        initData();

    }

    /**
     * The back image uses an id from the navigation SDK's R class, while the two rows use ids from
     * the app's own R.
     */
    private void initView() {
        // 返回
        _mBackImage = (ImageView) this.findViewById(com.baidu.navisdk.R.id.text_view);
        // 注册监听
        _mBackImage.setOnClickListener(this);

        _mFindPasswordFirstEmsRl = (RelativeLayout) this.findViewById(R.id.find_password_first_ems_rl);
        _mFindPasswordFirstProblemsRl = (RelativeLayout) this.findViewById(R.id.find_password_first_problems_rl);
        
        //注册监听
        _mFindPasswordFirstEmsRl.setOnClickListener(this);
        
        _mFindPasswordFirstProblemsRl.setOnClickListener(this);
        
    }

    /**
     * Intentionally empty; the screen needs no data.
     */
    private void initData() {
        

    }

    @Override
    public void onClick(View v) {
        // 返回
        if (_mBackImage == v) {
            this.finish();
            // 邮件发送
        }else if(_mFindPasswordFirstEmsRl == v){
            Intent intent = new Intent(this,FindPasswordEmsActivity.class);
            startActivity(intent);
            // Finishing here removes the chooser from the back stack, so back from the recovery
            // screen goes to whatever was below it.
            this.finish();
            //密码找回
        }else if (_mFindPasswordFirstProblemsRl == v) {
            Intent intent = new Intent(this, FindPasswordProblemActivity.class);
            startActivity(intent);
            this.finish();
        }

    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
