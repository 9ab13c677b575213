/*
 * Presents a camera settings screen that reads and writes values in the app's default
 * SharedPreferences under keys built by PreferenceKeys. onCreate wires the settings rows to
 * single-choice or text dialogs and the switches to preferences, and it sets each switch from its
 * stored value before attaching its listener. The choice dialogs look up the stored value's index
 * in a values array, show the matching labels, save the picked value through the shared editor and
 * then refresh the summary TextViews. Picture sizes come from opening back-facing cameras and
 * reading their supported sizes into parallel arrays, which the resolution dialog and the summary
 * share. The two location switches save only when fine-location permission is already held;
 * otherwise they restore the switch and ask for the permission.
 */
package braletra.galaxys21ultracamera.besthdcamera.cameraforsamsunggalaxy;

import android.Manifest;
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

import braletra.galaxys21ultracamera.besthdcamera.PreferenceKeys;
import braletra.galaxys21ultracamera.besthdcamera.R;

/**
 * The state shared across methods is the preferences handle and editor assigned in onCreate, plus
 * the picture-size arrays filled by getBackCameraResolutionInMp. Most methods that read this state
 * need onCreate to have run first.
 */
public class Allcamerasettings extends Activity {

    // for location permission purpose [start]
    private final static int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * The permissions that are checked and requested together. When the grant results are built
     * locally, onRequestPermissionsResult reads grantResults in step with this array.
     */
    String[] REQUIRED_SDK_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION };
    /**
     * Collects the permissions from REQUIRED_SDK_PERMISSIONS that are not yet granted and asks the
     * system for only those, tagged with REQUEST_CODE_ASK_PERMISSIONS. When nothing is missing, it
     * calls onRequestPermissionsResult itself with an all-granted result array, so both paths end
     * in the same callback.
     */
    public void find_and_set_location_permission_before_to_use_geolocation_photo_tagging() {
        List<String> missingPermissions = new ArrayList<String>();
        // check all required dynamic permissions
        for (final String permission : REQUIRED_SDK_PERMISSIONS) {
            // Returns PERMISSION_GRANTED or PERMISSION_DENIED for this app's own process.
            final int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (!missingPermissions.isEmpty()) {
            // toArray with a correctly sized array fills and returns that array, giving the
            // String[] that requestPermissions expects.
            final String[] permissions = missingPermissions.toArray(new String[missingPermissions.size()]);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            // For the single-permission array this builds {PERMISSION_GRANTED}. The callback's
            // loop therefore finds no denial and reaches its break without showing a toast.
            final int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(REQUEST_CODE_ASK_PERMISSIONS, REQUIRED_SDK_PERMISSIONS,
                    grantResults);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only REQUEST_CODE_ASK_PERMISSIONS is handled. Any other request code falls through the
        // switch with no effect.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Walks the results from last to first and stops at the first one that is not
                // granted, showing one long toast. If every result is granted, nothing happens
                // here and no setting is written, so the user must toggle the location switch
                // again to save it. Empty result arrays skip the loop entirely.
                for (int index = permissions.length - 1; index >= 0; --index) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "Please allow Location permission to use this application.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                break;
        }
    }
    /**
     * Reports whether ACCESS_FINE_LOCATION is held by the caller or by this app. Any
     * RuntimeException from the check is swallowed and counted as not granted, so the location
     * switches then take their restore-and-request path.
     */
    private boolean checkLocationPermission() {
        boolean result = false;
        try {
            final int res = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            result = ( res == PackageManager.PERMISSION_GRANTED);
        } catch (RuntimeException ignore) {
        }
        return result;
    }
    // for location permission purpose [end]

    // back
    public void exit(View v){
        // Ends this activity and returns to whatever started it. The View argument is not read.
        finish();
    }
    /**
     * Default preferences for the app, assigned in onCreate. Every getter below except
     * getDelaypicture_timer_value reads through this field, so those getters need onCreate to have
     * run.
     */
    SharedPreferences sharedPreferences ;
    /**
     * One editor shared by all the update methods and switch listeners. Each caller puts its value
     * and calls apply, which updates memory at once and writes to disk in the background.
     */
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below; otherwise each lookup returns
        // null.
        setContentView(R.layout.s20_camera_settings_layout);

        // These rows open the timer, resolution, touch-capture, quality and volume-key dialogs and
        // the reset prompt, as the listeners below assign them.
        RelativeLayout relativeLayout001 = findViewById(R.id.relativeLayout001);
        RelativeLayout relativeLayout002 = findViewById(R.id.relativeLayout002);
        RelativeLayout relativeLayout003 = findViewById(R.id.relativeLayout003);
        RelativeLayout relativeLayout005 = findViewById(R.id.relativeLayout005);
        RelativeLayout relativeLayout007 = findViewById(R.id.relativeLayout007);
        RelativeLayout relativeLayout008 = findViewById(R.id.relativeLayout008);
        RelativeLayout relativeLayout009 = findViewById(R.id.relativeLayout009);


        // Rows for the photo stamp options, wired below in this order: date format, time format,
        // user text, font color and font size.
        RelativeLayout relativeLayout_stamp_photo_01 = findViewById(R.id.relativeLayout_stamp_photo_01);
        RelativeLayout relativeLayout_stamp_photo_02 = findViewById(R.id.relativeLayout_stamp_photo_02);
        RelativeLayout relativeLayout_stamp_photo_03 = findViewById(R.id.relativeLayout_stamp_photo_03);
        RelativeLayout relativeLayout_stamp_photo_04 = findViewById(R.id.relativeLayout_stamp_photo_04);
        RelativeLayout relativeLayout_stamp_photo_05 = findViewById(R.id.relativeLayout_stamp_photo_05);

        // switch1 holds the shutter sound preference, as its initial state and listener below
        // show.
        Switch shutter_sound_switch_button = findViewById(R.id.switch1) ;
        Switch face_detection_switch_button = findViewById(R.id.switch_for_facedetection) ;
        Switch stamp_photo_switch_button = findViewById(R.id.switch_stamp_photo) ;

        // The location switches are declared final because their own listeners call setChecked on
        // them to restore state.
        final Switch store_gps_location_switch_button = findViewById(R.id.switch_store_geolocation_data);
        final Switch compassSwitch = findViewById(R.id.switch_store_compass_direction);
        final Switch require_gps_location_switch_button = findViewById(R.id.switch_require_location_data_for_photo);


        // Must run before the boolean reads below and before
        // get_and_display_all_settings_value_into_textview, since all of them go through this
        // field.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A single editor is kept for the life of the screen rather than creating a new one for
        // each write.
        editor = sharedPreferences.edit();


        // set timer delay value table [start]
        relativeLayout001.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the delay timer chooser.
                show_delay_capture_timer_values();
            }
        });
        // set timer delay value table [end]

        // set picture size [start]
        relativeLayout002.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Re-reads the back camera sizes first, because the dialog uses the picture_size
                // and resolution_value arrays as its labels and stored values.
                getBackCameraResolutionInMp();
                show_picture_size_value_popup();
            }
        });
        // set picture size [end]


        // set touch to capture [start]
        relativeLayout003.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the touch-to-capture chooser.
                showtouch_to_capture_photo_popup();
            }
        });
        // set touch to capture [end]



        // set image quality [start]
        relativeLayout005.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the 1 to 100 percent image quality chooser.
                show_image_quality_value_popup();
            }
        });
        // set image quality [end]


        // set volume keys [start]
        relativeLayout007.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the volume key function chooser.
                show_volumekey_function_value_popup();
            }
        });
        // set volume keys [end]



        relativeLayout_stamp_photo_01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the date format chooser for the photo stamp.
                show_datestamp_value_popup();
            }
        });

        relativeLayout_stamp_photo_02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the time format chooser for the photo stamp.
                show_timestamp_value_popup();
            }
        });

        relativeLayout_stamp_photo_03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a free-text dialog for the stamp text.
                show_user_text_on_stamp_value_popup();
            }
        });

        relativeLayout_stamp_photo_04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                show_font_color_stamp_value_popup();
            }
        });

        relativeLayout_stamp_photo_05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                show_font_size_stamp_value_popup();
            }
        });








        // reset all camera app settings [start]
        relativeLayout009.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Asks for confirmation before clearing every stored preference.
                reset_application_camera_all_settings();
            }
        });
        // reset all camera app settings [end]


        Boolean shutter_sound_value = sharedPreferences.getBoolean(PreferenceKeys.getShutterSoundPreferenceKey(), true);
        // These defaults apply when a key has never been written. Face detection, store location,
        // compass direction and require location start off, while the shutter sound read just
        // above defaults to on.
        Boolean face_detection_value = sharedPreferences.getBoolean(PreferenceKeys.getFaceDetectionPreferenceKey(), false);
        Boolean store_gps_location_value = sharedPreferences.getBoolean(PreferenceKeys.getLocationPreferenceKey(), false);
        Boolean compassValue = sharedPreferences.getBoolean(PreferenceKeys.getGPSDirectionPreferenceKey(), false);
        Boolean require_gps_location_value = sharedPreferences.getBoolean(PreferenceKeys.getRequireLocationPreferenceKey(), false);


        // set value - require geoloaction photo-tagging [start]
        if( require_gps_location_value == true ){
            require_gps_location_switch_button.setChecked(true);
        }
        else{
            require_gps_location_switch_button.setChecked(false);
        }
        // set value - require geoloaction photo-tagging [end]

        // set action - require geoloaction photo-tagging [start]
        require_gps_location_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves the new state only when fine-location permission is already held.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(checkLocationPermission()){
                    if (isChecked) {
                        editor.putBoolean(PreferenceKeys.getRequireLocationPreferenceKey(), true);
                    } else {
                        editor.putBoolean(PreferenceKeys.getRequireLocationPreferenceKey(), false);
                    }
                    editor.apply();
                }
                else{
                    // Without permission, the switch is put back to the value read in onCreate,
                    // and then the permission request follows.
                    if( require_gps_location_value == true ){
                        require_gps_location_switch_button.setChecked(true);
                    }
                    else{
                        require_gps_location_switch_button.setChecked(false);
                    }
                    // The result arrives in onRequestPermissionsResult, which only reports a
                    // denial. The switch is not changed from there.
                    find_and_set_location_permission_before_to_use_geolocation_photo_tagging();
                }
            }
        });
        // set action - require geoloaction photo-tagging [end]


        // set on-off - store compass direction [start]
        if( compassValue == true ){
            compassSwitch.setChecked(true);
        }
        else{
            compassSwitch.setChecked(false);
        }
        // Unlike the two location switches, this one has no permission check, so every toggle is
        // saved.
        compassSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean(PreferenceKeys.getGPSDirectionPreferenceKey(), true);
                } else {
                    editor.putBoolean(PreferenceKeys.getGPSDirectionPreferenceKey(), false);
                }
                editor.apply();
            }
        });
        // set on-off - store compass direction [end]


        // set store geolocation switch [start]
        if( store_gps_location_value == true ){
            store_gps_location_switch_button.setChecked(true);
        }
        else{
            store_gps_location_switch_button.setChecked(false);
        }
        store_gps_location_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Permission gate, as for the require-location switch: with permission the toggle
                // is saved through the shared editor.
                if(checkLocationPermission()){
                    if (isChecked) {
                        editor.putBoolean(PreferenceKeys.getLocationPreferenceKey(), true);
                    } else {
                        editor.putBoolean(PreferenceKeys.getLocationPreferenceKey(), false);
                    }
                    editor.apply();
                }
                else{
                    // Same restore-then-request path as the require-location switch, using the
                    // store-location value read in onCreate.
                    if( store_gps_location_value == true ){
                        store_gps_location_switch_button.setChecked(true);
                    }
                    else{
                        store_gps_location_switch_button.setChecked(false);
                    }
                    find_and_set_location_permission_before_to_use_geolocation_photo_tagging();
                }
            }
        });
        // set store geolocation switch [end]


        // set stamp_photo_switch_button [start]
        if(FindStampPhotoValue().equalsIgnoreCase("No stamp") ){
            stamp_photo_switch_button.setChecked(false);
        }
        else{
            stamp_photo_switch_button.setChecked(true);
        }
        stamp_photo_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Writes one of two fixed strings rather than a boolean. After any toggle the
                    // stored stamp value is one of these strings, and FindStampPhotoValue looks it
                    // up in the stamp values array to pick its label.
                    editor.putString(PreferenceKeys.getStampPreferenceKey(), "preference_stamp_yes");
                } else {
                    editor.putString(PreferenceKeys.getStampPreferenceKey(),"preference_stamp_no");
                }
                editor.apply();
            }
        });
        // set stamp_photo_switch_button [end]


        // set face_detection_switch_button [start]
        if( face_detection_value == true ){
            face_detection_switch_button.setChecked(true);
        }
        else{
            face_detection_switch_button.setChecked(false);
        }
        // Each toggle saves true or false under the face detection key and applies at once.
        face_detection_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean(PreferenceKeys.getFaceDetectionPreferenceKey(), true);
                } else {
                    editor.putBoolean(PreferenceKeys.getFaceDetectionPreferenceKey(), false);
                }
                editor.apply();
            }
        });
        // set face_detection_switch_button [end]


        // set shutter_sound_switch_function [start]
        if( shutter_sound_value == true ){
            shutter_sound_switch_button.setChecked(true);
        }
        else{
            shutter_sound_switch_button.setChecked(false);
        }
        // Same pattern as the other switches: the initial state is set first, then each toggle
        // saves its boolean through the shared editor.
        shutter_sound_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean(PreferenceKeys.getShutterSoundPreferenceKey(), true);
                } else {
                    editor.putBoolean(PreferenceKeys.getShutterSoundPreferenceKey(), false);
                }
                editor.apply();
            }
        });
        // set shutter_sound_switch_function [end]







        get_and_display_all_settings_value_into_textview();

    } // end of oncreate



    /**
     * Fills the size arrays from each back-facing camera's supported picture sizes in turn, so the
     * last one found decides them. Each camera is opened only to read parameters and is released
     * after its loop.
     */
    public void getBackCameraResolutionInMp() {
        // Declared outside the try so the catch can release a camera that was open when an
        // exception hit.
        Camera camera = null;
        try {
            // The largest width times height seen so far, starting below any real size.
            long pixelCount = -1;
            // Every camera index is examined, but only back-facing ones are opened.
            int number = Camera.getNumberOfCameras();
            for (int i = 0; i < number; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    camera = Camera.open(i);
                    Camera.Parameters cParams = camera.getParameters();
                    // All four arrays are reallocated for each back camera. Earlier cameras' sizes
                    // are dropped, and the four arrays always share one length.
                    widths = new int[cParams.getSupportedPictureSizes().size()];
                    heights = new int[cParams.getSupportedPictureSizes().size()];
                    picture_size = new String[cParams.getSupportedPictureSizes().size()];
                    resolution_value = new String[cParams.getSupportedPictureSizes().size()];
                    // each size is written at its own index
                    for (int index = 0; index < cParams.getSupportedPictureSizes().size(); index++) {
                        // The pixel count for this size; for example, 4000 by 3000 gives 12000000.
                        long pixelCountTemp = cParams.getSupportedPictureSizes().get(index).width * cParams.getSupportedPictureSizes().get(index).height;
                        if (pixelCountTemp > pixelCount) {
                            pixelCount = pixelCountTemp;
                        }

                        widths[index] = cParams.getSupportedPictureSizes().get(index).width;
                        heights[index] = cParams.getSupportedPictureSizes().get(index).height;

                        // Divides width and height by their greatest common divisor to get the
                        // aspect ratio. For 1920x1080 the divisor is 120, giving 16:9, so the
                        // label becomes "1920x1080 (16:9)" and the stored form becomes "1920
                        // 1080".
                        int greatest_common_divisor_of_two_number = find_greatest_common_divisor_of_two_number(widths[index],heights[index]);
                        String ratio = ""+(widths[index]/greatest_common_divisor_of_two_number)+":"+(heights[index]/greatest_common_divisor_of_two_number);
                        picture_size[index] =  "" + widths[index] + "x" + heights[index] + " (" + ratio + ")";
                        // The space-separated form matches the stored resolution default, so
                        // stored and listed values can be compared as plain strings.
                        resolution_value[index] = ""+widths[index]+" "+heights[index];
                    }
                    // Releasing the camera before moving to the next index lets another camera be
                    // opened.
                    camera.release();
                    // Nulling the reference keeps the catch from releasing a camera that is
                    // already released.
                    camera = null;
                }
            }
        } catch (RuntimeException ignore) {
            // A failure while a camera is open still releases it.
            if (camera != null) {
                camera.release();
            }
        }
    }
    /**
     * Parallel arrays filled by getBackCameraResolutionInMp: entry i in each one describes the
     * same supported size. They stay null until a back camera has been read.
     */
    int[] widths = null ;
    int[] heights = null ;
    /**
     * Stored form of each size, "width height", as written to preferences.
     */
    String[] resolution_value = null;
    /**
     * Display label of each size, "WxH (a:b)", shown in the dialog and the summary.
     */
    String[] picture_size = null;
    /**
     * Euclid's algorithm by recursion: it replaces (a, b) with (b, a mod b) until b is 0, then
     * returns a. For example, gcd(1920, 1080) steps through (1080, 840), (840, 240), (240, 120)
     * and (120, 0), and returns 120.
     */
    private static int find_greatest_common_divisor_of_two_number(int a, int b) {
        return b!=0?find_greatest_common_divisor_of_two_number(b, a%b):a;
    }

    // extra screeen - picture size selection start
    public void show_picture_size_value_popup()
    {
        // Stored size in "width height" form, defaulting to "1920 1080".
        String database_value = get_picture_size_value();
        // Labels and values come from the fields, so getBackCameraResolutionInMp must have run
        // first. The values array is held final so the click listener can read it.
        String[] choice_array_list = picture_size;
        final String[] values_array = resolution_value;
        int position = 0;
        try {
            // Finds the stored value's index so it can be preselected. A later duplicate wins, and
            // no match leaves 0. Null arrays throw into the catch, which also leaves 0.
            for(int index=0; index<values_array.length ; index++){
                if (values_array[index].equalsIgnoreCase(database_value)) {
                    position = index;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Camera resolution");
        builder.setSingleChoiceItems(choice_array_list, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The clicked row index points into values_array, which lines up with the labels,
                // so the stored form of that size is saved.
                String choice_value = values_array[item];
                update_picture_size_value(choice_value);
                // Refreshes the summary so the new choice shows at once.
                get_and_display_all_settings_value_into_textview();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("back", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Back closes the dialog without writing anything.
                dialog.cancel();
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        // The dismiss listener is empty, so closing the dialog has no side effect.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        alertDialog.show();
    }
    public String get_picture_size_value() {
        // Reads only the key built for index 0.
        return sharedPreferences.getString(PreferenceKeys.getResolutionPreferenceKey(0), "1920 1080");
    }
    public void update_picture_size_value(String choice_value) {
        // Writes the same value under the keys for index 0 and index 1, so either key reads back
        // the choice.
        editor.putString(PreferenceKeys.getResolutionPreferenceKey(0), choice_value);
        editor.putString(PreferenceKeys.getResolutionPreferenceKey(1), choice_value);
        editor.apply();
    }
    // extra screeen - picture size selection end



    // extra screeen - font size selection start
    public void show_font_size_stamp_value_popup()
    {
        // Same preselect-and-save pattern as the resolution dialog, using the font size entry and
        // value arrays from resources. Those two arrays must match in length and order for the
        // labels and saved values to line up.
        String database_value = get_font_size_stamp_value();
        String[] choice_array_list = getResources().getStringArray(R.array.preference_stamp_fontsize_entries);
        final String[] values_array = getResources().getStringArray(R.array.preference_stamp_fontsize_values);
        int position = 0;
        try {
            for(int index=0; index<values_array.length ; index++){
                if (values_array[index].equalsIgnoreCase(database_value)) {
                    position = index;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle( getResources().getString(R.string.font_size_stamp_photo) );
        builder.setSingleChoiceItems(choice_array_list, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Saves the value paired with the clicked label, not the label itself.
                String choice_value = values_array[item];
                update_font_size_stamp_value(choice_value);
                get_and_display_all_settings_value_into_textview();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("back", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        alertDialog.show();
    }
    public String get_font_size_stamp_value() {
        // Defaults to "12" when unset. If the stored value is not in the values array,
        // FindFontSizeStampValue shows "none".
        return sharedPreferences.getString(PreferenceKeys.getStampFontSizePreferenceKey(), "12");
    }
    public void update_font_size_stamp_value(String choice_value) {
        editor.putString(PreferenceKeys.getStampFontSizePreferenceKey(),choice_value);
        editor.apply();
    }
    // extra screeen - font size selection end



    // extra screeen - font color selection start
    public void show_font_color_stamp_value_popup()
    {
        // Stamp color choices reuse the angle highlight color entry and value arrays. The stored
        // color defaults to "#ffffff".
        String database_value = get_font_color_stamp_value();
        String[] choice_array_list = getResources().getStringArray(R.array.preference_angle_highlight_color_entries);
        final String[] values_array = getResources().getStringArray(R.array.preference_angle_highlight_color_values);
        int position = 0;
        try {
            for(int index=0; index<values_array.length ; index++){
                if (values_array[index].equalsIgnoreCase(database_value)) {
                    position = index;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle( getResources().getString(R.string.font_color_stamp_photo) );
        builder.setSingleChoiceItems(choice_array_list, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Saves the color value paired with the clicked label, then refreshes the summary.
                String choice_value = values_array[item];
                update_font_color_stamp_value(choice_value);
                get_and_display_all_settings_value_into_textview();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("back", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        alertDialog.show();
    }
    public String get_font_color_stamp_value() {
        // Returns the raw stored color string; FindFontColorStampValue turns it into a label.
        return sharedPreferences.getString(PreferenceKeys.getStampFontColorPreferenceKey(), "#ffffff");
    }
    public void update_font_color_stamp_value(String choice_value) {
        editor.putString(PreferenceKeys.getStampFontColorPreferenceKey(),choice_value);
        editor.apply();
    }
    // extra screeen - font color selection end


    // extra screeen - user text selection start
    public void show_user_text_on_stamp_value_popup()
    {
        // Prefills the text box with the saved text, which is empty when nothing has been saved.
        String database_value = get_user_text_stamp_value();

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            final EditText edittext = new EditText(this);
            edittext.setText(database_value);
            alert.setMessage("please write your message/text/statement, which shows in picture taken");
            alert.setTitle("Photo stamp text");
            alert.setView(edittext);
            alert.setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Saves whatever is typed, including an empty string, and then refreshes the
                    // summary.
                    String choice_value = edittext.getText().toString();
                    update_user_text_stamp_value(choice_value);
                    get_and_display_all_settings_value_into_textview();
                }
            });
            // Cancel writes nothing and leaves the old text in place.
            alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Canceled.
                }
            });
            alert.show();

    }
    public String get_user_text_stamp_value() {
        // Defaults to an empty string; the summary shows this text as is.
        return sharedPreferences.getString(PreferenceKeys.getTextStampPreferenceKey(), "");
    }
    public void update_user_text_stamp_value(String choice_value) {
        editor.putString(PreferenceKeys.getTextStampPreferenceKey(), choice_value);
        editor.apply();
    }
    // extra screeen - user text selection end



    // extra screeen - time format selection start
    public void show_timestamp_value_popup()
    {
        // Time format chooser over the time format entry and value arrays, preselecting the stored
        // value.
        String database_value = get_timestamp_value();
        String[] choice_array_list = getResources().getStringArray(R.array.preference_stamp_timeformat_entries);
        final String[] values_array = getResources().getStringArray(R.array.preference_stamp_timeformat_values);
        int position = 0;
        try {
            for(int index=0; index<values_array.length ; index++){
                if (values_array[index].equalsIgnoreCase(database_value)) {
                    position = index;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle( getResources().getString(R.string.time_stamp_photo) );
        builder.setSingleChoiceItems(choice_array_list, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String choice_value = values_array[item];
                // Saves the chosen time format value and refreshes the summary.
                update_timestamp_value(choice_value);
                get_and_display_all_settings_value_into_textview();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("back", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        alertDialog.show();
    }
    public String get_timestamp_value() {
        // Defaults to "None". If that string is not among the time format values,
        // FindTimeStampValue shows "Default".
        return sharedPreferences.getString(PreferenceKeys.getStampTimeFormatPreferenceKey(), "None");
    }
    public void update_timestamp_value(String choice_value) {
        editor.putString(PreferenceKeys.getStampTimeFormatPreferenceKey(),choice_value);
        editor.apply();
    }
    // extra screeen - time format selection end



    // extra screeen - date format selection start
    public void show_datestamp_value_popup()
    {
        // Date format chooser, built like the time format one over the date format arrays.
        String database_value = get_datestamp_value();
        String[] choice_array_list = getResources().getStringArray(R.array.preference_stamp_dateformat_entries);
        final String[] values_array = getResources().getStringArray(R.array.preference_stamp_dateformat_values);
        int position = 0;
        try {
            for(int index=0; index<values_array.length ; index++){
                if (values_array[index].equalsIgnoreCase(database_value)) {
                    position = index;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle( getResources().getString(R.string.date_stamp_photo) );
        builder.setSingleChoiceItems(choice_array_list, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String choice_value = values_array[item];
                // Saves the chosen date format value and refreshes the summary.
                update_datestamp_value(choice_value);
                get_and_display_all_settings_value_into_textview();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("back", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        alertDialog.show();
    }
    public String get_datestamp_value() {
        // Defaults to "None", with the same fallback to the "Default" label in FindDatestampValue.
        return sharedPreferences.getString(PreferenceKeys.getStampDateFormatPreferenceKey(), "None");
    }
    public void update_datestamp_value(String choice_value) {
        editor.putString(PreferenceKeys.getStampDateFormatPreferenceKey(),choice_value);
        editor.apply();
    }
    // extra screeen - date format selection end



    // extra screeen - stamp photo selection start
    public void show_photo_stamp_value_popup()
    {
        // Stamp mode chooser over the stamp entry and value arrays. The stamp switch in onCreate
        // writes the same key with its own two strings.
        String database_value = get_stamp_photo_value();
        String[] choice_array_list = getResources().getStringArray(R.array.preference_stamp_entries);
        final String[] values_array = getResources().getStringArray(R.array.preference_stamp_values);
        int position = 0;
        try {
            for(int index=0; index<values_array.length ; index++){
                if (values_array[index].equalsIgnoreCase(database_value)) {
                    position = index;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle( getResources().getString(R.string.stamp_photo) );
        builder.setSingleChoiceItems(choice_array_list, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String choice_value = values_array[item];
                // Saves the chosen stamp value under the same key the stamp switch uses.
                update_stamp_photo_value(choice_value);
                get_and_display_all_settings_value_into_textview();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("back", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        alertDialog.show();
    }
    public String get_stamp_photo_value() {
        // Defaults to "No stamp" when the key is unset.
        return sharedPreferences.getString(PreferenceKeys.getStampPreferenceKey(), "No stamp");
    }
    public void update_stamp_photo_value(String choice_value) {
        editor.putString(PreferenceKeys.getStampPreferenceKey(), choice_value);
        editor.apply();
    }
    // extra screeen - stamp photo selection end




    // extra screeen - volume keys function selection start
    public void show_volumekey_function_value_popup()
    {
        // Volume key chooser using the same preselect loop over its resource arrays.
        String database_value = get_volumekey_function_value();
        String[] choice_array_list = getResources().getStringArray(R.array.preference_volume_keys_entries);
        final String[] values_array = getResources().getStringArray(R.array.preference_volume_keys_values);
        int position = 0;
        try {
            for(int index=0; index<values_array.length ; index++){
                if (values_array[index].equalsIgnoreCase(database_value)) {
                    position = index;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.volume_keys));
        builder.setSingleChoiceItems(choice_array_list, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String choice_value = values_array[item];
                update_volumekey_function_value(choice_value);
                get_and_display_all_settings_value_into_textview();
                dialog.dismiss();
            }
        });
        // Unlike the other dialogs, this one closes with dismiss and has no dismiss listener;
        // either way nothing is saved.
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    public String get_volumekey_function_value() {
        // Defaults to "volume_take_photo" when unset.
        return sharedPreferences.getString(PreferenceKeys.getVolumeKeysPreferenceKey(), "volume_take_photo");
    }
    public void update_volumekey_function_value(String choice_value) {
        editor.putString(PreferenceKeys.getVolumeKeysPreferenceKey(), choice_value);
        editor.apply();
    }
    // extra screeen - volume keys function selection end












    // extra screeen - image quality selection start
    public void show_image_quality_value_popup()
    {
        String database_value = get_image_quality_value();
        // Builds 100 choices in code: index i shows "(i+1)%" and stores "i+1". So index 0 is "1%"
        // with value "1", and index 99 is "100%" with value "100".
        String[] choice_array_list = new String[100];
        final String[] values_array = new String[100];
        int position = 0;
        try {
            for(int index=0; index<choice_array_list.length ; index++){
                choice_array_list[index] = ""+(index+1) + "%";
                values_array[index] = ""+(index+1);
            }

            // With the default "90", the match is at index 89, which is preselected.
            for(int index=0; index<values_array.length ; index++){
                if (values_array[index].equalsIgnoreCase(database_value)) {
                    position = index;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle( getResources().getString(R.string.image_quality) );
        builder.setSingleChoiceItems(choice_array_list, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String choice_value = values_array[item];
                // The quality is stored as a string such as "75", not as a number.
                update_image_quality_value(choice_value);
                get_and_display_all_settings_value_into_textview();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("back", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        alertDialog.show();
    }
    public String get_image_quality_value() {
        // Defaults to "90" when unset.
        return sharedPreferences.getString(PreferenceKeys.getQualityPreferenceKey(), "90" );
    }
    public void update_image_quality_value(String choice_value) {
        editor.putString(PreferenceKeys.getQualityPreferenceKey(), choice_value);
        editor.apply();
    }
    // extra screeen - imagequality selection end




    // extra screeen - touch_to_capture_photo_saved_value selection start
    public void showtouch_to_capture_photo_popup()
    {
        String database_value = gettouch_to_capture_saved_value();
        String[] choice_array_list = getResources().getStringArray(R.array.preference_touch_capture_entries);
        final String[] values_array = getResources().getStringArray(R.array.preference_touch_capture_values);
        int position = 0;
        // No try block here, since the arrays come from resources and the loop only compares
        // strings.
        for(int index=0; index<values_array.length ; index++){
            if (values_array[index].equalsIgnoreCase(database_value)) {
                position = index;
            }
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.touch_to_capture) );
        builder.setSingleChoiceItems(choice_array_list, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Saves the touch-capture value paired with the clicked label.
                String choice_value = values_array[item];
                update_touch_to_capture_photo_value(choice_value);
                get_and_display_all_settings_value_into_textview();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("back", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        alertDialog.show();
    } // end of showtouch_to_capture_photo_popup()
    public String gettouch_to_capture_saved_value() {
        // Defaults to "none" when unset.
        return sharedPreferences.getString(PreferenceKeys.getTouchCapturePreferenceKey(), "none");
    } // end of public String gettouch_to_capture_saved_value() {
    public void update_touch_to_capture_photo_value(String choice_value) {
        editor.putString(PreferenceKeys.getTouchCapturePreferenceKey(), choice_value);
        editor.apply();
    }
    // extra screeen - touch_to_capture_photo_saved_value selection end



    // extra screeen - delay timer selection start
    public String getDelaypicture_timer_value() {
        // Builds its own default preferences handle instead of using the field, so it works even
        // before onCreate has assigned sharedPreferences. Defaults to "0".
        return PreferenceManager.getDefaultSharedPreferences(this).getString(PreferenceKeys.getTimerPreferenceKey(), "0");
    }
    public void show_delay_capture_timer_values()
    {
        String database_value = getDelaypicture_timer_value();
        // Values and labels are separate resource arrays, read in step by index.
        String[] choice_values = getResources().getStringArray(R.array.preference_timer_values);
        String[] choice_array_list = getResources().getStringArray(R.array.preference_timer_entries);
        int position = 0;
        for(int index=0; index<choice_values.length ; index++){
            if (choice_values[index].equalsIgnoreCase(database_value)) {
                position = index;
            }
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle( getResources().getString(R.string.delay_timer_capture) );
        builder.setSingleChoiceItems(choice_array_list, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String choice_value = choice_values[item];
                // Writes through a fresh editor from the field rather than the shared one. It
                // still targets the same default preferences file.
                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                editor1.putString(PreferenceKeys.getTimerPreferenceKey(), choice_value);
                editor1.apply();
                get_and_display_all_settings_value_into_textview();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("back", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        alertDialog.show();

    } // end public void show_delay_capture_timer_values()
    // extra screeen - delay timer selection end






    // extra screeen - all support features display update start
    public void get_and_display_all_settings_value_into_textview(){
        // One try wraps every lookup and setText, so a RuntimeException stops the rest of the
        // summary from updating for this call.
        try {
            TextView textView0005_c = findViewById(R.id.textView0005_c);
            TextView textView0005_d = findViewById(R.id.textView0005_d);
            TextView textView0005_e = findViewById(R.id.textView0005_e);
            TextView textView0005_f = findViewById(R.id.textView0005_f);

            TextView textView_stamp_photo_01_a = findViewById(R.id.textView_stamp_photo_01_a);
            TextView textView_stamp_photo_02_a = findViewById(R.id.textView_stamp_photo_02_a);
            TextView textView_stamp_photo_03_a = findViewById(R.id.textView_stamp_photo_03_a);
            TextView textView_stamp_photo_04_a = findViewById(R.id.textView_stamp_photo_04_a);
            TextView textView_stamp_photo_05_a = findViewById(R.id.textView_stamp_photo_05_a);


            textView0005_c.setText(FindDelayTimervalue());
            // FindPictureSize reopens the back cameras each time the summary is refreshed.
            textView0005_d.setText(FindPictureSize());
            textView0005_e.setText(FindTouchtoCaptureValue());
            // Label for the stamp mode: the same text onCreate compares with "No stamp" to set the
            // stamp switch.
            textView0005_f.setText(FindStampPhotoValue());

            textView_stamp_photo_01_a.setText( FindDatestampValue() );
            textView_stamp_photo_02_a.setText(FindTimeStampValue() );
            // The user text is shown as stored, since it has no label array.
            textView_stamp_photo_03_a.setText(get_user_text_stamp_value());
            textView_stamp_photo_04_a.setText(FindFontColorStampValue());
            textView_stamp_photo_05_a.setText( FindFontSizeStampValue() );

        }
        catch (RuntimeException runtimeException){
        }
	} // end of get_and_display_all_settings_value_into_textview()



    /**
     * Refreshes the size arrays, then maps the stored "width height" value to its "WxH (a:b)"
     * label. With no match, or no arrays, it returns the raw stored string, for example "1920
     * 1080".
     */
    public String FindPictureSize() {
        getBackCameraResolutionInMp();
        String display_value = get_picture_size_value();
        try {
            for (int index = 0; index < resolution_value.length; index++) {
                // This is an exact, case-sensitive match, while the dialog's preselect uses
                // equalsIgnoreCase.
                if (resolution_value[index].equals(get_picture_size_value())) {
                    display_value = picture_size[index];
                    break;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }
        return display_value;
    }


    /**
     * Maps the stored timer value to its label through the parallel arrays. The first exact match
     * wins, and "none" is returned when the value is not listed. With the default "0", the result
     * is whichever label is paired with "0", if present.
     */
    public String FindDelayTimervalue() {
        String[] choice_array_list = getResources().getStringArray(R.array.preference_timer_entries);
        String[] choice_values = getResources().getStringArray(R.array.preference_timer_values);
        String display_value = "none";
        try {
            for (int index = 0; index < choice_values.length; index++) {
                if (choice_values[index].equals(getDelaypicture_timer_value())) {
                    display_value = choice_array_list[index];
                    break;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }
        return display_value;
    }





    /**
     * Label lookup for touch capture. The loop bound is the entries array, so a shorter values
     * array throws into the catch and leaves "none".
     */
    public String FindTouchtoCaptureValue() {
        String[] choice_array_list = getResources().getStringArray(R.array.preference_touch_capture_entries);
        String[] choice_values = getResources().getStringArray(R.array.preference_touch_capture_values);
        String display_value = "none";

        try {
            for (int index = 0; index < choice_array_list.length; index++) {
                if (choice_values[index].equals(gettouch_to_capture_saved_value() )) {
                    display_value = choice_array_list[index];
                    break;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        return display_value;
    }




    /**
     * Label lookup for the stamp mode, returning the first entry whose value equals the stored
     * one.
     */
    public String FindStampPhotoValue() {
        String[] choice_array_list = getResources().getStringArray(R.array.preference_stamp_entries);
        String[] choice_values = getResources().getStringArray(R.array.preference_stamp_values);
        // This fallback is the label the stamp switch treats as off, so an unknown stored value
        // leaves the switch off.
        String display_value = "No stamp";
        try {
            for (int index = 0; index < choice_array_list.length; index++) {
                if (choice_values[index].equals(get_stamp_photo_value())) {
                    display_value = choice_array_list[index];
                    break;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        return display_value;
    }






    /**
     * Label lookup for the date format. It shows "Default" when the stored value, such as the
     * "None" default, is not among the values.
     */
    public String FindDatestampValue() {
        String[] choice_array_list = getResources().getStringArray(R.array.preference_stamp_dateformat_entries);
        String[] choice_values = getResources().getStringArray(R.array.preference_stamp_dateformat_values);
        String display_value = "Default";
        try {
            for (int index = 0; index < choice_array_list.length; index++) {
                if (choice_values[index].equals(get_datestamp_value() )) {
                    display_value = choice_array_list[index];
                    break;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        return display_value;
    }


    /**
     * Label lookup for the time format, with the same "Default" fallback as the date format.
     */
    public String FindTimeStampValue() {
        String[] choice_array_list = getResources().getStringArray(R.array.preference_stamp_timeformat_entries);
        String[] choice_values = getResources().getStringArray(R.array.preference_stamp_timeformat_values);
        String display_value = "Default";
        try {
            for (int index = 0; index < choice_array_list.length; index++) {
                if (choice_values[index].equals(get_timestamp_value())) {
                    display_value = choice_array_list[index];
                    break;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        return display_value;
    }


    /**
     * Label lookup for the stamp color over the angle highlight color arrays.
     */
    public String FindFontColorStampValue() {
        String[] choice_array_list = getResources().getStringArray(R.array.preference_angle_highlight_color_entries);
        String[] choice_values = getResources().getStringArray(R.array.preference_angle_highlight_color_values);
        // The fallback is the raw default color string, shown when the stored color is not in the
        // values array.
        String display_value = "#ffffff";
        try {
            for (int index = 0; index < choice_array_list.length; index++) {
                if (choice_values[index].equals(get_font_color_stamp_value())) {
                    display_value = choice_array_list[index];
                    break;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        return display_value;
    }


    /**
     * Label lookup for the stamp font size. It shows "none" when the stored size is not listed.
     */
    public String FindFontSizeStampValue() {
        String[] choice_array_list = getResources().getStringArray(R.array.preference_stamp_fontsize_entries);
        String[] choice_values = getResources().getStringArray(R.array.preference_stamp_fontsize_values);
        String display_value = "none";
        try {
            for (int index = 0; index < choice_array_list.length; index++) {
                if (choice_values[index].equals(get_font_size_stamp_value())) {
                    display_value = choice_array_list[index];
                    break;
                }
            }
        }
        catch (RuntimeException runtimeException){
        }

        return display_value;
    }

	
	
	@Override
	public void onBackPressed() {
		// Back closes the screen directly, the same as exit.
		finish();
	}
	
	
	
	
    // reset application setting start
    public void reset_application_camera_all_settings(){
    	
        // This local handle shadows the field but reaches the same default preferences.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
 
        new AlertDialog.Builder(this)
                .setTitle(R.string.reset_settings_text)
                .setMessage(R.string.reset_settings_text_2)
                .setPositiveButton(R.string.yes_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int whichButton) {
                        SharedPreferences.Editor editor1 = sharedPreferences.edit();
                        // clear removes every key in the file, and the first-time flag is set to
                        // true in the same batch. On apply, the clear runs before the puts, so the
                        // flag survives.
                        editor1.clear();
                        editor1.putBoolean(PreferenceKeys.getFirstTimePreferenceKey(), true);
                        editor1.apply();
						
                        // Relaunches the app's launcher activity with CLEAR_TOP, which removes
                        // activities above it if it is already in the task, and then this screen
                        // finishes.
                        Intent restartintent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        restartintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(restartintent);
                        finish();
                        
                    }
                })
                .setNegativeButton(R.string.no_button, null)
                .show();
    }
	// reset application setting end
	
	
	
    public void showtoast(String toast_text){
        // Shows the given text as a long toast.
        Toast.makeText(this, toast_text, Toast.LENGTH_LONG).show();
    }





}
