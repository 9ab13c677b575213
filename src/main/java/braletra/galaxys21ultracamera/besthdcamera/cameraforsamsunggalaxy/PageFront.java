/*
 * Start screen that sets up the ad SDK and turns on the Camera2 preference when every camera
 * allows it. It routes taps to the camera, the gallery, app sharing or rating. The camera and
 * gallery buttons record the choice in user_choice, then run StartPermissionDialogues, which
 * requests only the missing permissions. onRequestPermissionsResult calls launchActivity once all
 * are granted, and launchActivity reads user_choice to start GallarySample or MainActivity. When
 * nothing is missing, the callback is invoked directly with all-granted results, so both routes
 * pass the same check.
 */
package braletra.galaxys21ultracamera.besthdcamera.cameraforsamsunggalaxy;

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

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braletra.galaxys21ultracamera.besthdcamera.CameraController.CameraControllerManager2;
import braletra.galaxys21ultracamera.besthdcamera.MainActivity;
import braletra.galaxys21ultracamera.besthdcamera.PreferenceKeys;
import braletra.galaxys21ultracamera.besthdcamera.R;

public class PageFront extends Activity {
 
 /**
  * Written just before each permission check and read in launchActivity; any value other than
  * "gallery" (ignoring case) opens the camera.
  */
 String  user_choice = "camera";
 /**
  * Request code matched in onRequestPermissionsResult; other codes are ignored there.
  */
 private static final int Flag_Permission = 1;
 private FrameLayout adContainerView;
 boolean supports_camera2 = false;

 /**
  * Checked in this order; only the ungranted ones are requested.
  */
 String[] REQUIRED_SDK_PERMISSIONS = new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,  Manifest.permission.READ_EXTERNAL_STORAGE};

 /**
  * True only on API 21 or later when at least one camera exists and allowCamera2Support holds for
  * every index. The loop stops at the first camera that fails; the answer is also kept in
  * supports_camera2.
  */
 private  boolean check_where_camera2_support(){ 

  supports_camera2 = false;
  if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
   CameraControllerManager2 cam_con = new CameraControllerManager2(this);
   supports_camera2 = true;
   if( cam_con.getNumberOfCameras() == 0 ) {
    supports_camera2 = false;
   }
   for(int i=0;i<cam_con.getNumberOfCameras() && supports_camera2;i++) {
    if( !cam_con.allowCamera2Support(i) ) {
     supports_camera2 = false;
    }
   }
  }
  return supports_camera2;
 }
 /**
  * Writes true to the Camera2 key only when support is found and the stored value is not already
  * true; it never writes false, so an earlier stored value survives on unsupported devices.
  */
 public void start_using_camera_2_api_before_to_launch_camera_screen() {
  SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
  SharedPreferences.Editor editor = sharedPreferences.edit();
  if(check_where_camera2_support()) {
   try {
    Boolean flag_check_use_camera2 = sharedPreferences.getBoolean(PreferenceKeys.getUseCamera2PreferenceKey(), false);
    if (!flag_check_use_camera2) {
     editor.putBoolean(PreferenceKeys.getUseCamera2PreferenceKey(), true);
     editor.apply();
    }
   } catch (RuntimeException e) {
   }
  }
 }
 @SuppressWarnings("NewApi")
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.s20_user_screen);

  // Initialises the ad SDK with the app id from resources, then records consent as given at the
  // current time.
  StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), true);
  StartAppSDK.setUserConsent(this,
          "pas",
          System.currentTimeMillis(),
          true);
