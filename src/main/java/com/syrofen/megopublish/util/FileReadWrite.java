/*
 * Manages the app's files on external storage, which sit under two hidden roots: ".ExerciseVideo"
 * and ".Exercise" with its ".video" and ".thumb" subfolders. The get*FolderPath methods only build
 * strings. The getWorkout* methods also create the folder with mkdir, which makes just one level,
 * so a parent must be created before its child. Instance read and write methods use external
 * storage when it is mounted and app-private storage otherwise. A serialized list of
 * HistoryDataDetail records in "textfile.tmp" is extended by a read, append and rewrite, and is
 * read back only through a class allow-list.
 */
package com.syrofen.megopublish.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.syrofen.megopublish.history.HistoryDataDetail;
import com.syrofen.megopublish.view.Details.BasicItem_VPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class FileReadWrite {

    /**
     * mContext is used only by writeDebugFileFile. outputFile is overwritten by readFile,
     * writeFile and writeDebugFileFile.
     */
    Context mContext;
    FileOutputStream fos;
    File outputFile;
    public static final String FILE_NAME = "points.txt";
    public static final String PATH_MYMEAL = "mymeal";

    /**
     * Set once in the constructor. It is the base directory for readFile, writeFile and deleteFile
     * on external storage.
     */
    public final String folderpath_saved;

    public static String inAppFile = "purchaseStatus.txt";


    /**
     * Returns the external storage root plus "/.ExerciseVideo". If the lookup throws, the empty
     * string is returned instead. The Context argument is not read.
     */
    public static String getFolderPath(Context mContext) {
        String folderpath = "";
        try {
            folderpath = Environment.getExternalStorageDirectory()
                    + File.separator + ".ExerciseVideo";

        } catch (Exception e) {

        }

        return folderpath;

    }

    /**
     * Points to ".video" inside the ".Exercise" folder that getFolderPathHiddenFirst returns.
     */
    public static String getFolderPathHidden(Context mContext) {
        String folderpath = "";
        try {
            folderpath = Environment.getExternalStorageDirectory()
                    + File.separator + ".Exercise/"+".video";

        } catch (Exception e) {

        }

        return folderpath;

    }

    /**
     * Points to the ".Exercise" folder, which holds ".video", ".thumb" and "textfile.tmp".
     */
    public static String getFolderPathHiddenFirst(Context mContext) {
        String folderpath = "";
        try {
            folderpath = Environment.getExternalStorageDirectory()
                    + File.separator + ".Exercise";

        } catch (Exception e) {

        }

        return folderpath;

    }

    public static String getFolderPathHiddenthumb(Context mContext) {
        String folderpath = "";
        try {
            folderpath = Environment.getExternalStorageDirectory()
                    + File.separator + ".Exercise/"+".thumb";

        } catch (Exception e) {

        }

        return folderpath;

    }

    /**
     * mkdir creates only the last level, and a failure is silent, so folderpath_saved is stored
     * even if the folder could not be made.
     */
    public FileReadWrite(Context mContext) {
        this.mContext = mContext;

        folderpath_saved = getFolderPath(mContext);

        File folder = new File(folderpath_saved);
        if (!folder.exists()) {
            folder.mkdir();
        }

    }

    /**
     * Returns the path even when mkdir fails, so callers must not assume the folder exists.
     */
    public static String getWorkoutFolderPath(Context mContext) {
        File folder = new File(getFolderPath(mContext) + "/WorkoutVideo");
        if (!folder.exists()) {
            folder.mkdir();
        }
        return getFolderPath(mContext) + "/WorkoutVideo";

    }

    public static String getWorkoutTempFolderPath(Context mContext) {
        File folder = new File(getFolderPath(mContext) + "/WorkoutVideoTemp");
        if (!folder.exists()) {
            folder.mkdir();
        }
        return getFolderPath(mContext) + "/WorkoutVideoTemp";

    }


    /**
     * The parent ".Exercise" is created first because mkdir does not create missing parents.
     */
    public static String getWorkoutTempFolderPathHidden(Context mContext) {
        getWorkoutTempFolderPathHiddenfirst(mContext);
        File folder = new File(getFolderPathHidden(mContext));
        if (!folder.exists()) {
            folder.mkdir();
        }
        System.out.println("FileReadWrite.getWorkoutTempFolderPathHidden check is exist main  "+folder.exists());
        return getFolderPathHidden(mContext);

    }

    public static void getWorkoutTempFolderPathHiddenfirst(Context mContext) {


        File folder = new File(getFolderPathHiddenFirst(mContext));
        if (!folder.exists()) {
            folder.mkdir();
        }
        System.out.println("FileReadWrite.getWorkoutTempFolderPathHidden check is exist main  "+folder.exists());


    }

    public static String getWorkoutTempFolderPathHidden12(Context mContext) {
        getWorkoutTempFolderPathHiddenfirst(mContext);
        File folder = new File(getFolderPathHidden(mContext));
        if (!folder.exists()) { 
            System.out.println("FileReadWrite.getWorkoutTempFolderPathHidden12 check go iner "+folder.exists());
            folder.mkdir();
            
            System.out.println("FileReadWrite.getWorkoutTempFolderPathHidden12 check go inerggg "+folder.mkdir());
            

        }
        
        System.out.println("FileReadWrite.getWorkoutTempFolderPathHidden check is exist main  "+folder.exists());
        return getFolderPathHidden(mContext);

    }
    
    /**
     * Creates ".Exercise" and then ".thumb" inside it. DownloadVideo saves thumbnails there.
     */
    public static String getWorkoutTempFolderPathHiddenthumb(Context mContext) {
        getWorkoutTempFolderPathHiddenfirst(mContext);
        File folder = new File(getFolderPathHiddenthumb(mContext));
        if (!folder.exists()) { 
           
            folder.mkdir();

        }
       
        return getFolderPathHiddenthumb(mContext);

    }

    public String getParentPath() {
        return folderpath_saved;
    }

    /**
     * With storage mounted, reads parent/folderName/fileName. Otherwise it reads the app-private
     * file fileName and ignores folderName. The char buffer is sized by byte count and filled by
     * one read. Multi-byte text decodes to fewer chars than bytes, and trim removes the unfilled
     * trailing NUL chars because they are at or below U+0020.
     */
    public String readFile(Context context, String folderName,
                           String fileName) {
        int len = 0;
        char[] charInput = null;
        InputStreamReader isr = null;
        String temp = null;
        try {

            /** If SD Card is present */
            if (isSdCardPresent()) {
                File targetFile = new File(getParentPath() + "/"
                        + folderName + "/"+fileName);
                FileInputStream fis = new FileInputStream(targetFile);
                isr = new InputStreamReader(fis);
                len = (int) (fis.getChannel().size());
                charInput = new char[len];
                isr.read(charInput);
                isr.close();
                String file_content = new String(charInput);
                temp = file_content.trim();
                Log.v("Test", "File Data from file " + targetFile
                        + "  is =  " + temp);
                System.out.println("File read external success " + targetFile);

            }

            /** if SD Card is not present */
            else {
                File folderpath = new File(getParentPath() + "/" + folderName
                        + "/");
                outputFile = new File(folderpath, fileName);
                System.out.println("Read file from: =" + outputFile.toString());

                File outputFileS = new File(folderpath, fileName);
                FileInputStream fis = context.openFileInput(fileName);
                isr = new InputStreamReader(fis);
                len = (int) (fis.getChannel().size());
                charInput = new char[len];
                System.out.println("lenght is: " + fis.toString().length());
                isr.read(charInput);
                isr.close();
                String file_content = new String(charInput);
                temp = file_content.trim();
                Log.v("Test", "Data from file " + FILE_NAME + "  is =  "
                        + temp);

            }

        } catch (Exception e) {
            System.out.println("Exception on reading file=" + e);
            // Any failure, including a missing file, returns this fixed string rather than null.
            return "Point";
        }
        return temp;
    }


    /**
     * Overwrites the whole file. On external storage only the folderName level is created, so the
     * parent directory must already exist. In the private branch folderName is ignored. Errors are
     * printed and swallowed.
     */
    public void writeFile(Context context, String res, String folderName,
                          String fileName) {
        try {

            /** If SD Card is present */

            if (isSdCardPresent()) {

                File targetFile = new File(getParentPath() + "/" + folderName);
                if (!targetFile.exists()) {
                    targetFile.mkdir();
                }
                outputFile = new File(targetFile, fileName);
                System.out.println("Write file to =" + outputFile.toString());
                OutputStreamWriter osr = new OutputStreamWriter(
                        new FileOutputStream(outputFile));
                osr.write(res);

                osr.close();

            }

            /** If SD Card is NOT present */
            else {
                Log.v(res, "data written in file " + fileName + " is = " + res);
                FileOutputStream outputStream = context.openFileOutput(
                        fileName, context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(outputStream);
                osw.write(res);
                osw.flush();
                osw.close();
            }

        } catch (Exception e) {
            System.out.println("File ReadWrite exception = " + e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * Each call replaces the contents of Debug/debug.txt, or of the private file debug.txt when
     * storage is not mounted.
     */
    public void writeDebugFileFile(String res) {
        try {

            /** If SD Card is present */

            if (isSdCardPresent()) {

                File targetFile = new File(getParentPath() + "/" + "Debug");
                if (!targetFile.exists()) {
                    targetFile.mkdir();
                }
                outputFile = new File(targetFile, "debug.txt");
                System.out.println("Write file to =" + outputFile.toString());
                OutputStreamWriter osr = new OutputStreamWriter(
                        new FileOutputStream(outputFile));
                osr.write(res);

                osr.close();

            }

            /** If SD Card is NOT present */
            else {
                FileOutputStream outputStream = mContext.openFileOutput(
                        "debug.txt", mContext.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(outputStream);
                osw.write(res);
                osw.flush();
                osw.close();
            }

        } catch (Exception e) {
            System.out.println("File ReadWrite exception = " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Deleting File
     *
     * @param context
     * @param folderName
     * @param fileName
     */
    public void deleteFile(Context context, String folderName,
                           String fileName) {

        // The log always prints the private-storage path, even in this branch, which deletes the
        // external copy.
        if (isSdCardPresent()){

            File file = new File(getParentPath()+"/"+folderName+"/"+fileName);
            boolean deleted = file.delete();
            System.out.println("file path is: " + context.getFileStreamPath(fileName).toString() + " file deleted: " + deleted);
        }

        else{
            File file = new File(context.getFileStreamPath(fileName).toString());
            boolean deleted = file.delete();
            System.out.println("file path is: " + context.getFileStreamPath(fileName).toString() + " file deleted: " + deleted);
        }


    }


    /**
     * File.delete removes only a file or an empty directory. The result is logged, not returned.
     */
    public static void deleteFilenew(Context context, boolean deleteAll,String urls) {

        File file2 = new File(urls);
        System.out.println("FileReadWrite.deleteFilenew chck value path main "+file2.exists()+"\t\t"+file2.toString()+"\t\t"+urls);
        boolean deleted = file2.delete();
        System.out.println("file path is: " + " file deleted: " + deleted);
    }


    public static boolean isVideo_exist(Context context, String imageUrl,String offerKey) {

        boolean is_result=false;
        if(Utility.isValid(imageUrl)){
            System.out.println("FileReadWrite.isVideo_exist check wrong value main 1"+imageUrl+"\t\t"+offerKey);

            String result=imageUrl.substring(8, imageUrl.length());

            System.out.println("FileReadWrite.isVideo_exist check wrong value main 2"+result);

            String[] time2 = result.split("/");

            String path=time2[time2.length-1];
            System.out.println("FileReadWrite.isVideo_exist check wrong value main 3"+path);



            if(getHiddenName(path,offerKey)!=null){
                File res=new File(FileReadWrite.getWorkoutTempFolderPathHidden(context)+"/"+getHiddenName(path,offerKey));

                System.out.println("FileReadWrite.deleteFile_new file for delete "+res+"\t\t"+res.exists()+"\t\t"+res.isFile());
                if(res.exists()){
                    is_result=true;
                }
            }
        }


        return is_result;


    }


    /**
     * Must match DownloadVideo.getHiddenName: keep the text before the first dot and add ".mig".
     */
    public static String getHiddenName(String path,String offerKey) {
        if(path!=null)
            try {
                return path.split("\\.")[0]+ ".mig";
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        else
            return null;
    }





    /**
     * Deletes every child of the directory but keeps the directory itself. A non-directory
     * argument does nothing.
     */
    public static void voidDeleteWholeDir(File FILES_DIR,String offerKey){
        if (FILES_DIR.isDirectory()) {
            for (File child : FILES_DIR.listFiles()) {

                System.out.println("FileReadWrite.voidDeleteWholeDir check value call main"+child.getName()+"\t\t"+offerKey);
                BasicItem_VPager.deleteRecursive(child);
            }
        }
    }


    /**
     * Returns the full path strings of the directory's children in a raw ArrayList. The list is
     * empty when the argument is not a directory.
     */
    public static ArrayList getWhileFileImage(File FILES_DIR) {
        ArrayList afile=new ArrayList();
        if (FILES_DIR.isDirectory()) {
            for (File child : FILES_DIR.listFiles()) {
                String sample=child.toString();
                System.out.println("FileReadWrite.getWhileFileImage check file before"+sample);
                System.out.println("FileReadWrite.getWhileFileImage check file before after"+sample);
                afile.add(sample);

                System.out.println("FileReadWrite.voidDeleteWholeDir check value call main"+child);


            }
        }
        return afile;
    }


    /**
     * Empties the WorkoutVideo folder, creating the folder first if it is missing.
     */
    public static void deleteFile_new(Context context, String offerKey) {



        File FILES_DIR = new File(getWorkoutFolderPath(context));

        voidDeleteWholeDir(FILES_DIR, offerKey);

    }


    /**
     * True only when the state equals MEDIA_MOUNTED, so read-only media counts as absent.
     */
    public static boolean isSdCardPresent() {
        boolean isSdCard = false;
        if (Environment.getExternalStorageState() != null)
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED))
                isSdCard = true;

        return isSdCard;

    }

    /**
     * Returns false whenever storage is not mounted, even if the path exists.
     */
    public boolean isFolder(String file_path) {
        System.out.println("### isImageExist block1");
        if (isSdCardPresent()) {

            File file = new File(file_path);
            System.out.println("### isImageExist block2 =" + file.exists());
            if (file.exists())
                return true;
            else
                return false;
        }
        return false;

    }

    /**
     * Reads at most 30 chars in one read and trims them, so a 40-char file yields only its first
     * 30 chars. Any error returns "0".
     */
    public String readExternal(String filePath) {
        int len = 0;
        char[] charInput = null;
        InputStreamReader isr = null;
        String temp = null;
        try {
            FileInputStream fis = new FileInputStream(filePath);
            isr = new InputStreamReader(fis);
            len = 30;
            charInput = new char[len];
            isr.read(charInput);
            isr.close();
            String file_content = new String(charInput);
            temp = file_content.trim();
            Log.v("Test", "File Data from file " + filePath + "  is =  "
                    + temp);
            System.out.println("File read external success " + filePath);
        } catch (Exception e) {
            return 0 + "";
        }
        return temp;

    }

    /**
     * Reads the whole list, appends one record and rewrites the file. Duplicates are kept, so
     * saving the same video twice stores two records. The ".Exercise" folder is created first so
     * that the FileOutputStream can open.
     */
    public static void writeTitleObjectFile(HistoryDataDetail historyDataDetail,
                                            Context context) {
        getWorkoutTempFolderPathHiddenfirst(context);
        FileOutputStream fos;
        try {

            List<HistoryDataDetail> tags = ReadTitleObjectFile(context);
            if(tags==null)
                tags=new ArrayList<HistoryDataDetail>();

            for (HistoryDataDetail s : tags) {
                System.out.println("FileReadWrite.writeTitleObjectFile check main value text "
                        + s.title);
            }

            tags.add(historyDataDetail);

            // The same file and location that ReadTitleObjectFile reads.
            File file = new File(FileReadWrite.getFolderPathHiddenFirst(context),"textfile.tmp");
            fos = new FileOutputStream(file);

            ObjectOutputStream oos = new ObjectOutputStream(fos);

            oos.writeObject(tags);
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first record whose path equals mediaPath plus ".mig", ignoring case, or null
     * when none matches. mediaPath is expected without an extension: "clip" matches "clip.mig".
     */
    public static HistoryDataDetail ReadTitleObjectFilemain(Context context, String mediaPath) {
        HistoryDataDetail tags = null;
        try {

            List<HistoryDataDetail> tags1 = ReadTitleObjectFile(context);

            if (tags1 != null) {
                for (HistoryDataDetail s : tags1) {
                    System.out
                            .println("FileReadWrite.writeTitleObjectFile check main value text "
                                    + s.path+"\t\t"+mediaPath+".mig");
                    if ((mediaPath+".mig").equalsIgnoreCase(s.path)) {
                        tags = s;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return tags;
        }
        return tags;
    }

    /**
     * Returns an empty list when the file is missing or unreadable, because every exception is
     * caught below.
     */
    public static List<HistoryDataDetail> ReadTitleObjectFile(Context context) {
        getWorkoutTempFolderPathHiddenfirst(context);
        List<HistoryDataDetail> remWorkOuts = new ArrayList<HistoryDataDetail>();

        try {

            File file = new File(FileReadWrite.getFolderPathHiddenFirst(context),"textfile.tmp");
            FileInputStream fis = new FileInputStream(file);
            // the file lies in shared storage: only the classes that writeTitleObjectFile puts in it are read
            ObjectInputStream ois = new ObjectInputStream(fis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Any other class in the stream raises InvalidClassException, which is caught,
                    // so the whole history reads as empty, and the next write then starts a new
                    // list over it. If HistoryDataDetail gains a non-null field of another object
                    // type, that class must be added here or reads will fail.
                    if (!desc.getName().equals(ArrayList.class.getName()) && !desc.getName().equals(HistoryDataDetail.class.getName())
                            && !desc.getName().equals(String.class.getName()))
                        throw new InvalidClassException(desc.getName(), "not a saved video's title");
                    return super.resolveClass(desc);
                }
            };

            List<HistoryDataDetail> tags = (List<HistoryDataDetail>) ois.readObject();


            remWorkOuts = tags;
            ois.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remWorkOuts;
    }


}
