/*
 * Holds one list entry's display name, path, directory flag and checked flag, and the adapter
 * reads the public fields directly. Ordering uses String.compareTo on the names only.
 */
package com.pelnotra.filechoose.dialog;

public class FileItem implements Comparable{
	public String name;
	public String path;
	public boolean checked;
	public boolean directory;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public boolean isDirectory() {
		return directory;
	}
	public void setDirectory(boolean directory) {
		this.directory = directory;
	}
	@Override
	public int compareTo(Object another) {
		return this.getName().compareTo(((FileItem)(another)).getName());
	}
}
