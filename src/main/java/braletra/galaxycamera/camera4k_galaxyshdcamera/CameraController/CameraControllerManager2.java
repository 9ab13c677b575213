/*
 * Wraps the system CameraManager to count cameras and to judge, for an index into the camera id
 * list, whether Camera2 may be used. A CameraAccessException gives zero cameras or no Camera2
 * support.
 */
package braletra.galaxycamera.camera4k_galaxyshdcamera.CameraController;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * Reads the cameras and their Camera2 support from the system CameraManager. A camera allows
 * Camera2 unless its hardware level is LEGACY.
 */
public class CameraControllerManager2 {

	private final Context context;

	public CameraControllerManager2(Context context) {
		this.context = context;
	}

	private CameraManager cameraManager() {
		return (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
	}

	public int getNumberOfCameras() {
		try {
			return cameraManager().getCameraIdList().length;
		} catch (CameraAccessException e) {
			return 0;
		}
	}

	public boolean allowCamera2Support(int cameraId) {
		try {
			CameraManager manager = cameraManager();
			CameraCharacteristics characteristics = manager
					.getCameraCharacteristics(manager.getCameraIdList()[cameraId]);
			Integer level = characteristics
					.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
			// A camera that reports no hardware level counts as supporting Camera2, so only a
			// LEGACY level returns false. An index outside the id list throws and is not caught
			// here.
			return level == null
					|| level != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
		} catch (CameraAccessException e) {
			return false;
		}
	}

}
