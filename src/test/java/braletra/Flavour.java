package braletra;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

/**
 * The two flavours' packages, for tests that run once per flavour; classes are looked up by name
 * inside Robolectric's sandbox.
 */
final class Flavour {

	static final String A = "braletra.galaxycamera.camera4k_galaxyshdcamera";
	static final String B = "braletra.galaxys21ultracamera.besthdcamera";

	static List<Object[]> both() {
		return Arrays.asList(new Object[] { A }, new Object[] { B });
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> screen(String flavour, String name) {
		try {
			return (Class<? extends Activity>) Class.forName(flavour + "." + name);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private Flavour() {
	}
}
