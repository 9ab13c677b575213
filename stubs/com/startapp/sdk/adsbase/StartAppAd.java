// Stand-in for the StartApp ad SDK, which no registry serves: it keeps what it was told, shows no
// ad and makes no network call.
package com.startapp.sdk.adsbase;

public class StartAppAd {

	private static boolean splashDisabled;
	private static boolean autoInterstitialEnabled;

	public static void disableSplash() {
		splashDisabled = true;
	}

	public static void enableAutoInterstitial() {
		autoInterstitialEnabled = true;
	}

	public static void disableAutoInterstitial() {
		autoInterstitialEnabled = false;
	}
}
