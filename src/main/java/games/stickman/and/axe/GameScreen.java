/*
 * Runs one level of play on top of the shared LevelController held in SaveData.stats. The
 * constructor resets that controller, attaches a sound listener to it and lays out fixed touch
 * rectangles. Each update first lets StateMachine run transitions and screen changes. It then
 * routes touches either to the rating prompt or by the phase field, and in phase 1 only it
 * advances the controller and checks for the level's end. present draws the world through a
 * scrolling camera and then the HUD at offsetX, which drawHud computes and StateMachine.drawState
 * reuses. Leaving the screen works in two steps: a button sets nextScreenMode and starts a
 * fade-out, and updateState reads that mode once STATE_NEXT_SCREEN is reached.
 */
package games.stickman.and.axe;

import games.framework.Game;
import games.framework.gl.Animation;
import games.framework.gl.SpriteBatch;
import games.framework.gl.Camera2D;
import games.framework.impl.Screen;
import games.framework.input.TouchEvent;
import games.geometry.Rect;
import games.geometry.RectCollision;
import games.geometry.Vec2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends Screen {
	
	/**
	 * The controller calls these hooks, and each one plays a single clip through
	 * GameAssets.playFull. playImpact, playKill and playCrash index their arrays directly with the
	 * value passed in, so that value must be a valid index into the matching array.
	 */
	LevelController.SoundListener listener = new LevelController.SoundListener() {

	@Override
	public void playBounce() {
	// nextInt(4) gives 0 to 3, so only the first four entries of metalStrikeSounds are ever
	// chosen.
	GameAssets.playFull(GameAssets.metalStrikeSounds[SaveData.random.nextInt(4)]);
}

@Override
	public void playImpact(int type) {
	GameAssets.playFull(GameAssets.hitMetalSounds[type]);
}

@Override
	public void playFall() {
	GameAssets.playFull(GameAssets.smashSound);
}

@Override
	public void playKill(int variant) {
	GameAssets.playFull(GameAssets.axeHitSounds[variant]);
}

@Override
	public void playCrash(int variant) {
	GameAssets.playFull(GameAssets.decapSounds[variant]);
}

};

    /**
     * drawHud sets this each frame and present passes it on to StateMachine.drawState, so it must
     * be computed before that call.
     */
    float offsetX;

/**
 * Screen phase: 0 waits for a start tap, 1 is play, 2 is the pause menu, 3 and 5 follow controller
 * state 1, and 4 follows controller state 2.
 */
int phase;
/**
 * This is the shared instance from SaveData.stats, not a new one, so anything that reset() does
 * not clear carries over between GameScreen instances.
 */
LevelController controls;
Camera2D viewport;
Camera2D hudViewport;
SpriteBatch spriteBatch;
Vec2 touchPoint;
/**
 * leftArea, rightArea and swingArea form the bottom control strip. leftArea and rightArea meet at
 * x 140, so a point on that edge goes to whichever area update tests first.
 */
Rect leftArea;
Rect rightArea;
Rect swingArea;
Rect pauseArea;
Rect resumeArea;
Rect restartArea;
Rect soundArea;
Rect pauseQuitArea;
Rect lostRetryArea;
Rect lostQuitArea;
Rect nextArea;
Rect wonRetryArea;
Rect wonQuitArea;
Rect rateArea;
Rect laterArea;
Rect neverArea;
/**
 * Set on a down event and needed on the up event, so a menu button fires only for a press that
 * both starts and ends while this screen takes touches. An up with no earlier down does nothing.
 */
boolean touchHeld;
/**
 * 0 means the next level, 1 replays this level and 2 opens level select. updateState reads it when
 * STATE_NEXT_SCREEN arrives, and the constructor's default of 1 replays the level.
 */
int nextScreenMode;
boolean showingPrompt;
int levelStars;
int starCoins;
/**
 * Decided once in the constructor. checkLevelEnd turns it into showingPrompt, so the prompt can
 * only appear on a result screen.
 */
boolean promptPending;
int challengeBonus;
	
	public GameScreen(Game game) {
		super(game);
		MenuCursor.reset();
		controls = SaveData.stats;
		// The listener is attached before reset(), so the controller has its sound target from its
		// first update onward.
		controls.sound = this.listener;
		controls.reset();
		// Both cameras span the same 720 by 480 area. present moves viewport to follow the player
		// in modes 1, 3 and 4, while hudViewport never moves and is used only to map touches.
		viewport = new Camera2D(this.graphics, 720.0F, 480.0F);
		hudViewport = new Camera2D(this.graphics, 720.0F, 480.0F);
		spriteBatch = activity.batch;
		touchPoint = new Vec2();
		leftArea = new Rect(0.0F, 0.0F, 140.0F, 126.0F);
		rightArea = new Rect(140.0F, 0.0F, 140.0F, 126.0F);
		swingArea = new Rect(580.0F, 0.0F, 140.0F, 126.0F);
		pauseArea = new Rect(624.0F, 384.0F, 96.0F, 96.0F);
		resumeArea = new Rect(72.0F, 168.0F, 144.0F, 144.0F);
		restartArea = new Rect(216.0F, 168.0F, 144.0F, 144.0F);
		soundArea = new Rect(360.0F, 168.0F, 144.0F, 144.0F);
		pauseQuitArea = new Rect(504.0F, 168.0F, 144.0F, 144.0F);
		lostRetryArea = new Rect(540.0F, 88.0F, 144.0F, 144.0F);
		lostQuitArea = new Rect(540.0F, 240.0F, 144.0F, 144.0F);
		nextArea = new Rect(544.0F, 24.0F, 144.0F, 144.0F);
		wonRetryArea = new Rect(544.0F, 168.0F, 144.0F, 144.0F);
		wonQuitArea = new Rect(544.0F, 312.0F, 144.0F, 144.0F);
		rateArea = new Rect(111.0F, 68.0F, 166.0F, 128.0F);
		laterArea = new Rect(277.0F, 68.0F, 166.0F, 128.0F);
		neverArea = new Rect(443.0F, 68.0F, 166.0F, 128.0F);
		touchHeld = false;
		nextScreenMode = 1;
		showingPrompt = false;
		levelStars = 0;
		starCoins = 0;
		challengeBonus = 0;
		// Counted on every construction, including retries and next-level screens, since each of
		// these builds a new GameScreen.
		SaveData.attempts++;
		// the end-of-level prompt is shown on the third attempt once more than 100 plays are recorded
		if(SaveData.ratePromptAllowed && SaveData.plays > 100 && SaveData.attempts == 3) {
		promptPending = true;
		} else {
			promptPending = false;
		}
		phase = 0;
		Analytics.logScreen("GameScreen");
		// While StateMachine reports a transition state, updateState returns true and update skips
		// touches and game logic.
		StateMachine.startTransition();
	}

	/**
	 * Chooses the layers by c.state. State 0 draws the body with the first combo frame, state 1
	 * takes the combo frame from stateTime and frameTime, state 2 passes stateTime where states 0
	 * and 1 pass 0, and state 3 draws only a banner animation. Layers are drawn in order, so the
	 * body, the bloodied overlay, the combo at feetY+56 and the pip at feetY+114 each cover the
	 * one before. Every width is scaled by c.style, so every layer is scaled in the same way.
	 */
	private void drawCharacter(Fighter c) {
		switch (c.state) {
		case 0:
		spriteBatch.draw(
		c.body.x,
		c.feetY, c.style, 0,
		GameAssets.panelAnimsA[c.anim.row]);
		if (c.weaponBloodied) {
		spriteBatch.draw(
		c.body.x,
		c.feetY, c.style, 0,
		GameAssets.panelAnimsB[c.anim.row]);
		}
		spriteBatch.draw(
		c.body.x,
		c.feetY + 56.0F, c.style *
		56, 112.0F,
		GameAssets.comboFramesA[0]);
		// With armor, the pip shows pipFrames[armoredHead], otherwise pipIcons[head]. Both
		// values must be valid indices.
		spriteBatch.draw
		(c.body.x, c.feetY +
		86.0F + 28.0F, c.style * 72,
		72.0F, c.hasArmor ? GameAssets.pipFrames
		[c.armoredHead] :
		GameAssets.pipIcons[c.head]);
break;
		case 1:
		spriteBatch.draw(
		c.body.x, c.feetY,
		c.style, 0,
		GameAssets.panelAnimsA[c.anim.row]);
		if (c.weaponBloodied) {
		spriteBatch.draw(
		c.body.x, c.feetY,
		c.style, 0,
		GameAssets.panelAnimsB[c.anim.row]);
		    }
		spriteBatch.draw(
		c.body.x, c.feetY +
		56.0F, c.style * 56,
		112.0F,
		GameAssets.comboAnimA.getFrame(
		c.stateTime, c.frameTime, 0));
		spriteBatch.draw
		(c.body.x, c.feetY +
		86.0F + 28.0F, c.style * 72,
		72.0F, c.hasArmor ? GameAssets.pipFrames
		[c.armoredHead] :
		GameAssets.pipIcons[c.head]);
break;
		case 2:
		spriteBatch.draw(
		c.body.x, c.feetY,
		c.style, c.stateTime,
		GameAssets.panelAnimsA[c.anim.row]);
		if (c.weaponBloodied) {
		spriteBatch.draw(
		c.body.x, c.feetY,
		c.style, c.stateTime,
		GameAssets.panelAnimsB[c.anim.row]);
		    }
		spriteBatch.draw(
		c.body.x, c.feetY +
		56.0F, c.style * 56,
		112.0F,
		GameAssets.comboFramesA[0]);
		spriteBatch.draw
		(c.body.x, c.feetY +
		86.0F + 28.0F, c.style * 72,
		72.0F, c.hasArmor ? GameAssets.pipFrames
		[c.armoredHead] :
		GameAssets.pipIcons[c.head]);
		break;
		case 3: {
		// The state 3 width is anim.limitY times style, unlike the fixed multipliers the other
		// states use.
		Animation banner = GameAssets.bannerAnims[c.anim.row];
		spriteBatch.draw(
		c.body.x,
		c.feetY + 88.0F,
		c.anim.limitY * c.style, 176.0F,
		banner.getKeyFrame(c.stateTime, 1));
		    }
		break;
		}
		// The dust sprite is placed opposite to hitDirection. With hitDirection 1 it is drawn at
		// x-20 with width -256, and with hitDirection -1 at x+20 with width 256.
		if (c.isActive() && c.hasArmor) {
		spriteBatch.draw(
		c.body.x + c.hitDirection * 20 * -1, c.feetY +
		104.0F, c.hitDirection * 256 *
		-1, 48.0F,
		GameAssets.dustAnim.getKeyFrame(c.sinceHit, 1));
		this.drawStatusBar(c);
		    }
	}

	private void drawBridgeEnd(Swinger end) {
		// The bridge end is drawn only in mode 1. bridgeEndLanded is added on top once it has
		// landed.
		if (MenuCursor.mode == 1) {
		    // The sprite uses the same groundIndex as the ground tiles, and has a fixed size of
		    // 100 by 360 at the end's homeX and height.
		    spriteBatch.draw
		    (end.homeX,
		    end.height, 100.0F,
		    360.0F, GameAssets.bridgeEnds[MenuCursor.groundIndex]);
		    if (end.landed) {
		    spriteBatch.draw
		    (end.homeX,
		    end.height, 100.0F,
		    360.0F, GameAssets.bridgeEndLanded);
		      }
		    }
	}

	/**
	 * Mode 2 draws only a token, tokenA until state 3 and tokenB from then on, and adds a status
	 * bar with no dust. Every other mode draws two combo layers, A and then B, and always uses
	 * pipFrames[armoredHead] without checking hasArmor, so armoredHead must be a valid index for
	 * any boss drawn there.
	 */
	private void drawBoss(Fighter c) {
		if (MenuCursor.mode == 2) {
		        if (c.state != 3) {
		        spriteBatch.draw
		        (c.body.x, c.feetY +
		        64.0F, 80.0F, 128.0F,
		        GameAssets.tokenA);
		} else {
		spriteBatch.draw
		(c.body.x, c.feetY +
		         64.0F, 80.0F, 128.0F,
		         GameAssets.tokenB);
		}
		if (c.isActive() && c.hasArmor) {
		this.drawStatusBar(c);
		        }
		} else {
		switch (c.state) {
		case 0:
		spriteBatch.draw(
		c.body.x, c.feetY +
		56.0F, c.style * 56,
		112.0F,
		GameAssets.comboFramesA[0]);
		spriteBatch.draw(
		c.body.x, c.feetY +
		56.0F, c.style * 56,
		112.0F,
		GameAssets.comboFramesB[0]);
		spriteBatch.draw
		(c.body.x, c.feetY +
		86.0F + 28.0F, c.style * 72,
		72.0F, GameAssets.pipFrames[c.armoredHead]);
		break;
		case 1:
		case 2:
		spriteBatch.draw(
		c.body.x, c.feetY +
		56.0F, c.style * 56,
		112.0F,
		GameAssets.comboAnimA.getFrame(
		c.stateTime, c.frameTime, 0));
		spriteBatch.draw(
		c.body.x, c.feetY +
		56.0F, c.style * 56,
		112.0F,
		GameAssets.comboAnimB.getFrame(
		c.stateTime, c.frameTime, 0));
		spriteBatch.draw
		(c.body.x, c.feetY +
		86.0F + 28.0F, c.style * 72,
		72.0F, GameAssets.pipFrames[c.armoredHead]);
		break;
		// State 3 replaces the boss with effectAnim at 128 by 176. drawExplosions adds its
		// explosion over it later in the frame.
		case 3:
		spriteBatch.draw(
		c.body.x, c.feetY +
		88.0F,
		c.style * 128, 176.0F,
		GameAssets.effectAnim.getKeyFrame(c.stateTime, 1));
		break;
		            }
		if (c.isActive() && c.hasArmor) {
		spriteBatch.draw(
		c.body.x + c.hitDirection * 20 * -1, c.feetY +
		104.0F, c.hitDirection * 256 *
		-1, 48.0F,
		GameAssets.dustAnim.getKeyFrame(c.sinceHit, 1));
		this.drawStatusBar(c);
		        }
		   }
	}

	/**
	 * Draws three layers at barY+20: a frame 4 units wider than the full bar, the empty bar
	 * maxHealth*8 wide, then the filled part health*8 wide. Sprites are placed by their centre, so
	 * the filled part's centre moves left by (maxHealth-health)*4 to keep its left edge on the
	 * empty bar's. For example, maxHealth 10 and health 6 give an 80-wide bar centred on x and a
	 * 48-wide fill centred on x-16, both starting at x-40.
	 */
	private void drawStatusBar(Fighter c) {
		spriteBatch.draw(
		c.body.x, c.barY +
		16.0F + 4.0F,
		c.maxHealth * 8 + 4,
		12.0F, GameAssets.pipDots[9]);
		spriteBatch.draw(
		c.body.x, c.barY +
		16.0F + 4.0F,
		c.maxHealth * 8,
		8.0F, GameAssets.dotSmallB);
		spriteBatch.draw(
		c.body.x -
		c.maxHealth * 4 +
		c.health * 4, c.barY +
		16.0F + 4.0F,
		c.health * 8,
		8.0F, GameAssets.dotSmallA);
	}

	/**
	 * Returns true when the caller must skip input and game logic this frame. That happens during
	 * the transition, fade-out and ad states, and once a new screen has been set. At
	 * STATE_NEXT_SCREEN it submits scores and saves before replacing the screen. A nextScreenMode
	 * outside 0 to 2 reaches the break and returns false with no screen change, and any other
	 * state also returns false.
	 */
	private boolean updateState(float deltaTime) {
		StateMachine.updateState(deltaTime);
		switch (StateMachine.state) {
		case StateMachine.STATE_TRANSITION:
		case StateMachine.STATE_FADE_OUT:
		case StateMachine.STATE_AD:
		return true;
		case StateMachine.STATE_NEXT_SCREEN:
		submitScores();
		SaveData.save(game.getFileIO());
		switch (nextScreenMode) {
		case 0:
		// levelIndex is raised before the new screen is built, so the new screen's constructor
		// sees the next level. At index 89 and above the game goes to level select instead.
		if (MenuCursor.levelIndex < 89) {
		MenuCursor.levelIndex++;
		    this.game.setScreen(
		new GameScreen(this.game));
		} else {
		    this.game.setScreen(
		new LevelSelectScreen(this.game));
		}
		return true;
		case 1:
		this.game.setScreen(new GameScreen(this.game));
		return true;
		case 2:
		this.game.setScreen(new LevelSelectScreen(this.game));
		return true;
		}
		break;
	}
	return false;
	}

	/**
	 * controls.state 1 leads to a result screen: phase 5 in bonus mode, which pays challengeBonus
	 * into coins and records the best score, otherwise phase 3 with no payout. State 2 leads to
	 * phase 4 and awards stars.
	 */
	private void checkLevelEnd() {
		// This runs only from phase 1 in update, and both branches move phase away from 1. That
		// stops the controller updates and any second payout for the same result.
		if (controls.state == 1
		|| controls.state == 2) {
		    if (controls.state == 1) {
		GameAssets.playFull(GameAssets.boneCrushSound);
		phase = MenuCursor.bonusMode ? 5 : 3;
		// The bonus is computed before it is added, so the coins added and the value shown by
		// phase 5 are the same number.
		if (phase == 5) {
		computeChallengeBonus();
		        SaveData.coins += challengeBonus;
		        SaveData.recordBestScore(controls.score);
		}
		} else if (controls.state == 2) {
		GameAssets.playFull(GameAssets.achievedNoticeAlt);
		phase = 4;
		// rateResult's star count goes to awardStars, and phase 4 shows that call's return as
		// starCoins.
		levelStars = SaveData.rateResult();
		starCoins = SaveData.awardStars(levelStars);
		GameServices.submitTotalScore();
		GameServices.checkCompleteAchievements();
		GameServices.checkMasterAchievements();
		}
		// Steps common to both results: stop the music, pause analytics, save, show any pending
		// prompt, then submit scores.
		GameAssets.finishSplash(GameAssets.backgroundMusic);
		Analytics.pause();
		SaveData.save(this.game.getFileIO());
		// Once showingPrompt is set, drawHud draws only the prompt backdrop and update sends
		// touches to the prompt's three areas, so the result buttons can't be used until the
		// prompt closes.
		if (promptPending) {
		showingPrompt = true;
		}
		submitScores();
		}
	}

	/**
	 * The draw order sets the layering. Background and clouds come first, then the goal card at x
	 * goalDistance in modes 3 and 4 and the boss in modes 2 and 3. Enemies, the player and the
	 * bridge ends follow, and explosions are drawn last, on top.
	 */
	private void renderScene(float deltaTime) {
		drawBackground();
		drawClouds();
		if (MenuCursor.mode == 3 || MenuCursor.mode == 4) {
		    spriteBatch.draw
		    (MenuCursor.goalDistance,
		    306.0F, 240.0F,
		    304.0F, GameAssets.cardLarge);
		    }
		if (MenuCursor.mode == 2 || MenuCursor.mode == 3) {
		drawBoss(controls.boss);
		    }
		drawEnemies();
		drawCharacter(controls.player);
		drawBridgeEnd(controls.leftEnd);
		drawBridgeEnd(controls.rightEnd);
		drawExplosions();
	}

	/**
	 * Modes not listed keep the previous challengeBonus, which is 0 from the constructor. The
	 * casts apply before the arithmetic, so mode 3 with boss x 1234.7 gives 1234 / 20 = 61 by
	 * integer division.
	 */
	private void computeChallengeBonus() {
		switch (MenuCursor.mode) {
		case 0:
		challengeBonus = controls.kills * 5;
		break;
		case 1:
		// This is kills times 25. For example, 4 kills give a bonus of 100.
		challengeBonus = controls.kills * 5
		* 5;
		break;
		case 2:
		challengeBonus = (int) controls.elapsedTime * 3;
		break;
		case 3:
		challengeBonus = (int) controls.boss.body.x
		/ 20;
		break;
		case 4:
		challengeBonus = (int) controls.player.body.x
		/ 40;
		break;
		}
	}

	/**
	 * unsubmittedKills is cleared only when submitScore reports true, so unsent kills carry into
	 * the next call. This method can run more than once per level, for example at level end and
	 * again before the screen change.
	 */
	private void submitScores() {
		if (GameServices.submitScore(controls.unsubmittedKills)) {
		    controls.unsubmittedKills = 0;
		}
		GameServices.submitLevelScore();
		// Progress is submitted only in bonus mode, while the kill and level scores are submitted
		// on every call.
		if (MenuCursor.bonusMode) {
		GameServices.submitProgress();
		}
	}

	/**
	 * Modes 0 and 2 draw a fixed screen: the sky at the screen centre and six 120-wide ground
	 * tiles covering x 0 to 720. Modes 1, 3 and 4 draw relative to the player, whom the camera
	 * follows. A mode outside 0 to 4 gets only the final shade strip.
	 */
	private void drawBackground() {
		switch (MenuCursor.mode) {
		case 0:
		case 2:
		spriteBatch.draw(
		360.0F, 240.0F, 720.0F,
		480.0F,
		GameAssets.barSegments[MenuCursor.skyIndex]);
		for (int i = 0; i < 6; i++) {
		spriteBatch.draw
		(0 + i * 120 +
		60, 80.0F, 120.0F,
		160.0F, GameAssets.groundTiles[MenuCursor.groundIndex]);
		        }
break;
		case 1: {
		float originX;
		spriteBatch.draw
		(viewport.position.x,
		240.0F, 720.0F, 480.0F,
		GameAssets.barSegments[MenuCursor.skyIndex]);
		// This snaps to the 120-unit tile grid and starts 480 units left of the player. For
		// example, player x 1000 gives 1000-480-40 = 480, so ten tiles cover 480 to 1680 while the
		// view spans 640 to 1360. Java's % keeps the sign, so x -50 gives -50-480+50 = -480.
		originX = controls.player.body.x - 480.0F
		- controls.player.body.x % 120.0F;
		for (int i = 0; i < 10; i++) {
		        spriteBatch.draw
		        (originX + i * 120 +
		        60, 80.0F, 120.0F,
		        160.0F, GameAssets.groundTiles[MenuCursor.groundIndex]);
		        }
		// In mode 1, pipDots[9] panels cover x -720 to 0 and 720 to 1800 on either side of the
		// scene. Modes 3 and 4 draw only the left panel.
		spriteBatch.draw(
		-360.0F, 240.0F, 720.0F,
		480.0F, GameAssets.pipDots[9]);
		spriteBatch.draw(
		1260.0F, 240.0F, 720.0F,
		480.0F, GameAssets.pipDots[9]);
break;
		}
		case 3:
		case 4: {
		float originX;
		spriteBatch.draw
		(viewport.position.x,
		240.0F, 720.0F, 480.0F,
		GameAssets.barSegments[MenuCursor.skyIndex]);
		originX = controls.player.body.x - 480.0F
		- controls.player.body.x % 120.0F;
		for (int i = 0; i < 10; i++) {
		        spriteBatch.draw
		        (originX + i * 120 +
		        60, 80.0F, 120.0F,
		        160.0F, GameAssets.groundTiles[MenuCursor.groundIndex]);
		        }
		spriteBatch.draw(
		-360.0F, 240.0F, 720.0F,
		480.0F, GameAssets.pipDots[9]);
		break;
		}
		}
		// Drawn last in this method, so this 160-high strip lies over the sky and the ground tiles
		// and is centred on the camera's x.
		spriteBatch.draw(viewport.position.x,
		80.0F, 720.0F, 160.0F, GameAssets.pipDots[MenuCursor.shadeIndex]);
	}

	/**
	 * Two passes: enemies in state 3 are drawn first and all others afterwards, so the others
	 * always lie on top.
	 */
	private void drawEnemies() {
		for (AiFighter enemy : controls.enemies) {
		if (enemy.state == 3) {
		        drawCharacter(enemy);
		}
		        }
		    for (AiFighter enemy : controls.enemies) {
		    if (enemy.state != 3) {
		            drawCharacter(enemy);
		            }
		    }
	}

	/**
	 * Every fighter in state 3, whether enemy, player or boss, gets a 256 by 256 explosion 60
	 * units above its feet. This runs after the characters and bridge ends, so it covers them.
	 */
	private void drawExplosions() {
		for (AiFighter enemy : controls.enemies) {
		if (enemy.state == 3) {
		spriteBatch.draw(
		enemy.body.x, enemy.feetY +
		60.0F, enemy.style * 256, 256.0F,
		GameAssets.explosionAnim.getKeyFrame(
		enemy.stateTime, 1));
		    }
		}
		if (controls.player.state == 3) {
		Fighter c = controls.player;
		spriteBatch.draw(
		c.body.x, c.feetY +
		60.0F, c.style * 256, 256.0F,
		GameAssets.explosionAnim.getKeyFrame(
		c.stateTime, 1));
		}
		    if (controls.boss.state == 3) {
		Fighter c = controls.boss;
		spriteBatch.draw(
		c.body.x, c.feetY +
		60.0F, c.style * 256, 256.0F,
		GameAssets.explosionAnim.getKeyFrame(
		c.stateTime, 1));
		        }
	}

	/**
	 * Reads 20 entries of controls.history as x positions, so that array must hold at least 20.
	 * Entries at or below -500 are skipped as empty, and the frame cycles through four
	 * sparkFrames, so entry 6 uses frame 2.
	 */
	private void drawClouds() {
		for (int i = 0; i < 20; i++) {
		float cloudX = controls.history[i];
		if (cloudX > -500.0F) {
		    spriteBatch.draw
		    (cloudX, 80.0F, 160.0F,
		    160.0F,
		    GameAssets.sparkFrames[i % 4]);
		    }
	}

	}

	/**
	 * offsetX is set first, and everything in the HUD is drawn relative to it. In modes 1, 3 and
	 * 4, a camera at x 1000 gives 1000-360 = 640, so HUD x 360 lands at 1000, the centre of the
	 * view. A mode outside 0 to 4 keeps the previous offsetX.
	 */
	private void drawHud() {
		switch (MenuCursor.mode) {
		case 0:
		case 2:
			offsetX = 0.0F;
			break;
		case 1:
		case 3:
		case 4:
			// left edge of the scrolling camera
			offsetX = viewport.position.x
			- viewport.width / 2.0F;
			break;
		}
		switch (phase) {
		// Phase 0 is the start overlay: a full-screen dim, the footer, and a title strip chosen by
		// titleBarFrames[mode].
		case 0:
		spriteBatch.draw(offsetX + 360.0F, 240.0F, 720.0F,
		480.0F, GameAssets.dotSingle);
		if (MenuCursor.bonusMode) {
		    drawAltFooter();
		} else {
		drawFooterBar();
		}
		spriteBatch.draw
		(offsetX
		+ 360.0F, 368.0F,
		720.0F, 128.0F,
		GameAssets.pipDots[9]);
		spriteBatch.draw(
		offsetX + 360.0F, 360.0F,
		368.0F, 80.0F,
		GameAssets.titleBarFrames[MenuCursor.mode]);
		break;
		// During play the footer and a pause glyph near the top right are drawn. Each of the three
		// control icons is a cornerIconD backing with its own icon drawn over it.
		case 1:
		if (MenuCursor.bonusMode) {
		    drawAltFooter();
		} else {
		drawFooterBar();
		}
		spriteBatch.draw
		(offsetX
		+ 680.0F
		+ 16.0F, 456.0F,
		32.0F, 32.0F,
		GameAssets.textGlyphDAlt);
		spriteBatch.draw
		(offsetX
		+ 30.0F + 48.0F,
		58.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw
		(offsetX
		+ 30.0F + 48.0F,
		58.0F, 96.0F, 96.0F,
		GameAssets.cornerIconA);
		spriteBatch.draw
		(offsetX
		+ 150.0F + 48.0F,
		58.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(offsetX
		+ 150.0F + 48.0F,
		58.0F, 96.0F, 96.0F,
		GameAssets.cornerIconB);
		spriteBatch.draw(
		offsetX
		+ 720.0F - 10.0F
		- 48.0F, 58.0F,
		96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(offsetX
		+ 720.0F - 10.0F
		- 48.0F, 58.0F,
		96.0F, 96.0F,
		GameAssets.cornerIconC);
		break;
		// The pause icons are centred at x 144, 288, 432 and 576, y 240, which are the centres of
		// resumeArea, restartArea, soundArea and pauseQuitArea. The sound icon reflects
		// SaveData.soundOn.
		case 2:
		spriteBatch.draw(offsetX
		+ 360.0F, 240.0F,
		720.0F, 480.0F,
		GameAssets.pipDots[6]);
		if (MenuCursor.bonusMode) {
		    drawAltFooter();
		} else {
		drawFooterBar();
		}
		spriteBatch.draw
		(offsetX
		+ 96.0F + 48.0F,
		240.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(
		offsetX + 96.0F + 48.0F,
		240.0F, 96.0F, 96.0F,
		GameAssets.iconSquareA);
		spriteBatch.draw(offsetX
		+ 240.0F + 48.0F,
		240.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(offsetX
		+ 240.0F + 48.0F,
		240.0F, 96.0F, 96.0F,
		GameAssets.iconSquareB);
		spriteBatch.draw(
		offsetX + 384.0F + 48.0F,
		240.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(
		offsetX + 384.0F + 48.0F,
		240.0F, 96.0F, 96.0F,
		SaveData.soundOn ? GameAssets.iconSquareC : GameAssets.iconSquareD);
		spriteBatch.draw(
		offsetX + 528.0F + 48.0F,
		240.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(
		offsetX + 528.0F + 48.0F,
		240.0F, 96.0F, 96.0F,
		GameAssets.iconSquareE);
		break;
		case 3:
		spriteBatch.draw(offsetX
		+ 360.0F, 240.0F,
		720.0F, 480.0F,
		GameAssets.pipDots[5]);
		// When the prompt shows, the break leaves the switch after the backdrop, so none of this
		// phase's buttons or numbers are drawn.
		if (showingPrompt) {
		    spriteBatch.draw
		    (offsetX
		    + 360.0F, 240.0F,
		    576.0F, 384.0F,
		    GameAssets.backdropBottom);
		    break;
		}
		// The two buttons at y 164 and 316 line up with lostRetryArea and lostQuitArea, whose
		// centres are at y 160 and 312.
		spriteBatch.draw(
		offsetX + 720.0F - 104.0F,
		240.0F, 208.0F, 480.0F,
		GameAssets.pipDots[7]);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		164.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		164.0F, 96.0F, 96.0F,
		GameAssets.iconSquareB);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		316.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		316.0F, 96.0F, 96.0F,
		GameAssets.iconSquareE);
		spriteBatch.draw(offsetX
		+ 256.0F, 382.0F,
		496.0F, 64.0F,
		GameAssets.wideBannerA);
		// The bar frame comes from computeIconIndex, which depends on the mode and, in mode 1, on
		// elapsed time.
		spriteBatch
		.draw(
		offsetX + 256.0F,
		306.0F, 384.0F, 32.0F,
		GameAssets.menuBarFrames
		[computeIconIndex()]);
		spriteBatch.draw(
		offsetX + 256.0F, 150.0F,
		272.0F, 128.0F,
		GameAssets.logoBanner);
		NumberRenderer.drawNumberWithIcon(
		offsetX + 272.0F, 188.0F, controls.kills * 5,
		0, 0);
		NumberRenderer.drawNumberWithIcon(
		offsetX + 272.0F, 150.0F, 0, 0,
		0);
		NumberRenderer.drawNumberWithIcon(
		offsetX + 272.0F, 112.0F,
		controls.kills * 5, 0, 0);
		break;
		// The three buttons at y 96, 240 and 384 are the centres of nextArea, wonRetryArea and
		// wonQuitArea, in that order.
		case 4:
		spriteBatch.draw(offsetX
		+ 360.0F, 240.0F,
		720.0F, 480.0F,
		GameAssets.pipDots[5]);
		if (showingPrompt) {
		    spriteBatch.draw
		    (offsetX
		    + 360.0F, 240.0F,
		    576.0F, 384.0F,
		    GameAssets.backdropBottom);
		    break;
		}
		spriteBatch.draw(
		offsetX + 720.0F - 104.0F,
		240.0F, 208.0F, 480.0F,
		GameAssets.pipDots[7]);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		96.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		96.0F, 96.0F, 96.0F,
		GameAssets.iconSquareF);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		240.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		240.0F, 96.0F, 96.0F,
		GameAssets.iconSquareB);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		384.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		384.0F, 96.0F, 96.0F,
		GameAssets.iconSquareE);
		spriteBatch.draw(offsetX
		+ 256.0F, 382.0F,
		496.0F, 64.0F,
		GameAssets.wideBannerB);
		// The first levelStars icons are lit. For example, levelStars 2 lights icons 0 and 1
		// and leaves icon 2 unlit.
		for (int i = 0; i < 3; i++) {
		        // Icons are 74 units apart starting at x 182, so they sit at 182, 256 and 330 plus
		        // offsetX.
		        spriteBatch.draw
		        (offsetX
		        + 150.0F + i * 74
		        + 32.0F, 292.0F,
		        64.0F, 64.0F,
		        levelStars - 1 >= i ? GameAssets.iconSmallA
		        : GameAssets.iconSmallB);
		        }
		spriteBatch.draw(
		offsetX + 256.0F, 150.0F,
		272.0F, 128.0F,
		GameAssets.logoBanner);
		NumberRenderer.drawNumberWithIcon(
		offsetX + 272.0F, 188.0F, controls.kills * 5,
		0, 0);
		NumberRenderer.drawNumberWithIcon(
		offsetX + 272.0F, 150.0F,
		starCoins, 0, 0);
		// The third number is the sum of the two above it. For example, 4 kills and starCoins 30
		// show 20, 30 and 50.
		NumberRenderer.drawNumberWithIcon(
		offsetX + 272.0F, 112.0F,
		controls.kills * 5 + starCoins,
		0, 0);
		        break;
		// Phase 5 adds a label chosen by mode and the level's score. Its three rows are kills*5,
		// challengeBonus and their sum, so 4 kills in mode 1 show 20, 100 and 120.
		case 5:
		spriteBatch.draw(offsetX
		+ 360.0F, 240.0F,
		720.0F, 480.0F,
		GameAssets.pipDots[5]);
		if (showingPrompt) {
		spriteBatch.draw
		(offsetX
		+ 360.0F, 240.0F,
		576.0F, 384.0F,
		GameAssets.backdropBottom);
		            break;
		}
		spriteBatch.draw(
		offsetX + 720.0F - 104.0F,
		240.0F, 208.0F, 480.0F,
		GameAssets.pipDots[7]);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		164.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		164.0F, 96.0F, 96.0F,
		GameAssets.iconSquareB);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		316.0F, 96.0F, 96.0F,
		GameAssets.cornerIconD);
		spriteBatch.draw(offsetX
		+ 568.0F + 48.0F,
		316.0F, 96.0F, 96.0F,
		GameAssets.iconSquareE);
		spriteBatch.draw(offsetX
		+ 256.0F, 382.0F,
		184.0F, 64.0F,
		GameAssets.wideBannerC);
		switch (MenuCursor.mode) {
		case 0:
		case 1:
		spriteBatch.draw
		(offsetX
		+ 160.0F + 32.0F,
		294.0F, 64.0F,
		48.0F, GameAssets.buttonWideD);
		break;
		case 2:
		spriteBatch.draw
		(offsetX
		+ 160.0F + 32.0F,
		294.0F, 64.0F,
		48.0F, GameAssets.buttonWideE);
		break;
		case 3:
		case 4:
		spriteBatch.draw
		(offsetX
		+ 160.0F + 32.0F,
		294.0F, 64.0F,
		48.0F, GameAssets.buttonWideF);
		break;
		}
		NumberRenderer.drawLargeNumber(
		offsetX + 160.0F + 64.0F
		+ 16.0F, 294.0F,
		controls.score, 0, true);
		spriteBatch.draw(
		offsetX + 256.0F, 150.0F,
		272.0F, 128.0F,
		GameAssets.logoBanner);
		NumberRenderer.drawNumberWithIcon(
		offsetX + 272.0F, 188.0F, controls.kills * 5,
		0, 0);
		NumberRenderer.drawNumberWithIcon(
		offsetX + 272.0F, 150.0F, challengeBonus, 0,
		0);
		NumberRenderer.drawNumberWithIcon(
		offsetX + 272.0F, 112.0F,
		controls.kills * 5 + challengeBonus, 0, 0);
		break;
		    }
	}

	/**
	 * A strip across the top at y 456 shows the level number as levelIndex+1, so index 0 shows 1.
	 * Three star glyphs are lit while stars[levelIndex] > i, so 2 stars light the first two. A
	 * counter chosen by mode sits at x 320.
	 */
	private void drawFooterBar() {
		spriteBatch.draw(offsetX
		+	360.0F, 456, 720.0F,
		48.0F, GameAssets.pipDots[9]);
		spriteBatch.draw(
		offsetX + 12.0F + 48.0F,
		456, 96.0F, 24.0F,
		GameAssets.textLabelAAlt);
		NumberRenderer.drawSmallNumber(
		offsetX + 12.0F + 96.0F + 20.0F,
		456, MenuCursor.levelIndex + 1, 0, 1);
		spriteBatch.draw(offsetX
		+	470.0F + 44.0F,
		456, 88.0F, 24.0F,
		GameAssets.textLabelCAlt);
		for (int i = 0; i < 3; i++) {
		spriteBatch.draw
		(offsetX
		+ 568.0F + i * 28 + 12.0F,
		456, 24.0F, 24.0F,
		SaveData.stars[MenuCursor.levelIndex] > i ? GameAssets.textGlyphHAlt
		: GameAssets.textGlyphIAlt);
		}
		switch (MenuCursor.mode) {
		case 0:
		spriteBatch.draw(
		offsetX + 320.0F, 456,
		24.0F, 24.0F,
		GameAssets.textGlyphGAlt);
		// Mode 0 shows kills to the left of a glyph at x 320 and goalDistance to its right.
		NumberRenderer.drawSmallNumber(
		offsetX + 320.0F - 12.0F, 456,
		controls.kills, 2, 1);
		NumberRenderer.drawSmallNumber(
		offsetX + 320.0F + 12.0F, 456,
		MenuCursor.goalDistance, 0, 1);
		break;
		case 1:
		case 2:
		// Adding 0.5 before the int cast rounds the remaining time to the nearest whole
		// number. For example, goal 100 and elapsed time 37.3 give 63.2, which shows as 63. The returned
		// x, kept in SaveData.scale, places the unit glyph 12 units after the number.
		SaveData.scale = NumberRenderer.drawSmallNumber(
		offsetX + 320.0F, 456,
		(int) (MenuCursor.goalDistance + 0.5F
		- controls.elapsedTime), 1, 1);
		spriteBatch
		.draw(
		SaveData.scale + 12.0F, 456,
		24.0F, 24.0F,
		GameAssets.textGlyphEAlt);
		break;
		case 3:
		// Shows the boss's progress as a truncated percentage of goalDistance. For example, boss x
		// 450 with goal 600 gives 75.
		SaveData.scale = NumberRenderer.drawSmallNumber(
		offsetX + 320.0F, 456,
		(int) (controls.boss.body.x * 100.0F
		/ MenuCursor.goalDistance), 1,
		1);
		spriteBatch.draw
		(SaveData.scale
		+ 12.0F, 456, 24.0F,
		24.0F, GameAssets.textGlyphFAlt);
		break;
		case 4:
		// The same percentage as mode 3, measured on the player's x. Player x 300 with goal 600
		// shows 50.
		SaveData.scale = NumberRenderer.drawSmallNumber(
		offsetX + 320.0F, 456,
		(int) (controls.player.body.x * 100.0F
		/ MenuCursor.goalDistance), 1,
		1);
		spriteBatch.draw
		(SaveData.scale
		+ 12.0F, 456, 24.0F,
		24.0F, GameAssets.textGlyphFAlt);
		break;
		}
	}

	/**
	 * The bonus-mode strip shows the current score beside bestScores[mode], so bestScores needs an
	 * entry for every mode reached. Mode 2 places a unit glyph after each number, using the x
	 * returned in SaveData.scale. That value is overwritten before the second glyph, so each glyph
	 * follows its own number.
	 */
	private void drawAltFooter() {
		spriteBatch.draw(offsetX
		+	360.0F, 456, 720.0F,
		48.0F, GameAssets.pipDots[9]);
		spriteBatch.draw(offsetX
		+	370.0F + 44.0F,
		456, 88.0F, 24.0F,
		GameAssets.textLabelCAlt);
		switch (MenuCursor.mode) {
		case 0:
		case 1:
		spriteBatch.draw(
		offsetX + 140.0F + 16.0F,
		456, 32.0F, 24.0F,
		GameAssets.textGlyphAAlt);
		NumberRenderer.drawSmallNumber(
		offsetX + 140.0F + 32.0F
		+ 20.0F, 456, controls.score, 0, 1);
		NumberRenderer.drawSmallNumber
		(offsetX
		+	370.0F + 88.0F + 20.0F,
		456, SaveData.bestScores
		[MenuCursor.mode], 0, 1);
		break;
		case 2:
		spriteBatch.draw(
		offsetX + 140.0F + 16.0F,
		456, 32.0F, 24.0F,
		GameAssets.textGlyphBAlt);
		SaveData.scale = NumberRenderer.drawSmallNumber
		(offsetX
		+ 140.0F + 32.0F
		+ 20.0F, 456,
		controls.score, 0, 1);
		spriteBatch
		.draw(
		SaveData.scale + 12.0F, 456,
		24.0F, 24.0F,
		GameAssets.textGlyphEAlt);
		SaveData.scale = NumberRenderer.drawSmallNumber(
		offsetX
		+	370.0F + 88.0F + 20.0F,
		456, SaveData.bestScores
		[MenuCursor.mode], 0, 1);
		spriteBatch
		.draw(
		SaveData.scale + 12.0F, 456,
		24.0F, 24.0F,
		GameAssets.textGlyphEAlt);
		break;
		case 3:
		case 4:
		spriteBatch.draw(offsetX
		+	140.0F + 16.0F, 456,
		32.0F, 24.0F,
		GameAssets.textGlyphCAlt);
		NumberRenderer.drawSmallNumber(
		offsetX + 140.0F + 32.0F
		+ 20.0F, 456, controls.score, 0, 1);
		NumberRenderer.drawSmallNumber
		(offsetX
		+	370.0F + 88.0F + 20.0F,
		456, SaveData.bestScores
		[MenuCursor.mode], 0, 1);
		break;
		}
	}

	/**
	 * Chooses which menuBarFrames entry phase 3 draws: mode 2 gives 1, mode 3 gives 2, and mode 1
	 * gives 3 or 0 depending on time.
	 */
	private int computeIconIndex() {
		switch (MenuCursor.mode) {
		case 1:
		// Mode 1 switches to bar frame 3 once the elapsed time reaches the goal. Mode 4 and any other mode
		// not listed use frame 0.
		return controls.elapsedTime >= MenuCursor.goalDistance ? 3
		: 0;
		case 2:
		return 1;
		case 3:
		return 2;
		}
		return 0;
	}

	/**
	 * pause() moves phase 1 to 2, so after a system pause the phase is 2 here and music stays off
	 * until the resume icon is tapped.
	 */
	@Override
	public void resume() {
		if (phase == 1) {
		    GameAssets.playMusic();
		}
	}

	@Override
	public void update(float deltaTime) {
		// Key events are read and ignored each frame.
		game.getInput().getKeyEvents();
		List<TouchEvent> events = game
		.getInput().getTouchEvents();
		// Touch events are fetched before updateState can end the frame, and on such frames they
		// are not handled.
		if (updateState(deltaTime)) {
		return;
		}
		for (TouchEvent event : events) {
		touchPoint.set(event.x, event.y);
		// The touch is mapped through hudViewport, not the scrolling viewport, because every hit
		// area is in fixed screen coordinates. Each area matches an icon that drawHud places at
		// offsetX plus the same numbers. For example, nextArea (544,24,144,144) has its center
		// at (616,96), where phase 4 draws its first icon.
		hudViewport.touchToWorld(touchPoint);
		// In the prompt an up event is checked against rateArea, laterArea and neverArea. An up
		// outside all three leaves the prompt open. Each choice returns, which skips the rest of
		// this frame's events and the phase-1 update below.
		if (this.showingPrompt) {
		                if (event.type == 0) {
		                touchHeld = true;
		                } else if (event.type == 1) {
		                if (touchHeld) {
		                    	if (RectCollision.containsPoint(rateArea, touchPoint))
		                    	{
					GameAssets.playFull(GameAssets.keyPressedSound);
					showingPrompt = false;
					// Clearing ratePromptAllowed means the condition in the constructor can no
					// longer be true, so the prompt is not offered again.
					SaveData.ratePromptAllowed = false;
		activity.onPromptAccepted();
		    return;
		                    	}
		                    else if (RectCollision.containsPoint(laterArea, touchPoint))
		                    	{
		GameAssets.playFull(GameAssets.keyPressedSound);
		
			showingPrompt = false;
		return;
		
		                    	}
		                    else if (RectCollision.containsPoint(neverArea, touchPoint))
		                    	{
		// Unlike laterArea, this clears ratePromptAllowed but does not call onPromptAccepted.
		GameAssets.playFull(GameAssets.keyPressedSound);
			
			showingPrompt = false;
		SaveData.ratePromptAllowed = false;
			return;
		                	
		                    	}
		                    }
		                }
		}
		else
		{
		switch (phase) {
		// Any full tap, down and then up anywhere, starts play and the music. No area is checked.
		case 0:
		if (event.type == 0) {
	                touchHeld = true;
		} else if (event.type == 1) {
		        if (touchHeld) {
		        touchHeld = false;
		GameAssets.playFull(GameAssets.keyPressedSound);
			GameAssets.finishLoading(GameAssets.backgroundMusic);
			phase = 1;
		        }
			}
		break;
		case 1:
		// The pause check comes first and only on a down. It returns, so the same touch cannot
		// also swing or move, and the remaining events this frame are dropped.
		if (RectCollision.containsPoint(pauseArea, touchPoint)
			&& event.type == 0) {
			GameAssets.playFull(GameAssets.keyPressedSound);
			phase = 2;
			GameAssets.finishSplash(GameAssets.backgroundMusic);
			return;
		}
		switch (event.type) {
		// Down and drag (type 2) are handled the same way, so sliding a finger from one area to
		// another switches direction without lifting. The swing area and any spot outside the
		// areas both swing.
		case 0:
		if (RectCollision.containsPoint(swingArea, touchPoint)) {
		controls.swing();
		} else if (RectCollision.containsPoint(leftArea, touchPoint)) {
		controls.moveLeft = true;
		controls.moveRight = false;
		} else if (RectCollision.containsPoint(rightArea, touchPoint)) {
		controls.moveLeft = false;
		controls.moveRight = true;
		} else {
		controls.swing();
		}
		break;
		case 2:
		if (RectCollision.containsPoint(swingArea, touchPoint)) {
		controls.swing();
		} else if (RectCollision.containsPoint(leftArea, touchPoint)) {
		controls.moveLeft = true;
		controls.moveRight = false;
		} else if (RectCollision.containsPoint(rightArea, touchPoint)) {
		controls.moveLeft = false;
		controls.moveRight = true;
		} else {
		controls.swing();
		}
		break;
		// Any up clears both directions wherever the finger lifts, so lifting one of several
		// fingers stops movement.
		case 1:
		        controls.moveLeft = false;
		        controls.moveRight = false;
		    
		break;
		}
		break;
		case 2:
		if (event.type == 0) {
		        touchHeld = true;
		} else if (event.type == 1) {
		if (touchHeld) {
		touchHeld = false;
		// Resume restores phase 1 and the music. Restart and quit submit scores and then fade out,
		// and updateState uses nextScreenMode to choose the next screen. Sound only flips soundOn,
		// which the icon reflects on the next draw.
		if (RectCollision.containsPoint(resumeArea, touchPoint)) {
		GameAssets.playFull(GameAssets.keyPressedSound);
		GameAssets.finishLoading(GameAssets.backgroundMusic);
		phase = 1;
		return;
		        }
		else if (RectCollision.containsPoint(restartArea, touchPoint)) {
		GameAssets.playFull(GameAssets.keyPressedSound);
		submitScores();
		nextScreenMode = 1;
		StateMachine.startFadeOut(true);
		return;
		                                                 }
		else if (RectCollision.containsPoint(soundArea, touchPoint)) {
		SaveData.soundOn = !SaveData.soundOn;
		GameAssets.playFull(GameAssets.keyPressedSound);
		return;
		                                                }
		else if (RectCollision.containsPoint(pauseQuitArea, touchPoint)) {
		GameAssets.playFull(GameAssets.keyPressedSound);
		submitScores();
		nextScreenMode = 2;
		StateMachine.startFadeOut(true);
		return;
		                                                }
		                                            }
		                                        }
		               break;
		case 3:
		case 5:
		 		    					        // Phases 3 and 5 share the same two buttons. No
		 		    					        // scores are submitted here, since checkLevelEnd
		 		    					        // already did and updateState does again before the
		 		    					        // screen changes.
		 		    					        if (event.type == 0) {
		 		                                touchHeld = true;
		 		                        } else if (event.type == 1) {
		 		                                if (touchHeld) {
		 		                                    touchHeld = false;
		 		                                    if (RectCollision.containsPoint(lostRetryArea, touchPoint)) {
		 		                                    	GameAssets.playFull(GameAssets.keyPressedSound);
		 		                                        nextScreenMode = 1;
		 		                                        StateMachine.startFadeOut(true);
		 		                                        return;
		 		                                    } else if (RectCollision.containsPoint(lostQuitArea, touchPoint)) {
		 		                                    	GameAssets.playFull(GameAssets.keyPressedSound);
		 		                                        nextScreenMode = 2;
		 		                                        StateMachine.startFadeOut(true);
		 		                                        return;
		 		                                    }
		 		                          }
		 		}
		  			                                        break;
		
		case 4:
		if (event.type == 0) {
		touchHeld = true;
		} else if (event.type == 1) {
		if (touchHeld) {
		        touchHeld = false;
		        // nextScreenMode 0 makes updateState advance levelIndex, or open level select once
		        // the index reaches 89.
		        if (RectCollision.containsPoint(nextArea, touchPoint)) {
		                                                        GameAssets.playFull(GameAssets.keyPressedSound);
		                                                        nextScreenMode = 0;
		                                                        StateMachine.startFadeOut(true);
		                                                        return;
		                                                }
		else if (RectCollision.containsPoint(wonRetryArea, touchPoint)) {
		                                                GameAssets.playFull(GameAssets.keyPressedSound);
		                                                nextScreenMode = 1;
		                                                StateMachine.startFadeOut(true);
		                                                return;
		                                            }
		else if (RectCollision.containsPoint(wonQuitArea, touchPoint)) {
		                                        GameAssets.playFull(GameAssets.keyPressedSound);
		                                        nextScreenMode = 2;
		                                        StateMachine.startFadeOut(true);
		                                        return;
		                                    }
		                                }
		                       }
		break;
		}
		}
		}
		// Touches are handled before controls.update, so this frame's input affects this step.
		// AdsManager.adCooldown grows by deltaTime only while playing. checkLevelEnd runs after
		// the update, so a result is caught in the same frame.
		if (phase == 1) {
			controls.update(deltaTime);
			AdsManager.adCooldown += deltaTime;
			checkLevelEnd();
		}
	}

	/**
	 * Play becomes the pause menu, while other phases are kept. Saving and stopping the music
	 * happen in every phase.
	 */
	@Override
	public void pause() {
		if (phase == 1) {
			phase = 2;
		}
		SaveData.save(this.game.getFileIO());
		GameAssets.finishSplash(GameAssets.backgroundMusic);
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = graphics.getGL();
		// The camera follows the player's x only in modes 1, 3 and 4. Other modes leave the
		// viewport's position untouched.
		if (MenuCursor.mode == 3 || MenuCursor.mode == 4) {
		    viewport.position.x = controls.player.body.x;
		} else if (MenuCursor.mode == 1) {
		        viewport.position.x = controls.player.body.x;
		    }
		viewport.apply();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// World, HUD and the StateMachine overlay all draw in one batch begun with mainAtlas.
		// Blending with source alpha and one minus source alpha lets transparent pixels show what
		// lies below.
		spriteBatch.begin(GameAssets.mainAtlas);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		renderScene(deltaTime);
		drawHud();
		// Uses the offsetX that drawHud computed just above, so the overlay lines up with the HUD.
		StateMachine.drawState(activity, offsetX);
		spriteBatch.end();
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * Nothing is released here, since the sprite batch comes from activity and the controller from
	 * SaveData.
	 */
	@Override
	public void dispose() {
	}

}
