// Stand-in for com.b.a.j of the obfuscated skeleton-animation runtime the first commit names but
// does not hold: the skeleton JSON reader. Only the members SkeletonLoadedCallback and
// SkeletonLoadThread call: a(scale) and a(file), which reads the bone, slot, skin and animation
// names of a skeleton JSON file into an i.
package com.b.a;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class j {
	private final com.b.a.a.b attachmentLoader;
	private float scale = 1;

	public j(com.b.a.a.b attachmentLoader) {
		this.attachmentLoader = attachmentLoader;
	}

	public void a(float scale) {
		this.scale = scale;
	}

	public i a(FileHandle file) {
		JsonValue root = new JsonReader().parse(file);
		i data = new i(scale);
		names(root.get("bones"), data.bones);
		names(root.get("slots"), data.slots);
		names(root.get("skins"), data.skins);
		names(root.get("animations"), data.animations);
		return data;
	}

	// Arrays hold objects with a "name"; objects are keyed by name.
	private static void names(JsonValue list, com.badlogic.gdx.utils.Array<String> out) {
		if (list == null) {
			return;
		}
		for (JsonValue entry = list.child; entry != null; entry = entry.next) {
			out.add(list.isArray() ? entry.getString("name") : entry.name);
		}
	}
}
