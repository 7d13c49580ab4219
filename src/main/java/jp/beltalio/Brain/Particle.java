/*
 * Drives two Sprite pools kept in Game: a trail in spr_par that follows one head sprite, and a set
 * of stars in spr_sta. setParticle places the head in slot 0. Each procParticle call fades and
 * recolors every slot, then shifts positions down one slot, so slot i shows where the head was i
 * calls earlier. The star methods respawn each star around a point when its own timer runs out, so
 * they must be called every frame. drawParticle runs procParticle and then draws every sprite
 * whose mode is not zero.
 */
package jp.beltalio.Brain;

import javax.microedition.khronos.opengles.GL10;

/*************************
 * 背景の星の管理　　   *
 *************************/
public class Particle {
	//コンストラクタ
	public Particle()
	{
		// Fills both arrays to the sizes that Game gives them.
		int i = 0;
		for(i = 0; i < Game.PAR_MAX; i++){ Game.spr_par[i] = new Sprite(); }
		for(i = 0; i < Game.STA_MAX; i++){ Game.spr_sta[i] = new Sprite(); }
	}

	//パーティクルの終了
	public void disParticle()
	{
		//パーティクリは1つしか作らないので
		Game.spr_par[0].mode = 0;
	}

	//パーティクルの設定
	public void setParticle(int mode,float xpos,float ypos,float zpos,float scal,float odflo)
	{
		//パーティクリは1つしか作らないので
		Game.spr_par[0].mode = mode;
		Game.spr_par[0].xpos = xpos;
		Game.spr_par[0].ypos = ypos;
		Game.spr_par[0].zpos = zpos;
		Game.spr_par[0].scal = scal;
		// The per-call step is scaled by Game.spdAdj; it is the head's shrink rate in mode 2 and,
		// once copied down, each slot's fade rate.
		Game.spr_par[0].flo0 = odflo * Game.spdAdj;
	}

	//パーティクルの処理
	public void procParticle()
	{
		int i;

		//モード2なら先頭のパーティクルを縮小
		if(Game.spr_par[0].mode == 2){
			// Once the scale drops below zero it is clamped and the head switches off; that zero
			// mode then travels down the trail.
			Game.spr_par[0].scal -= Game.spr_par[0].flo0;
			if(Game.spr_par[0].scal < 0){
				Game.spr_par[0].scal = 0;
				Game.spr_par[0].mode = 0;
			}
		}

		for(i = 0; i < Game.PAR_MAX; i++)
		{
			Game.spr_par[i].texn = 198;
			Game.spr_par[i].alph -= Game.spr_par[i].flo0;	//シェイド
			if(Game.spr_par[i].alph < 0){
				Game.spr_par[i].alph = 0;
			}

			Game.spr_par[i].flo1 -= Game.spr_par[i].flo0;
			if(Game.spr_par[i].flo1 < 0)
			{
				// Timers count down by flo0 and restart at (0.5 + 0.5·r) / spdAdj; r = 0.4 with
				// spdAdj 1 gives 0.7.
				Game.spr_par[i].flo1 = (0.5f + SysFunc.fRand() * 0.5f) / Game.spdAdj;			//再セットの間隔
				Game.spr_par[i].zrot = SysFunc.fRand();			//適当に回転
				Game.spr_par[i].alph = 1;

				//適当に色変経験
				switch((int)(SysFunc.fRand()*10) % 3){
				case 0:
					Game.spr_par[i].rcol = 1;
					Game.spr_par[i].gcol = 0;
					Game.spr_par[i].bcol = 0;
					break;
				case 1:
					Game.spr_par[i].rcol = 0;
					Game.spr_par[i].gcol = 1;
					Game.spr_par[i].bcol = 0;
					break;
				case 2:
					Game.spr_par[i].rcol = 0;
					Game.spr_par[i].gcol = 0;
					Game.spr_par[i].bcol = 1;
					break;
				}
			}
		}

		//パーティクルの更新
		for(i = Game.PAR_MAX - 1; i > 0; i--)
		{

			// Walking from the last slot down copies each predecessor before it is overwritten.
			// Only mode, position, scale and step move, while alpha, color and timer stay per
			// slot. Each hop multiplies scale by 0.9, so slot 2 shows 0.81 of the head's scale
			// from two calls ago.
			Game.spr_par[i].mode = Game.spr_par[i-1].mode;
			Game.spr_par[i].xpos = Game.spr_par[i-1].xpos;
			Game.spr_par[i].ypos = Game.spr_par[i-1].ypos;
			Game.spr_par[i].zpos = Game.spr_par[i-1].zpos;
			Game.spr_par[i].scal = Game.spr_par[i-1].scal * 0.9f;
			Game.spr_par[i].flo0 = Game.spr_par[i-1].flo0;
		}
	}

