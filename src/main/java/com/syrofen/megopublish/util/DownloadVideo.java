/*
 * Downloads one video on a background AsyncTask, stores it under a ".mig" name in a hidden folder,
 * can fetch a thumbnail, and reports the result through a VideoDownload callback. The constructor
 * derives the file names from the URLs. startVideoDownload stores the callback and runs the task.
 * onPreExecute shows a progress dialog. doInBackground writes the video to a temp folder, copies
 * it into the hidden folder and then deletes the temp folder. onPostExecute dismisses the dialog,
 * can add a history record, and then calls onSuccess or onError. An AsyncTask executes only once,
 * so each instance serves a single download.
 */
package com.syrofen.megopublish.util;

import android.content.Context;
import android.os.AsyncTask;

import com.syrofen.megopublish.history.HistoryDataDetail;
import com.syrofen.megopublish.view.Details.BasicItem_VPager;

import dmax.dialog.SpotsDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadVideo extends AsyncTask<String, Void, Void> {

	private  final int TIMEOUT_CONNECTION = 5000;// 5sec
	private  final int TIMEOUT_SOCKET = 30000;// 30sec

	URL url = null;

	Context context;
	private String title,subtitle;

	boolean finishAsynch = false;

	private SpotsDialog dialog_advance;

	String video_url;

	boolean isBnSave;
	String box_id;
	private String image_url,image_urlname;
	
	private VideoDownload videoDownload;

	

	public DownloadVideo(Context mContext,String video_url2,boolean isBnSave2,String box_id2,String image_url,String title,String subtitle) {
		this.context = mContext;
		this.video_url=video_url2;
		this.isBnSave=isBnSave2;
		this.box_id=box_id2;
		this.image_url=image_url;
		this.subtitle=subtitle;
		this.title=title;


		String[] time = video_url.substring(8, video_url.length()).split("/");
		vidName=time[time.length-1];


		System.out.println("DownloadVideo.DownloadVideo constructor image"+image_url);
		// With no image URL, image_urlname stays null and doInBackground skips the thumbnail step.
		if(image_url!=null){
			String[] time12 = image_url.substring(8, image_url.length()).split("/");
			image_urlname=time12[time12.length-1];
		}
	}

	public void startVideoDownload(String video_urlnew,VideoDownload videoDownload2){

		// The callback must be set before execute, because onPostExecute calls it without a null
		// check.
		this.videoDownload=videoDownload2;

		this.execute(video_url);	
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		// This runs on the UI thread before doInBackground starts. onPostExecute dismisses the
		// dialog whether the download succeeded or failed.
		dialog_advance= Utility.startProgressDialogDownload(context, "Downloading");
		dialog_advance.show();
		// finishAsynch stays true while the task runs and is reset at the start of onPostExecute.
		finishAsynch = true;

	}

	String vidName;
	@Override
	protected Void doInBackground(String... urlVideo) {



		InputStream input = null;
		OutputStream output = null;
		try {
			url = new URL(urlVideo[0]);

			System.out.println("File name is == " + vidName);

			// getWorkoutTempFolderPath creates the temp folder if it is missing, so the
			// FileOutputStream below has a parent directory to write into.
			File f12 = new File(FileReadWrite.getWorkoutTempFolderPath(context),vidName);
			InputStream input1 = null;
			URLConnection conexion = url.openConnection();

			System.out.println("DownloadVideo.doInBackground check url for video  "+url+"\t\t"+f12);

			
			// The connection must open within 5 seconds, and each read must receive data within 30
			// seconds. Exceeding either limit throws, which sets the failed flag.
			conexion.setReadTimeout(TIMEOUT_SOCKET);
			conexion.setConnectTimeout(TIMEOUT_CONNECTION);

			input1 = conexion.getInputStream();


			// downlod the file
			input = new BufferedInputStream(input1, 5120);
			output = new FileOutputStream(f12);

			byte data[] = new byte[5120];

			// Copies in 5120-byte chunks until read returns -1. count is a field, not a local
			// variable.
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);

			}
			output.flush();
			output.close();

			input.close();

			final String basicmain;

			// getHiddenName returns null only for null input, so basicmain becomes, for example,
			// "clip.mig" for "clip.mp4".
			if(getHiddenName(vidName)!=null)
				basicmain=getHiddenName(vidName);
			else 
				basicmain=vidName;

			System.out.println("DownloadVideo.doInBackground hide image name main "+basicmain);

			// Applying getHiddenName again to "clip.mig" still gives "clip.mig". The third
			// argument makes copyFile delete the whole temp folder once the copy is done.
			copyFile(f12,new File(FileReadWrite.getWorkoutTempFolderPathHidden12(context),getHiddenName(basicmain)),new File(FileReadWrite.getWorkoutTempFolderPath(context)));

			// The thumbnail takes the same ".mig" name as the video, but it lives in the ".thumb"
			// folder.
			File res=new File(FileReadWrite.getWorkoutTempFolderPathHiddenthumb(context),getHiddenName(basicmain));



			if(image_url!=null){
				System.out.println("DownloadVideo.doInBackground check file hidden main new  ffff "+image_urlname+"\t\t"+res);
				System.out.println("DownloadVideo.doInBackground check file hidden main new  ffff inner 4");

				// The two-argument copyFile downloads from the image_url field into res. The name
				// passed here is only logged.
				copyFile(res,image_urlname);
				System.out.println("DownloadVideo.doInBackground check file hidden main new  ffff inner 5");

			}
			
			

		} catch (Exception e) {
			// An exception at any step, including the thumbnail fetch after the video was already
			// copied, marks the whole run as failed.
			e.printStackTrace();
			
			// the outcome is told on the UI thread, in onPostExecute
			failed = true;
			try {
				if(output!=null)
					output.close();
				if(input!=null)
					input.close();
			} catch (IOException ignored) {
			}
			


			
		}

		return null;
	}

	int count;
	private boolean failed;

	

	@Override
	protected void onPostExecute(Void result) {

		super.onPostExecute(result);
		finishAsynch = false;

		if(failed){
			// a failed download is not listed among the saved videos
			if(dialog_advance!=null)
				dialog_advance.dismiss();
			videoDownload.onError();
			return;
		}

		// The history path is the ".mig" name, for example "clip.mig".
		// FileReadWrite.ReadTitleObjectFilemain later finds the record by matching mediaPath plus
		// ".mig".
		if(isBnSave){
			HistoryDataDetail historyDataDetail=new HistoryDataDetail();

			historyDataDetail.boxid=box_id;
			historyDataDetail.path=getHiddenName(vidName);
			historyDataDetail.title=title;
			historyDataDetail.subtitle=subtitle;

			FileReadWrite.writeTitleObjectFile(historyDataDetail, context);

		}

		if(dialog_advance!=null)
			dialog_advance.dismiss();
		
		videoDownload.onSuccess();


		System.out.println("DownloadVideo.onPostExecute download  complete main");

	}



	/**
	 * Copies one file to another, overwriting the target, and then deletes the delete argument
	 * recursively. Parent directories are created only when the source is a directory. For a file
	 * source, the caller must make the target's folder first, which
	 * getWorkoutTempFolderPathHidden12 does.
	 */
	public void copyFile(File sourceLocation, File targetLocation, File delete)
			throws IOException {


		if (sourceLocation.isDirectory()) {

			File parentDir = targetLocation.getParentFile();
			if (null != parentDir) {
				if (!parentDir.exists() && (!parentDir.mkdirs())) {
					throw new IOException("Cannot create dir " + parentDir.getAbsolutePath());
				}
			}
		}

		System.out.println("DownloadVideo.copyFile check hhhhhhhhh"+targetLocation.exists());
		if(!targetLocation.exists())
			targetLocation.createNewFile();
		System.out
		.println("DownloadVideo.copyFile check hhhhhhhhh after"+targetLocation.exists());


		InputStream in = new FileInputStream(sourceLocation);
		OutputStream out = new FileOutputStream(targetLocation);

		// Copy the bits from input stream to output stream
		byte[] buf = new byte[1024];
		int len;
		// Stops when read returns 0 or -1.
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();

		BasicItem_VPager.deleteRecursive(delete);

	}



	/**
	 * Exactly one of these two methods is called per run, from onPostExecute on the UI thread.
	 */
	public interface VideoDownload{

		void onSuccess();
		void onError();
	}

	// Downloads the thumbnail from image_url into the given file
	public void copyFile(File f12,String url_string)throws IOException  {
		InputStream input1 = null;
		int count;
		OutputStream output=null;
		InputStream input=null;

		System.out.println("DownloadVideo.doInBackground check file hidden main new  ffff inner 1");
		// Downloads from the image_url field, using the same timeouts as the video download.
		URL url = new URL(image_url);

		System.out.println("DownloadVideo.doInBackground check file hidden main new  ffff inner 2");

		URLConnection conexion = url.openConnection();

		System.out.println("DownloadVideo.doInBackground check file hidden main new  ffff inner 3");
		System.out.println("DownloadVideo.doInBackground check file hidden main new  ffff inner"+url_string+"\t\t"+f12);
		
		conexion.setReadTimeout(TIMEOUT_SOCKET);
		conexion.setConnectTimeout(TIMEOUT_CONNECTION);

		input1 = conexion.getInputStream();
		try {


		// downlod the file
		input = new BufferedInputStream(input1, 5120);
		output = new FileOutputStream(f12);

		byte data[] = new byte[5120];

		while ((count = input.read(data)) != -1) {
			output.write(data, 0, count);

		}
		output.flush();
		output.close();
		input.close();
		} finally {
			// The finally block closes the streams even when reading throws. The exception still
			// passes up to doInBackground, which sets the failed flag.
			if(output!=null)
				output.close();
			input1.close();
		}

	}

	/**
	 * Keeps the text before the first dot and adds ".mig". For example, "a.b.mp4" becomes "a.mig",
	 * and "clip" (no dot) becomes "clip.mig". Null input gives null. FileReadWrite.getHiddenName
	 * must keep the same rule, or stored videos will not be found.
	 */
	public String getHiddenName(String name) {
		if(name!=null)
			try {
				return name.split("\\.")[0]+ ".mig";
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		else
			return null;
	}

}
