package braletra;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Flavour A's package and the one that the running surefire execution tests (each flavour runs
 * under its own app; its classes are looked up by name inside Robolectric's sandbox), and a lookup
 * of buttons by their text.
 */
final class Flavour {

	static final String A = "braletra.galaxycamera.camera4k_galaxyshdcamera";

	static final String RUNNING = System.getProperty("braletra.flavour");

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> screen(String name) {
		try {
			return (Class<? extends Activity>) Class.forName(RUNNING + "." + name);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The button showing this text on the activity's screen, or null.
	 */
	static Button button(Activity activity, String text) {
		return button(activity.getWindow().getDecorView(), text);
	}

	private static Button button(View view, String text) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private Flavour() {
	}
}
