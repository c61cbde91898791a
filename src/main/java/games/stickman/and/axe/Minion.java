/*
 * A Fighter that, unless stationary, re-decides every half second between idle and walking by
 * random rolls, and goes idle when its target is inactive. spawnAt resets it and applies its fixed
 * look and stats, taking speed from MenuCursor.speedLevel and health from upgrade level 1.
 */
package games.stickman.and.axe;

public class Minion extends Fighter {

	boolean stationary;

	Fighter target;

	float thinkTimer;

	/**
	 * nextInt(100) gives 0..99, so percent 90 passes for 90 of the 100 values. Percent 0 never
	 * passes and 100 always does.
	 */
	private boolean rollChance(int percent) {
		int roll = SaveData.random.nextInt(100);
		return roll < percent;
	}

	/**
	 * Idle minions walk 90% of the time; walking ones return to idle 15% of the time.
	 */
	private void think() {
		if (!this.target.isActive()) {
			this.setIdle();
		} else if (this.state == 0) {
			if (this.rollChance(90)) {
				this.setWalking();
			}
		} else if (this.state == 1 && this.rollChance(15)) {
			this.setIdle();
		}

	}

	public Minion spawnAt(float x, float y, Fighter enemyTarget,
			boolean stationary) {
		this.position.set(x, y);
		this.reset();
		this.target = enemyTarget;
		this.stationary = stationary;
		this.isEnemy = false;
		this.head = 2;
		this.armoredHead = 7;
		this.anim.configure(0, 0);
		this.setSpeedIndex(MenuCursor.speedLevel);
		this.setHealthLevel(SaveData.getUpgradeLevel(1));
		this.hasArmor = true;
		this.setStyle(1);
		this.knockedBack = false;
		this.scale = 1.0F;
		this.sinceHit = 100.0F;
		this.weaponBloodied = false;
		this.setIdle();
		return this;
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		if (!this.stationary) {
			if (this.state == 0 || this.state == 1) {
				this.thinkTimer += deltaTime;
				// The timer grows only in states 0 and 1 and is not cleared on leaving them. A
				// leftover fraction therefore carries into the next time the minion is in state 0
				// or 1.
				if (this.thinkTimer >= 0.5F) {
					this.think();
					this.thinkTimer = 0.0F;
				}
			}
		}

	}

	@Override
	public void takeHit(Fighter attacker, boolean strong) {
		super.takeHit(attacker, strong);
		// A stationary minion still takes the hit but never keeps the knockback flag.
		if (this.stationary) {
			this.knockedBack = false;
		}

	}

	@Override
	protected void setSpeedIndex(int newIndex) {
		this.speedIndex = newIndex;
		// Speed is half the DISTANCES entry, so newIndex must be a valid index into
		// AiFighter.DISTANCES.
		this.speed = AiFighter.DISTANCES[newIndex] / 2;
		this.updateTiming();
	}
}
