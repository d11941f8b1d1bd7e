package talvifen.toyota.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import talvifen.core.app.CoreApplication;
import talvifen.toyota.net.entity.UpgradeInfo;

/**
 * The upgrade job: a newer version is offered, its apk is downloaded from the upgrade info's URL
 * with progress on the apkSize scale (the reminder closes its dialog at exactly apkSize), then the
 * installer is opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class UpgradeHelperTest {

	/** Records the progress the helper reports. */
	private static class Progress extends UpgrateReminder {
		final List<Integer> values = new ArrayList<>();

		@Override
		void updateDownloadingProgress(int progress) {
			values.add(progress);
		}
	}

	@Test
	public void downloadsTheNewerApkThenOpensTheInstaller() {
		BackendServer server = BackendServer.start(0);
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			Progress progress = new Progress();
			UpgradeHelper helper = new UpgradeHelper(activity, UpgradeHelper.HOME_CODE, progress);

			UpgradeInfo info = new UpgradeInfo();
			info.verCode = 1; // the manifest's versionCode
			assertFalse(helper.isNeedUpgrade(info));
			info.verCode = 2;
			assertTrue(helper.isNeedUpgrade(info));

			info.fileUrl = server.getBaseUrl() + "download/jc4s-1.1.0.apk";
			info.apkSize = 100;
			helper.startUpgrade(info);

			assertEquals(100, (int) progress.values.get(progress.values.size() - 1));
			for (int i = 1; i < progress.values.size(); i++) {
				assertTrue(progress.values.get(i) > progress.values.get(i - 1));
			}
			Intent install = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertTrue(new File(install.getData().getPath()).length() > 0);
		} finally {
			server.stop();
		}
	}
}
