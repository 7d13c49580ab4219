/*
 * Draws 2D shapes, textured quads and textured 3D solids through the OpenGL ES 1.x fixed-function
 * API, and loads bitmap resources as textures. Each draw method fills a scratch float array from
 * getVertices, getColors or getCoords, copies it into a direct FloatBuffer from the matching
 * make*Buffer method, points the GL client arrays at those buffers, and calls glDrawArrays. All of
 * these pools are static and keyed only by array length, so every caller that asks for the same
 * length shares one array and one buffer, and contents last only until the next call with that
 * length. loadImg has to run for a slot before drawImgOfs or the 3D methods use that slot, because
 * it fills Game.mTex and the texture size in TexMgr. The image and solid methods take rotations as
 * fractions of a full turn, while drawFillRectOfs takes degrees.
 */
package jp.beltalio.Brain;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL10;

/**
 *
 * 描画関連
 *
 */
public class Draw
{
	/** キャッシュ 座標用 */
	private static Hashtable<Integer, float[]> verticesPool = new Hashtable<Integer, float[]>();
	/** キャッシュ 塗り用 */
	private static Hashtable<Integer, float[]> colorsPool = new Hashtable<Integer, float[]>();
	/** キャッシュ 座標指定用 */
	private static Hashtable<Integer, float[]> coordsPool = new Hashtable<Integer, float[]>();

	/** キャッシュ 実座標用 */
	private static Hashtable<Integer, FloatBuffer> polygonVerticesPool = new Hashtable<Integer, FloatBuffer>();
	/** キャッシュ 実塗り用 */
	private static Hashtable<Integer, FloatBuffer> polygonColorsPool = new Hashtable<Integer, FloatBuffer>();
	/** キャッシュ 実座標指定用 */
	private static Hashtable<Integer, FloatBuffer> texCoordsPool = new Hashtable<Integer, FloatBuffer>();

	/** BitmapFactory用のオプション */
	private static final BitmapFactory.Options options = new BitmapFactory.Options();
	static {
		// With inScaled off, decodeResource does not resize the bitmap for screen density, so the
		// texture keeps the pixel size of the file. drawImgOfs derives its quad size from that
		// pixel size.
		options.inScaled = false;
		// ARGB_8888 keeps a full 8-bit alpha channel, so the uploaded texture carries per-pixel
		// transparency for blending.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	}

	/** Get vertices array */
	public static float[] getVertices(int size) {
		// Each distinct size gets one array, created on first request and returned again on every
		// later request. Old values are not cleared, so a caller has to write every element it
		// draws. For example, drawRect and drawFillPoly both receive the same 12-float array.
		float[] poly = null;
		if(verticesPool.containsKey(size)) {
			poly = verticesPool.get(size);
		} else {
			poly = new float[size];
			verticesPool.put(size, poly);
		}
		return poly;
	}

	/** Get color array */
	public static float[] getColors(int size) {
		// Works the same way as getVertices, but with its own pool. Every RGBA caller in this
		// class asks for 4 floats per vertex, for example 16 for a quad.
		float[] color = null;
		if(colorsPool.containsKey(size)) {
			color = colorsPool.get(size);
		} else {
			color = new float[size];
			colorsPool.put(size, color);
		}
		return color;
	}

	/** Get texture coordinates array */
	public static float[] getCoords(int size) {
		// Works the same way as getVertices for texture coordinates, which use 2 floats per
		// vertex. drawImgOfs asks for 8 and the solids ask for 48.
		float[] coord = null;
		if(coordsPool.containsKey(size)) {
			coord = coordsPool.get(size);
		} else {
			coord = new float[size];
			coordsPool.put(size, coord);
		}
		return coord;
	}

	/** Set vertices */
	public static final FloatBuffer makeVerticesBuffer(float[] polygons)
	{
		// The pool key is the array length, and the stored buffer was created by makeFloatBuffer
		// with exactly that capacity, so the put on a reused buffer always fits. clear sets the
		// position back to 0 and the limit back to the capacity before the copy.
		if(polygonVerticesPool.containsKey(polygons.length)) {
			FloatBuffer buffer = polygonVerticesPool.get(polygons.length);
			((Buffer) buffer).clear();
			// put copies the floats into the buffer's native memory. The GL pointer set afterwards
			// reads this copy, not the Java array.
			buffer.put(polygons);
			((Buffer) buffer).position(0);
			return buffer;
		}
		// This is the first request for this length, so a new direct buffer is allocated and kept
		// for later calls of the same length.
		FloatBuffer buffer = makeFloatBuffer(polygons);
		polygonVerticesPool.put(polygons.length, buffer);
		return buffer;
	}

	/** Set color */
	public static final FloatBuffer makeColorsBuffer(float[] colors)
	{
		// Keeps the same cache rule as makeVerticesBuffer, with a separate pool, so a colour array
		// and a vertex array of equal length never share a buffer.
		if(polygonColorsPool.containsKey(colors.length)) {
			FloatBuffer buffer = polygonColorsPool.get(colors.length);
			((Buffer) buffer).clear();
			buffer.put(colors);
			((Buffer) buffer).position(0);
			return buffer;
		}
		FloatBuffer buffer = makeFloatBuffer(colors);
		polygonColorsPool.put(colors.length, buffer);
		return buffer;
	}

	/** Set texture coordinates */
	public static final FloatBuffer makeTexCoordsBuffer(float[] texCoords)
	{
		// Keeps the same cache rule for texture coordinates. drawImgOfs uses the 8-float buffer
		// and all three solids share the 48-float buffer.
		if(texCoordsPool.containsKey(texCoords.length)) {
			FloatBuffer buffer = texCoordsPool.get(texCoords.length);
			((Buffer) buffer).clear();
			buffer.put(texCoords);
			((Buffer) buffer).position(0);
			return buffer;
		}
		FloatBuffer buffer = makeFloatBuffer(texCoords);
		texCoordsPool.put(texCoords.length, buffer);
		return buffer;
	}

	/** Set general */
	public static final FloatBuffer makeFloatBuffer(float[] array)
	{
		FloatBuffer fb;

		// Four bytes per float. The buffer is direct because the GL10 pointer calls read the data
		// from native memory.
		ByteBuffer bb = ByteBuffer.allocateDirect(array.length * 4);
		// Native byte order lets the GL driver read the floats as written. The platform default
		// for a ByteBuffer is big-endian, which would scramble the values on little-endian
		// devices.
		bb.order(ByteOrder.nativeOrder());
		fb = bb.asFloatBuffer();
		// put leaves the position at the end of the data, so the position is rewound on the next
		// line. Otherwise GL would start reading past the last float.
		fb.put(array);
		((Buffer) fb).position(0);

		return fb;
	}

	//アルファブレンディング設定
	public static final void setBlend(GL10 gl, int type)
	{
		// A type of 1 selects additive blending, source times alpha added to the destination. Any
		// other value selects normal alpha blending. Only the blend function is set here; it has
		// an effect only while GL_BLEND is enabled elsewhere.
		if(type != 1) {
			// 通常のアルファブレンド GL_ONE_MINUS_SRC_ALPHA
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			// 加算ブレンド
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		}
	}

	//ラインを描画
	public static final void drawLine(GL10 gl, float x1, float y1, float z1, float x2, float y2, float z2, float size, float r, float g, float b, float a)
	{
		// Draws one segment in the current modelview frame without any push or pop. The vertex and
		// colour client arrays stay enabled afterwards.
		FloatBuffer fb;
		float[] _vertices = getVertices(6);
		_vertices[0+0] = x1; _vertices[0+1] = y1; _vertices[0+2] = z1;
		_vertices[3+0] = x2; _vertices[3+1] = y2; _vertices[3+2] = z2;
		// Eight floats hold RGBA for both endpoints. Both get the same colour, so the line is
		// uniform.
		float[] _colors = getColors(8);
		for(int i = 0; i < 2; i++)
		{
			_colors[i*4+0] = r;
			_colors[i*4+1] = g;
			_colors[i*4+2] = b;
			_colors[i*4+3] = a;
		}

		// Sets the line width used by the draw below. glPointSize on the next line also stays in
		// effect for any later point drawing.
		gl.glLineWidth(size);
		gl.glPointSize(size);

		fb = makeVerticesBuffer(_vertices);
		FloatBuffer cb = makeColorsBuffer(_colors);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, fb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		// A line strip of 2 vertices produces exactly one segment from (x1,y1,z1) to (x2,y2,z2).
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);
	}

