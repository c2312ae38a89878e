/*
 * Shows the activity_finish layout and controls the move on to EarnMore: getCash opens that screen
 * only when the emailEditText field holds text, and otherwise shows a long toast asking for input.
 */
package com.pelnero.android.pelnero;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class FinishActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
    }

    public void getCash(View view)
    {

        TextView str = findViewById(R.id.emailEditText);
        // TextUtils.isEmpty counts null or zero-length text as empty, so input made only of spaces
        // still passes and opens EarnMore.
        if(!TextUtils.isEmpty(str.getText())) {
            Intent intent = new Intent(this, EarnMore.class);
            startActivity(intent);
        }
        else {
            Toast.makeText(this, "Please fill in text", Toast.LENGTH_LONG).show();
        }
    }

}
