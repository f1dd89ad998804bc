package com.fenririx.app.blogupload;

import com.fenririx.app.bean.outgoing.EditBlogImageRequest;
import com.fenririx.app.bean.outgoing.EditCustomImageRequest;

/**
 * One image of an edited blog: type 2 a blog image, type 3 a custom field's image. imageType 4
 * keeps the image at url, imageType 5 sends the file at filePath.
 */
public class EditBean {

	public int editBeanType;
	public int imageType;
	public String url;
	public String filePath;
	public EditBlogImageRequest editBlogImageRequest;
	public EditCustomImageRequest editCustomImageRequest;
}
