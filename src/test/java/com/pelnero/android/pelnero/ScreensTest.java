/*
 * Robolectric tests that press each screen's buttons and check which activity starts next. They
 * cover the countdown being saved and reset at zero, the buttons on the main screen, the finish
 * screen refusing an empty email, the earn-more screen going back to main, and the policy text.
 * WheelTest reuses the helper next.
 */
package com.pelnero.android.pelnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * getNextStartedActivity takes the oldest started intent out of the queue, so each call sees
     * each start only once. If nothing was started it returns null, and getComponent then throws a
     * NullPointerException.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void clicksCountDownAndZeroOpensGetCash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.click).performClick();
        main.findViewById(R.id.click).performClick();
        SharedPreferences prefs = main.getSharedPreferences("label", Context.MODE_PRIVATE);
        // Two clicks starting from the default 1000000 give 999998, both in the preferences and on
        // screen.
        assertEquals(999998, prefs.getInt("n_countdown", 0));
        assertEquals("999998", ((TextView) main.findViewById(R.id.countdown)).getText().toString());

        // commit writes at once, so the new activity's onResume reads 1. One click then makes it
        // 0, which opens FinishActivity and saves the reset value checked below.
        prefs.edit().putInt("n_countdown", 1).commit();
        // A new activity is needed because the count is only read from the preferences in
        // onResume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.click).performClick();
        assertEquals(FinishActivity.class.getName(), next(main));
        assertEquals(1000000, prefs.getInt("n_countdown", 0));
    }

    @Test
    public void mainButtonsOpenWheelAndPrivacyPolicy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.wheel).performClick();
        assertEquals(Wheel.class.getName(), next(main));
        // Because next used up the Wheel intent above, this call sees only the intent started by
        // the policy button.
        main.findViewById(R.id.privacy_policy).performClick();
        assertEquals(PrivarcyPolicyActivity.class.getName(), next(main));
    }

    @Test
    public void getCashNeedsAnEmailThenOpensEarnMore() {
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class).setup().get();
        finish.findViewById(R.id.get_cash).performClick();
        // With the email field empty, the click only shows this toast and starts nothing.
        assertEquals("Please fill in text", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(finish).getNextStartedActivity());

        ((TextView) finish.findViewById(R.id.emailEditText)).setText("user@example.com");
        finish.findViewById(R.id.get_cash).performClick();
        assertEquals(EarnMore.class.getName(), next(finish));
    }

    @Test
    public void earnMoreOpensMainScreen() {
        EarnMore earnMore = Robolectric.buildActivity(EarnMore.class).setup().get();
        earnMore.findViewById(R.id.earn_more).performClick();
        assertEquals(MainActivity.class.getName(), next(earnMore));
    }

    @Test
    public void privacyPolicyTellsWhatTheEmailIsFor() {
        PrivarcyPolicyActivity policy = Robolectric.buildActivity(PrivarcyPolicyActivity.class).setup().get();
        assertTrue(((TextView) policy.findViewById(R.id.policy)).getText().toString().contains("email"));
    }
}
