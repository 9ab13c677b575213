/*
 * Names the default SharedPreferences entries that the camera screen, the settings screen and the
 * tests read and write; each getter returns a fixed string. The tests use several of these
 * literals directly, such as "preference_timer" and "done_first_time", so changing a key breaks
 * both the stored settings and the tests.
 */
package braletra.galaxycamera.camera4k_galaxyshdcamera;

/**
 * Keys of the default SharedPreferences that the start, camera and settings screens share, in
 * both flavours. Each key is a fixed string.
 */
public class PreferenceKeys {

	public static String getTimerPreferenceKey() {
		return "preference_timer";
	}

	public static String getTouchCapturePreferenceKey() {
		return "preference_touch_capture";
	}

	public static String getQualityPreferenceKey() {
		return "preference_quality";
	}

	public static String getVolumeKeysPreferenceKey() {
		return "preference_volume_keys";
	}

	public static String getShutterSoundPreferenceKey() {
		return "preference_shutter_sound";
	}

	public static String getFaceDetectionPreferenceKey() {
		return "preference_face_detection";
	}

	public static String getLocationPreferenceKey() {
		return "preference_location";
	}

	public static String getRequireLocationPreferenceKey() {
		return "preference_require_location";
	}

	public static String getGPSDirectionPreferenceKey() {
		return "preference_gps_direction";
	}

	public static String getStampPreferenceKey() {
		return "preference_stamp";
	}

	public static String getStampDateFormatPreferenceKey() {
		return "preference_stamp_dateformat";
	}

	public static String getStampTimeFormatPreferenceKey() {
		return "preference_stamp_timeformat";
	}

	public static String getTextStampPreferenceKey() {
		return "preference_textstamp";
	}

	public static String getStampFontColorPreferenceKey() {
		return "preference_stamp_fontcolor";
	}

	public static String getStampFontSizePreferenceKey() {
		return "preference_stamp_fontsize";
	}

	public static String getSaveLocationPreferenceKey() {
		return "preference_save_location";
	}

	public static String getUseCamera2PreferenceKey() {
		return "preference_use_camera2";
	}

	/**
	 * The reset test expects this flag to be true right after the settings are cleared.
	 */
	public static String getFirstTimePreferenceKey() {
		return "done_first_time";
	}

	/**
	 * One picture-size key per camera, holding "width height".
	 */
	public static String getResolutionPreferenceKey(int cameraId) {
		// Camera 1 gives "camera_resolution_1". MainActivity reads the "width height" value under
		// the key of the camera it opened.
		return "camera_resolution_" + cameraId;
	}

}
