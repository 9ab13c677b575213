/*
 * Robolectric tests that launch the running flavour's settings activity by class name, click rows
 * found by resource id name, answer the dialog that opens, and then check the stored preference
 * and the summary text on screen. Preferences are fetched once per test in setUp, and the shadow
 * camera list is cleared so each test sets up its own cameras.
 */
package braletra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

/**
 * What the settings screen does in the running flavour's app, through Allcamerasettings as launched.
 */
@RunWith(RobolectricTestRunner.class)
public class AllcamerasettingsTest {

	private SharedPreferences preferences;
	private Activity activity;

	@Before
	public void setUp() {
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Clears camera infos added by an earlier test, such as the front and back pair below.
		ShadowCamera.clearCameraInfo();
	}

	private void launch() {
		// The class comes from the braletra.flavour system property, so the same tests run against
		// either flavour's package.
		activity = Robolectric.setupActivity(Flavour.screen("cameraforsamsunggalaxy.Allcamerasettings"));
	}

	private AlertDialog openRow(String row) {
		activity.findViewById(id(row)).performClick();
		// Relies on the click showing a dialog; otherwise this returns the last dialog shown, or
		// null.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void chooseItem(AlertDialog dialog, int index) {
		shadowOf(dialog).clickOnItem(index);
		// Idles the main looper so work the click posted, such as saving and refreshing the
		// summary, finishes before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String shown(String textView) {
		return ((TextView) activity.findViewById(id(textView))).getText().toString();
	}

	@Test
	public void timerChoiceIsStoredAndShown() {
		launch();
		// Item 2 is the 3-second choice, stored in milliseconds as "3000".
		chooseItem(openRow("relativeLayout001"), 2);
		assertEquals("3000", preferences.getString("preference_timer", null));
		assertEquals("3 seconds", shown("textView0005_c"));
	}

	@Test
	public void pictureSizesComeFromABackCameraThatIsNotCameraZero() {
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, front);
		// Camera 0 faces front and camera 1 faces back. The listed sizes must come from camera 1,
		// and the chosen size is then stored under both ids' keys.
		ShadowCamera.addCameraInfo(1, back);
		launch();

		AlertDialog dialog = openRow("relativeLayout002");
		assertArrayEquals(new String[] { "320x240 (4:3)", "640x480 (4:3)", "800x600 (4:3)" },
				Arrays.stream(shadowOf(dialog).getItems()).map(String::valueOf).toArray());
		chooseItem(dialog, 2);
		assertEquals("800 600", preferences.getString("camera_resolution_0", null));
		assertEquals("800 600", preferences.getString("camera_resolution_1", null));
		assertEquals("800x600 (4:3)", shown("textView0005_d"));
	}

	@Test
	public void stampTextStoresTypedAndEmptyText() {
		launch();
		// Setting "" in the same way checks that an empty text is stored and shown rather than
		// ignored.
		for (String text : new String[] { "Holiday", "" }) {
			AlertDialog dialog = openRow("relativeLayout_stamp_photo_03");
			((EditText) shadowOf(dialog).getView()).setText(text);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(text, preferences.getString("preference_textstamp", null));
			assertEquals(text, shown("textView_stamp_photo_03_a"));
		}
	}

	@Test
	public void locationSwitchWithoutPermissionRevertsAndAsks() {
		launch();
		Switch store = activity.findViewById(id("switch_store_geolocation_data"));
		// No location permission is granted, so the switch must turn back off, leave the
		// preference unwritten and request fine location.
		store.performClick();
		assertFalse(store.isChecked());
		assertFalse(preferences.contains("preference_location"));
		assertArrayEquals(new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);
	}

	@Test
	public void resetClearsSettingsAndRelaunches() {
		// Committed before launch so the reset has a stored value to clear.
		preferences.edit().putString("preference_timer", "3000").commit();
		launch();
		AlertDialog dialog = openRow("relativeLayout009");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(preferences.contains("preference_timer"));
		assertTrue(preferences.getBoolean("done_first_time", false));
		Intent relaunch = shadowOf(activity).getNextStartedActivity();
		// After a reset the screen relaunches the flavour's PageFront with ACTION_MAIN and
		// finishes itself.
		assertEquals(Intent.ACTION_MAIN, relaunch.getAction());
		assertEquals(Flavour.RUNNING + ".cameraforsamsunggalaxy.PageFront", relaunch.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backControlAndBackClose() {
		launch();
		// The back control is found by its "Back" text.
		Flavour.button(activity, "Back").performClick();
		assertTrue("the back control", activity.isFinishing());
		launch();
		activity.onBackPressed();
		assertTrue("Back", activity.isFinishing());
	}

	private int id(String name) {
		// getIdentifier returns 0 for an unknown name, and findViewById then gives null, so a
		// misspelled id fails with an exception.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
