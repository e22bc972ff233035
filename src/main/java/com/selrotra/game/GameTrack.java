package com.selrotra.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.selrotra.BaseGame;
import com.selrotra.BaseScreen;
import com.selrotra.GameSettings;
import com.selrotra.ScreenType;
import com.selrotra.o.a.StreamingMusic;
import com.selrotra.game.notes.Note;
import com.selrotra.game.notes.NoteList;
import com.selrotra.game.notes.NoteLoader;
import com.selrotra.model.BallType;
import com.selrotra.model.ColorIndex;
import com.selrotra.model.EffectType;
import com.selrotra.model.GameMode;
import com.selrotra.screens.GameplayScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Updates notes on the game board, spawns active notes and
 * destroys notes after hit detection.
 */
public final class GameTrack {

	private static Circle tapCircle = new Circle();
	private static Comparator<Note> noteTimeComparator = new NoteTimeComparator();
	
	// Star power use
	public float starPower;
	// star power collected during this bonus
	public float starBonus = 0;
	private int perfectCount;
	private int greatCount;
	private int goodCount;
	private int badCount;
	private float scoreTimer = 0;
	private float bonusTimer = 0;
	private int pendingBonus = 0;
	private int score;
	// distance on track
	private float scrollOffset;
	public int totalHits;
	public int combo;
	private GameplayScreen gameHost;
	private int maxCombo;
	private boolean noteMissed = false;
	public boolean bonusActive;
	public float progress;
	public int progressPercent;
	private boolean started;
	public boolean fullVolume = false;
	public int lastSlot;
	private int powerUpCount;
	public boolean cooldownRunning;
	private boolean finished;
	long cooldownSeconds;
	private boolean cooldownPending;
	public int starCount;
	private Note leadNote;
	private float songPosition;
	private int totalNotes;
	private NoteActor[] lanes;
	private Group noteGroup;

	public Array<Ball> notes;
	private ArrayList<Ball> activeNotes = new ArrayList<Ball>();

	
	private AudioAnalyzer session;
	private GameMode playMode;
	private long startTimeMillis;
	private long pausedAtMillis;
	private Timer.Task resumeTask;

	/**
	 * Creates the three lanes and loads the level.
	 */
	public GameTrack(GameplayScreen gamePlay) {
		this.gameHost = gamePlay;

		// reset() must run before the lanes exist: it sets GameSettings.delta and playMode, which
		// loadLevel() and spawning read.
		reset();

		Image background = new Image();
		background.setSize(238f, 281f);
		// Lane count comes from getLaneCount(); the RED, GREEN and BLUE slots below assume it is at
		// least three, or the stores throw.
		lanes = new NoteActor[gameHost.getLaneCount()];

		lanes[ColorIndex.RED.index] = new NoteActor();
		lanes[ColorIndex.RED.index].position.set(GameSettings.noteGrid[ColorIndex.RED.index][0]);
		lanes[ColorIndex.RED.index].target.set(GameSettings.noteGrid[ColorIndex.RED.index][1]);
		lanes[ColorIndex.RED.index].laneColor = BallType.RED;
		gameHost.stage.addActor(lanes[ColorIndex.RED.index]);

		lanes[ColorIndex.GREEN.index] = new NoteActor();
		lanes[ColorIndex.GREEN.index].position.set(GameSettings.noteGrid[ColorIndex.GREEN.index][0]);
		lanes[ColorIndex.GREEN.index].target.set(GameSettings.noteGrid[ColorIndex.GREEN.index][1]);
		lanes[ColorIndex.GREEN.index].laneColor = BallType.GREEN;
		gameHost.stage.addActor(lanes[ColorIndex.GREEN.index]);

		lanes[ColorIndex.BLUE.index] = new NoteActor();
		lanes[ColorIndex.BLUE.index].position.set(GameSettings.noteGrid[ColorIndex.BLUE.index][0]);
		lanes[ColorIndex.BLUE.index].target.set(GameSettings.noteGrid[ColorIndex.BLUE.index][1]);
		lanes[ColorIndex.BLUE.index].laneColor = BallType.BLUE;
		gameHost.stage.addActor(lanes[ColorIndex.BLUE.index]);


		loadLevel();
	}

