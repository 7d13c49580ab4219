/*
 * Routes init, per-frame processing, drawing and touches to whichever scene object gScn selects. A
 * scene change takes two steps: setScene records nScn and starts a white-out, and procScene makes
 * the switch only once that fade has finished.
 */
package jp.beltalio.Brain;

import javax.microedition.khronos.opengles.GL10;

/*************************
 * シーン管理クラス　　 *
 *************************/
public class ScnCtrl extends Game{
	//シーンの初期化
	public void initScene(GL10 gl)
	{
		// Both are reset on every scene entry, before the new scene's own init runs.
		scpId = -1;
		mbSt = 0;

		switch(gScn)
		{
		case SCN_TITL:
			titl.init(gl);
			break;
		case SCN_MANU:
			manu.init(gl);
			break;
		case SCN_GAME:
			game.init(gl);
			break;
		case SCN_END:
			end.init(gl);
			break;
		}
	}

	//シーンの切り替え
	public void setScene(int nScn)
	{
		ScnCtrl.nScn = nScn;	//次のシーンをセット
		fade.setFade(WHITE_OUT,0.05f);	//次のシーンがセットされたらこれを発動
	}

	//シーンの処理
	public void procScene(GL10 gl)
	{
		// The swap waits for the fade sprite's alpha to equal exactly 1.0. Until then the old
		// scene keeps running, and an nScn of -1 means no change is pending.
		if (spr_fad.alph == 1.0f)
		{
			if (nScn != -1)
			{
				//次回シーンナンバーを現在のシーンに
				oScn = gScn;
				gScn = nScn;
				nScn = -1;
				//スプライト作成とか
				initScene(gl);
				//パーティクリの非表示＋フェードイン発動
				par.disParticle();
				par.disStarParticle();
				fade.setFade(WHITE_IN, 0.05f);		//ここでフェードイン登録をする
				txtItv = -1;
			}
		}
		//シーン処理
		switch(gScn)
		{
		case SCN_TITL:
			titl.proc();
			break;
		case SCN_MANU:
			manu.proc();
			break;
		case SCN_GAME:
			game.proc(gl);
			break;
		case SCN_END:
			end.proc();
			break;
		}
	}

	//シーンの描画
	public void drawScene(GL10 gl)
	{
		switch(gScn)
		{
		case SCN_TITL:
			titl.draw(gl);
			break;
		case SCN_MANU:
			manu.draw(gl);
			break;
		case SCN_GAME:
			game.draw(gl);
			break;
		case SCN_END:
			end.draw(gl);
			break;
		}
	}

	//シーンのタッチ開始
	public void tchSttScene()
	{
		switch(gScn)
		{
		case SCN_TITL:
			titl.tchStt();
			break;
		case SCN_MANU:
			manu.tchStt();
			break;
		case SCN_GAME:
			game.tchStt();
			break;
		case SCN_END:
			end.tchStt();
			break;
		}
	}
	//シーンのタッチ終了
	public void tchEndScene()
	{
		if(gScn == SCN_GAME)
		{
			game.tchEnd();
		}
	}
}
