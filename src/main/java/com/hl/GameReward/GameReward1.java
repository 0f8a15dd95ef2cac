/*
 * Like the stone pickup, but its flight target is fixed at (687, 37).
 */
package com.hl.GameReward;

/**
 * 宝箱：飞向顶栏的宝箱数量。
 */
public class GameReward1 extends GameRewardBase {

	public GameReward1(int _id, int _x, int _y, int _w, int _h, int _num) {
		super(_id, _x, _y, _w, _h, _num, 687, 37);
	}
}
