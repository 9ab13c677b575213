/*
 * Feeds a grid of saved media files. Each row shows a preview of the file at the same index in the
 * path list, and names ending in .mp4 get a play overlay that hands the file to a video viewer.
 * getView builds a row holding two image views or reuses one. It fills the preview first from the
 * MediaStore micro thumbnail that getThumbnail finds, then through Glide, and re-binds the play
 * click for the current position. The name and path lists are read together by index, so they must
 * stay the same length and in the same order.
 */
package braletra.galaxycamera.camera4k_galaxyshdcamera.cameraforsamsunggalaxy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import braletra.galaxycamera.camera4k_galaxyshdcamera.R;

public class AdapterListMedia extends ArrayAdapter<String> {
	ArrayList<String> imagesNameList = new ArrayList<String>();
	ArrayList<String> imagesPathList = new ArrayList<String>();

	private Context context;

	/**
	 * Only the name list goes to ArrayAdapter, so the row count comes from it; a shorter path list
	 * makes getView throw IndexOutOfBoundsException.
	 */
	public AdapterListMedia(Context context, int resource,
			ArrayList<String> imagesNamelist, ArrayList<String> imagesPathlist) {
		super(context, resource, imagesNamelist);
		this.context = context;
		this.imagesNameList = imagesNamelist;
		this.imagesPathList = imagesPathlist;

	}

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolderItem viewHolder;

		// The two views are looked up and cached only for a new row; a recycled row brings its
		// holder back through the tag.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.adapter_gallery, parent,
					false);
			viewHolder = new ViewHolderItem();

			viewHolder.imageViewVideo = convertView
					.findViewById(R.id.imageViewVideo);

			viewHolder.imageView = convertView
					.findViewById(R.id.imageView_profile);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		File file = new File(imagesPathList.get(position));

		if (file.exists()) {

			try {

				// The MediaStore thumbnail, if any, shows at once. Glide then loads the same file,
				// first at a tenth of its size through thumbnail(0.1f), and replaces it. If
				// getThumbnail throws, the catch skips the Glide call too.
				Bitmap bm = getThumbnail(context.getContentResolver(),
						imagesPathList.get(position));

				viewHolder.imageView.setImageBitmap(bm);
				Glide.with(context).load(imagesPathList.get(position))
						.thumbnail(0.1f).into(viewHolder.imageView);

			} catch (Exception e) {

			}

		} else {

			// Missing files get a placeholder icon, so a recycled row does not keep an older
			// preview.
			viewHolder.imageView
					.setImageResource(R.drawable.ic_help_outline_white_48dp);

		}

		// Visibility is set on both branches because rows are reused; INVISIBLE still keeps the
		// overlay's space in the layout.
		if (imagesNameList.get(position).endsWith(".mp4")) {
			viewHolder.imageViewVideo.setVisibility(View.VISIBLE);

		} else {
			viewHolder.imageViewVideo.setVisibility(View.INVISIBLE);

		}

		// The listener is replaced on every bind and captures this call's position, so a reused
		// row plays its current file.
		viewHolder.imageViewVideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String fileToPlay = imagesPathList.get(position);

				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

					// Newer versions need a content URI from the FileProvider
					Intent intent = new Intent();
					try {
						File newFile = new File(fileToPlay);
						// getUriForFile throws IllegalArgumentException when the file lies outside
						// the provider's configured paths; the catch below then ends the click
						// with nothing opened.
						Uri contentUri = FileProvider
								.getUriForFile(
										getContext(),
										"braletra.galaxycamera.camera4k_galaxyshdcamera.provider",
										newFile);
						intent.setAction(android.content.Intent.ACTION_VIEW);
						intent.setDataAndType(contentUri, "video/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						context.startActivity(intent);
					}

					catch (Exception e) {
					}
				}

				else {

					try {

						Uri intentUri = Uri.fromFile(new File(fileToPlay));

						Intent intent = new Intent();
						intent.setAction(android.content.Intent.ACTION_VIEW);
						intent.setDataAndType(intentUri, "video/*");
						context.startActivity(intent);

					}

					catch (ActivityNotFoundException e) {

					}

				}

			}
		});

		return convertView;
	}

	static class ViewHolderItem {

		ImageView imageViewVideo;
		ImageView imageView;

	}

	/**
	 * Splits rows into two types by parity, so a row view is only reused for a row of the same
	 * parity; for example, position 5 gives type 1. Both types inflate the same layout.
	 */
	public int getItemViewType(int position) {

		return position % 2;
	}

	/**
	 * Must cover every value getItemViewType returns, and that is only 0 or 1.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	/****************** Show Dialog *************/
	public void Show_Delete_Option_Dialog(int a) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Are you sure to delete?").setCancelable(true)
				.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialog.dismiss();

					}
				}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();

					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Looks the path up in the MediaStore images table by its DATA column and returns the micro
	 * thumbnail for the matching _ID. It returns null when no row matches, and uses only the first
	 * match. The cursor is closed on both paths.
	 */
	public static Bitmap getThumbnail(ContentResolver cr, String path)
			throws Exception {

		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.MediaColumns._ID },
				MediaStore.MediaColumns.DATA + "=?", new String[] { path }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			return MediaStore.Images.Thumbnails.getThumbnail(cr, id,
					MediaStore.Images.Thumbnails.MICRO_KIND, null);
		}

		if (cursor != null) {
			cursor.close();
		}
		return null;

	}

	public void showtoast(String msg) {

		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

}
