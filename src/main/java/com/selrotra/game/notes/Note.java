package com.selrotra.game.notes;

import com.selrotra.model.BallType;
import com.selrotra.model.EffectType;

/**
 * A playable note: time, length, colour, link data and its place in a doubly linked chain.
 */
public final class Note {
    /**
     * @return the time
     */
    public final float getTime() {
        return time;
    }

    /**
     * @param time the time to set
     */
    public final void setTime(final float time) {
        this.time = time;
    }

    /**
     * @return the color
     */
    public final BallType getColor() {
        return color;
    }

    /**
     * @param color the color to set
     */
    public final void setColor(final BallType color) {
        this.color = color;
    }

    private BallType color;

    /**
     * @return the bucket
     */
    public final NoteList getBucket() {
        return bucket;
    }

    private NoteList bucket;

    /**
     * Fields stay at their defaults: null colour and zero time, duration and id.
     */
    public Note() {
        // no-arg
    }

    /**
     * @return the attribute
     */
    public final EffectType getAttribute() {
        return attribute;
    }

    /**
     * @param attribute the attribute to set
     */
    public final void setAttribute(final EffectType attribute) {
        this.attribute = attribute;
    }

    /**
     * @return the linked
     */
    public final boolean isLinked() {
        return linked;
    }

    /**
     * @param linked the linked to set
     */
    public final void setLinked(final boolean linked) {
        this.linked = linked;
    }

    /**
     * @return the duration
     */
    public final float getDuration() {
        return duration;
    }

    private float time;
    private float duration;
    private BallType linkColor;
    private boolean linked;
    private EffectType attribute;
    private boolean starred;
    private int id;

    /**
     * @return the linkTo
     */
    public final int getLinkTo() {
        return linkTo;
    }

    /**
     * @param linkTo the linkTo to set
     */
    public final void setLinkTo(final int linkTo) {
        this.linkTo = linkTo;
    }

    private int linkTo;
    private Note next;
    private Note prev;

    /**
     * @return the prev
     */
    public final Note getPrev() {
        return prev;
    }

    /**
     * @return the next
     */
    public final Note getNext() {
        return next;
    }

    public Note(float time, BallType color) {
        this.time = time;
        this.color = color;
    }

    /**
     * Shallow copy: bucket, next and prev still point at the source note's neighbours. linkColor
     * and attribute are not copied.
     */
    public Note(final Note n) {
        color = n.color;
        time = n.time;
        bucket = n.bucket;
        duration = n.duration;
        starred = n.starred;
        linked = n.linked;
        next = n.next;
        prev = n.prev;
        id = n.id;
        linkTo = n.linkTo;
    }

    /**
     * @param next the next to set
     */
    public final void setNext(final Note next) {
        this.next = next;
    }

    /**
     * @param bucket the bucket to set
     */
    public final void setBucket(final NoteList bucket) {
        this.bucket = bucket;
        bucket.getNotes().add(this);
    }

    /**
     * @return the linkColor
     */
    public final BallType getLinkColor() {
        return linkColor;
    }

    /**
     * @param prev the prev to set
     */
    public final void setPrev(final Note prev) {
        this.prev = prev;
    }

    /**
     * @param duration the duration to set
     */
    public final void setDuration(final float duration) {
        this.duration = duration;
    }

    /**
     * @return the id
     */
    public final int getId() {
        return id;
    }

    /**
     * @param linkColor the linkColor to set
     */
    public final void setLinkColor(final BallType linkColor) {
        this.linkColor = linkColor;
    }

    /**
     * @param id the id to set
     */
    public final void setId(final int id) {
        this.id = id;
    }

    @Override
    public final String toString() {
        // Throws NullPointerException when color is null, as after the no-arg constructor.
        return String.format("Id:%d linked?:%s linkTo:%d type:%s", id, linked, linkTo, color.name());
    }

    /**
     * Exchanges only time and linkTo. Ids, colours and chain links stay with their own objects.
     */
    public static void swapNotes(final Note next, final Note prev) {
        int linkToTemp = prev.linkTo;
        float timeTemp = prev.time;
        prev.time = next.time;
        next.time = timeTemp;
        prev.linkTo = next.linkTo;
        next.linkTo = linkToTemp;
    }


}
