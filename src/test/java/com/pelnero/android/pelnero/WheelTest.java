/*
 * Robolectric tests of Wheel that control time with the main looper's clock. open idles one second
 * after setup. spin presses play and idles five seconds, which is longer than the 4000 ms spin
 * animation, so the landing callback has run when it returns. The tests check the win toast and
 * how much the count drops, the limit of three spins with a three-hour wait kept in
 * "increment_date", and that back returns to MainActivity.
 */
package com.pelnero.android.pelnero;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rubikstudio.library.LuckyWheelView;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {

    static Wheel open() {
        Wheel wheel = Robolectric.buildActivity(Wheel.class).setup().get();
        // Lets any work the activity posts within its first second run before the test goes on.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return wheel;
    }

    static Wheel spin(Wheel wheel) {
        wheel.findViewById(R.id.play).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        return wheel;
    }

    static String spinsText(Wheel wheel) {
        return ((TextView) wheel.findViewById(R.id.countdown_spin)).getText().toString();
    }

    @Test
    public void spinWinsTheLandedClicksOffTheCount() {
        Wheel wheel = spin(open());
        String toast = ShadowToast.getTextOfLatestToast();
        // The number won is taken from the toast by removing every non-digit, so "...earnd 400
        // clicks" gives 400. The next line then checks that the full text matches that format.
        int won = Integer.parseInt(toast.replaceAll("\\D", ""));
        assertEquals("Congratulation you earnd " + won + " clicks", toast);
        // The preferences start empty, so the count is the default 1000000 minus the clicks won.
        assertEquals(1000000 - won, wheel.getSharedPreferences("label", Context.MODE_PRIVATE).getInt("n_countdown", 0));
        assertEquals("Twist remaining : 2", spinsText(wheel));

        ((LuckyWheelView) wheel.findViewById(R.id.luckyWheel)).startLuckyWheelWithTargetIndex(3);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Congratulation you earnd 400 clicks", ShadowToast.getTextOfLatestToast());

        // Spins up to 100 times and sets n_countdown_spin back to 3 before each spin so the limit
        // never blocks it, stopping once a spin lands on the 600 item.
        for (int i = 0; i < 100 && !ShadowToast.getTextOfLatestToast().contains("600"); i++) {
            wheel.n_countdown_spin = 3;
            spin(wheel);
        }
        assertEquals("Congratulation you earnd 600 clicks", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void threeSpinsThenThreeHoursWaitThenThreeSpinsAgain() {
        Wheel wheel = spin(spin(spin(open())));
        // After the third spin the text changes to a wait just under three hours.
        assertEquals("Next 3 twist in : 2H 59 min", spinsText(wheel));
        SharedPreferences prefs = wheel.getSharedPreferences("label", Context.MODE_PRIVATE);
        int count = prefs.getInt("n_countdown", 0);
        // A new Wheel reads the wait back from the preferences, so it shows the same text.
        wheel = open();
        assertEquals("Next 3 twist in : 2H 59 min", spinsText(wheel));
        StringBuilder queue = new StringBuilder();
        getMainLooper().dump(queue::append, "");
        // Two pieces from the split mean the queue dump names Wheel$1 once, so reopening leaves a
        // single such callback queued rather than one for each Wheel opened.
        assertEquals(2, queue.toString().split("Wheel\\$1").length);
        wheel.findViewById(R.id.play).performClick();
        assertEquals("No more spins", ShadowToast.getTextOfLatestToast());
        // A refused spin leaves the countdown unchanged.
        assertEquals(count, prefs.getInt("n_countdown", 0));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Writing increment_date one second in the past, in the format the app reads, makes the
        // wait already over. The next open then gives three spins again, and one spin leaves 2.
        prefs.edit().putString("increment_date", sdf.format(new Date(System.currentTimeMillis() - 1000))).commit();
        wheel = spin(open());
        assertEquals("Twist remaining : 2", spinsText(wheel));
        assertEquals(2, prefs.getInt("n_countdown_spin", 0));
    }

    @Test
    public void backButtonAndBackKeyReturnToMainScreen() {
        Wheel wheel = open();
        wheel.findViewById(R.id.go_back_btn).performClick();
        assertEquals(MainActivity.class.getName(), ScreensTest.next(wheel));
        // The button also finishes Wheel, not only starts MainActivity.
        assertTrue(wheel.isFinishing());

        wheel = open();
        wheel.onBackPressed();
        assertEquals(MainActivity.class.getName(), ScreensTest.next(wheel));
        assertTrue(wheel.isFinishing());
    }
}
