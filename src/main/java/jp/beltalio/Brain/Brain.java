package jp.beltalio.Brain;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.Locale;

/*************************
 * 起動アクティビティ      *
 *************************/
public class Brain extends Activity implements Runnable {
	private Game game;
	private SurfaceView sv;
	private final Handler hnd = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		game = new Game(this);
		Game.gLoc = Locale.getDefault().getLanguage().equals(Locale.JAPANESE.getLanguage());
		sv = new SurfaceView(this);
		sv.setRenderer(new MyRender());
		setContentView(sv);
		hnd.post(this);
	}

	/**
	 * Serves the requests that the game leaves in Game's statics, once each, at frame pace.
	 */
	public void run() {
		SharedPreferences p = getPreferences(MODE_PRIVATE);
		int cmd = Game.scoCmd;
		Game.scoCmd = 0;
		if (cmd == Game.S_PUT) {
			p.edit().putInt("hiSco", Game.hiSco).putInt("coin", Game.coin).putInt("gBgm", Game.gBgm).commit();
		} else if (cmd == Game.S_GET) {
			Game.hiSco = p.getInt("hiSco", 0);
			Game.coin = p.getInt("coin", 0);
			Game.gBgm = p.getInt("gBgm", Game.ON);
		}
		if (Game.rcmCmd != 0) {
			Game.rcmCmd = 0;
			// The title's buttons wait on btnFg; the request is served, so they take touches again.
			Game.btnFg = false;
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rcmd_url))));
		}
		hnd.postDelayed(this, 16);
	}

	/**
	 * Screen pixels become game units over the viewport: x -1..1 across, y -1.5 at its top to 1.5
	 * at its bottom.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float x = (e.getX() - Game.mSofX) * 2 * Game.WIDTH / Game.mScrW - Game.WIDTH;
		float y = (e.getY() - Game.mSofY) * 2 * Game.HEIGHT / Game.mScrH - Game.HEIGHT;
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			Game.myTchStt(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			Game.myTchMove(x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Game.myTchEnd();
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		game.myPause();
		sv.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		game.myResume();
		sv.onResume();
	}

	@Override
	protected void onDestroy() {
		hnd.removeCallbacks(this);
		Game.func.rlsSound();
		super.onDestroy();
	}
}
