/*
 * Reads, writes and deletes small text files and PNG images, placing them under a base folder on
 * external storage when it is mounted and otherwise in the app's private file area. Each instance
 * creates the base folder when it is constructed. The external paths in readFile, writeFile,
 * writeImageFile and deleteFile are built as base/folder/file, while the internal-storage
 * fallbacks use the file name alone. Failures are printed or logged and turned into fixed return
 * values rather than thrown.
 */
package com.ralveren.utility.ImageLoader;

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

    public final static String PATH_MYMEAL = "mymeal";

    public final static String FILE_NAME = "points.txt";

    /**
     * Holds the stream opened by writeFile's internal-storage branch; writeImageFile declares its
     * own local stream of the same name instead.
     */
    FileOutputStream fos;

    /**
     * Last file targeted by readFile's fallback, writeFile or writeImageFile; it is shared per
     * instance, so calls from different threads overwrite each other's value.
     */
    File outputFile;

    public static String inAppFile = "purchaseStatus.txt" ;

    /**
     * Built from the external storage root plus a dot-prefixed subfolder; the context is not
     * consulted, so every caller gets the same path.
     */
    public static String getFolderPath(Context context) {
        String _folderpath_saved = Environment.getExternalStorageDirectory()
                + File.separator + ".Brightlane";
        return _folderpath_saved;

    }

    public final String folderpath_saved;

    public FileReadWrite(Context context) {
        // mkdir creates only the last path segment, which is enough here because the storage root
        // already exists.
        folderpath_saved = getFolderPath(context);
        File file1 = new File(folderpath_saved);
        if (!file1.exists())
            file1.mkdir();

    }

    /**
     * Creates the WorkoutVideo subfolder if missing, but mkdir does not create the base folder, so
     * that folder must already exist, as the constructor ensures.
     */
    public static String getWorkoutFolderPath(Context context)
    {

        File folderFile = new File(getFolderPath(context)+"/WorkoutVideo");
        if (!folderFile.exists())
            folderFile.mkdir();
        return getFolderPath(context)+"/WorkoutVideo";
    }
    public String getParentPath() {
        return folderpath_saved;
    }

    /**
     * Returns the trimmed file text, or the literal "Point" if anything throws, including a
     * missing file, so callers cannot tell a missing file from one containing that word.
     */
    public String readFile(Context con, String foldername, String filename) {

        String temp = "";
        try {
            if (isSdCardPresent())
            {
                File file = new File(getParentPath() + "/" + foldername + "/"+ filename);

                FileInputStream fis = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(fis);

                // The buffer is sized in bytes from the channel; with multi-byte characters fewer
                // chars are read, e.g. six bytes holding three two-byte characters leave three
                // trailing '\0' chars, which trim then strips.
                char[] inputBuffer = new char[(int) fis.getChannel().size()];
                isr.read(inputBuffer);
                isr.close();
                String readString = new String(inputBuffer);
                temp = readString.trim();

                Log.v("Test", "File Data from file " + file + "  is =  "
                        + temp);
            } else {

                File folder = new File(getParentPath() + "/" + foldername + "/");

                outputFile = new File(folder, filename);

                File file = new File(folder, filename);

                // The fallback opens the app's private file by name alone, so foldername has no
                // effect on which file is read.
                FileInputStream fis = con.openFileInput(filename);
                InputStreamReader isr = new InputStreamReader(fis);

                char[] inputBuffer = new char[(int) fis.getChannel().size()];
                isr.read(inputBuffer);
                isr.close();
                String readString = new String(inputBuffer);
                temp = readString.trim();

                Log.v("Test", "Data from file " + FILE_NAME + "  is =  " + temp);

            }
        } catch (Exception e) {
            temp = "Point";
        }

        return temp;
    }

    /**
     * Overwrites the target on each call; any exception is printed and swallowed, so callers get
     * no signal that the write failed.
     */
    public void writeFile(Context con, String data, String foldername, String filename) {
        try {
            OutputStreamWriter outWriter = null;

            if (isSdCardPresent()) {
                File folder = new File(getParentPath() + "/" + foldername);
                if (!folder.exists())
                    folder.mkdir();
                outputFile = new File(folder, filename);

                outWriter = new OutputStreamWriter(new FileOutputStream(
                        outputFile));
                outWriter.write(data);
                outWriter.close();
            } else {
                // MODE_PRIVATE replaces any existing content of the private file with this name,
                // whatever foldername was passed.
                fos = con.openFileOutput(filename, Context.MODE_PRIVATE);

                Log.v(data, "data written in file " + filename + " is = "
                        + data);

                outWriter = new OutputStreamWriter(fos);

                outWriter.write(data);
                outWriter.flush();
                outWriter.close();
            }

        } catch (Exception e) {
            System.out.println("File ReadWrite exception = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Decodes Base64 image text and re-encodes it as PNG, returning the absolute path, or an empty
     * string when storage is not mounted or an IOException occurs.
     */
    public String writeImageFile(Context con, String image, String foldername, String filename) {
        String savedImagePath = "";
        try {
            if (isSdCardPresent()) {
                File folder = new File(getParentPath() + "/"+ foldername);

                if (!folder.exists())
                {
                    folder.mkdir();
                }

                outputFile = new File(folder, filename);

                if (!outputFile.exists())
                    outputFile.createNewFile();

                Bitmap bitmap1 = decodeBase64(image);
                // A null bitmap means the bytes were not a decodable image; throwing here routes
                // it to the catch, so the returned path stays empty.
                if (bitmap1 == null)
                    throw new IOException("Image data could not be decoded");
                FileOutputStream fos = new FileOutputStream(outputFile);

                try {
                    bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    fos.flush();
                } finally {
                    fos.close();
                }
                savedImagePath = outputFile.getAbsolutePath();

            } else {
                Toast.makeText(con, "No Data Storage", Toast.LENGTH_SHORT).show();
                savedImagePath = "";
            }

        } catch (IOException e) {
            e.printStackTrace();

            System.out.println("Exception is === " + e.getMessage());
        }

        return savedImagePath;
    }

    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * The result of delete is not checked; a missing file simply stays missing.
     */
    public void deleteFile(Context context, String foldername, String filename) {
        if (isSdCardPresent())
        {
            File filePath = new File(getParentPath() + "/" + foldername + "/"+ filename);
            filePath.delete();
        } else
        {
            File filePath = new File(context.getFileStreamPath(filename).toString());
            filePath.delete();
        }
    }

    public boolean isSdCardPresent() {
        // The state is checked before comparing so equals never runs on null; only MEDIA_MOUNTED
        // counts as present, so a read-only mount falls back to internal storage.
        if (Environment.getExternalStorageState() != null)
            return (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED));
        return false;
    }

    public boolean isFolder(String dirPath) {
        // Always false when external storage is not mounted, even if the path exists elsewhere.
        return isSdCardPresent() ? (new File(dirPath)).exists() : false;
    }

    /**
     * Reads at most the first 30 characters in one read, so longer content is cut off; any
     * exception yields "0".
     */
    public String readExternal(String path) {
        String temp = "";
        try {
            FileInputStream fis = new FileInputStream(path);
            InputStreamReader isr = new InputStreamReader(fis);
            char[] inputBuffer = new char[30];
            isr.read(inputBuffer);
            isr.close();
            String readString = new String(inputBuffer);
            temp = readString.trim();
            Log.v("Test", "File Data from file " + path + "  is =  " + temp);
        } catch (Exception e) {
            temp = "0";
        }
        return temp;
    }

}
