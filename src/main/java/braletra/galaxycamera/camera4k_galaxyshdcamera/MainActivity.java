/*
 * Runs the camera screen on the old Camera API. onResume opens the first back-facing camera and
 * applies the saved settings, and the preview starts only once the camera is open and the surface
 * callback has marked the surface ready. The button, taps and volume keys all go through
 * takePhoto, which posts shoot on the main-thread handler after the timer delay; shoot sets or
 * clears GPS data and asks for a JPEG. onPictureTaken then stamps the JPEG, writes it and may tag
 * it with the heading kept by the sensor listener. onPause cancels pending shots, stops the
 * sensors and releases the camera, so each resume opens it again.
 */
package braletra.galaxycamera.camera4k_galaxyshdcamera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import braletra.galaxycamera.camera4k_galaxyshdcamera.cameraforsamsunggalaxy.Allcamerasettings;

/**
 * Camera screen: previews the first back-facing camera and takes photos as the settings screen
 * says, saving each JPEG into DCIM/<save location>/, the folder the gallery lists.
 */
public class MainActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PictureCallback, SensorEventListener {

	Camera camera;
	/**
	 * Stays -1 when no back camera exists; openCamera resets it on every resume.
	 */
	int cameraId = -1;
	SharedPreferences sharedPreferences;
	SurfaceHolder surfaceHolder;
	/**
	 * Set and cleared by the surface callbacks. The camera and the surface become ready in either
	 * order, so startPreview checks both.
	 */
	boolean surfaceReady = false;
	/**
	 * Holds the timer-delayed shots; onPause drops them all, so no shot runs against a released
	 * camera.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());

	SensorManager sensorManager;
	/**
	 * Latest accelerometer and magnetometer readings; a heading is computed only once both are
	 * present.
	 */
	float[] gravity;
	float[] geomagnetic;
	/**
	 * Heading in degrees from 0 to under 360, or null until the sensors give a rotation matrix;
	 * reset on pause.
	 */
	Float compassHeading;

	/**
	 * The settings screen this flavour opens.
	 */
	protected Class<? extends Activity> settingsScreen() {
		// The other flavour's MainActivity overrides this to open its own settings class.
		return Allcamerasettings.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_screen);
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		SurfaceView preview = findViewById(R.id.camera_preview);
		surfaceHolder = preview.getHolder();
		surfaceHolder.addCallback(this);

