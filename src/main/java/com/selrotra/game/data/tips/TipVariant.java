/*
 * IndexedTip subtype that adds no members of its own.
 */
package com.selrotra.game.data.tips;

public class TipVariant extends IndexedTip {
}
