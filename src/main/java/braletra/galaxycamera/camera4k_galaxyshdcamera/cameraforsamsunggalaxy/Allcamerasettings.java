/*
 * A settings screen that shows each saved camera option and lets the user change it, all stored in
 * the default SharedPreferences under keys from PreferenceKeys. List options follow one pattern:
 * read the saved value, highlight the matching choice in a single-choice dialog, write the chosen
 * value through the shared editor, then redraw every summary with
 * get_and_display_all_settings_value_into_textview. Picture sizes come from opening the
 * back-facing camera with the legacy Camera API, which fills four parallel array fields. On/off
 * options are switches whose listeners are attached only after their start state is set. The two
 * location switches save only while fine location permission is held.
 */
package braletra.galaxycamera.camera4k_galaxyshdcamera.cameraforsamsunggalaxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braletra.galaxycamera.camera4k_galaxyshdcamera.PreferenceKeys;
import braletra.galaxycamera.camera4k_galaxyshdcamera.R;

/**
 * Switch states are read once in onCreate. Each dialog rereads its saved value every time it
 * opens, so a dialog reflects changes made earlier in the same session.
 */
public class Allcamerasettings extends Activity {
    /**
     * One editor, created in onCreate, is shared by the switch listeners and the update_* methods,
     * and each write is followed by apply(). The timer dialog and the reset action make their own
     * editors instead. It is null until onCreate runs, so no handler may fire before that.
     */
    SharedPreferences.Editor editor;
    /**
     * Default SharedPreferences for this package, assigned in onCreate. Every getter reads from it
     * except getDelaypicture_timer_value and the reset action, which fetch the same default store
     * again themselves.
     */
    SharedPreferences sharedPreferences;
    /**
     * Permissions checked and, if absent, requested before a location preference may change. Only
     * fine location is listed. The array's length also sizes the all-granted result array built
     * when nothing is missing.
     */
    String[] REQUIRED_SDK_PERMISSIONS = new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. Results
     * under any other code fall through the switch without effect.
     */
    private final static int REQUEST_CODE_ASK_PERMISSIONS = 1;




