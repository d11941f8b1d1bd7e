/*
 * Lets the user replace their avatar: a dialog offers camera or album, the picture is cropped
 * square into a timestamped album file, shrunk, Base64-encoded and uploaded, and on success the
 * avatar view is reloaded from the new URL. The field files is shared along the whole chain:
 * upAvatar sets it, beginCrop writes the crop into it, and avatarUpload reads and deletes it. For
 * a camera capture, photoUri carries the picture location from upAvatar to onActivityResult. The
 * upload runs on a worker thread, and its result reaches the main thread through mHandler before
 * any view is touched.
 */
package talvifen.toyota.ui.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import talvifen.core.entity.been.CoreConfig;
import talvifen.core.entity.been.MyInfoData;
import talvifen.core.entity.been.UserAvatarBeen;
import talvifen.core.entity.been.UserAvatarData;
import talvifen.core.entity.dao.Impl;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.util.HttpUtils;
import talvifen.core.util.PictureUtil;
import talvifen.core.util.SystemUtil;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.entity.Mode4Data;
import talvifen.toyota.ui.activity.base.BaseActivity;
import talvifen.toyota.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;

import org.jivesoftware.smack.util.Base64;

public class SetHeadImgActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "SetHeadImgActivity";
	private ImageView _mBackImage;
	private RelativeLayout _mOwnerAvatarLayout; // 头像区域
	private ImageView _mOwnerAvatarImg;

	/**
	 * Target path for the cropped picture; it is null until an option is chosen in the upload
	 * dialog, and avatarUpload skips the upload while it is null.
	 */
	private File files;
	/**
	 * MediaStore row created for a camera capture; onActivityResult falls back to it when the
	 * returned intent carries no data URI.
	 */
	private Uri photoUri;
	/**
	 * Runs on the upload thread: the bitmap is first scaled by imageZoom, then encoded as PNG, and
	 * the bytes are returned as Base64 text for the request.
	 */
	public static String bitmaptoString(Bitmap bitmap) { 
        // 将Bitmap转换成字符串 
        ByteArrayOutputStream bStream = new ByteArrayOutputStream(); 
        imageZoom(bitmap).compress(Bitmap.CompressFormat.PNG, 90, bStream); 
        byte[] bytes = bStream.toByteArray(); 
        return Base64.encodeBytes(bytes);
    }
	/**
	 * Scales the bitmap so its JPEG size at quality 100 comes near the 25.97 KB limit, and returns
	 * a bitmap already under the limit unchanged. Example: 103.88 KB gives a ratio of 4, whose
	 * square root 2 halves each side, so 800x600 becomes 400x300 and the pixel count drops
	 * fourfold while the aspect ratio stays.
	 */
	private static Bitmap imageZoom(Bitmap bitMap) {
       //图片允许最大空间   单位：KB
       double maxSize =25.97;
       //将bitmap放至数组中，意在获得bitmap的大小（与实际读取的原文件要大）
       ByteArrayOutputStream baos = new ByteArrayOutputStream();
       // These JPEG bytes only measure size; they are discarded, and the original bitmap is what
       // gets scaled.
       bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
       byte[] b = baos.toByteArray();
       //将字节换成KB
       double mid = b.length/1024.0;
       //判断bitmap占用空间是否大于允许最大空间  如果大于则压缩 小于则不压缩
       if (mid > maxSize) {
         //获取bitmap大小 是允许最大大小的多少倍
         double i = mid / maxSize;
         //开始压缩  此处用到平方根 将宽带和高度压缩掉对应的平方根倍 （1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
         bitMap = zoomImage(bitMap, bitMap.getWidth() / Math.sqrt(i),
             bitMap.getHeight() / Math.sqrt(i));
       }
      return bitMap;
    }
	/**
	 * A matrix allows different factors for width and height; each factor is target over source
	 * size, so a target of 400 for 800 gives 0.5. Filtering is on for smoother downscaling.
	 */
	private static Bitmap zoomImage(Bitmap bgimage, double newWidth,
	        double newHeight) {
	       // 获取这个图片的宽和高
	       float width = bgimage.getWidth();
	       float height = bgimage.getHeight();
	       // 创建操作图片用的matrix对象
	       Matrix matrix = new Matrix();
	       // 计算宽高缩放率
	       float scaleWidth = (float) newWidth / width;
	       float scaleHeight = (float) newHeight / height;
	       // 缩放图片动作
	       matrix.postScale(scaleWidth, scaleHeight);
	       return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
	         (int) height, matrix, true);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_head_img);
		
		initView();
		initData();
	}
	private void initData() {
		updataHeadImage();
	}
	private void initView() {
		// The back button id comes from another library's resource class, and onClick must match
		// that same id for the back action to finish the activity.
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.id.text_view);
		_mBackImage.setOnClickListener(this);
		_mOwnerAvatarLayout = (RelativeLayout) findViewById(R.id.owner_avatar);
		_mOwnerAvatarLayout.setOnClickListener(this);
		_mOwnerAvatarImg = (ImageView) findViewById(R.id.user_image);
	}
	// 获取用户头像
		private void updataHeadImage() {
			// Loads the avatar from the URL in the cached profile Impl.MyInfoBeen; if that or its
			// data is null, the view is left as it is. Without WiFi, a setup value read with mode
			// 3 that equals "2" selects options with no memory or disk caching, and every other
			// case turns both caches on. SetupActivity uses the same mode-3 value for its
			// not-on-WiFi caching switch, and the first login entry must exist.
			if(!HttpUtils.isWifiActive(getApplicationContext())){
				if("2".equals(Mode4Data.getSetupMode(CoreConfig.listUserLoginData.get(0).getTerminalid(),null, "1",3))){
				DisplayImageOptions options = new DisplayImageOptions.Builder()
				.build();
				if(Impl.MyInfoBeen!=null){
					if(Impl.MyInfoBeen.getData()!=null){
						ImageLoader.getInstance().displayImage(
								((MyInfoData) Impl.MyInfoBeen.getData()).getUrl(), _mOwnerAvatarImg,
								options);
					}
				}
				}else{
					DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory().cacheOnDisc().build();
					if(Impl.MyInfoBeen!=null){
						if(Impl.MyInfoBeen.getData()!=null){
							ImageLoader.getInstance().displayImage(
									((MyInfoData) Impl.MyInfoBeen.getData()).getUrl(), _mOwnerAvatarImg,
									options);
						}
					}
				}
			}else{
				DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().build();
				if(Impl.MyInfoBeen!=null){
					if(Impl.MyInfoBeen.getData()!=null){
						ImageLoader.getInstance().displayImage(
								((MyInfoData) Impl.MyInfoBeen.getData()).getUrl(), _mOwnerAvatarImg,
								options);
					}
				}
			}
		}
	/**
	 * The upload reports through callBackListener, not through these activity callbacks.
	 */
	@Override
	public void onSuccess(ResultInfo result) {
	}

	@Override
	public void onFailed(ResultInfo result) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.baidu.navisdk.R.id.text_view:
			finish();
			break;
		case R.id.owner_avatar:
			upAvatar();
			break;
		}
		
	}
	private void upAvatar(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("上传头像");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});
		//dialog click listener
		DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// The target file is set for both choices, so the crop step always has an output
				// path; the name uses the current time, and missing parent folders are created.
				final String path = PictureUtil.getAlbumDir()
						+ "/IMG_" + SystemUtil.date_formate6.format(new Date()) + ".jpg";
				files = new File(path);
				if (!files.getParentFile().exists()) {
					files.getParentFile().mkdirs();
				}
				
				// The index follows the order of the array given to setItems: 0 is the camera and
				// 1 is the album.
				if(item ==0){
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.TITLE,
							path);
					// The camera writes into a new MediaStore row, and photoUri keeps that row so
					// the result handler can find the picture; request code 0 marks this path in
					// onActivityResult.
					photoUri = getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					// 指定调用相机拍照后照片的储存路径
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					startActivityForResult(cameraIntent, 0);
				}else if(item == 1){
					// The crop library's picker reports back under Crop.REQUEST_PICK.
					Crop.pickImage(SetHeadImgActivity.this);
				}
			}
		};
		builder.setItems(new String[] { "拍照", "相册" }, listener1);
		//show alert dialog
		AlertDialog alert = builder.create();
		alert.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		
		// Capture and pick both lead to cropping; the returned data URI is used first, otherwise
		// the camera row in photoUri.
		if (requestCode == 0 || requestCode == Crop.REQUEST_PICK ) {
			if (resultCode == RESULT_OK) {
				Uri uri = null;
				if (result != null && result.getData() != null) {
					uri = result.getData();
				}
				if (uri == null && photoUri != null) {
					uri = photoUri;
				}
				// 开始裁剪图片
				beginCrop(uri);
			}
		} else if (requestCode == Crop.REQUEST_CROP) {
			// The crop result comes back under Crop.REQUEST_CROP and decides whether to upload.
			handleCrop(resultCode, result);
		}

	}
	private void avatarUpload(){
		try {
			if (files != null) {
				// The file is decoded to a reduced bitmap and then deleted, so another upload
				// needs a new pick; a null decode result skips the upload without a message.
				final Bitmap bitmap = PictureUtil.getSmallBitmap(files
						.getAbsolutePath());
				files.delete();
				if (bitmap != null) {
					// Encoding and upload run off the main thread, and callBackListener receives
					// the result.
					new Thread() {
						@Override
						public void run() {
							String bitString = bitmaptoString(bitmap);
							HttpImpl.getAvatarUpload(callBackListener,
									CoreConfig.listUserLoginData.get(0).getTerminalid(),bitString);
						};
					}.start();
				}
			}
		} catch (Exception e) {
			// Errors while decoding or deleting end here with a toast.
			e.printStackTrace();
			Toast.makeText(this, "选择图片出错", Toast.LENGTH_LONG).show();
		}
	}
	private void beginCrop(Uri source) {
		// The crop goes to files, the path set in upAvatar, which avatarUpload later reads;
		// asSquare fixes a 1:1 crop.
		Uri outputUri = Uri.fromFile(files);
		new Crop(source).output(outputUri).asSquare().start(this);
	}
	private void handleCrop(int resultCode, Intent result) {
		// A result code other than these two does nothing.
		if (resultCode == RESULT_OK) {
			avatarUpload();
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Takes the new avatar URL from the first entry of the response data and stores it in the
	 * cached profile so updataHeadImage loads it, then signals mHandler rather than touching views
	 * here.
	 */
	private final CallBackListener callBackListener = new CallBackListener() {
		@Override
		public void onSuccess(ResultInfo result) {
			UserAvatarBeen been = (UserAvatarBeen) result.object;
			String url = ((UserAvatarData) been.getData().get(0)).getUrl();
			((MyInfoData) Impl.MyInfoBeen.getData()).setUrl(url);
			mHandler.sendEmptyMessage(0);
		}
		@Override
		public void onFailed(ResultInfo result) {
			Log.d(TAG, result.message);
		}
	};

	/**
	 * Created with the activity on the main thread, so handleMessage runs there; message 0 reloads
	 * the avatar and confirms the upload.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				 updataHeadImage();
				 Toast.makeText(SetHeadImgActivity.this, "图像上传服务器成功", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
