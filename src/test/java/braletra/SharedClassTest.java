/*
 * Checks that the running flavour's SharedClass hands out one instance that keeps state between
 * getInstance calls: a photo mode set through one call is read back identically through another.
 * The class is reached by reflection because its package depends on the flavour. The interstitial
 * flag is checked through direct calls only when Flavour.RUNNING equals Flavour.A.
 */
package braletra;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import braletra.galaxycamera.camera4k_galaxyshdcamera.MyApplicationInterface.PhotoMode;

/**
 * The process-wide state of the running flavour.
 */
public class SharedClassTest {

	@Test
	public void oneInstanceKeepsThePhotoModeAndTheInterstitialFlag() throws Exception {
		Class<?> shared = Class.forName(Flavour.RUNNING + ".cameraforsamsunggalaxy.SharedClass");
		shared.getMethod("setPhotoMode", PhotoMode.class).invoke(instance(shared), PhotoMode.Standard);
		assertSame(PhotoMode.Standard, shared.getMethod("getPhotoMode").invoke(instance(shared)));

		if (Flavour.RUNNING.equals(Flavour.A)) {
			braletra.galaxycamera.camera4k_galaxyshdcamera.cameraforsamsunggalaxy.SharedClass.getInstance()
					.setInterstitialAdsstatus();
			assertTrue(braletra.galaxycamera.camera4k_galaxyshdcamera.cameraforsamsunggalaxy.SharedClass
					.getInstance().getInterstitialAdsstatus());
		}
	}

	private static Object instance(Class<?> shared) throws Exception {
		return shared.getMethod("getInstance").invoke(null);
	}
}
