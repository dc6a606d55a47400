/*
 * Shows the splash layout for two seconds, then opens MainActivity if AppState reports a logged-in
 * user, or LoginActivity if not. Both use the same right-to-left slide.
 */
package com.dormetro.aliment.ui;

import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AppState;

public class SplashActivity extends BaseActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);
        setupUI(findViewById(R.id.main_parent));
        setUnBinder(ButterKnife.bind(this));
        // setUp starts the timer, so it must follow the binding calls above.
        setUp();
    }

    @Override
    protected void setUp() {

        // The login status is read when the two-second delay ends, not when the screen is created,
        // so a change during the wait is seen.
        new Handler().postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer.
             */

            @Override
            public void run() {
                /*
                 * Condition to check if the user has already logged in
                 * or not
                 * */
                if (AppState.getInstance().ismLoggedInStatus()) {
                    startActivity(MainActivity.getStartIntent(SplashActivity.this));
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                } else {
                   /* Login
                    */
                    startActivity(LoginActivity.getStartIntent(SplashActivity.this));
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }

            }
        }, 2000);
    }

}
