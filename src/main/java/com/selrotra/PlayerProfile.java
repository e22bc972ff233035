/*
 * Holds the single player profile: points, game mode and lazily built song loader and song
 * manager. Song lookups go through these two helpers, which are created on first use and reused
 * afterwards. purchase is the one path that changes points, and it tells Observable listeners
 * after each successful purchase.
 */
package com.selrotra;

import com.selrotra.screens.SongSelectScreen.ItemState;
import com.selrotra.game.data.SongManager;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.data.songs.SongCollection;
import com.selrotra.game.data.songs.SongEntry;
import com.selrotra.game.data.songs.SongEntryList;
import com.selrotra.game.data.songs.SongGroup;
import com.selrotra.game.data.songs.SongsLoader;
import com.selrotra.game.data.tips.IndexedTip;
import com.selrotra.game.data.tips.Tip;
import com.selrotra.model.Difficulty;
import com.selrotra.model.GameMode;
import com.selrotra.ui.RandomUtil;

import java.util.Iterator;
import java.util.Observable;

public final class PlayerProfile extends Observable {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final PlayerProfile instance = new PlayerProfile();
	private int points;
	private GameMode gameMode;
	private SongsLoader songsLoader;
	private SongManager songManager;

	public static PlayerProfile getInstance() {
		return instance;
	}
	
	public final int getPoints() {
		return points;
	}

	public final SongInfo getSongInfo(String code){
		return getSongManager().findSongByCode(code);
	}
	
	public final void setGameMode(GameMode gameMode){
		this.gameMode = gameMode;
	}
	
	public final void setSongStyle(String code, ItemState itemState){
		SongEntryList songData = null;
		for (SongEntry item : songData.getEntries()) {
			if (item.getCode().equals(code)){
				item.setStyle(itemState);
				break;
			}
		}
	}
	
	/**
	 * Succeeds only when points cover tip.weight, e.g. 100 points and weight 30 leave 70 and
	 * return true; with 20 points nothing changes, no sound plays and false is returned.
	 */
	public final boolean purchase(final Tip tip){
		boolean purchased = false;

		if (points >= tip.weight) {
			// IndexedTip purchases play the power-up sound; every other tip plays one of the
			// guitar sounds, picked at random.
			if (tip instanceof IndexedTip) {
				BaseScreen.playSound(GameResources.buyPowerUpSound, 0.5f);
			} else {
				int randGuitarSound = RandomUtil.randomInt(0, 2);
				BaseScreen.playSound(GameResources.buyGuitarSounds[randGuitarSound], 0.5f);
			}
			points -= tip.weight;
			// Observable only notifies listeners after setChanged, so without it the point change
			// would go unreported.
			setChanged();
			notifyObservers();
			purchased = true;
		} 
		return purchased;
	}
	
	public final SongCollection getSongCatalog(){
		SongsLoader loader = getSongsLoader();
		return loader.getSongData();
	}
	
	/**
	 * Returns null when no group of the catalog lists the code; the song manager is asked only
	 * after a group matches.
	 */
	public final SongInfo findSongInfo(String code){
		SongInfo songInfo = null;
		SongsLoader loader = getSongsLoader();
		final Iterator<SongGroup> groups = loader.getSongData().getGroups().iterator();
		while (groups.hasNext()) {
			if (groups.next().getCodes().contains(code)){
				songInfo = getSongManager().findSongByCode(code);
				break;
			}	
		}
		return songInfo;
	}
	
	public final Difficulty getDifficulty(String code){
		SongsLoader loader = getSongsLoader();
		final Iterator<?> groups = loader.getSongData().getGroups().iterator();
		while (groups.hasNext()) {
			groups.next();
			if (((String)null).equals(code)){
				return Difficulty.valueOf(((String)null).toUpperCase());
			}	
		}
		return Difficulty.EASY;
		
	}

	// The career map data (data/jsonMap.json) is read on first use.
	private SongsLoader getSongsLoader() {
		if (songsLoader == null) {
			songsLoader = new SongsLoader();
			songsLoader.loadSongs();
		}
		return songsLoader;
	}

	private SongManager getSongManager() {
		// Built on first use and reused afterwards.
		if (songManager == null) {
			songManager = new SongManager();
		}
		return songManager;
	}
}
