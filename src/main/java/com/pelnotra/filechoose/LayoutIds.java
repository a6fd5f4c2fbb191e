package com.pelnotra.filechoose;

import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * The layouts the file chooser inflates.
 */
public final class LayoutIds {

	public static final int activity_file_list = R.layout.activity_file_list;
	public static final int item_filelist = R.layout.item_filelist;

}
