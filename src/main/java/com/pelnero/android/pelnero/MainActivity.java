/*
 * Shows a click countdown that is kept under "n_countdown" in the private preferences file
 * "label", which other screens can lower as well. Each click takes one off. When the count reaches
 * zero or goes below it, the count goes back to 1000000 and FinishActivity opens. onResume reloads
 * the count so that changes made elsewhere show up. The other two buttons open Wheel and the
 * privacy policy screen.
 */
package com.pelnero.android.pelnero;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

    SharedPreferences mPrefs;
    SharedPreferences.Editor editor;
    TextView countdown;
    int n_countdown = 1000000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mPrefs = getSharedPreferences("label", MODE_PRIVATE);
        countdown = findViewById(R.id.countdown);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wheel may have won clicks since this screen last showed the count.
        n_countdown = mPrefs.getInt("n_countdown", 1000000);
        updateCountdown(0);
    }

    public void click(View view)
    {
        updateCountdown(1);
    }

    public void updateCountdown(int decr)
    {
        n_countdown -= decr;
        // The test is <= rather than == so that a count read back at or below zero in onResume
        // (with decr 0) also resets and opens FinishActivity.
        if (n_countdown <= 0) {
            n_countdown = 1000000;
            Intent intent = new Intent(this, FinishActivity.class);
            startActivity(intent);
        }
        // The value is saved after the reset, so the next visit starts again from 1000000; apply
        // writes in the background.
        editor = mPrefs.edit();
        editor.putInt("n_countdown", n_countdown);
        editor.apply();
        countdown.setText(String.valueOf(n_countdown));
    }

    public void openWheel(View view)
    {
        Intent intent = new Intent(this, Wheel.class);
        startActivity(intent);
    }

    public void openPrivacyPolicy(View view)
    {
        Intent intent = new Intent(this, PrivarcyPolicyActivity.class);
        startActivity(intent);
    }
}
