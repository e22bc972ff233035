package com.selrotra.platform.android;

import android.os.Environment;

import com.selrotra.l.MusicFolderProvider;

import java.io.File;

/**
 * Supplies the device's music folder on external storage as the starting folder for music lookups.
 */
public final class AndroidFileProvider implements MusicFolderProvider {
    @Override
	public final File getFolder() {
        // The path is returned whether or not the folder exists. Nothing creates it here.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    }
}
