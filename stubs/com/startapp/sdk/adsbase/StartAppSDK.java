// Stand-in for the StartApp ad SDK, which no registry serves: it keeps what it was told, shows no
// ad and makes no network call.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

	private static String appId;
	private static boolean returnAds;
	private static String consentType;
	private static long consentTimestamp;
	private static boolean consentAccepted;

	public static void init(Context context, String appId, boolean returnAds) {
		StartAppSDK.appId = appId;
		StartAppSDK.returnAds = returnAds;
	}

	public static void setUserConsent(Context context, String consentType, long timestamp,
			boolean accepted) {
		StartAppSDK.consentType = consentType;
		StartAppSDK.consentTimestamp = timestamp;
		StartAppSDK.consentAccepted = accepted;
	}
}