	private void spawnLaneNotes(final NoteActor noteTrack) {
		final Array<Note> queuedNotes = noteTrack.noteQueue.getNotes();
		// Notes before noteTrack.nextNoteIndex, the next unspawned note, have already
		// been launched and are skipped.
		for (int i = noteTrack.nextNoteIndex; i < queuedNotes.size; i++) {
			final Note trackNote = queuedNotes.get(i);

			// only spawn notes in advance
			boolean shouldSpawn = songPosition >= trackNote.getTime() - GameSettings.delta;
			// Queues are sorted by time, so the first note not yet due ends the scan for this
			// frame.
			if (!shouldSpawn) {
				break;
			}

			// In FROMPHONE mode leadNote is never assigned by loadLevel(), so it can be null here.
			Note binding = leadNote;

			if (playMode == GameMode.FROMPHONE && trackNote.getDuration() > 0) {

				final float noteend = trackNote.getDuration() + trackNote.getTime();
				for (int nextNote = i + 1; nextNote < noteTrack.noteQueue.getCount(); nextNote++) {
					final Note checkNote = noteTrack.noteQueue.getNote(nextNote);

					final float checkstart = checkNote.getTime();

					// The scan stops at the first note starting more than 0.2s after this long
					// note ends, or ending before it starts. When notes lay between, removeRange
					// drops them so they do not spawn under the long note.
					if (checkstart > noteend + 0.2f
							|| checkNote.getDuration()
									+ checkstart < trackNote.getTime()) {
						// remove the notes overlapping this long note
						if (nextNote != i + 1) {
							noteTrack.noteQueue.getNotes().removeRange(i + 1, nextNote - 1);
						}
						break;
					}

				}
			}

			//spawn
			final Ball ball = trackNote.getDuration() == 0 ? gameHost.gameBoard
					.obtainNote(trackNote) : gameHost.gameBoard.obtainLargeNote(trackNote);
			// The second argument is the time left until the hit, e.g. note at 10.0s with
			// songPosition 9.4 gives 0.6s of travel.
			ball.launch(noteTrack,
					trackNote.getTime() - songPosition, GameSettings.delta);

			ball.setData(trackNote);

			if (gameHost.isOrangeMode()) {
				ball.color = BallType.ORANGE;
			}

			// check for unlinked links
			if (ball.data.isLinked() || ball.linked) {
				// does the note link to the previous? check validity of link
				if (ball.data.getPrev() != null && ball.child == null) {
					Note prev = ball.data.getPrev();
					if (prev.getBucket() == null || !prev.isLinked()) {
						// remove link
						ball.data.setLinked(false);
						ball.data.setPrev(null);
						ball.data.setLinkTo(0);
						ball.linked = false;
					}
				}
				if (ball.data.getNext() != null && ball.parent == null) {
					Note next = ball.data.getNext();
					// remove link if invalid
					if (next.getBucket() == null || !next.isLinked()) {
						// remove link
						ball.data.setLinked(false);
						ball.data.setNext(null);
						ball.data.setLinkTo(0);
						ball.linked = false;
					}
				}
			}
			if (ball.linked) {
				// check if the next note is linking to us
				for (int k = 0; k < activeNotes.size(); k++) {
					Ball other = activeNotes.get(k);
					if (ball.data.getId() == other.data.getLinkTo()
							&& ball.child == null) {
						if (!other.dying) {
							other.link(ball);
						}
						ball.parent = other;
						// Removing during the forward loop shifts the next entry into index k, so
						// that entry is not checked this pass.
						activeNotes.remove(k);
					} else if (other.data.getId() == ball.data.getLinkTo()
							&& other.child == null) {
						if (!ball.dying) {
							ball.link(other);
						}
						other.parent = ball;
						activeNotes.remove(k);
					}
				}

				// add our note to the active set
				if (ball.data.getLinkTo() != 0) {
					activeNotes.add(ball);
				}

			}
			notes.add(ball);
			noteGroup.addActor(ball);

			// Advancing the cursor after the work keeps a half-processed note from being skipped
			// if spawning throws.
			noteTrack.nextNoteIndex = i + 1;
		}

	}

