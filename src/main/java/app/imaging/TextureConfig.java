/*
 * Holds one shared square ImageSize taken from the GL maximum texture size, but never smaller than
 * 2048 on a side.
 */
package app.imaging;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public final class TextureConfig {
	
	public static ImageSize instance;

	static {

		final int[] maxSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		int max = Math.max(maxSize[0], 2048);
		instance = new ImageSize(max, max);
	}
}
