/*
 * Holds the common state for every obstacle kind: position, the hit area and attack value assigned
 * by the manager, an animation index into a subclass-supplied frame sequence, and flags that the
 * manager reads each frame. Subclasses implement update and render. The manager calls update, then
 * sets state from NPC contact, and removes the obstacle once release is true.
 */
package com.hl.GameObstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Face.FaceGame;

/**
 * Description: 可走的障碍物类
 */
public abstract class GameObstaclesBase {
    //编号
    public int id;
    //位置
    public int x;
    public int y;
    //刷新的宽高
    public int width;
    public int height;
    //下一个节点
    public int downNodeNums;
    //障碍物宽和高
    public int actWid;
    public int actHei;
    //障碍物命中位置
    public int hitX;
    public int hitY;
    //障碍物攻击力
    public int act;
    //可攻击标志
    public boolean canHurt;
    //状态
    public int state;
    //释放标志
    public boolean release;
    //帧
    public int fi;
    public int[] fs;
    public int[][] fm;
    //计数
    public int time;
    public int actTime;


    public GameObstaclesBase(int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act) {
        this.id = _id;
        this.x = _x;
        this.y = _y;
        this.width = _width;
        this.height = _height;
        this.downNodeNums = _downNodeNums;
        this.actWid = _actWid;
        this.actHei = _actHei;
        this.hitX = _hitX;
        this.hitY = _hitY;
        this.act = _act;
        this.state = 0;
        this.canHurt=false;
        this.fi = 0;

    }

    /**
     * Writing only on change makes repeated per-frame calls with the same state a no-op.
     */
    public void setState(int _state) {
        if (state != _state) {
            state = _state;
        }
    }
    /**
     * Advances fi one step and wraps to 0 past the last entry of fs; a subclass must set fs first,
     * because the base never assigns it.
     */
    public void play() {
        fi++;
        if (fi > fs.length - 1) {
            fi = 0;
        }
    }

    abstract public void render(Canvas c, Bitmap[] im, Paint p);

    abstract public void update(FaceGame gs);


}
