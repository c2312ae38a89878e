/*
 * Runs a six-slice prize wheel that allows three spins in each three-hour window, keeping its
 * state in the "label" SharedPreferences. onCreate loads the spins left (n_countdown_spin) and a
 * running total (n_countdown). When spins remain it shows how many; when none remain it checks the
 * saved unlock time and runs a Handler countdown once a second, which restores 3 spins when that
 * time passes. Each finished spin subtracts its prize from n_countdown through updateCountdown and
 * uses up one spin, and using the last spin saves an unlock time three hours ahead. Each change is
 * written back with editor.apply() right after it is made.
 */
package com.pelnero.android.pelnero;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class Wheel extends AppCompatActivity {

    Button play;
    TextView spin_count;
    /**
     * Holds the wheel slices in display order; getRandomIndex draws from its size, so it must be
     * filled before the first spin.
     */
    List<LuckyItem> data = new ArrayList<>();
    SharedPreferences mPrefs;
    SharedPreferences.Editor editor;
    Context context;
    /**
     * Running total that starts at 1000000 only when no value is saved; each prize is subtracted
     * from it.
     */
    int n_countdown = 1000000;
    /**
     * Spins left in the current window; it defaults to 3 when nothing is saved, and both the play
     * button and the unlock logic read it.
     */
    int n_countdown_spin;
    /**
     * Created while the activity is built, so it posts to the main thread and its runnables can
     * update views directly.
     */
    final Handler handler = new Handler();
    /**
     * Kept in a field so onDestroy can cancel its pending repost.
     */
    Runnable countdown;

    AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);


        mPrefs = getSharedPreferences("label", MODE_PRIVATE);

        n_countdown = mPrefs.getInt("n_countdown", n_countdown);
        n_countdown_spin = mPrefs.getInt("n_countdown_spin", 3);


        spin_count = findViewById(R.id.countdown_spin);


        if (n_countdown_spin > 0) {
            spin_count.setText("Twist remaining : "+n_countdown_spin);
        } else {

            try {
                final Date current_date = new Date();
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                // Saved as text in the form yyyy-MM-dd HH:mm:ss; the value "no_data" means no
                // unlock time has been saved yet.
                String last_date = mPrefs.getString("increment_date", "no_data");

                // With no saved time, start a window that ends three hours from now and save it
                // before parsing.
                if(last_date.equals("no_data"))
                {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    cal.add(Calendar.HOUR, 3);
                    last_date = sdf.format(cal.getTime());

                    editor = mPrefs.edit();
                    editor.putString("increment_date",last_date);
                    editor.apply();
                }

                // A saved string that does not match the pattern throws ParseException, which is
                // caught below; the label then keeps its layout text.
                final Date last_date_d = sdf.parse(last_date);

                // The unlock time is still ahead, so the label counts down once a second until it
                // passes.
                if (last_date_d.after(current_date) && !last_date.equals("no_data") ) {



                    countdown = new Runnable() {
                        @Override
                        public void run() {
                            Date current_date_rr = new Date();
                            if (last_date_d.after(current_date_rr)) {
                                spin_count.setText("Next 3 twist in : "+getCurrentDateDiff(last_date_d));
                                handler.postDelayed(this, 1000); // with delay of passing this runnable object
                            } else {
                                spin_count.setText("Twist remaining : 3");
                                editor = mPrefs.edit();
                                editor.putInt("n_countdown_spin",3);
                                n_countdown_spin = 3;
                                editor.apply();
                            }
                        }
                    };

                    handler.post(countdown); // call run method of runnable now, on the UI thread


                }
                else if (n_countdown_spin == 0) {
                    n_countdown_spin = 3;

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    cal.add(Calendar.HOUR, 3);
                    String last_date1 = sdf.format(cal.getTime());

                    editor = mPrefs.edit();
                    editor.putString("increment_date",last_date1);
                    editor.apply();

                    // At this point last_date_d is the saved time that has already passed, so the
                    // first run, one second later, takes the else branch, shows 3 spins and saves
                    // 3.
                    Runnable runnable1 = new Runnable() {
                        @Override
                        public void run() {
                            Date current_date_rr = new Date();
                            if (last_date_d.after(current_date_rr)) {
                                spin_count.setText("Next 3 twist : in " + getCurrentDateDiff(last_date_d));
                                handler.postDelayed(this, 1000); // with delay of passing this runnable object
                            } else {
                                spin_count.setText("Twist remaining : 3");
                                editor = mPrefs.edit();
                                editor.putInt("n_countdown_spin", 3);
                                n_countdown_spin = 3;
                                editor.apply();
                            }
                        }
                    };
                    handler.postDelayed(runnable1, 1000);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        ImageButton go_back_btn = findViewById(R.id.go_back_btn);
        go_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the start takes Wheel off the back stack, so going back does not
                // return here.
                Intent intent = new Intent(Wheel.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });


        final LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);

        // Six slices labelled 100 to 600 in two alternating colours; the labels match the prizes
        // in the switch below.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "100";
        luckyItem1.icon = R.drawable.test1;
        luckyItem1.color = 0xff85c1e9;
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "200";
        luckyItem2.icon = R.drawable.test1;
        luckyItem2.color = 0xff3498db;
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "300";
        luckyItem3.icon = R.drawable.test1;
        luckyItem3.color = 0xff85c1e9;
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "400";
        luckyItem4.icon = R.drawable.test1;
        luckyItem4.color = 0xff3498db;
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "500";
        luckyItem5.icon = R.drawable.test1;
        luckyItem5.color = 0xff85c1e9;
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "600";
        luckyItem6.icon = R.drawable.test1;
        luckyItem6.color = 0xff3498db;
        data.add(luckyItem6);

        luckyWheelView.setData(data);
        // Number of extra full turns before the wheel stops, drawn from 15 to 24.
        luckyWheelView.setRound(getRandomRound());

        play = findViewById(R.id.play);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spins depend on the in-memory count; play stays disabled until the selection
                // callback turns it back on, so taps during a spin are ignored.
                if(n_countdown_spin > 0)
                {

                    play.setEnabled(false);
                    luckyWheelView.startLuckyWheelWithTargetIndex(getRandomIndex());
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"No more spins",Toast.LENGTH_LONG).show();
                }
            }
        });

        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                play.setEnabled(true);

                // 100 is also the prize when the index falls outside 1 to 6, because the default
                // case leaves it unchanged.
                int number_of_click=100;

                switch (index)
                {
                    case 1 :
                        number_of_click = 100;
                        break;
                    case 2 :
                        number_of_click = 200;
                        break;
                    case 3 :
                        number_of_click = 300;
                        break;
                    case 4 :
                        number_of_click = 400;
                        break;
                    case 5 :
                        number_of_click = 500;
                        break;
                    case 6 :
                        number_of_click = 600;
                        break;
                    default :
                        break;
                }

                Toast.makeText(getApplicationContext(),"Congratulation you earnd " + number_of_click + " clicks",Toast.LENGTH_LONG).show();
                // The prize is subtracted and one spin is used up before the count is saved, so a
                // restart keeps both values.
                updateCountdown(number_of_click);
                n_countdown_spin--;
                editor = mPrefs.edit();
                editor.putInt("n_countdown_spin",n_countdown_spin);
                editor.apply();
                // After the last spin, save an unlock time three hours ahead through the same
                // editor; the label shows a fixed 2H 59 min until the next onCreate starts the
                // live countdown.
                if(n_countdown_spin < 1){
                    Toast.makeText(getApplicationContext(),"Get back after 3 hours to get 3 more free spins",Toast.LENGTH_LONG).show();
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    cal.add(Calendar.HOUR, 3);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String future_date = sdf.format(cal.getTime());
                    editor.putString("increment_date",future_date);
                    editor.apply();
                    spin_count.setText("Next 3 twist in : 2H 59 min");
                }
                else {
                    spin_count.setText("Twist remaining : "+n_countdown_spin);
                }


            }
        });

    }

    private String getCurrentDateDiff(Date last_date)
    {
        Date current_date = new Date();


        // Whole seconds left until last_date, with integer division dropping the milliseconds;
        // hours are taken out first and the remaining seconds give the minutes. For example, 7500
        // s gives 2 hours, leaves 300 s, which is 5 minutes, and returns "2H 5 min".
        long diffInSeconds = (last_date.getTime() - current_date.getTime()) / 1000;

        long hours = TimeUnit.SECONDS.toHours(diffInSeconds);
        diffInSeconds -= TimeUnit.HOURS.toSeconds(hours);

        long minutes = TimeUnit.SECONDS.toMinutes(diffInSeconds);


        return hours+"H "+minutes+" min";
    }

    /**
     * Draws an index from 0 to size minus 1, which is 0 to 5 for six slices.
     */
    private int getRandomIndex() {
        Random rand = new Random();
        return rand.nextInt(data.size());
    }

    private int getRandomRound() {
        Random rand = new Random();
        return rand.nextInt(10) + 15;
    }


    /**
     * Nothing stops the total from going below zero; it is saved at once so it survives restarts.
     */
    public void updateCountdown(int decr)
    {
        editor = mPrefs.edit();
        n_countdown -= decr;
        editor.putInt("n_countdown",n_countdown);
        editor.apply();
    }

    /**
     * Works like the on-screen back button: it opens MainActivity and finishes this screen.
     */
    @Override
    public void onBackPressed() {

            Intent intent = new Intent(Wheel.this,MainActivity.class);
            startActivity(intent);
            finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown runnable from reposting after the activity is destroyed.
        handler.removeCallbacks(countdown);
        super.onDestroy();
    }

}
