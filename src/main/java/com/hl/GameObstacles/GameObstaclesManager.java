/*
 * Holds up to 55 obstacles in a fixed slot array and drives them each frame. create fills the
 * first empty slot with the subclass for an id and copies that id's hit area and attack from the
 * tables set by initData. update runs each obstacle, removes released ones, then sets each one's
 * state from contact with living NPCs and applies damage, slowing or other effects. render draws
 * each obstacle with the image array that initImage loaded for its id. The id links all of these
 * and runs from 0 to 13; initData must run before create, and initImage before render.
 */
package com.hl.GameObstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceGame;
import com.hl.Tooltip.FaceTwosStory;
import com.hl.Util.MathUtils;
import com.hl.Util.TOOL;

/**
 * Description: 可走的障碍物管理类
 */
public class GameObstaclesManager {
    //障碍物数组
    public GameObstaclesBase[] obstacles;
    //刷新的宽高
    public int width, height;
    //障碍物宽和高
    public int[] actWid, actHei;
    //障碍物命中位置
    public int[] hitX, hitY;
    //障碍物攻击力
    private int act[];
    //总的图片数组
    public Bitmap[] im0, im1, im2, im3, im4, im5, im6, im7, im8, im9, im10, im11, im12, im13;

    /**
     * Fills the per-id lookup tables; create indexes them with the requested id, so this must run
     * first, and any id outside 0–13 fails there.
     */
    public void initData() {
        // Fifty-five slots cap how many obstacles can exist at once; create silently does nothing
        // when every slot is taken.
        obstacles = new GameObstaclesBase[55];
        // All obstacles share an 80×80 draw size, which the animated subclasses also use as the
        // column step in their sprite strips, e.g. frame column 2 starts 160 pixels in.
        width = height = 80;
        // Each table has 14 entries, one per id; ids 0, 7 and 10 get a zero-size area, and update
        // never tests them for contact anyway.
        actWid = new int[]{0, 560, 80, 80, 160, 560,80, 0, 120, 80, 0, 120, 920, 120};
        actHei = new int[]{0, 80, 400, 120, 160, 80, 560, 0, 120, 400, 0, 120, 80, 120};
        // hitX and hitY are offsets from the spawn point to the area's origin: for id 1 at x the
        // origin is x-240 and the 560 width reaches x+320, centred on the tile's middle at x+40,
        // while id 12's 920 width from x-840 ends at x+80.
        hitX = new int[]{0, -240, 0, 0, -40, -240, 0, 0, -20, 0, 0, -20, -840, -20};
        // Vertically, id 6 starts at y-480 and its 560 height ends at y+80, covering its own tile
        // and six tiles above it.
        hitY = new int[]{0, 0, 0, -40, -40, 0, -480, 0, -20, 0, 0, -20, 0, -20};
        // This manager reads these values as negative setHp deltas for ids 3, 4, 11 and 13, and
        // passes them to setDian or setFire for ids 11 and 13.
        act = new int[]{10, 10, 10, 50, 50, 10, 10, 10, 10, 10, 10, 10, 50, 20};
    }

    //图片加载
    public void initImage() {
        //0
        im0 = new Bitmap[1];
        // File names join the id and the frame index with no separator, so id 1 frame 0 loads
        // build10.png and id 10 frame 0 loads build100.png.
        for (int i = 0; i < im0.length; i++) {
            im0[i] = TOOL.readBitmapFromAssetFile("imBuild/build0" + i + ".png");
        }
        //1
        im1 = new Bitmap[1];
        for (int i = 0; i < im1.length; i++) {
            im1[i] = TOOL.readBitmapFromAssetFile("imBuild/build1" + i + ".png");
        }
        //2
        im2 = new Bitmap[2];
        for (int i = 0; i < im2.length; i++) {
            im2[i] = TOOL.readBitmapFromAssetFile("imBuild/build2" + i + ".png");
        }
        //3
        im3 = new Bitmap[2];
        for (int i = 0; i < im3.length; i++) {
            im3[i] = TOOL.readBitmapFromAssetFile("imBuild/build3" + i + ".png");
        }
        //4
        im4 = new Bitmap[2];
        for (int i = 0; i < im4.length; i++) {
            im4[i] = TOOL.readBitmapFromAssetFile("imBuild/build4" + i + ".png");
        }
        //5
        im5 = new Bitmap[1];
        for (int i = 0; i < im5.length; i++) {
            im5[i] = TOOL.readBitmapFromAssetFile("imBuild/build5" + i + ".png");
        }
        //6
        im6 = new Bitmap[1];
        for (int i = 0; i < im6.length; i++) {
            im6[i] = TOOL.readBitmapFromAssetFile("imBuild/build6" + i + ".png");
        }
        //7
        im7 = new Bitmap[1];
        for (int i = 0; i < im7.length; i++) {
            im7[i] = TOOL.readBitmapFromAssetFile("imBuild/build7" + i + ".png");
        }
        //8
        im8 = new Bitmap[2];
        // Two bitmaps, because GameObstacles8 draws im[1] as its attack effect over im[0]; each
        // array must reach the highest index that its class's render reads.
        for (int i = 0; i < im8.length; i++) {
            im8[i] = TOOL.readBitmapFromAssetFile("imBuild/build8" + i + ".png");
        }
        //9
        im9 = new Bitmap[1];
        for (int i = 0; i < im9.length; i++) {
            im9[i] = TOOL.readBitmapFromAssetFile("imBuild/build9" + i + ".png");
        }
        //10
        im10 = new Bitmap[1];
        for (int i = 0; i < im10.length; i++) {
            im10[i] = TOOL.readBitmapFromAssetFile("imBuild/build10" + i + ".png");
        }
        //11
        im11 = new Bitmap[2];
        for (int i = 0; i < im11.length; i++) {
            im11[i] = TOOL.readBitmapFromAssetFile("imBuild/build11" + i + ".png");
        }
        //12
        im12 = new Bitmap[2];
        for (int i = 0; i < im12.length; i++) {
            im12[i] = TOOL.readBitmapFromAssetFile("imBuild/build12" + i + ".png");
        }
        //13
        im13 = new Bitmap[2];
        for (int i = 0; i < im13.length; i++) {
            im13[i] = TOOL.readBitmapFromAssetFile("imBuild/build13" + i + ".png");
        }
    }

