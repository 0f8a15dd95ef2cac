/*
 * Obstacle with no behaviour of its own: update does nothing, so state changes from the manager
 * have no visible effect, and render always draws the single bitmap im[0] at the obstacle's
 * position.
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
public class GameObstacles7 extends GameObstaclesBase {

    public GameObstacles7(int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act) {
        super(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, _act);
    }

    @Override
    public void render(Canvas c, Bitmap[] im, Paint p) {
        //渲染障碍物
        TOOL.drawBitmap(c, im[0], x, y, p);
    }


    @Override
    public void update(FaceGame gs) {
    }

}