	private void onNoteHit(Ball ball) {
		fullVolume = true;
		// Lane index is the BallType ordinal of the lane, so BallType order must match the lane
		// order RED, GREEN, BLUE.
		int laneIndex = ball.path.laneColor.ordinal();
		// bonus mode turns every hit into a ray effect
		if (bonusActive) {
			ball.effect = EffectType.Ray;
		}
		
		switch (GameSettings.graphicsQuality) {
		case MEDIUM:
		case HIGH:
			if (ball.effect != null) {
				gameHost.playNoteEffect(ball);
			}
			if (ball.color == BallType.STAR && !gameHost.isOrangeMode()) {
				gameHost.startPressAndHoldEffects(laneIndex);
			} else {
				gameHost.startIdleAndReleaseEffects(laneIndex);
			}
			gameHost.restartReleaseEffect(laneIndex);
			
			break;
		default:
			// low quality skips the hit effects
			break;
		}

		// Long notes mark the lane touched; short notes clear it.
		gameHost.setLaneTouched(laneIndex, ball.data.getDuration() > 0);
	}

	/**
	 * Adds a perfect hit score.
	 */
	private void addPerfectScore() {
		gameHost.onNote(ComboPopup.Judgement.PERFECT);
		perfectCount++;
		score += 100;
	}

	/**
	 * Increments the combo and keeps track of the highest combo.
	 */
	private void incrementCombo() {
		combo++;
		if (combo > maxCombo) {
			maxCombo = combo;
		}
	}

	/**
	 * Moves notes detected by the analyzer into the lane queues.
	 */
	private synchronized void sortAndTrimTracks() {
		if (session == null) {
			return;
		}
		Array<NoteList> receivedNotes = session.getLanes();
		if (receivedNotes == null) {
			return;
		}

		// The first three lists are sorted directly, so the analyzer must return at least three
		// lanes.
		receivedNotes.get(0).getNotes().sort(noteTimeComparator);
		receivedNotes.get(1).getNotes().sort(noteTimeComparator);
		receivedNotes.get(2).getNotes().sort(noteTimeComparator);

		for (int c = 0, n = receivedNotes.size; c < n; c++) {

			final NoteList scanNotes = receivedNotes.get(c);
			int k = 0;
			for (; k < scanNotes.getCount(); k++) {
				int idx = scanNotes.getCount();
				if (idx <= k) {
					break;
				}
				final Note note = scanNotes.getNote(k);
				float lastQueuedTime;
				NoteList laneQueue = lanes[c].noteQueue;
				if (laneQueue.getCount() > 0) {
					lastQueuedTime = laneQueue.getLastNote()
							.getTime();
				} else {
					lastQueuedTime = 0;
				}

				// is the note later than the queued ones?
				if (note != null) {
					float nt = note.getTime();
					// A detected note is accepted only if it is more than 0.1s after the lane's
					// last queued note. During the lead-in, notes under 0.4s are dropped too. A
					// queue whose last note is at time 0 accepts anything.
					final boolean futurenote = (lastQueuedTime > 0 && lastQueuedTime + 0.1f >= nt)
							|| (songPosition < 0 && nt < 0.4f) ? false : true;
					if (futurenote) {

						// insert into queue
						note.setBucket(laneQueue);
						if (note.getColor() == BallType.BLUE) {
							if (GameSettings.tutorialShown) {
								note.setColor(BallType.VIOLET);
							}
						}
						// drop the following notes covered by this long note
						if (note.getDuration() > 0 && idx > 0) {

							final float noteend = note.getDuration()
									+ note.getTime();
							// check following notes

							int kc = 1;
							for (; k + kc < idx; kc++) {
								final Note checkNote = scanNotes.getNote(k + kc);
								if (checkNote.getTime() >= noteend) {
									break;
								}
							}

							// removeRange in libGDX is inclusive of both ends, so this drops the
							// notes from k+1 to k+kc-1 that start before the long note ends.
							if (k + 1 > 0 && k + kc - 1 < idx && k + 1 != k + kc) {
								scanNotes.getNotes().removeRange(k + 1, k + kc - 1);
							}
						}

					}
				}
			}
			// The analyzer's list is emptied every frame, so a note rejected above is lost for
			// good.
			scanNotes.getNotes().clear();

		}

	}

