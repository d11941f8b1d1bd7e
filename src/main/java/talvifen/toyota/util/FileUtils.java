package talvifen.toyota.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件帮助类
 */
public class FileUtils {

	/**
	 * 文件夹（含子文件夹）的总大小，格式化为 B、KB、MB、GB，例如 "1.50MB"
	 */
	public static String getFolderSize(File dir) {
		return formatSize(sizeOf(dir));
	}

	private static long sizeOf(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += sizeOf(f);
			}
		}
		return size;
	}

	private static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}
}