// Splash ads off and automatic interstitials on; GallarySample turns interstitials off again when
// it opens.
StartAppAd.disableSplash();
  StartAppAd.enableAutoInterstitial();

  // Errors from the capability check are caught so onCreate still goes on to set up the buttons.
  try{
   start_using_camera_2_api_before_to_launch_camera_screen();
  }catch (RuntimeException |UnknownError e){

  }

  ImageView camera = findViewById(R.id.imageView_camera);
  ImageView gallery = findViewById(R.id.imageView_gallery);
  ImageView sharing = findViewById(R.id.imageView_sharing);
  ImageView rating = findViewById(R.id.imageView_rating);

  camera.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    user_choice = "camera";
    StartPermissionDialogues();
   }
  });
  gallery.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    user_choice = "gallery";
    StartPermissionDialogues();
   }
  });

  rating.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    RateApplication();
   }
  });

  sharing.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    ShareApplication();
   }
  });


 }

 @Override
 public void onBackPressed() {
  AlertDialog.Builder builder = new AlertDialog.Builder(this);
  // The positive button is labelled No and only closes the prompt; the negative button, labelled
  // Yes, finishes this activity.
  builder.setMessage("Exit from App?").setCancelable(true).setPositiveButton("No", new DialogInterface.OnClickListener() {
   @Override
   public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
   }
  }).setNegativeButton("Yes", new DialogInterface.OnClickListener() {
   @Override
   public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    finish();
   }
  });
  // Create the alert dialog using alert dialog builder
  AlertDialog alert = builder.create();
  // Finally, display the dialog when user press back button
  alert.show();
 }


 /**
  * Plain-text share whose body is the share_app_body string, a blank line, then this package's
  * store link; the recipient and subject extras are empty, and a chooser picks the target app.
  */
 public void ShareApplication() {
  String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
  Intent intent = new Intent(Intent.ACTION_SEND);
  intent.setType("text/plain");
  String emails[] = {""};
  intent.putExtra(Intent.EXTRA_EMAIL, emails);
  intent.putExtra(Intent.EXTRA_SUBJECT, "");
  intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app_body) + "\n\n" + url);
  startActivity(Intent.createChooser(intent, "Share via"));
 }

 /**
  * Opens the store page built from this app's own package name.
  */
 public void RateApplication() {
  String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  startActivity(intent);
 }


 /**
  * Opens the developer's listing page in the store.
  */
 public void MoreApplication() {
  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example Studio"));
  startActivity(intent);
 }

 /**
  * Reached only from the permission callback once every permission in it is granted.
  */
 public void launchActivity() {

  if (user_choice.equalsIgnoreCase("gallery")) {
   Intent i = new Intent(getApplicationContext(), GallarySample.class);
   startActivity(i);
  } else {

   Intent i = new Intent(getApplicationContext(), MainActivity.class);
   startActivity(i);

  }
 }


 /**
  * The load_playstore_link methods take a View so layout XML can bind them as onClick handlers;
  * each appends a package id from string resources to the store URL.
  */
 public void load_playstore_link_1(View v) {
  String url = "https://play.google.com/store/apps/details?id=" + getString(R.string.playstore_link_ads_1);
  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  startActivity(intent);
 }


 public void load_playstore_link_2(View v) {
  String url = "https://play.google.com/store/apps/details?id=" + getString(R.string.playstore_link_ads_2);
  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  startActivity(intent);
 }

 public void load_playstore_link_3(View v) {
  String url = "https://play.google.com/store/apps/details?id=" + getString(R.string.playstore_link_ads_3);
  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  startActivity(intent);
 }


 public void load_playstore_link_4(View v) {
  String url = "https://play.google.com/store/apps/details?id=" + getString(R.string.playstore_link_ads_4);
  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  startActivity(intent);
 }


 /**
  * Builds the list of permissions that checkSelfPermission does not report as granted.
  */
 public void StartPermissionDialogues(){

  List<String> listNeededPermissions = new ArrayList<>();
  for (String permission : REQUIRED_SDK_PERMISSIONS) {
   int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
   if(permissionCheck != PackageManager.PERMISSION_GRANTED )
    listNeededPermissions.add(permission);
  }

  if( !listNeededPermissions.isEmpty() ) { // ask for non-granted permissions
   // The system reports back only the requested subset, so the callback's arrays can be shorter
   // than REQUIRED_SDK_PERMISSIONS.
   ActivityCompat.requestPermissions(this, listNeededPermissions.toArray(new String [listNeededPermissions.size()]), Flag_Permission);
  }
  else {
   // all permissions are already granted, so report them as granted and continue the normal flow
   int[] results = new int[REQUIRED_SDK_PERMISSIONS.length];
   // The results array has the same length as REQUIRED_SDK_PERMISSIONS, so the callback's index
   // loop stays in range.
   Arrays.fill(results, PackageManager.PERMISSION_GRANTED);

   onRequestPermissionsResult(Flag_Permission, REQUIRED_SDK_PERMISSIONS, results);
  }

 }
 @Override
 public void onRequestPermissionsResult(int requestCode,	String[] permissions, int[] grantResults) {
  switch(requestCode) {
   case Flag_Permission: {

    // launch only if every requested permission was granted
    boolean allowed = true;
    // Walks from the last entry and stops at the first denial; for example, if only storage write
    // is denied, allowed becomes false and a toast shows instead of a launch.
    for (int i = permissions.length - 1; i >= 0; --i) {
     if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
      allowed = false;
      break;
     }
    }

    if(!allowed) {
     Toast.makeText(getApplicationContext(), "Please grant these permissions to use camera inside your app", Toast.LENGTH_LONG).show();
    }
    else {
     launchActivity();
    }

   }
  }
 }


}
