/*
 * Shows the activity_privarcy_policy layout and nothing more; it has no handlers, fields or state
 * of its own.
 */
package com.pelnero.android.pelnero;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PrivarcyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privarcy_policy);
    }
}
