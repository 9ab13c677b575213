package braletra;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import braletra.galaxycamera.camera4k_galaxyshdcamera.MyApplicationInterface.PhotoMode;

/**
 * The process-wide state of both flavours.
 */
public class SharedClassTest {

	@Test
	public void oneInstanceKeepsThePhotoModeAndTheInterstitialFlag() {
		braletra.galaxycamera.camera4k_galaxyshdcamera.cameraforsamsunggalaxy.SharedClass a =
				braletra.galaxycamera.camera4k_galaxyshdcamera.cameraforsamsunggalaxy.SharedClass.getInstance();
		a.setPhotoMode(PhotoMode.Standard);
		a.setInterstitialAdsstatus();
		assertSame(PhotoMode.Standard,
				braletra.galaxycamera.camera4k_galaxyshdcamera.cameraforsamsunggalaxy.SharedClass.getInstance().getPhotoMode());
		assertTrue(a.getInterstitialAdsstatus());

		braletra.galaxys21ultracamera.besthdcamera.cameraforsamsunggalaxy.SharedClass.getInstance()
				.setPhotoMode(braletra.galaxys21ultracamera.besthdcamera.MyApplicationInterface.PhotoMode.Standard);
		assertSame(PhotoMode.Standard, braletra.galaxys21ultracamera.besthdcamera.cameraforsamsunggalaxy.SharedClass
				.getInstance().getPhotoMode());
	}
}
