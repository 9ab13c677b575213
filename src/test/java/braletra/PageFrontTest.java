/*
 * Launches the running flavour's start screen with Robolectric and checks what it writes to
 * preferences, which activities and intents its buttons start, how it handles a permission result
 * and how its exit dialog behaves. For the camera2 checks, cameras are registered on the shadow
 * CameraManager before launch, since the screen inspects them while it is created. Store links are
 * compared as the Play Store details prefix plus a package name. Helpers look up view and string
 * ids by resource name in the app's package.
 */
package braletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;


/**
 * What the start screen does in the running flavour's app, through PageFront as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PageFrontTest {

	/**
	 * Play Store details prefix; the tests append the running flavour's package or a package name
	 * taken from a string resource.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=";
	/**
	 * The three permissions granted when both buttons must open their screens directly.
	 */
	private static final String[] PERMISSIONS = { Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };

	private Context context;
	private SharedPreferences preferences;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	private Activity launch() {
		// setupActivity creates, starts and resumes the screen, so its start-up work is done on
		// return.
		return Robolectric.setupActivity(Flavour.screen("cameraforsamsunggalaxy.PageFront"));
	}

	/**
	 * Registers a camera id with only its supported hardware level set, which is the value the
	 * camera2 check compares.
	 */
	private void addCamera(String id, int hardwareLevel) {
		CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
		shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, hardwareLevel);
		shadowOf(context.getSystemService(CameraManager.class)).addCamera(id, characteristics);
	}

	@Test
	public void camera2PreferenceIsWrittenOnlyWhenEveryCameraSupportsIt() {
		launch();
		// With no camera registered, the key stays absent instead of being written as false.
		assertFalse("no camera", preferences.contains("preference_use_camera2"));

		addCamera("0", CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
		addCamera("1", CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
		// One FULL and one LEGACY camera: relaunching runs the check again, and the single LEGACY
		// camera is enough to keep the key unwritten.
		launch();
		assertFalse("a LEGACY camera", preferences.contains("preference_use_camera2"));
	}

	@Test
	public void camera2PreferenceIsWrittenWhenAllCamerasAreFull() {
		addCamera("0", CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
		// A lone FULL camera makes the launch store true.
		launch();
		assertTrue(preferences.getBoolean("preference_use_camera2", false));
	}

	@Test
	public void cameraAndGalleryOpenWhenPermissionsAreGranted() {
		shadowOf(RuntimeEnvironment.getApplication())
				.grantPermissions(PERMISSIONS);
		Activity activity = launch();
		activity.findViewById(id("imageView_camera")).performClick();
		assertEquals(Flavour.RUNNING + ".MainActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(id("imageView_gallery")).performClick();
		assertEquals(Flavour.RUNNING + ".cameraforsamsunggalaxy.GallarySample",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aDeniedPermissionShowsTheToastAndOpensNothing() {
		// Only CAMERA is granted, so tapping the gallery asks the system for the rest instead of
		// opening the gallery.
		shadowOf(RuntimeEnvironment.getApplication())
				.grantPermissions(Manifest.permission.CAMERA);
		Activity activity = launch();
		activity.findViewById(id("imageView_gallery")).performClick();

		assertEquals("the system's permission dialog", "android.content.pm.action.REQUEST_PERMISSIONS",
				shadowOf(activity).getNextStartedActivity().getAction());
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		assertEquals(2, asked.length);
		int[] results = { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED };
		// Answers request code 1 with one grant and one denial; a single denial is enough for the
		// toast, and no screen is started afterwards.
		activity.onRequestPermissionsResult(1, asked, results);
		assertEquals("Please grant these permissions to use camera inside your app",
				ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareOffersTheStoreLinkAfterTheBody() {
		Activity activity = launch();
		activity.findViewById(id("imageView_sharing")).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The share text is the share_app_body string, a blank line, then the store link for the
		// running flavour's package.
		assertEquals(context.getString(stringId("share_app_body")) + "\n\n" + STORE + Flavour.RUNNING,
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateAndLayoutLinksOpenTheStore() throws Exception {
		Activity activity = launch();
		activity.findViewById(id("imageView_rating")).performClick();
		assertView(activity, STORE + Flavour.RUNNING);

		Flavour.button(activity, "App 1").performClick();
		// The App 1 button links to the package named by the playstore_link_ads_1 string.
		assertView(activity, STORE + context.getString(stringId("playstore_link_ads_1")));

		// MoreApplication is a public no-argument method called by reflection; it opens the
		// developer page, so only the URL prefix is checked.
		activity.getClass().getMethod("MoreApplication").invoke(activity);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
				.startsWith("https://play.google.com/store/apps/developer?id="));
	}

	@Test
	public void backAsksAndOnlyYesFinishes() {
		Activity activity = launch();
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Exit from App?", shadowOf(dialog).getMessage().toString());
		// The positive button is the No choice: after it is clicked and posted work has run, the
		// screen is not finishing.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse("No", activity.isFinishing());

		// The negative button of a second dialog is the Yes choice, and it finishes the screen.
		activity.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("Yes", activity.isFinishing());
	}

	/**
	 * Pops the next started intent and checks that it is a VIEW of exactly that URL; each call
	 * consumes one intent, so the calls must follow the click order.
	 */
	private void assertView(Activity activity, String url) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	private int id(String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	private int stringId(String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
