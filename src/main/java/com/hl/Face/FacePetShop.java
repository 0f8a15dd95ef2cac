/*
 * Pet shop face whose only behaviour is ComeFace, which stores the input type and the current face
 * and asks the face manager to switch to Face_PetShop; every other lifecycle method is empty.
 */
package com.hl.Face;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttwtf_sf.MC;

/**宠物园*/
public class FacePetShop extends FaceBase {

	@Override
	public void InitClass(byte ctime) {

	}

	@Override
	public void InitDatas(byte ctime) {

	}

	@Override
	public void InitImage(byte ctime) {

	}

	@Override
	public void FreeClass() {

	}

	@Override
	public void FreeDatas() {

	}

	@Override
	public void FreeImage() {


	}

	@Override
	public void render(Canvas g, Paint p,MC Mc) {

	}

	@Override
	public void upData(MC Mc) {

	}

	@Override
	public void ComeFace(MC Mc ,int _intype) {
		Intype = _intype;
		eFace = FaceManager.CanvasIndex;	
		Mc.Face.GotoFace(new int[]{1,1,1,2}, FaceManager.Face_PetShop);
	}

	@Override
	public void enterFun(int _option) {

	}

	@Override
	public void exitFun() {

	}


}
