// Small replacement for the image-filter library that FilterTask calls as cn.Ragnarok.a, which no
// registry here serves. Only the two styles the app calls: 17, a pencil sketch, and 7, an old-TV
// look. Any other style returns a plain copy.
package cn.Ragnarok;

import android.graphics.Bitmap;
import android.graphics.Color;

public class a {

	public static Bitmap a(Bitmap src, int style) {
		int w = src.getWidth(), h = src.getHeight();
		int[] px = new int[w * h];
		src.getPixels(px, 0, w, 0, 0, w, h);
		int[] luma = new int[px.length];
		for (int i = 0; i < px.length; i++) {
			luma[i] = (Color.red(px[i]) * 30 + Color.green(px[i]) * 59 + Color.blue(px[i]) * 11) / 100;
		}
		int[] out = px.clone();
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = y * w + x;
				if (style == 17) {
					// Colour dodge of the grey picture with its own blurred negative.
					int sum = 0, n = 0;
					for (int yy = Math.max(0, y - 2); yy <= Math.min(h - 1, y + 2); yy++)
						for (int xx = Math.max(0, x - 2); xx <= Math.min(w - 1, x + 2); xx++, n++)
							sum += luma[yy * w + xx];
					int v = Math.min(255, luma[i] * 255 / Math.max(1, sum / n));
					out[i] = Color.argb(Color.alpha(px[i]), v, v, v);
				} else if (style == 7) {
					// Faded colour with every other row dark, as on a tube screen.
					int shade = y % 2 == 0 ? 100 : 55;
					out[i] = Color.argb(Color.alpha(px[i]), (Color.red(px[i]) + luma[i]) / 2 * shade / 100,
							(Color.green(px[i]) + luma[i]) / 2 * shade / 100, (Color.blue(px[i]) + luma[i]) / 2 * shade / 100);
				}
			}
		}
		return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
	}
}
