package com.syrofen.activities;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a restored backup (extra "url") into a file of the given name and reports it to the
 * receiver as result 11 with "filePath" and "mode".
 */
public class MegoUser_BackupService extends IntentService {

	public MegoUser_BackupService() {
		super("MegoUser_BackupService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ResultReceiver receiver = intent.getParcelableExtra("receiver");
		File file = new File(getFilesDir(), new File(intent.getStringExtra("name")).getName());
		Bundle result = new Bundle();
		result.putString("mode", intent.getStringExtra("mode"));
		try (InputStream in = new URL(intent.getStringExtra("url")).openStream();
			 OutputStream out = new FileOutputStream(file)) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; )
				out.write(buf, 0, n);
			result.putString("filePath", file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (receiver != null)
			receiver.send(11, result);
	}
}
