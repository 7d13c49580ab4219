/*
 * Adds nothing to the GL view except making it focusable.
 */
package jp.beltalio.Brain;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class SurfaceView extends GLSurfaceView
{
	public SurfaceView(Context context) {
		super(context);
		setFocusable(true);
	}
}
