package braletra.galaxycamera.camera4k_galaxyshdcamera;

/**
 * Holds the photo mode that SharedClass keeps for the process.
 */
public class MyApplicationInterface {

	public enum PhotoMode {
		Standard
	}

}
