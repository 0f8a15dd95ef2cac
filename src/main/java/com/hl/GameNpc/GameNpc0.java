/*
 * An enemy that walks a 20-pixel grid, draws itself rotated to its heading with status overlays,
 * and runs a small state machine. Each update first advances the fire, shock, speed and protection
 * timers and the overlay frames. It then acts by state: 0 walks and takes its next heading from
 * the map cell, 2 fades out and costs one game HP, 3 counts down a freeze, 4 plays a death arc,
 * and 5 steps back 5 pixels. setHp moves it into state 4 when HP reaches zero, and leaving the map
 * at x 1144 moves it into state 2.
 */
package com.hl.GameNpc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.Face.FaceGame;
import com.hl.GameMain.GameMapData;
import com.hl.Util.MathUtils;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class GameNpc0 extends GameBasicNpc {
	
	/**
	 * Launch values for the death arc in state 4. They are set only in the constructor, so the arc
	 * starts from these numbers.
	 */
	private int velocityY,velocityX;
	private int gravity;//重力加速度
	/**
	 * True while the death arc is still rising. It turns false once velocityY goes negative.
	 */
	private boolean isUp;
	
	/**
	 * Fire overlay frames, with the same six-column layout as fm; fsFire shows each of the two
	 * frames for two steps.
	 */
	private int[][] fmFire;
	private int[] fsFire;
	private int fiFire;
	
	/**
	 * Shock overlay frames: four frames, each listed twice in fsDian.
	 */
	private int[][] fmDian;
	private int[] fsDian;
	private int fiDian;

	/**
	 * Each fm row is x, y, w, h in the sprite sheet, then the draw offsets cx and cy. The id picks
	 * the row set, and fs is the order in which fm rows are shown by fi.
	 */
	public GameNpc0( int _id, int _x, int _y, int _w, int _h, int _speed, int _hp, int _lv) {
		super(_id, _x, _y, _w, _h, _speed, _hp, _lv);
		fs = new int[]{0, 0, 1, 1, 2, 2};
		switch( id ){
		case 0:
			fm = new int[][]{
					{0, 0, 33, 29, -17, -29},
					{33, 0, 32, 29, -16, -29},
					{65, 0, 32, 29, -16, -29}
			};
		    break;
		case 1:
			fm = new int[][]{
					{0, 0, 34, 35, -17, -35},
					{35, 3, 35, 32, -18, -32},
					{70, 6, 35, 29, -18, -29}
			};
		    break;
		case 2:
			fm = new int[][]{
					{2, 0, 31, 28, -16, -28},
					{35, 3, 35, 25, -18, -25},
					{70, 5, 35, 23, -18, -23}
			};
		    break;
		case 3:
			fm = new int[][]{
					{2, 0, 33, 29, -17, -29},
					{38, 3, 34, 26, -17, -26},
					{73, 6, 37, 23, -19, -23}
			};
		    break;
		case 4:
			fm = new int[][]{
					{0, 0, 34, 30, -17, -30},
					{34, 2, 34, 28, -17, -28},
					{68, 4, 34, 26, -17, -26}
			};
		    break;
		case 5:
			fm = new int[][]{
					{1, 0, 30, 30, -15, -30},
					{34, 2, 31, 28, -16, -28},
					{66, 6, 33, 24, -17, -24}
			};
		    break;
		case 6:
			fm = new int[][]{
					{0, 3, 41, 36, -21, -36},
					{41, 4, 40, 35, -20, -35},
					{81, 4, 38, 35, -19, -35}
			};
		    break;
		case 7:
			fm = new int[][]{
					{0, 0, 57, 33, -29, -33},
					{57, 0, 57, 33, -29, -33},
					{114, 1, 56, 32, -28, -32}
			};
		    break;
		case 8:
			fm = new int[][]{
					{5, 0, 40, 36, -20, -36},
					{54, 0, 46, 36, -23, -36},
					{104, 0, 52, 36, -26, -36}
			};
		    break;
		case 9:
			fm = new int[][]{
					{0, 0, 37, 36, -19, -36},
					{37, 0, 38, 36, -19, -36},
					{75, 0, 37, 36, -19, -36}
			};
		    break;
		case 10:
			fm = new int[][]{
					{0, 0, 43, 42, -22, -42},
					{44, 0, 44, 42, -22, -42}
			};
			// Id 10 has only two frames, so it also needs its own shorter sequence, which keeps fs
			// from indexing a third row.
			fs = new int[]{0, 0, 1, 1};
		    break;
		case 11:
			fm = new int[][]{
					{1, 0, 42, 42, -21, -42},
					{43, 0, 43, 42, -22, -42},
					{86, 0, 43, 42, -22, -42}
			};
		    break;
		case 12:
			fm = new int[][]{
					{0, 0, 52, 39, -26, -39},
					{53, 0, 50, 38, -25, -38},
					{103, 0, 52, 40, -26, -40}
			};
		    break;
		case 13:
			fm = new int[][]{
					{0, 0, 58, 40, -29, -40},
					{58, 0, 58, 39, -29, -39},
					{116, 0, 57, 40, -29, -40}
			};
		    break;
		}
		fi = 0;
		// Starts with the size of the first frame, unrotated. SetRunDirection later swaps it for
		// vertical headings.
		width = fm[fs[fi]][2];
		height = fm[fs[fi]][3];
		// With velocityY 15 and gravity 5, the arc rises 15, 10, 5 and 0 pixels over four updates
		// (30 in total) before it starts to fall; the sideways drift is random per instance.
		velocityY = 15;
		velocityX = MathUtils.ranNumInt(-5, 5);
		gravity = 5;
		isUp = true;
		alpha = 255;
		SetDirection(3);
		
		fmFire = new int[][]{
				//0：x 1：Y 2：w 3：h 4：cx 5：cy
				{0, 0, 32, 58, -16, -51}, 
				{34, 0, 35, 58, -19, -51}, 
		};
		fsFire = new int[]{0, 0, 1, 1};
		fiFire = 0;
		
		fmDian = new int[][]{
				//0：x 1：Y 2：w 3：h 4：cx 5：cy
				{0, 13, 46, 39, -16, -39}, 
				{65, 0, 55, 53, -24, -53}, 
				{0, 60, 60, 58, -29, -58}, 
				{69, 60, 54, 50, -23, -50}, 
		};
		fsDian = new int[]{0, 0, 1, 1, 2, 2, 3, 3};
		fiDian = 0;
	}

	@Override
	public void draw(Canvas g, Bitmap im, Paint paint) {
		// runDirection values 0 to 3 mean moving -y, +y, -x and +x. The sprite is rotated 270, 90,
		// 180 or 0 degrees, and the cx and cy offsets are swapped or negated to match each
		// rotation.
		switch (runDirection) {
		case 0:
			TOOL.splitBitmap(g, im, x + fm[fs[fi]][5], y
					- fm[fs[fi]][4],
					fm[fs[fi]][0],
					fm[fs[fi]][1],
					fm[fs[fi]][2],
					fm[fs[fi]][3], 270, paint);
			break;
		case 1:
			TOOL.splitBitmap(g, im, x - fm[fs[fi]][5], y
					+ fm[fs[fi]][4],
					fm[fs[fi]][0],
					fm[fs[fi]][1],
					fm[fs[fi]][2],
					fm[fs[fi]][3], 90, paint);
			break;
		case 2:
			TOOL.splitBitmap(g, im, x + (fm[fs[fi]][2]
					+ fm[fs[fi]][4]), y
					- fm[fs[fi]][5],
					fm[fs[fi]][0],
					fm[fs[fi]][1],
					fm[fs[fi]][2],
					fm[fs[fi]][3], 180, paint);
			break;
		case 3:
			TOOL.splitBitmap(g, im, x + fm[fs[fi]][4], y
					+ fm[fs[fi]][5],
					fm[fs[fi]][0],
					fm[fs[fi]][1],
					fm[fs[fi]][2],
					fm[fs[fi]][3], 0, paint);
			break;
		}
		
		//画冰冻效果
		if( state == 3 ){
			switch (runDirection) {
			case 0:
				TOOL.drawBitmap(g, Data.instance.Face.Game.npcM.imIce, x - Data.instance.Face.Game.npcM.imIce.getWidth(), y
						- (Data.instance.Face.Game.npcM.imIce.getHeight() / 2), paint);
				break;
			case 1:
				TOOL.drawBitmap(g, Data.instance.Face.Game.npcM.imIce, x, y
						- (Data.instance.Face.Game.npcM.imIce.getHeight() / 2), paint);
				break;
			case 2:
				TOOL.drawBitmap(g, Data.instance.Face.Game.npcM.imIce, x - (Data.instance.Face.Game.npcM.imIce.getWidth() / 2), y, paint);
				break;
			case 3:
				TOOL.drawBitmap(g, Data.instance.Face.Game.npcM.imIce, x - (Data.instance.Face.Game.npcM.imIce.getWidth() / 2), y
						- Data.instance.Face.Game.npcM.imIce.getHeight(), paint);
				break;
			}
		}
		
		//画灼烧效果
		if( fireTime > 0 ){
			switch (runDirection) {
			case 0:
				TOOL.splitBitmap(g, Data.instance.Face.Game.npcM.imFire, x + fmFire[fsFire[fiFire]][5], y
						- fmFire[fsFire[fiFire]][4],
						fmFire[fsFire[fiFire]][0],
						fmFire[fsFire[fiFire]][1],
						fmFire[fsFire[fiFire]][2],
						fmFire[fsFire[fiFire]][3], 270, paint);
				break;
			case 1:
				TOOL.splitBitmap(g, Data.instance.Face.Game.npcM.imFire, x - fmFire[fsFire[fiFire]][5], y
						+ fmFire[fsFire[fiFire]][4],
						fmFire[fsFire[fiFire]][0],
						fmFire[fsFire[fiFire]][1],
						fmFire[fsFire[fiFire]][2],
						fmFire[fsFire[fiFire]][3], 90, paint);
				break;
			case 2:
				TOOL.splitBitmap(g, Data.instance.Face.Game.npcM.imFire, x + (fmFire[fsFire[fiFire]][2]
						+ fmFire[fsFire[fiFire]][4]), y
						- fmFire[fsFire[fiFire]][5],
						fmFire[fsFire[fiFire]][0],
						fmFire[fsFire[fiFire]][1],
						fmFire[fsFire[fiFire]][2],
						fmFire[fsFire[fiFire]][3], 180, paint);
				break;
			case 3:
				TOOL.splitBitmap(g, Data.instance.Face.Game.npcM.imFire, x + fmFire[fsFire[fiFire]][4], y
						+ fmFire[fsFire[fiFire]][5],
						fmFire[fsFire[fiFire]][0],
						fmFire[fsFire[fiFire]][1],
						fmFire[fsFire[fiFire]][2],
						fmFire[fsFire[fiFire]][3], 0, paint);
				break;
			}
		}
		//画触电效果
		if( dianTime > 0 ){
			switch (runDirection) {
			case 0:
				TOOL.splitBitmap(g, Data.instance.Face.Game.npcM.imDian, x + fmDian[fsDian[fiDian]][5], y
						- fmDian[fsDian[fiDian]][4],
						fmDian[fsDian[fiDian]][0],
						fmDian[fsDian[fiDian]][1],
						fmDian[fsDian[fiDian]][2],
						fmDian[fsDian[fiDian]][3], 270, paint);
				break;
			case 1:
				TOOL.splitBitmap(g, Data.instance.Face.Game.npcM.imDian, x - fmDian[fsDian[fiDian]][5], y
						+ fmDian[fsDian[fiDian]][4],
						fmDian[fsDian[fiDian]][0],
						fmDian[fsDian[fiDian]][1],
						fmDian[fsDian[fiDian]][2],
						fmDian[fsDian[fiDian]][3], 90, paint);
				break;
			case 2:
				TOOL.splitBitmap(g, Data.instance.Face.Game.npcM.imDian, x + (fmDian[fsDian[fiDian]][2]
						+ fmDian[fsDian[fiDian]][4]), y
						- fmDian[fsDian[fiDian]][5],
						fmDian[fsDian[fiDian]][0],
						fmDian[fsDian[fiDian]][1],
						fmDian[fsDian[fiDian]][2],
						fmDian[fsDian[fiDian]][3], 180, paint);
				break;
			case 3:
				TOOL.splitBitmap(g, Data.instance.Face.Game.npcM.imDian, x + fmDian[fsDian[fiDian]][4], y
						+ fmDian[fsDian[fiDian]][5],
						fmDian[fsDian[fiDian]][0],
						fmDian[fsDian[fiDian]][1],
						fmDian[fsDian[fiDian]][2],
						fmDian[fsDian[fiDian]][3], 0, paint);
				break;
			}
		}
		//画保护效果
		if( saveTime > 0 ){
			switch (runDirection) {
			case 0:
				TOOL.paintRotateImage(g, Data.instance.Face.Game.npcM.imIconSave, x, y, Data.instance.Face.Game.npcM.imIconSave.getWidth() / 2,
						Data.instance.Face.Game.npcM.imIconSave.getHeight(), 270.0F, paint);
				break;
			case 1:
				TOOL.paintRotateImage(g, Data.instance.Face.Game.npcM.imIconSave, x, y, Data.instance.Face.Game.npcM.imIconSave.getWidth() / 2,
						Data.instance.Face.Game.npcM.imIconSave.getHeight(), 90.0F, paint);
				break;
			case 2:
				TOOL.drawBitmap(g, Data.instance.Face.Game.npcM.imIconSave, x - (Data.instance.Face.Game.npcM.imIconSave.getWidth() / 2), y, paint);
				break;
			case 3:
				TOOL.drawBitmap(g, Data.instance.Face.Game.npcM.imIconSave, x - (Data.instance.Face.Game.npcM.imIconSave.getWidth() / 2), y
						- Data.instance.Face.Game.npcM.imIconSave.getHeight(), paint);
				break;
			}
		}
		
	}

	@Override
	public void drawHp(Canvas g, Bitmap im, Paint paint) {
		// The bar is vertical (6x32 border, 4x30 track) for headings 0 and 1 and horizontal for 2
		// and 3. It is drawn beside the body using width or height.
		if (this.hp > 0) {
			int hpWid = 30;
			int hpHei = 4;

			switch (this.runDirection) {
			case 0:
				TOOL.drawRect(g, x - width - 1, y - 16, 6, 32,
						Color.WHITE, alpha, 1, paint);
				TOOL.drawRect(g, x - width, y - 15, hpHei, hpWid, Color.BLACK,
						alpha, 1, paint);
				// The fill is shifted by the length computed for the lost HP, so for this heading
				// the empty part sits at the start of the track.
				TOOL.drawRect(g, x - width, y - 15 + TOOL.getCurHpWidth(this.totalHp - this.hp, this.totalHp, hpWid), hpHei,
						TOOL.getCurHpWidth(this.hp, this.totalHp, hpWid), 0xFF63F75A, alpha, 1, paint);
				break;
			case 1:
				TOOL.drawRect(g, x + width - 1, y - 16, 6, 32,
						Color.WHITE, alpha, 1, paint);
				TOOL.drawRect(g, x + width, y - 15, hpHei, hpWid, Color.BLACK,
						alpha, 1, paint);
				// Here the fill starts at the track origin, with no offset.
				TOOL.drawRect(g, x + width, y - 15, hpHei,
						TOOL.getCurHpWidth(this.hp, this.totalHp, hpWid), 0xFF63F75A, alpha, 1, paint);
				break;
			case 2:
				TOOL.drawRect(g, x - 16, y + height - 1, 32, 6,
						Color.WHITE, alpha, 1, paint);
				TOOL.drawRect(g, x - 15, y + height, hpWid, hpHei,
						Color.BLACK, alpha, 1, paint);
				TOOL.drawRect(g, x - 15 + TOOL.getCurHpWidth(this.totalHp - this.hp, this.totalHp, hpWid), y + height, TOOL
						.getCurHpWidth(this.hp, this.totalHp, hpWid), hpHei, 0xFF63F75A, alpha, 1, paint);
				break;
			case 3:
				TOOL.drawRect(g, x - 16, y - height - 1, 32, 6,
						Color.WHITE, alpha, 1, paint);
				TOOL.drawRect(g, x - 15, y - height, hpWid, hpHei,
						Color.BLACK, alpha, 1, paint);
				TOOL.drawRect(g, x - 15, y - height, TOOL.getCurHpWidth(this.hp, this.totalHp, hpWid), hpHei, 0xFF63F75A, alpha, 1, paint);
				break;
			}
		}
	}

	@Override
	public void update( FaceGame game ) {
		updateFire();
		updateDian();
		updateSpeedAdd();
		updateSave();
		playSpa();
		switch (state) {
		case 0:
			play();
			updateSlowSpeed();
			switch (direction) {
			case 0:
				// The NPC first slides along x to the far edge of its current column, then turns
				// to move -y. For example, with GetRow() 3 and speed 2, x moves from 76 to 78 (the
				// limit is 77), then snaps to 79 and y decreases by 2.
				if (x < GetRow() * 20 + 20 - speed - 1) {
					x += speed;
					SetRunDirection(3);
				} else {
					SetRunDirection(direction);
					x = GetRow() * 20 + 20 - 1;
					y -= speed;
				}
				break;
			case 1:
				if (x > GetRow() * 20 + speed + 1) {
					x -= speed;
					SetRunDirection(2);
				} else {
					SetRunDirection(direction);
					x = GetRow() * 20 + 1;
					y += speed;
				}
				break;
			// For heading 2 it aligns y to the top of its map cell (startY + GetLine()*20 + 1)
			// before moving -x. Heading 3 does the same with the bottom of the cell.
			case 2:
				if (y > GameMapData.startY + GetLine() * 20
						+ speed + 1) {
					y -= speed;
					SetRunDirection(0);
				} else {
					SetRunDirection(direction);
					y = GameMapData.startY + GetLine() * 20 + 1;
					x -= speed;
				}
				break;
			case 3:
				if (y < GameMapData.startY + GetLine() * 20 + 20
						- speed - 1) {
					y += speed;
					SetRunDirection(1);
				} else {
					SetRunDirection(direction);
					y = GameMapData.startY + GetLine() * 20 + 20 - 1;
					x += speed;
				}
				break;
			}
			//当角色不是走到边缘时，需要判断他现在走的那一格的方向
			if (x <= 1040) {
				int dir = 3;
				if (GetRow() < 52) {
					dir = game.mapData.getNpcMapDataIndex(GetLine(),
							GetRow());
				}
				// -1、4、5 都按方向 3 处理
				if (dir == -1 || dir == 4 || dir == 5) {
					dir = 3;
				}
				SetDirection(dir);
			} else {
				//只要角色走到边缘，就一直走下去
				SetDirection(3);
			}
			//走出地图
			if (x >= 1144) {
				setState(2, 0);
			}
			break;
		case 2:
			// Starting from 255, alpha reaches 0 after 17 updates. Only then is the NPC destroyed
			// and one game HP taken.
			alpha -= 15;
			if (alpha <= 0) {
				alpha = 0;
				destroy = true;
				Data.instance.Face.Game.mainUI.setGameHp(-1);
			}
			break;
		case 3:
			// time is the freeze length set when entering state 3. On expiry the NPC resumes
			// walking.
			time--;
			if (time <= 0) {
				time = 0;
				setState(0, 0);
			}
			break;
		case 4:
			// Rising: velocityY shrinks by gravity each update. Falling: it grows by gravity, and
			// the NPC is destroyed once y passes 720.
			x += velocityX;
			if (isUp) {
				y -= velocityY;
				velocityY -= gravity;
				if (velocityY < 0) {
					isUp = false;
				}
			} else {
				y += velocityY;
				velocityY += gravity;
				if (y > 720) {
					destroy = true;
				}
			}
			break;
		case 5:
			// Steps 5 pixels back, against the current heading, for a single update, then returns
			// to walking.
			switch (runDirection) {
			case 0:
				y += 5;
				break;
			case 1:
				y -= 5;
				break;
			case 2:
				x += 5;
				break;
			case 3:
				x -= 5;
				break;
			}
			setState(0, 0);
			break;
		}
	}
		
	@Override
	public void SetDirection(int _dire) {
		// Only records the heading. Sprite size changes happen in SetRunDirection.
		if (direction != _dire) {
			direction = _dire;
		}
	}
	
	public void SetRunDirection( int _dire ) {
		if( runDirection != _dire ){
			runDirection = _dire;
			// Vertical headings swap the size of frame 0, so that getRect and drawHp match the
			// rotated sprite.
			if( runDirection == 0 || runDirection == 1 ){
				width = fm[0][3];
				height = fm[0][2];
			}
			else{
				width = fm[0][2];
				height = fm[0][3];
			}
		}
	}

	@Override
	public void setHp(int num) {
		// HP changes are ignored while x is below 10.
		if( x < 10 ){
			return;
		}
		
		// Protection (saveTime > 0) blocks damage but still allows healing. A dead NPC (hp 0)
		// ignores both. Damage shows effect 4 with the amount, 30 pixels above the body, and plays
		// the hit sound.
		if (this.hp > 0 && (saveTime <= 0|| num >= 0)  ) {
			this.hp += num;
			if (num < 0) {
				Data.instance.Face.Game.effectM.create(4,
						x, y - height - 30, Math.abs(num));
				SoundUtil.getDis().play(SoundUtil.sound_npchit0, 0, 0, 1);
			}
			if (this.hp > this.totalHp) {
				this.hp = this.totalHp;
			} else if (this.hp <= 0) {
				this.hp = 0;
				// Zero HP starts the death arc instead of destroying the NPC right away.
				setState(4, 0);
			}
		}
	}

	@Override
	public int[] getRect() {
		// The box is {left, top, right, bottom}. The anchor (x, y) sits on the edge the NPC walks
		// away from for each heading, and the default box is used for any runDirection outside 0
		// to 3.
		int rect[] = { x - width / 2, y - height, x + width / 2, y };
		switch( runDirection ){
		case 0:
			rect = new int[]{ x - width, y - height / 2, x, y + height / 2 };
			break;
		case 1:
			rect = new int[]{ x, y - height / 2, x + width, y + height / 2 };
			break;
		case 2:
			rect = new int[]{ x - width / 2, y, x + width / 2, y + height };
			break;
		case 3:
			rect = new int[]{ x - width / 2, y - height, x + width / 2, y };
			break;
		}
		return rect;
	}
	
	private void playSpa(){
		// Overlay frames advance only while their timers run. A stopped overlay keeps its index
		// and resumes from it next time.
		if( fireTime > 0 ){
			fiFire++;
			if( fiFire > fsFire.length - 1 ){
				fiFire = 0;
			}
		}
		if( dianTime > 0 ){
			fiDian++;
			if( fiDian > fsDian.length - 1 ){
				fiDian = 0;
			}
		}
	}
}
