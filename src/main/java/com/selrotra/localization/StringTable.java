/*
 * Holds name-to-text pairs read from a per-language XML file and returns them by name, with an
 * empty string for unknown names.
 */
package com.selrotra.localization;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.Hashtable;

public final class StringTable {
	private Hashtable<String, String> entries;
	private String basePath = "data/languages/";
	private String filePrefix = "lang-";
	private String fileExtension = ".xml";

	public StringTable() {
		entries = new Hashtable<String, String>();
	}

	/**
	 * Reads data/languages/lang-<language>.xml, so "es" gives data/languages/lang-es.xml, and
	 * stores each label's name and value attributes; a later label with the same name replaces an
	 * earlier one.
	 */
	public final void load(String language) {
		FileHandle languageFile;
		try {
			long timeStart = System.currentTimeMillis();
			Gdx.app.log("TIME", "starting read lang string");
			languageFile = Gdx.files.internal(basePath + filePrefix + language
					+ fileExtension);
			XmlReader xml = new XmlReader();
			Element root = xml.parse(languageFile);
			Array<Element> strings = root.getChildrenByName("label");
			for (Element string : strings) {
				entries.put(string.getAttribute("name"),
						string.getAttribute("value"));
			}
			long timeLapsed = System.currentTimeMillis() - timeStart;
			Gdx.app.log("TIME",
					"lang string readed in " + Long.toString(timeLapsed) + "ms");
		} catch (Exception e) {
			// A failure is only printed, and labels read before it stay in the table, so a missing
			// file leaves every lookup returning "".
			e.printStackTrace();
		}
	}

	public final String get(String name) {
		String result = entries.get(name);
		if (result == null) {
			return "";
		} else {
			return result;
		}

	}
}
