package jp.beltalio.Brain;

import javax.microedition.khronos.opengles.GL10;

/*************************
 * シーン管理クラス　　 *
 *************************/
public class ScnCtrl extends Game{
	//シーンの初期化
	public void initScene(GL10 gl)
	{
		// Clears scpId and mbSt before the new scene's init runs.
		scpId = -1;
		mbSt = 0;

		switch(gScn)
		{
		case 1:
			titl.init(gl);
			break;
		case 2:
			manu.init(gl);
			break;
		case 3:
			game.init(gl);
			break;
		case 4:
			end.init(gl);
			break;
		}
	}

	//シーンの切り替え
	public void setScene(int nScn)
	{
		ScnCtrl.nScn = nScn;	//次のシーンをセット
		// The actual swap waits in procScene until the fade alpha reaches 1.0.
		fade.setFade(3,0.05f);	//次のシーンがセットされたらこれを発動
	}

	//シーンの処理
	public void procScene(GL10 gl)
	{
		// Uses an exact float comparison, so the swap only happens if the fade stops at exactly
		// 1.0f.
		if (spr_fad.alph == 1.0f)
		{
			if (nScn != -1)
			{
				//次回シーンナンバーを現在のシーンに
				oScn = gScn;
				gScn = nScn;
				// -1 marks no pending change, so the swap runs once.
				nScn = -1;
				//スプライト作成とか
				initScene(gl);
				//パーティクリの非表示＋フェードイン発動
				par.disParticle();
				par.disStarParticle();
				fade.setFade(2, 0.05f);		//ここでフェードイン登録をする
				txtItv = -1;
			}
		}
		//シーン処理
		switch(gScn)
		{
		case 1:
			titl.proc();
			break;
		case 2:
			manu.proc();
			break;
		case 3:
			game.proc(gl);
			break;
		case 4:
			end.proc();
			break;
		}
	}

	//シーンの描画
	public void drawScene(GL10 gl)
	{
		switch(gScn)
		{
		case 1:
			titl.draw(gl);
			break;
		case 2:
			manu.draw(gl);
			break;
		case 3:
			game.draw(gl);
			break;
		case 4:
			end.draw(gl);
			break;
		}
	}

	//シーンのタッチ開始
	public void tchSttScene()
	{
		switch(gScn)
		{
		case 1:
			titl.tchStt();
			break;
		case 2:
			manu.tchStt();
			break;
		case 3:
			game.tchStt();
			break;
		case 4:
			end.tchStt();
			break;
		}
	}
	//シーンのタッチ終了
	public void tchEndScene()
	{
		// Only the game scene reacts to touch end.
		if(gScn == 3)
		{
			game.tchEnd();
		}
	}
}
