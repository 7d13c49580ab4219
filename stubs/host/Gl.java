/*
 * Stand-in for the device's OpenGL ES 1.0 driver (GL10 and GL11), which Robolectric does not have.
 * It keeps the projection and modelview matrix stacks, hands the modelview back through
 * glGetFloatv, gives out texture names and remembers which textures were drawn in a frame, and
 * counts draws that read colours past the colour array. Every other call does nothing; no pixels
 * are drawn.
 */
package host;

import android.opengl.Matrix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Set;
import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Gl implements InvocationHandler {
	public final GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class }, this);
	/** Texture names drawn since the last frame() */
	public final Set<Integer> drawn = new TreeSet<Integer>();
	/** Draws since the last frame() that read more colours than the colour array holds */
	public int overrun;
	private final Deque<float[]> prj = new ArrayDeque<float[]>(), mdl = new ArrayDeque<float[]>();
	private Deque<float[]> cur = mdl;
	private int names, bound, colors;
	private boolean tex, col;

	public Gl() {
		prj.push(identity());
		mdl.push(identity());
	}

	private static float[] identity() {
		float[] m = new float[16];
		Matrix.setIdentityM(m, 0);
		return m;
	}

	/** A new frame: forgets what the last one drew. */
	public void frame() {
		drawn.clear();
		overrun = 0;
	}

	public Object invoke(Object p, Method m, Object[] a) {
		float[] t = cur.peek();
		switch (m.getName()) {
		case "glMatrixMode":
			cur = (Integer) a[0] == GL10.GL_PROJECTION ? prj : mdl;
			break;
		case "glLoadIdentity":
			Matrix.setIdentityM(t, 0);
			break;
		case "glPushMatrix":
			cur.push(t.clone());
			break;
		case "glPopMatrix":
			cur.pop();
			break;
		case "glTranslatef":
			Matrix.translateM(t, 0, (Float) a[0], (Float) a[1], (Float) a[2]);
			break;
		case "glRotatef":
			Matrix.rotateM(t, 0, (Float) a[0], (Float) a[1], (Float) a[2], (Float) a[3]);
			break;
		case "glScalef":
			Matrix.scaleM(t, 0, (Float) a[0], (Float) a[1], (Float) a[2]);
			break;
		case "glFrustumf":
			float[] f = new float[16], r = new float[16];
			Matrix.frustumM(f, 0, (Float) a[0], (Float) a[1], (Float) a[2], (Float) a[3], (Float) a[4], (Float) a[5]);
			Matrix.multiplyMM(r, 0, t, 0, f, 0);
			System.arraycopy(r, 0, t, 0, 16);
			break;
		case "glGetFloatv":
			if ((Integer) a[0] == GL11.GL_MODELVIEW_MATRIX) System.arraycopy(mdl.peek(), 0, (float[]) a[1], (Integer) a[2], 16);
			break;
		case "glGenTextures":
			for (int i = 0; i < (Integer) a[0]; i++) ((int[]) a[1])[(Integer) a[2] + i] = ++names;
			break;
		case "glBindTexture":
			bound = (Integer) a[1];
			break;
		case "glEnable":
		case "glDisable":
			if ((Integer) a[0] == GL10.GL_TEXTURE_2D) tex = m.getName().equals("glEnable");
			break;
		case "glEnableClientState":
		case "glDisableClientState":
			if ((Integer) a[0] == GL10.GL_COLOR_ARRAY) col = m.getName().equals("glEnableClientState");
			break;
		case "glColorPointer":
			colors = ((Buffer) a[3]).limit() / (Integer) a[0];
			break;
		case "glDrawArrays":
			if (tex && bound != 0) drawn.add(bound);
			if (col && (Integer) a[1] + (Integer) a[2] > colors) overrun++;
			break;
		case "equals":
			return p == a[0];
		case "toString":
			return "Gl";
		}
		Class<?> c = m.getReturnType();
		return c == int.class ? (Object) 0 : c == boolean.class ? (Object) false : null;
	}
}
