/*
 * Reads, writes and deletes small text files and base64-encoded PNG images under a hidden .Syrofen
 * folder at the external storage root. On each call isSdCardPresent decides between that folder
 * and the app's private files area. The constructor creates the root folder and fixes
 * folderpath_saved, and every instance path is built from it as root/path/name. Read failures
 * return fixed fallback strings instead of throwing, while write failures are logged and
 * swallowed. outputFile is shared instance state that readFile and the write methods overwrite.
 */
package syrofen.crosspromotion.imageload;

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

public class FileReadWrite {

	public static final String	PATH_MYMEAL			= "mymeal";
	public static final String FILE_NAME = "points.txt";
	public static String inAppFile = "purchaseStatus.txt";
	FileOutputStream               fos;

	File outputFile;

	/**
	 * Builds external storage root + separator + .Syrofen; the context argument is not read.
	 */
	public static String getFolderPath(Context context)
	{

		return Environment.getExternalStorageDirectory() + File.separator + ".Syrofen";

	}

	public static String getWorkoutFolderPath(Context context)
	{

		String path=getFolderPath(context) + "/WorkoutVideo";
		File file1=new File(path);
		if(!file1.exists()){
			// mkdir creates only the last level, so this succeeds only if the .Syrofen folder
			// already exists.
			file1.mkdir();
		}
		return getFolderPath(context) + "/WorkoutVideo";

	}
	public  final String folderpath_saved;
	
	
	public FileReadWrite(Context context)
	{

		// Fixed once per instance; later changes to storage state do not move it.
		folderpath_saved=FileReadWrite.getFolderPath(context);

		File file = new File(folderpath_saved);
		if(!file.exists()){
			file.mkdir();
		}
	}



	public String getParentPath() {
		return folderpath_saved;
	}
	/**
	 * Method to read file from internal or external storage
	 * @param path
	 * @param name
	 * @return
	 */
	public String readFile(Context context, String path, String name) {

		try {
			if (isSdCardPresent()) {
				
				File file = new File( getParentPath() + "/" + path + "/" + name);
				FileInputStream fis = new FileInputStream(file);
				InputStreamReader isr = new InputStreamReader(fis);
				
				char[] inputBuffer = new char[(int)fis.getChannel().size()];
				isr.read(inputBuffer);
				String data = new String(inputBuffer).trim();
				Log.v("Test", "File Data from file "+file+"  is =  " + data);
				
				System.out.println("File read external success "+ file);
				
				return data;
			} else {
				File file1 = new File(getParentPath() + "/" + path + "/");
				outputFile =  new File(file1,name);
				System.out.println("Read file from: ="  + outputFile.toString());
				
				File file =  new File(file1,name);
				FileInputStream fis = context.openFileInput(file.toString());
				InputStreamReader isr = new InputStreamReader(new FileInputStream(file));
				char[] inputBuffer = new char[(int)fis.getChannel().size()];
				System.out.println("lenght is: " + fis.toString().length());
				isr.read(inputBuffer);
				String data = new String(inputBuffer).trim();
				Log.v("Test", "Data from file "+FILE_NAME+"  is =  " + data);
				
				return data;
			}
		} catch (Exception e) {

			System.out.println("Exception on reading file=" +e);
			// Any failure, such as a missing file, yields the literal "Point" instead of throwing,
			// so callers cannot tell it apart from file content.
			return "Point";
		}
		

	}

