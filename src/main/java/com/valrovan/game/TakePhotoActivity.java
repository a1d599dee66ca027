/*
 * Launched with a "type" extra, the activity either captures a photo with the camera or picks one
 * from the gallery, sends it through a square crop, and saves the result as a JPEG in
 * PathManager's persistent data path before reporting it with AndroidTools.sendUnityMessage.
 * Camera shots land in a temp file under /tmp/, are copied to a timestamped file under /Pictures/,
 * scanned into the gallery, then cropped. Each step's result re-enters onActivityResult, which
 * switches on the request code. startPhotoZoom sets cropImageUri, which is read when the crop
 * result arrives. Free space is checked against a 20 MB floor before writing, and a cancel or a
 * failed step finishes the activity.
 */
package com.valrovan.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TakePhotoActivity extends Activity {
	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to know
	 * which step just returned.
	 */
	private final static int TAKE_PHOTO = 1;
	private final static int SELECT_PHOTO = 2;
	private final static int CROP_PHOTO_RESOULT = 3;
	
	private final static String IMAGE_UNSPECIFIED = "image/*";
	private static final String PTOTO_FILE_NAME_TEMP = "image_temp.jpg";
	private static final String CROP_PTOTO_FILE_NAME_TEMP = "crop_image_temp.jpg";
	
	/**
	 * Built once at class load from the external storage root; /tmp/ holds the camera's raw shot
	 * and the crop output, /Pictures/ keeps the copied photo.
	 */
	private static final String PHOTO_STORAGE_PATH = Environment.getExternalStorageDirectory()+"/Pictures/";
	private static final String PHOTO_STORAGE_PATH_TEMP = Environment.getExternalStorageDirectory()+"/tmp/";

	private Uri cropImageUri;
	private static final String providerExt = ".fileprovider"; //FileProvider authority suffix, used from API 23
	private static final int PICTURE_COMPRESS_RATE = 90;  //compress persentage
	/**
	 * Megabytes, compared with a strict greater-than, so exactly 20 MB free counts as not enough.
	 */
	private static final int MIN_STORAGE_SPACE_NEED = 20;  //inside sotrage space need. unit:M
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String type = this.getIntent().getStringExtra("type");
		
		// Values of "type" other than the two handled here finish the activity at once.
		if (type.equals("takePhoto")){
			// Both directories are created up front so the camera and, later, the cropper have
			// somewhere to write their output files.
			File imageDir = new File(PHOTO_STORAGE_PATH);
			if (!imageDir.exists()){
				imageDir.mkdirs();
			}	
			File tmpDir = new File(PHOTO_STORAGE_PATH_TEMP);
			if (!tmpDir.exists()){
				tmpDir.mkdirs();
			}			
			if (!PhotoTools.hasCamera()){
				AndroidTools.ShowErrorMsg("\u4f60\u7684\u624b\u673a\u6ca1\u6709\u6444\u50cf\u5934\uff0c\u4e0d\u80fd\u9009\u62e9\u7167\u76f8");
				finish();
			}else{
				// Checks only the external storage root; the persistent data path is checked
				// separately before the final save.
				if (isPhoneAvaiableSpace(MIN_STORAGE_SPACE_NEED)){
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				
					File file= new File(PHOTO_STORAGE_PATH_TEMP,PTOTO_FILE_NAME_TEMP);
					// From API 23 the camera gets a FileProvider content URI whose authority is
					// the package name plus ".fileprovider", with read permission granted; earlier
					// versions get a plain file URI.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						String pkgName = this.getPackageName();
						String proName = pkgName + providerExt;			
						Uri uri = FileProvider.getUriForFile(this,proName,file);	
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}else{
						Uri uri = Uri.fromFile(file);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					}
					
					startActivityForResult(intent, TAKE_PHOTO);
				}else{
					AndroidTools.ShowErrorMsg("\u5185\u5b58\u4e0d\u8db3");
					finish();  //inside storage space not enough

				}
			}
		}else if (type.equals("selectPhoto")){
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);	
			startActivityForResult(intent, SELECT_PHOTO);

		}else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel at any step (camera, picker or cropper) ends the activity without sending a
		// message.
		if (resultCode==RESULT_CANCELED)        //0 is cancel
			finish();
		else{
			switch (requestCode) {
			case TAKE_PHOTO:
				String tempPhotoPath = PHOTO_STORAGE_PATH_TEMP+PTOTO_FILE_NAME_TEMP;
				long time = System.currentTimeMillis();
				// Second resolution gives names like image<yyyyMMddHHmmss>.jpg; two shots in the
				// same second share a name and the later copy overwrites the earlier one.
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
				Date nowDate = new Date(time);
				String photoTime = format.format(nowDate);
				
				String photoPath = PHOTO_STORAGE_PATH+"image"+photoTime+".jpg";
				
				// Recreates /Pictures/ if it has gone since onCreate and requires more than 20 MB
				// free on that path's filesystem.
				if (!CheckSizeAndMkdir(PHOTO_STORAGE_PATH,MIN_STORAGE_SPACE_NEED)){  //check inside storage space
					AndroidTools.ShowErrorMsg("\u5185\u5b58\u4e0d\u8db3");
					finish();
					break;
				}
				// CopyImage returns false when the camera left no temp file, which ends the flow
				// here.
				boolean ok = CopyImage(tempPhotoPath,photoPath);
				if (!ok){
					finish();
				}else{
					//delete temp file
					File file = new File(tempPhotoPath);
					file.delete();
					
					//add image to gallery
					File pictureFile = new File(photoPath);
					
					// Scans the copied photo into the gallery by its file URI (the scanner takes no
					// content URI); the URI below feeds the crop step.
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri uri = null;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						String pkgName = this.getPackageName();
						String proName = pkgName + providerExt;					
		                uri = FileProvider.getUriForFile(this, proName, pictureFile);
		                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		            } else {
		                uri = Uri.fromFile(pictureFile);
		            }
					intent.setData(Uri.fromFile(pictureFile));
					this.sendBroadcast(intent);
					
					// The cropper gets the FileProvider URI on API 23 and later, otherwise the
					// file URI.
					startPhotoZoom(uri);
				}
				break;
			case SELECT_PHOTO:
				// The picker's content URI for the chosen image goes straight to the cropper, with
				// no copy or space check.
				Uri uri = data.getData();
				startPhotoZoom(uri);
				break;
				
			case CROP_PHOTO_RESOULT:
				//clip finished, deal with result
				
				if (!CheckSizeAndMkdir(PathManager.Instance().persistentDataPath,MIN_STORAGE_SPACE_NEED)){   //check inside space
					AndroidTools.ShowErrorMsg("\u5185\u5b58\u4e0d\u8db3");
					finish();
				}else{
					try (InputStream in = this.getContentResolver().openInputStream(cropImageUri)) {
						Bitmap bitmap = BitmapFactory.decodeStream(in);
						// decodeStream returns null for unreadable data; then nothing is saved and
						// no message is sent, but the finally block still finishes the activity.
						if(bitmap != null) {				
							SaveBitmap(bitmap);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally{
						finish();
					}
				}
				break;
				
			default:
				break;
			}
		}
	}
		
	/**
	 * Creates the directory if needed so StatFs has an existing path to query, then applies the
	 * free-space test.
	 */
	private boolean CheckSizeAndMkdir(String sPath,int size){
		File path = new File(sPath);
		if (!path.exists()){
			path.mkdirs();
		}
		return isPathAvaiableSpace(sPath,size);
	}
	
	private boolean isPhoneAvaiableSpace(int size){
		boolean ishasSpace = false;
		// If external storage is not mounted the result stays false.
		if ( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)) {
			   String sdcard = Environment.getExternalStorageDirectory().getPath();
			   StatFs statFs = new StatFs(sdcard);
			   // Free bytes are available blocks times block size in long arithmetic, then whole
			   // megabytes by integer division: 10,000 blocks of 4096 bytes is 40,960,000 bytes,
			   // or 39 MB, which passes a 20 MB floor.
			   long blockSize = statFs.getBlockSize();
			   long blocks = statFs.getAvailableBlocks();
			   long availableSpare = (blocks*blockSize)/(1024*1024);
			   if (availableSpare>size)
				   ishasSpace = true;
		} 
		return ishasSpace;
	}
	
	private boolean isPathAvaiableSpace(String sPath,int size){
		boolean ishasSpace = false;
		StatFs statFs = new StatFs(sPath);
		if (statFs!=null){
			long blockSize = statFs.getBlockSize();
			long blocks = statFs.getAvailableBlocks();
			long availableSpare = (blocks*blockSize)/(1024*1024);
			if (availableSpare>size)
				ishasSpace = true;
		}
		
		return ishasSpace;
	}

	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		// The cropper always writes to this one file, so each crop replaces the previous output.
		File file= new File(PHOTO_STORAGE_PATH_TEMP,CROP_PTOTO_FILE_NAME_TEMP);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {				
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    }

		// Kept in a field because the crop result intent is not read for the image;
		// onActivityResult opens this URI instead.
		cropImageUri = Uri.fromFile(file);
		
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		intent.putExtra("crop", "true");
		
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		
		intent.putExtra("scale",true);
		//outputX outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 256);
		intent.putExtra("outputY", 256);
		// With return-data false the cropped image is not packed into the result intent but
		// written as JPEG to cropImageUri.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		
	    startActivityForResult(intent, CROP_PHOTO_RESOULT);
	}
	
	/**
	 * Copies in 32 KB chunks, with both streams closed by try-with-resources. Returns true only
	 * when the source exists and the copy completes; a missing source or any caught exception,
	 * which is printed, gives false.
	 */
	public boolean CopyImage(String oldPath,String newPath) {
		try {
			int byteread = 0; 
			File oldfile = new File(oldPath);
		
			if (oldfile.exists()) { //file exist
				try (FileInputStream inStream = new FileInputStream(oldfile); 
						FileOutputStream fs = new FileOutputStream(newPath)) {
					byte[] buffer = new byte[32768]; 
					while ( (byteread = inStream.read(buffer)) != -1) { 
						fs.write(buffer, 0, byteread); 
					}
					fs.flush();
				}
				return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		
		return false;
	}
	
	/**
	 * Always writes the same file name in the persistent data path, replacing the previous photo,
	 * at JPEG quality 90. The message carries only the relative name "/image_temp.jpg", not the
	 * full path. FileNotFoundException is logged and no message is sent; other IOExceptions reach
	 * onActivityResult's catch.
	 */
	public void SaveBitmap(Bitmap bitmap) throws IOException  {
        try {
        	String filename = PTOTO_FILE_NAME_TEMP;
        	
        	String persistentDataPath = PathManager.Instance().persistentDataPath;
        	FileOutputStream fOut = new FileOutputStream(persistentDataPath+ "/" + filename);
        	bitmap.compress(Bitmap.CompressFormat.JPEG, PICTURE_COMPRESS_RATE, fOut);
        	fOut.flush();
        	fOut.close();
			
			AndroidTools.sendUnityMessage("OnTakePhoto", "/"+PTOTO_FILE_NAME_TEMP);
        } catch (FileNotFoundException e) {
        	e.printStackTrace();
        }
	}
}
