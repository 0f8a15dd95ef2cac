/*
 * Fixes the flight target at (362, 36); everything else comes from the caller.
 */
package com.hl.GameReward;

/**
 * 紫晶：飞向顶栏的紫晶数量。
 */
public class GameReward0 extends GameRewardBase {

	public GameReward0(int _id, int _x, int _y, int _w, int _h, int _num) {
		super(_id, _x, _y, _w, _h, _num, 362, 36);
	}
}
