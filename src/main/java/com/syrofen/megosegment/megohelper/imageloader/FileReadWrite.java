/*
 * Reads, writes and deletes small text files in subfolders of the base folder returned by
 * getFolderPath, and saves base64-encoded images there as PNG. Each operation first checks
 * isSdCardPresent. When storage is not mounted, readFile, writeFile and deleteFile use the app's
 * private file area by fileName alone, ignoring childFile, while writeImageFile shows a toast and
 * returns an empty path. The constructor tries to create the base folder, and the writers create a
 * missing child folder on demand. Errors are caught and turned into fallback return values instead
 * of being thrown.
 */
package com.syrofen.megosegment.megohelper.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Keeps small text and PNG files under the hidden ".Syrofen" folder on external storage. Some
 * methods fall back to app-private storage when it is not mounted.
 */
public class FileReadWrite {
	/**
	 * Set to the target file by the last readFile fallback, writeFile or writeImageFile call and
	 * replaced on each one; fos is only set by the writeFile fallback.
	 */
	File outputFile;
	FileOutputStream fos;

	public static final String FILE_NAME = "points.txt";
	public static final String PATH_MYMEAL = "mymeal";
	public static String inAppFile = "purchaseStatus.txt";
	public final String folderpath_saved;

	/**
	 * ctx is not used: the result is always the external storage root plus ".Syrofen". It is
	 * static so ImageLoader can build its cache path without an instance.
	 */
	public static String getFolderPath(Context ctx) {
		return Environment.getExternalStorageDirectory() + File.separator + ".Syrofen";
	}

	public FileReadWrite(Context ctx) {
		folderpath_saved = getFolderPath(ctx);
		File f = new File(folderpath_saved);
		if (!f.exists())
			f.mkdir();
	}

	public static String getWorkoutFolderPath(Context ctx) {

		// mkdir creates one level only, so WorkoutVideo is created only when the base folder
		// already exists; the path is returned either way.
		File f = new File(getFolderPath(ctx) + "/WorkoutVideo");
		if (!f.exists())
			f.mkdir();
		return getFolderPath(ctx) + "/WorkoutVideo";

	}

	public String getParentPath() {
		return folderpath_saved;
	}

	/**
	 * Returns the trimmed file contents, or "Point" when the file is missing or any exception
	 * occurs.
	 */
	public String readFile(Context context, String childFile, String fileName) {
		String data = "Point";
		try {
			if (isSdCardPresent()) {
				File file = new File(getParentPath() + "/" + childFile + "/" + fileName);
				FileInputStream fin = new FileInputStream(file);
				InputStreamReader inputStreamreader = new InputStreamReader(fin);
				// The buffer holds one char per byte of the file, and trim strips the unused zero
				// chars at the end. For example, a 5-byte ASCII file fills 5 of 5 slots.
				char[] inputBuffer = new char[(int) fin.getChannel().size()];
				inputStreamreader.read(inputBuffer);
				data = new String(inputBuffer).trim();
				inputStreamreader.close();
				Log.v("Test", "File Data from file " + file + "  is =  " + data);
			}

			else {
				File file = new File(getParentPath() + "/" + childFile + "/");
				outputFile = new File(file, fileName);
				File filea = new File(file, fileName);
				FileInputStream fIn = context.openFileInput(fileName);
				InputStreamReader inputStreamreader = new InputStreamReader(fIn);
				// The size and the contents are both taken from the stream opened by
				// openFileInput.
				char[] inputBuffer = new char[(int) fIn.getChannel().size()];
				inputStreamreader.read(inputBuffer);
				data = new String(inputBuffer).trim();
				inputStreamreader.close();
				Log.v("Test", "Data from file points.txt  is =  " + data);
			}

		} catch (Exception e1) {
			data = "Point";

		}
		return data;

	}

