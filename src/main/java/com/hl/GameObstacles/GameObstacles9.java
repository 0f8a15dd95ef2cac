/*
 * Obstacle that shoots: in state 1 each update advances one step through a 19-step frame sequence
 * and fires bullet type 4 from (x+40, y+80) when the step index is 5; state 0 holds frame 0.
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
public class GameObstacles9 extends GameObstaclesBase {

    public GameObstacles9(int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act) {
        super(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, _act);
        // play wraps after index 18, so one shot fires per 19 updates, the first on the fifth
        // update after entering state 1 from frame 0 (fi goes 1, 2, 3, 4, 5).
        fs = new int[]{0, 0, 1, 1, 2, 2, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        fi = 0;
    }

    @Override
    public void render(Canvas c, Bitmap[] im, Paint p) {
        TOOL.paintImage(c, im[0], x, y, width * fs[fi], 0, width, height, p);
    }


    @Override
    public void update(FaceGame gs) {
        switch (state) {
            case 0:
                fi = 0;
                break;
            case 1:
                //播放动画
                play();
                //------------------------------------------------------子弹发射逻辑
                if (fi == 5) {
                    //障碍物子弹编号   发射点（x，y）
                    gs.pBulletM.create(4, x + 40, y + 80, 0, 0);
                }

                break;
        }
    }


}
