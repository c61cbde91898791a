/*
 * Shows the title screen and waits for a tap. Outside the dialog, any type 1 tap anywhere plays
 * the key sound and does one of two things. If SaveData.offerSignIn is set, it opens the sign-in
 * dialog; otherwise it starts a fade-out. updateScreen then replaces this screen with
 * LevelSelectScreen once StateMachine reaches STATE_NEXT_SCREEN. Dialog answers write the sign-in
 * flags to SaveData and save them, and a confirmed sign-in starts on a later update.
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

public class MainMenuScreen extends Screen {

	SpriteBatch batch;

	Camera2D viewport;

	Vec2 touchPoint;

	Rect confirmButton;

	Rect cancelButton;

	boolean dialogOpen;

	boolean signInPending;

	public MainMenuScreen(Game game) {
		super(game);
		this.batch = activity.batch;
		this.viewport = new Camera2D(graphics, 720.0F, 480.0F);
		this.touchPoint = new Vec2();
		this.confirmButton = new Rect(144.0F, 116.0F, 216.0F, 104.0F);
		this.cancelButton = new Rect(360.0F, 116.0F, 216.0F, 104.0F);
		this.dialogOpen = false;
		this.signInPending = false;
		// Analytics is paused and menuShown set on every construction, not only the first.
		Analytics.pause();
		this.activity.menuShown = true;
		this.initLayout();
		// This is checked before firstMenu is cleared below. The beginSignIn call therefore happens
		// only on the first menu of a run.
		if (SaveData.signInWanted && SaveData.firstMenu) {
			GameServices.beginSignIn();
		}

		// Until this transition ends, updateScreen returns true and taps are not read.
		StateMachine.startTransition();
		SaveData.firstMenu = false;

	}
	private void initLayout() {
	}

	@Override
	public void resume() {
		this.initLayout();
	}

	@Override
	public void update(float deltaTime) {
		this.game.getInput().getKeyEvents();
		List<TouchEvent> touchEvents = this.game.getInput().getTouchEvents();
		GameServices.update(deltaTime);
		if (!this.updateScreen(deltaTime)) {
			// A pending sign-in is started before touches are read, and that update's touches are
			// dropped.
			if (this.signInPending) {
				this.signInPending = false;
				GameServices.beginSignIn();
			} else {
				for (TouchEvent curTouch : touchEvents) {
					this.touchPoint.set(curTouch.x, curTouch.y);
					this.viewport.touchToWorld(this.touchPoint);
					if (curTouch.type != 1) {
						continue;
					}

					if (!this.dialogOpen) {
						// Outside the dialog the tap position does not matter; any type 1 tap
						// counts.
						GameAssets.playFull(GameAssets.keyPressedSound);
						// offerSignIn is cleared as the dialog opens, so the dialog appears at most
						// once each time offerSignIn is set.
						if (SaveData.offerSignIn) {
							SaveData.offerSignIn = false;
							this.dialogOpen = true;
							return;
						}

						// The fade-out leads to LevelSelectScreen, the only screen updateScreen
						// can switch to.
						StateMachine.startFadeOut(false);
						return;
					}

					// Both answers save. Confirm also sets signInWanted and signInPending, so the
					// next update calls beginSignIn once. Taps outside both buttons leave the
					// dialog open.
					if (RectCollision.containsPoint(this.confirmButton, this.touchPoint)) {
						GameAssets.playFull(GameAssets.keyPressedSound);
						this.dialogOpen = false;
						SaveData.offerSignIn = false;
						SaveData.signInWanted = true;
						SaveData.save(this.game.getFileIO());
						this.signInPending = true;
						return;
					}

					if (RectCollision.containsPoint(this.cancelButton, this.touchPoint)) {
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

	/**
	 * Returns true while the transition, fade or ad states run and after the swap. Any other state
	 * returns false so update handles input.
	 */
	private boolean updateScreen(float deltaTime) {
		StateMachine.updateState(deltaTime);
		switch (StateMachine.state) {
			case StateMachine.STATE_TRANSITION:
			case StateMachine.STATE_FADE_OUT:
			case StateMachine.STATE_AD:
				return true;
			case StateMachine.STATE_NEXT_SCREEN:
				this.game.setScreen(new LevelSelectScreen(this.game));
				return true;
		}

		return false;
	}

	@Override
	public void pause() {
		this.releaseResources();
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = this.graphics.getGL();
		this.viewport.apply();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.batch.begin(GameAssets.mainAtlas);
		this.batch.draw(360.0F, 240.0F, 720.0F, 480.0F, GameAssets.barSegments[0]);

		int column;
		// Six 120-wide ground tiles, centred at 60, 180 and so on up to 660, span the 720-wide
		// view.
		for (column = 0; column < 6; ++column) {
			this.batch.draw(0 + column * 120 + 60, 40.0F, 120.0F, 160.0F, GameAssets.groundTiles[5]);
		}

		this.batch.draw(50.0F, 40.0F, 160.0F, 160.0F, GameAssets.sparkFrames[0]);
		this.batch.draw(50.0F, 192.0F, 128.0F, 176.0F, GameAssets.bannerFrames[1][2]);
		this.batch.draw(300.0F, 40.0F, 160.0F, 160.0F, GameAssets.sparkFrames[1]);
		this.batch.draw(300.0F, 192.0F, 128.0F, 176.0F, GameAssets.bannerFrames[0][2]);
		this.batch.draw(500.0F, 40.0F, 160.0F, 160.0F, GameAssets.sparkFrames[0]);
		// The two figures on the right are drawn with negative widths, unlike the two on the left.
		this.batch.draw(500.0F, 192.0F, -128.0F, 176.0F, GameAssets.bannerFrames[1][2]);
		this.batch.draw(600.0F, 40.0F, 160.0F, 160.0F, GameAssets.sparkFrames[2]);
		this.batch.draw(600.0F, 192.0F, -128.0F, 176.0F, GameAssets.bannerFrames[0][2]);
		this.batch.draw(360.0F, 328.0F, 400.0F, 232.0F, GameAssets.backdropMiddle);
		// The dim layer and dialog panel are drawn after the scene so they cover it.
		if (this.dialogOpen) {
			this.batch.draw(360.0F, 240.0F, 720.0F, 480.0F, GameAssets.pipDots[7]);
			this.batch.draw(360.0F, 240.0F, 480.0F, 288.0F, GameAssets.backdropLeft);
		}

		// drawState is drawn last so the transition layer sits over the whole menu.
		StateMachine.drawState(this.activity, 0.0F);
		this.batch.end();
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
	@Override
	public void dispose() {
	}

	private void releaseResources() {
	}
}
