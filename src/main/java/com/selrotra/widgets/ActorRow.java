/*
 * Lays out two, three or four actors side by side in one table row.
 */
package com.selrotra.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;

public final class ActorRow extends Table {

	/**
	 * The outer two are pinned to the row's edges, each padded inward by a fifth of that actor's
	 * own width.
	 */
	public ActorRow(final Actor l, final Actor r)
	{
		add(l).left().expand().padLeft(Value.percentWidth(.2f));
		add(r).right().expand().padRight(Value.percentWidth(.2f));
	}
	
	public ActorRow(final Actor l, final Actor m, final Actor r)
	{
		add(l).expand();
		add(m).expand();
		add(r).expand();
	}
	
	public ActorRow(final Actor l, final Actor m, final Actor m2,  final Actor r)
	{
		add(l).expand();
		add(m).expand();
		add(m2).expand();
		add(r).expand();
	}
}
