/*
 * Runs TakePhotoActivity as Unity would start it, with the "type" extra choosing the gallery or
 * camera flow, and answers each activity it starts for a result by writing files and feeding a
 * result back. A successful flow goes pick or shoot, then crop to 256x256, then saves
 * image_temp.jpg in the app's external files directory, sends one message to Unity and finishes.
 * UnityPlayer keeps its state in static fields, so each test repoints currentActivity and clears
 * sent first.
 */
package com.valrovan.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** The Unity photo screen, with the camera, gallery and crop apps answered as the device would. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {
	/** One card for the whole run: the screen keeps its storage paths from its first use. */
	private static Path sdcard;
	/**
	 * The activity set as UnityPlayer.currentActivity; each screen is started from it.
	 */
	private Activity unity;

	@Before
	public void startUnity() throws Exception {
		if (sdcard == null) {
			sdcard = Files.createTempDirectory("sdcard");
		}
		// Set before every test, as Robolectric resets shadow state between tests.
		ShadowEnvironment.setExternalStorageDirectory(sdcard);
		unity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = unity;
		UnityPlayer.sent.clear();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers 100,000 blocks with 50,000 free and available for the card and the app's files
		// directory, so space queries on both paths find stats.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000);
		ShadowStatFs.registerStats(unity.getExternalFilesDir(null), 100_000, 50_000, 50_000);
	}

	private TakePhotoActivity open(String type) {
		// "selectPhoto" and "takePhoto" pick a flow; any other value makes the screen finish at
		// once.
		return Robolectric.buildActivity(TakePhotoActivity.class, new Intent(unity, TakePhotoActivity.class)
				.putExtra("type", type)).setup().get();
	}

	private static void writeJpeg(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// A real 64x48 JPEG, so code that decodes the file gets an image.
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** The crop app: reads the picture it is given and writes the 256x256 crop where it is told. */
	private void crop(TakePhotoActivity screen, Uri expectedInput) throws Exception {
		// Takes the next request the screen started for a result and removes it from the queue.
		ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(expectedInput, crop.intent.getData());
		assertEquals(256, crop.intent.getIntExtra("outputX", 0));
		Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Compared by path only, so the output URI's scheme is not checked.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "tmp/crop_image_temp.jpg").getPath(), out.getPath());
		writeJpeg(new File(out.getPath()));
		// The result data is empty, so the screen has to take the crop from the output file.
		shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
	}

	private void assertSaved(TakePhotoActivity screen) {
		assertTrue(new File(unity.getExternalFilesDir(null), "image_temp.jpg").length() > 0);
		assertEquals(1, UnityPlayer.sent.size());
		// The path sent is relative to the app's external files directory.
		assertArrayEquals(new String[] {AndroidTools.UNITY_OBJECT, "OnTakePhoto", "/image_temp.jpg"}, UnityPlayer.sent.get(0));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void selectPhotoCropsAndSaves() throws Exception {
		TakePhotoActivity screen = open("selectPhoto");
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

		File picture = new File(unity.getCacheDir(), "gallery.jpg");
		writeJpeg(picture);
		// The gallery answers with a file URI, which the crop must receive unchanged.
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		crop(screen, Uri.fromFile(picture));
		assertSaved(screen);
	}

	@Test
	public void takePhotoCopiesScansCropsAndSaves() throws Exception {
		// Without this feature the screen takes the no-camera path tested in
		// checkedMistakesFinish.
		shadowOf(unity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		TakePhotoActivity screen = open("takePhoto");
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri shotUri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content", shotUri.getScheme());
		// The camera gets a content URI from the FileProvider instead of a raw file path.
		assertEquals("com.valrovan.example.fileprovider", shotUri.getAuthority());

		// the camera app writes its shot to the file behind that URI
		File temp = new File(Environment.getExternalStorageDirectory(), "tmp/image_temp.jpg");
		assertTrue(shotUri.getPath().endsWith(temp.getPath()));
		writeJpeg(temp);
		// The camera app writes to EXTRA_OUTPUT, so its result carries no data.
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

		// The shot is moved out of tmp into Pictures, announced to the media scanner by file URI,
		// and then cropped from a FileProvider URI for the copy.
		assertFalse(temp.exists());
		File[] pictures = new File(Environment.getExternalStorageDirectory(), "Pictures").listFiles();
		// The copy-failure test deletes its Pictures file in its finally block, so only this copy
		// is there.
		assertEquals(1, pictures.length);
		Intent scan = shadowOf(screen.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(pictures[0]), scan.getData());
		crop(screen, FileProvider.getUriForFile(screen, "com.valrovan.example.fileprovider", pictures[0]));
		assertSaved(screen);
	}

	@Test
	public void takePhotoKeepsTheShotWhenTheCopyFails() throws Exception {
		shadowOf(unity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
		File[] old = pictures.listFiles();
		// Empties and removes any Pictures folder left on the shared card.
		for (int i = 0; old != null && i < old.length; i++) old[i].delete();
		pictures.delete();
		assertTrue(pictures.createNewFile()); // a file where the picture folder goes: the copy cannot write
		File temp = new File(Environment.getExternalStorageDirectory(), "tmp/image_temp.jpg");
		try {
			TakePhotoActivity screen = open("takePhoto");
			ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
			writeJpeg(temp);
			shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
			// When the copy fails, the shot stays in tmp and no crop is requested.
			assertTrue(temp.length() > 0);
			assertNull(shadowOf(screen).getNextStartedActivityForResult());
			assertTrue(screen.isFinishing());
			assertTrue(UnityPlayer.sent.isEmpty());
		} finally {
			// The card is shared by every test, so the blocking file and the shot are removed even
			// when an assert fails.
			pictures.delete();
			temp.delete();
		}
	}

	@Test
	public void checkedMistakesFinish() {
		// no camera: the error message, then finish
		TakePhotoActivity screen = open("takePhoto");
		// No camera feature is set in this test; the message is posted, so the looper runs before
		// the toast is read.
		ShadowLooper.idleMainLooper();
		assertEquals("\u4f60\u7684\u624b\u673a\u6ca1\u6709\u6444\u50cf\u5934\uff0c\u4e0d\u80fd\u9009\u62e9\u7167\u76f8", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivityForResult());

		// a cancelled gallery: finish, nothing sent to Unity
		screen = open("selectPhoto");
		// Cancels the gallery pick, with no result data.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(screen.isFinishing());
		assertTrue(UnityPlayer.sent.isEmpty());

		// any other type
		assertTrue(open("recordVideo").isFinishing());
	}
}