	//星の終了
	public void disStarParticle()
	{
		for(int i = 0; i < Game.STA_MAX; i++)
		{
			Game.spr_sta[i].mode = 0;
		}
	}

	//星作成
	public void starParticle(float xb,float yb,float zb)
	{
		for(int i = 0; i < Game.STA_MAX; i++)
		{
			Game.spr_sta[i].mode = 1;
			Game.spr_sta[i].texn = 199;
			// The fixed step of 0.1 is not scaled by spdAdj, so a respawned star fades from alpha
			// 1 to 0 over about ten calls, while the timer set below decides when it reappears.
			Game.spr_sta[i].flo0 = 0.1f;
			Game.spr_sta[i].alph -= Game.spr_sta[i].flo0;	//シェイド
			if(Game.spr_sta[i].alph < 0){
				Game.spr_sta[i].alph = 0;
			}
			Game.spr_sta[i].flo1 -= Game.spr_sta[i].flo0;
			if(Game.spr_sta[i].flo1 < 0)
			{

				Game.spr_sta[i].flo1 = (0.5f + SysFunc.fRand() * 1.0f) / Game.spdAdj;			//再セットの間隔
				Game.spr_sta[i].zrot = SysFunc.fRand();			//適当に回転
				Game.spr_sta[i].alph = 1;
				// For example, r = 0.5 gives a scale of 0.6.
				Game.spr_sta[i].scal = SysFunc.fRand() * 0.8f + 0.2f;			//適当にサイズ変経験

				//適当に色変経験
				switch((int)(SysFunc.fRand()*10) % 3){
				case 0:
					Game.spr_sta[i].rcol = 1;
					Game.spr_sta[i].gcol = 0.5f;
					Game.spr_sta[i].bcol = 0.5f;
					break;
				case 1:
					Game.spr_sta[i].rcol = 0.5f;
					Game.spr_sta[i].gcol = 1;
					Game.spr_sta[i].bcol = 0.5f;
					break;
				case 2:
					Game.spr_sta[i].rcol = 0.5f;
					Game.spr_sta[i].gcol = 0.5f;
					Game.spr_sta[i].bcol = 1;
					break;
				}

				//表示位置
				if(SysFunc.fRand() < 0.5)
				{
					// Both branches offset by 0.5 − r in opposite directions; r = 0.25 gives xb −
					// 0.25 or xb + 0.25.
					Game.spr_sta[i].xpos = xb-0.5f+SysFunc.fRand() * 1.0f;
				}else{
					Game.spr_sta[i].xpos = xb+0.5f-SysFunc.fRand() * 1.0f;
				}

				if(SysFunc.fRand() < 0.5f)
				{
					Game.spr_sta[i].ypos = yb-0.5f + SysFunc.fRand() * 1.0f;
				}else{
					Game.spr_sta[i].ypos = yb+0.5f-SysFunc.fRand() * 1.0f;
				}

				Game.spr_sta[i].zpos = zb;
			}
		}
	}

