/*
 * Plain data holder for one song's listing entry: code, display name, song reference, duration as
 * a number and as text, style and mode, each with a getter and setter.
 */
package com.solsara.tapthemusic2.game.data;

public class SongData {

    /**
     * Code and name are public, but the getters and setters below read and write these same
     * fields, so either route gives the same value.
     */
    public String code;
    public String name;
    private String song;
    private float duration;
    /**
     * Nothing here converts between duration and this text, so each must be set on its own to stay
     * consistent.
     */
    private String durationString;
    private String style;
    private String mode;

    public String getCode() {
        return code;
    }

    public float getDuration() {
        return duration;
    }

    public String getDurationString() {
        return durationString;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getSong() {
        return song;
    }

    public String getStyle() {
        return style;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setDurationString(String durationString) {
        this.durationString = durationString;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
