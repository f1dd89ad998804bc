/*
 * Downloads a sound from a URL on a background thread and saves it under the external storage root
 * as an mp3 named after the part of the URL that follows "/audio/". After a complete write, it
 * records the name and file URI in SharedPreference and passes the URI to the IImageDownloader on
 * the main thread. Callers construct the task and call downloadSound once.
 */
package com.syrofen.megopush.slave.ui;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.syrofen.megopush.slave.downloader.IImageDownloader;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

public class LoadSound extends AsyncTask<Void, Void, Uri> {
    private String url;
    private File file;
    private WeakReference<Context> reference;
    private IImageDownloader downloader;
    private SharedPreference preference;

    public LoadSound(Context context, String url, IImageDownloader downloader) {
        reference = new WeakReference<Context>(context);
        this.url = url;
        this.downloader = downloader;
        preference = new SharedPreference(context);
    }

    @Override
    protected Uri doInBackground(Void... voids) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            URL url = new URL(this.url);
            URLConnection connection = url.openConnection();
            connection.connect();
            // Example: ".../audio/bell" gives arr[1] = "bell" and so the file bell.mp3. A URL
            // without "/audio/" makes arr[1] throw, the catch below turns that into null, and no
            // callback follows.
            String[] arr = this.url.split("/audio/");
            int fileLength = connection.getContentLength();
            File baseDir = Environment.getExternalStorageDirectory().getAbsoluteFile();
            File target = new File(baseDir + "/" + arr[1] + ".mp3");
            // Canonical paths resolve segments such as "../" in the name, so the file can only be
            // created below the external storage root.
            if (!target.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid sound file name");
            }
            file = target;
            file.setReadable(true, false);
            // openStream opens a fresh connection, and the bytes are copied 1024 at a time until
            // read returns -1.
            inputStream = new BufferedInputStream(url.openStream());
            outputStream = new FileOutputStream(file);
            byte data[] = new byte[1024];

            int count;
            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }
            outputStream.flush();
            // Name and path are saved once the whole file has been written.
            preference.setSoundName(arr[1]);
            preference.setSoundFilePath(Uri.fromFile(file).toString());
        } catch(Exception ex){
            return null;
        } finally {
            // Streams are closed in the finally block, so they are closed on both the success path
            // and the error path.
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
        return Uri.fromFile(file);
    }

    @Override
    protected void onPostExecute(Uri uri) {
        super.onPostExecute(uri);
        if (uri != null) {
            downloader.onSoundDownload(uri);
        }
    }

    public void downloadSound(){
        // An AsyncTask instance can execute only once, so each download needs a new LoadSound.
        execute();
    }

    /**
     * Errors raised while closing are swallowed so they cannot replace the task's result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
