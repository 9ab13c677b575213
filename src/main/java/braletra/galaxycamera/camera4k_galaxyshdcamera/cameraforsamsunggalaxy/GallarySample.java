/*
 * Shows the media files of one folder under DCIM in a grid and opens a tapped file in an outside
 * viewer. The folder name comes from the save-location preference. Each onResume clears both lists
 * and starts Get_User_Data, which fills them from a directory listing off the main thread. Back on
 * the main thread, it attaches an AdapterListMedia only when at least one file was found. Taps on
 * names ending in mp4 go straight to a viewer with a file URI. Other files first pass through
 * SingleMediaScanner, so the viewer receives the MediaStore URI.
 */
package braletra.galaxycamera.camera4k_galaxyshdcamera.cameraforsamsunggalaxy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.startapp.sdk.adsbase.StartAppAd;

import java.io.File;
import java.util.ArrayList;

import braletra.galaxycamera.camera4k_galaxyshdcamera.PreferenceKeys;
import braletra.galaxycamera.camera4k_galaxyshdcamera.R;

public class GallarySample extends Activity {

	AdapterListMedia adapter;
	private ArrayList<String> imagesPath;
	private ArrayList<String> imagesName;
	GridView gallery;
	String path;
	File[] allFiles;

	public void exit(View v) {
		finish();
	}

	/**
	 * Returns the stored save-location folder name, falling back to the mediaPath string resource
	 * when the preference was never set.
	 */
	String mediaPath() {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		return sharedPreferences.getString(
				PreferenceKeys.getSaveLocationPreferenceKey(),
				getString(R.string.mediaPath));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_activity);

		imagesName = new ArrayList<String>();
		imagesPath = new ArrayList<String>();

		StartAppAd.disableAutoInterstitial();

		// Media folder under DCIM, named by the save location preference
		path = Environment.getExternalStorageDirectory() + File.separator
				+ "DCIM" + File.separator + mediaPath() + File.separator;

		gallery = findViewById(R.id.galleryGridView);

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int index,
									long id) {

				try {

					File file = new File(imagesPath.get(index));

					// Matches any name ending in mp4, even without a dot, while the adapter's play
					// overlay needs .mp4.
					if (imagesName.get(index).endsWith("mp4")) {

						if (file.exists()) {

							Uri uri = Uri.fromFile(file);

							Intent intent = new Intent(
									android.content.Intent.ACTION_VIEW);
							MimeTypeMap mime = MimeTypeMap.getSingleton();
							String ext = mime.getFileExtensionFromUrl(uri
									.toString());
							String type = mime.hasExtension(ext) ? mime
									.getMimeTypeFromExtension(ext) : "*/*";
							intent.setDataAndType(uri, type);
							startActivity(intent);
						}

					}

					else {

						try {

							new SingleMediaScanner(getApplicationContext(), file);

						} catch (NullPointerException e) {

							Toast.makeText(getApplicationContext(),
									"Error, loading file", Toast.LENGTH_LONG)
									.show();

						}

					}

				}

				catch (NullPointerException e) {
					Toast.makeText(getApplicationContext(),
							"file does not exist", Toast.LENGTH_LONG).show();

				}
			}
		});


	}

	// Scans the file, then opens the scanned media in a viewer
	public class SingleMediaScanner implements
			MediaScannerConnection.MediaScannerConnectionClient {

		/**
		 * Each scanner owns one connection: it is created and connected in the constructor and
		 * disconnected in onScanCompleted.
		 */
		private MediaScannerConnection mMs;
		private File mFile;

		public SingleMediaScanner(Context context, File f) {

			mFile = f;

			mMs = new MediaScannerConnection(context, this);

			// Connecting is asynchronous, so the scan starts only in onMediaScannerConnected.
			mMs.connect();

		}

		public void onMediaScannerConnected() {

			// A null MIME type lets the scanner infer the type from the file extension.
			mMs.scanFile(mFile.getAbsolutePath(), null);

		}

		/**
		 * Opens the viewer with the content URI the scan produced rather than a file path.
		 */
		public void onScanCompleted(String path, Uri uri) {

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);

			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
			// Disconnects once the viewer is started or found missing; one scanner handles one file.
			mMs.disconnect();

		}

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Lists are cleared before reloading so coming back to this screen does not add
		// duplicates. The grid lets go of its adapter first, so it does not read them while
		// they are refilled off the main thread.
		gallery.setAdapter(null);
		imagesPath.clear();
		imagesName.clear();
		new Get_User_Data().execute();

	}

	public class Get_User_Data extends AsyncTask<Void, Void, Void> {

		/**
		 * Built with the activity as context because a dialog needs a window; setCancelable(false)
		 * keeps it up until onPostExecute dismisses it.
		 */
		private final ProgressDialog dialog = new ProgressDialog(
				GallarySample.this);


		@Override
		protected void onPreExecute() {

			this.dialog.setMessage("Loading your images");
			this.dialog.setCancelable(false);
			this.dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Fills the activity's own lists directly on the background thread.
			getAllShownImagesPath();

			return null;
		}

		@Override
		protected void onPostExecute(final Void unused) {

			// The adapter wraps the same list objects, so the clears in onResume empty the adapter
			// too.
			adapter = new AdapterListMedia(GallarySample.this, 0,
					imagesName, imagesPath);

			// With no files, the grid keeps the null adapter set in onResume and only the toast
			// shows.
			if (imagesPath.size() > 0) {

				gallery.setAdapter(adapter);

			} else {
				Toast.makeText(
						getApplicationContext(),
						"Sorry, no image or video found. Please open camera and do some photography",
						Toast.LENGTH_LONG).show();

			}

			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}

		}
	}

	public void getAllShownImagesPath() {

		try {
			// listFiles returns null when the folder is missing or can't be read. That null
			// reaches the loop, and its NullPointerException is logged, leaving both lists empty.
			// Entries come in whatever order listFiles gives, subfolders included.
			allFiles = new File(path).listFiles();

		} catch (NullPointerException e) {
		}

		try {
			for (int i = 0; i < allFiles.length; i++) {

				imagesPath.add(allFiles[i].getAbsolutePath());
				imagesName.add(allFiles[i].getName());

			}
		} catch (NullPointerException e) {
			Log.e("problem ", "" + e.getMessage());

		}

	}

}
