/*
 * Shows a splash screen on which the logo slides in and the divider image fades in, then hands off
 * to MainActivity after 3 seconds. The delayed runnable always finishes the splash, and the
 * backPressed flag, set in onBackPressed, decides whether it also starts MainActivity.
 */
package com.beldatix.games.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.beldatix.games.MainActivity;
import com.beldatix.games.R;

public class SplashScreenActivity extends BaseActivity {

    private ImageView logoView;

    private ImageView titleView;

    private boolean backPressed;

    private void setupSplash() {
        setContentView(R.layout.activity_splash_screen);
        getSupportActionBar().hide();
        logoView = findViewById(R.id.ssLogo);
        logoView.setImageResource(R.mipmap.logo_bw);
        titleView = findViewById(R.id.ssText);
        titleView.setImageResource(R.mipmap.art_divider);
        animateLogo();
        animateTitle();
        // Moves on to the main screen unless the user backed out of the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                // The flag only decides whether MainActivity starts; finish runs either way.
                if(!backPressed) {
                    Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(i);
                }
            }
        }, 3000);
    }

    private void animateLogo() {
        logoView.setAlpha(1f);
        Animation translateAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_top_to_center);
        logoView.startAnimation(translateAnimation);
    }

    private void animateTitle() {
        ObjectAnimator typeFade = ObjectAnimator.ofFloat(titleView, "alpha", 0f, 1f);
        // The fade starts at 1.7 s and ends at 2.2 s, before the 3 s handoff.
        typeFade.setStartDelay(1700);
        typeFade.setDuration(500);
        typeFade.start();
    }

    @Override
    public void onBackPressed() {
        // The flag is set before super.onBackPressed closes the screen, so the runnable still
        // pending sees it.
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSplash();
    }
}
