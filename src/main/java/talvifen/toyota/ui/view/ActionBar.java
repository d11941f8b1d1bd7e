/*
 * A RelativeLayout that fills itself with one inflated layout and keeps handles to four of its
 * views: title text, right text button, back image and progress bar. The show methods return those
 * views so callers can attach their own listeners. A separate root view, set through setRootView,
 * can be captured as a bitmap. onClick runs whatever Action is stored in a clicked view's tag, and
 * IntentAction is such an action that opens an activity.
 */
package talvifen.toyota.ui.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.R;

import java.util.LinkedList;

public class ActionBar extends RelativeLayout {

    private View mRootView;
    
    private LayoutInflater mInflater;
    private RelativeLayout mBarView;
    private TextView mTitleView;
    private TextView mBtnRight;
    private ImageView mBtnBack;
    private ProgressBar mProgress;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        mInflater = LayoutInflater.from(context);
        // Inflating with a null parent ignores the layout's own root params, so explicit
        // MATCH_PARENT params are supplied when it is added.
        mBarView = (RelativeLayout) mInflater.inflate(R.layout.nsdk_layout_dialog, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        addView(mBarView, params);

        mTitleView = (TextView) mBarView.findViewById(R.id.bnav_rg_bottom_btns);

        mProgress = (ProgressBar) mBarView.findViewById(R.id.bnav_rg_btn_ar);
        mBtnBack = (ImageView) mBarView.findViewById(R.id.bnav_rg_btn_hud_mirror_back);
        mBtnRight = (TextView) mBarView.findViewById(R.id.bnav_rg_btn_quit_guidance);
    }
    
    public void setRootView(View view){
    	mRootView = view;
    }
    
    /**
     * setRootView must be called first. The drawing cache is turned on only for this call, and
     * createBitmap copies it so the returned image stays valid after the cache is turned off
     * again.
     */
    public Bitmap getRootViewSnapshot(){
    	mRootView.setDrawingCacheEnabled(true);
    	Bitmap bitmap = Bitmap.createBitmap(mRootView.getDrawingCache());
    	mRootView.setDrawingCacheEnabled(false);
    	
    	return bitmap;
    }

    public TextView showRightButton(String text) {
        mBtnRight.setText(text);
        mBtnRight.setVisibility(View.VISIBLE);

        return mBtnRight;
    }
    
    /**
     * Clears the text and padding and applies a background drawable, so the right button shows
     * only that image.
     */
    public TextView showRightDialButton(){
    	mBtnRight.setText("");
    	mBtnRight.setVisibility(View.VISIBLE);
    	mBtnRight.setPadding(0, 0, 0, 0);
    	mBtnRight.setBackgroundResource(R.drawable.nsdk_drawable_bg_texture);
    	return mBtnRight;
    }
    
    /**
     * GONE frees the button's layout space, while hideLeftButton uses INVISIBLE, which keeps the
     * back image's space.
     */
    public void hideRightButton() {
        mBtnRight.setText("");
        mBtnRight.setVisibility(View.GONE);
    }

    public ImageView showLeftButton(){
    	mBtnBack.setVisibility(View.VISIBLE);
        return mBtnBack;        
    }
    
    public void hideLeftButton() {
		mBtnBack.setVisibility(View.INVISIBLE);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(int resid) {
        mTitleView.setText(resid);
    }

    public void setProgressBarVisibility(int visibility) {
    	mProgress.setVisibility(visibility);
    }
    
    public int getProgressBarVisibility() {
		return mProgress.getVisibility();
    }

    public void setOnTitleClickListener(OnClickListener onClickListener) {
    	mTitleView.setOnClickListener(onClickListener);
    }

    /**
     * Acts only when the tag is an Action; a null tag or a tag of any other type does nothing.
     */
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Action) {
            Action action = (Action) tag;
            action.performAction(view);
        }
    }

    /**
     * A secondary button action on the action bar. Not every
     * action bar will contain secondary actions.
     */
    public interface Action {
        public int getDrawable();
        public void performAction(View view);
    }

    public static class ActionList extends LinkedList<Action> {
    }

    /**
     * Holds the drawable resource id returned by getDrawable and leaves performAction to
     * subclasses.
     */
    public static abstract class AbstractAction implements Action {
        private final int mDrawable;

        public AbstractAction(int drawable) {
            mDrawable = drawable;
        }

        public int getDrawable() {
            return mDrawable;
        }
    }

    /**
     * An @link Action that starts an @link Intent.
     */
    public static class IntentAction extends AbstractAction {
        private Context mContext;
        private Intent mIntent;

        public IntentAction(Context context, Intent intent, int drawable) {
            super(drawable);
            mContext = context;
            mIntent = intent;
        }

        /**
         * A missing activity is reported with a short toast instead of an exception; any other
         * exception from startActivity still propagates.
         */
        public void performAction(View view) {
            try {
                mContext.startActivity(mIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext,
                        mContext.getText(talvifen.dbtoyota.ui.R.string.actionbar_activity_not_found),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

}