    /**
     * Collects each permission from REQUIRED_SDK_PERMISSIONS that is not yet granted. If any are
     * missing, it asks the system for just those, and the answer arrives later in
     * onRequestPermissionsResult. If none are missing, it calls that callback directly with every
     * result granted, so both paths end in the same handler.
     */
    public void find_and_set_location_permission_before_to_use_geolocation_photo_tagging() {
        List<String> missingPermissions = new ArrayList<>();
        for (String requiredPermission : REQUIRED_SDK_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, requiredPermission) != PackageManager.PERMISSION_GRANTED)
                missingPermissions.add(requiredPermission);
        }
        // Only the missing permissions are requested. An empty list means everything is held, and
        // nothing is shown to the user.
        if (!missingPermissions.isEmpty()) {
            // request all missing permissions
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            // A fake result array the same length as REQUIRED_SDK_PERMISSIONS, filled with
            // PERMISSION_GRANTED. The callback therefore finds no denial and shows no toast.
            final int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(REQUEST_CODE_ASK_PERMISSIONS, REQUIRED_SDK_PERMISSIONS,
                    grantResults);
        }

    }



    /**
     * Shows a long toast if any requested permission was denied. It writes no preference, so after
     * granting, the user has to flip the location switch again for the value to be saved.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case REQUEST_CODE_ASK_PERMISSIONS:
                // Walks the results from last to first. With two permissions where only index 0 is
                // denied, index 1 passes and index 0 triggers the toast.
                for (int index = permissions.length - 1; index >= 0; --index) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {

                        Toast.makeText(this, "Please allow Location permission to use this application.", Toast.LENGTH_LONG).show();
                        // Returning at the first denial means at most one toast per callback,
                        // however many permissions were refused.
                        return;
                    }
                }
                break;
        }
    }




    /**
     * Returns true only when fine location is granted to the caller or to this app. A
     * RuntimeException from the check is caught and leaves the flag false, so the switch listeners
     * treat it as "no permission".
     */
    private boolean checkLocationPermission() {
        boolean allow_use_location_service_flag = false;
        try {
            if (this.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                allow_use_location_service_flag = true;
        } catch (RuntimeException e) {

        }
        return allow_use_location_service_flag;
    }




    /**
     * Takes a View so it can be used as a click handler. It only closes the screen, which loses
     * nothing because each setting is applied as soon as it changes.
     */
    public void exit(View view) {
        finish();
    }





    /**
     * Inflates the layout, wires each setting row to its dialog, sets each switch from its saved
     * value before attaching its listener, and finally fills the summary text views. The order
     * matters: sharedPreferences and editor must be assigned before any listener can run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s20_camera_settings_layout);



        // Each RelativeLayout is a tappable setting row. The ids must exist in
        // s20_camera_settings_layout, or findViewById returns null and the setOnClickListener
        // calls below throw.
        RelativeLayout timerlayout = findViewById(R.id.relativeLayout001);
        RelativeLayout picture_size_layout = findViewById(R.id.relativeLayout002);
        RelativeLayout touch_capture_layout = findViewById(R.id.relativeLayout003);
        RelativeLayout image_quality_layout = findViewById(R.id.relativeLayout005);
        RelativeLayout volumekey_layout = findViewById(R.id.relativeLayout007);
        RelativeLayout remove_application_preference_key_layout = findViewById(R.id.relativeLayout008);
        RelativeLayout reset_application_all_settings_layout = findViewById(R.id.relativeLayout009);


        RelativeLayout datestamp_photo_layout = findViewById(R.id.relativeLayout_stamp_photo_01);
        RelativeLayout timestamp_photo_layout = findViewById(R.id.relativeLayout_stamp_photo_02);

        RelativeLayout user_text_on_stamp_layout = findViewById(R.id.relativeLayout_stamp_photo_03);
        RelativeLayout font_color_stamp_layout = findViewById(R.id.relativeLayout_stamp_photo_04);
        RelativeLayout font_size_stamp_layout = findViewById(R.id.relativeLayout_stamp_photo_05);



        // The six switches hold boolean-like options. The stamp switch maps to a string preference
        // rather than a boolean.
        Switch shutter_sound_switch_button = findViewById(R.id.switch1);
        Switch face_detection_switch_button = findViewById(R.id.switch_for_facedetection);
        Switch stamp_photo_switch_button = findViewById(R.id.switch_stamp_photo);
        Switch store_gps_location_switch_button = findViewById(R.id.switch_store_geolocation_data);
        Switch store_compass_direction_switch_button = findViewById(R.id.switch_store_compass_direction);
        Switch require_gps_location_switch_button = findViewById(R.id.switch_require_location_data_for_photo);



        // The editor is created once here and reused by every later handler that writes through
        // the field.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();


        timerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_delay_capture_timer_values();
            }
        });

        picture_size_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size arrays must be filled from the camera before the dialog reads them.
                // Reversing these two calls would open the dialog with stale or null arrays.
                getBackCameraResolutionInMp();
                show_picture_size_value_popup();
            }
        });


        touch_capture_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showtouch_to_capture_photo_popup();
            }
        });


        image_quality_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_image_quality_value_popup();
            }
        });


        volumekey_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_volumekey_function_value_popup();
            }
        });


        datestamp_photo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_datestamp_value_popup();
            }
        });

        timestamp_photo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_timestamp_value_popup();
            }
        });



        user_text_on_stamp_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_user_text_on_stamp_value_popup();
            }
        });


        font_color_stamp_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_font_color_stamp_value_popup();
            }
        });


        font_size_stamp_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_font_size_stamp_value_popup();
            }
        });




        // Opens the confirmation dialog. Clearing and restarting happen only if the user confirms.
        reset_application_all_settings_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset_application_camera_all_settings();
            }
        });




        // get and set all switches button state
        Boolean shutterSound = sharedPreferences.getBoolean(PreferenceKeys.getShutterSoundPreferenceKey(), true);
        // Missing keys use these defaults: face detection, GPS storage, compass direction and
        // required location are all off. Shutter sound, read just above, defaults to on.
        Boolean getFaceDetection = sharedPreferences.getBoolean(PreferenceKeys.getFaceDetectionPreferenceKey(), false);
        Boolean store_gps_location = sharedPreferences.getBoolean(PreferenceKeys.getLocationPreferenceKey(), false);
        Boolean compass_direction = sharedPreferences.getBoolean(PreferenceKeys.getGPSDirectionPreferenceKey(), false);
        Boolean require_gps_location = sharedPreferences.getBoolean(PreferenceKeys.getRequireLocationPreferenceKey(), false);





        // Customize the location requested button
        if (require_gps_location) {
            // The start state is set before setOnCheckedChangeListener is attached, so loading the
            // saved value does not write it back.
            require_gps_location_switch_button.setChecked(true);
        } else {
            require_gps_location_switch_button.setChecked(false);
        }

        //OnButton toggle action
        require_gps_location_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // When permission is held, the switch position is saved as-is. When it is not, the
            // switch is put back to the value read when the screen opened, and permission is
            // requested instead of saving anything.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // the isChecked will be
                // true if the switch is in the On position

                if (checkLocationPermission() == true) {
                    if (isChecked) {
                        editor.putBoolean(PreferenceKeys.getRequireLocationPreferenceKey(), true);
                    } else {
                        editor.putBoolean(PreferenceKeys.getRequireLocationPreferenceKey(), false);
                    }

                    // apply() writes asynchronously. The in-memory value is visible to later reads
                    // right away.
                    editor.apply();

                } else {
                    // first check permission before to do any action
                    if (require_gps_location) {
                        // Puts the switch back to the onCreate snapshot in require_gps_location,
                        // not to the newest stored value, so nothing is saved without permission.
                        require_gps_location_switch_button.setChecked(true);
                    } else {
                        require_gps_location_switch_button.setChecked(false);
                    }

                    // Starts the permission flow after the switch is reverted. The user must
                    // toggle again once permission is granted.
                    find_and_set_location_permission_before_to_use_geolocation_photo_tagging();
                }


            }
        });



        // Customize the compass direction button
        if (compass_direction) {
            // The compass direction start state comes from the saved boolean, which defaults to
            // false.
            store_compass_direction_switch_button.setChecked(true);
        } else {
            store_compass_direction_switch_button.setChecked(false);
        }


        //OnButton compass toggle action
        store_compass_direction_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Unlike the two location switches, this one saves its position without any permission
            // check.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // the isChecked will be
                // true if the switch is in the On position

                if (isChecked) {
                    editor.putBoolean(PreferenceKeys.getGPSDirectionPreferenceKey(), true);
                } else {
                    editor.putBoolean(PreferenceKeys.getGPSDirectionPreferenceKey(), false);
                }

                editor.apply();

            }
        });




        // Customize the gps location button
        if (store_gps_location) {
            // The GPS-storage start state is set before its listener exists, for the same reason
            // as the required-location switch.
            store_gps_location_switch_button.setChecked(true);
        } else {
            store_gps_location_switch_button.setChecked(false);
        }

        //OnButton toggle action
        store_gps_location_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Same gate as the required-location switch: save only with fine location permission,
            // otherwise revert and request it.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // the isChecked will be
                // true if the switch is in the On position


                if (checkLocationPermission() == true) {
                    if (isChecked) {


                        editor.putBoolean(PreferenceKeys.getLocationPreferenceKey(), true);

                    } else {

                        editor.putBoolean(PreferenceKeys.getLocationPreferenceKey(), false);

                    }

                    editor.apply();

                } else {
                    // first check permission before to do any action
                    if (store_gps_location) {
                        // Reverts to the store_gps_location value captured in onCreate.
                        store_gps_location_switch_button.setChecked(true);
                    } else {
                        store_gps_location_switch_button.setChecked(false);
                    }

                    find_and_set_location_permission_before_to_use_geolocation_photo_tagging();
                }


            }
        });




        // write code to decide stamp on the photo or not(yes/no)
        if (FindStampPhotoValue().equalsIgnoreCase("No stamp")) {
            // The stamp switch is off only when the display label returned by FindStampPhotoValue
            // is "No stamp", ignoring case. That happens when the saved value maps to that label
            // or matches no entry, since "No stamp" is the fallback there.
            stamp_photo_switch_button.setChecked(false);
        } else {
            stamp_photo_switch_button.setChecked(true);
        }

        //OnButton toggle action
        stamp_photo_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Stores one of two fixed strings, not a boolean. Whether the switch reads as on next
            // time depends on how FindStampPhotoValue maps the stored string to a label.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // the isChecked will be
                // true if the switch is in the On position


                if (isChecked) {
                    // The same stamp key is also written by update_stamp_photo_value with values
                    // from preference_stamp_values.
                    editor.putString(PreferenceKeys.getStampPreferenceKey(), "preference_stamp_yes");
                } else {
                    editor.putString(PreferenceKeys.getStampPreferenceKey(), "preference_stamp_no");
                }

                editor.apply();
            }
        });




        // Customize the face detection button

        if (getFaceDetection) {
            // Face detection starts from its saved boolean, which defaults to false.
            face_detection_switch_button.setChecked(true);
        } else {
            face_detection_switch_button.setChecked(false);
        }

        //change state of face detection
        face_detection_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves the new state immediately. There is no permission check and no summary
            // refresh, because no text view shows this option.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // the isChecked will be
                // true if the switch is in the On position


                if (isChecked) {
                    editor.putBoolean(PreferenceKeys.getFaceDetectionPreferenceKey(), true);
                } else {
                    editor.putBoolean(PreferenceKeys.getFaceDetectionPreferenceKey(), false);
                }

                editor.apply();
            }
        });




        // Customize the shutter sound button
        if(shutterSound)
        {
            // The shutter sound switch starts on when the key is absent, because its default is
            // true.
            shutter_sound_switch_button.setChecked(true);
        }else
        {
            shutter_sound_switch_button.setChecked(false);
        }

        //change state of shutter sound
        shutter_sound_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Writes the shutter sound flag on every toggle.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    editor.putBoolean(PreferenceKeys.getShutterSoundPreferenceKey(), true);
                }else
                {
                    editor.putBoolean(PreferenceKeys.getShutterSoundPreferenceKey(), false);
                }

                editor.apply();


            }
        });




        // The first summary fill. Through FindPictureSize it also opens the back camera once while
        // the screen is created.
        get_and_display_all_settings_value_into_textview();
    }





    /**
     * Scans every camera. For each back-facing one it opens the device, reads its supported
     * picture sizes and rebuilds widths, heights, picture_size and resolution_value, then releases
     * the camera. With more than one back camera, the last one scanned wins. If no back camera
     * exists, the arrays keep their earlier contents, or stay null.
     */
    public void getBackCameraResolutionInMp()
    {
        Camera cam = null;
        try
        {
            Camera.CameraInfo info = new Camera.CameraInfo();

            long pixelCount = -1;


            // noOfCameras is read once, before the loop starts.
            for (int i = 0, noOfCameras = Camera.getNumberOfCameras(); i < noOfCameras; ++i)
            {
                Camera.getCameraInfo(i, info);

                // Only back-facing cameras are opened. Front cameras are skipped without being
                // touched.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                {
                    // Camera.open can throw a RuntimeException, for example when another app holds
                    // the camera. The catch below handles that.
                    cam = Camera.open(i);
                    Camera.Parameters param = cam.getParameters();




                    // All four arrays get the same length, so one index refers to the same size in
                    // each.
                    widths = new int[param.getSupportedPictureSizes().size()];
                    heights = new int[param.getSupportedPictureSizes().size()];

                    picture_size = new String[param.getSupportedPictureSizes().size()];
                    resolution_value = new String[param.getSupportedPictureSizes().size()];


                    for (int resolution_index = 0; resolution_index < param.getSupportedPictureSizes().size(); resolution_index++) {

                        // Tracks the largest width times height seen. For 4000x3000 that is
                        // 12,000,000.
                        long current_resolution_pixelcount = param.getSupportedPictureSizes().get(resolution_index).width * param.getSupportedPictureSizes().get(resolution_index).height;

                        if (current_resolution_pixelcount > pixelCount) {
                            pixelCount = current_resolution_pixelcount;
                        }



                        widths[resolution_index] = param.getSupportedPictureSizes().get(resolution_index).width;
                        heights[resolution_index] = param.getSupportedPictureSizes().get(resolution_index).height;

                        // Returns the greatest common divisor(g.c.d) of 2 numbers
                        int divisor = find_greatest_common_divisor_of_two_number(widths[resolution_index], heights[resolution_index]);

                        // Dividing both sides by their gcd gives the reduced ratio. For 1920x1080
                        // the gcd is 120, so the ratio is "16:9". For 4000x3000 the gcd is 1000,
                        // giving "4:3".
                        String aspectRatio = widths[resolution_index] / divisor + ":" + heights[resolution_index] / divisor;

                        // The label shown in the dialog, for example "1920x1080 (16:9)".
                        picture_size[resolution_index] = widths[resolution_index] + "x" + heights[resolution_index] + " (" + aspectRatio + ")";

                        // The stored form is width, a space, then height, for example "1920 1080".
                        // It matches the default in get_picture_size_value.
                        resolution_value[resolution_index] = widths[resolution_index] + " " + heights[resolution_index];



                    }


                    // Setting cam to null after release keeps the catch block from releasing the
                    // same camera twice if a later iteration fails.
                    cam.release();
                    cam = null;
                }
            }

        } catch (RuntimeException rte)
        {
            // A failure while a camera is open still releases it.
            if (cam != null) {
                cam.release();
            }
        }

    }








    /**
     * Euclid's algorithm by recursion. gcd(1920,1080) → (1080,840) → (840,240) → (240,120) →
     * (120,0), which returns 120. When height is 0, width is returned unchanged.
     */
    private static int find_greatest_common_divisor_of_two_number(int width, int height)
    {
        return height == 0 ? width : find_greatest_common_divisor_of_two_number(height, width % height);
    }





    /**
     * Parallel arrays from getBackCameraResolutionInMp: the display label, the stored value, the
     * width and the height of each supported size. They are null until that method has found a
     * back camera.
     */
    String[] picture_size = null;
    String[] resolution_value = null;
    int[] widths = null;
    int[] heights = null;


    /**
     * Uses the parallel arrays as they are and does not refresh them. Its click handler calls
     * getBackCameraResolutionInMp first. The saved "w h" string selects the highlighted row.
     */
    public void show_picture_size_value_popup() {
        String current_picture_size_saved_value = get_picture_size_value();



        // get all preference values in string array
        final String[] values_array = resolution_value;

        // get all preference entries in string array
        final String[] items = picture_size;


        // get the position of user saved value
        int position_current_highlight = 0;

        try {
            // populate radio button
            for (int iterator = 0; iterator < values_array.length; iterator++) {
                // Case-insensitive match. If nothing matches, row 0 stays highlighted. If the
                // arrays are null, the exception is swallowed and the highlight stays at 0.
                if (values_array[iterator].equalsIgnoreCase(current_picture_size_saved_value)) {
                    position_current_highlight = iterator;
                }
            }
        } catch (RuntimeException rte) {

        }






        // The dialog is built from the array state at this moment. Selections index into
        // values_array captured here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle("Camera resolution");


        // Tapping a row saves it at once and closes the dialog. No confirm button is needed.
        builder.setSingleChoiceItems(items, position_current_highlight, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // which is the row index. It is valid in values_array because resolution_value and
                // picture_size are filled at the same indices.
                String user_selected_picture_size_id = values_array[which];

                // save user selected value
                update_picture_size_value(user_selected_picture_size_id);



                // change summary value of preference
                get_and_display_all_settings_value_into_textview();

                // Dismissed only after saving and redrawing, so the summaries already show the new
                // size.
                dialog.dismiss();
            }



        });


        // "back" closes the dialog without writing. The highlighted row alone saves nothing.
        builder.setNegativeButton("back", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }

        });

        // The dismiss listener below is empty, so closing the dialog has no extra effect.
        AlertDialog alert = builder.create();

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            // define on dismiss behaviour for dailog

            @Override

            public void onDismiss(DialogInterface dialog) {

            }

        });

        // The dialog is not modal to the code: show() returns at once, and saving happens later in
        // the click callback.
        alert.show();

    }







    /**
     * Reads the size saved under camera index 0. The default "1920 1080" uses the same "w h" form
     * as resolution_value.
     */
    public String get_picture_size_value()
    {
        return sharedPreferences.getString(PreferenceKeys.getResolutionPreferenceKey(0), "1920 1080");
    }




    /**
     * Writes one change for both keys and applies it in a single apply() call.
     */
    public void update_picture_size_value(String user_selected_value)
    {
        // now save the picture size value
        editor.putString(PreferenceKeys.getResolutionPreferenceKey(0), user_selected_value);

        // put same entry for the second camera as well
        editor.putString(PreferenceKeys.getResolutionPreferenceKey(1), user_selected_value);

        editor.apply();


    }








    /**
     * Same dialog pattern for the stamp font size. The entries and values arrays are parallel
     * resources, so they must have equal length and order. The default saved value is "12".
     */
    public void show_font_size_stamp_value_popup() {
        String current_font_size_saved_value = get_font_size_stamp_value();



        // get all preference entries in string array
        String[] items = getResources().getStringArray(R.array.preference_stamp_fontsize_entries);


        // get all preference values in string array
        final String[] values_array = getResources().getStringArray(R.array.preference_stamp_fontsize_values);

        // get the position of user saved value
        int position_current_highlight = 0;

        try {
            // populate radio button
            for (int iterator = 0; iterator < values_array.length; iterator++) {
                // The last matching value wins the highlight. With no match, the first row is
                // highlighted.
                if (values_array[iterator].equalsIgnoreCase(current_font_size_saved_value)) {
                    position_current_highlight = iterator;
                }
            }
        } catch (RuntimeException rte) {

        }






        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        // set the title of the alert dialog box
        builder.setTitle(getResources().getString(R.string.font_size_stamp_photo));


        builder.setSingleChoiceItems(items, position_current_highlight, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Maps the chosen row back to its stored value, not its display text.
                String user_selected_font_size_id = values_array[which];

                // save user selected value
                update_font_size_stamp_value(user_selected_font_size_id);



                // change summary value of preference
                get_and_display_all_settings_value_into_textview();

                dialog.dismiss();
            }



        });


        // Cancels without saving.
        builder.setNegativeButton("back", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }

        });

        AlertDialog alert = builder.create();

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            // define on dismiss behaviour for dailog

            @Override

            public void onDismiss(DialogInterface dialog) {

            }

        });

        alert.show();

    }


    /**
     * Returns the stored font-size value, or "12" when none is saved.
     */
    public String get_font_size_stamp_value()
    {
        return sharedPreferences.getString(PreferenceKeys.getStampFontSizePreferenceKey(), "12");
    }




    /**
     * Stores the raw value string and applies it immediately.
     */
    public void update_font_size_stamp_value(String user_selected_value)
    {

        // now save the value
        editor.putString(PreferenceKeys.getStampFontSizePreferenceKey(), user_selected_value);

        editor.apply();


    }






    /**
     * The stamp font colour dialog reuses the preference_angle_highlight_color arrays for both
     * labels and values. The default saved value is "#ffffff".
     */
    public void show_font_color_stamp_value_popup() {
        String current_font_color_saved_value = get_font_color_stamp_value();



        // get all preference entries in string array
        String[] items = getResources().getStringArray(R.array.preference_angle_highlight_color_entries);


        // get all preference values in string array
        final String[] values_array = getResources().getStringArray(R.array.preference_angle_highlight_color_values);

        // get the position of user saved value
        int position_current_highlight = 0;

        try {
            // populate radio button
            for (int iterator = 0; iterator < values_array.length; iterator++) {
                // The match ignores case, so "#FFFFFF" and "#ffffff" select the same row.
                if (values_array[iterator].equalsIgnoreCase(current_font_color_saved_value)) {
                    position_current_highlight = iterator;
                }
            }
        } catch (RuntimeException rte) {

        }






        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        // set the title of the alert dialog box
        builder.setTitle(getResources().getString(R.string.font_color_stamp_photo));


        builder.setSingleChoiceItems(items, position_current_highlight, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                String user_selected_font_color_id = values_array[which];

                // save user selected value
                update_font_color_stamp_value(user_selected_font_color_id);



                // change summary value of preference
                get_and_display_all_settings_value_into_textview();

                dialog.dismiss();
            }



        });


        builder.setNegativeButton("back", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }

        });

        AlertDialog alert = builder.create();

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            // define on dismiss behaviour for dailog

            @Override

            public void onDismiss(DialogInterface dialog) {

            }

        });

        alert.show();

    }


    /**
     * Returns the saved colour string, or "#ffffff" when none is saved.
     */
    public String get_font_color_stamp_value()
    {
        return sharedPreferences.getString(PreferenceKeys.getStampFontColorPreferenceKey(), "#ffffff");
    }




    /**
     * Saves the chosen colour value from preference_angle_highlight_color_values.
     */
    public void update_font_color_stamp_value(String user_selected_value)
    {

        // now save the value
        editor.putString(PreferenceKeys.getStampFontColorPreferenceKey(), user_selected_value);

        editor.apply();


    }








    /**
     * Free-text stamp entry, prefilled with the saved text. There is no list or highlight. SAVE
     * stores exactly what is typed, including an empty string.
     */
    public void show_user_text_on_stamp_value_popup() {
        String current_text_stamp_value = get_user_text_stamp_value();


        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // The EditText is created in code and added as the dialog's view, so nothing in the layout
        // file refers to it.
        final EditText edittext = new EditText(this);
        edittext.setText(current_text_stamp_value);

        alert.setMessage("please write your message/text/statement, which shows in picture taken");
        alert.setTitle("Photo stamp text");

        alert.setView(edittext);

        // AlertDialog buttons close the dialog after their listener runs, so this handler calls no
        // dismiss of its own.
        alert.setPositiveButton("SAVE", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // The text is read only on SAVE. Typing alone changes nothing.
                String user_text_value = edittext.getText().toString();

                update_user_text_stamp_value(user_text_value);



                // refresh the displayed settings values
                get_and_display_all_settings_value_into_textview();


            }
        });

        // The empty handler means CANCEL just closes the dialog and leaves the saved text
        // unchanged.
        alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
            }
        });

        alert.show();

    }


    /**
     * Returns the stored stamp text, or an empty string when none is saved.
     */
    public String get_user_text_stamp_value()
    {
        return sharedPreferences.getString(PreferenceKeys.getTextStampPreferenceKey(), "");
    }




    /**
     * Saves the text and applies it. The summary view then shows it as entered.
     */
    public void update_user_text_stamp_value(String user_selected_value)
    {

        // now save the stamp text
        editor.putString(PreferenceKeys.getTextStampPreferenceKey(), user_selected_value);

        editor.apply();

    }








    /**
     * Time-format dialog built on the same single-choice pattern. The saved value defaults to
     * "None".
     */
    public void show_timestamp_value_popup() {
        String current_timestamp_format_saved_value = get_timestamp_value();



        // get all preference entries in string array
        String[] items = getResources().getStringArray(R.array.preference_stamp_timeformat_entries);


        // get all preference values in string array
        final String[] values_array = getResources().getStringArray(R.array.preference_stamp_timeformat_values);

        // get the position of user saved value
        int position_current_highlight = 0;

        try {
            // populate radio button
            for (int iterator = 0; iterator < values_array.length; iterator++) {
                if (values_array[iterator].equalsIgnoreCase(current_timestamp_format_saved_value)) {
                    position_current_highlight = iterator;
                }
            }
        } catch (RuntimeException rte) {

        }






        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        // set the title of the alert dialog box
        builder.setTitle(getResources().getString(R.string.time_stamp_photo));


        builder.setSingleChoiceItems(items, position_current_highlight, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                String user_selected_stamp_time_format_id = values_array[which];

                // save user selected value
                update_timestamp_value(user_selected_stamp_time_format_id);



                // change summary value of preference
                get_and_display_all_settings_value_into_textview();

                dialog.dismiss();
            }



        });


        builder.setNegativeButton("back", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }

        });

        AlertDialog alert = builder.create();

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            // define on dismiss behaviour for dailog

            @Override

            public void onDismiss(DialogInterface dialog) {

            }

        });

        alert.show();

    }


    /**
     * Returns the stored time-format value. "None" is used when the key is absent.
     */
    public String get_timestamp_value()
    {
        return sharedPreferences.getString(PreferenceKeys.getStampTimeFormatPreferenceKey(), "None");
    }




    /**
     * Saves the chosen time-format value.
     */
    public void update_timestamp_value(String user_selected_value)
    {

        // now save the value
        editor.putString(PreferenceKeys.getStampTimeFormatPreferenceKey(), user_selected_value);

        editor.apply();

    }






    /**
     * Date-format dialog built on the same single-choice pattern. The saved value defaults to
     * "None".
     */
    public void show_datestamp_value_popup() {
        String current_datestamp_format_saved_value = get_datestamp_value();



        // get all preference entries in string array
        String[] items = getResources().getStringArray(R.array.preference_stamp_dateformat_entries);


        // get all preference values in string array
        final String[] values_array = getResources().getStringArray(R.array.preference_stamp_dateformat_values);

        // get the position of user saved value
        int position_current_highlight = 0;

        try {
            // populate radio button
            for (int iterator = 0; iterator < values_array.length; iterator++) {
                if (values_array[iterator].equalsIgnoreCase(current_datestamp_format_saved_value)) {
                    position_current_highlight = iterator;
                }
            }
        } catch (RuntimeException rte) {

        }






        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        // set the title of the alert dialog box
        builder.setTitle(getResources().getString(R.string.date_stamp_photo));


        builder.setSingleChoiceItems(items, position_current_highlight, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                String user_selected_stamp_date_format_id = values_array[which];

                // save user selected value
                update_datestamp_value(user_selected_stamp_date_format_id);



                // change summary value of preference
                get_and_display_all_settings_value_into_textview();

                dialog.dismiss();
            }



        });


        builder.setNegativeButton("back", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }

        });

        AlertDialog alert = builder.create();

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            // define on dismiss behaviour for dailog

            @Override

            public void onDismiss(DialogInterface dialog) {

            }

        });

        alert.show();

    }

    /**
     * Returns the stored date-format value, or "None" when absent.
     */
    public String get_datestamp_value()
    {
        return sharedPreferences.getString(PreferenceKeys.getStampDateFormatPreferenceKey(), "None");
    }




    /**
     * Saves the chosen date-format value.
     */
    public void update_datestamp_value(String user_selected_value)
    {

        // now save the value
        editor.putString(PreferenceKeys.getStampDateFormatPreferenceKey(), user_selected_value);

        editor.apply();

    }



    /**
     * Single-choice dialog for the stamp preference using preference_stamp entries and values. It
     * writes the same key that the stamp switch writes.
     */
    public void show_photo_stamp_value_popup() {
        String current_stamp_photo_saved_value = get_stamp_photo_value();



        // get all preference entries in string array
        String[] items = getResources().getStringArray(R.array.preference_stamp_entries);


        // get all preference values in string array
        final String[] values_array = getResources().getStringArray(R.array.preference_stamp_values);

        // get the position of user saved value
        int position_current_highlight = 0;

        try {
            // populate radio button
            for (int iterator = 0; iterator < values_array.length; iterator++) {
                // A value written by the switch that is not among preference_stamp_values matches
                // no row, so row 0 is highlighted.
                if (values_array[iterator].equalsIgnoreCase(current_stamp_photo_saved_value)) {
                    position_current_highlight = iterator;
                }
            }
        } catch (RuntimeException rte) {

        }






        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        // set the title of the alert dialog box
        builder.setTitle(getResources().getString(R.string.stamp_photo));


        builder.setSingleChoiceItems(items, position_current_highlight, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                String user_selected_stamp_photo_id = values_array[which];

                // save user selected value
                update_stamp_photo_value(user_selected_stamp_photo_id);



                // change summary value of preference
                get_and_display_all_settings_value_into_textview();

                dialog.dismiss();
            }



        });


        builder.setNegativeButton("back", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }

        });

        AlertDialog alert = builder.create();

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            // define on dismiss behaviour for dailog

            @Override

            public void onDismiss(DialogInterface dialog) {

            }

        });

        alert.show();

    }


    /**
     * The default "No stamp" is returned only when the key is absent.
     */
    public String get_stamp_photo_value()
    {
        return sharedPreferences.getString(PreferenceKeys.getStampPreferenceKey(), "No stamp");
    }




    /**
     * Stores a value from preference_stamp_values under the stamp key.
     */
    public void update_stamp_photo_value(String user_selected_value)
    {

        // now save the value
        editor.putString(PreferenceKeys.getStampPreferenceKey(), user_selected_value);

        editor.apply();

    }





    //show_volumekey_function_value_popup
    public void show_volumekey_function_value_popup() {
        // Volume-key function dialog with the same highlight-and-save pattern. The default saved
        // value is "volume_take_photo".
        String current_volume_key_saved_value = get_volumekey_function_value();



        // get all preference entries in string array
        String[] items = getResources().getStringArray(R.array.preference_volume_keys_entries);


        // get all preference values in string array
        final String[] values_array = getResources().getStringArray(R.array.preference_volume_keys_values);

        // get the position of user saved value
        int position_current_highlight = 0;

        try {
            // populate radio button
            for (int iterator = 0; iterator < values_array.length; iterator++) {
                if (values_array[iterator].equalsIgnoreCase(current_volume_key_saved_value)) {
                    position_current_highlight = iterator;
                }
            }
        } catch (RuntimeException rte) {

        }



        // The dialog is built and shown in one chain, with no dismiss listener.
        AlertDialog.Builder ad = new AlertDialog.Builder(this);

        // set the title of the alert dialog box
        ad.setTitle(getResources().getString(R.string.volume_keys));

        ad.setSingleChoiceItems(items, position_current_highlight, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


                String user_selected_volumekey_function_id = values_array[which];

                // save user selected value
                update_volumekey_function_value(user_selected_volumekey_function_id);



                // change summary value of preference
                get_and_display_all_settings_value_into_textview();
                dialog.dismiss();

            }
        });

        // "cancel" dismisses without saving anything.
        ad.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }

        });


        // show the alert_popup
        ad.create().show();

    }




    // get volume key function...get_volumekey_function_value()
    public String get_volumekey_function_value()
    {
        // Returns the saved volume-key function, or "volume_take_photo" when absent.
        return sharedPreferences.getString(PreferenceKeys.getVolumeKeysPreferenceKey(), "volume_take_photo");
    }




    // update the user selected volume function...get_volumekey_function_value()
    public void update_volumekey_function_value(String user_selected_value)
    {
        // Stores the raw value chosen from preference_volume_keys_values.
        editor.putString(PreferenceKeys.getVolumeKeysPreferenceKey(), user_selected_value);

        editor.apply();

    }









    // set image quality the picture......update_image_quality_value/get_image_quality_value/show_image_quality_value_popup
    public void show_image_quality_value_popup() {
        // Builds the 100 quality choices in code rather than from resources. Row i shows "(i+1)%"
        // and stores "(i+1)".
        String current_picture_quality_saved_value = get_image_quality_value();


        // Both arrays have exactly 100 slots, one per percentage from 1 to 100.
        String[] items = new String[100];

        final String[] values_array = new String[100];

        int position_current_picture_quality = 0;

        try {
            int set_quality_bar_number = 1;
            for (int quality_index = 0; quality_index < items.length; quality_index++) {
                // For quality_index 0 this yields "1%" and "1". For index 99 it yields "100%" and
                // "100".
                items[quality_index] = (set_quality_bar_number) + "%";
                values_array[quality_index] = (set_quality_bar_number) + "";

                set_quality_bar_number = set_quality_bar_number + 1;
            }

            // populate radio button
            for (int iterator = 0; iterator < values_array.length; iterator++) {
                // The default "90" matches values_array[89], so the 90% row is highlighted.
                if (values_array[iterator].equalsIgnoreCase(current_picture_quality_saved_value)) {
                    position_current_picture_quality = iterator;
                }
            }
        } catch (RuntimeException rte) {

        }



        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        // set the title of the alert dialog box
        builder.setTitle(getResources().getString(R.string.image_quality));

        builder.setSingleChoiceItems(items, position_current_picture_quality, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Stores the number without the percent sign, for example "75".
                String user_selected_picture_quality_id = values_array[which];

                // save user selected value
                update_image_quality_value(user_selected_picture_quality_id);



                // change summary value of preference
                get_and_display_all_settings_value_into_textview();

                dialog.dismiss();
            }



        });


        builder.setNegativeButton("back", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }

        });

        AlertDialog alert = builder.create();

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            // define on dismiss behaviour for dailog

            @Override

            public void onDismiss(DialogInterface dialog) {

            }

        });

        alert.show();

    }


    public String get_image_quality_value()
    {
        // Quality is stored as a string. The default is "90".
        return sharedPreferences.getString(PreferenceKeys.getQualityPreferenceKey(), "90");
    }




    public void update_image_quality_value(String user_selected_value)
    {

        // now save the value
        editor.putString(PreferenceKeys.getQualityPreferenceKey(), user_selected_value);

        editor.apply();

    }













    // set touch to capture the picture......gettouch_to_capture_saved_value/update_touch_to_capture_photo_value/showtouch_to_capture_photo_popup
    public void showtouch_to_capture_photo_popup() {
        // Touch-to-capture dialog. Unlike the others, its highlight loop is not wrapped in
        // try/catch, so any exception there escapes this method.
        String current_touch_to_capture_photo_saved_value = gettouch_to_capture_saved_value();


        // get all preference entries in string array
        String[] items = getResources().getStringArray(R.array.preference_touch_capture_entries);


        // get all preference values in string array
        final String[] values_array = getResources().getStringArray(R.array.preference_touch_capture_values);


        // get the position of user saved value
        int position_current_highlight = 0;


        // populate radio button
        for (int iterator = 0; iterator < values_array.length; iterator++) {
            // Case-insensitive match. If nothing matches, the first row stays highlighted.
            if (values_array[iterator].equalsIgnoreCase(current_touch_to_capture_photo_saved_value)) {
                position_current_highlight = iterator;
            }
        }



        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        // set the title of the alert dialog box
        builder.setTitle(getResources().getString(R.string.touch_to_capture));


        builder.setSingleChoiceItems(items, position_current_highlight, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                String user_selected_touch_to_capture_photo_saved_value = values_array[which];

                // save user selected value
                update_touch_to_capture_photo_value(user_selected_touch_to_capture_photo_saved_value);



                // change summary value of preference
                get_and_display_all_settings_value_into_textview();

                dialog.dismiss();
            }



        });


        builder.setNegativeButton("back", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }

        });

        AlertDialog alert = builder.create();

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            // define on dismiss behaviour for dailog

            @Override

            public void onDismiss(DialogInterface dialog) {

            }

        });

        alert.show();

    }



    // get touch to capture value...gettouch_to_capture_saved_value()
    public String gettouch_to_capture_saved_value()
    {
        // Returns the stored value, or "none" when the key is absent.
        return sharedPreferences.getString(PreferenceKeys.getTouchCapturePreferenceKey(), "none");
    }




    // update the user selected touch to capture value
    public void update_touch_to_capture_photo_value(String user_selected_value)
    {

        editor.putString(PreferenceKeys.getTouchCapturePreferenceKey(), user_selected_value);

        editor.apply();

    }






    /**
     * Fetches the default preferences again instead of using the field. The result is the same
     * store, and "0" is returned when no timer is saved.
     */
    public String getDelaypicture_timer_value() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getString(PreferenceKeys.getTimerPreferenceKey(), "0");
    }


    // allow user to select delay timer value
    public void show_delay_capture_timer_values() {
        String current_delaypicture_timer_saved_value = getDelaypicture_timer_value();


        // Values and entries are parallel resource arrays. Row i stores values_array[i] and shows
        // items[i].
        final String[] values_array = getResources().getStringArray(R.array.preference_timer_values);
        String[] items = getResources().getStringArray(R.array.preference_timer_entries);

        // populating the dailog radio button
        int position_current_values = 0;


        // populate radio button
        for (int iterator = 0; iterator < values_array.length; iterator++) {
            // With the default "0", the row whose value is "0" is highlighted.
            if (values_array[iterator].equalsIgnoreCase(current_delaypicture_timer_saved_value)) {
                position_current_values = iterator;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        // set the title of the alert dialog box
        builder.setTitle(getResources().getString(R.string.delay_timer_capture));

        builder.setSingleChoiceItems(items, position_current_values, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Converts the tapped row to its stored timer value before saving.
                String user_selected_delaypicture_timer_value = values_array[which];

                // save user selected value
                // This handler uses its own editor instead of the shared field; apply() writes to
                // the same default SharedPreferences.
                SharedPreferences.Editor edit_on_preference_key = sharedPreferences.edit();
                edit_on_preference_key.putString(PreferenceKeys.getTimerPreferenceKey(), user_selected_delaypicture_timer_value);
                edit_on_preference_key.apply();


                // change summary value of preference
                get_and_display_all_settings_value_into_textview();

                dialog.dismiss();
            }


        });


        builder.setNegativeButton("back", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }

        });

        AlertDialog alert = builder.create();

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            // define on dismiss behaviour for dailog

            @Override

            public void onDismiss(DialogInterface dialog) {

            }

        });

        alert.show();

    }








    /**
     * Redraws all nine summary text views from the saved values, each converted to its display
     * label by a Find* method. The picture size step reopens the back camera. Any
     * RuntimeException, such as a missing view id, stops the remaining updates without notice.
     */
    public void get_and_display_all_settings_value_into_textview() {


        try {


            // The ids must exist in the current layout. A null view throws at its setText call,
            // and the catch at the end swallows it.
            TextView delay_capture_timer_textview = findViewById(R.id.textView0005_c);
            TextView picture_size_textview = findViewById(R.id.textView0005_d);
            TextView touch_capture_textview = findViewById(R.id.textView0005_e);
            TextView stamp_photo_textview = findViewById(R.id.textView0005_f);



            TextView datestamp_photo_textview = findViewById(R.id.textView_stamp_photo_01_a);
            TextView timestamp_photo_textview = findViewById(R.id.textView_stamp_photo_02_a);
            TextView user_text_on_photo_textview = findViewById(R.id.textView_stamp_photo_03_a);
            TextView font_color_stamp_photo_textview = findViewById(R.id.textView_stamp_photo_04_a);
            TextView font_size_stamp_photo_textview = findViewById(R.id.textView_stamp_photo_05_a);





            // set textview
            delay_capture_timer_textview.setText(FindDelayTimervalue());
            // FindPictureSize reruns the camera scan, so each redraw opens and releases the back
            // camera.
            picture_size_textview.setText(FindPictureSize());
            touch_capture_textview.setText(FindTouchtoCaptureValue());
            stamp_photo_textview.setText(FindStampPhotoValue());
            datestamp_photo_textview.setText(FindDatestampValue());
            timestamp_photo_textview.setText(FindTimeStampValue());
            user_text_on_photo_textview.setText(get_user_text_stamp_value());
            font_color_stamp_photo_textview.setText(FindFontColorStampValue());
            font_size_stamp_photo_textview.setText(FindFontSizeStampValue());


        } catch (RuntimeException rte) {

        }

    }




    // FindPictureSize()
    public String FindPictureSize() {
        // Refreshes the size arrays from the camera, then turns the saved "w h" value into its
        // label. For a saved "1920 1080" it returns "1920x1080 (16:9)". If no size matches, or the
        // arrays are null, the raw saved string is returned.
        getBackCameraResolutionInMp();



        String[] items = picture_size;
        String[] values_array = resolution_value;


        String picture_size_resolution_saved_result = get_picture_size_value();


        try {
            // populate radio button
            for (int iterator = 0; iterator < values_array.length; iterator++) {
                // The comparison is case-sensitive and stops at the first match.
                if (values_array[iterator].equals(get_picture_size_value())) {
                    picture_size_resolution_saved_result = items[iterator];
                    break;
                }
            }
        } catch (RuntimeException rte) {

        }


        // The fallback is the unchanged saved value, so a size the camera does not list still
        // shows as "w h".
        return picture_size_resolution_saved_result;
    }


    // FindDelayTimervalue()
    public String FindDelayTimervalue() {


        // Maps the saved timer value to its label. It returns "none" if no entry matches.
        String[] items = getResources().getStringArray(R.array.preference_timer_entries);
        String[] values_array = getResources().getStringArray(R.array.preference_timer_values);


        // The fallback label is shown when the saved value is not in preference_timer_values.
        String delay_timer_value = "none";


        try {
            // populate radio button
            for (int iterator = 0; iterator < values_array.length; iterator++) {
                // Compares against the stored value with case-sensitive equals, rereading
                // preferences on each pass.
                if (values_array[iterator].equals(getDelaypicture_timer_value())) {
                    delay_timer_value = items[iterator];
                    break;
                }
            }
        } catch (RuntimeException rte) {

        }


        return delay_timer_value;
    }



    // FindTouchtoCaptureValue()
    public String FindTouchtoCaptureValue() {


        String[] items = getResources().getStringArray(R.array.preference_touch_capture_entries);
        String[] values_array = getResources().getStringArray(R.array.preference_touch_capture_values);


        // Fallback label "none" when the saved value is not among the touch-capture values.
        String touch_to_capture_value = "none";


        try {
            // populate radio button
            for (int iterator = 0; iterator < items.length; iterator++) {
                // The loop runs to items.length but indexes values_array. If values_array were
                // shorter, the index exception would be caught and the fallback kept.
                if (values_array[iterator].equals(gettouch_to_capture_saved_value())) {
                    touch_to_capture_value = items[iterator];
                    break;
                }
            }
        } catch (RuntimeException rte) {

        }


        return touch_to_capture_value;
    }




    // FindStampPhotoValue()
    public String FindStampPhotoValue() {


        String[] items = getResources().getStringArray(R.array.preference_stamp_entries);
        String[] values_array = getResources().getStringArray(R.array.preference_stamp_values);


        // "No stamp" is both the fallback label here and the string the stamp switch tests against
        // in onCreate.
        String stamp_photo_value = "No stamp";


        try {
            // populate radio button
            for (int iterator = 0; iterator < items.length; iterator++) {
                // A stored "preference_stamp_yes" or "preference_stamp_no" shows a label only if
                // that exact string is listed in preference_stamp_values.
                if (values_array[iterator].equals(get_stamp_photo_value())) {
                    stamp_photo_value = items[iterator];
                    break;
                }
            }
        } catch (RuntimeException rte) {

        }


        return stamp_photo_value;
    }



    // FindDatestampValue()
    public String FindDatestampValue() {


        String[] items = getResources().getStringArray(R.array.preference_stamp_dateformat_entries);
        String[] values_array = getResources().getStringArray(R.array.preference_stamp_dateformat_values);


        // "Default" is shown when the saved date format matches no listed value, including the
        // getter's "None" default if that is not in the array.
        String stamp_photo_datestamp_value = "Default";


        try {
            // populate radio button
            for (int iterator = 0; iterator < items.length; iterator++) {
                if (values_array[iterator].equals(get_datestamp_value())) {
                    stamp_photo_datestamp_value = items[iterator];
                    break;
                }
            }
        } catch (RuntimeException rte) {

        }


        return stamp_photo_datestamp_value;
    }





    // FindTimeStampValue()
    public String FindTimeStampValue() {


        String[] items = getResources().getStringArray(R.array.preference_stamp_timeformat_entries);
        String[] values_array = getResources().getStringArray(R.array.preference_stamp_timeformat_values);


        // "Default" is shown when the saved time format matches no listed value.
        String stamp_photo_timestamp_value = "Default";


        try {
            // populate radio button
            for (int iterator = 0; iterator < items.length; iterator++) {
                if (values_array[iterator].equals(get_timestamp_value())) {
                    stamp_photo_timestamp_value = items[iterator];
                    break;
                }
            }
        } catch (RuntimeException rte) {

        }


        return stamp_photo_timestamp_value;
    }




    // FindFontColorStampValue()
    public String FindFontColorStampValue() {


        String[] items = getResources().getStringArray(R.array.preference_angle_highlight_color_entries);
        String[] values_array = getResources().getStringArray(R.array.preference_angle_highlight_color_values);


        // When no colour value matches, the fallback shows the raw hex string "#ffffff" instead of
        // a named label.
        String stamp_photo_fontcolor_value = "#ffffff";


        try {
            // populate radio button
            for (int iterator = 0; iterator < items.length; iterator++) {
                if (values_array[iterator].equals(get_font_color_stamp_value())) {
                    stamp_photo_fontcolor_value = items[iterator];
                    break;
                }
            }
        } catch (RuntimeException rte) {

        }


        return stamp_photo_fontcolor_value;
    }


    // FindFontSizeStampValue()
    public String FindFontSizeStampValue() {


        String[] items = getResources().getStringArray(R.array.preference_stamp_fontsize_entries);
        String[] values_array = getResources().getStringArray(R.array.preference_stamp_fontsize_values);


        // "none" is shown when the saved font size is not among the listed values.
        String stamp_photo_fontsize_value = "none";


        try {
            // populate radio button
            for (int iterator = 0; iterator < items.length; iterator++) {
                if (values_array[iterator].equals(get_font_size_stamp_value())) {
                    stamp_photo_fontsize_value = items[iterator];
                    break;
                }
            }
        } catch (RuntimeException rte) {

        }


        return stamp_photo_fontsize_value;
    }




    /**
     * Back simply closes this screen. Every setting was saved when it changed, so nothing is lost.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }









                // reset or first time
 public void reset_application_camera_all_settings() {

     // A local editor, separate from the field, is used only by the confirm handler below.
     final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
     final SharedPreferences.Editor edit_settings = prefs.edit();

     new AlertDialog.Builder(this).setTitle(R.string.reset_settings_text).setMessage(R.string.reset_settings_text_2)
             .setPositiveButton(R.string.yes_button, new
                     DialogInterface.OnClickListener() {
                         public void onClick(DialogInterface _dialog,int _which) {
                             // With SharedPreferences, clear() takes effect before any put in the
                             // same edit when it is applied. The first-time flag written next
                             // therefore survives the wipe.
                             edit_settings.clear();

                             // write code to set first time usage
                             edit_settings.putBoolean(PreferenceKeys.getFirstTimePreferenceKey(), true);
                             edit_settings.apply();

                             // restart application
                             Intent i = getPackageManager()
                                     .getLaunchIntentForPackage( getPackageName() );
                             // CLEAR_TOP clears activities above an existing instance of the
                             // launch activity in the task, so the app restarts from its entry
                             // screen.
                             i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                             startActivity(i);
                             // This screen closes after starting the relaunch, so it does not stay
                             // on top of the restarted app.
                             finish();
                         }
                     }).setNegativeButton(R.string.no_button, null).show();
 }







    /**
     * Shows the given message as a long toast using this activity as its context.
     */
    public void showtoast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }



}
