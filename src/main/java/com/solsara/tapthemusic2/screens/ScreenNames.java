/*
 * Maps each screen type to the name passed to the game assets' screen-change hook, for example
 * GAME to "Game"; FIRST_LOAD, LOADING and any unlisted type all map to "Loading".
 */
package com.solsara.tapthemusic2.screens;

import com.selrotra.ScreenType;
import com.selrotra.screens.BaseScreenNames;

public final class ScreenNames extends BaseScreenNames {
	
	public static String screenName(ScreenType type) {
		// Every branch, the default included, assigns s, so the empty string is never returned.
		String s = "";
		
		switch (type) {
		case FIRST_LOAD: case LOADING:
			s = "Loading"; break;
		case MENU:
			s = "MainMenu"; break;
		case GAME:
			s = "Game"; break;
		case SETTINGS:
			s = "Settings"; break;
		case MUSIC_SELECT:
			s = "MusicSelection"; break;
		case HELP:
			s = "Help"; break;
		case GAMEOVER:
			s = "GameOver";	break;
		case LEVELCOMPLETED:
			s = "LevelWon";	break;
		case LOCAL_MUSIC_SELECTION:
			s = "LocalMusicSelection"; break;
		case CLASSIC_MUSIC_SELECTION:
			s = "ClassicMusicSelection"; break;
		case MODE_SELECTION:
			s = "ModeSelection"; break;
		case STYLE:
			s = "StyleSelection"; break;
		case DIFFICULTYSELECT:
			s = "DifficultySelection"; break;
		default:
			s = "Loading";
		}
		return s;
	}

}
