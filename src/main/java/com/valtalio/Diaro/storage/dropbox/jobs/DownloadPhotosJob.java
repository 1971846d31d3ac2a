/*
 * Downloads one photo from remotePath into a ".part" file beside its target in the media photos
 * folder. Once the stream is closed, it renames that file to filename, so the final name appears
 * only after the full download. remotePath and filename must be set before running; revision is
 * not read here.
 */
package com.valtalio.Diaro.storage.dropbox.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import unnamed.DropboxClientFactory;

/**
 * Downloads one photo from Dropbox into the media photos folder.
 */
public final class DownloadPhotosJob extends Job {
    public String revision;
    public String remotePath;
    public String filename;

    public DownloadPhotosJob(Params params) {
        super(params);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        File file = new File(AppLifetimeStorageUtils.getMediaPhotosDirPath(), filename);
        // e.g. "a.jpg" is written as "a.jpg.part" first.
        File part = new File(file.getPath() + ".part");
        // Creates the photos folder when it is missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(part)) {
            DropboxClientFactory.getClient(MyApp.instance).files().download(remotePath).download(out);
        }
        part.renameTo(file);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // No retry: a failed job is cancelled and may leave its .part file behind.
        return RetryConstraint.CANCEL;
    }
}
