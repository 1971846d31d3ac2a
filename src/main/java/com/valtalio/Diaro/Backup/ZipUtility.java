/*
 * Writes a list of files and folders into one zip archive and extracts a zip stream into a folder.
 * zipDirectory walks each listed path recursively through addToZip. addToZip names every entry
 * with getRelativeName against that pair's base path and streams file bytes through copy. unzip
 * does the reverse, and it checks that each entry's target lies inside the destination folder
 * before it writes anything.
 */
package com.valtalio.Diaro.Backup;

import com.valtalio.Diaro.Other.StringPair;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips files and folders into one archive and extracts an archive into a folder. Each StringPair
 * holds a file or folder path (key) and the base path (data) its entry names are made
 * relative to, e.g. ("/sdcard/Diaro/media", "/sdcard/Diaro") gives entries "media/...".
 */
public class ZipUtility {

	private static final int BUFFER = 8192;

	public static void zipDirectory(ArrayList<StringPair> filesArrayList, File zipFile) throws IOException {
		// getParentFile is null for a bare relative name. Otherwise the zip's folder is created so
		// that FileOutputStream can open the file.
		File parent = zipFile.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
		try {
			for (StringPair pair : filesArrayList) {
				// The base is made absolute because getRelativeName compares it with the file's
				// absolute path, and a relative base would never match as a prefix.
				addToZip(zos, new File(pair.key), new File(pair.data).getAbsolutePath());
			}
		} finally {
			// Closing the ZipOutputStream finishes the archive and closes the buffered and file
			// streams under it. The finally block does this even when an entry fails halfway.
			zos.close();
		}
	}

	private static void addToZip(ZipOutputStream zos, File file, String basePath) throws IOException {
		String name = getRelativeName(file, basePath);
		if (file.isDirectory()) {
			// Directory entries keep empty folders in the archive
			zos.putNextEntry(new ZipEntry(name + "/"));
			zos.closeEntry();
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					// Children reuse the same basePath, so nested entries keep their full relative
					// path, e.g. "media/photos/a.jpg".
					addToZip(zos, child, basePath);
				}
			}
		} else {
			InputStream in = new BufferedInputStream(new FileInputStream(file));
			try {
				zos.putNextEntry(new ZipEntry(name));
				copy(in, zos);
			} finally {
				in.close();
			}
			zos.closeEntry();
		}
	}

	private static String getRelativeName(File file, String basePath) {
		String path = file.getAbsolutePath();
		// Example: base "/sdcard/Diaro" and file "/sdcard/Diaro/media/a.jpg" give "media/a.jpg".
		// The added separator stops "/sdcard/Diaro2/x" from matching. A file outside the base, or
		// the base folder itself, gets only its own name, so it lands at the archive root. Entry
		// names always use '/'.
		String base = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (path.startsWith(base)) {
			path = path.substring(base.length());
		} else {
			path = file.getName();
		}
		return path.replace(File.separatorChar, '/');
	}

	public static void unzip(File zipFile, File dir) throws IOException {
		unzip(new FileInputStream(zipFile), dir);
	}

	public static void unzip(InputStream in, File dir) throws IOException {
		dir.mkdirs();
		// The trailing separator makes the prefix check compare whole folder names, so
		// "/t/unzipped" does not accept "/t/unzipped2/x".
		String dirPath = dir.getCanonicalPath() + File.separator;
		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(in));
		try {
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File out = new File(dir, entry.getName());
				// An entry may not point outside the target folder (e.g. "../x")
				if (!out.getCanonicalPath().startsWith(dirPath)) {
					throw new IOException("Bad zip entry: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
				} else {
					// Parent folders are created here because a file entry may come without
					// entries for its folders.
					out.getParentFile().mkdirs();
					OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
					try {
						// ZipInputStream.read returns -1 at the end of the current entry, so copy
						// writes exactly one entry.
						copy(zis, os);
					} finally {
						os.close();
					}
				}
				zis.closeEntry();
			}
		} finally {
			zis.close();
		}
	}

	/**
	 * copy closes neither stream. Each caller owns and closes its own streams.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[BUFFER];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}
