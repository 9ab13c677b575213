package braletra.galaxys21ultracamera.besthdcamera.CameraController;

import android.content.Context;

/**
 * Flavour A's Camera2 check, under this flavour's name.
 */
public class CameraControllerManager2 extends braletra.galaxycamera.camera4k_galaxyshdcamera.CameraController.CameraControllerManager2 {

	public CameraControllerManager2(Context context) {
		super(context);
	}

}
