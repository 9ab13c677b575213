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
 * The start example (not part of `mvn test`): launches both flavours' start screens and prints
 * what each shows. Run: mvn -B -q test -Dtest=StartScreens
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreens {

	@Test
	public void showBothStartScreens() {
		show(braletra.galaxycamera.camera4k_galaxyshdcamera.cameraforsamsunggalaxy.PageFront.class);
		show(braletra.galaxys21ultracamera.besthdcamera.cameraforsamsunggalaxy.PageFront.class);
	}

	private static void show(Class<? extends Activity> screen) {
		Activity activity = Robolectric.setupActivity(screen);
		System.out.println("== " + screen.getName());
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
