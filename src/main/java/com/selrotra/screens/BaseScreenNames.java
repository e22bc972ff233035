package com.selrotra.screens;

/**
 * Base of the game's table of screen names.
 */
public abstract class BaseScreenNames {
}
