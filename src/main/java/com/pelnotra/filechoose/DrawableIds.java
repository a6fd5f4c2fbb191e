package com.pelnotra.filechoose;

import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * The row icons of the file chooser: folder for directories, file for the rest.
 */
public final class DrawableIds {

	public static final int folder = R.drawable.folder;
	public static final int file = R.drawable.file;

}
