/*
 * Holds shared date formats and a helper that re-encodes a bitmap as JPEG at falling quality. The
 * re-encoding writes the result to a temporary album file that is deleted afterwards, and the
 * helper returns the bitmap rather than the file.
 */
package talvifen.core.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemUtil {

	public static final String imgPath = ".buick/main_icon";
	
	public static SimpleDateFormat date_formate1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	public static SimpleDateFormat date_formate2 = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat date_formate3 = new SimpleDateFormat("yyyy年MM月dd日");
	public static SimpleDateFormat date_formate4 = new SimpleDateFormat("MM-dd");
	public static SimpleDateFormat date_formate5 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Gives a stamp down to seconds, used for the image file names here and in MainActivity.
	 */
	public static SimpleDateFormat date_formate6 = new SimpleDateFormat("yyyyMMddHHmmss");
	public static SimpleDateFormat date_formate7 = new SimpleDateFormat("yyyyMMdd");
	public static SimpleDateFormat date_formate8 = new SimpleDateFormat("yyyy/MM/dd");
	
	/**
	 * 压缩图片的方法
	 * @param path 图片地址
	 * @param mBitmap 图片
	 * @return 
	 */
	public static Bitmap zipImg(String path,Bitmap mBitmap){
		Bitmap bm = mBitmap;
		try{
			File newfile;
			// With a path, the file is decoded to a reduced bitmap, falling back to the passed
			// bitmap if decoding fails; if both are null, bm stays null, so compress below throws
			// and the method returns null.
			if(path!=null){
				File file = new File(path);//原始路径
				newfile = new File(PictureUtil.getAlbumDir(), "ZIP_IMG_"+ date_formate6.format(new Date()) + ".jpg");
				bm = PictureUtil.getSmallBitmap(file.getAbsolutePath());//压缩并旋转
				if(bm==null){
					if(mBitmap==null){
					}else{
						newfile = new File(PictureUtil.getAlbumDir(), "ZIP_IMG_"+ date_formate6.format(new Date()) + ".jpg");
						bm=mBitmap;//如果压缩不成功直接上传
					}
				}
			}else{
				newfile = new File(PictureUtil.getAlbumDir(), "ZIP_IMG_"+ date_formate6.format(new Date()) + ".jpg");
				bm=mBitmap;//如果压缩不成功直接上传
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();  
			bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中  
			FileOutputStream fos = new FileOutputStream(newfile);  
			int options = 100;   
			// Integer division means the loop continues only while the data is at least 82944
			// bytes. The qualities tried are 100, then 100, 70 and 40, and once options reaches 10
			// the loop stops even if the data is still too large.
			while ( baos.toByteArray().length / 1024 > 80 && options !=10) {  //循环判断如果压缩后图片是否大于80kb,大于继续压缩         
				baos.reset();//重置baos即清空baos  
				bm.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中  
				options -= 30;//每次都减少30  
			}  
			fos.write(baos.toByteArray());  
			fos.close();
			baos.close();
			bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);  
			FileInputStream inputStream = new FileInputStream(newfile.getAbsoluteFile());
			int size=inputStream.available()/1024;
			if(inputStream!=null){
				inputStream.close();
			}
			if(newfile!=null){
				// The file is only temporary; it is removed so that only the bitmap comes back.
				newfile.delete();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return bm ;
	}
	
	/**
	 * Returns the object's toString, or an empty string for null.
	 */
	public static String isStrNull(Object object){
		if(object!=null){
			return object.toString();
		}else
			return "";
	}

}
