package braletra.galaxys21ultracamera.besthdcamera;

/**
 * The same preference keys as flavour A, so both flavours read the same preferences.
 */
public class PreferenceKeys extends braletra.galaxycamera.camera4k_galaxyshdcamera.PreferenceKeys {
}
