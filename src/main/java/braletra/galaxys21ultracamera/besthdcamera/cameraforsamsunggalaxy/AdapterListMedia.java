/*
 * Binds two parallel lists, file names and absolute paths, to grid cells. Each cell shows a
 * thumbnail, and a play icon for names ending ".mp4" that opens the file in a video viewer.
 * getView reuses cells through a ViewHolderItem kept in the view's tag. It shows a MediaStore
 * micro thumbnail first, then lets Glide load the file; a missing file gets a placeholder icon.
 * The caller's lists are used directly, so both must stay index-aligned for every position the
 * adapter reports.
 */
package braletra.galaxys21ultracamera.besthdcamera.cameraforsamsunggalaxy;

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

import braletra.galaxys21ultracamera.besthdcamera.R;

public class AdapterListMedia extends ArrayAdapter<String> {

	private Context context;
	/**
	 * Item names, and also the ArrayAdapter's backing list, so its size sets the row count; the
	 * empty list made here is replaced in the constructor.
	 */
	ArrayList<String> imagesNameList = new ArrayList<String>();
	/**
	 * Absolute paths, read at the same index as imagesNameList.
	 */
	ArrayList<String> imagesPathList = new ArrayList<String>();

	public AdapterListMedia(Context context, int layoutResourceId, ArrayList<String> imgList, ArrayList<String> imgPathList) {
		super(context, layoutResourceId, imgList);

		this.context = context;
		// Keeps references to the caller's list objects, so later changes to those lists show up
		// in the grid.
		this.imagesNameList = imgList;
		this.imagesPathList = imgPathList;

	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		// A null convertView means no recycled cell is available: inflate one and cache both
		// ImageViews in a holder so later binds skip findViewById.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.adapter_gallery, parent, false);
			ViewHolderItem viewHolder = new ViewHolderItem();
			viewHolder.imageViewVideo = rowView.findViewById(R.id.imageViewVideo);
			viewHolder.imageView = rowView.findViewById(R.id.imageView_profile);
			rowView.setTag(viewHolder);
		} 	
		ViewHolderItem holder = (ViewHolderItem) rowView.getTag();

		// position indexes both lists, so the path list must be at least as long as the name list.
		File file = new File(imagesPathList.get(position));
		if (file.exists()) {

			try {
				// The MediaStore thumbnail is shown at once (null if the path is not indexed),
				// then Glide replaces it, first with a preview at 0.1 of full size and then with
				// the full image.
				Bitmap bitmap = getThumbnail(context.getContentResolver(), imagesPathList.get(position));
				holder.imageView.setImageBitmap(bitmap);

				Glide.with(context).load(imagesPathList.get(position))
						.thumbnail(0.1f)
						.into(holder.imageView);
			} catch (Exception e) {
			}
		} else {
			holder.imageView.setImageResource(R.drawable.ic_help_outline_white_48dp);
		}
		// Only a lowercase ".mp4" suffix counts as video; INVISIBLE rather than GONE keeps the
		// icon's space in the layout.
		if (imagesNameList.get(position).endsWith(".mp4")) {
			holder.imageViewVideo.setVisibility(View.VISIBLE);
		} else {
			holder.imageViewVideo.setVisibility(View.INVISIBLE);
		}
		// The listener is set again on every bind, so a recycled cell opens the path for its
		// current position.
		holder.imageViewVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String path = imagesPathList.get(position);
				// Above M the file is shared as a content Uri through FileProvider, whose
				// authority must match a provider declared for this app, with a grant to read
				// it. Older releases pass a file Uri.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
					try {
						File file = new File(path);
						Uri uri = FileProvider.getUriForFile(
								getContext(),
								"braletra.galaxys21ultracamera.besthdcamera.provider",
								file);
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
						intent.setDataAndType(uri, "video/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						context.startActivity(intent);
					} catch (Exception e) {	}

				} else {
					try {
						Uri uri = Uri.fromFile(new File(path));
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
						intent.setDataAndType(uri, "video/*");
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
					}

				}

			}
		});
		return rowView;
	}

	/**
	 * Rows alternate between two view types by parity; for example, position 5 is type 1. The
	 * framework recycles a cell only into a row of the same type, though both types inflate the
	 * same layout.
	 */
	public int getItemViewType(int position) {
		return position % 2;
	}

	/**
	 * Must cover every value getItemViewType returns, here 0 and 1.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	public void Show_Delete_Option_Dialog(int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Are you sure to delete?").setCancelable(true).setPositiveButton("YES", new DialogInterface.
		        OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// Create the alert dialog using alert dialog builder
		AlertDialog alert = builder.create();
		// Finally, display the dialog
		alert.show();
	}

	/**
	 * The two ImageViews of one cell, stored as that row's tag.
	 */
	static class ViewHolderItem {
		ImageView imageView;
		ImageView imageViewVideo;
	}


	/**
	 * Finds the MediaStore image id whose DATA column equals the path and asks for its micro
	 * thumbnail; it returns null when no row matches, and the cursor is closed on both paths.
	 */
	public static Bitmap getThumbnail(ContentResolver cr, String path) throws Exception {

		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.
				ImageColumns.DATA + "=?", new String[]{path}, null);
		if (cursor != null && cursor.moveToFirst()) {
			// When several rows share the path, only the first is used.
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
			cursor.close();
			return MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
		}

		if (cursor != null) {
			cursor.close();
		}
		return null;
	}


	public void showtoast(String s) {
		Toast.makeText(context, s, Toast.LENGTH_LONG).show();
	}
}
