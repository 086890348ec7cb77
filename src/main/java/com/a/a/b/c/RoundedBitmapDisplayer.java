/*
 * Displays a bitmap clipped to a rounded rectangle by painting it through a shader rather than
 * cutting a new bitmap. display wraps the bitmap in RoundedDrawable and hands it to an ImageView
 * wrapper. The drawable then remaps the shader each time its bounds change and draws a single
 * round rect with it.
 */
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
public class RoundedBitmapDisplayer implements BitmapDisplayer {

	/**
	 * Corner radius in pixels, used for both the x and y radii; margin insets both the bitmap
	 * source area and the drawn area on every side.
	 */
	protected final int cornerRadius;
	protected final int margin;

	public RoundedBitmapDisplayer(int cornerRadiusPixels) {
		this(cornerRadiusPixels, 0);
	}

	public RoundedBitmapDisplayer(int cornerRadiusPixels, int marginPixels) {
		this.cornerRadius = cornerRadiusPixels;
		this.margin = marginPixels;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// Only ImageViewAware is accepted; any other wrapper throws before an image is set.
		if (!(imageAware instanceof ImageViewAware)) {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}

		imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
	}

	public static class RoundedDrawable extends Drawable {

		protected final float cornerRadius;
		protected final int margin;

		protected final RectF bitmapRect;
		protected final BitmapShader bitmapShader;

		protected final RectF rect = new RectF();

		protected final Paint paint;

		public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
			this.cornerRadius = cornerRadius;
			this.margin = margin;

			// CLAMP repeats the edge pixels, so any area outside the mapped bitmap is filled with
			// edge colour instead of tiling.
			bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// Source area of the bitmap with the margin trimmed off; e.g. a 200x100 bitmap with
			// margin 10 gives (10,10)-(190,90).
			bitmapRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(bitmapShader);
			paint.setFilterBitmap(true);
			paint.setDither(true);
		}

		@Override
		public void draw(Canvas canvas) {
			// rect stays empty until onBoundsChange runs, so nothing is drawn before bounds are set.
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
		}

		@Override
		public int getOpacity() {
			// Translucent because the rounded corners leave transparent pixels.
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			// Uses only width and height, so rect is relative to the drawable's own origin; with
			// bounds 400x200 and margin 10 it becomes (10,10)-(390,190).
			rect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);

			Matrix shaderMatrix = new Matrix();
			// FILL scales each axis on its own, so aspect ratio is not kept: in the example, 180
			// px of width maps to 380 (about 2.11x) and 80 px of height to 180 (2.25x).
			shaderMatrix.setRectToRect(bitmapRect, rect, Matrix.ScaleToFit.FILL);
			bitmapShader.setLocalMatrix(shaderMatrix);
		}
	}
}
