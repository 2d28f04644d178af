package com.lorlelix.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File helpers for the recording folders: moving a folder aside, deleting it, and reporting how
 * much space its files take.
 */
public class GeneralUtils {
	private static GeneralUtils instance;

	public static GeneralUtils getInstance() {
		if (instance == null) {
			instance = new GeneralUtils();
		}
		return instance;
	}

	/**
	 * Renames the file or folder at from to to. Returns false when the rename fails, for example
	 * when to already exists as a folder that is not empty.
	 */
	public boolean rename(String from, String to) {
		return new File(from).renameTo(new File(to));
	}

	/**
	 * Deletes the folder at path with everything in it. A plain file is deleted as well.
	 */
	public void deleteDir(String path) {
		deleteRecursive(new File(path));
	}

	private void deleteRecursive(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursive(child);
			}
		}
		file.delete();
	}

	/**
	 * Total size in bytes of the files under path, subfolders included. A missing folder gives 0.
	 */
	public long folderMemoryCheck(String path) {
		return folderSize(new File(path));
	}

	private long folderSize(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += folderSize(child);
		}
		return size;
	}

	/**
	 * Formats a byte count with a binary unit, e.g. 1536 gives "1.5 KB" and 0 gives "0 B".
	 */
	public String readableFileSize(long size) {
		if (size <= 0) return "0 B";
		final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}
}