	// Clear all notes and reset
	private void reset() {
		if (noteGroup == null) {
			noteGroup = new Group();
		} else {
			noteGroup.clear();
		}

		// delta, the spawn lead time in seconds, is taken from the screen on every reset;
		// scrollOffset starts at half of it.
		GameSettings.delta = gameHost.getDifficultyMultiplier();

		// Read play mode from the gameplay screen
		playMode = gameHost.getGameMode();
		cooldownRunning = false;

		// star power
		bonusActive = false;
		totalHits = 0;
		totalNotes = 0;
		powerUpCount = 0;
		starCount = 0;
		bonusTimer = 0;
		pendingBonus = 0;

		scoreTimer = 0;
		perfectCount = 0;
		greatCount = 0;
		goodCount = 0;
		badCount = 0;

		// score
		starPower = 0;
		starBonus = 0;
		score = 0;
		combo = 0;
		maxCombo = 0;

		progress = 0;
		progressPercent = 0;
		lastSlot = 0;
		fullVolume = true;
		started = false;

		// default offset scroll
		scrollOffset = GameSettings.delta / 2;

		// Stopping playback here also pauses detection, so a restart begins from silence.
		stopPlayback();

	}

	/**
	 * Resets all notes and creates new game set
	 */
	private void loadLevel() {
		// release notes if already existing
		if (notes != null) {
			for (int i = 0; i < notes.size; i++) {
				Ball note = notes.get(i);
				note.release();
			}
			notes.clear();
			activeNotes.clear();
		} else {
			notes = new Array<Ball>(128);
		}

		for (int c = 0; lanes != null && c < lanes.length; c++) {
			lanes[c].nextNoteIndex = 0;
		}

		// load the level's notes unless they are detected live
		if (playMode != GameMode.FROMPHONE) {
			NoteLoader loader = new NoteLoader();
			loader.loadNotes(gameHost.getMessages());
			// With zero stars 1f/starCount is infinity and every
			// star adds an unbounded amount.
			starCount = loader.getStarCount();

			// share of the star meter per note
			float starShare = (1f / starCount);
			// Each star adds starPowerShare = 1/stars to starPower and a third of that to starBonus.
			// For example, 10 stars give 0.1 and about 0.033.
			GameSettings.starBonusShare = starShare / 3;
			GameSettings.starPowerShare = starShare;
			Array<Note> links = new Array<Note>(128);

			for (int c = 0; c < 3; c++) {
				// Sort all notes by time
				loader.lanes.get(c).sort(noteTimeComparator);
			}
			leadNote = new Note();
			leadNote.setTime(0);
			// leadNote ends as the latest note across all lanes, with ties going to the later
			// lane.
			for (int c = 0; c < gameHost.getLaneCount(); c++) {
				for (Note n : loader.lanes.get(c)) {
					if (n.getTime() >= leadNote.getTime()) {
						leadNote = n;
					}
					n.setBucket(lanes[c].noteQueue);

					if (n.getColor() == null) {
						n.setColor(BallType.values()[c]);
					}
					// blue notes are shown as violet when the flag is set
					if (n.getColor() == BallType.BLUE) {
						if (GameSettings.tutorialShown) {
							n.setColor(BallType.VIOLET);
						}
					}
					// Links are resolved in load order: when a linked note arrives, any earlier
					// note whose linkTo is its id is joined to it. A note with linkTo > 0 then
					// waits in links for its own target.
					if (n.isLinked()) {
						for (int k = 0; k < links.size; k++) {
							Note link = links.get(k);
							if (link.getLinkTo() == n.getId()) {
								link.setPrev(n);
								n.setNext(link);
								links.removeIndex(k);
							}
						}
						if (n.getLinkTo() > 0) {
							links.add(n);
						}

					}
					n.setLinkColor(BallType.values()[c]);

				}

			}
			links.clear();

			songPosition = 0;
			startTimeMillis = 0;
			totalNotes = 0;
			for (int k = 0; k < 3; k++) {
				totalNotes += loader.lanes.get(k).size;
			}
			// Music is rewound and the duration read before play so progressPercent has a valid
			// songLength.
			BaseGame.instance.music.setPosition(0);
			if (BaseGame.instance.music instanceof StreamingMusic) {
				try {
					BaseGame.instance.streamingMusic.prepare();
				} catch (IOException e) {
					Gdx.app.log("GameEngine", "Failed to init music instance");
				}
				songLength = BaseGame.instance.streamingMusic.getDuration();
			} else {
				songLength = GameSettings.currentSong.lenght;
			}
		} else {
			// initiate recognition
			if (session != null) {
				session.stop();
			}
			session = AudioAnalyzer.getInstance();
			session.start(GameSettings.currentSong);

			if (BaseGame.instance.music instanceof StreamingMusic) {
				try {
					BaseGame.instance.streamingMusic.prepare();
				} catch (IOException e) {
					Gdx.app.log("GameEngine", "Failed to init music instance");
				}
				songLength = BaseGame.instance.streamingMusic.getDuration();
			} else {
				songLength = GameSettings.currentSong.lenght;
			}
			// Live detection starts delta seconds early, which gives detected notes their travel
			// time before the music starts.
			songPosition = -GameSettings.delta;
		}
	}

