package com.a.a.b.c;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Displays bitmap with rounded corners.
 * 
 */
public class c implements BitmapDisplayer {

	protected final int a;
	protected final int b;

	public c(int cornerRadiusPixels) {
		this(cornerRadiusPixels, 0);
	}

	public c(int cornerRadiusPixels, int marginPixels) {
		this.a = cornerRadiusPixels;
		this.b = marginPixels;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// Only ImageViewAware is accepted; any other wrapper throws before an image is set.
		if (!(imageAware instanceof ImageViewAware)) {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}

		imageAware.setImageDrawable(new a_2(bitmap, this.a, b));
	}

	public static class a_2 extends Drawable {

		protected final float a;
		protected final int b;

		protected final RectF d;
		protected final BitmapShader e;

		protected final RectF c = new RectF();

		protected final Paint f;

		public a_2(Bitmap bitmap, int cornerRadius, int margin) {
			this.a = cornerRadius;
			this.b = margin;

			e = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// Source rect is the bitmap inset by the margin on every side, e.g. a 100x80 bitmap
			// with margin 5 gives (5, 5, 95, 75).
			d = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

			f = new Paint();
			f.setAntiAlias(true);
			f.setShader(e);
			f.setFilterBitmap(true);
			f.setDither(true);
		}

		@Override
		public void draw(Canvas canvas) {
			// c stays empty until onBoundsChange runs, so nothing is drawn before bounds are set.
			canvas.drawRoundRect(c, a, a, f);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public void setAlpha(int alpha) {
			f.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			f.setColorFilter(cf);
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			// Destination rect uses the same margin; FILL maps source onto it, so the bitmap may
			// stretch if aspect ratios differ.
			c.set(b, b, bounds.width() - b, bounds.height() - b);

			Matrix shaderMatrix = new Matrix();
			shaderMatrix.setRectToRect(d, c, Matrix.ScaleToFit.FILL);
			e.setLocalMatrix(shaderMatrix);
		}
	}
}
