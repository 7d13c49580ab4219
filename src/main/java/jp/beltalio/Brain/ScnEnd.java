/*
 * Ending scene: init restarts the BGM, and each frame handles and draws the pause button. The
 * first tap that chkPauseBtn does not claim plays the button sound and asks for the title scene.
 */
package jp.beltalio.Brain;

import javax.microedition.khronos.opengles.GL10;

/*************************
 * 終了シーンクラス　　 *
 *************************/
public class ScnEnd extends Game{
	//初期化
	public void init(GL10 gl)
	{
		btnFg=false;
		func.stopBgmAll();
		mBgm[0] = new SndBgm(mContext,R.raw.game,true);	//BGM追加	
		mBgm[0].volume(1);	
		mBgm[0].play();
		
	}

	//処理
	public void proc()
	{
		func.ctrlPauseBtn();
	}

	//描画
	public void draw(GL10 gl)
	{
		float yp=0;
		if(gRtn){
			yp=0;
		}else{
			yp=-0.1f;
		}

		//ウィンドフレーム描画
		Draw.drawGraVerRect(gl,0,0,0.50f,2.0f,4.5f,0,0,1,1,1,1,1);		//背景

		titl.drawSts(gl,yp);

		game.drawMsgBox(gl);
		func.drawPauseBtn(gl);

	}
	
	//タッチ開始
	public void tchStt()
	{
		if(btnFg){ return; }
		if (func.chkPauseBtn()){return; }

		// Set before the scene change, so further taps during the fade return early.
		btnFg = true;
		mSe[SE_BTN].play();
		scn.setScene(SCN_TITL);
	}
}
