package com.Solrodor.Cam.Photo.Editor.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The editor's own filters. Each returns a new bitmap computed from the source's pixels and leaves
 * the source as it is.
 */
public class ImageFilters {

	/** A warm, slightly faded look. */
	public static Bitmap applyToa(Bitmap src) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			// Example: red 200 becomes 232 and blue 200 becomes 160. argb clamps every channel to
			// 255.
			px[i] = argb(c, Color.red(c) * 1.1 + 12, Color.green(c) * 0.98 + 6, Color.blue(c) * 0.8);
		}
		return bitmap(src, px);
	}

	/** A cool look with lifted shadows. */
	public static Bitmap applySerendipity(Bitmap src) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			// Black becomes 30, 20, 40, which lifts the shadows.
			px[i] = argb(c, 30 + Color.red(c) * 0.85, 20 + Color.green(c) * 0.95, 40 + Color.blue(c) * 0.9);
		}
		return bitmap(src, px);
	}

	/** Contrast: amount 0 leaves the picture, higher amounts spread the tones from the middle grey. */
	public static Bitmap applyPrime(Bitmap src, double amount) {
		// Amount 0 gives factor 1, 50 gives 2.25 and -100 gives 0, which makes every channel 128.
		double factor = Math.pow((100 + amount) / 100, 2);
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			px[i] = argb(c, contrast(Color.red(c), factor), contrast(Color.green(c), factor),
					contrast(Color.blue(c), factor));
		}
		return bitmap(src, px);
	}

	/** Local detail: each pixel moves away from the mean of its neighbourhood. */
	public static Bitmap applyHdr(Bitmap src) {
		int[] px = pixels(src);
		int[] soft = blur(px, src.getWidth(), src.getHeight(), 4);
		for (int i = 0; i < px.length; i++) {
			int c = px[i], s = soft[i];
			px[i] = argb(c, detail(Color.red(c), Color.red(s)), detail(Color.green(c), Color.green(s)),
					detail(Color.blue(c), Color.blue(s)));
		}
		return bitmap(src, px);
	}

	/** The negative; each factor says how far that channel is turned (1 fully, 0 white). */
	public static Bitmap applyNegative(Bitmap src, double red, double green, double blue) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			// Factor 1 turns 200 into 55. Factor 0 gives 255 whatever the pixel.
			px[i] = argb(c, 255 - Color.red(c) * red, 255 - Color.green(c) * green, 255 - Color.blue(c) * blue);
		}
		return bitmap(src, px);
	}

	/** A soft blur; each factor is the share of the sharp picture that stays in that channel. */
	public static Bitmap applyBokeh(Bitmap src, double red, double green, double blue) {
		int[] px = pixels(src);
		int[] soft = blur(px, src.getWidth(), src.getHeight(), 6);
		for (int i = 0; i < px.length; i++) {
			int c = px[i], s = soft[i];
			// Share 1 keeps the sharp pixel and share 0 the blurred one.
			px[i] = argb(c, mix(Color.red(s), Color.red(c), red), mix(Color.green(s), Color.green(c), green),
					mix(Color.blue(s), Color.blue(c), blue));
		}
		return bitmap(src, px);
	}

	/** Grey in the given number of levels. */
	public static Bitmap applyGrayscale(Bitmap src, int levels) {
		// levels needs to be at least 2. With 2 the step is 255, which gives black and white.
		double step = 255.0 / (levels - 1);
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			// Example: levels 4 gives step 85, and grey 100 rounds to 1 step, so 85.
			double g = Math.round(gray(px[i]) / step) * step;
			px[i] = argb(px[i], g, g, g);
		}
		return bitmap(src, px);
	}

	/** The picture's grey tones coloured by the tint. */
	public static Bitmap applyTint(Bitmap src, int color) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			double g = gray(px[i]) / 255.0;
			// White takes the tint's colour and black stays black. Alpha comes from the pixel, not
			// the tint.
			px[i] = argb(px[i], g * Color.red(color), g * Color.green(color), g * Color.blue(color));
		}
		return bitmap(src, px);
	}

	/**
	 * A wave distortion. Type 2 shifts the rows sideways, type 3 shifts the columns up and down and
	 * any other type does both; amount is the wave's height in percent of the picture's size.
	 */
	public static Bitmap applyDistortion(Bitmap src, int type, float amount) {
		int w = src.getWidth(), h = src.getHeight();
		int[] px = pixels(src), out = new int[px.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int sx = x, sy = y;
				if (type != 3)
					sx = x + (int) Math.round(amount * w / 100 * Math.sin(2 * Math.PI * y * 3 / h));
				if (type != 2)
					sy = y + (int) Math.round(amount * h / 100 * Math.sin(2 * Math.PI * x * 3 / w));
				// A source point past an edge repeats the edge pixel.
				sx = Math.min(w - 1, Math.max(0, sx));
				sy = Math.min(h - 1, Math.max(0, sy));
				// Written to a separate array, because later pixels still read unshifted sources.
				out[y * w + x] = px[sy * w + sx];
			}
		}
		return bitmap(src, out);
	}

	/** Every colour's hue turned by the given degrees. */
	public static Bitmap applyRotate(Bitmap src, float degrees) {
		int[] px = pixels(src);
		float[] hsv = new float[3];
		for (int i = 0; i < px.length; i++) {
			Color.colorToHSV(px[i], hsv);
			// The double modulo keeps the hue in 0 to 360 for negative turns: hue 10 turned by -30
			// gives 340.
			hsv[0] = ((hsv[0] + degrees) % 360 + 360) % 360;
			px[i] = Color.HSVToColor(Color.alpha(px[i]), hsv);
		}
		return bitmap(src, px);
	}

	/** Brightens each channel by its amount times depth. */
	public static Bitmap applyBrightness(Bitmap src, int depth, double red, double green, double blue) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			// A negative depth or amount darkens.
			px[i] = argb(c, Color.red(c) + depth * red, Color.green(c) + depth * green, Color.blue(c) + depth * blue);
		}
		return bitmap(src, px);
	}

	/** A pencil sketch: the picture's edges drawn dark on white. */
	public static Bitmap applySketch(Bitmap src) {
		int[] px = pixels(src);
		int[] edges = edges(px, src.getWidth(), src.getHeight());
		for (int i = 0; i < px.length; i++) {
			// No edge gives white; stronger edges give darker grey.
			double g = 255 - edges[i];
			px[i] = argb(px[i], g, g, g);
		}
		return bitmap(src, px);
	}

	/** The picture with dark strokes along its edges. */
	public static Bitmap applyStrokeDraw(Bitmap src) {
		int[] px = pixels(src);
		int[] edges = edges(px, src.getWidth(), src.getHeight());
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			double keep = 1 - edges[i] / 255.0;
			px[i] = argb(c, Color.red(c) * keep, Color.green(c) * keep, Color.blue(c) * keep);
		}
		return bitmap(src, px);
	}

	private static int[] pixels(Bitmap src) {
		int[] px = new int[src.getWidth() * src.getHeight()];
		src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return px;
	}

	private static Bitmap bitmap(Bitmap src, int[] px) {
		return Bitmap.createBitmap(px, src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
	}

	private static int argb(int original, double r, double g, double b) {
		// Every filter keeps each pixel's own alpha.
		return Color.argb(Color.alpha(original), clamp(r), clamp(g), clamp(b));
	}

	private static int clamp(double v) {
		// Rounds, then limits the value to 0-255.
		return (int) Math.max(0, Math.min(255, Math.round(v)));
	}

	private static double gray(int c) {
		// Luma with the Rec. 601 weights.
		return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
	}

	private static double contrast(int c, double factor) {
		// Middle grey 127.5 stays fixed while the other tones move away from it.
		return (c / 255.0 - 0.5) * factor * 255 + 127.5;
	}

	private static double detail(int c, int mean) {
		// Example: 150 against a mean of 100 gives 225.
		return c + (c - mean) * 1.5;
	}

	private static double mix(int soft, int sharp, double share) {
		return soft + (sharp - soft) * share;
	}

	/** Each pixel the mean of the square of the given radius around it. */
	private static int[] blur(int[] px, int w, int h, int radius) {
		int[] out = new int[px.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int r = 0, g = 0, b = 0, n = 0;
				// Steps of 2 sample every other pixel: radius 4 takes 5x5 points from a 9x9
				// square. With an even radius the centre is a sample, so n is at least 1.
				for (int dy = -radius; dy <= radius; dy += 2) {
					for (int dx = -radius; dx <= radius; dx += 2) {
						int yy = y + dy, xx = x + dx;
						if (yy >= 0 && yy < h && xx >= 0 && xx < w) {
							int c = px[yy * w + xx];
							r += Color.red(c);
							g += Color.green(c);
							b += Color.blue(c);
							n++;
						}
					}
				}
				// Output is opaque. The filters take alpha from the original through argb.
				out[y * w + x] = Color.rgb(r / n, g / n, b / n);
			}
		}
		return out;
	}

	/** The strength of the grey edges at each pixel (Sobel), 0 to 255. */
	private static int[] edges(int[] px, int w, int h) {
		int[] out = new int[px.length];
		// The one-pixel border stays 0, so it counts as no edge.
		for (int y = 1; y < h - 1; y++) {
			for (int x = 1; x < w - 1; x++) {
				int i = y * w + x;
				double gx = gray(px[i - w + 1]) + 2 * gray(px[i + 1]) + gray(px[i + w + 1])
						- gray(px[i - w - 1]) - 2 * gray(px[i - 1]) - gray(px[i + w - 1]);
				double gy = gray(px[i + w - 1]) + 2 * gray(px[i + w]) + gray(px[i + w + 1])
						- gray(px[i - w - 1]) - 2 * gray(px[i - w]) - gray(px[i - w + 1]);
				// The strength can go well above 255 and is clamped.
				out[i] = clamp(Math.sqrt(gx * gx + gy * gy));
			}
		}
		return out;
	}
}
