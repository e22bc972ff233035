/*
 * Eight keys naming settings such as music, sound, vibration and low graphics.
 */
package com.selrotra.model;

public enum SettingKey {
 MUSIC,
 SOUND,
 VIBRATE,
 HASRATE,
 IS_LANG_CHANGED_BY_USER,
 CAREER_FINISHED,
 LOW_GRAPHICS,
 ALWAYS_SKIP_RATE_POPUP

}