		final GestureDetector gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						// Returning true from onDown lets the detector see the rest of the
						// gesture, without which no tap or double tap is reported.
						return true;
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						// A single tap is confirmed only after the double-tap timeout passes, so
						// in "double" mode a double tap does not also fire a single-tap shot.
						if (touchCapture().equals("single")) {
							takePhoto();
						}
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						if (touchCapture().equals("double")) {
							takePhoto();
						}
						return true;
					}
				});
		preview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePhoto();
			}
		});
		findViewById(R.id.open_settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, settingsScreen()));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		openCamera();
		// The sensors run only while direction tagging is on, so compassHeading stays null
		// otherwise.
		if (sharedPreferences.getBoolean(PreferenceKeys.getGPSDirectionPreferenceKey(), false)) {
			registerSensor(Sensor.TYPE_ACCELEROMETER);
			registerSensor(Sensor.TYPE_MAGNETIC_FIELD);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
		sensorManager.unregisterListener(this);
		compassHeading = null;
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	private void registerSensor(int type) {
		Sensor sensor = sensorManager.getDefaultSensor(type);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	/**
	 * Opens the first back-facing camera and applies picture size, JPEG quality, shutter sound.
	 */
	void openCamera() {
		cameraId = -1;
		Camera.CameraInfo info = new Camera.CameraInfo();
		// The cameraId < 0 condition stops the loop at the first back-facing camera.
		for (int i = 0; i < Camera.getNumberOfCameras() && cameraId < 0; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraId = i;
			}
		}
		if (cameraId < 0) {
			Toast.makeText(this, "No camera found", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			camera = Camera.open(cameraId);
		} catch (RuntimeException e) {
			camera = null;
			Toast.makeText(this, "The camera could not be opened", Toast.LENGTH_LONG).show();
			return;
		}

		Camera.Parameters parameters = camera.getParameters();
		// The stored value is "width height", such as "800 600", which splits into two parts. The
		// default "" splits into one part, so nothing matches and the camera keeps its own size.
		String[] size = sharedPreferences.getString(
				PreferenceKeys.getResolutionPreferenceKey(cameraId), "").split(" ");
		for (Camera.Size supported : parameters.getSupportedPictureSizes()) {
			if (size.length == 2 && size[0].equals("" + supported.width)
					&& size[1].equals("" + supported.height)) {
				parameters.setPictureSize(supported.width, supported.height);
			}
		}
		// The quality is stored as a string and parsed, for example "90" becomes 90; a non-numeric
		// value throws NumberFormatException.
		parameters.setJpegQuality(jpegQuality());
		camera.setParameters(parameters);
		camera.enableShutterSound(sharedPreferences.getBoolean(
				PreferenceKeys.getShutterSoundPreferenceKey(), true));
		startPreview();
	}

	/**
	 * Starts the preview once both the camera and the preview surface are there, with face
	 * detection when it is chosen and the camera supports it.
	 */
	void startPreview() {
		// Called from both openCamera and surfaceCreated; whichever happens second starts the
		// preview.
		if (camera == null || !surfaceReady) {
			return;
		}
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
			// Face detection can only start on a running preview, which is why it follows
			// startPreview.
			if (sharedPreferences.getBoolean(PreferenceKeys.getFaceDetectionPreferenceKey(), false)
					&& camera.getParameters().getMaxNumDetectedFaces() > 0) {
				camera.startFaceDetection();
			}
		} catch (IOException | RuntimeException e) {
			Toast.makeText(this, "The preview could not start", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}

	private String touchCapture() {
		// Holds "none", "single" or "double", matched by the gesture listener above.
		return sharedPreferences.getString(PreferenceKeys.getTouchCapturePreferenceKey(), "none");
	}

	private int jpegQuality() {
		return Integer.parseInt(sharedPreferences.getString(
				PreferenceKeys.getQualityPreferenceKey(), "90"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The volume keys take photos unless the preference holds another value. Returning true
		// consumes the key, so the volume does not change.
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				&& sharedPreferences.getString(PreferenceKeys.getVolumeKeysPreferenceKey(),
						"volume_take_photo").equals("volume_take_photo")) {
			takePhoto();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Takes a photo after the timer delay. Without a location, when one is required, no photo is
	 * taken.
	 */
	void takePhoto() {
		if (camera == null) {
			Toast.makeText(this, "No camera is open", Toast.LENGTH_LONG).show();
			return;
		}
		// The delay is in milliseconds, so "3000" is 3 seconds. A "0" delay still posts, and the
		// shot runs on a later pass of the main loop.
		long delay = Long.parseLong(sharedPreferences.getString(
				PreferenceKeys.getTimerPreferenceKey(), "0"));
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				shoot();
			}
		}, delay);
	}

	private void shoot() {
		// Guards a shot posted before the camera was released or while none was open.
		if (camera == null) {
			return;
		}
		// The location is read when the shot runs, not when it was requested.
		Location location = lastKnownLocation();
		if (location == null && sharedPreferences.getBoolean(
				PreferenceKeys.getRequireLocationPreferenceKey(), false)) {
			Toast.makeText(this, "No location is known, and a location is required for photos",
					Toast.LENGTH_LONG).show();
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		// Camera parameters persist between shots. Clearing GPS data when location storing is off
		// keeps an earlier fix out of the next photo.
		if (location != null && sharedPreferences.getBoolean(
				PreferenceKeys.getLocationPreferenceKey(), false)) {
			parameters.setGpsLatitude(location.getLatitude());
			parameters.setGpsLongitude(location.getLongitude());
			parameters.setGpsAltitude(location.getAltitude());
			// Location time is in milliseconds and the parameter takes seconds, so 12345 ms
			// becomes 12.
			parameters.setGpsTimestamp(location.getTime() / 1000);
			parameters.setGpsProcessingMethod(location.getProvider());
		} else {
			parameters.removeGpsData();
		}
		camera.setParameters(parameters);
		// Only the JPEG callback is given. The preview stops after takePicture, and onPictureTaken
		// restarts it.
		camera.takePicture(null, null, this);
	}

	/**
	 * The newest last known location of the enabled providers; null without the permission.
	 */
	private Location lastKnownLocation() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			// Without fine-location permission there is no location, which blocks shots when a
			// location is required.
			return null;
		}
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		Location newest = null;
		// Only enabled providers are asked; the fix with the latest getTime wins, and null is
		// returned if no provider has one.
		for (String provider : locationManager.getProviders(true)) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
			}
		}
		return newest;
	}

	/**
	 * The camera's JPEG: stamped when the stamp is on, saved, tagged with the compass heading
	 * when that is on; then the preview goes on.
	 */
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Photos go under DCIM/ on external storage, in the folder named by the save-location
		// preference or by the mediaPath string when none is saved.
		File folder = new File(Environment.getExternalStorageDirectory(), "DCIM" + File.separator
				+ sharedPreferences.getString(PreferenceKeys.getSaveLocationPreferenceKey(),
						getString(R.string.mediaPath)));
		folder.mkdirs();
		// The millisecond timestamp keeps names apart. If a name is still taken, the loop tries
		// suffixes, so IMG_x.jpg becomes IMG_x_1.jpg, then IMG_x_2.jpg.
		String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
		File file = new File(folder, name + ".jpg");
		for (int n = 1; file.exists(); n++) {
			file = new File(folder, name + "_" + n + ".jpg");
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// stamp returns either the camera's bytes or a re-encoded JPEG.
			out.write(stamp(data));
		} catch (IOException e) {
			Toast.makeText(this, "The photo could not be saved", Toast.LENGTH_LONG).show();
			return;
		}
		// ExifInterface edits a file on disk, so the heading is written only after the file is
		// saved.
		if (compassHeading != null && sharedPreferences.getBoolean(
				PreferenceKeys.getGPSDirectionPreferenceKey(), false)) {
			try {
				ExifInterface exif = new ExifInterface(file.getAbsolutePath());
				// EXIF stores the direction as a rational in hundredths: 123.456 degrees becomes
				// Math.round(12345.6) = 12346, written "12346/100". The "M" reference marks
				// magnetic north.
				exif.setAttribute(ExifInterface.TAG_GPS_IMG_DIRECTION,
						Math.round(compassHeading * 100) + "/100");
				exif.setAttribute(ExifInterface.TAG_GPS_IMG_DIRECTION_REF, "M");
				exif.saveAttributes();
			} catch (IOException e) {
				// A file that is no JPEG takes no tag.
			}
		}
		startPreview();
	}

	/**
	 * Draws the chosen date, time and text on the photo; a picture that can't be decoded, or a
	 * stamp with nothing to draw, comes back as it was.
	 */
	byte[] stamp(byte[] data) {
		// Only the exact value "preference_stamp_yes" turns stamping on.
		if (!sharedPreferences.getString(PreferenceKeys.getStampPreferenceKey(), "")
				.equals("preference_stamp_yes")) {
			return data;
		}
		Date now = new Date();
		List<String> lines = new ArrayList<String>();
		// The date line comes first, then the time line, each formatted with the pattern stored in
		// its preference; "None" skips that line. Custom text comes last.
		for (String format : new String[] {
				sharedPreferences.getString(PreferenceKeys.getStampDateFormatPreferenceKey(), "None"),
				sharedPreferences.getString(PreferenceKeys.getStampTimeFormatPreferenceKey(), "None") }) {
			if (!format.equals("None")) {
				lines.add(new SimpleDateFormat(format, Locale.getDefault()).format(now));
			}
		}
		String text = sharedPreferences.getString(PreferenceKeys.getTextStampPreferenceKey(), "");
		if (!text.isEmpty()) {
			lines.add(text);
		}
		if (lines.isEmpty()) {
			return data;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bitmap must be mutable for the Canvas below to draw on it.
		options.inMutable = true;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (bitmap == null) {
			return data;
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.parseColor(sharedPreferences.getString(
				PreferenceKeys.getStampFontColorPreferenceKey(), "#ffffff")));
		// The size in sp as it looks with the photo as wide as the screen.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				Float.parseFloat(sharedPreferences.getString(
						PreferenceKeys.getStampFontSizePreferenceKey(), "12")),
				getResources().getDisplayMetrics())
				* bitmap.getWidth() / getResources().getDisplayMetrics().widthPixels);
		Canvas canvas = new Canvas(bitmap);
		// Sets the first baseline so the last line's baseline ends one descent above the bottom.
		// For example, three lines at 96 px on a 3000 px tall photo start at 3000 - 192 - descent.
		float y = bitmap.getHeight() - paint.getTextSize() * (lines.size() - 1) - paint.descent();
		for (String line : lines) {
			// Each line is indented by half the text size and moves down one text size from the
			// previous one.
			canvas.drawText(line, paint.getTextSize() / 2, y, paint);
			y += paint.getTextSize();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality(), out);
		return out.toByteArray();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// Copies the values because the framework may reuse the event's array.
			gravity = event.values.clone();
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			geomagnetic = event.values.clone();
		}
		float[] rotation = new float[9];
		if (gravity != null && geomagnetic != null
				&& SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
			float[] orientation = new float[3];
			SensorManager.getOrientation(rotation, orientation);
			// The azimuth runs from -π to π radians. Adding 360 and taking the remainder maps, for
			// example, -90 degrees to 270.
			compassHeading = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

}
