package com.solsara.tapthemusic2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * File picker started by AndroidGameServices.openMusicBrowser: it lists the folders and the files
 * whose extension is in FORMAT_FILTER, starting at START_PATH. A tap on a folder (or "..") opens
 * it; a tap on a file returns its path as RESULT_PATH.
 */
public final class FileDialog extends Activity implements AdapterView.OnItemClickListener {

	private static final String PARENT = "..";

	private ListView list;
	private String[] formatFilter;
	private File currentDir;
	private final ArrayList<String> names = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String startPath = getIntent().getStringExtra("START_PATH");
		formatFilter = getIntent().getStringArrayExtra("FORMAT_FILTER");
		list = new ListView(this);
		list.setOnItemClickListener(this);
		setContentView(list);
		// With no START_PATH, the listing starts at the file system root.
		openDir(new File(startPath == null ? "/" : startPath));
	}

	/**
	 * Folders first, then matching files, each group in name order; ".." leads up while there is a
	 * parent.
	 */
	private void openDir(File dir) {
		currentDir = dir;
		setTitle(dir.getPath());
		names.clear();
		// The root has no parent, so it gets no ".." entry. That keeps getParentFile in
		// onItemClick from returning null.
		if (dir.getParentFile() != null) {
			names.add(PARENT);
		}
		// listFiles is null for a folder that can't be read. The list then holds only "..".
		File[] files = dir.listFiles();
		if (files != null) {
			ArrayList<String> dirs = new ArrayList<String>();
			ArrayList<String> songs = new ArrayList<String>();
			for (File file : files) {
				if (file.isDirectory()) {
					// The trailing slash marks folders. new File(currentDir, name) drops it when
					// the folder is opened.
					dirs.add(file.getName() + "/");
				} else if (accepts(file.getName())) {
					songs.add(file.getName());
				}
			}
			String[] sortedDirs = dirs.toArray(new String[0]);
			String[] sortedSongs = songs.toArray(new String[0]);
			// Case is ignored, so "b.mp3" sorts before "C.mp3".
			Arrays.sort(sortedDirs, String.CASE_INSENSITIVE_ORDER);
			Arrays.sort(sortedSongs, String.CASE_INSENSITIVE_ORDER);
			names.addAll(Arrays.asList(sortedDirs));
			names.addAll(Arrays.asList(sortedSongs));
		}
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	/**
	 * With no filter every file is listed.
	 */
	private boolean accepts(String name) {
		if (formatFilter == null) {
			return true;
		}
		for (String format : formatFilter) {
			// The filter entries carry no dot, and matching is case-sensitive: with "mp3", a.mp3
			// is listed and a.MP3 is not.
			if (name.endsWith("." + format)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes names, the list the adapter shows.
		String name = names.get(position);
		if (PARENT.equals(name)) {
			openDir(currentDir.getParentFile());
			return;
		}
		File file = new File(currentDir, name);
		if (file.isDirectory()) {
			openDir(file);
		} else {
			Intent result = new Intent();
			result.putExtra("RESULT_PATH", file.getPath());
			setResult(RESULT_OK, result);
			finish();
		}
	}
}
