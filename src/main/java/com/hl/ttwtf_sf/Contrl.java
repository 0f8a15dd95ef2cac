/*
 * Provides empty lifecycle, drawing and touch hooks: init, image load and free, render, and touch
 * down, up and move. Every body is empty, so nothing happens unless a subclass overrides it.
 */
package com.hl.ttwtf_sf;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Contrl
{

  public void initClass()
  {
  }

  public void initData()
  {
  }

  public void initImage()
  {
  }

  public void freeImage()
  {
  }

  public void render(Canvas g, Paint paint)
  {
  }
  public void onTouchDown(float pointX,float pointY)
  {
  }
  
  public void onTouchUp(float pointX,float pointY)
  {
  }
  
  public void onTouchMove(float pointX,float pointY){
  }
}
