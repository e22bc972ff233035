package com.selrotra.localization;

public final class LocalizationManager {
	public enum Language {
        en, es, fr, it, de, ja, pt
	}
	private StringTable language;
	private Language strings;

	/**
	 * An unknown or null language code falls back to English, so load always has a valid enum
	 * name.
	 */
	public LocalizationManager(String language) {
		try {
			this.language = new StringTable();
			strings = Language.valueOf(language);
		} catch (Exception ex) {
			strings = Language.en;
		}
		// Loads lang-<code>.xml for the resolved language, for example "lang-es.xml" for "es".
		this.language.load(strings.toString());
	}

	public final Language getLanguage() {
		return strings;
	}

	public final String getString(String name) {
		return language.get(name);
	}
}
