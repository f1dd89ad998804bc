package com.fenririx.app.blogupload;

import android.content.Context;
import android.util.Base64;

import com.fenririx.app.blogsocket.BlogIResponse;
import com.fenririx.app.blogsocket.BlogRestController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Queue;

/**
 * Sends the images of a published or edited blog one after another, after the blog itself was
 * stored. A file is sent as Base64 in the request's "image"; an image kept from the server goes
 * back as its URL. A file that can't be read is skipped, and a failed request ends the queue.
 */
public class BlogImageUploadController implements BlogIResponse {

	private final Context context;
	private Queue<UploadBean> uploadBeans;
	private Queue<EditBean> editBeans;

	public BlogImageUploadController(Context context, Queue<UploadBean> uploadBeans) {
		this.context = context.getApplicationContext();
		this.uploadBeans = uploadBeans;
	}

	public BlogImageUploadController(Context context, Queue<EditBean> editBeans, boolean isAdd) {
		this.context = context.getApplicationContext();
		this.editBeans = editBeans;
	}

	public void startUploading() {
		if (uploadBeans != null) {
			sendNextUpload();
		} else {
			sendNextEdit();
		}
	}

	private void sendNextUpload() {
		UploadBean bean;
		while ((bean = uploadBeans.poll()) != null) {
			String image = encode(bean.filePath);
			if (image == null) continue;
			if (bean.uploadBeanType == 0) {
				bean.addBlogImageRequest.image = image;
				controller(BlogRestController.BLOG_ADD_BLOG_IMAGE).addBlogImage(bean.addBlogImageRequest);
			} else {
				bean.addCustomImageRequest.image = image;
				controller(BlogRestController.BLOG_ADD_CUSTOM_IMAGE).addBlogCustomImage(bean.addCustomImageRequest);
			}
			return;
		}
	}

	private void sendNextEdit() {
		EditBean bean;
		while ((bean = editBeans.poll()) != null) {
			String image = bean.imageType == 4 ? null : encode(bean.filePath);
			if (bean.imageType != 4 && image == null) continue;
			if (bean.editBeanType == 2) {
				if (image != null) bean.editBlogImageRequest.image = image;
				controller(BlogRestController.BLOG_EDIT_BLOG_IMAGE).editBlogImage(bean.editBlogImageRequest);
			} else {
				if (image != null) bean.editCustomImageRequest.image = image;
				controller(BlogRestController.BLOG_EDIT_CUSTOM_IMAGE).editBlogCustomImage(bean.editCustomImageRequest);
			}
			return;
		}
	}

	private BlogRestController controller(int responseType) {
		return new BlogRestController(context, this, responseType, false);
	}

	/** The file's bytes in Base64, or null when there is no readable file at path. */
	private static String encode(String path) {
		try {
			return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	@Override
	public void onResponseObtained(Object object, int responseType, boolean iscache) {
		startUploading();
	}

	@Override
	public void onErrorObtained(String message, int responseType) {
	}
}
