package braletra;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (not part of `mvn test`): launches the running flavour's start screen and
 * prints what it shows. Run: mvn -B -q test -Dtest=StartScreens (each flavour's execution shows
 * its own app's start screen, so both are shown).
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreens {

	@Test
	public void showTheStartScreen() {
		Class<? extends Activity> screen = Flavour.screen("cameraforsamsunggalaxy.PageFront");
		Activity activity = Robolectric.setupActivity(screen);
		System.out.println("== " + screen.getName() + " in app " + activity.getPackageName());
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
	}

	private static void print(View view, String indent) {
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		String shown = view instanceof Button ? "button \"" + ((Button) view).getText() + "\""
				: view instanceof TextView ? "text \"" + ((TextView) view).getText() + "\""
				: view instanceof ImageView ? "image" : "";
		if (!shown.isEmpty()) {
			System.out.println(indent + shown + (name.isEmpty() ? "" : " (" + name + ")"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