	//枠を描画 テクスチャなし・中心から等間隔
	public static final void drawRect(GL10 gl, float x, float y, float z, float sx, float sy, float r, float g, float b, float a)
	{
		// Builds the outline around the origin at plus or minus half the size, then translates by
		// (x, y). z is written into the vertices, not into the translation. For example, sx=2 and
		// sy=1 give the corners (1,-0.5), (-1,-0.5), (-1,0.5), (1,0.5), in order around the
		// rectangle, as GL_LINE_LOOP needs to trace the edges without diagonals.
		FloatBuffer fb;
		float[] vertices = getVertices(12);
		vertices[0] = sx/2;	vertices[1] = -sy/2;	vertices[2] = z;
		vertices[3] = -sx/2;  vertices[4] = -sy/2;	vertices[5] = z;
		vertices[6] = -sx/2;  vertices[7] = sy/2;	vertices[8] = z;
		vertices[9] = sx/2;   vertices[10] = sy/2;	vertices[11] = z;

		float[] color = getColors(16);
		for(int i=0; i< 4; i++)
		{
			color[i*4+0] = r;
			color[i*4+1] = g;
			color[i*4+2] = b;
			color[i*4+3] = a;
		}

		fb = makeVerticesBuffer(vertices);
		FloatBuffer cb = makeColorsBuffer(color);

		// The matrix push and pop around the translate keep the caller's modelview unchanged after
		// the call.
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0.0f);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, fb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		// GL_LINE_LOOP also joins the fourth corner back to the first, which closes the frame.
		gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 4);

		gl.glPopMatrix();
	}

	//塗りを描画 テクスチャなし・中心から等間隔
	public static final void drawFillRect(GL10 gl, float x, float y, float z, float sx, float sy, float r, float g, float b, float a)
	{
		// A plain centred fill is the offset version with zero offset and zero rotation on all
		// three axes.
		drawFillRectOfs(gl, x, y, z, sx, sy, 0, 0, 0, 0, 0, r, g, b, a);
	}

	//塗りを描画 テクスチャなし・中心から等間隔・オフセット指定
	public static final void drawFillRectOfs(GL10 gl, float x, float y, float z, float sx, float sy, float ofx, float ofy, float rx, float ry, float rz, float r, float g, float b, float a)
	{
		// Vertices go in zigzag order: (-,-), (+,-), (-,+), (+,+). As a triangle strip this gives
		// the triangles 0-1-2 and 1-2-3, which tile the rectangle. The offset moves the rectangle
		// away from the pivot at (x, y). For example, sx=2 and ofx=1 make x run from 0 to 2, so
		// the pivot sits on the left edge.
		FloatBuffer fb;
		float[] vertices = getVertices(12);
		vertices[0] = -sx/2+ofx;	vertices[1] = -sy/2+ofy;	vertices[2] = z;
		vertices[3] = sx/2+ofx;		vertices[4] = -sy/2+ofy;	vertices[5] = z;
		vertices[6] = -sx/2+ofx;	vertices[7] = sy/2+ofy;		vertices[8] = z;
		vertices[9] = sx/2+ofx;		vertices[10] = sy/2+ofy;	vertices[11] = z;

		float[] color = getColors(16);
		for(int i=0; i< 4; i++)
		{
			color[i*4+0] = r;
			color[i*4+1] = g;
			color[i*4+2] = b;
			color[i*4+3] = a;
		}

		fb = makeVerticesBuffer(vertices);
		FloatBuffer cb = makeColorsBuffer(color);

		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0.0f);
		// The angles here are in degrees and are used unscaled. Because of the GL matrix order,
		// vertices are rotated about Z first, then X, then Y, and then translated.
		gl.glRotatef(ry, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(rx, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(rz, 0.0f, 0.0f, 1.0f);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, fb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		gl.glPopMatrix();
	}

	//塗りを描画 テクスチャなし・左上基準・オフセット指定なし
	public static final void drawFillRectLt(GL10 gl, float x, float y, float z, float sx, float sy, float r, float g, float b, float a)
	{
		// The rectangle starts at the local origin and extends by +sx and +sy, so (x, y) marks the
		// corner with the smallest coordinates rather than the centre. The vertex order is the
		// same zigzag as in the centred fills.
		FloatBuffer fb;
		float[] vertices = getVertices(12);
		vertices[0] = 0;	vertices[1] = 0;	vertices[2] = z;
		vertices[3] = sx;	vertices[4] = 0;	vertices[5] = z;
		vertices[6] = 0;	vertices[7] = sy;	vertices[8] = z;
		vertices[9] = sx;	vertices[10] = sy;	vertices[11] = z;

		float[] color = getColors(16);
		for(int i=0; i< 4; i++)
		{
			color[i*4+0] = r;
			color[i*4+1] = g;
			color[i*4+2] = b;
			color[i*4+3] = a;
		}

		fb = makeVerticesBuffer(vertices);
		FloatBuffer cb = makeColorsBuffer(color);

		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0.0f);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, fb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		gl.glPopMatrix();
	}

	//塗りを描画 テクスチャなし・中心から等間隔・グラデーション 切換上下
	public static final void drawGraVerRect(GL10 gl, float x, float y, float z, float sx, float sy, float up_r, float up_g, float up_b, float dw_r, float dw_g, float dw_b, float a)
	{
		// The two vertices at y = -sy/2 take the up colour and the two at y = +sy/2 take the dw
		// colour. GL interpolates between the rows. For example, up (1,0,0) and dw (0,0,1) give
		// (0.5,0,0.5) along the middle line.
		FloatBuffer fb;
		float[] vertices = getVertices(12);
		vertices[0] = -sx/2;	vertices[1] = -sy/2;	vertices[2] = z;
		vertices[3] = sx/2;		vertices[4] = -sy/2;	vertices[5] = z;
		vertices[6] = -sx/2;	vertices[7] = sy/2;		vertices[8] = z;
		vertices[9] = sx/2;		vertices[10] = sy/2;	vertices[11] = z;

		// 4番目の成分は上下共通で a を使う
		float[] color = getColors(16);
		// Indices 0 and 1 are the first two vertices, the -sy/2 row.
		for(int i=0; i< 2; i++)
		{
			color[i*4+0] = up_r;
			color[i*4+1] = up_g;
			color[i*4+2] = up_b;
			color[i*4+3] = a;
		}
		// Indices 2 and 3 are the +sy/2 row.
		for(int i=2; i< 4; i++)
		{
			color[i*4+0] = dw_r;
			color[i*4+1] = dw_g;
			color[i*4+2] = dw_b;
			color[i*4+3] = a;
		}

		fb = makeVerticesBuffer(vertices);
		FloatBuffer cb = makeColorsBuffer(color);

		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0.0f);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, fb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		gl.glPopMatrix();
	}

	//塗りを描画 テクスチャなし・四角指定
	public static final void drawFillPoly(GL10 gl, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, float r, float g, float b, float a)
	{
		// The four points are drawn as a triangle strip, giving the triangles 1-2-3 and 2-3-4. For
		// a convex quad, points 1 and 4 must be opposite corners. No transform is applied, so the
		// coordinates are used as given in the current modelview frame.
		FloatBuffer fb;
		float[] vertices = getVertices(12);
		vertices[0] = x1;	vertices[1] = y1;	vertices[2] = z1;
		vertices[3] = x2;	vertices[4] = y2;	vertices[5] = z2;
		vertices[6] = x3;	vertices[7] = y3;	vertices[8] = z3;
		vertices[9] = x4;	vertices[10] = y4;	vertices[11] = z4;

		float[] color = getColors(16);
		for(int i=0; i< 4; i++)
		{
			color[i*4+0] = r;
			color[i*4+1] = g;
			color[i*4+2] = b;
			color[i*4+3] = a;
		}

		fb = makeVerticesBuffer(vertices);
		FloatBuffer cb = makeColorsBuffer(color);

		gl.glPushMatrix();

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, fb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		gl.glPopMatrix();
	}

	//pngを描画・サイズ指定・色・透過度調整・シェーダ・回転軸：中央
	public static final void drawImg(GL10 gl, int id, float x, float y, float z, float rx, float ry, float rz, float sx, float r, float g, float b, float a)
	{
		// The single size sx is passed as both the X and the Y scale, with zero offset.
		gl.glPushMatrix();
		drawImgOfs(gl, id, x, y, z, 0f, 0f, rx, ry, rz, sx, sx, r, g, b, a);
		gl.glPopMatrix();
	}

	//pngを描画・サイズ指定・色・透過度調整・シェーダ・オフセット・回転軸：中央
	public static final void drawImgOfs(GL10 gl, int id, float x, float y, float z, float ofx, float ofy, float rx, float ry, float rz, float sx, float sy, float r, float g, float b, float a)
	{
		FloatBuffer fb;
		// A slot of -1 falls back to slot 0, so this path always binds some texture. The 3D solids
		// instead skip binding for -1.
		if(id == -1)
			id = 0;

		gl.glPushMatrix();

		// Game.mTex maps a slot index to the GL texture name that loadImg stored there.
		int res = Game.mTex[id];

		// The quad size in world units is the texture's pixel size divided by 160, looked up by
		// the texture name that loadImg registered with TexMgr. For example, a 320x160 image gives
		// bx=2 and by=1, so the corners sit at plus or minus 1 and plus or minus 0.5 before
		// scaling.
		float bx = TexMgr.getTexWidth(res)/160.0f, by = TexMgr.getTexHeight(res)/160.0f;
		// Rotations arrive as fractions of a turn. For example, rx=0.25 becomes 90 degrees.
		float drx = rx*360.0f, dry = ry*360.0f, drz = rz*360.0f;

		// Only x and y are stored, so glVertexPointer below uses 2 components, and depth comes
		// from the z translation instead.
		float[] vertices = getVertices(8);
		vertices[0] = (-bx/2f)+ofx;	vertices[1] = (-by/2f)+ofy;
		vertices[2] = (bx/2f)+ofx;	vertices[3] = (-by/2f)+ofy;
		vertices[4] = (-bx/2f)+ofx;	vertices[5] = (by/2f)+ofy;
		vertices[6] = (bx/2f)+ofx;	vertices[7] = (by/2f)+ofy;
		float[] color = getColors(16);
		for(int i=0; i< 4; i++)
		{
			color[i*4+0] = r;
			color[i*4+1] = g;
			color[i*4+2] = b;
			color[i*4+3] = a;
		}

		// The whole texture, from 0 to 1 on both axes, is mapped in the same zigzag order as the
		// vertices. Texture coordinate t=0 pairs with the -by/2 row.
		float[] coords = getCoords(8);
	    coords[0] = 0.0f; coords[1] = 0.0f;
	    coords[2] = 1.0f; coords[3] = 0.0f;
	    coords[4] = 0.0f; coords[5] = 1.0f;
	    coords[6] = 1.0f; coords[7] = 1.0f;

		// The order is translate, rotate, then scale. The scale therefore acts on the vertices
		// first, and the offset built into them is scaled too. For example, sx=2 and ofx=0.5 move
		// the centre by 1 unit in the rotated frame.
		gl.glTranslatef(x, y, z);
		gl.glRotatef(dry, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(drx, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(drz, 0.0f, 0.0f, 1.0f);
		gl.glScalef(sx, sy, 1.0f);

		fb = makeVerticesBuffer(vertices);
		FloatBuffer cb = makeColorsBuffer(color);
		FloatBuffer tb = makeTexCoordsBuffer(coords);

		// Texturing is switched on only for this draw and switched off again below, so later
		// untextured fills are not tinted by this texture.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, res);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, fb);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, cb);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, tb);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		// Only the texture coordinate array is turned off. The vertex and colour arrays stay
		// enabled for the next 2D call.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

		gl.glPopMatrix();
	}


	/** 3D回転時のライティング */
	public static final void ena3DLight(GL10 gl, float x, float y, float z)
	{
		// New arrays are built on every call. The light position is transformed by the modelview
		// matrix current at the time of the glLightfv call, so where this is called relative to
		// the camera transform changes the light direction.
		float[] light0Direction = new float[] {-0.5f, -0.5f, 1.0f, 0.0f };
		// The arguments x, y and z are the red, green and blue of the diffuse light, not a
		// position.
		float[] light0Diffuse = new float[] { x, y, z, 1.0f };
		float[] lightAmb = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };

		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_LIGHT0);
		// w=0 の位置指定で平行光源
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, light0Direction, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, light0Diffuse, 0);
		// Light 0 gets full-white ambient. How much of it shows depends on the material ambient,
		// which is not set here.
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, lightAmb, 0);
	}

	/** 3D回転時のライティング */
	public static final void dis3DLight(GL10 gl)
	{
		// Turns lighting off so that later draws use plain vertex or current colours again.
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glDisable(GL10.GL_LIGHT0);
	}

	//3Dのboxを描画
	public static final void drawBox(GL10 gl, int id, float x, float y, float z, float ax, float ay, float az, float ofx, float ofy, float ofz, float rx, float ry, float rz, float mag, float r, float g, float b, float a)
	{
		// ax, ay and az are half extents, so ax=1 gives a box 2 units wide. The 72 floats are 24
		// vertices: 6 faces of 4 corners each. Each face is drawn as its own strip so it can have
		// its own normal and texture area. In order, the faces are z=+az, z=-az, x=-ax, x=+ax,
		// y=+ay, y=-ay.
		gl.glPushMatrix();

		// As in drawImgOfs, a rotation of 1.0 is one full turn.
		float drx = rx*360.0f, dry = ry*360.0f, drz = rz*360.0f;

		// 頂点配列
		float[] vertices = getVertices(72);
		vertices[0] = (-ax)+ofx;	vertices[1] = (ay)+ofy;		vertices[2] = (az)+ofz;
		vertices[3] = (ax)+ofx;		vertices[4] = (ay)+ofy;		vertices[5] = (az)+ofz;
		vertices[6] = (-ax)+ofx;	vertices[7] = (-ay)+ofy;	vertices[8] = (az)+ofz;
		vertices[9] = (ax)+ofx;		vertices[10] = (-ay)+ofy;	vertices[11] = (az)+ofz;

		vertices[12] = (-ax)+ofx;	vertices[13] = (ay)+ofy;	vertices[14] = (-az)+ofz;
		vertices[15] = (ax)+ofx;	vertices[16] = (ay)+ofy;	vertices[17] = (-az)+ofz;
		vertices[18] = (-ax)+ofx;	vertices[19] = (-ay)+ofy;	vertices[20] = (-az)+ofz;
		vertices[21] = (ax)+ofx;	vertices[22] = (-ay)+ofy;	vertices[23] = (-az)+ofz;

		vertices[24] = (-ax)+ofx;	vertices[25] = (ay)+ofy;	vertices[26] = (az)+ofz;
		vertices[27] = (-ax)+ofx;	vertices[28] = (ay)+ofy;	vertices[29] = (-az)+ofz;
		vertices[30] = (-ax)+ofx;	vertices[31] = (-ay)+ofy;	vertices[32] = (az)+ofz;
		vertices[33] = (-ax)+ofx;	vertices[34] = (-ay)+ofy;	vertices[35] = (-az)+ofz;

		vertices[36] = (ax)+ofx;	vertices[37] = (ay)+ofy;	vertices[38] = (az)+ofz;
		vertices[39] = (ax)+ofx;	vertices[40] = (ay)+ofy;	vertices[41] = (-az)+ofz;
		vertices[42] = (ax)+ofx;	vertices[43] = (-ay)+ofy;	vertices[44] = (az)+ofz;
		vertices[45] = (ax)+ofx;	vertices[46] = (-ay)+ofy;	vertices[47] = (-az)+ofz;

		vertices[48] = (-ax)+ofx;	vertices[49] = (-ay)+ofy;	vertices[50] = (az)+ofz;
		vertices[51] = (ax)+ofx;	vertices[52] = (-ay)+ofy;	vertices[53] = (az)+ofz;
		vertices[54] = (-ax)+ofx;	vertices[55] = (-ay)+ofy;	vertices[56] = (-az)+ofz;
		vertices[57] = (ax)+ofx;	vertices[58] = (-ay)+ofy;	vertices[59] = (-az)+ofz;

		vertices[60] = (-ax)+ofx;	vertices[61] = (ay)+ofy;	vertices[62] = (az)+ofz;
		vertices[63] = (ax)+ofx;	vertices[64] = (ay)+ofy;	vertices[65] = (az)+ofz;
		vertices[66] = (-ax)+ofx;	vertices[67] = (ay)+ofy;	vertices[68] = (-az)+ofz;
		vertices[69] = (ax)+ofx;	vertices[70] = (ay)+ofy;	vertices[71] = (-az)+ofz;

		// テクスチャ割り当て
		float[] coords = getCoords(48);
		coords[0] = 0.0f; coords[1] = 0.5f;
		coords[2] = 0.5f; coords[3] = 0.5f;
		coords[4] = 0.0f; coords[5] = 0.0f;
		coords[6] = 0.5f; coords[7] = 0.0f;

		coords[8] = 0.0f; coords[9] = 1.0f;
		coords[10] = 0.5f; coords[11] = 1.0f;
		coords[12] = 0.0f; coords[13] = 0.5f;
		coords[14] = 0.5f; coords[15] = 0.5f;

		coords[16] = 0.5f; coords[17] = 0.5f;
		coords[18] = 1.0f; coords[19] = 0.5f;
		coords[20] = 0.5f; coords[21] = 0.0f;
		coords[22] = 1.0f; coords[23] = 0.0f;

		coords[24] = 0.5f; coords[25] = 0.5f;
		coords[26] = 1.0f; coords[27] = 0.5f;
		coords[28] = 0.5f; coords[29] = 0.0f;
		coords[30] = 1.0f; coords[31] = 0.0f;

		coords[32] = 0.5f; coords[33] = 0.75f;
		coords[34] = 1.0f; coords[35] = 0.75f;
		coords[36] = 0.5f; coords[37] = 0.5f;
		coords[38] = 1.0f; coords[39] = 0.5f;

		coords[40] = 0.5f; coords[41] = 0.75f;
		coords[42] = 1.0f; coords[43] = 0.75f;
		coords[44] = 0.5f; coords[45] = 0.5f;
		coords[46] = 1.0f; coords[47] = 0.5f;

		gl.glTranslatef(x, y, z);
		gl.glRotatef(dry, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(drx, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(drz, 0.0f, 0.0f, 1.0f);
		gl.glScalef(mag, mag, mag);

		FloatBuffer fb = makeVerticesBuffer(vertices);
		FloatBuffer tb = makeTexCoordsBuffer(coords);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// The 2D routines leave the colour array on; off, so glColor4f colours the faces.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, fb);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, tb);

		// A slot of -1 draws the box untextured in the flat colour. The texture coordinate array
		// is still set, but it has no effect while GL_TEXTURE_2D is off.
		if(id != -1) {
			int res = Game.mTex[id];
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, res);
		}

		// 手前
		gl.glColor4f(r, g, b, a);
		// No normal array is used, so each face gets one constant normal, and it matters only
		// while ena3DLight has lighting on. The glColor4f above sets the current colour, which
		// applies because the colour array is disabled.
		gl.glNormal3f(0.0f, 0.0f, 1.0f);
		// Each face is drawn from its own block of 4 vertices: start 0, then 4, 8, 12, 16 and 20,
		// which matches the 24-vertex layout.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		// 奥
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, 0.0f, -1.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 4, 4);

		// 左
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(-1.0f, 0.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 8, 4);

		// 右
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(1.0f, 0.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 12, 4);

		// 上
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, -1.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 16, 4);

		// 下
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, 1.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 20, 4);

		// The texture, vertex and texture coordinate states are turned off afterwards. The colour
		// array stays off, and each 2D method turns it back on.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glPopMatrix();
	}

	//3Dの錐台を描画 上面は底面の半分のサイズ
	public static final void drawCone(GL10 gl, int id, float x, float y, float z, float ax2, float ay2, float az2, float ofx, float ofy, float ofz, float rx, float ry, float rz, float mag, float r, float g, float b, float a)
	{
		// Builds a frustum. The top face at y=+ay2 uses the half extents ax2/2 and az2/2, and the
		// bottom at y=-ay2 uses ax2 and az2. For example, ax2=2 gives a top spanning -1 to 1 in x
		// and a bottom spanning -2 to 2. The side normals stay axis-aligned even though the side
		// faces slope.
		gl.glPushMatrix();

		float drx = rx*360.0f, dry = ry*360.0f, drz = rz*360.0f;
		float ax = ax2/2f, az = az2/2f;

		// 頂点配列
		float[] vertices = getVertices(72);
		vertices[0] = (-ax)+ofx;	vertices[1] = (ay2)+ofy;	vertices[2] = (az)+ofz;
		vertices[3] = (ax)+ofx;		vertices[4] = (ay2)+ofy;	vertices[5] = (az)+ofz;
		vertices[6] = (-ax2)+ofx;	vertices[7] = (-ay2)+ofy;	vertices[8] = (az2)+ofz;
		vertices[9] = (ax2)+ofx;	vertices[10] = (-ay2)+ofy;	vertices[11] = (az2)+ofz;

		vertices[12] = (-ax)+ofx;	vertices[13] = (ay2)+ofy;	vertices[14] = (-az)+ofz;
		vertices[15] = (ax)+ofx;	vertices[16] = (ay2)+ofy;	vertices[17] = (-az)+ofz;
		vertices[18] = (-ax2)+ofx;	vertices[19] = (-ay2)+ofy;	vertices[20] = (-az2)+ofz;
		vertices[21] = (ax2)+ofx;	vertices[22] = (-ay2)+ofy;	vertices[23] = (-az2)+ofz;

		vertices[24] = (-ax)+ofx;	vertices[25] = (ay2)+ofy;	vertices[26] = (az)+ofz;
		vertices[27] = (-ax)+ofx;	vertices[28] = (ay2)+ofy;	vertices[29] = (-az)+ofz;
		vertices[30] = (-ax2)+ofx;	vertices[31] = (-ay2)+ofy;	vertices[32] = (az2)+ofz;
		vertices[33] = (-ax2)+ofx;	vertices[34] = (-ay2)+ofy;	vertices[35] = (-az2)+ofz;

		vertices[36] = (ax)+ofx;	vertices[37] = (ay2)+ofy;	vertices[38] = (az)+ofz;
		vertices[39] = (ax)+ofx;	vertices[40] = (ay2)+ofy;	vertices[41] = (-az)+ofz;
		vertices[42] = (ax2)+ofx;	vertices[43] = (-ay2)+ofy;	vertices[44] = (az2)+ofz;
		vertices[45] = (ax2)+ofx;	vertices[46] = (-ay2)+ofy;	vertices[47] = (-az2)+ofz;

		vertices[48] = (-ax2)+ofx;	vertices[49] = (-ay2)+ofy;	vertices[50] = (az2)+ofz;
		vertices[51] = (ax2)+ofx;	vertices[52] = (-ay2)+ofy;	vertices[53] = (az2)+ofz;
		vertices[54] = (-ax2)+ofx;	vertices[55] = (-ay2)+ofy;	vertices[56] = (-az2)+ofz;
		vertices[57] = (ax2)+ofx;	vertices[58] = (-ay2)+ofy;	vertices[59] = (-az2)+ofz;

		vertices[60] = (-ax)+ofx;	vertices[61] = (ay2)+ofy;	vertices[62] = (az)+ofz;
		vertices[63] = (ax)+ofx;	vertices[64] = (ay2)+ofy;	vertices[65] = (az)+ofz;
		vertices[66] = (-ax)+ofx;	vertices[67] = (ay2)+ofy;	vertices[68] = (-az)+ofz;
		vertices[69] = (ax)+ofx;	vertices[70] = (ay2)+ofy;	vertices[71] = (-az)+ofz;

		// テクスチャ割り当て
		float[] coords = getCoords(48);
		coords[0] = 0.1f; coords[1] = 0.5f;
		coords[2] = 0.4f; coords[3] = 0.5f;
		coords[4] = 0.0f; coords[5] = 0.0f;
		coords[6] = 0.5f; coords[7] = 0.0f;

		coords[8] = 0.1f; coords[9] = 1.0f;
		coords[10] = 0.4f; coords[11] = 1.0f;
		coords[12] = 0.0f; coords[13] = 0.5f;
		coords[14] = 0.5f; coords[15] = 0.5f;

		coords[16] = 0.6f; coords[17] = 0.5f;
		coords[18] = 0.9f; coords[19] = 0.5f;
		coords[20] = 0.5f; coords[21] = 0.0f;
		coords[22] = 1.0f; coords[23] = 0.0f;

		coords[24] = 0.6f; coords[25] = 0.5f;
		coords[26] = 0.9f; coords[27] = 0.5f;
		coords[28] = 0.5f; coords[29] = 0.0f;
		coords[30] = 1.0f; coords[31] = 0.0f;

		coords[32] = 0.5f; coords[33] = 0.75f;
		coords[34] = 1.0f; coords[35] = 0.75f;
		coords[36] = 0.5f; coords[37] = 0.5f;
		coords[38] = 1.0f; coords[39] = 0.5f;

		coords[40] = 0.5f; coords[41] = 0.75f;
		coords[42] = 1.0f; coords[43] = 0.75f;
		coords[44] = 0.5f; coords[45] = 0.5f;
		coords[46] = 1.0f; coords[47] = 0.5f;

		gl.glTranslatef(x, y, z);
		gl.glRotatef(dry, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(drx, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(drz, 0.0f, 0.0f, 1.0f);
		gl.glScalef(mag, mag, mag);

		FloatBuffer fb = makeVerticesBuffer(vertices);
		FloatBuffer tb = makeTexCoordsBuffer(coords);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// The 2D routines leave the colour array on; off, so glColor4f colours the faces.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, fb);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, tb);

		// As in drawBox, a slot of -1 leaves the frustum untextured and coloured by glColor4f
		// alone.
		if(id != -1) {
			int res = Game.mTex[id];
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, res);
		}

		// 手前
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, 0.0f, 1.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		// 奥
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, 0.0f, -1.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 4, 4);

		// 左
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(-1.0f, 0.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 8, 4);

		// 右
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(1.0f, 0.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 12, 4);

		// 上
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, -1.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 16, 4);

		// 下
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, 1.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 20, 4);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glPopMatrix();
	}

	//3Dの三角柱を描画
	public static final void drawTri(GL10 gl, int id, float x, float y, float z, float ax, float ay, float az, float ofx, float ofy, float ofz, float rx, float ry, float rz, float mag, float r, float g, float b, float a)
	{
		// Builds a prism whose cross-section is a triangle. The z=+az face is a full rectangle,
		// while all four z=-az vertices sit at x=0, so that face collapses into a line and covers
		// no area. The x faces slope from the front edges to that back line, and the y faces
		// become triangles because two of their corners meet.
		gl.glPushMatrix();

		float drx = rx*360.0f, dry = ry*360.0f, drz = rz*360.0f;

		// 頂点配列
		float[] vertices = getVertices(72);
		vertices[0] = (-ax)+ofx;	vertices[1] = (ay)+ofy;		vertices[2] = (az)+ofz;
		vertices[3] = (ax)+ofx;		vertices[4] = (ay)+ofy;		vertices[5] = (az)+ofz;
		vertices[6] = (-ax)+ofx;	vertices[7] = (-ay)+ofy;	vertices[8] = (az)+ofz;
		vertices[9] = (ax)+ofx;		vertices[10] = (-ay)+ofy;	vertices[11] = (az)+ofz;

		vertices[12] = (0)+ofx;		vertices[13] = (ay)+ofy;	vertices[14] = (-az)+ofz;
		vertices[15] = (0)+ofx;		vertices[16] = (ay)+ofy;	vertices[17] = (-az)+ofz;
		vertices[18] = (0)+ofx;		vertices[19] = (-ay)+ofy;	vertices[20] = (-az)+ofz;
		vertices[21] = (0)+ofx;		vertices[22] = (-ay)+ofy;	vertices[23] = (-az)+ofz;

		vertices[24] = (-ax)+ofx;	vertices[25] = (ay)+ofy;	vertices[26] = (az)+ofz;
		vertices[27] = (0)+ofx;		vertices[28] = (ay)+ofy;	vertices[29] = (-az)+ofz;
		vertices[30] = (-ax)+ofx;	vertices[31] = (-ay)+ofy;	vertices[32] = (az)+ofz;
		vertices[33] = (0)+ofx;		vertices[34] = (-ay)+ofy;	vertices[35] = (-az)+ofz;

		vertices[36] = (ax)+ofx;	vertices[37] = (ay)+ofy;	vertices[38] = (az)+ofz;
		vertices[39] = (0)+ofx;		vertices[40] = (ay)+ofy;	vertices[41] = (-az)+ofz;
		vertices[42] = (ax)+ofx;	vertices[43] = (-ay)+ofy;	vertices[44] = (az)+ofz;
		vertices[45] = (0)+ofx;		vertices[46] = (-ay)+ofy;	vertices[47] = (-az)+ofz;

		vertices[48] = (-ax)+ofx;	vertices[49] = (-ay)+ofy;	vertices[50] = (az)+ofz;
		vertices[51] = (ax)+ofx;	vertices[52] = (-ay)+ofy;	vertices[53] = (az)+ofz;
		vertices[54] = (0)+ofx;		vertices[55] = (-ay)+ofy;	vertices[56] = (-az)+ofz;
		vertices[57] = (0)+ofx;		vertices[58] = (-ay)+ofy;	vertices[59] = (-az)+ofz;

		vertices[60] = (-ax)+ofx;	vertices[61] = (ay)+ofy;	vertices[62] = (az)+ofz;
		vertices[63] = (ax)+ofx;	vertices[64] = (ay)+ofy;	vertices[65] = (az)+ofz;
		vertices[66] = (0)+ofx;		vertices[67] = (ay)+ofy;	vertices[68] = (-az)+ofz;
		vertices[69] = (0)+ofx;		vertices[70] = (ay)+ofy;	vertices[71] = (-az)+ofz;

		// テクスチャ割り当て
		float[] coords = getCoords(48);
		coords[0] = 0.0f; coords[1] = 0.5f;
		coords[2] = 0.5f; coords[3] = 0.5f;
		coords[4] = 0.0f; coords[5] = 0.0f;
		coords[6] = 0.5f; coords[7] = 0.0f;

		coords[8] = 0.0f; coords[9] = 1.0f;
		coords[10] = 0.5f; coords[11] = 1.0f;
		coords[12] = 0.0f; coords[13] = 0.5f;
		coords[14] = 0.5f; coords[15] = 0.5f;

		coords[16] = 0.5f; coords[17] = 0.5f;
		coords[18] = 1.0f; coords[19] = 0.5f;
		coords[20] = 0.5f; coords[21] = 0.0f;
		coords[22] = 1.0f; coords[23] = 0.0f;

		coords[24] = 0.5f; coords[25] = 0.5f;
		coords[26] = 1.0f; coords[27] = 0.5f;
		coords[28] = 0.5f; coords[29] = 0.0f;
		coords[30] = 1.0f; coords[31] = 0.0f;

		coords[32] = 0.5f; coords[33] = 0.75f;
		coords[34] = 1.0f; coords[35] = 0.75f;
		coords[36] = 0.5f; coords[37] = 0.5f;
		coords[38] = 1.0f; coords[39] = 0.5f;

		coords[40] = 0.5f; coords[41] = 0.75f;
		coords[42] = 1.0f; coords[43] = 0.75f;
		coords[44] = 0.5f; coords[45] = 0.5f;
		coords[46] = 1.0f; coords[47] = 0.5f;

		gl.glTranslatef(x, y, z);
		gl.glRotatef(dry, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(drx, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(drz, 0.0f, 0.0f, 1.0f);
		gl.glScalef(mag, mag, mag);

		FloatBuffer fb = makeVerticesBuffer(vertices);
		FloatBuffer tb = makeTexCoordsBuffer(coords);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// The 2D routines leave the colour array on; off, so glColor4f colours the faces.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, fb);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, tb);

		// As in drawBox, a slot of -1 draws the prism untextured.
		if(id != -1) {
			int res = Game.mTex[id];
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, res);
		}

		// 手前
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, 0.0f, 1.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		// 奥
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, 0.0f, -1.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 4, 4);

		// 左
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(-1.0f, 0.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 8, 4);

		// 右
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(1.0f, 0.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 12, 4);

		// 上
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, -1.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 16, 4);

		// 下
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, 1.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 20, 4);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glPopMatrix();
	}

	//3Dのサイコロを描画
	public static final void drawDice(GL10 gl, int id, float x, float y, float z, float ax, float ay, float az, float ofx, float ofy, float ofz, float rx, float ry, float rz, float mag, float r, float g, float b, float a)
	{
		// The layout is the same as drawBox, but each face lists its -ay corners first, and the
		// y=+ay face gets normal (0,1,0). The atlas has six separate cells, each 0.3 wide: front s
		// 0 to 0.3 with t 0 to 0.3, back s 0.6 to 0.9 with t 0 to 0.3, and so on, giving one cell
		// per face.
		gl.glPushMatrix();

		float drx = rx*360.0f, dry = ry*360.0f, drz = rz*360.0f;

		// 頂点配列
		float[] vertices = getVertices(72);
		vertices[0] = (-ax)+ofx;	vertices[1] = (-ay)+ofy;	vertices[2] = (az)+ofz;
		vertices[3] = (ax)+ofx;		vertices[4] = (-ay)+ofy;	vertices[5] = (az)+ofz;
		vertices[6] = (-ax)+ofx;	vertices[7] = (ay)+ofy;		vertices[8] = (az)+ofz;
		vertices[9] = (ax)+ofx;		vertices[10] = (ay)+ofy;	vertices[11] = (az)+ofz;

		vertices[12] = (-ax)+ofx;	vertices[13] = (-ay)+ofy;	vertices[14] = (-az)+ofz;
		vertices[15] = (ax)+ofx;	vertices[16] = (-ay)+ofy;	vertices[17] = (-az)+ofz;
		vertices[18] = (-ax)+ofx;	vertices[19] = (ay)+ofy;	vertices[20] = (-az)+ofz;
		vertices[21] = (ax)+ofx;	vertices[22] = (ay)+ofy;	vertices[23] = (-az)+ofz;

		vertices[24] = (-ax)+ofx;	vertices[25] = (-ay)+ofy;	vertices[26] = (az)+ofz;
		vertices[27] = (-ax)+ofx;	vertices[28] = (-ay)+ofy;	vertices[29] = (-az)+ofz;
		vertices[30] = (-ax)+ofx;	vertices[31] = (ay)+ofy;	vertices[32] = (az)+ofz;
		vertices[33] = (-ax)+ofx;	vertices[34] = (ay)+ofy;	vertices[35] = (-az)+ofz;

		vertices[36] = (ax)+ofx;	vertices[37] = (-ay)+ofy;	vertices[38] = (az)+ofz;
		vertices[39] = (ax)+ofx;	vertices[40] = (-ay)+ofy;	vertices[41] = (-az)+ofz;
		vertices[42] = (ax)+ofx;	vertices[43] = (ay)+ofy;	vertices[44] = (az)+ofz;
		vertices[45] = (ax)+ofx;	vertices[46] = (ay)+ofy;	vertices[47] = (-az)+ofz;

		vertices[48] = (-ax)+ofx;	vertices[49] = (ay)+ofy;	vertices[50] = (az)+ofz;
		vertices[51] = (ax)+ofx;	vertices[52] = (ay)+ofy;	vertices[53] = (az)+ofz;
		vertices[54] = (-ax)+ofx;	vertices[55] = (ay)+ofy;	vertices[56] = (-az)+ofz;
		vertices[57] = (ax)+ofx;	vertices[58] = (ay)+ofy;	vertices[59] = (-az)+ofz;

		vertices[60] = (-ax)+ofx;	vertices[61] = (-ay)+ofy;	vertices[62] = (az)+ofz;
		vertices[63] = (ax)+ofx;	vertices[64] = (-ay)+ofy;	vertices[65] = (az)+ofz;
		vertices[66] = (-ax)+ofx;	vertices[67] = (-ay)+ofy;	vertices[68] = (-az)+ofz;
		vertices[69] = (ax)+ofx;	vertices[70] = (-ay)+ofy;	vertices[71] = (-az)+ofz;

		// テクスチャ割り当て
		float[] coords = getCoords(48);
		coords[0] = 0.0f; coords[1] = 0.3f;
		coords[2] = 0.3f; coords[3] = 0.3f;
		coords[4] = 0.0f; coords[5] = 0.0f;
		coords[6] = 0.3f; coords[7] = 0.0f;

		coords[8] = 0.6f; coords[9] = 0.3f;
		coords[10] = 0.9f; coords[11] = 0.3f;
		coords[12] = 0.6f; coords[13] = 0.0f;
		coords[14] = 0.9f; coords[15] = 0.0f;

		coords[16] = 0.0f; coords[17] = 0.6f;
		coords[18] = 0.3f; coords[19] = 0.6f;
		coords[20] = 0.0f; coords[21] = 0.3f;
		coords[22] = 0.3f; coords[23] = 0.3f;

		coords[24] = 0.3f; coords[25] = 0.3f;
		coords[26] = 0.6f; coords[27] = 0.3f;
		coords[28] = 0.3f; coords[29] = 0.0f;
		coords[30] = 0.6f; coords[31] = 0.0f;

		coords[32] = 0.3f; coords[33] = 0.6f;
		coords[34] = 0.6f; coords[35] = 0.6f;
		coords[36] = 0.3f; coords[37] = 0.3f;
		coords[38] = 0.6f; coords[39] = 0.3f;

		coords[40] = 0.6f; coords[41] = 0.6f;
		coords[42] = 0.9f; coords[43] = 0.6f;
		coords[44] = 0.6f; coords[45] = 0.3f;
		coords[46] = 0.9f; coords[47] = 0.3f;

		gl.glTranslatef(x, y, z);
		gl.glRotatef(dry, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(drx, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(drz, 0.0f, 0.0f, 1.0f);
		gl.glScalef(mag, mag, mag);

		FloatBuffer fb = makeVerticesBuffer(vertices);
		FloatBuffer tb = makeTexCoordsBuffer(coords);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// The 2D routines leave the colour array on; off, so glColor4f colours the faces.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, fb);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, tb);

		// As in drawBox, a slot of -1 skips texturing.
		if(id != -1) {
			int res = Game.mTex[id];
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, res);
		}

		// 手前
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, 0.0f, 1.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		// 奥
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, 0.0f, -1.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 4, 4);

		// 左
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(-1.0f, 0.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 8, 4);

		// 右
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(1.0f, 0.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 12, 4);

		// 上
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, 1.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 16, 4);

		// 下
		gl.glColor4f(r, g, b, a);
		gl.glNormal3f(0.0f, -1.0f, 0.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 20, 4);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glPopMatrix();
	}

	//ImageをTextureに追加
	public static final void loadImg(GL10 gl, Resources res, int res_idx, int res_mid)
	{
		// Decodes the resource res_mid, uploads it as a new texture, and records it under slot
		// res_idx. If decoding returns null, the method returns before any GL call, and
		// Game.mTex[res_idx] keeps its previous value. The GL calls require the GL context to be
		// current on the calling thread.
		int[] tmp_tex = new int[1];
		Bitmap bitmap = BitmapFactory.decodeResource(res, res_mid, options);
		if (null == bitmap) {
			return;
		}
		// Generates one new texture name into tmp_tex[0] and binds it, so the upload and the
		// filter settings below apply to it.
		gl.glGenTextures(1, tmp_tex, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tmp_tex[0]);

        // Uploads the bitmap as mip level 0 with no border, taking the format from the bitmap,
        // which is ARGB_8888 by the decode options.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

        //テクスチャのフィルタリングモードの設定
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        // Both filters are linear and only level 0 exists. A mipmap minifying filter would need
        // the other levels, which are never uploaded.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        // Unbinding afterwards keeps this texture from being picked up by later draws that enable
        // texturing without binding.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);

		// The size is read while the bitmap is still live, before recycle further down.
		final int sx = bitmap.getWidth(), sy = bitmap.getHeight();

		// TexMgr is given the slot-to-name mapping and the pixel size under the texture name.
		// drawImgOfs looks the size up by that name.
		TexMgr.addTexID(res_idx, tmp_tex[0]);
		TexMgr.addTexSize(tmp_tex[0], sx, sy);

		// The GL texture now holds its own copy of the pixels, so the bitmap's memory can be
		// released.
		bitmap.recycle();

		// From here on, drawImgOfs and the 3D solids resolve slot res_idx to this texture.
		Game.mTex[res_idx] = tmp_tex[0];
	}
}
