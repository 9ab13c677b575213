package braletra.galaxys21ultracamera.besthdcamera;

/**
 * The same preference keys as flavour A.
 */
public class PreferenceKeys extends braletra.galaxycamera.camera4k_galaxyshdcamera.PreferenceKeys {
}
