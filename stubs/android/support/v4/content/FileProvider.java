package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the Android support library's FileProvider (served by no registry): gives a file a
 * content URI under the provider's authority and opens that file for the app that is handed it.
 */
public class FileProvider extends ContentProvider {
	private static final String ROOT = "root";

	public static Uri getUriForFile(Context context, String authority, File file) {
		// Takes any file, unlike the support library, which throws IllegalArgumentException
		// outside its configured roots.
		return new Uri.Builder().scheme("content").authority(authority)
				.path("/" + ROOT + file.getAbsolutePath()).build();
	}

	private static File fileOf(Uri uri) throws FileNotFoundException {
		String path = uri.getPath();
		if (path == null || !path.startsWith("/" + ROOT + "/")) {
			throw new FileNotFoundException(String.valueOf(uri));
		}
		return new File(path.substring(ROOT.length() + 1));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		return uri.getPath() != null && uri.getPath().endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Returns null, unlike the support library, which returns a name-and-size cursor.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("No external inserts");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("No external deletes");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("No external updates");
	}
}