	//星作成
	public void starParticle_Narrow(float xb,float yb,float zb)
	{
		for(int i = 0; i < Game.STA_MAX; i++)
		{
			Game.spr_sta[i].mode = 1;
			Game.spr_sta[i].texn = 199;
			// The narrow variant halves the fade step, and uses a longer (2 + 2·r) / spdAdj timer,
			// a larger 0.5 + r scale and offsets of only 0.1 − 0.2·r around the point.
			Game.spr_sta[i].flo0 = 0.05f;
			Game.spr_sta[i].alph -= Game.spr_sta[i].flo0;	//シェイド
			if(Game.spr_sta[i].alph < 0){
				Game.spr_sta[i].alph = 0;
			}
			Game.spr_sta[i].flo1 -= Game.spr_sta[i].flo0;
			if(Game.spr_sta[i].flo1 < 0)
			{

				Game.spr_sta[i].flo1 = (2.0f + SysFunc.fRand() * 2.0f) / Game.spdAdj;			//再セットの間隔
				Game.spr_sta[i].zrot = SysFunc.fRand();			//適当に回転
				Game.spr_sta[i].alph = 1;
				Game.spr_sta[i].scal = SysFunc.fRand() * 1.0f + 0.5f;			//適当にサイズ変経験

				//適当に色変経験
				switch((int)(SysFunc.fRand()*10) % 3){
				case 0:
					Game.spr_sta[i].rcol = 1;
					Game.spr_sta[i].gcol = 0.5f;
					Game.spr_sta[i].bcol = 0.5f;
					break;
				case 1:
					Game.spr_sta[i].rcol = 0.5f;
					Game.spr_sta[i].gcol = 1;
					Game.spr_sta[i].bcol = 0.5f;
					break;
				case 2:
					Game.spr_sta[i].rcol = 0.5f;
					Game.spr_sta[i].gcol = 0.5f;
					Game.spr_sta[i].bcol = 1;
					break;
				}

				//表示位置
				if(SysFunc.fRand() < 0.5)
				{
					Game.spr_sta[i].xpos = xb-0.1f+SysFunc.fRand() * 0.2f;
				}else{
					Game.spr_sta[i].xpos = xb+0.1f-SysFunc.fRand() * 0.2f;
				}

				if(SysFunc.fRand() < 0.5f)
				{
					Game.spr_sta[i].ypos = yb-0.1f + SysFunc.fRand() * 0.2f;
				}else{
					Game.spr_sta[i].ypos = yb+0.1f-SysFunc.fRand() * 0.2f;
				}

				Game.spr_sta[i].zpos = zb;
			}
		}
	}

	//星の描画
	public void drawParticle(GL10 gl)
	{
		procParticle();
		Draw.setBlend(gl,1);	//加算ブレンド
		int i;
		for(i = 0; i < Game.PAR_MAX; i++)
		{
			// Mode 0 slots are skipped. Because disParticle clears only slot 0, the trail keeps
			// drawing until the shift loop has carried that zero down every slot.
			if( Game.spr_par[i].mode != 0)
 			{
				Draw.drawImg(gl,Game.spr_par[i].texn,Game.spr_par[i].xpos,Game.spr_par[i].ypos,Game.spr_par[i].zpos,Game.spr_par[i].xrot,Game.spr_par[i].yrot,Game.spr_par[i].zrot,Game.spr_par[i].scal,Game.spr_par[i].rcol,Game.spr_par[i].gcol,Game.spr_par[i].bcol,Game.spr_par[i].alph);
			}
		}

		for(i = 0; i < Game.STA_MAX; i++)
		{
			if( Game.spr_sta[i].mode != 0)
 			{
				Draw.drawImg(gl,Game.spr_sta[i].texn,Game.spr_sta[i].xpos,Game.spr_sta[i].ypos,Game.spr_sta[i].zpos,Game.spr_sta[i].xrot,Game.spr_sta[i].yrot,Game.spr_sta[i].zrot,Game.spr_sta[i].scal,Game.spr_sta[i].rcol,Game.spr_sta[i].gcol,Game.spr_sta[i].bcol,Game.spr_sta[i].alph);
			}
		}
		Draw.setBlend(gl,0);	//ブレンドを戻す
	}
}
