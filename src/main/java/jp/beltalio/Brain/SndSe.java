package jp.beltalio.Brain;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * One sound effect per instance, loaded into its own pool.
 */
public class SndSe {

	/*
	 * MEMO: Class
	 * 	SndBgm		- BGM 再生をするクラス
	 * 	SndSe		- SE　再生をするクラス
	 * 	
	 * MEMO: Custom Method
	 * 	SndSe			- SE を読み込む
	 * 	play			- SE を再生する
	 *	release			- SE をメモリから削除する
	 * 
	 * MEMO: Java Package
	 * 	android.media.SoundPool	- SE 再生に必要
	 */
	private SoundPool	mSePool;
	private int			mSe;
	
	public SndSe(Context pContext, int pId) {
		if (mSePool != null) {
			mSePool.release();
			mSePool	= null;
		}
		// One stream only, so this instance plays at most one sound at a time.
		mSePool		= new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		mSe			= mSePool.load(pContext, pId, 1);
	}
	
	public void play() {
		// Full volume on both channels, priority 1, no loop, normal rate.
		mSePool.play(mSe, 1.0f, 1.0f, 1, 0, 1.0f);
	}
	
	public void release() {
		mSePool.release();
		mSePool	= null;
	}
}
