package braletra.galaxys21ultracamera.besthdcamera;

/**
 * Flavour A's photo modes, under this flavour's name.
 */
public class MyApplicationInterface extends braletra.galaxycamera.camera4k_galaxyshdcamera.MyApplicationInterface {
}
