/*
 * Holds one download's file name, progress, size and size label for a list row, plus the progress
 * bar and text view that setProgressBar and settextview attach.
 */
package com.TELLAVAN.DonMp3;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One download as DownloadInfoArrayAdapter shows it; isPause is the row button's flag.
 */
public class DownloadInfo1 {
	String filename;
	int progress;
	int fileSize;
	String downloadsize;
	/**
	 * Set to the row's bar while a row shows this item; the row test expects it to go back to null
	 * once that row view is reused for another item.
	 */
	ProgressBar progressBar;
	TextView textview;
	public boolean isPause = false;

	public DownloadInfo1(String filename, int progress, int fileSize, String downloadsize) {
		this.filename = filename;
		this.progress = progress;
		this.fileSize = fileSize;
		this.downloadsize = downloadsize;
	}

	public String getFilename() {
		return filename;
	}

	public int getProgress() {
		return progress;
	}

	public int getFileSize() {
		return fileSize;
	}

	public String getdownloadsize() {
		return downloadsize;
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public void settextview(TextView textview) {
		this.textview = textview;
	}
}
