/*
 * Lists every entry of one DCIM subfolder, chosen by a saved preference, in a grid. Each onResume
 * clears the shared name and path lists and starts Get_User_Data, which fills them on a worker
 * thread behind a progress dialog. It then wraps the same lists in an AdapterListMedia, attached
 * only when something was found. Tapping a name ending in mp4 opens the file with a viewer picked
 * by its extension's MIME type. Any other entry is scanned into MediaStore by SingleMediaScanner
 * first and opened through the content Uri the scan yields.
 */
package braletra.galaxys21ultracamera.besthdcamera.cameraforsamsunggalaxy;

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

import braletra.galaxys21ultracamera.besthdcamera.PreferenceKeys;
import braletra.galaxys21ultracamera.besthdcamera.R;

public class GallarySample extends Activity {
	GridView gallery;
	/**
	 * Filled in step with imagesName, so index i in both lists refers to the same file.
	 */
	private ArrayList<String> imagesPath;
	private ArrayList<String> imagesName;
	AdapterListMedia adapter;
	/**
	 * Latest listing of the folder; it is set to null when listFiles cannot read the path.
	 */
	File[] allFiles;
	/**
	 * Folder path ending in a separator, built once in onCreate.
	 */
	String path;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_activity);
		imagesName = new ArrayList<String>();
		imagesPath = new ArrayList<String>();
		StartAppAd.disableAutoInterstitial();

		// Built as external storage root, then DCIM, then the saved folder name. Because it is
		// read only here, a changed save location takes effect the next time the activity is
		// created.
		path = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + mediaPath() + File.separator;



		gallery = findViewById(R.id.galleryGridView);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {
					File file = new File(imagesPath.get(position));
					// Here any name ending in mp4 counts as video; tapping a file that no longer
					// exists does nothing.
					if (imagesName.get(position).endsWith("mp4")) {
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String type = mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())) ? mime.
                                    getMimeTypeFromExtension(
                                    MimeTypeMap.getFileExtensionFromUrl(uri.toString())) : "*/*";
                            intent.setDataAndType(uri, type);
                            startActivity(intent);
                        }

					} else {
						try {
							// The constructor connects at once; the file is opened only after the
							// scanner reports back.
							new SingleMediaScanner(getApplicationContext(), file);
						} catch (NullPointerException e) {
							Toast.makeText(getApplicationContext(), "Error, loading file", Toast.LENGTH_LONG).show();
						}
					}
				} catch (NullPointerException e) {
					Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
				}

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both lists are cleared before each reload, so returning to this screen does not add each
		// file twice. The adapter is given these same list objects, so the grid lets go of it
		// first and does not read them while they are refilled off the main thread.
		gallery.setAdapter(null);
		imagesPath.clear();
		imagesName.clear();
		// A new task each time, because an AsyncTask instance can be executed only once.
		new Get_User_Data().execute();

	}

	/**
	 * Appends rather than replaces, so callers clear both lists first. Every entry listFiles
	 * returns, subfolders included, is added in listing order. When allFiles is null, the loop's
	 * NullPointerException is caught and logged, leaving the lists as they were.
	 */
	public void getAllShownImagesPath() {

		try {
			allFiles = new File(path).listFiles();
		} catch (NullPointerException e) {
		}

		try {
			for (int i = 0; i < allFiles.length; i++) {
				String absolutePathOfImage = allFiles[i].getAbsolutePath();
				imagesPath.add(absolutePathOfImage);
				imagesName.add(allFiles[i].getName());
			}
		} catch (NullPointerException e) {
			Log.e("problem ", "" + e.getMessage());
		}
	}


	public void exit(View v) {
		finish();
	}

	/**
	 * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker; the
	 * dialog cannot be cancelled, so the screen stays blocked until loading ends.
	 */
	public class Get_User_Data extends AsyncTask<Void, Void, Void> {

		private final ProgressDialog dialog = new ProgressDialog(
				GallarySample.this);

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading your images");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			getAllShownImagesPath();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// With no entries, the grid keeps the null adapter set in onResume and a toast is
			// shown instead.
			adapter = new AdapterListMedia(GallarySample.this, 0, imagesName, imagesPath);
			if (imagesPath.size() > 0) {
				gallery.setAdapter(adapter);
			}else{
                Toast.makeText(getApplicationContext(), "Sorry, no image or video found. Please open camera and do some photography", Toast.LENGTH_LONG).show();
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * Connects to the media scanner, scans one file, launches ACTION_VIEW on the Uri the scan
	 * returns, then disconnects.
	 */
	public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

		private MediaScannerConnection mMs;
		private File mFile;

		public SingleMediaScanner(Context context, File f) {
			mFile = f;
			mMs = new MediaScannerConnection(context, this);
			mMs.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			// A null MIME type leaves the scanner to infer it from the file.
			mMs.scanFile(mFile.getAbsolutePath(), null);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
			// Runs after the launch attempt whether or not an app handled the intent.
			mMs.disconnect();
		}

	}

	/**
	 * Falls back to the R.string.mediaPath resource when the save-location key was never stored.
	 */
	String mediaPath() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		return sharedPreferences.getString(PreferenceKeys.getSaveLocationPreferenceKey(), getString(R.string.mediaPath));
	}


}