    //渲染方法
    public void render(Canvas c, Paint p) {
        // Draws in slot order, so an obstacle in a later slot is painted over one in an earlier
        // slot; empty slots are skipped.
        int numb = obstacles.length;
        for (int i = 0; i < numb; i++) {
            if (obstacles[i] == null) {
                continue;
            }
            // The id picks the image array that the obstacle's render indexes into; an id outside
            // 0–13 would not be drawn, but create cannot build one.
            switch (obstacles[i].id) {
                case 0:
                    //渲染障碍物
                    obstacles[i].render(c, im0, p);
                    break;
                case 1:
                    //渲染障碍物
                    obstacles[i].render(c, im1, p);
                    break;
                case 2:
                    //渲染障碍物
                    obstacles[i].render(c, im2, p);
                    break;
                case 3:
                    //渲染障碍物
                    obstacles[i].render(c, im3, p);
                    break;
                case 4:
                    //渲染障碍物
                    obstacles[i].render(c, im4, p);
                    break;
                case 5:
                    //渲染障碍物
                    obstacles[i].render(c, im5, p);
                    break;
                case 6:
                    //渲染障碍物
                    obstacles[i].render(c, im6, p);
                    break;
                case 7:
                    //渲染障碍物
                    obstacles[i].render(c, im7, p);
                    break;
                case 8:
                    //渲染障碍物
                    obstacles[i].render(c, im8, p);
                    break;
                case 9:
                    //渲染障碍物
                    obstacles[i].render(c, im9, p);
                    break;
                case 10:
                    //渲染障碍物
                    obstacles[i].render(c, im10, p);
                    break;
                case 11:
                    //渲染障碍物
                    obstacles[i].render(c, im11, p);
                    break;
                case 12:
                    //渲染障碍物
                    obstacles[i].render(c, im12, p);
                    break;
                case 13:
                    //渲染障碍物
                    obstacles[i].render(c, im13, p);
                    break;
            }
        }
    }

