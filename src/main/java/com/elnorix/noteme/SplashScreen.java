/*
 * Fades in the logo, then after 2000 ms opens the next screen and closes itself. The next screen
 * is the dashboard, or the password screen when "set_password" in the "password_data" preferences
 * holds text. onDestroy cancels the pending jump so that leaving early starts nothing afterwards.
 */
package com.elnorix.noteme;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SplashScreen extends Activity  {

    ImageView img_logo;
    Animation animation;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_screen);
        animation = AnimationUtils.loadAnimation(this,android.R.anim.fade_in);
        img_logo = findViewById(R.id.img_logo);
        img_logo.setAnimation(animation);
        // runnable is a field initializer and is built when the activity object is constructed, so
        // it is already non-null when this line posts it.
        handler.postDelayed(runnable,2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops it from calling finish and startActivity after this
        // activity is destroyed.
        handler.removeCallbacks(runnable);
    }
    // Goes to the dashboard, or to the password screen when a password has been set
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            SharedPreferences pref = getSharedPreferences("password_data",MODE_PRIVATE);
            // The "" default makes a missing key behave the same as an empty saved password, so
            // both go to the dashboard.
            if(pref.getString("set_password","").equals("")){
                finish();
                Intent intent = new Intent(SplashScreen.this,Dashboard.class);
                startActivity(intent);
            }else {
                finish();
                Intent intent = new Intent(SplashScreen.this,WritePassword.class);
                startActivity(intent);
            }
        }
    };
}
