/*
 * Fills the texture slots and the sound-effect table that the rest of the game draws and plays
 * from, and resets a few game-progress fields. myLoadImg first clears every texture, then loads
 * each drawable resource into a numbered slot. Most slots are named by constants inherited from
 * Game, and some by bare numbers. myLoadSnd builds one SndSe per SE_ index in the shared mSe
 * array. Drawing and sound code refer to these same slot numbers, so a slot changed here must
 * change wherever it is used.
 */
package jp.beltalio.Brain;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/*************************
 * 初期化処理          *
 *************************/
public class Init extends Game{
	//画像のロード
	public void myLoadImg(GL10 gl,Context context)
	{
		// Runs before any load, so every slot set below is refilled from scratch each time this
		// method is called.
		TexMgr.delTexAll(gl);

		Draw.loadImg(gl,context.getResources(),TEX_NULL,R.drawable.blank);

		// The ten digit images use TEX_SCORE's slot for n0 and the bare slots 2 to 10 for n1 to
		// n9. Those nine numbers do not follow TEX_SCORE, so changing that constant alone splits
		// the digits apart.
		Draw.loadImg(gl,context.getResources(),TEX_SCORE,R.drawable.n0);
		Draw.loadImg(gl,context.getResources(),2,R.drawable.n1);
		Draw.loadImg(gl,context.getResources(),3,R.drawable.n2);
		Draw.loadImg(gl,context.getResources(),4,R.drawable.n3);
		Draw.loadImg(gl,context.getResources(),5,R.drawable.n4);
		Draw.loadImg(gl,context.getResources(),6,R.drawable.n5);
		Draw.loadImg(gl,context.getResources(),7,R.drawable.n6);
		Draw.loadImg(gl,context.getResources(),8,R.drawable.n7);
		Draw.loadImg(gl,context.getResources(),9,R.drawable.n8);
		Draw.loadImg(gl,context.getResources(),10,R.drawable.n9);

		Draw.loadImg(gl,context.getResources(),BTN_STT1,R.drawable.btn_start1);
		Draw.loadImg(gl,context.getResources(),BTN_STT2,R.drawable.btn_start2);
		Draw.loadImg(gl,context.getResources(),BTN_RANK,R.drawable.btn_rank);
		Draw.loadImg(gl,context.getResources(),BTN_MANU,R.drawable.btn_manu);
		Draw.loadImg(gl,context.getResources(),BTN_RCMD,R.drawable.btn_rcmd);
		Draw.loadImg(gl,context.getResources(),BTN_MINE,R.drawable.btn_mine);
		Draw.loadImg(gl,context.getResources(),BTN_TITL,R.drawable.btn_title);
		Draw.loadImg(gl,context.getResources(),BTN_PAUS,R.drawable.btn_pause);
		Draw.loadImg(gl,context.getResources(),BTN_PLAY,R.drawable.btn_play);
		Draw.loadImg(gl,context.getResources(),BTN_SOF,R.drawable.btn_sof);
		Draw.loadImg(gl,context.getResources(),BTN_SON,R.drawable.btn_son);
		Draw.loadImg(gl,context.getResources(),BTN_CONT,R.drawable.btn_cont);
		Draw.loadImg(gl,context.getResources(),BTN_STOP,R.drawable.btn_stop);
		Draw.loadImg(gl,context.getResources(),TEX_TITL,R.drawable.title);
		Draw.loadImg(gl,context.getResources(),TEX_MANU,R.drawable.manual);
		Draw.loadImg(gl,context.getResources(),WIN_MSG,R.drawable.win_msg);
		Draw.loadImg(gl,context.getResources(),TIT_CRED,R.drawable.title_credit);

		Draw.loadImg(gl,context.getResources(),BG_PICT,R.drawable.bg_circle);
		Draw.loadImg(gl,context.getResources(),OBJ_BRAN,R.drawable.brain);
		Draw.loadImg(gl,context.getResources(),OBJ_MAN,R.drawable.man);
		// OBJ_GAL gets the same man image as OBJ_MAN, so both slots show one picture.
		Draw.loadImg(gl,context.getResources(),OBJ_GAL,R.drawable.man);
		Draw.loadImg(gl,context.getResources(),SWD_SAYA,R.drawable.swd_saya);
		Draw.loadImg(gl,context.getResources(),SWD_TUBA,R.drawable.swd_tuba);
		Draw.loadImg(gl,context.getResources(),SWD_BLDE,R.drawable.swd_blade);
		Draw.loadImg(gl,context.getResources(),CHR_SHDW,R.drawable.shadow);

		Draw.loadImg(gl,context.getResources(),OBJ_THDR,R.drawable.thunder);
		// The fire animation starts at OBJ_FIRE with fire0 and continues in bare slots 50 to 53
		// for fire1 to fire4.
		Draw.loadImg(gl,context.getResources(),OBJ_FIRE,R.drawable.fire0);
		Draw.loadImg(gl,context.getResources(),50,R.drawable.fire1);
		Draw.loadImg(gl,context.getResources(),51,R.drawable.fire2);
		Draw.loadImg(gl,context.getResources(),52,R.drawable.fire3);
		Draw.loadImg(gl,context.getResources(),53,R.drawable.fire4);

		Draw.loadImg(gl,context.getResources(),OBJ_KUSO,R.drawable.kuso);
		Draw.loadImg(gl,context.getResources(),OBJ_SAKR,R.drawable.sakura);
		Draw.loadImg(gl,context.getResources(),OBJ_SKEL,R.drawable.skelton);
		Draw.loadImg(gl,context.getResources(),ENE1,R.drawable.ene1);
		Draw.loadImg(gl,context.getResources(),ENE2,R.drawable.ene2);
		Draw.loadImg(gl,context.getResources(),ENE3,R.drawable.ene3);
		Draw.loadImg(gl,context.getResources(),ENE4,R.drawable.ene4);
		Draw.loadImg(gl,context.getResources(),ENE5,R.drawable.ene5);

		Draw.loadImg(gl,context.getResources(),TIT_BACK,R.drawable.tit_back);	

		// Slots 198 and 199 are the texn values Particle assigns to trail particles and to stars,
		// so these two numbers must match there.
		Draw.loadImg(gl,context.getResources(),198,R.drawable.smoke);
		Draw.loadImg(gl,context.getResources(),199,R.drawable.stars);

	}

