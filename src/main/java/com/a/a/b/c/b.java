package com.a.a.b.c;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.a.a.b.a.f;

/**
 * The displayer that show {@link android.widget.ImageView} with "fade in" animation
 *
 */
public class b implements a_2 {

	/**
	 * Duration in milliseconds, used only when the load source below allows a fade.
	 */
	private final int a;
	private final boolean b;
	private final boolean c;
	private final boolean d;

	/**
	 * @param durationMillis
	 *            {@linkplain AlphaAnimation Duration} for fade-in animation (in milliseconds)
	 */
	public b(int durationMillis, boolean animateFromNetwork, boolean animateFromDisc, boolean animateFromMemory) {
		this.a = durationMillis;
		this.b = animateFromNetwork;
		this.c = animateFromDisc;
		this.d = animateFromMemory;
	}

	@Override
	public void a(Bitmap bitmap, com.a.a.b.e.a_2 imageAware, f loadedFrom) {
		// The bitmap is set before the source check, so it shows even when no fade runs.
		imageAware.a(bitmap);

		// Each flag enables the fade for one load source; any other source only sets the bitmap.
		if ((b && loadedFrom == f.NETWORK)
				|| (c && loadedFrom == f.DISC_CACHE)
				|| (d && loadedFrom == f.MEMORY_CACHE)) {
			a(imageAware.d(), this.a);
		}
	}

	/** Animates the given view with "fade-in" effect */
	public static void a(View targetView, int durationMillis) {
		// A null view is skipped, so the call then does nothing.
		if (targetView != null) {
			AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
			fadeImage.setDuration(durationMillis);
			fadeImage.setInterpolator(new DecelerateInterpolator());
			targetView.startAnimation(fadeImage);
		}
	}
}
