/*
 * Holds one backup file's name, path, display size and last-modified time in milliseconds, as
 * listed by BackupFilesListAdapter.
 */
package com.valtalio.Diaro.Backup;

public class FileObj {

	public String fileName;
	public String filePath;
	public String fileSize;
	public long fileLastModified;

	public FileObj(String pfileName, String pfilePath, String pfileSize, long pfileLastModified) {
		this.fileName = pfileName;
		this.filePath = pfilePath;
		this.fileSize = pfileSize;
		this.fileLastModified = pfileLastModified;
	}
}
