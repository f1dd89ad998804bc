package com.fenririx.app.blogupload;

import com.fenririx.app.bean.outgoing.AddBlogImageRequest;
import com.fenririx.app.bean.outgoing.AddCustomImageRequest;

/**
 * One image of a new blog waiting to be sent: type 0 a blog image, type 1 a custom field's image,
 * read from filePath.
 */
public class UploadBean {

	public int uploadBeanType;
	public String filePath;
	public AddBlogImageRequest addBlogImageRequest;
	public AddCustomImageRequest addCustomImageRequest;
}