	/**
	 * Replaces any existing contents: neither FileOutputStream nor openFileOutput with
	 * MODE_PRIVATE appends. Exceptions are printed and not rethrown, so callers cannot tell
	 * whether the write worked.
	 */
	public void writeFile(Context context, String source, String childFile,
			String fileName) {
		// source to be saved
		// childfile is childfolder under root to make a new folder
		// outputFile - the file with path inside childfile

		try {
			if (isSdCardPresent()) {
				File file = new File(getParentPath() + "/" + childFile);
				if (!file.exists()) {
					// mkdir makes a single level, so a nested childFile such as "a/b" needs "a" to
					// exist already.
					file.mkdir();
				}
				outputFile = new File(file, fileName);
				OutputStreamWriter outputStreamWriter = null;
				outputStreamWriter = new OutputStreamWriter(
						new FileOutputStream(outputFile));
				outputStreamWriter.write(source);
				outputStreamWriter.close();
			} else {

				fos = context.openFileOutput(fileName, context.MODE_PRIVATE);
				Log.v(source, "data written in file " + fileName + " is = "
						+ source);
				OutputStreamWriter out = new OutputStreamWriter(fos);
				out.write(source);
				out.flush();
				out.close();
			}
		} catch (Exception e) {
			System.out.println("File ReadWrite exception = " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Returns the absolute path of the written PNG on success, and "" when storage is not mounted
	 * or an IOException occurs.
	 */
	public String writeImageFile(Context context, String encodedImage,
			String childFile, String fileName) {
		// source to be saved
		// childfile is childfolder under root to make a new folder
		// outputFile - the file with path inside childfile
		String path = "";
		try {
			if (isSdCardPresent()) {
				File file = new File(getParentPath() + "/" + childFile);
				if (!file.exists()) {
					file.mkdir();
				}
				// A string that does not decode to an image (null bitmap) is reported as an
				// IOException, so "" is returned.
				Bitmap bm = decodeBase64(encodedImage);
				if (bm == null) {
					throw new IOException("Image data could not be decoded");
				}
				outputFile = new File(file, fileName);
				if (!outputFile.exists()) {
					outputFile.createNewFile();
				}
				FileOutputStream fileoutputstream = new FileOutputStream(
						outputFile);
				try {
					// PNG is lossless, so the quality argument 100 has no effect.
					bm.compress(Bitmap.CompressFormat.PNG, 100, fileoutputstream);
					fileoutputstream.flush();
				} finally {
					fileoutputstream.close();
				}

				path = outputFile.getAbsolutePath();
			} else {
				Toast.makeText(context, "No Data Storage", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * Flag 0 is Base64.DEFAULT. Returns null when the bytes are not a decodable image; malformed
	 * base64 makes Base64.decode throw IllegalArgumentException.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, 0);
		return BitmapFactory.decodeByteArray(decodedByte, 0,
				decodedByte.length);
	}

	/**
	 * The result of delete is ignored, so a missing file is not reported.
	 */
	public void deleteFile(Context context, String childFile, String fileName) {

		if (isSdCardPresent()) {
			File file = new File(getParentPath() + "/" + childFile + "/"
					+ fileName);
			file.delete();
		} else {
			File filea = new File(
					context.getFileStreamPath(fileName).toString());
			filea.delete();
		}

	}

	/**
	 * Only MEDIA_MOUNTED counts, so a read-only mount returns false.
	 */
	public boolean isSdCardPresent() {
		if (Environment.getExternalStorageState() != null)
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		else
			return false;

	}

	/**
	 * Takes a full path, not one relative to the base folder, and returns true for any existing
	 * file as well as folders.
	 */
	public boolean isFolder(String childfile) {
		if (isSdCardPresent()) {
			File file = new File(childfile);
			if (file.exists())
				return true;

		}
		return false;

	}

	/**
	 * Reads at most 30 chars from an absolute path; returns "0" on any failure and trims the
	 * unused zero chars of the buffer.
	 */
	public String readExternal(String path) {

		String data="0";
		try {
			FileInputStream fin = new FileInputStream(path);
			InputStreamReader inputStreamreader = new InputStreamReader(fin);
			char[] inputBuffer = new char[30];
			inputStreamreader.read(inputBuffer);
			data = new String(inputBuffer).trim();
			inputStreamreader.close();
			Log.v("Test", "File Data from file " + path + "  is =  " + data);
		} catch (Exception e) {

		}
		return data;

	}

}
