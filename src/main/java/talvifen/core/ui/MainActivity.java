/*
 * Hosts a test screen whose only wired button runs an empty method, plus helpers for picking,
 * cropping and shrinking an image and for a raw HTTP POST. Camera and gallery picks from the
 * testBase64 dialog share the files field with onActivityResult, which finishes both paths through
 * request code 1. Background work reports back by sending message codes 0, 1 or 2 to mHandler,
 * which shows the matching toast. The POST helper blocks its caller, logs the reply and returns
 * nothing.
 */
package talvifen.core.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import talvifen.core.R;
import talvifen.core.app.CoreApplication;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.core.net.soket.entity.CityInfo;
import talvifen.core.net.soket.impl.ViolationImpl;
import talvifen.core.util.ByteCodeUtil;
import talvifen.core.util.PictureUtil;
import talvifen.core.util.SystemUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MainActivity extends Activity implements CallBackListener {
	private static final String TAG = MainActivity.class.getSimpleName();
	private Button btn1,btn2;
	private File files ;
	private HashMap<String, ArrayList<CityInfo>> provinceMap;
	/**
	 * Relays results as empty messages 0 and 1, so the toasts are shown through mHandler rather
	 * than on the calling thread.
	 */
	CallBackListener callBackListener = new CallBackListener(){
		@Override
		public void onSuccess(ResultInfo result) {
			mHandler.sendEmptyMessage(0);
		}
		@Override
		public void onFailed(ResultInfo result) {
			mHandler.sendEmptyMessage(1);
		}
	};
	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs the activity; codes other than 0, 1 and 2 are ignored.
	 */
	private Handler mHandler = new Handler() {  
        public void handleMessage(Message msg) {  
            switch (msg.what) {  
            case 0: //上传成功  
                Toast.makeText(MainActivity.this, "图像上传服务器成功", Toast.LENGTH_SHORT).show();
                break;  
            case 1: //上传失败  
                Toast.makeText(MainActivity.this, "图像上传服务器失败,请重新上传!", Toast.LENGTH_SHORT).show();  
                break; 
            case 2:
            	Toast.makeText(MainActivity.this, "图片服务器连接异常，请联系管理员", Toast.LENGTH_SHORT).show();
            	break;
            }  
        }  
	};  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		btn2 = (Button) findViewById(R.id.button2);
		btn2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				test();
			}
		});
		// Turns on the flag that MLogUtils checks, so its messages are printed from here on.
		CoreApplication.setDebug(true);
		CoreApplication.setHessianIp(getString(R.string.cfg_hessian_r));
	}
	private void test(){
	}
	
	@Override
	public void onSuccess(ResultInfo result) {
		Toast.makeText(MainActivity.this, result.message, Toast.LENGTH_LONG).show();
	}
	@Override
	public void onFailed(ResultInfo result) {
		Toast.makeText(MainActivity.this, result.message, Toast.LENGTH_LONG).show();
		
	}
	/**
	 * Loads the city map on a new thread and stores it in provinceMap; the outcome is reported
	 * only as handler code 0 when the map is null and 1 otherwise.
	 */
	private void requestProvince(){
		new Thread(){
			public void run() {
				provinceMap = ViolationImpl.getCitys(MainActivity.this);
				if(provinceMap == null)
					mHandler.sendEmptyMessage(0);
				else
					mHandler.sendEmptyMessage(1);
			};
		}.start();
	}
	
	void  testBase64(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("上传头像");
		 // 设置为消极按钮
	    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            dialog.dismiss();
	        }
	    });
	    // Item 0 starts the camera with request code 0 and item 1 opens a chooser with request
	    // code 1; both point the result at a new file under the album directory, kept in files for
	    // onActivityResult to read.
	    builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            if (which == 0){
	                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
	                // The name pattern goes down to seconds, so two picks within the same second
	                // reuse one file name.
	                files = new File(PictureUtil.getAlbumDir() + "/IMG_"+ SystemUtil.date_formate6.format(new Date()) + ".jpg");
	            	if (!files.getParentFile().exists()) {
	    				files.getParentFile().mkdirs();
	    			}
	            	intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(files));
	            	intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
	            	startActivityForResult(intent, 0);
	            }else if(which == 1){
	            	Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); 
	            	innerIntent.setType("image/*");  
	            	innerIntent.putExtra("crop", "true");
	            	innerIntent.putExtra("aspectX", 3);// 裁剪框比例  
	            	innerIntent.putExtra("aspectY", 3); 
	            	files = new File(PictureUtil.getAlbumDir() + "/IMG_"+ SystemUtil.date_formate6.format(new Date()) + ".jpg");
	            	if (!files.getParentFile().exists()) {
	    				files.getParentFile().mkdirs();
	    			}
	            	innerIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(files));
	            	innerIntent.putExtra("outputFormat", "JPEG");
	            	Intent wrapperIntent = Intent.createChooser(innerIntent, null);
	            	startActivityForResult(wrapperIntent, 1);
	            } 
	        }
	    });
	    AlertDialog alert=builder.create();
	    alert.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, which leaves files untouched.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0){//拍照
				// The captured photo is passed to the crop activity, which writes over the same
				// file and returns with request code 1, so the camera and gallery paths end in the
				// same branch below.
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType( Uri.fromFile(files), "image/*");
				//由于Intent要将剪裁的图片保存在本地，所以定义一个要保存图片的Uri
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 3); // 裁剪框比例  
				intent.putExtra("aspectY", 3); 
				intent.putExtra("return-data", false);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(files));
				startActivityForResult(intent, 1);
			}
			else if(requestCode == 1) {// 从相册返回
                try {
                	// Decodes a reduced bitmap from the cropped file and then deletes the file;
                	// any exception here is caught and shown as a toast.
                	Bitmap bitmap = PictureUtil.getSmallBitmap(files.getAbsolutePath());
                	if (files != null)
                		files.delete();
                	if (bitmap != null) {
                		new Thread() {
                			public void run() {
                			};
                		}.start();
                	}
                }catch (Exception e) {
                	e.printStackTrace();
                	Toast.makeText(this, "选择图片出错", Toast.LENGTH_LONG).show();
                }
			}
		}
		
	}
	
	
	/**
	 * Sends data as the body of a POST to mUrlString on the calling thread and reads the whole
	 * reply into memory, using it only for logging; every exception is caught and printed, and the
	 * connection is closed in finally.
	 */
	public void sendRequestbyHttpURLConnection(final String mUrlString,final byte[] data) {
		HttpURLConnection urlConn = null;
			try {
				URL url = new URL(mUrlString);
				urlConn = (HttpURLConnection)url.openConnection();
				urlConn.setRequestMethod("POST");
				urlConn.setDoOutput(true);
				urlConn.setDoInput(true);
				urlConn.setUseCaches(false);
				urlConn.setRequestProperty("User-Agent", "sampleagent");
				urlConn.setRequestProperty("accept", "*");
				// The length comes from data.length, so a null data array throws here and ends in
				// the catch block.
				urlConn.setRequestProperty("Content-Length",data.length+"");
				urlConn.setRequestProperty("Connection", "Keep-Alive");
				urlConn.connect();

				DataOutputStream dop = new DataOutputStream(urlConn.getOutputStream());	
				dop.write(data);
				dop.flush();
				dop.close();
				
				InputStream inputStream = urlConn.getInputStream();
				byte[] bytes = new byte[1024];
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				int length = 0;
				// Copies the reply in chunks of up to 1024 bytes until read returns -1 at the end
				// of the stream.
				while ((length = inputStream.read(bytes)) != -1) {
					byteArrayOutputStream.write(bytes, 0, length);
				}
				byteArrayOutputStream.close();
				inputStream.close();
				
				byte[] byteSum = byteArrayOutputStream.toByteArray();
				// When byte 18 is 0x01, the reply is treated as a list: the first 20 bytes are
				// dropped and the rest is read as GBK text with entries separated by NUL
				// characters. For example, a 26-byte reply leaves a 6-byte body.
				if(byteSum.length>18&&byteSum[18]==(byte)0x01){//返回查询列表信息的时候
					byte[] content = new byte[byteSum.length-20];
					System.arraycopy(byteSum, 20, content, 0, byteSum.length-20);
					Log.e(TAG, "sendData hex=: "+(ByteCodeUtil.byte2HexStr(content)));
					
					String re = new String(content,"gbk");
					String[] arr=re.split("\0");//按\0分隔各条信息
					
					Log.e(TAG, re);
					for(String info:arr){
						Log.e(TAG, info);
					}
				}
				Log.e(TAG, "sendData hex=: "+(ByteCodeUtil.byte2HexStr(byteSum)));

				// The full reply, header included, is also logged as GBK text whichever branch was
				// taken above.
				String urlContent = new String(byteSum,"gbk");
				Log.e(TAG, urlContent);

			} catch (Exception e) {
				e.printStackTrace();
			} finally{
				if(urlConn!=null)
					urlConn.disconnect();
			}
	}
	
	
}
