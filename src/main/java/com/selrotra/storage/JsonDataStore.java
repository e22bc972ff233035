/*
 * Base class for JSON-backed data that lives at one relative path, with a writable local copy and
 * a packaged internal copy. load reads the local file when it exists, optionally decoding Base64
 * first, and otherwise falls back to the internal copy or to defaultActionFileNotFound. The text
 * read is handed to the subclass through normalLoad, and subclasses also supply save. Optional
 * LZMA helpers stream data to and from fixed files in the working directory.
 */
package com.selrotra.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.compression.Lzma;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class JsonDataStore {

	protected boolean useCompression = false;
	protected boolean useEncryption = false;
	/**
	 * When set, load ignores the local file and reads only the internal copy.
	 */
	protected boolean readOnly = false;
	protected Json json = new Json();
	protected FileHandle file;
	protected FileHandle initialFile;
	protected String songDataFilePath;

	public JsonDataStore(String songDataFilePath) {
		this.songDataFilePath = songDataFilePath;
		// Selects standard JSON output with quoted names rather than libGDX's relaxed formats.
		json.setOutputType(JsonWriter.OutputType.json);
		// Internal is the read-only packaged copy, local is app-writable storage; both use the
		// same relative path.
		initialFile = Gdx.files.internal(this.songDataFilePath);
		file = Gdx.files.local(this.songDataFilePath);
	}

	public JsonDataStore(String songDataFilePath, boolean useCompression, boolean useEncryption) {
		this(songDataFilePath);
		this.useCompression = useCompression;
		this.useEncryption = useEncryption;
	}

	/**
	 * Streams the handle through LZMA into compressedFile.lzma; an IOException is printed, not
	 * thrown.
	 */
	protected void compress(FileHandle handle) {
		InputStream is;
		OutputStream os;
		try {
			is = handle.read();
			FileHandle compressedFile = new FileHandle(new File("compressedFile.lzma"));
			os = compressedFile.write(false);
			Lzma.compress(is, os);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String decodeString(String decode) {
		return Base64Coder.decodeString(decode);
	}

	/**
	 * Hook for subclasses when neither copy exists; by default nothing happens.
	 */
	protected void defaultActionFileNotFound() {
		return;
	};

	public String encodeString(String encode) {
		return Base64Coder.encodeString(encode);
	}

	public void load() {
		String data;

		final String DBG = "DEBUG";
		Gdx.app.log(DBG, "Loading songs data...");

		// The internal copy is used when there is no local file or the store is read-only.
		if (file == null || !file.exists() || readOnly) {
			if (initialFile != null && initialFile.exists()) {
				data = initialFile.readString();
				normalLoad(data);
			} else {
				defaultActionFileNotFound();
			}
			Gdx.app.log(DBG, "File not found " + file.path());
		} else {
			if (useCompression)
				unCompress(file);
			data = file.readString();
			// With encryption on, the stored text is decoded from Base64 before parsing.
			if (useEncryption) {
				data = decodeString(data);
			}
			normalLoad(data);
		}
	}

	protected abstract void normalLoad(String data);

	public abstract void save();

	/**
	 * Streams the handle through LZMA decompression into uncompressedFile.json; an IOException is
	 * printed, not thrown.
	 */
	protected void unCompress(FileHandle handle) {
		OutputStream os;
		InputStream is;
		try {
			is = handle.read();
			FileHandle uncompressedFile = new FileHandle("uncompressedFile.json");
			os = uncompressedFile.write(false);
			Lzma.decompress(is, os);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