	/**
	 * Method to write/save point value into file
	 * @param data
	 * @param path
	 * @param name
	 */
	public void writeFile(Context context, String data,String path, String name) {
		try {
			if (isSdCardPresent()) {
					// mkdir adds a single level, so path may name only one new folder under the
					// root.
					File file1 = new File(getParentPath() +"/"+ path);
					if (!file1.exists()) {
						file1.mkdir();
					}
					outputFile = new File(file1,name);
					System.out.println("Write file to =" + outputFile.toString());
					OutputStreamWriter os = new OutputStreamWriter(
							new FileOutputStream(outputFile));
					
					// FileOutputStream truncates any existing file, so afterwards the file holds
					// only data.
					os.write(data);
					os.close();
			} else {
				fos = new FileOutputStream(outputFile);
				Log.v(data, "data written in file "+name+" is = "+ data);
				// MODE_PRIVATE writes to the bare name in the app's files directory, replacing
				// earlier content; path is not used on this branch.
				FileOutputStream outputStream = context.openFileOutput(name, Context.MODE_PRIVATE);
				OutputStreamWriter out = new OutputStreamWriter(outputStream);
				out.write(data);
				out.flush();
				out.close();
			}
		} catch (Exception e) {
			
			System.out.println("File ReadWrite exception = "  + e.getMessage());
			e.printStackTrace();

		}
	}

	/**
	 * Returns the absolute path of the written PNG, or an empty string when storage is not mounted
	 * or an IOException occurs.
	 */
	public String writeImageFile(Context context, String encodedString,String path, String name) {
		String filepath="";
		try {

			if (isSdCardPresent()) {

					File f = new File(getParentPath() + "/" + path );
					if (!f.exists()) {
						f.mkdir();
					}
					outputFile = new File(f,name);
					if (!outputFile.exists()) {
						outputFile.createNewFile();
					}
				FileOutputStream fos = new FileOutputStream(outputFile);
				Bitmap bitmap=decodeBase64(encodedString);
				// PNG is lossless, so the encoder ignores the quality value of 100.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
				filepath = outputFile.getAbsolutePath();
			}else{
				Toast.makeText(context, "No Data Storage", Toast.LENGTH_SHORT).show();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
			System.out.println("Exception is === "  + e1.getMessage());
		}

		return filepath;
	}

	/**
	 * Flag 0 is Base64.DEFAULT; BitmapFactory returns null when the decoded bytes are not an image
	 * it can read.
	 */
	public static Bitmap decodeBase64(String input) 
	{
		byte[] decodedBytes = Base64.decode(input, 0);

		return 
				BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
	}

	/**
	 * On mounted storage this deletes root/path/name; otherwise it deletes name in the app's
	 * private files directory and ignores path.
	 */
	public void deleteFile(Context context, String path, String name) {

		if (isSdCardPresent()) {

			File file = new File( getParentPath() + "/" + path + "/" + name);
			boolean delete = file.delete();
			
			System.out.println("file path is: " + context.getFileStreamPath(name).toString() + " file deleted: " + delete);
		} else {

			File file = new File(context.getFileStreamPath(name).toString());
			boolean delete = file.delete();
			
			System.out.println("file path is: " + context.getFileStreamPath(name).toString() + " file deleted: " + delete);
		}
	}

	/**
	 * Method to check for SDcard is present or not
	 * @return
	 */
	public boolean isSdCardPresent() {
		// True only when the state equals MEDIA_MOUNTED, so read-only media counts as absent.
		if(Environment.getExternalStorageState() !=null)
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		else
			return false;
	}

	/**
	 * Method to check folder present into sdcard or not
	 * @return
	 */
	public boolean isFolder(String path) {
		
		System.out.println("### isImageExist block1");
		// path is used as given, not joined to the root, and File.exists is also true when path
		// names a plain file.
		if (isSdCardPresent()) {
			File folder = new File(path);
			System.out.println("### isImageExist block2 =" + folder.exists());
			if(folder.exists())
				return true;
		} 
		return false;
	}
	
	
	/**
	 * Reads at most 30 characters from an absolute path and trims them, so longer content is cut
	 * off; any failure returns "0".
	 */
	public String readExternal(String path){
		try {
			FileInputStream fis = new FileInputStream(path);
			InputStreamReader isr = new InputStreamReader(fis);
			
			char[] inputBuffer = new char[30];
			isr.read(inputBuffer);
			String data = new String(inputBuffer).trim();
			Log.v("Test", "File Data from file "+path+"  is =  " + data);
			
			System.out.println("File read external success "+ path);
			
			return data;
		} catch (Exception e) {
			return "0";
		}
	}

}
