package jp.beltalio.Brain;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Owns one MediaPlayer. After release() every other method fails on the null player, so a new
 * SndBgm is needed to play again.
 */
public class SndBgm {

	/*
	 * MEMO: Class
	 * 	SndBgm		- BGM 再生をするクラス
	 * 	SndSe		- SE　再生をするクラス
	 * 	
	 * MEMO: Custom Method
	 *	SndBgm			- BGM を読み込み、ループ再生の有無を指定する
	 * 	play			- BGM を先頭から再生する
	 *	stop			- BGM を停止する
	 *	volume			- BGM の volume を指定する
	 *	isPlaying		- BGM の再生状態を取得する
	 *	getPos			- BGM の再生位置を取得する
	 *	release			- BGM をメモリから削除する
	 * 
	 * MEMO: Java Package
	 * 	android.content.Context		- Activity を取得するために必要
	 * 	android.media.mediaPlayer	- BGM 再生に必要
	 * 
	 * GLOBAL VALUE:
	 * 	gBgm		= BGM On/Off (0 で無音)
	 * 	mBgm		= BGM Resource
	 */
	private MediaPlayer	mBgm;
	
	//
	// Custom Method

	public SndBgm(Context pContext, int pId, boolean pLoop) {
		if (mBgm != null) {
			if (mBgm.isPlaying()) mBgm.stop();
			mBgm.release();
			mBgm = null;
		}
		// MediaPlayer.create returns an already prepared player, so start() can follow without a
		// prepare call.
		mBgm	= MediaPlayer.create(pContext, pId);
		mBgm.setLooping(pLoop);
	}
	
	public void play() {
		// Calling play while music runs leaves it running instead of rewinding it.
		if (!mBgm.isPlaying()) {
			mBgm.seekTo(0);
			mBgm.start();
		}
	}
	
	public void stop() {
		if (mBgm.isPlaying()) {
			// pause, not stop: a stopped player needs prepare() before play() can start it again.
			mBgm.pause();
		}
	}
	
	public void volume(float pVolume) {
		float vol	= pVolume;
		// The global BGM switch wins over the requested volume: gBgm OFF always gives silence.
		if (Game.gBgm == Game.OFF) vol	= 0.0f;
		mBgm.setVolume(vol, vol);
	}
	
	public boolean isPlaying()	{
		return mBgm.isPlaying();
	}
	
	public int getPos() {
		return mBgm.getCurrentPosition();
	}
	
	public void release() {
		mBgm.release();
		mBgm	= null;
	}
}
