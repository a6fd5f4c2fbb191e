package com.pelnotra.filechoose;

import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * The strings the file chooser shows.
 */
public final class StringIds {

	public static final int cancel = R.string.cancel;
	public static final int finish = R.string.finish;
	public static final int internal_storage = R.string.internal_storage;
	public static final int no_permission = R.string.no_permission;

}
