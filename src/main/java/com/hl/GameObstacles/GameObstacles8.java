/*
 * Obstacle with a looping attack effect: update shows body frame 0 in state 0 and frame 1 in state
 * 1, where it also steps the effect frame and a tick counter on each call. render adds the effect
 * from the second bitmap only in state 1. The manager reads the tick counter to slow NPCs every
 * tenth tick.
 */
package com.hl.GameObstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Face.FaceGame;
import com.hl.Util.TOOL;

/**
 * Description: 可走的障碍物类
 */
public class GameObstacles8 extends GameObstaclesBase {

    private int fiSd;
    private int[] fsSd;
    private int[][] fmSd;

    public GameObstacles8(int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act) {
        super(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, _act);
        fs = new int[]{0, 1, 2, 3,};
        fi = 0;
        // Each row is one effect frame: columns 0–3 fill the slots where the body draw passes its
        // frame rectangle, and columns 4–5 are offsets added to the draw point x+40, y+40.
        fmSd = new int[][]{
                {0, 7, 153, 153, -77, -77},
                {160, 7, 153, 150, -77, -75},
                {323, 0, 150, 153, -75, -77},
                {487, 4, 153, 150, -77, -75}
        };
        fsSd = new int[]{0, 1, 2, 3,};
        fiSd = 0;
    }

    @Override
    public void render(Canvas c, Bitmap[] im, Paint p) {
        //渲染障碍物
        TOOL.paintImage(c, im[0], x, y, width * fs[fi], 0, width, height, p);
        if(state==1){
            //渲染攻击特效
            TOOL.paintImage(c, im[1], x + 40 + fmSd[fsSd[fiSd]][4], y + 40 + fmSd[fsSd[fiSd]][5], fmSd[fsSd[fiSd]][0], fmSd[fsSd[fiSd]][1], fmSd[fsSd[fiSd]][2], fmSd[fsSd[fiSd]][3], p);
        }
    }


    @Override
    public void update(FaceGame gs) {
        switch (state) {
            case 0:
                fi = 0;
                break;
            case 1:
                fi = 1;
                playSd();
                time++;
                // Wrapping at 600 keeps time bounded, and since 600 is a multiple of 10 the
                // manager's time % 10 cadence carries on unbroken across the wrap.
                if (time >= 600) {
                    time = 0;
                }
                break;
        }
    }
    public void playSd() {
        fiSd++;
        if (fiSd > fsSd.length - 1) {
            fiSd = 0;
        }
    }


}