	/**
	 * Stops the music and pauses note detection.
	 */
	public final void stopPlayback() {
		BaseGame.instance.music.stop();
		if (playMode == GameMode.FROMPHONE && session != null) {
			session.setPaused(true);
		}
	}

	private float songLength;

	/**
	 * Updates all game logic, synchronizes with audio and performs necessary stage calculations
	 */
	public final void update(float delta) {

		// All logic waits while the screen reports it is paused.
		if (!gameHost.isPaused()) {

			// lead-in before the song starts
			if (playMode == GameMode.FROMPHONE && songPosition < 0) {
				songPosition += delta;
			} else {
				if (!started) {
					boolean soundOn = GameSettings.isSoundEnabled();
					// Sound is forced on just for this call so the song starts even when effects
					// are muted, then the user's setting is restored.
					GameSettings.setSoundEnabled(true);
					BaseScreen.playMusic(BaseGame.instance.music, GameSettings.musicVolume, false);
					GameSettings.setSoundEnabled(soundOn);
					startTimeMillis = System.currentTimeMillis();
					started = true;
				}
				songPosition = BaseGame.instance.music.getPosition();
			}

			if (started) {
				if (fullVolume) {
					BaseGame.instance.music.setVolume(GameSettings.maxVolume);
				} else {
					BaseGame.instance.music.setVolume(GameSettings.musicVolume);
				}
			}

			scrollOffset -= delta;
			// Percent from audio position; e.g. 45s of a 180s song gives 25. The result is clamped
			// to 0..100.
			progressPercent = Math.round((BaseGame.instance.music.getPosition() / songLength) * 100);
			if (progressPercent < 0) {
				progressPercent = 0;
			}
			if (progressPercent > 100) {
				progressPercent = 100;
			}
			
			if (gameHost.getGameMode() == GameMode.FROMPHONE) {
				sortAndTrimTracks();
			}

			spawnLaneNotes(lanes[ColorIndex.RED.index]);
			spawnLaneNotes(lanes[ColorIndex.GREEN.index]);
			spawnLaneNotes(lanes[ColorIndex.BLUE.index]);

			gameHost.clearNotes();
			gameHost.setParticlesEnabled(progress > .45f);
			
			if (progress > 1) {
				progress = 1;
			}

			if (gameHost.isGameOver()) {
				finished = true;
				stopPlayback();
				stopGame();
				// Elapsed whole seconds since the music started; integer division drops the
				// fraction.
				GameSettings.playTime = (System.currentTimeMillis() - startTimeMillis) / 1000;
				BaseGame.instance.show(ScreenType.GAMEOVER);
			}
			// jump to end (for debugging)
			if (Gdx.app.getType() == Application.ApplicationType.Desktop
					&& Gdx.input.isKeyPressed(Input.Keys.Y)) {
				GameSettings.setScore(12345);
				perfectCount = totalNotes;
				greatCount = 0;
				goodCount = 0;
				badCount = 0;
				totalHits = totalNotes;
				maxCombo = totalNotes;
				GameSettings.hitRate = 100;
				GameSettings.perfectCount = totalNotes;
				GameSettings.greatCount = greatCount;
				GameSettings.goodCount = goodCount;
				GameSettings.badCount = badCount;
				GameSettings.missCount = totalNotes - totalHits;
				GameSettings.maxCombo = maxCombo;
				GameSettings.playTime = (System.currentTimeMillis() - startTimeMillis) / 1000;
				stopPlayback();
			}
			// automatically go to the next screen when the song is finished
			if (!BaseGame.instance.music.isPlaying() && started && !finished) {
				stopGame();
				if (playMode == GameMode.FROMPHONE) {
					// In live mode the total is counted from what reached the lane queues, because
					// no file gives it.
					totalNotes = lanes[ColorIndex.RED.ordinal()].noteQueue
							.getNotes().size
							+ lanes[ColorIndex.GREEN.ordinal()].noteQueue
									.getNotes().size
							+ lanes[ColorIndex.BLUE.ordinal()].noteQueue
									.getNotes().size;
				}
				GameSettings.setScore(score);
				GameSettings.speed = progress;
				totalHits = perfectCount + goodCount + greatCount + badCount;
				
				if (totalNotes > 0) {
					// Percentage of notes hit, e.g. 45 of 60 gives 75. An empty song reports 1 to
					// avoid dividing by zero.
					GameSettings.hitRate = (totalHits * 100) / totalNotes;
				} else {
					GameSettings.hitRate = 1;
				}
				GameSettings.currentSong.setHits(gameHost.getDifficulty().getLevel(), totalHits);
				GameSettings.perfectCount = perfectCount;
				GameSettings.greatCount = greatCount;
				GameSettings.goodCount = goodCount;
				GameSettings.badCount = badCount;
				GameSettings.missCount = totalNotes - totalHits;
				GameSettings.maxCombo = maxCombo;
				GameSettings.playTime = (System.currentTimeMillis() - startTimeMillis) / 1000;
				// go to the results table
				BaseGame.instance.show(ScreenType.LEVELCOMPLETED);
			}

		}
	}