    //更新方法
    public void update(FaceGame gs) {
        // First pass: each live obstacle runs its own update with the state decided on the
        // previous call, so contact found below only takes effect on the next frame.
        int numb = obstacles.length;
        for (int i = 0; i < numb; i++) {
            if (obstacles[i] == null) {
                continue;
            }
            obstacles[i].update(gs);
            // A released obstacle still gets this final update, and its slot is freed at once, so
            // a later create can reuse it.
            if (obstacles[i].release) {
                obstacles[i] = null;
            }
        }
        for (int i = 0; i < numb; i++) {
            if (obstacles[i] == null) {
                continue;
            }
            int id = obstacles[i].id;
            // change records whether any living NPC was inside the area this frame; if none was,
            // the obstacle falls back to state 0.
            boolean change = false;
            for (int j = 0; j < gs.npcM.npc.length; j++) {
                if (gs.npcM.npc[j] == null) {
                    continue;
                }
                // Ids 0, 7 and 10 never react, and NPCs with hp 0 or below are ignored, so a dead
                // NPC standing in the area does not hold the obstacle's state.
                if (id != 0 && id != 7 && id != 10 && gs.npcM.npc[j].hp>0) {
                    // Tests the NPC's x, y against the rectangle whose origin is hitX, hitY and
                    // whose size is actWid by actHei, all in absolute coordinates set by create.
                    if (MathUtils.hitPointToRect(gs.npcM.npc[j].x, gs.npcM.npc[j].y, obstacles[i].hitX, obstacles[i].hitY,
                            obstacles[i].actWid, obstacles[i].actHei)) {
                        change = true;
                        // Every NPC inside gets the effect, and state is written once per NPC, so
                        // when several are inside, the last one checked decides the final state.
                        switch (id) {
                            case 1:
                                // State 1 when the NPC is left of the obstacle's x and 2
                                // otherwise, e.g. an NPC at 300 against an obstacle at 320 gives
                                // 1.
                                obstacles[i].setState(gs.npcM.npc[j].x < obstacles[i].x ? 1 : 2);
                                break;
                            case 2:
                                obstacles[i].setState(1);
                                break;
                            case 3:
                                obstacles[i].setState(1);
                                // Damage lands only while the obstacle reports canHurt, and then
                                // on every frame the NPC stays inside, by act points (50 for id
                                // 3).
                                if(obstacles[i].canHurt){
                                    gs.npcM.npc[j].setHp(-obstacles[i].act);
                                }
                                break;
                            case 4:
                                obstacles[i].setState(1);
                                if(obstacles[i].canHurt){
                                    gs.npcM.npc[j].setHp(-obstacles[i].act);
                                }
                                break;
                            case 5:
                                obstacles[i].setState(1);
                                break;
                            case 6:
                                obstacles[i].setState(1);
                                break;
                            case 8:
                                obstacles[i].setState(1);
                                // Uses the obstacle's own tick counter, which its update advances,
                                // so the slow is reapplied every tenth tick rather than every
                                // frame.
                                if (obstacles[i].time % 10 == 0) {
                                    gs.npcM.npc[j].setSlowSpeed();
                                }
                                break;
                            case 9:
                                obstacles[i].setState(1);
                                break;
                            case 11:
                                obstacles[i].setState(1);
                                // Every tenth tick of the obstacle's counter, each NPC inside
                                // loses act (10) hp and receives the same value through setDian.
                                if (obstacles[i].time % 10 == 0) {
                                    gs.npcM.npc[j].setHp(-obstacles[i].act);
                                    gs.npcM.npc[j].setDian(obstacles[i].act);
                                }
                                break;
                            case 12:
                                obstacles[i].setState(1);
                                break;
                            case 13:
                                obstacles[i].setState(1);
                                // Like ids 3 and 4 this is gated by canHurt, and it also passes
                                // act (20) to setFire.
                                if(obstacles[i].canHurt){
                                    gs.npcM.npc[j].setHp(-obstacles[i].act);
                                    gs.npcM.npc[j].setFire(obstacles[i].act);
                                }
                                break;
                        }
                    }
                }
            }
            if (!change) {
                obstacles[i].setState(0);
            }
        }

    }

    /**
     * Places a new obstacle of kind _id at (_x, _y) in the first empty slot, then returns; with no
     * empty slot nothing happens. _id must be 0–13, because the table lookups below run before the
     * switch.
     */
    public void create(int _id, int _x, int _y, int _downNodeNums) {
        int numb = obstacles.length;
        for (int i = 0; i < numb; i++) {
            if (obstacles[i] != null) {
                continue;
            }
            // Per-id values are copied in here, and the hit origin is turned from an offset into
            // absolute coordinates, so each obstacle carries its own area.
            int _width = width;
            int _height = height;
            int _actWid = actWid[_id];
            int _actHei = actHei[_id];
            int _hitX = hitX[_id] + _x;
            int _hitY = hitY[_id] + _y;
            switch (_id) {
                case 0:
                    obstacles[i] = new GameObstacles0(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
                case 1:
                    obstacles[i] = new GameObstacles1(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    //模式4下根据modelData[3]显示剧情提示或恢复更新
                    if (GameData.curMode == 4) {
                        // This check runs on every id-1 creation in mode 4, not only on the first.
                        if (Data.modelData[3] == 0) {
                            FaceTwosStory.getDis().Show(FaceTwosStory.Talk_ID_StudyIng, 0);
                        } else {
                            Data.instance.Face.Game.stopUpdate = false;
                        }
                    }
                    break;
                case 2:
                    obstacles[i] = new GameObstacles2(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
                case 3:
                    obstacles[i] = new GameObstacles3(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
                case 4:
                    obstacles[i] = new GameObstacles4(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
                case 5:
                    obstacles[i] = new GameObstacles5(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
                case 6:
                    obstacles[i] = new GameObstacles6(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
                case 7:
                    obstacles[i] = new GameObstacles7(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
                case 8:
                    obstacles[i] = new GameObstacles8(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
                case 9:
                    obstacles[i] = new GameObstacles9(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
                case 10:
                    obstacles[i] = new GameObstacles10(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
                case 11:
                    obstacles[i] = new GameObstacles11(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
                case 12:
                    obstacles[i] = new GameObstacles12(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
                case 13:
                    obstacles[i] = new GameObstacles13(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, act[_id]);
                    break;
            }
            return;
        }
    }

    //内存释放
    public void freeImage() {
        // Counterpart of initImage, releasing the same 14 image arrays.
        TOOL.freeImgArr(im0);
        TOOL.freeImgArr(im1);
        TOOL.freeImgArr(im2);
        TOOL.freeImgArr(im3);
        TOOL.freeImgArr(im4);
        TOOL.freeImgArr(im5);
        TOOL.freeImgArr(im6);
        TOOL.freeImgArr(im7);
        TOOL.freeImgArr(im8);
        TOOL.freeImgArr(im9);
        TOOL.freeImgArr(im10);
        TOOL.freeImgArr(im11);
        TOOL.freeImgArr(im12);
        TOOL.freeImgArr(im13);
    }
}
