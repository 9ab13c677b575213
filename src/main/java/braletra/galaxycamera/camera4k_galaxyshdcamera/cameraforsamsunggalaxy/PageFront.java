/*
 * Start screen that leads to the camera or the gallery once the needed permissions are granted.
 * onCreate starts the StartApp SDK and switches the Camera2 preference on when every camera
 * supports it. It also wires four buttons: camera and gallery record the choice in user_choice and
 * run StartPermissionDialogues, while share and rate point to the app's store page.
 * StartPermissionDialogues asks only for missing permissions. Both the system's answer and the
 * all-granted shortcut end in onRequestPermissionsResult, which calls launchActivity only when
 * nothing was denied.
 */
package braletra.galaxycamera.camera4k_galaxyshdcamera.cameraforsamsunggalaxy;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braletra.galaxycamera.camera4k_galaxyshdcamera.CameraController.CameraControllerManager2;
import braletra.galaxycamera.camera4k_galaxyshdcamera.MainActivity;
import braletra.galaxycamera.camera4k_galaxyshdcamera.PreferenceKeys;
import braletra.galaxycamera.camera4k_galaxyshdcamera.R;

public class PageFront extends Activity {

	/**
	 * Request code that onRequestPermissionsResult checks to recognise this activity's own
	 * request.
	 */
	private static final int Flag_Permission = 1;
	private FrameLayout adContainerView;

	/**
	 * Read by launchActivity; any value other than gallery (case ignored) opens the camera screen.
	 */
	String user_choice = "camera";
	boolean supports_camera2 = false;

	/**
	 * Each entry is checked against what is already granted, and the whole array also serves as
	 * the permission list for the all-granted shortcut.
	 */
	String[] REQUIRED_SDK_PERMISSIONS = new String[] {
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE, };

	// Camera2 is used only if every camera supports it
	private boolean check_where_camera2_support() {
		// The field is reset first, so a second call starts fresh. Below Lollipop it stays false.
		// Otherwise it starts true and turns false when there are no cameras. The loop stops at
		// the first camera that refuses Camera2: with cameras 0 and 1 where only 1 refuses, the
		// result is false after index 1.
		supports_camera2 = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CameraControllerManager2 manager2 = new CameraControllerManager2(
					this);
			supports_camera2 = true;
			if (manager2.getNumberOfCameras() == 0) {
				supports_camera2 = false;
			}
			for (int i = 0; i < manager2.getNumberOfCameras() && supports_camera2; i++) {
				if (!manager2.allowCamera2Support(i)) {
					supports_camera2 = false;
				}
			}
		}

