/*
 * Loads the strings of one language into a StringTable and serves lookups from it.
 */
package com.selrotra.localization;

public final class LocalizationManager {
	public enum Language {
        en, es, fr, it, de, ja, pt
	}
	private StringTable stringTable;
	private Language language;

	public LocalizationManager(String language) {
		try {
			this.stringTable = new StringTable();
			// valueOf is case-sensitive and throws on null or unknown codes, so "EN" or "xx" end
			// up as en.
			this.language = Language.valueOf(language);
		} catch (Exception ex) {
			this.language = Language.en;
		}
		stringTable.load(this.language.toString());
	}

	public final Language getLanguage() {
		return language;
	}

	public final String getString(String name) {
		return stringTable.get(name);
	}
}
