package talvifen.toyota.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 本次安装的唯一标识（代替 IMEI）：首次调用时生成并保存在应用目录，卸载前不变
 */
public class Installation {

	private static final String INSTALLATION = "INSTALLATION";

	private static String sID;

	public static synchronized String getImei(Context context) {
		if (sID == null) {
			File file = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!file.exists()) {
					FileOutputStream out = new FileOutputStream(file);
					out.write(UUID.randomUUID().toString().getBytes());
					out.close();
				}
				FileInputStream in = new FileInputStream(file);
				byte[] bytes = new byte[(int) file.length()];
				int read = 0;
				while (read < bytes.length) {
					read += in.read(bytes, read, bytes.length - read);
				}
				in.close();
				sID = new String(bytes);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return sID;
	}
}
