package games.stickman.and.axe;

public class Minion extends Fighter {

	boolean playerControlled;

	Fighter target;

	float thinkTimer;

	/**
	 * nextInt(100) yields 0..99, so this is true with a percent/100 chance: 0 never passes, 100
	 * always does.
	 */
	private boolean rollChance(int percent) {
		int roll = SaveData.random.nextInt(100);
		return roll < percent;
	}

	/**
	 * Idle minions attack 90% of the time; attacking ones return to idle 15% of the time.
	 */
	private void think() {
		if (!this.target.isActive()) {
			this.setIdle();
		} else if (this.state == 0) {
			if (this.rollChance(90)) {
				this.setAttacking();
			}
		} else if (this.state == 1 && this.rollChance(15)) {
			this.setIdle();
		}

	}

	public Minion spawnAt(float cartX, float cartY, Fighter enemyTarget,
			boolean isPlayerMinion) {
		this.position.set(cartX, cartY);
		this.reset();
		this.target = enemyTarget;
		this.playerControlled = isPlayerMinion;
		this.canRetreat = false;
		this.attackCount = 2;
		this.pauseTicks = 7;
		this.anim.configure(0, 0);
		this.setSpeedIndex(MenuCursor.speedLevel);
		this.setHealthLevel(SaveData.getUpgradeLevel(1));
		this.hasArmor = true;
		this.setStyle(1);
		this.hurt = false;
		this.scale = 1.0F;
		this.age = 100.0F;
		this.grounded = false;
		this.setIdle();
		return this;
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		if (!this.playerControlled) {
			if (this.state == 0 || this.state == 1) {
				this.thinkTimer += deltaTime;
				// Time over 0.5 s is dropped rather than carried into the next interval.
				if (this.thinkTimer >= 0.5F) {
					this.think();
					this.thinkTimer = 0.0F;
				}
			}
		}

	}

	@Override
	public void takeHit(Fighter attacker, boolean setOnFire) {
		super.takeHit(attacker, setOnFire);
		if (this.playerControlled) {
			this.hurt = false;
		}

	}

	@Override
	protected void setSpeedIndex(int newIndex) {
		this.speedIndex = newIndex;
		// updateTiming runs after speed is set, so it sees the new value.
		this.speed = AiFighter.DISTANCES[newIndex] / 2;
		this.updateTiming();
	}
}
