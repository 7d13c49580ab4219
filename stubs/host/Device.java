/*
 * Stand-in for the phone that hosts the game. Under Robolectric it starts the Activity, plays the
 * GL thread that GLSurfaceView would run (a 480x800 surface, onDrawFrame once a frame with the
 * main looper run 16 ms a frame), the touch screen (MotionEvents sent to the Activity) and the
 * audio device (media info for each raw resource, its length read from the WAV header; a player
 * called in a state that a device refuses goes into its error state).
 * main() reads lines from standard input and prints one line of what the game shows after each:
 *   tap X Y | swipe X1 Y1 X2 Y2 | wait N | pause | resume | restart | quit
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.beltalio.Brain.Brain;
import jp.beltalio.Brain.Game;
import jp.beltalio.Brain.R;
import jp.beltalio.Brain.SndSe;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Device {
	public static final int W = 480, H = 800;
	public ActivityController<Brain> ctl;
	public Brain act;
	public Gl gl;
	public GLSurfaceView.Renderer rnd;
	/** Sound effects started since the last status line, by res name */
	public final List<String> se = new ArrayList<String>();
	private final List<ShadowMediaPlayer> made = new ArrayList<ShadowMediaPlayer>();

	public static void main(String[] a) {
		Result r = JUnitCore.runClasses(Device.class);
		r.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws IOException {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String l; (l = in.readLine()) != null && !l.trim().equals("quit");) {
			System.out.println(cmd(l));
		}
		ctl.pause().stop().destroy();
	}

	/** Starts the Activity and gives its renderer a surface. */
	public Device start() {
		ShadowMediaPlayer.setMediaInfoProvider(Device::media);
		ShadowMediaPlayer.setCreateListener((p, s) -> made.add(s));
		ctl = Robolectric.buildActivity(Brain.class).setup();
		act = ctl.get();
		GLSurfaceView v = (GLSurfaceView) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		rnd = ReflectionHelpers.getField(v, "mRenderer");
		gl = new Gl();
		rnd.onSurfaceCreated(gl.gl, null);
		rnd.onSurfaceChanged(gl.gl, W, H);
		return this;
	}

	/** The audio device: every raw resource plays for the length its WAV header gives. */
	static ShadowMediaPlayer.MediaInfo media(DataSource ds) {
		String u = ReflectionHelpers.getField(ds, "dataSource");
		Resources r = RuntimeEnvironment.getApplication().getResources();
		byte[] h = new byte[44];
		try (InputStream in = r.openRawResource(Integer.parseInt(Uri.parse(u).getLastPathSegment()))) {
			in.read(h);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		ByteBuffer b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
		return new ShadowMediaPlayer.MediaInfo((int) (b.getInt(40) * 1000L / b.getInt(28)), 0);
	}

	/** Runs one input line and returns the status line. */
	public String cmd(String l) {
		String[] w = l.trim().split("\\s+");
		int[] n = new int[w.length];
		for (int i = 1; i < w.length; i++) n[i] = Integer.parseInt(w[i]);
		switch (w[0]) {
		case "tap":
			tap(n[1], n[2]);
			break;
		case "swipe":
			swipe(n[1], n[2], n[3], n[4]);
			break;
		case "wait":
			frames(n[1]);
			break;
		case "pause":
			ctl.pause();
			break;
		case "resume":
			ctl.resume();
			break;
		case "restart":
			ctl.pause().stop().destroy();
			start();
			break;
		default:
			return "unknown: " + l;
		}
		return status();
	}

	/** One frame of the GL thread, then 16 ms of the main looper. */
	public void frame() {
		gl.frame();
		rnd.onDrawFrame(gl.gl);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		// Players made in the frame refuse wrong calls from now on; Robolectric's own
		// MediaPlayer.create needs them lenient.
		for (ShadowMediaPlayer m : made) m.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		made.clear();
		for (SndSe s : Game.mSe) {
			if (s == null) continue;
			ShadowSoundPool p = shadowOf((SoundPool) ReflectionHelpers.getField(s, "mSePool"));
			for (Field f : R.raw.class.getFields()) {
				for (int i = p.getResourcePlaybacks(ReflectionHelpers.getStaticField(f)).size(); i > 0; i--) se.add(f.getName());
			}
			p.clearPlayed();
		}
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	public void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		act.dispatchTouchEvent(e);
		e.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Down, five moves a frame apart, up. */
	public void swipe(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			frame();
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Slots of Game.mTex drawn in the last frame. */
	public List<Integer> drawn() {
		List<Integer> s = new ArrayList<Integer>();
		for (int i = 0; i < Game.TEX_MAX; i++) {
			if (Game.mTex[i] != 0 && gl.drawn.contains(Game.mTex[i])) s.add(i);
		}
		return s;
	}

	/** The res name of the music playing, or none. */
	public String music() {
		if (Game.mBgm[0] == null) return "none";
		MediaPlayer m = ReflectionHelpers.getField(Game.mBgm[0], "mBgm");
		return m.isPlaying() ? act.getResources().getResourceEntryName(shadowOf(m).getSourceResId()) : "none";
	}

	public String status() {
		String s = "scene=" + Game.gScn + " seq=" + Game.gSeq + " paused=" + Game.gPau
				+ " sound=" + (Game.gBgm == Game.ON ? "on" : "off")
				+ " zombies=" + Game.zmbMax + "/" + Game.objc.getDeadZomb()
				+ " drawn=" + drawn().toString().replace(" ", "") + " se=" + se.toString().replace(" ", "")
				+ " music=" + music();
		se.clear();
		Intent i = shadowOf(act).getNextStartedActivity();
		return i == null ? s : s + " opened=" + i.getDataString();
	}
}
