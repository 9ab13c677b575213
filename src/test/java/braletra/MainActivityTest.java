/*
 * Drives the camera screen under Robolectric by launching the start screen, clicking its camera
 * button and building whichever activity that click starts. The tests then check the saved JPEGs,
 * the camera parameters, toasts and the intents the screen starts. setUp grants camera and storage
 * permissions and clears the shadow camera list before every test, so a test that wants a camera
 * must call addBackCamera before opening the screen. Photos are counted by listing
 * DCIM/BraletraCamera on external storage, and the shutter helper idles the main looper so work
 * posted by the click has run before the count.
 */
package braletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * What the camera screen does in the running flavour's app, through MainActivity as the start screen's camera button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Default shared preferences of the application; tests write the camera settings here, mostly
	 * before opening the screen so it reads them on start.
	 */
	private SharedPreferences preferences;

	@Before
	public void setUp() {
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		// Removes any camera info registered earlier so each test starts with no camera;
		// noCameraGivesAToast relies on that empty list.
		ShadowCamera.clearCameraInfo();
	}

	private static void addBackCamera() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Registers id 0 as a back-facing camera; tests later call Camera.open(0) to read back the
		// parameters the screen set on it.
		ShadowCamera.addCameraInfo(0, back);
	}

	/**
	 * Taps the start screen's camera (or gallery) button and starts the screen it asks for.
	 */
	static Activity openFromStart(String button) {
		// Builds the start screen, finds the button by its resource name in the app's package,
		// clicks it and takes the intent the click started.
		Activity start = Robolectric.setupActivity(Flavour.screen("cameraforsamsunggalaxy.PageFront"));
		start.findViewById(start.getResources().getIdentifier(button, "id", start.getPackageName()))
				.performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		// The started class name is the running flavour package plus a dot plus a relative name,
		// so cutting RUNNING.length() + 1 characters leaves what Flavour.screen takes, e.g.
		// RUNNING + ".MainActivity" becomes "MainActivity"; the intent is passed on so the new
		// screen gets its extras.
		return Robolectric.buildActivity(Flavour.screen(intent.getComponent().getClassName()
				.substring(Flavour.RUNNING.length() + 1)), intent).setup().get();
	}

	private static Activity openCamera() {
		return openFromStart("imageView_camera");
	}

	private static File[] saved() {
		// listFiles returns null while the folder does not exist yet, as before the first photo;
		// that case maps to an empty array so tests can assert a count of 0.
		File[] files = new File(Environment.getExternalStorageDirectory(), "DCIM/BraletraCamera").listFiles();
		return files == null ? new File[0] : files;
	}

	private static void shutter(Activity camera) {
		Flavour.button(camera, "Take photo").performClick();
		// Runs the work already due on the main looper so the photo is written before the caller
		// counts files; idle() does not move the clock, so delayed work stays pending.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shutterSavesAPhotoThatTheGalleryLists() {
		addBackCamera();
		shutter(openCamera());
		assertEquals(1, saved().length);
		assertTrue(saved()[0].getName().endsWith(".jpg"));

		// The gallery, opened through the start screen the same way, should list exactly the one
		// file just saved.
		GridView grid = GallarySampleTest.gridOf(openFromStart("imageView_gallery"));
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void pictureSizeAndQualityReachTheCamera() {
		addBackCamera();
		// The resolution is stored per camera id as "width height" and the quality as a string;
		// both are written before opening because the screen applies them when it starts.
		preferences.edit().putString("camera_resolution_0", "640 480")
				.putString("preference_quality", "55").commit();
		openCamera();
		Camera.Parameters parameters = Camera.open(0).getParameters();
		assertEquals(640, parameters.getPictureSize().width);
		assertEquals(480, parameters.getPictureSize().height);
		assertEquals(55, parameters.getJpegQuality());
	}

	@Test
	public void timerDelaysTheShot() {
		addBackCamera();
		// With a 3000 ms timer, nothing is saved right after the shutter because idle() only runs
		// work that is due; idleFor then advances the clock by the full 3000 ms, and exactly one
		// photo exists.
		preferences.edit().putString("preference_timer", "3000").commit();
		shutter(openCamera());
		assertEquals(0, saved().length);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(1, saved().length);
	}

	@Test
	public void volumeKeyTakesAPhotoOnlyWhenChosen() {
		addBackCamera();
		Activity camera = openCamera();
		// With no volume-key preference stored, volume down acts as a shutter and saves one photo.
		camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, saved().length);

		// The preference changes while the screen is open, so it is read at key time: with
		// volume_system chosen, the same press saves nothing and the count stays at 1.
		preferences.edit().putString("preference_volume_keys", "volume_system").commit();
		camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, saved().length);
	}

	@Test
	public void locationIsRequiredAndTaggedAsChosen() {
		addBackCamera();
		// Location is required and tagging is on, but there is no location permission or fix yet,
		// so the first shot saves nothing and shows a toast.
		preferences.edit().putBoolean("preference_require_location", true)
				.putBoolean("preference_location", true).commit();
		Activity camera = openCamera();
		shutter(camera);
		assertEquals(0, saved().length);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("location is required"));

		// Grants fine location and gives an enabled GPS provider a last known fix of 48.5, 9.25;
		// the next shot saves, and the camera parameters carry those coordinates as strings.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(48.5);
		location.setLongitude(9.25);
		LocationManager locations = camera.getSystemService(LocationManager.class);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		shutter(camera);
		assertEquals(1, saved().length);
		Camera.Parameters parameters = Camera.open(0).getParameters();
		assertEquals("48.5", parameters.get("gps-latitude"));
		assertEquals("9.25", parameters.get("gps-longitude"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theStampIsDrawnOnThePhoto() throws Exception {
		addBackCamera();
		// Stamp on, text MMMM at font size 48 in white, so the stamp should light a visible patch
		// on a dark photo.
		preferences.edit().putString("preference_stamp", "preference_stamp_yes")
				.putString("preference_textstamp", "MMMM").putString("preference_stamp_fontsize", "48")
				.putString("preference_stamp_fontcolor", "#ffffff").commit();
		// A 320x240 black frame compressed to JPEG goes straight into the screen's onPictureTaken
		// without the shutter, so bright pixels in the saved file are expected to come from the
		// stamp.
		Bitmap black = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		black.eraseColor(Color.BLACK);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		black.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

		Activity camera = openCamera();
		((Camera.PictureCallback) camera).onPictureTaken(jpeg.toByteArray(), null);
		byte[] photo = Files.readAllBytes(saved()[0].toPath());
		Bitmap stamped = BitmapFactory.decodeByteArray(photo, 0, photo.length);
		assertNotNull(stamped);
		// Counts pixels whose red channel is above 128 across all 76,800 pixels; white text should
		// give many and a black JPEG few, so more than 100 passes.
		int bright = 0;
		for (int x = 0; x < stamped.getWidth(); x++) {
			for (int y = 0; y < stamped.getHeight(); y++) {
				bright += Color.red(stamped.getPixel(x, y)) > 128 ? 1 : 0;
			}
		}
		assertTrue("white text on the black photo", bright > 100);
	}

	@Test
	public void noCameraGivesAToast() {
		// No addBackCamera here, so the cleared camera list leaves the screen with nothing to
		// open.
		openCamera();
		assertEquals("No camera found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsButtonOpensTheFlavoursOwnSettings() {
		Activity camera = openCamera();
		Flavour.button(camera, "Settings").performClick();
		// The settings screen must be the one in the running flavour's own package.
		assertEquals(Flavour.RUNNING + ".cameraforsamsunggalaxy.Allcamerasettings",
				shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
	}
}
