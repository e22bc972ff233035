/*
 * An Image holding one lane's color, its note queue, a next-note index starting at -1 and two
 * vectors; act is empty, so actions added to it never run.
 */
package com.selrotra.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.game.notes.NoteList;
import com.selrotra.model.BallType;

/**
 * Clase que maneja cada nota en pantalla
 *
 */
public final class NoteActor extends Image {



    public BallType laneColor;
    public NoteList noteQueue = new NoteList();
    public int nextNoteIndex = -1;
    public Vector2 target = new Vector2();
    public Vector2 position = new Vector2();


 
    @Override
    public final void act(float delta){
    }

}
