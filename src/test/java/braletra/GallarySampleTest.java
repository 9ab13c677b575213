/*
 * Robolectric tests that put files in DCIM/BraletraCamera, open the gallery from the start screen
 * and poll the main looper until the asynchronous folder read and Glide's thumbnails finish. The
 * grid is laid out at a fixed size so its cells exist, and the tests check cells, play marks, view
 * intents, the empty-folder toast and the reread on resume. Files created with createNewFile are
 * empty, while writePhoto writes a real JPEG for tests that need a decoded thumbnail.
 */
package braletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the gallery does in the running flavour's app, through GallarySample as the start screen's gallery button
 * opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class GallarySampleTest {

	private File folder;

	@Before
	public void setUp() {
		// Grants camera and storage permissions so the start screen can open the gallery and the
		// gallery can read the folder.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		folder = new File(Environment.getExternalStorageDirectory(), "DCIM/BraletraCamera");
	}

	/**
	 * The gallery's grid, once its folder has been read.
	 */
	static GridView gridOf(Activity gallery) {
		GridView grid = gallery.findViewById(gallery.getResources().getIdentifier("galleryGridView", "id",
				gallery.getPackageName()));
		// Polls at most 200 times, about 2 seconds of sleeps, and stops early once the adapter is
		// set or a toast appears, because an empty folder shows a toast and sets no adapter.
		for (int i = 0; i < 200 && grid.getAdapter() == null && ShadowToast.shownToastCount() == 0; i++) {
			idle();
		}
		// A GridView creates child views only when laid out, so getChildAt works only after this
		// measure and layout at 600 by 1200 px.
		lay(grid);
		return grid;
	}

	private static void lay(GridView grid) {
		grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 600, 1200);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		try {
			// The short sleep lets background threads, such as the folder read and Glide's loads,
			// make progress between idles.
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private GridView openGallery(String... names) throws IOException {
		folder.mkdirs();
		for (String name : names) {
			new File(folder, name).createNewFile();
		}
		return gridOf(MainActivityTest.openFromStart("imageView_gallery"));
	}

	private static int position(GridView grid, String name) {
		for (int i = 0; i < grid.getCount(); i++) {
			// The grid's items are file names, and the position of a given name is not assumed.
			if (((String) grid.getItemAtPosition(i)).equals(name)) {
				return i;
			}
		}
		throw new AssertionError(name);
	}

	private static ImageView cellImage(GridView grid, int position, String name) {
		View cell = grid.getChildAt(position);
		return cell.findViewById(cell.getResources().getIdentifier(name, "id", cell.getContext().getPackageName()));
	}

	private void writePhoto(String name) throws IOException {
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
			// A 64 by 48 bitmap compressed at quality 90, so Glide has a valid JPEG to decode.
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/**
	 * The cell's thumbnail view, once Glide has loaded into it.
	 */
	private static ImageView thumbnail(GridView grid, int position) {
		ImageView thumbnail = cellImage(grid, position, "imageView_profile");
		// Polls at most 500 times; a drawable that is still null fails the caller's assert.
		for (int i = 0; i < 500 && thumbnail.getDrawable() == null; i++) {
			idle();
		}
		return thumbnail;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void everyFileGetsACellAndVideosThePlayMark() throws IOException {
		writePhoto("a.jpg");
		GridView grid = openGallery("b.jpg", "c.mp4");
		assertEquals(3, grid.getChildCount());
		assertNotNull("Glide's thumbnail", thumbnail(grid, position(grid, "a.jpg")).getDrawable());
		int marks = 0;
		for (int i = 0; i < 3; i++) {
			marks += cellImage(grid, i, "imageViewVideo").getVisibility() == View.VISIBLE ? 1 : 0;
		}
		// Three files give three cells, and only the mp4 cell shows the play mark.
		assertEquals(1, marks);
		assertEquals(View.VISIBLE, cellImage(grid, position(grid, "c.mp4"), "imageViewVideo").getVisibility());
	}

	@Test
	public void anEmptyFolderGivesTheToastAndNoAdapter() throws IOException {
		GridView grid = openGallery();
		assertNull(grid.getAdapter());
		assertEquals("Sorry, no image or video found. Please open camera and do some photography",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingACellViewsItsFile() throws IOException {
		GridView grid = openGallery("a.jpg", "c.mp4");
		int video = position(grid, "c.mp4");
		// A video is viewed at once, by its file path with type video/mp4.
		grid.performItemClick(grid.getChildAt(video), video, video);
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("video/mp4", view.getType());
		assertEquals(new File(folder, "c.mp4").getAbsolutePath(), view.getData().getPath());

		// A photo is scanned first, and viewed under the uri the scan gives.
		int photo = position(grid, "a.jpg");
		grid.performItemClick(grid.getChildAt(photo), photo, photo);
		view = null;
		// A photo is viewed only after the scan completes, so the started activity is polled for
		// at most 300 rounds.
		for (int i = 0; i < 300 && view == null; i++) {
			idle();
			view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, view.getAction());
	}

	@Test
	public void thePlayMarkViewsAContentUriOfTheFlavoursProvider() throws IOException {
		GridView grid = openGallery("c.mp4");
		cellImage(grid, 0, "imageViewVideo").performClick();
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(view);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("video/*", view.getType());
		assertEquals("content", view.getData().getScheme());
		// The play mark uses a content uri from the flavour's <package>.provider authority and
		// grants read access to the player.
		assertEquals(Flavour.RUNNING + ".provider", view.getData().getAuthority());
		assertTrue("the player may read it", (view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	@Test
	public void comingBackRereadsTheFolderWithoutTheGridReadingTheListsMeanwhile() throws IOException {
		GridView grid = openGallery("a.jpg", "c.mp4");
		Activity gallery = (Activity) grid.getContext();
		PausedExecutorService reader = new PausedExecutorService();
		// The paused executor holds the reread task, so the state while the folder is being reread
		// can be checked before it runs.
		ShadowPausedAsyncTask.overrideExecutor(reader);
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(gallery);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(gallery);
		// While the folder is reread, the grid holds no adapter over the lists being refilled.
		assertNull(grid.getAdapter());
		// d.jpg is added before the held read runs, so the reread finds a.jpg, c.mp4 and d.jpg,
		// which makes three cells.
		new File(folder, "d.jpg").createNewFile();
		reader.runAll();
		assertEquals(3, gridOf(gallery).getChildCount());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aFileThatIsGoneGetsThePlaceholder() throws IOException {
		writePhoto("a.jpg");
		GridView grid = openGallery();
		assertNotNull(thumbnail(grid, 0).getDrawable());
		new File(folder, "a.jpg").delete();
		// Deleting the file and rebinding the cells should replace the thumbnail with the
		// ic_help_outline_white_48dp placeholder.
		grid.invalidateViews();
		lay(grid);
		ImageView image = cellImage(grid, 0, "imageView_profile");
		assertEquals(RuntimeEnvironment.getApplication().getResources().getIdentifier(
				"ic_help_outline_white_48dp", "drawable", RuntimeEnvironment.getApplication().getPackageName()),
				shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theBackControlCloses() throws IOException {
		GridView grid = openGallery();
		Activity gallery = (Activity) grid.getContext();
		// With an empty folder the gallery still shows its back control, and clicking it finishes
		// the activity.
		Flavour.button(gallery, "Back").performClick();
		assertTrue(gallery.isFinishing());
	}
}
