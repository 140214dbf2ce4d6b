/*
 * Gets a picture from the camera app or the gallery picker, cuts out its centre square and scales
 * it to the asked size. It writes the result to path/fileName as PNG or JPEG, chosen by the name's
 * ending, then tells the script through webcamCallback and closes. start passes the action and
 * target through intent extras, and onCreate reads them on every create, so they survive being
 * recreated. saveToPhoto works apart from the activity, copying a file into the shared image
 * collection.
 */
package com.game.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery, crops it to a square of the asked
 * size and saves it at path/fileName. The script hears "webcamCallback" with 1 and the saved file,
 * or 0 and "" when nothing was taken. saveToPhoto copies an image into the gallery and the script
 * hears "savePhotoCallback" with the caller's index and "1" or "0".
 */
public class WebcamActivity extends Activity {
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_GALLERY = 2;

	private String path;
	private String fileName;
	/**
	 * Side in pixels of the saved square; a value of 0 or less keeps the cropped picture's own
	 * side.
	 */
	private int size;

	public static void start(Activity activity, String action, String path, String fileName, int size) {
		Intent intent = new Intent(activity, WebcamActivity.class);
		intent.putExtra("action", action);
		intent.putExtra("path", path);
		intent.putExtra("fileName", fileName);
		intent.putExtra("size", size);
		activity.startActivity(intent);
	}

	/**
	 * Runs on the caller's thread and copies the whole file. The MIME type follows the name: .png
	 * is saved as PNG and any other ending as JPEG. A missing file, a failed insert or a copy
	 * error reports "0".
	 */
	public static void saveToPhoto(Activity activity, String path, int index) {
		boolean saved = false;
		File file = new File(path);
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
		values.put(MediaStore.Images.Media.MIME_TYPE, path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
		ContentResolver resolver = activity.getContentResolver();
		try (InputStream in = new FileInputStream(file)) {
			Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			if (uri != null) {
				try (OutputStream out = resolver.openOutputStream(uri)) {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				}
				saved = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		GameHelper.callLuaFunction("savePhotoCallback", index, saved ? "1" : "0");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		path = intent.getStringExtra("path");
		fileName = intent.getStringExtra("fileName");
		size = intent.getIntExtra("size", 0);
		// A recreated activity already has its picker request open, so starting another here would
		// ask twice; the result still arrives in onActivityResult.
		if (savedInstanceState != null) {
			return;
		}
		try {
			// Any action other than "TakePhoto" opens the gallery.
			if ("TakePhoto".equals(intent.getStringExtra("action"))) {
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			} else {
				Intent pick = new Intent(Intent.ACTION_PICK);
				pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(pick, REQUEST_GALLERY);
			}
		} catch (Exception e) {
			// No camera or gallery app could take the request, so it reports 0 at once.
			finishWith(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		File saved = null;
		if (resultCode == RESULT_OK && data != null) {
			try {
				Bitmap picture;
				if (requestCode == REQUEST_CAMERA) {
					// The camera returns only the small thumbnail in the "data" extra, since no
					// output file is given to it.
					picture = (Bitmap) data.getExtras().get("data");
				} else {
					try (InputStream in = getContentResolver().openInputStream(data.getData())) {
						picture = BitmapFactory.decodeStream(in);
					}
				}
				if (picture != null) {
					saved = save(square(picture, size), new File(path, fileName));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A cancel, empty data, an undecodable image or a write error all reach here with null,
		// reporting 0 and "".
		finishWith(saved);
	}

	private void finishWith(File saved) {
		GameHelper.callLuaFunction("webcamCallback", saved != null ? 1 : 0, saved != null ? saved.getAbsolutePath() : "");
		finish();
	}

	/** The centre square of the picture, scaled to size (kept as it is when size is not positive). */
	static Bitmap square(Bitmap picture, int size) {
		int side = Math.min(picture.getWidth(), picture.getHeight());
		// Example: a 400x300 picture gives side 300, cut from x 50 and y 0; with size 128 it is
		// then scaled to 128x128.
		Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
				(picture.getHeight() - side) / 2, side, side);
		return size > 0 ? Bitmap.createScaledBitmap(cropped, size, size, true) : cropped;
	}

	private static File save(Bitmap bitmap, File file) throws Exception {
		File dir = file.getParentFile();
		if (dir != null) {
			// Creates any missing folders of path. If that fails, opening the stream throws and
			// the caller reports 0.
			dir.mkdirs();
		}
		Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		try (OutputStream out = new FileOutputStream(file)) {
			// Quality 90 matters only for JPEG; PNG ignores it.
			bitmap.compress(format, 90, out);
		}
		return file;
	}
}
