/*
 * Locates the app's album folder and decodes photos at reduced size: a bounds-only pass measures
 * the file, a power-of-two sample size is chosen from that, the real decode uses it, and the Exif
 * orientation then decides whether the bitmap is rotated.
 */
package talvifen.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Album folder for photos and a decoder that shrinks and turns them upright.
 */
public class PictureUtil {
	private static final String ALBUM_NAME = "talvifen";
	private static final int MAX_WIDTH = 480;
	private static final int MAX_HEIGHT = 800;

	/**
	 * 相册目录（不存在时创建）
	 */
	public static File getAlbumDir() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_NAME);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 按2的倍数缩小到接近480x800，并按照片的Exif方向旋转；解码失败返回null
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first pass fills outWidth and outHeight without allocating pixels; if the file
		// cannot be read they stay negative, the sample size stays 1, and the second decode
		// returns null.
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
		options.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(filePath, options);
		if (bm == null) {
			return null;
		}
		int degree = readPictureDegree(filePath);
		if (degree == 0) {
			return bm;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Builds a new, filtered bitmap rotated by the Exif angle; width and height swap for 90
		// and 270 degrees.
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}

	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// Doubles the sample size while both halved sides stay at or above the limits; for a
		// 3000x4000 photo it stops at 4, giving 750x1000.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	private static int readPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			// Mirrored or transposed orientations fall through to 0, so only plain rotations are
			// corrected; a file without Exif reads as normal.
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (IOException e) {
			// A file whose Exif cannot be read is treated as upright rather than failing the
			// decode.
			e.printStackTrace();
		}
		return 0;
	}
}