	//音声のロード
	public void myLoadSnd(Context context)
	{
		// mSe needs at least 10 entries. SE_BTN is the button sound that ScnEnd plays on a tap.
		mSe[SE_BTN] = new SndSe(context,R.raw.button);
		// Each effect owns its own SndSe, built from its raw resource and stored at its SE_ index,
		// where scene code such as ScnEnd plays it.
		mSe[SE_DMG1] = new SndSe(context,R.raw.man_oo1);
		mSe[SE_DMG2] = new SndSe(context,R.raw.man_oo2);
		mSe[SE_FURU] = new SndSe(context,R.raw.swd_furu);
		mSe[SE_KIRU] = new SndSe(context,R.raw.swd_kiru);
		mSe[SE_CIN1] = new SndSe(context,R.raw.swd_shit1);
		mSe[SE_CIN2] = new SndSe(context,R.raw.swd_shit2);
		mSe[SE_DMG3] = new SndSe(context,R.raw.dmg1);
		mSe[SE_DMG4] = new SndSe(context,R.raw.dmg2);
		mSe[SE_WARA] = new SndSe(context,R.raw.warau);
	}

	/**
	 * Only these three fields are reset; anything else shared through Game keeps its value.
	 */
	public void varInit()
	{
		gDis = false;
		nRou = 0;
		gSeq = 0;		
	}

}
