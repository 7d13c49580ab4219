/*
 * Draws each frame through Game.myDraw inside a centered viewport of fixed aspect.
 * onSurfaceCreated loads resources, onSurfaceChanged stores the viewport size and offset in Game's
 * static fields, and onDrawFrame reads them.
 */
package jp.beltalio.Brain;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/*************************
 * ゲームループ処理　　 *
 *************************/
public class MyRender implements GLSurfaceView.Renderer {

	//キャラクタの表示
	public void renderMain(GL10 gl){
		gl.glEnable(  GL10.GL_BLEND );
        gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);	//通常のアルファブレンド
		gl.glClearColor(0,0,0,1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		Game.myDraw(gl);
		gl.glDisable(GL10.GL_BLEND);
	}

	//フレーム表示　描画イベント
	public void onDrawFrame(GL10 gl) {
		gl.glViewport(Game.mSofX, Game.mSofY, Game.mScrW, Game.mScrH);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		// Top and bottom are given as -1.5 and 1.5, so y grows downward, and the 2 by 3 frustum
		// matches a portrait viewport.
		gl.glFrustumf(-1.0f, 1.0f, 1.5f, -1.5f, 3.0f, 200.0f);

		gl.glTranslatef(0,0,-3.5f);
		gl.glRotatef(Game.viewRot,0,1,0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		renderMain(gl);
	}

	//サーフェイスサイズ変更　サーフェイス生成イベント
	public void onSurfaceChanged(GL10 g, int w, int h) {

		Game.mGl = g;
		Game.mScrW=0;
		Game.mScrH=0; 
		// Grows the area in 2:3 steps for portrait or 3:2 steps otherwise, until either side
		// reaches the surface; for 720x1280 it stops at 720x1080, giving offsets 0 and 100.
		while(Game.mScrW < w && Game.mScrH < h)
		{
			if(w < h)
			{
				Game.mScrW += 2;
				Game.mScrH += 3;
			}else{
				Game.mScrW += 3;
				Game.mScrH += 2;
			}
		}
		
      
        Game.mSofX = (w - Game.mScrW)/2;
        Game.mSofY = (h - Game.mScrH)/2;

	}

	public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
		Game.myResLoad(gl);
	}

}
