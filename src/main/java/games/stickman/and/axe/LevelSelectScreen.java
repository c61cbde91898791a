/*
 * Runs the level-select menu. Each update first advances the shared StateMachine, and only when
 * that reports nothing blocking does it move the sliding bar and route taps. A tap either changes
 * MenuCursor fields (view, world page, chosen stage or challenge) and starts a fade-out, or edits
 * SaveData sign-in flags and saves them. Sign-in and the achievements and leaderboards views are
 * deferred through pending flags to a later update. present reads the same MenuCursor, SaveData
 * and secondSetShown state to draw the bar, the grid or challenge row, and the dialog.
 */
package games.stickman.and.axe;

import games.framework.Game;
import games.geometry.Rect;
import games.geometry.RectCollision;
import games.geometry.Vec2;
import games.framework.gl.Camera2D;
import games.framework.gl.SpriteBatch;
import games.framework.input.TouchEvent;
import games.framework.impl.Screen;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Level-select menu on a 720x480 camera. It shows either a 3x5 grid of stages for one of six world
 * pages or a row of five challenges. A sliding top bar sits above them, and its four middle buttons
 * change meaning whenever secondSetShown flips.
 */
public class LevelSelectScreen extends Screen {
	SpriteBatch batch;

	Camera2D viewport;

	Vec2 touchPoint;

	/**
	 * Five 132-wide slots side by side. Slot i starts at x 30 + 132*i, so slot 4 starts at 558 and
	 * ends at 690.
	 */
	Rect[] challengeButtons;

	/**
	 * Indexed column + row*5, with row 0 at y 290 and row 2 at y 90. A tap on slot i selects stage
	 * worldPage*15 + i.
	 */
	Rect[] stageButtons;

	Rect challengesButton;

	Rect stagesButton;

	Rect previousPageButton;

	Rect nextPageButton;

	Rect slideButton;

	Rect shopButton;

	Rect soundButton;

	Rect exitButton;

	Rect confirmButton;

	Rect cancelButton;

	int nextScreen;

	/**
	 * While true, taps reach only confirmButton and cancelButton, and present draws the sign-in
	 * dialog over everything else.
	 */
	boolean dialogOpen;

	/**
	 * Flipped in update each time scroller.update returns true, not by the tap that starts the
	 * scroll. It picks the meaning and icons of the four middle bar buttons.
	 */
	boolean secondSetShown;

	/**
	 * These three flags are set by taps and consumed on a later update once the bar is not
	 * scrolling. signInPending is handled alone, so if it is also set, the other two wait one more
	 * update.
	 */
	boolean signInPending;

	boolean achievementsPending;

	boolean leaderboardsPending;

	public LevelSelectScreen(Game game) {
		super(game);
		this.batch = activity.batch;
		this.viewport = new Camera2D(graphics, 720.0F, 480.0F);
		this.touchPoint = new Vec2();
		this.challengeButtons = new Rect[5];

		int index;
		for (index = 0; index < 5; ++index) {
			this.challengeButtons[index] = new Rect(30 + 132 * index,
					112.0F, 132.0F, 256.0F);
		}

		this.stageButtons = new Rect[15];

		int column;
		// Example: row 1, column 3 gives a rect at (426, 190) for slot 8.
		for (index = 0; index < 3; ++index) {
			for (column = 0; column < 5; ++column) {
				this.stageButtons[column + index * 5] = new Rect(30 + 132 * column,
						290 - 100 * index, 132.0F, 100.0F);
			}
		}

		this.challengesButton = new Rect(0.0F, 408.0F, 360.0F, 72.0F);
		this.stagesButton = new Rect(360.0F, 408.0F, 360.0F, 72.0F);
		this.previousPageButton = new Rect(0.0F, 0.0F, 152.0F, 88.0F);
		this.nextPageButton = new Rect(568.0F, 0.0F, 152.0F, 88.0F);
		this.slideButton = new Rect(168.0F, 0.0F, 96.0F, 88.0F);
		this.shopButton = new Rect(264.0F, 0.0F, 96.0F, 88.0F);
		this.soundButton = new Rect(360.0F, 0.0F, 96.0F, 88.0F);
		this.exitButton = new Rect(456.0F, 0.0F, 96.0F, 88.0F);
		this.confirmButton = new Rect(144.0F, 116.0F, 216.0F, 104.0F);
		this.cancelButton = new Rect(360.0F, 116.0F, 216.0F, 104.0F);
		this.nextScreen = 0;
		this.dialogOpen = false;
		this.secondSetShown = false;
		this.signInPending = false;
		this.achievementsPending = false;
		this.leaderboardsPending = false;
		// Until this transition ends, updateScreen returns true and no touch is handled.
		StateMachine.startTransition();
		this.scroller.setBounds(40, -80);

	}

