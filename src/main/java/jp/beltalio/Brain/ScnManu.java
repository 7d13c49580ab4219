package jp.beltalio.Brain;

import javax.microedition.khronos.opengles.GL10;

public class ScnManu extends Game {

	public void init(GL10 gl) {
		// テクスチャデリート
		TexMgr.delTexOne(gl, TEX_MANU);
		// テクスチャロード
		Draw.loadImg(gl, mContext.getResources(), TEX_MANU, R.drawable.manual);
		btnFg = false;
		mnuPg = 0;
	}

	public void proc() {}

	public void draw(GL10 gl) {
		float yyy = 0;
		if (!gRtn)
			yyy = 0.05f;
		Draw.drawFillRect(gl, 0.0f, 0.0f, 0.5f, 2.0f, 5.0f, 1.0f, 1.0f, 1.0f, 1.0f);
		Draw.drawImg(gl, TEX_MANU, 0.0f, -0.3f + yyy, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void tchStt() {
		if (btnFg) {
			return;
		}
		// Any touch returns to the title; btnFg blocks a repeated sound and scene change until init
		// clears it.
		mSe[SE_BTN].play();
		scn.setScene(SCN_TITL);
		btnFg = true;
	}
}