	public final void addActor(Actor actor) {
		noteGroup.addActor(actor);
	}

	public final void setMissed(boolean value) {
		noteMissed = value;
	}

	/**
	 * Detects taps on connected pop links and releases them
	 * 
	 * @return whether a linked note was hit
	 */
	public final boolean handleTap(float x, float y) {
		tapCircle.x = x;
		tapCircle.y = y;

		// Scanned newest first so the most recently spawned overlapping note wins.
		for (int i = notes.size - 1; i >= 0; i--) {
			Ball n = notes.get(i);
			// Hit detected
			Circle area = n.getHitCircle();
			tapCircle.radius = area.radius;
			if (n.linked && Intersector.overlaps(area, tapCircle)) {
				if (!n.dying) {
					// the parent is popping
					if (Ball.hasParent(n)) {
						if (n.parent.dying) {
							incrementCombo();
							addPerfectScore();
							n.destroy(true);
							onNoteHit(n);
						} else {
							continue;
						}
					} else {
						continue;
					}

					if (n.data.getColor() == BallType.STAR) {
						addStarPower();
					}
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Checks whether the given circle hits a note and scores it.
	 *
	 * @return whether the hit note is a long note
	 */
	public final boolean checkCircleHit(Circle area) {

		// Only the first active, non-dying note whose circle overlaps is judged; later notes are
		// never checked.
		int count = notes.size;

		for (int i = 0; i < count; i++) {
			Ball ball = notes.get(i);
			BallType ballColor = ball.color;
			Circle expected = ball.getHitCircle();

			if (ball.active && !ball.dying) {
				// Hit detected
				if (Intersector.overlaps(area, expected)) {
					if (!ball.linked) {
						incrementCombo();
						// Very close
						if (Math.abs(area.y - expected.y) < 20f) {
							addPerfectScore();

						} else if (Math.abs(area.y - expected.y) < 30f) {
							gameHost.onNote(ComboPopup.Judgement.GREAT);
							greatCount++;
							score += 50;
						} else if (Math.abs(area.y - expected.y) < 40f) {
							gameHost.onNote(ComboPopup.Judgement.GOOD);
							goodCount++;
							score += 25;
						} else {
							gameHost.onNote(ComboPopup.Judgement.BAD);
							badCount++;
							score += 8;
						}

						ball.destroy(true);
						if (gameHost.isOrangeMode()) {
							score += 15;
						}
						// Star power hit
						if (ballColor == BallType.STAR) {
							addStarPower();
						}

						onNoteHit(ball);

						return ball.data.getDuration() > 0;
					} else {
						// A linked parent is popped without scoring or combo; its child then
						// scores through handleTap.
						if (Ball.hasChild(ball)) {
							ball.destroy(true);
							// Star power hit
							if (ballColor == BallType.STAR) {
								addStarPower();
							}

							noteMissed = true;

							onNoteHit(ball);

							return false;

						}

					}
					// only take care of the first hittable note
					break;
				}
			}

		}

		// nothing was hit: count a miss and break the combo
		gameHost.onNote(ComboPopup.Judgement.MISS);
		gameHost.playMissSound();

		combo = 0;

		return false;
	}

	public final void addStarPower() {
		// The check comes before the add, so starPower can end slightly above 1.
		if (starPower <= 1) {
			starPower += GameSettings.starPowerShare;
			starBonus += GameSettings.starBonusShare;
		}
	}

	public final void updateScoreTimer(float delta) {
		scoreTimer += 5 * delta;
		if (scoreTimer > 0.2f) {
			// scoreTimer grows 5 per second and is applied past 0.2, about every 0.04s. Each step
			// adds 10×timer points, doubled when not isOrangeMode().
			score = (int) (((gameHost.isOrangeMode()) ? 1 : 2) * (10f * scoreTimer) + score);
			scoreTimer = 0;
		}
	}

	public final void applyBonusScore() {
		score += pendingBonus;
		resetBonusTimer();
	}

	public final void updateBonusTimer(float delta) {
		bonusTimer += 5 * delta;
		if (bonusTimer > 0.2f) {
			// pendingBonus is recomputed, not added, and only shows in getDisplayScore() until
			// applyBonusScore() commits it.
			pendingBonus = (int) (((gameHost.isOrangeMode()) ? 1 : 2) * (15f * bonusTimer));
		}
	}

	public final void resetBonusTimer() {
		bonusTimer = 0;
		pendingBonus = 0;
	}

	public final void resetScoreTimer() {
		scoreTimer = 0;
	}

	public final int getDisplayScore() {
		return score + pendingBonus;
	}

	public final void pause() {
		// Nothing is resumed before the song has started, which also covers the live-mode lead-in.
		if (songPosition <= 0) {
			return;
		}
		this.started = true;
		if (BaseGame.instance.music instanceof StreamingMusic) {
			BaseGame.instance.music.pause();
		} else {
			BaseGame.instance.music.play();
		}
		
		if (playMode == GameMode.FROMPHONE) {
			session.setPaused(false);
		}

		Gdx.app.log(getClass().getName(), "TimeSong after pause: "
				+ BaseGame.instance.music.getPosition());

	}

	public final int getPowerUpCount() {
		return powerUpCount;
	}

	public final void addPowerUp() {
		powerUpCount++;
	}

	public final void activateBonusMode() {
		bonusActive = true;

		gameHost.activateLane(BallType.RED);
		gameHost.activateLane(BallType.GREEN);
		gameHost.activateLane(BallType.BLUE);
		// Bonus mode lasts 12 seconds unless star bonus was collected; see ReleaseTask.
		Timer.schedule(new ReleaseTask(this), 12f);
	}

	public final void cancelCooldown() {
		// Remaining seconds of the 12s cooldown, measured from when it was scheduled.
		cooldownSeconds = 12L - (System.currentTimeMillis() - pausedAtMillis) / 1000;
		cooldownRunning = false;
		BaseGame.instance.streamingMusic.setSpeed(1f);
		// resumeTask is set only by resumeCooldown(), so calling this first throws.
		resumeTask.cancel();
		cooldownPending = true;
	}

	public final void resumeCooldown() {
		if (cooldownSeconds > 0 && cooldownPending) {
			cooldownPending = false;
			if (!cooldownRunning) {
				pausedAtMillis = System.currentTimeMillis();
				cooldownRunning = true;
				// Effects play at half speed while the cooldown runs; CooldownTask restores normal
				// speed.
				BaseGame.instance.streamingMusic.setSpeed(0.5f);
				resumeTask = new CooldownTask(this);
				Timer.schedule(resumeTask, cooldownSeconds);
			}
		}
	}

	public final boolean isNoteMissed() {
		return noteMissed;
	}

	/**
	 * Stops audio processing
	 */
	public final void stopGame() {
		if (playMode == GameMode.FROMPHONE && session != null) {
			session.stop();
			session = null;
		}
		// Clearing the ball list drops references without releasing them; loadLevel() releases
		// only what is still listed.
		notes.clear();
		songPosition = 0;
		BaseGame.instance.music.stop();
	}

	public final void resetLanes() {

		// Each lane is emptied, detached and rewound before reset() and loadLevel() rebuild the
		// level.
		lanes[0].clear();
		lanes[0].remove();
		lanes[0].noteQueue.getNotes().clear();
		lanes[0].nextNoteIndex = 0;

		lanes[1].clear();
		lanes[1].remove();
		lanes[1].noteQueue.getNotes().clear();
		lanes[1].nextNoteIndex = 0;

		lanes[2].clear();
		lanes[2].remove();
		lanes[2].noteQueue.getNotes().clear();
		lanes[2].nextNoteIndex = 0;

		reset();
		loadLevel();
	}

	public final Group getNoteGroup() {
		return noteGroup;
	}

	public static final class NoteTimeComparator implements
			Comparator<Note> {
		@Override
		public final int compare(final Note o1, final Note o2) {
			// Float.compare gives a total order, so equal times keep their relative order in the
			// sort.
			return Float.compare(o1.getTime(), o2.getTime());
		}
	}

}
