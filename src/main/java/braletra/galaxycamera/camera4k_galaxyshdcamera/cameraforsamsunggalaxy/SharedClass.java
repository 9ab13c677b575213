/*
 * Holds one process-wide instance, created eagerly, through which screens share the chosen photo
 * mode and whether an interstitial ad has been shown. The ad flag only moves from false to true;
 * nothing here resets it.
 */
package braletra.galaxycamera.camera4k_galaxyshdcamera.cameraforsamsunggalaxy;

import braletra.galaxycamera.camera4k_galaxyshdcamera.MyApplicationInterface;

public class SharedClass {

	private static final SharedClass instance = new SharedClass();

	MyApplicationInterface.PhotoMode photo_mode;

	boolean interstitial_Ads_displayed = false;

	private SharedClass() {
	}

	public static SharedClass getInstance() {
		return instance;
	}

	public void setPhotoMode(MyApplicationInterface.PhotoMode photo_mode) {
		this.photo_mode = photo_mode;
	}

	public MyApplicationInterface.PhotoMode getPhotoMode() {

		return photo_mode;

	}

	public void setInterstitialAdsstatus() {
		this.interstitial_Ads_displayed = true;
	}

	public boolean getInterstitialAdsstatus() {

		return interstitial_Ads_displayed;

	}

}
