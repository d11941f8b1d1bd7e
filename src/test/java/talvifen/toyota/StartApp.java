package talvifen.toyota;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README; left out of the test run). Launches the app from its
 * launcher, prints the texts of the screen it reaches and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// This is a fixed port rather than a free one, so the run fails if another process holds
		// it.
		AppRun.port = 18765;
		Activity screen = AppRun.launch();
		Activity next;
		// This follows each activity until none starts within 8 s.
		while ((next = AppRun.next(8000)) != null) {
			screen = next;
		}
		AppRun.settle(1500);
		System.out.println("== " + screen.getClass().getSimpleName());
		System.out.println(AppRun.texts(screen.getWindow().getDecorView()));
		// The target directory must already exist.
		AppRun.png(screen, new File("target/start.png"));
	}
}
