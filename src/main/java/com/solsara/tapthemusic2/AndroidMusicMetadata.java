/*
 * Reads the duration, title and genre of an audio file through one MediaMetadataRetriever shared
 * by all instances. Each getter first points the retriever at the file and then extracts one
 * metadata key, turning a missing value into 0 or an empty string.
 */
package com.solsara.tapthemusic2;

import android.media.MediaMetadataRetriever;

import com.badlogic.gdx.Gdx;
import com.selrotra.o.a.MusicMetadataReader;

import java.io.File;

public final class AndroidMusicMetadata implements MusicMetadataReader {

	private File dataFile;
	private static MediaMetadataRetriever retriever = new MediaMetadataRetriever();
	
	public AndroidMusicMetadata (){
		dataFile = null;
	}
	
	private static String orEmpty (final String str){
		return (str == null ? "" : str);
	}
	
	/**
	 * A path the retriever rejects is logged rather than thrown to the caller.
	 */
	private boolean setDataSource (final File file){
		if (file != null){
			if (!file.exists())
				this.dataFile = null;
			else
				try{
					retriever.setDataSource(file.getPath());
				}
				catch(IllegalArgumentException e){
					Gdx.app.log("AndroidMusicMetadata", "Failed to set " + file.getPath() + " as data source.");
					this.dataFile = null;
				}
		}
		return false;
	}
	
	@Override
	public int getDuration(File file) {
		setDataSource(file);
		String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		// The retriever reports milliseconds as text, so "215000" becomes 215 seconds; a missing
		// duration gives 0.
		return (duration == null ? 0 : Integer.valueOf(duration)/1000);
	}

	@Override
	public String getTitle(File file) {
		setDataSource(file);
		return orEmpty(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
	}

	@Override
	public String getGenre(File file) {
		setDataSource(file);
		return orEmpty(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE));
	}

}
