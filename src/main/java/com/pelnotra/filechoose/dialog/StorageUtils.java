/*
 * Builds the chooser's map of storage roots. The built-in root comes from the legacy call, and one
 * removable root is found from the app's per-volume files directories.
 */
package com.pelnotra.filechoose.dialog;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.util.HashMap;

/**
 * Lists the device's storage volumes for the chooser's top level, keyed "internal" for the
 * built-in storage and "external" for a removable one.
 */
public class StorageUtils {

	/**
	 * The built-in storage plus a removable volume when one is present. Each app-specific files
	 * directory lies in <volume root>/Android/data/..., so the root is the part before that. Only
	 * one removable volume is kept: a second one replaces the first under the same key.
	 */
	public static HashMap<String, StorageInfo> getStorages(Context context) {
		HashMap<String, StorageInfo> storages = getStoragesLegacy();
		// Never null here, since getStoragesLegacy always puts the internal entry.
		String internalPath = storages.get("internal").getMountPoint();
		File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
		for (File dir : dirs) {
			// A null entry is a volume that is not available now.
			if (dir == null) {
				continue;
			}
			String path = dir.getAbsolutePath();
			int index = path.indexOf("/Android/data/");
			// -1 means the marker is absent, and 0 would leave an empty root, so both are skipped.
			if (index <= 0) {
				continue;
			}
			// For /storage/sdcard1/Android/data/x/files the root is /storage/sdcard1.
			String root = path.substring(0, index);
			// The built-in volume also appears in dirs, so its root is skipped rather than listed
			// again as external.
			if (root.equals(internalPath)) {
				continue;
			}
			StorageInfo info = new StorageInfo();
			info.setMountPoint(root);
			info.setMounted(true);
			storages.put("external", info);
		}
		return storages;
	}

	/**
	 * Only the built-in storage, with no label, so the dialog shows its own name for it.
	 */
	public static HashMap<String, StorageInfo> getStoragesLegacy() {
		HashMap<String, StorageInfo> storages = new HashMap<String, StorageInfo>();
		StorageInfo info = new StorageInfo();
		info.setMountPoint(Environment.getExternalStorageDirectory().getAbsolutePath());
		// Mounted only when the state equals MEDIA_MOUNTED; a read-only mount counts as not
		// mounted.
		info.setMounted(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));
		storages.put("internal", info);
		return storages;
	}
}