		return supports_camera2;
	}

	public void start_using_camera_2_api_before_to_launch_camera_screen() {
		SharedPreferences mPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor mPrefsEdit = mPrefs.edit();

		// This local hides the field of the same name; the field itself is also set inside the
		// call.
		boolean supports_camera2 = check_where_camera2_support();
		
		if (supports_camera2) {
			try {
				Boolean use_camera2 = mPrefs.getBoolean(
						PreferenceKeys.getUseCamera2PreferenceKey(), false);

				// The preference is only ever turned on: an existing true is left alone, and
				// nothing here writes false.
				if (!use_camera2) {

					mPrefsEdit.putBoolean(
							PreferenceKeys.getUseCamera2PreferenceKey(), true);

					// apply writes in the background, so onCreate is not blocked on disk.
					mPrefsEdit.apply();

				}

			} catch (RuntimeException ex) {

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s20_user_screen);

	    // The SDK is initialised with the app id from a string resource, and consent is then
	    // recorded with the current time.
	    StartAppSDK.init(this,getResources().getString(R.string.startapp_app_id), true);
	    StartAppSDK.setUserConsent (this,"pas", System.currentTimeMillis(), true);

		// A failure while probing cameras or writing the preference is swallowed so the start
		// screen still opens; UnknownError is caught as well as RuntimeException.
		try {
			start_using_camera_2_api_before_to_launch_camera_screen();
		} catch (RuntimeException | UnknownError e) {

		}

		ImageView imgCamera = findViewById(R.id.imageView_camera);
		ImageView imgGallery = findViewById(R.id.imageView_gallery);
		ImageView imgS20Share= findViewById(R.id.imageView_sharing);
		ImageView imgS20Rating= findViewById(R.id.imageView_rating);
		imgCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				user_choice = "camera";
				StartPermissionDialogues();
			}
		});
		imgGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				user_choice = "gallery";
				StartPermissionDialogues();
			}
		});
		imgS20Rating.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				RateApplication();
			}
		});
		imgS20Share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ShareApplication();
			}
		});


	}

	@Override
	public void onBackPressed() {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Exit from App?")
				.setCancelable(true)
				.setPositiveButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int id) {

						dialog.cancel();

					}
				})
				.setNegativeButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {

								dialog.cancel();

								finish();

							}
						});
		final AlertDialog alert = builder.create();
		alert.show();

	}

	public void ShareApplication() {

		// Builds the store details address from this app's package name and places it after the
		// share body text, separated by a blank line.
		String text="https://play.google.com/store/apps/details?id="+getPackageName();
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
		i.putExtra(Intent.EXTRA_SUBJECT, "");
		i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app_body) + "\n" + "\n" + text);

		// createChooser makes the system list the apps that can receive plain text.
		startActivity(Intent.createChooser(i, "Share via"));

	}
	public void RateApplication() {

		String url="https://play.google.com/store/apps/details?id="+getPackageName();
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);

	}

	public void MoreApplication() {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample Studio"));
		startActivity(i);

	}


	/**
	 * Reached only after every required permission is granted.
	 */
	public void launchActivity() {
		if (user_choice.equalsIgnoreCase("gallery")) {
			startActivity(new Intent(getApplicationContext(),
					GallarySample.class));
		} else {
			startActivity(new Intent(getApplicationContext(),
					MainActivity.class));
		}
	}

	/**
	 * The four store-link methods differ only in which string resource supplies the package id.
	 */
	public void load_playstore_link_1(View v) {
		String url = "https://play.google.com/store/apps/details?id="
				+ getString(R.string.playstore_link_ads_1);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}

	public void load_playstore_link_2(View v) {
		String url = "https://play.google.com/store/apps/details?id="
				+ getString(R.string.playstore_link_ads_2);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}

	public void load_playstore_link_3(View v) {
		String url = "https://play.google.com/store/apps/details?id="
				+ getString(R.string.playstore_link_ads_3);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}

	public void load_playstore_link_4(View v) {
		String url = "https://play.google.com/store/apps/details?id="
				+ getString(R.string.playstore_link_ads_4);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}

	public void StartPermissionDialogues() {
		List<String> permissions_required_list = new ArrayList<String>();

		for (String permission : REQUIRED_SDK_PERMISSIONS) {
			// Collects only the permissions not yet granted, so the system prompt asks for nothing
			// already allowed.
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				permissions_required_list.add(permission);
			}
		}

		if (!permissions_required_list.isEmpty()) {
			ActivityCompat.requestPermissions(
					this,
					permissions_required_list
							.toArray(new String[permissions_required_list
									.size()]), Flag_Permission);
		}

		else {
			// All granted already: report success directly
			final int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
			// A made-up result with every entry set to granted reuses the same launch path as a
			// real answer.
			Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
			onRequestPermissionsResult(Flag_Permission,
					REQUIRED_SDK_PERMISSIONS, grantResults);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (requestCode == Flag_Permission) {
			// Any single denied entry shows the toast and returns before launchActivity; the scan
			// order does not change the outcome.
			for (int index = permissions.length - 1; index >= 0; --index) {
				if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {

					Toast.makeText(getApplicationContext(),
							"Please grant these permissions to use camera inside your app",
							Toast.LENGTH_LONG).show();

					return;

				}
			}
			launchActivity();
		}

	}

}
