/*
 * Keeps small text files and PNG images in named subfolders of a hidden ".Syrofen" folder at the
 * root of external storage, and falls back to app-private files when that storage is not mounted.
 * Each read, write and delete first calls isSdCardPresent to pick the location, so the same call
 * can touch a different file depending on the storage state. Failures are caught inside each
 * method, and callers get a fixed fallback value such as "Point", "0" or an empty path instead of
 * an exception.
 */
package com.syrofen.megopush.slave.downloader.util;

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
 * Reads and writes files under the ".Syrofen" folder on external storage, and uses app-private
 * storage when it is not mounted.
 */
public class FileReadWrite {

	public static final String FILE_NAME = "points.txt";
	public static final String PATH_MYMEAL = "mymeal";
	public static String inAppFile = "purchaseStatus.txt";
	// Internal File Storage setup
	FileOutputStream fos;

	File outputFile;

	// File Paths
	public final String folderpath_saved;

	/**
	 * The context argument is not used; the path is built only from the external storage root.
	 */
	public static String getFolderPath(Context context) {

		String path = Environment.getExternalStorageDirectory() + File.separator + ".Syrofen";

		return path;
	}

	public static String getWorkoutFolderPath(Context context) {
		File folder = new File(getFolderPath(context) + "/WorkoutVideo");
		if (!folder.exists()) {
			// mkdir creates one level only, so this succeeds only when the ".Syrofen" folder
			// already exists, as the constructor ensures.
			folder.mkdir();
		}
		return getFolderPath(context) + "/WorkoutVideo";
	}

	public FileReadWrite(Context c) {
		folderpath_saved = getFolderPath(c);

		File file = new File(folderpath_saved);
		if (!(file.exists()))
			file.mkdir();

	}

	public String getParentPath() {
		return folderpath_saved;
	}

	// File Operations (Read,Write and Delete)
	public String readFile(Context context, String path_parent, String filename) {

		String data = "";

		try {

			if (isSdCardPresent()) {

				File my_notepadFile = new File(getParentPath() + "/"
						+ path_parent + "/" + filename);

				FileInputStream my_inputStream = new FileInputStream(
						my_notepadFile);
				InputStreamReader my_inputStreamReader;
				my_inputStreamReader = new InputStreamReader(my_inputStream);
				char[] inputBuffer = new char[(int) my_inputStream.getChannel()
						.size()];

				my_inputStreamReader.read(inputBuffer);
				my_inputStreamReader.close();

				data = new String(inputBuffer);

				data = data.trim();

				Log.v("Test", "File Data from file " + my_notepadFile
						+ "  is =  " + data);

			} else {

				File notepadFile = new File(folderpath_saved + "/"
						+ path_parent + "/");

				outputFile = new File(notepadFile, filename);

				File myExternalFile = new File(notepadFile, filename);

				// In app-private storage only filename is used and path_parent is ignored, so two
				// parents with the same file name share one private file.
				FileInputStream inputStream = context
						.openFileInput(filename);

				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);

				char[] inputBuffer = new char[(int) inputStream.getChannel()
						.size()];

				inputStreamReader.read(inputBuffer);
				inputStreamReader.close();

				data = new String(inputBuffer);

				data = data.trim();

				Log.v("Test", "Data from file " + FILE_NAME + "  is =  " + data);

			}

		} catch (Exception e) {
			// Any failure, including a missing file, yields the literal "Point" instead of an
			// empty string.
			data = "Point";

		}

		return data;
	}

	public void writeFile(Context context, String data, String pathParent,
			String fname) {
		try {

			// The folder is created with a single mkdir, and the file is overwritten, not appended
			// to.
			if (isSdCardPresent()) {

				File folder = new File(getParentPath() + "/" + pathParent);
				if (!folder.exists()) {
					folder.mkdir();

				}

				outputFile = new File(folder, fname);
				OutputStreamWriter out = new OutputStreamWriter(
						new FileOutputStream(outputFile));
				out.write(data);
				out.close();

			} else {

				try {
					fos = new FileOutputStream(outputFile);
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				Log.v(data, "data written in file " + fname + " is = " + data);

				FileOutputStream outputStream;

				// MODE_PRIVATE replaces any earlier content of the private file named fname.
				outputStream = context.openFileOutput(fname, Context.MODE_PRIVATE);

				OutputStreamWriter out = new OutputStreamWriter(outputStream);
				out.write(data);

				out.flush();
				out.close();

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	/**
	 * Returns the absolute path of the written PNG, or an empty string when storage is not mounted
	 * or any step throws.
	 */
	public String writeImageFile(Context context, String base64Image, String pathParent,
			String fname) {
		String path = "";
		try {

			if (isSdCardPresent()) {

				File folder = new File(getParentPath() + "/" + pathParent);
				if (!folder.exists()) {
					folder.mkdir();

				}
				
				outputFile = new File(folder, fname);
				if (!outputFile.exists()) {
					outputFile.createNewFile();
				}
				
				FileOutputStream fos = new FileOutputStream(outputFile);
				try {
					Bitmap bitmap = decodeBase64(base64Image);
					// Base64.decode throws IllegalArgumentException on malformed input, and
					// decodeBase64 returns null for bytes that are not an image. Both cases are
					// caught below, and an empty path is returned. PNG is lossless, so the
					// quality value 100 is ignored.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}

				path = outputFile.getAbsolutePath();

			} else {

				Toast.makeText(context, "No Data Storage", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return path;

	}
	
	public static Bitmap decodeBase64(String input) {
		// Flag 0 is Base64.DEFAULT.
		byte[] decodedByte = Base64.decode(input, 0);
		return BitmapFactory
				.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	public void deleteFile(Context context, String pathParent, String filename) {

		if (isSdCardPresent()) {

			File my_file = new File(getParentPath() + "/" + pathParent + "/" + filename);
			my_file.delete();

		} else {

			// The private file is resolved by filename alone, matching where writeFile stores it
			// in that case.
			File file = new File(context.getFileStreamPath(filename).toString());
			file.delete();
		}
	}

	// Check for SD card availability
	public boolean isSdCardPresent() {
		boolean isPresent = false;

		String state = Environment.getExternalStorageState();
		if (state != null) {
			// "mounted" is the value of Environment.MEDIA_MOUNTED.
			if (Environment.getExternalStorageState().equals("mounted")) {
				isPresent = true;

			}
		}
		return isPresent;
	}

	/**
	 * True for any existing path, file or folder, and false whenever external storage is not
	 * mounted.
	 */
	public boolean isFolder(String path) {
		if (isSdCardPresent()) {
			File file = new File(path);
			if (file.exists()) {

				return true;
			} else
				return false;
		} else
			return false;
	}

	public String readExternal(String filePath) {

		String data = "";
		char[] inputBuffer;

		FileInputStream inputStream;
		InputStreamReader inputStreamReader;
	
			try {
				inputStream = new FileInputStream(filePath);
				inputStreamReader = new InputStreamReader(inputStream);

				// Only the first 30 characters are read, so longer content is cut off; unfilled
				// slots are trimmed away, and any failure returns "0".
				inputBuffer = new char[30];

				inputStreamReader.read(inputBuffer);
				inputStreamReader.close();
				data = new String(inputBuffer);
				data = data.trim();

			} catch (Exception e) {

				data = "0";
			}

		return data;
	}

}
