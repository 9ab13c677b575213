package braletra.galaxys21ultracamera.besthdcamera;

import android.app.Activity;

import braletra.galaxys21ultracamera.besthdcamera.cameraforsamsunggalaxy.Allcamerasettings;

/**
 * Flavour A's camera screen, opening this flavour's settings screen.
 */
public class MainActivity extends braletra.galaxycamera.camera4k_galaxyshdcamera.MainActivity {

	@Override
	protected Class<? extends Activity> settingsScreen() {
		return Allcamerasettings.class;
	}

}