	@Override
	public void resume() {
		this.initLayout();
	}

	@Override
	public void update(float deltaTime) {
		// Key events are fetched and dropped; only touch events are acted on.
		this.game.getInput().getKeyEvents();
		List<TouchEvent> touchEvents = this.game.getInput().getTouchEvents();
		// GameServices.update runs every update, even while a transition blocks input.
		GameServices.update(deltaTime);
		// updateScreen returns true while a transition, fade or ad plays, or once the screen has
		// been replaced. In that case nothing else in this update runs.
		if (!this.updateScreen(deltaTime)) {
			// scroller.update reports true on the update where a scroll finishes, which is the
			// only place secondSetShown changes.
			if (this.scroller.update(deltaTime)) {
				this.secondSetShown = !this.secondSetShown;
			}

			// All touches are ignored while the bar scrolls. signInPending and the two pending
			// flags set by a tap are acted on in a later update, once the bar is at rest.
			if (!this.scroller.isScrolling()) {
				if (this.signInPending) {
					this.signInPending = false;
					GameServices.beginSignIn();
				} else {
					if (this.achievementsPending) {
						this.achievementsPending = false;
						GameServices.showAchievements();
					}

					if (this.leaderboardsPending) {
						this.leaderboardsPending = false;
						GameServices.showLeaderboards();
					}

					for (TouchEvent curTouch : touchEvents) {
						this.touchPoint.set(curTouch.x, curTouch.y);
						this.viewport.touchToWorld(this.touchPoint);
						// Every event still updates touchPoint, but only events of type 1 go on to
						// be handled.
						if (curTouch.type != 1) {
							continue;
						}

						int i;
						// Most branches return after acting, so usually one tap acts per update.
						// The first-set sound toggle and the sign-out branch do not return, so the
						// same tap goes on to the view checks below.
						if (!this.dialogOpen) {
							if (RectCollision.containsPoint(this.slideButton, this.touchPoint)) {
								GameAssets.playFull(GameAssets.keyPressedSound);
								if (this.secondSetShown) {
									// Both branches only start the scroll; the flip of
									// secondSetShown happens later, in scroller.update.
									this.scroller.startScroll();
									return;
								}

								this.scroller.startScroll();
								return;
							}

							// In the second set this button queues achievements when signed in and
							// opens the sign-in dialog otherwise. In the first set it leads to
							// PlayScreen.
							if (RectCollision.containsPoint(this.shopButton, this.touchPoint)) {
								GameAssets.playFull(GameAssets.keyPressedSound);
								if (this.secondSetShown) {
									if (GameServices.isSignedIn()) {
										this.achievementsPending = true;
									} else {
										this.dialogOpen = true;
									}

									return;
								}

								// nextScreen picks the screen swapped in when the transition
								// reaches state 4: 0 gives GameScreen and 1 gives PlayScreen. It
								// must be set before startFadeOut.
								this.nextScreen = 1;
								StateMachine.startFadeOut(false);
								return;
							}

							// In the second set this button queues leaderboards or opens the
							// dialog. In the first set it toggles SaveData.soundOn, and the key
							// sound plays after the toggle.
							if (RectCollision.containsPoint(this.soundButton, this.touchPoint)) {
								if (this.secondSetShown) {
									GameAssets.playFull(GameAssets.keyPressedSound);
									if (GameServices.isSignedIn()) {
										this.leaderboardsPending = true;
									} else {
										this.dialogOpen = true;
									}

									return;
								}

								SaveData.soundOn = !SaveData.soundOn;
								this.onExit();
								GameAssets.playFull(GameAssets.keyPressedSound);
							} else if (RectCollision.containsPoint(this.exitButton, this.touchPoint)) {
								GameAssets.playFull(GameAssets.keyPressedSound);
								if (!this.secondSetShown) {
									// Posted with runOnUiThread so onBackPressed runs on the
									// activity's UI thread.
									this.activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											LevelSelectScreen.this.activity.onBackPressed();
										}
									});
									return;
								}

								// Both branches clear offerSignIn and save. Only the
								// signed-out-idle branch sets signInWanted and signInPending, so a
								// later update calls beginSignIn once.
								if (GameServices.isSignedOutIdle()) {
									SaveData.offerSignIn = false;
									SaveData.signInWanted = true;
									SaveData.save(this.game.getFileIO());
									this.signInPending = true;
									return;
								} else {
									SaveData.offerSignIn = false;
									SaveData.signInWanted = false;
									SaveData.save(this.game.getFileIO());
									GameServices.signOut();
								}
							}

							// showingChallenges, worldPage and the chosen indexes are MenuCursor
							// statics that this class never resets, so the screens that follow
							// read them.
							if (MenuCursor.showingChallenges) {
								if (RectCollision.containsPoint(this.stagesButton, this.touchPoint)) {
									GameAssets.playFull(GameAssets.keyPressedSound);
									MenuCursor.showingChallenges = false;
									return;
								}

								for (i = 0; i < 5; ++i) {
									if (RectCollision.containsPoint(this.challengeButtons[i], this.touchPoint)) {
										GameAssets.playFull(GameAssets.keyPressedSound);
										// challengeIndex is set before nextScreen 0 sends play to
										// GameScreen; stage taps set levelIndex on the same path.
										MenuCursor.challengeIndex = i;
										this.nextScreen = 0;
										StateMachine.startFadeOut(false);
										return;
									}
								}
							} else if (RectCollision.containsPoint(this.challengesButton, this.touchPoint)) {
								GameAssets.playFull(GameAssets.keyPressedSound);
								MenuCursor.showingChallenges = true;
								return;
							} else {
								if (RectCollision.containsPoint(this.previousPageButton, this.touchPoint)) {
									GameAssets.playFull(GameAssets.keyPressedSound);
									// Pages wrap: 0 goes to 5 here, and 5 goes to 0 in the next
									// branch.
									--MenuCursor.worldPage;
									if (MenuCursor.worldPage < 0) {
										MenuCursor.worldPage = 5;
									}

									return;
								}

								if (RectCollision.containsPoint(this.nextPageButton, this.touchPoint)) {
									GameAssets.playFull(GameAssets.keyPressedSound);
									++MenuCursor.worldPage;
									if (MenuCursor.worldPage == 6) {
										MenuCursor.worldPage = 0;
									}

									return;
								}

								for (i = 0; i < 15; ++i) {
									if (RectCollision.containsPoint(this.stageButtons[i], this.touchPoint)) {
										// Example: worldPage 2 and slot 7 give stage 37, which
										// present labels 38. A locked stage plays errorSound and
										// still consumes the tap.
										if (SaveData.isUnlocked(i + MenuCursor.worldPage * 15)) {
											GameAssets.playFull(GameAssets.keyPressedSound);
											MenuCursor.levelIndex = i + MenuCursor.worldPage * 15;
											this.nextScreen = 0;
											StateMachine.startFadeOut(false);
											return;
										}

										GameAssets.playFull(GameAssets.errorSound);
										return;
									}
								}
							}

						} else if (RectCollision.containsPoint(this.confirmButton, this.touchPoint)) {
							GameAssets.playFull(GameAssets.keyPressedSound);
							this.dialogOpen = false;
							SaveData.offerSignIn = false;
							SaveData.signInWanted = true;
							SaveData.save(this.game.getFileIO());
							this.signInPending = true;
							return;
						} else if (RectCollision.containsPoint(this.cancelButton, this.touchPoint)) {
							GameAssets.playFull(GameAssets.keyPressedSound);
							this.dialogOpen = false;
							SaveData.offerSignIn = false;
							SaveData.signInWanted = false;
							SaveData.save(this.game.getFileIO());
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Advances StateMachine once per update and returns true while input must be blocked. At
	 * STATE_NEXT_SCREEN it swaps in the screen chosen by nextScreen. Any other nextScreen value,
	 * and any other state, returns false.
	 */
	private boolean updateScreen(float deltaTime) {
		StateMachine.updateState(deltaTime);
		switch (StateMachine.state) {
			case StateMachine.STATE_TRANSITION:
			case StateMachine.STATE_FADE_OUT:
			case StateMachine.STATE_AD:
				return true;
			case StateMachine.STATE_NEXT_SCREEN:
				switch (this.nextScreen) {
					case 0:
						this.game.setScreen(new GameScreen(this.game));
						return true;
					case 1:
						this.game.setScreen(new PlayScreen(this.game));
						return true;
				}
		}

		return false;
	}

	@Override
	public void pause() {
		this.releaseResources();
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl10 = this.graphics.getGL();
		this.viewport.apply();
		// Alpha blending is switched on only for this frame's draws and switched off again after
		// batch.end.
		gl10.glEnable(GL10.GL_TEXTURE_2D);
		gl10.glEnable(GL10.GL_BLEND);
		gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.batch.begin(GameAssets.mainAtlas);
		// The full-screen background is drawn first; later draws land on top in call order.
		this.batch.draw(360.0F, 240.0F, 720.0F, 480.0F, GameAssets.barSegments[4]);
		this.batch.draw(180.0F, 444.0F, 360.0F, 72.0F, GameAssets.wideButton);
		this.batch.draw(540.0F, 444.0F, 360.0F, 72.0F, GameAssets.wideButton);
		this.batch.draw(180.0F, 444.0F, 184.0F, 32.0F, GameAssets.sliderTrackRight);
		this.batch.draw(540.0F, 444.0F, 184.0F, 32.0F, GameAssets.sliderTrackLeft);
		// The highlight sits on the right half (x 540) while challenges are shown and on the left
		// half otherwise. Its width sign flips along with it.
		this.batch.draw(MenuCursor.showingChallenges ? 540.0F : 180.0F, 444.0F, MenuCursor.showingChallenges ? 360.0F : -360.0F, 72.0F, GameAssets.sidePanelTall);
		// The bar and its four icons share scroller.position as y, so they slide together.
		float numberY = this.scroller.position;
		this.batch.draw(360.0F, numberY, 416.0F, 80.0F, GameAssets.tileC);
		// tileRow is indexed by GameServices.signInState, which must stay within tileRow's length.
		this.batch.draw(216.0F, numberY, 48.0F, 48.0F, this.secondSetShown ? GameAssets.tileG : GameAssets.tileRow[GameServices.signInState]);
		this.batch.draw(312.0F, numberY, 48.0F, 48.0F, this.secondSetShown ? GameAssets.tileH : GameAssets.shopIcon);
		this.batch.draw(408.0F, numberY, 48.0F, 48.0F, this.secondSetShown ? GameAssets.tileI : (SaveData.soundOn ? GameAssets.tileD : GameAssets.tileE));
		// In the second set the exit slot shows tileJ when signed out and idle, the same test the
		// exit tap uses to choose sign-in, and tileK otherwise.
		this.batch.draw(504.0F, numberY, 48.0F, 48.0F, this.secondSetShown ? (GameServices.isSignedOutIdle() ? GameAssets.tileJ : GameAssets.tileK) : GameAssets.tileF);

		int slot;
		if (MenuCursor.showingChallenges) {
			for (slot = 0; slot < 5; ++slot) {
				// Challenge slot centres are at 96 + 132*slot. bestScores and challengeIcons need
				// at least five entries.
				this.batch.draw(40 + 132 * slot + 56, 240.0F, 112.0F, 192.0F, GameAssets.titleTextE);
				this.batch.draw(40 + 132 * slot + 56, 280.0F, 96.0F, 96.0F, GameAssets.challengeIcons[slot]);
				NumberRenderer.drawSmallNumber(40 + 132 * slot + 56, 172.0F, SaveData.bestScores[slot], 1, 1);
			}
		} else {
			this.batch.draw(72.0F, 52.0F, 64.0F, 64.0F, GameAssets.tileA);
			this.batch.draw(648.0F, 52.0F, 64.0F, 64.0F, GameAssets.tileB);

			for (slot = 0; slot < 3; ++slot) {
				for (int column = 0; column < 5; ++column) {
					// worldPage runs 0..5, so stage runs 0..89. isUnlocked, levelModes and stars
					// must therefore cover 90 stages.
					int stage = MenuCursor.worldPage * 15 + slot * 5 + column;
					this.batch.draw(40 + 132 * column + 56, 300 - 100 * slot + 40, 112.0F, 80.0F, GameAssets.tileM);
					if (SaveData.isUnlocked(stage)) {
						this.batch.draw(40 + 132 * column + 56, 324 - 100 * slot + 24, 96.0F, 48.0F, GameAssets.tileN);
						// labelX works out to 72 + 132*column. With align 1, label 12 in column 0
						// starts at 68 - 16 = 52.
						int labelX = 40 + (8 + 132 * column) + 24;
						int labelY = 324 - 100 * slot + 24;
						NumberRenderer.drawSmallNumber(labelX - 4, labelY, stage + 1, 1, 1);
						this.batch.draw(96 + 132 * column + 24, 324 - 100 * slot + 24, 48.0F, 48.0F, GameAssets.modeIcons[MenuCursor.levelModes[stage]]);

						// Example: a stage with stars 2 draws tileO for stars 0 and 1 and
						// smallIconRight for star 2.
						for (int star = 0; star < 3; ++star) {
							this.batch.draw(68 + 132 * column + 20 * star + 8, 304 - 100 * slot + 8, 16.0F, 16.0F, SaveData.stars[stage] > star ? GameAssets.tileO : GameAssets.smallIconRight);
						}
					} else {
						// Locked stages show the number with align 0 near the tile's corner, plus
						// a tileL icon. At slot 0, column 0 the number is at (45, 367).
						NumberRenderer.drawNumber(40 + 132 * column + 5, 300 - 100 * slot + 80 - 5 - 8, stage + 1, 0, 1);
						this.batch.draw(40 + 132 * column + 56, 300 - 100 * slot + 40, 32.0F, 40.0F, GameAssets.tileL);
					}
				}
			}
		}

		if (this.dialogOpen) {
			// A full-screen layer goes under the dialog panel so the scene behind is covered while
			// it is open.
			this.batch.draw(360.0F, 240.0F, 720.0F, 480.0F, GameAssets.pipDots[7]);
			this.batch.draw(360.0F, 240.0F, 480.0F, 288.0F, GameAssets.backdropLeft);
		}

		// drawState is the last draw in the batch, so the transition layer covers everything else.
		StateMachine.drawState(this.activity, 0.0F);
		this.batch.end();
		gl10.glDisable(GL10.GL_BLEND);
		gl10.glDisable(GL10.GL_TEXTURE_2D);
	}

	@Override
	public void dispose() {
	}

	private void initLayout() {
	}

	private void releaseResources() {
	}

	private void onExit() {
	}
}
