/*
 * Shows the activity_earn_more layout, and its public earnMore handler leads the user back to
 * MainActivity.
 */
package com.pelnero.android.pelnero;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class EarnMore extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_more);
    }

    /**
     * Takes a View so it fits the onClick handler signature; the view is never read, and each call
     * sends a new intent for MainActivity.
     */
    public void earnMore(View view)
    {
        Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
    }

}
