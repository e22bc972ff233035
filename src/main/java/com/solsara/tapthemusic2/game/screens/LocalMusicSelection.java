/*
 * Shows the song list a player picks a track from. The list comes either from the bundled classic
 * tracks, built in memory, or from a saved library of local audio files read and written through a
 * SongDataLoader. The constructor builds the SongLibrary, lays out the search and add buttons, the
 * speed panel and the play button, fills the list, then subscribes to the event bus. onEvent adds
 * picked songs, rebuilds rows on marker and bare events and shows a toast for deletions. Selecting
 * a row pauses the menu music and starts a preview loader thread; scans run on a LocalSongScanner
 * whose result returns through onIndexChanged.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrotra.BaseGame;
import com.selrotra.BaseScreen;
import com.selrotra.GameSettings;
import com.selrotra.eventbus.EventBus;
import com.selrotra.eventbus.EventListener2;
import com.selrotra.markers.Marker;
import com.selrotra.events.BareEvent;
import com.selrotra.events.BareEventFilter;
import com.selrotra.events.ClassEventFilter;
import com.selrotra.events.MarkerEvent;
import com.selrotra.events.MarkerEventFilter;
import com.selrotra.events.NamedEvent;
import com.selrotra.events.SongSelectedEvent;
import com.selrotra.events.SongSelectedEventFilter;
import com.selrotra.filter.ItemPredicate;
import com.selrotra.game.data.classicmode.SongDataLoader;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.data.classicmode.SongLibrary;
import com.selrotra.o.a.MusicManager;
import com.selrotra.o.a.MusicMetadataReader;
import com.selrotra.model.Difficulty;
import com.selrotra.model.SpriteType;
import com.selrotra.popup.ConfirmPopup;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.screens.IndexListener;
import com.selrotra.dialog.option.LoadingDialog;
import com.selrotra.songscan.LocalSongScanner;
import com.selrotra.ui.GameAssets;
import com.selrotra.widgets.Slider2;
import com.solsara.tapthemusic2.PopupGenericResources;
import com.solsara.tapthemusic2.ProgressManager;
import com.solsara.tapthemusic2.game.data.SongData;
import com.solsara.tapthemusic2.game.data.TapHeroSongsJSonHandler;
import com.solsara.tapthemusic2.game.ui.panels.AbstractSongListPanel;
import com.solsara.tapthemusic2.game.ui.panels.SongRow;
import com.solsara.tapthemusic2.game.ui.panels.SongTrackItem;
import com.solsara.tapthemusic2.game.ui.panels.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class LocalMusicSelection extends AbstractSongListPanel implements EventListener2, IndexListener {
   private Sprite panelSprite;
   private final com.badlogic.gdx.graphics.g2d.BitmapFont titleFont;
   private final com.badlogic.gdx.graphics.g2d.BitmapFont labelFont;
   private final Sprite buttonSprite;
   private final Sprite dialogSprite;
   private Sprite tableSprite;
   private Sprite frameSprite = null;
   private final float fadeTime;
   /**
    * Prefix of the removal question; onSongSelected appends the quoted song name and a question
    * mark.
    */
   private String removeConfirmText = "Are you sure you want to remove ";
   /**
    * True while previewMusic is known to be playing; every stop of the preview clears it and
    * resume sets it.
    */
   boolean previewPlaying;
   private ManagedResource assetPack;
   Music selectionMusic;
   /**
    * DummyMusic placeholder that previewMusic falls back to, so stop and play calls on the preview
    * need no null check while the screen is alive.
    */
   Music silentMusic = new com.audio.dummy.DummyMusic();
   Music previewMusic = silentMusic;
   /**
    * Asset path of the loaded preview, empty when there is none; used to unload it from the shared
    * AssetManager.
    */
   String previewPath = "";
   private SongLibrary songLibrary;
   BaseGame game;
   Image coverImage;
   private SpeedPanel speedPanel;
   private Table buttonTable;
   TextButton searchButton;
   TextButton addButton;
   Button playButton;
   private TitleBar titleBar;
   ConfirmPopup confirmDialog;
   LocalSongScanner searchThread;
   private SongDataLoader songDataLoader;
   /**
    * Preview loader thread; loadSong, stopPreview and dispose join it before moving on, and
    * loadSong starts a new one only after joining a live one, so one loader runs at a time.
    */
   private Thread loadThread;
   /**
    * Picks the bundled track list (true) or the saved local library (false); it also selects the
    * slider-value key and whether the search bar is shown.
    */
   boolean classicMode = false;

   /**
    * Builds the whole screen, and the order matters: the list bounds use the speed panel and
    * button bar positions, and SpeedPanel.refresh applies the difficulty to whatever rows exist,
    * so it follows buildLayout.
    */
   public LocalMusicSelection(Sprite headerSprite, Sprite panelSprite, Texture backgroundTexture, NinePatch scrollPatchRules, NinePatch knobPatchRules, Sprite knob, com.badlogic.gdx.graphics.g2d.BitmapFont font, com.badlogic.gdx.graphics.g2d.BitmapFont titleFont,
      Sprite panelBg, Sprite knobSprite, Sprite dialogSprite, boolean classicMode) {
      super("LocalMusicSelection", headerSprite, panelSprite, backgroundTexture, scrollPatchRules, knobPatchRules, true, false, PopupGenericResources.getInstance().getSound());
      this.panelSprite = panelSprite;
      this.titleFont = titleFont;
      this.labelFont = font;
      this.buttonSprite = knobSprite;
      this.dialogSprite = dialogSprite;
      this.frameSprite = panelBg;
      this.tableSprite = knob;
      this.fadeTime = 0.4F;
      this.classicMode = classicMode;
      // The MusicSelectionPackage resource supplies the menu music, the play button sprite and the
      // speed panel art.
      this.assetPack = ResourceRegistry.getInstance().findResource("MusicSelectionPackage");
      this.selectionMusic = (Music)assetPack.get("music");
      // Menu music that is already playing keeps going instead of restarting; otherwise it starts
      // at half volume.
      if(this.selectionMusic != null && !this.selectionMusic.isPlaying()) {
         PopupGenericResources.playMusic(this.selectionMusic, 0.5F);
      }

      // Classic mode builds the library in memory from the bundled tracks, taking the best hit
      // rate, score and stars for each difficulty from ProgressManager; local mode reads the saved
      // library from disk.
      if(this.classicMode) {
         this.classicMode = true;
         ArrayList track = TapHeroSongsJSonHandler.getInstance().getTracks();
         this.songLibrary = new SongLibrary();
         int i = 0;

         for(int size = track.size(); i < size; ++i) {
            SongData songData = (SongData)track.get(i);
            SongInfo songInfo = new SongInfo();
            songInfo.genre = songData.getStyle();
            songInfo.name = songData.name;
            songInfo.code = songData.code;
            // Bundled audio lives under data/songs; for example, a getSong() of "intro" gives
            // data/songs/intro.ogg.
            songInfo.path = "data/songs/" + songData.getSong() + ".ogg";
            songInfo.hitsModeEasy = ProgressManager.getHitRate(Difficulty.EASY, songData.code);
            songInfo.hitsModeMedium = ProgressManager.getHitRate(Difficulty.MEDIUM, songData.code);
            songInfo.hitsModeHard = ProgressManager.getHitRate(Difficulty.HARD, songData.code);
            songInfo.scoreModeEasy = ProgressManager.getMaxScore(Difficulty.EASY, songData.code);
            songInfo.scoreModeMedium = ProgressManager.getMaxScore(Difficulty.MEDIUM, songData.code);
            songInfo.scoreModeHard = ProgressManager.getMaxScore(Difficulty.HARD, songData.code);
            // Stars are derived from the stored hit rate, not saved separately.
            songInfo.starsModeEasy = ProgressManager.starsFromHitRate((float)songInfo.hitsModeEasy);
            songInfo.starsModeMedium = ProgressManager.starsFromHitRate((float)songInfo.hitsModeMedium);
            songInfo.starsModeHard = ProgressManager.starsFromHitRate((float)songInfo.hitsModeHard);
            songInfo.lenght = songData.getDuration();
            this.songLibrary.addSong(songInfo);
         }
      } else {
         this.loadSongLibrary();
      }

      this.game = BaseGame.instance;
      this.setPanelTitle(this.game.localization.getString("localMusicTitle"));
      this.coverImage = new Image(new SpriteDrawable(panelSprite));
      // Full-screen cover, added to the stage only when the library is empty.
      this.coverImage.setSize((float) GameSettings.screenWidth, (float) GameSettings.screenHeight);
      this.speedPanel = new SpeedPanel();
      this.buttonTable = new Table();
      this.buttonTable.setBackground(new SpriteDrawable(tableSprite));
      // The button bar spans the full width at a fifth of the screen height; it is pinned to the
      // stage top below.
      this.buttonTable.setSize((float) GameSettings.screenWidth, (float) GameSettings.screenHeight * 0.2F);
      this.buttonTable.top();
      Skin skin = (Skin)ResourceRegistry.getInstance().findResource("SharedPackage").get("skinBtns");
      this.searchButton = new TextButton(this.game.localization.getString("btnSearch"), skin, SpriteType.violetSearch.name());
      this.searchButton.padBottom(15.0F).padRight(10.0F).left();
      this.searchButton.addListener(new SearchClickListener(this));
      this.addButton = new TextButton(this.game.localization.getString("btnAdd"), skin, SpriteType.blueAdd.name());
      this.addButton.padBottom(15.0F).padRight(10.0F).right();
      this.addButton.addListener(new AddClickListener(this));
      this.stage.getRoot().removeActor(this.titleBar);
      Table t = new Table();
      t.top();
      t.add(this.searchButton).center().expand().space(15.0F);
      t.add(this.addButton).center().expand().space(15.0F);
      t.pack();
      float buttonHeight = t.getHeight();
      // Pads the inner table on all four sides by its packed height minus 15; for example, buttons
      // that pack to 80 high get 65 on each side.
      this.buttonTable.add(t).top().expand().pad(buttonHeight - 15.0F);
      this.buttonTable.setPosition(0.0F, this.stage.getHeight() - this.buttonTable.getHeight());
      this.playButton = new ImageButton(new SpriteDrawable((Sprite)this.assetPack.get("btn-play")));
      this.playButton.setScale(0.8F);
      this.playButton.setTransform(true);
      // Starts invisible; select fades it in when a row is chosen and out when the choice is
      // cleared.
      this.playButton.getColor().a = 0.0F;
      // Centred horizontally by its unscaled width, with its bottom at 8.3% of the screen height;
      // for example, a 720-wide screen and a 200-wide button give x = 260.
      this.playButton.setPosition((float) GameSettings.screenWidth * 0.5F - this.playButton.getWidth() * 0.5F, (float) GameSettings.screenHeight * 0.083F);
      // Centre alignment, so the 0.8 scale and later scale actions shrink and grow around the
      // button's centre.
      this.playButton.setOrigin(Align.center);
      this.playButton.addListener(new TransitionClickListener(this));
      this.stage.addActor(this.buttonTable);
      this.stage.addActor(this.speedPanel);
      this.stage.addActor(this.playButton);
      // Classic mode has no search or add, so the button bar is removed and a TitleBar reading
      // Tracks takes the top edge.
      if(this.classicMode) {
         this.searchButton.remove();
         this.addButton.remove();
         this.buttonTable.remove();
         this.titleBar = new TitleBar(this, panelSprite);
         this.titleBar.setPosition(0.0F, (float) GameSettings.screenHeight - this.titleBar.getHeight());
         this.titleBar.setTitle("Tracks");
         this.stage.addActor(this.titleBar);
      }

      // The list fills the space between the top of the speed panel and the bottom of the button
      // bar; in classic mode the removed bar still sets that top edge.
      this.table.setBounds(0.0F, this.speedPanel.getY(), (float) GameSettings.screenWidth, this.buttonTable.getY() - this.speedPanel.getY() - this.speedPanel.getHeight());
      this.songs.addAll(this.songLibrary.getSongs());
      this.buildLayout(0.4F, 1.0F);
      // Restores the saved speed and applies the resulting difficulty to the rows already built.
      this.speedPanel.refresh();
      // With no songs, the list is covered and a prompt offers a search. The prompt grows from a
      // tenth to full scale over fadeTime (0.4 s) and sits at 80% of the free height.
      if(this.songs.size == 0) {
         this.stage.addActor(this.coverImage);
         ConfirmPopup searchAtStart = new ConfirmPopup("Seems you dont have any songs. Do you want me to search for them now?", "Yes", "No");
         searchAtStart.setOrigin(Align.center);
         searchAtStart.setPosition(((float) GameSettings.screenWidth - searchAtStart.getWidth()) * 0.5F, ((float) GameSettings.screenHeight - searchAtStart.getHeight()) * 0.8F);
         searchAtStart.setSound(PopupGenericResources.getInstance().getSound(), ProgressManager.volume);
         searchAtStart.setScale(0.1F, 0.1F);
         searchAtStart.setConfirmAction(new ScaleOutThenRemove(this, searchAtStart));
         searchAtStart.setCancelAction(new ScaleOutThenRemoveDetail(this, searchAtStart));
         searchAtStart.addAction(Actions.scaleTo(1.0F, 1.0F, this.fadeTime));
         this.stage.addActor(searchAtStart);
      }

      // One confirm dialog is reused for every removal; onSongSelected sets its text and both
      // actions each time.
      this.confirmDialog = new ConfirmPopup("", "Yes", "No");
      this.confirmDialog.setPosition(((float) GameSettings.screenWidth - this.confirmDialog.getWidth()) * 0.5F, ((float) GameSettings.screenHeight - this.confirmDialog.getHeight()) * 0.5F);
      this.confirmDialog.setSound(PopupGenericResources.getInstance().getSound(), ProgressManager.volume);
      // These subscriptions feed onEvent: SongSelectedEvent adds a song, MarkerEvent and BareEvent
      // rebuild the rows, and NamedEvent shows the deletion toast.
      this.subscribe(SongSelectedEvent.class, new SongSelectedEventFilter());
      this.subscribe(MarkerEvent.class, new MarkerEventFilter());
      this.subscribe(BareEvent.class, new BareEventFilter());
      this.subscribe(NamedEvent.class, new ClassEventFilter(NamedEvent.class));
   }

   /**
    * Removes a song from the list and, outside classic mode, from the saved library.
    */
   void removeSong(SongInfo info) {
      // Clearing the selection first stops the preview, resumes the menu music and fades the play
      // button before the row goes.
      this.select((SongTrackItem)null);
      // Removal is by identity, so info must be the very object held in songs.
      this.songs.removeValue(info, true);

      for(SongTrackItem track : this.tracks) {
         // Rows are matched by idOrdinal; only the first match is removed.
         if(track.getSong().idOrdinal != info.idOrdinal) {
            continue;
         }

         int index = this.tracks.indexOf(track, true);
         if(index != -1) {
            this.game.trackEvent("clicks", "remove_song");
            this.tracks.removeIndex(index);
            // The MarkerEvent comes back to onEvent, which rebuilds the rows through
            // restoreSelection.
            EventBus.getInstance().dispatch(new MarkerEvent());
         }
         break;
      }

      // onEvent turns this NamedEvent into a toast naming the deleted song.
      EventBus.getInstance().dispatch(new NamedEvent(info.name));
      // The local library is saved after every change; the classic list is not a file.
      if(!this.classicMode) {
         this.saveSongs();
      }
   }

   /**
    * Registers this screen for one event class on the shared bus; only events that pass the filter
    * reach onEvent.
    */
   @SuppressWarnings(value = "unchecked")
   private void subscribe(Class event, ItemPredicate filter) {
      EventBus.getInstance().subscribe(event, filter, this);
   }

   /**
    * Starts a MusicLoaderThread for songPath. A loader that is still alive is first joined on the
    * caller's thread, blocking until it ends; then the playing preview is stopped and its asset
    * unloaded. When the old loader has already finished, this cleanup is skipped and stopping is
    * left to select.
    */
   private void loadSong(String songPath, boolean isClassicMode) {
      if(this.loadThread != null && this.loadThread.isAlive()) {
         try {
            this.loadThread.join();
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         if(this.previewPath != "") {
            if(this.previewPlaying) {
               this.previewMusic.stop();
               this.previewPlaying = false;
            }

            AssetManager manager = ResourceRegistry.getInstance().getAssetManager();
            if(manager.isLoaded(this.previewPath)) {
               manager.unload(this.previewPath);
               // The path is cleared only after the asset has actually been unloaded.
               this.previewPath = "";
            }
         }

         this.loadThread = null;
      }

      // The loader gets this screen and the mode flag; start runs it off the game thread.
      this.loadThread = new MusicLoaderThread(this, "LoadSongThread", songPath, isClassicMode);
      this.loadThread.start();
   }

   /**
    * Starts a scan of the music folder, showing the searching dialog while it runs.
    */
   void searchSongs() {
      this.game.trackEvent("clicks", "search_songs");
      // Without external storage the dialog says so and is notified at once, and the search button
      // that SearchClickListener disabled is enabled again.
      if(Gdx.files.isExternalStorageAvailable()) {
         this.show(this.game.localization.getString("searchingMsg"), Align.left);
         // A previous scanner is joined, blocking until it ends, so two scanners started here
         // never run on the songs array together.
         if(this.searchThread != null) {
            try {
               this.searchThread.join();
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

            this.searchThread = null;
         }

         // The scanner receives the music folder's absolute path, the live songs array and this
         // screen.
         this.searchThread = new LocalSongScanner(this.game.musicFolderProvider.getFolder().getAbsolutePath(), this.songs, this);
         this.searchThread.start();
      } else {
         this.show(this.game.localization.getString("cantSearch"), Align.center);
         ((LoadingDialog)this.dialog).notifyListener();
         GameAssets gameAssets = this.game.gameAssets;
         this.searchButton.setTouchable(Touchable.enabled);
      }

   }

   /**
    * Reads the saved local library through a new SongDataLoader and drops songs whose files are
    * gone; classicMode is forced off on this path.
    */
   private void loadSongLibrary() {
      this.classicMode = false;
      this.songDataLoader = new SongDataLoader(PopupGenericResources.fontPath, false);
      this.songDataLoader.load();
      this.songLibrary = this.songDataLoader.getSongs();
      // A loader that read no library gets an empty one before its songs are read.
      if(this.songLibrary == null) {
         this.songLibrary = new SongLibrary();
         this.songDataLoader.setSongs(this.songLibrary);
      }

      Array songs = this.songLibrary.songs;
      int size = songs.size;

      // drop entries whose file no longer exists on disk
      for(int i = 0; i < size; ++i) {
         if(!(new File(((com.selrotra.game.data.classicmode.SongInfo)songs.get(i)).path)).exists()) {
            // Removing an entry shifts the rest down, so i and size step back to recheck the same
            // slot. For example, with three songs and the second missing, the third moves to index
            // 1 and is checked next. The pruned list is written only at the next saveSongs.
            songs.removeIndex(i);
            --size;
            --i;
         }
      }

   }

   /**
    * Rebuilds every row from scratch after a marker or bare event and reapplies the current
    * difficulty, keeping the previously selected song selected.
    */
   private void restoreSelection() {
      // The song is captured before the rows are cleared, because the old row objects are
      // discarded.
      SongInfo selection = null;
      if(this.selected != null) {
         selection = this.selected.getSong();
      }

      this.table.clear();
      this.root.clear();
      this.scrollPane.clear();

      for(SongTrackItem last : tracks) {
         last.reset();
      }

      this.tracks.clear();
      this.cells.clear();

      // Passes viewHeight here, where the constructor passes 1.0.
      this.buildLayout(0.4F, this.viewHeight);
      this.applyDifficulty(this.speedPanel.difficulty);
      int lastIndex = this.tracks.size - 1;
      if(selection != null) {
         for(int i = 0; i <= lastIndex; ++i) {
            SongRow track = (SongRow)tracks.get(i);
            // Matched by SongInfo.equals. The new row is marked selected and stored directly,
            // without calling select, so the preview keeps playing.
            if(track.getSong().equals(selection)) {
               track.setSelected(true);
               this.selected = track;
            }
         }
      }

   }

   /**
    * Stores the raw slider value in this screen's data map under a separate key for each mode;
    * SpeedPanel.refresh reads the same keys, so the classic and local lists keep separate speeds.
    */
   final void saveSpeedSetting() {
      BaseGame game = BaseGame.instance;
      HashMap map = game.getScreenData(game.screen);
      if(this.classicMode) {
         map.put("speedSliderValueClassic", this.speedPanel.getSpeed());
      } else {
         map.put("speedSliderValueLocal", this.speedPanel.getSpeed());
      }

   }

   void applyDifficulty(Difficulty difficulty) {
      // Every row is expected to be a SongRow; the cast fails otherwise.
      for(SongTrackItem track : this.tracks) {
         ((SongRow)track).applyDifficulty(difficulty);
      }
   }

   /**
    * Forgets the selection only; the preview, menu music and play button are left as they are.
    */
   void clearSelection() {
      this.selected = null;
   }

   /**
    * Stops the preview, waits for any loader, unloads the preview asset and falls back to the
    * silent placeholder. An interrupt while joining skips the unload and the swap, and previewPath
    * keeps its value.
    */
   final void stopPreview() {
      try {
         if(this.previewPlaying) {
            this.previewMusic.stop();
            this.previewPlaying = false;
         }

         if(this.loadThread != null && this.loadThread.isAlive()) {
            this.loadThread.join();
         }

         AssetManager manager = ResourceRegistry.getInstance().getAssetManager();
         if(manager.isLoaded(this.previewPath)) {
            manager.unload(this.previewPath);
         }

         this.previewMusic = this.silentMusic;
      } catch (InterruptedException ignored) {
      }

   }

   @Override
   public final void goBack() {
      // The preview and the MusicManager track are stopped and the speed is saved before the base
      // class navigates away.
      this.stopPreview();
      MusicManager.getInstance().getMusic().stop();
      this.saveSpeedSetting();
      super.goBack();
   }

   @Override
   public final void dismiss() {
      super.dismiss();
      // A running scan is interrupted rather than joined; dispose later joins it.
      if(this.searchThread != null && this.searchThread.isAlive()) {
         this.searchThread.interrupt();
      }

   }

   @Override
   public final void onIndexChanged(final int index) {
      // The scanner reports from its own thread; the dialog, the list and the file are the game
      // thread's.
      Gdx.app.postRunnable(new Runnable() {
         @Override
         public void run() {
            showSearchResult(index);
         }
      });
   }

   /**
    * Finishes a scan on the game thread: it retitles and notifies the dialog, queues an
    * OpenScreenRunnable, saves the library and re-enables the search button.
    */
   final void showSearchResult(int index) {
      if(this.dialog != null) {
         // A positive index is formatted into searchingCompleteMsg, for example 12; zero or below
         // uses noSongFounded.
         if(index > 0) {
            this.dialog.setTitle(String.format(this.game.localization.getString("searchingCompleteMsg"), new Object[]{Integer.valueOf(index)}));
         } else {
            this.dialog.setTitle(String.format(this.game.localization.getString("noSongFounded"), new Object[]{Integer.valueOf(index)}));
         }

         ((LoadingDialog)this.dialog).notifyListener();
      }

      Gdx.app.postRunnable(new OpenScreenRunnable(this));
      // Writes the current songs to disk after every scan, whether or not songs were found.
      this.saveSongs();
      this.searchButton.setTouchable(Touchable.enabled);
   }

   /**
    * Appends one row for info to the content table and to cells and tracks; adding to songs is
    * left to the caller. validate lays the table out at once.
    */
   @Override
   public final void addSong(SongInfo info) {
      SongRow row = new SongRow(info, this, this.labelFont);
      Cell cell = this.content.add(row).left().top();
      this.content.row();
      this.cells.add(cell);
      this.tracks.add(row);
      this.content.validate();
   }

   /**
    * Dispatches by exact event class: SongSelectedEvent fills in and stores a new song,
    * MarkerEvent and BareEvent rebuild the rows, NamedEvent shows a deletion toast, and any other
    * class does nothing.
    */
   @Override
   public final void onEvent(Marker event) {
      if(event.getClass().getName().equals(SongSelectedEvent.class.getName())) {
         SongSelectedEvent selectedEvent = (SongSelectedEvent)event;
         SongInfo song = selectedEvent.getSongInfo();
         Gdx.app.log("DEBUG", "Song Added: " + song.code + "-" + song.name + "-" + song.path);
         FileHandle fileHandle = new FileHandle(song.path);
         final int MAX_NAME_LENGTH = 64;
         MusicMetadataReader metadataReader = BaseGame.instance.getMetadataReader();
         // The title becomes the display name and code, cut to 64 characters; if it is one
         // character or empty, the file name without extension is used.
         song.name = metadataReader.getTitle(fileHandle.file());
         song.name = song.name.substring(0, song.name.length() < MAX_NAME_LENGTH ? song.name.length() : MAX_NAME_LENGTH);
         song.code = song.name;
         song.genre = metadataReader.getGenre(fileHandle.file());
         song.lenght = metadataReader.getDuration(fileHandle.file());
         if(song.name.length() <= 1) {
            song.name = fileHandle.nameWithoutExtension().substring(0, fileHandle.nameWithoutExtension().length() < MAX_NAME_LENGTH ? fileHandle.nameWithoutExtension().length() : MAX_NAME_LENGTH);
            song.code = song.name;
         }

         // The stored path is the FileHandle's path, taken after the metadata reads.
         song.path = fileHandle.path();
         // Checked with equals, not identity; a song already listed is neither added nor saved
         // again.
         if(!this.songs.contains(selectedEvent.getSongInfo(), false)) {
            this.addSong(song);
            this.songs.add(song);
            // songs stays sorted while the new row is appended at the end; the MarkerEvent
            // dispatched next rebuilds the rows through restoreSelection.
            this.songs.sort();
            EventBus.getInstance().dispatch(new MarkerEvent());
            this.saveSongs();
         }
      } else if(!event.getClass().getName().equals(MarkerEvent.class.getName()) && !event.getClass().getName().equals(BareEvent.class.getName())) {
         if(event.getClass() == NamedEvent.class) {
            BaseGame.instance.gameAssets.showToast("Deleted song - " + ((NamedEvent)event).getName());
         }
      } else {
         this.restoreSelection();
      }

   }

   /**
    * Handles a row tap. The reselect check runs before super.select, which may change selected.
    */
   @Override
   public final void select(SongTrackItem track) {
      MusicManager.getInstance();
      boolean reselect = track != null && track == selected;
      super.select(track);
      // Tapping the selected row again deselects it and stops the preview; track is nulled so the
      // else branch below resumes the menu music and fades out the play button.
      if(reselect) {
         track = selected = null;
         if(this.previewPlaying) {
            this.previewMusic.stop();
            this.previewPlaying = false;
         }
      }

      if(track != null) {
         // A new choice pauses the menu music and stops the old preview before loadSong starts the
         // next loader.
         if(this.selectionMusic != null && this.selectionMusic.isPlaying()) {
            this.selectionMusic.pause();
         }

         if(this.previewPlaying) {
            this.previewMusic.stop();
            this.previewPlaying = false;
         }

         if(this.classicMode) {
            this.loadSong(track.getSong().path, true);
         } else {
            this.loadSong(track.getSong().path, false);
         }

         this.playButton.addAction(Actions.fadeIn(0.4F));
      } else {
         if(this.selectionMusic != null) {
            BaseScreen.playMusic(this.selectionMusic, 0.5F, true);
         }

         if(this.previewPlaying) {
            this.previewMusic.stop();
            this.previewPlaying = false;
         }

         this.playButton.addAction(Actions.fadeOut(0.4F));
      }

   }

   @Override
   public final void show(String message, int align) {
      // Only one search dialog can be open at a time; later calls are ignored until shown is
      // reset.
      if(!this.shown) {
         this.stage.addActor(this.image);
         this.shown = true;
         // The dialog is kept in the shared dialog field, where showSearchResult and
         // getSearchDialog find it; the image is added first so it sits behind the dialog.
         this.dialog = new LoadingDialog(this, message, align, this.labelFont, this.titleFont, this.frameSprite, this.buttonSprite, this.dialogSprite, PopupGenericResources.getInstance().getSound());
         this.stage.addActor(this.dialog);
      }

   }

   /**
    * Copies songs into the library and writes it. songDataLoader exists only after
    * loadSongLibrary, which is why removeSong skips this in classic mode.
    */
   public final void saveSongs() {
      this.songLibrary.setSongs(this.songs);
      this.songDataLoader.save();
   }

   /**
    * Asks before removing a song: the shared confirm dialog fades in from transparent, confirm
    * runs a HideSongInfoRunnable for info, and cancel runs a FadeOutHeaderRunnable.
    */
   @Override
   public final void onSongSelected(SongInfo info) {
      this.confirmDialog.getColor().a = 0.0F;
      this.confirmDialog.setMessage(this.removeConfirmText + "\"" + info.name + "\" ?");
      this.confirmDialog.addAction(Actions.fadeIn(0.4F));
      this.stage.addActor(this.confirmDialog);
      this.confirmDialog.setConfirmAction(new HideSongInfoRunnable(this, info));
      this.confirmDialog.setCancelAction(new FadeOutHeaderRunnable(this));
   }

   public final void raiseButtons() {
      // Places the button bar 50 units higher than the top-aligned position the constructor sets.
      this.buttonTable.setPosition(0.0F, this.stage.getHeight() - this.buttonTable.getHeight() + 50.0F);
   }

   @Override
   public final void dispose() {
      super.dispose();
      // However the screen is left, it stops listening; this clears every subscription on the
      // shared bus, and only this screen subscribes.
      EventBus.getInstance().clear();

      try {
         if(this.searchThread != null) {
            // Blocks until a running scan ends; dismiss interrupts it first.
            this.searchThread.join();
         }

         this.searchThread = null;
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      if(this.silentMusic != null) {
         this.silentMusic.dispose();
      }

      this.silentMusic = null;
      // Both music objects are disposed, then the preview asset is unloaded and the loader joined.
      if(this.previewMusic != null) {
         this.previewMusic.dispose();
      }

      this.previewMusic = null;
      if(ResourceRegistry.getInstance().getAssetManager().isLoaded(this.previewPath)) {
         ResourceRegistry.getInstance().getAssetManager().unload(this.previewPath);
      }

      try {
         if(this.loadThread != null) {
            this.loadThread.join();
            this.loadThread = null;
         }
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }

   /**
    * Null until show has created a dialog.
    */
   public final LoadingDialog getSearchDialog() {
      return (LoadingDialog)this.dialog;
   }

   /**
    * titleBar exists only in classic mode, which is why classicMode is checked before isBusy.
    */
   @Override
   public final boolean keyUp(int keyCode) {
      // the volume keys and an expanded title bar consume the key
      return (keyCode == Input.Keys.VOLUME_DOWN || keyCode == Input.Keys.VOLUME_UP || this.classicMode && this.titleBar.isBusy()) || super.keyUp(keyCode);
   }

   @Override
   public final void pause() {
      super.pause();
      // With a selection, the preview is stopped rather than paused, so resume replays it from the
      // start; otherwise the menu music is paused.
      if(this.selected != null) {
         this.previewMusic.stop();
      } else if(this.selectionMusic != null) {
         this.selectionMusic.pause();
      }

   }

   @Override
   public final void resume() {
      super.resume();
      if(this.selected != null) {
         // previewPlaying is set even if the preview was idle before the pause.
         this.previewMusic.play();
         this.previewPlaying = true;
      } else if(this.selectionMusic != null && !this.selectionMusic.isPlaying()) {
         BaseScreen.playMusic(this.selectionMusic, 0.5F, true);
      }

   }

   /**
    * Bottom options group: a speed slider over a background, with a title and a difficulty label.
    * The slider value decides the difficulty.
    */
   final class SpeedPanel extends Group {
      LocalMusicSelection screen;
      /**
       * The last difficulty worked out by refresh; EASY until then.
       */
      Difficulty difficulty;
      private Image background;
      Slider2 speedSlider;
      private Label speedLabel;
      Label difficultyLabel;

      public SpeedPanel() {
         this.screen = LocalMusicSelection.this;
         this.difficulty = Difficulty.EASY;
         this.background = new Image((TextureRegion)this.screen.assetPack.get("bg-options"));
         Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
         sliderStyle.background = new SpriteDrawable();
         sliderStyle.knob = new SpriteDrawable();
         this.speedSlider = new Slider2((Sprite)this.screen.assetPack.get("knob-speedslider"), (Sprite)this.screen.assetPack.get("speedSliderFill"), (Sprite)this.screen.assetPack.get("bg-speedslider"));
         // The slider is centred on the background at 72% of its height; the Speed label sits at
         // 85% and the difficulty label at 62%.
         this.speedSlider.setPosition((this.background.getWidth() - this.speedSlider.getWidth()) * 0.5F, this.background.getHeight() * 0.72F);
         this.speedSlider.setRange();
         this.speedSlider.setPercent(0.5F);
         this.speedSlider.addListener(new DifficultyTouchListener(this));
         this.speedSlider.addListener(new DifficultyChangeListener(this));
         BitmapFont commonFont = PopupGenericResources.getInstance().getTrackListOptionsFont();
         Label.LabelStyle commonStyle = new Label.LabelStyle(commonFont, Color.WHITE);
         this.speedLabel = new Label("Speed", commonStyle);
         this.speedLabel.setAlignment(Align.center);
         this.speedLabel.setFontScale(1.2F);
         this.speedLabel.setPosition(this.background.getWidth() * 0.5F - this.speedLabel.getWidth() * 0.5F, this.background.getHeight() * 0.85F);
         // Labels take no touches, so drags over them reach the slider beneath.
         this.speedLabel.setTouchable(Touchable.disabled);
         this.difficultyLabel = new Label("Difficulty: Normal", commonStyle);
         this.difficultyLabel.setAlignment(Align.center);
         this.difficultyLabel.setPosition(this.speedSlider.getX() + (this.speedSlider.getWidth() - this.difficultyLabel.getWidth()) * 0.5F, this.background.getHeight() * 0.62F);
         this.difficultyLabel.setTouchable(Touchable.disabled);
         this.addActor(this.background);
         this.addActor(this.speedSlider);
         this.addActor(this.speedLabel);
         this.addActor(this.difficultyLabel);
      }

      /**
       * A lower slider value means a harder level: up to 3 is HARD, up to 5 MEDIUM, and anything
       * higher EASY. For example, 3.0 gives HARD and 4.2 gives MEDIUM.
       */
      final Difficulty getDifficulty() {
         float value = this.speedSlider.getValue();
         return value <= 3.0F ? Difficulty.HARD : (value <= 5.0F ? Difficulty.MEDIUM : Difficulty.EASY);
      }

      /**
       * Restores the slider value saved for the current mode, if any, then derives the difficulty.
       * It hands the game a Difficulty carrying both the level and the raw value, reapplies it to
       * every row and updates the label.
       */
      @SuppressWarnings(value = "rawtypes")
      public final void refresh() {
         BaseGame game = BaseGame.instance;
         HashMap map = game.getScreenData(game.screen);
         if(this.screen.classicMode) {
            if(map.containsKey("speedSliderValueClassic")) {
               // saveSpeedSetting stores a boxed Float, hence the cast.
               this.speedSlider.setValue(((Float)map.get("speedSliderValueClassic")).floatValue());
            }
         } else if(map.containsKey("speedSliderValueLocal")) {
            this.speedSlider.setValue(((Float)map.get("speedSliderValueLocal")).floatValue());
         }

         this.difficulty = this.getDifficulty();
         BaseGame.instance.setDifficulty(new com.selrotra.Difficulty(this.difficulty, this.speedSlider.getValue()));

         this.screen.applyDifficulty(this.difficulty);

         this.difficultyLabel.setText("Difficulty: " + GameSettings.capitalize(this.difficulty.name().toLowerCase()));
      }

      /**
       * The raw slider value that saveSpeedSetting stores.
       */
      public final float getSpeed() {
         return this.speedSlider.getValue();
      }
   }
}
