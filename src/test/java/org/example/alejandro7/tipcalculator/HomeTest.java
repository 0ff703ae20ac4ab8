/*
 * Tests Home under Robolectric: each test starts a freshly set-up activity and drives it through
 * Start.use, which types values, moves the tip bar and clicks the button bound to a named onClick
 * method. It then checks the shown text, visibility, keyboard state or files. Expected strings
 * match the exact on-screen format, including leading spaces and line breaks.
 */
package org.example.alejandro7.tipcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.example.ale.tipcalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Home home;

    @Before
    public void open()
    {
        // setup() takes the activity through create, start, resume and visible, so views and
        // listeners are ready before each test.
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    /**
     * Casts the view, so the id must name a TextView or a subclass such as an EditText.
     */
    private String text(int id)
    {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithOnePersonOnePercentAndThePrivacyNotice()
    {
        assertEquals("Tip Calculator", home.getActionBar().getTitle());
        assertEquals("", text(R.id.totalInput));
        assertEquals("1", text(R.id.numPeople));
        SeekBar bar = home.findViewById(R.id.seekBar);
        assertEquals(30, bar.getMax());
        assertEquals(1, bar.getProgress());
        assertEquals("01", text(R.id.tipText));
        assertTrue(home.findViewById(R.id.privacyLayout).isShown());
        assertEquals("http://tipcalc.example/pages/privacy_policy.html",
                shadowOf((WebView) home.findViewById(R.id.webViewPrivacy)).getLastLoadedUrl());
    }

    @Test
    public void calculateSplitsTotalAndTipHidesKeyboardAndKeepsResultOnEmptyTotal()
    {
        InputMethodManager keyboard = home.getSystemService(InputMethodManager.class);
        // Shows the keyboard first so that the later assertion proves the calculate click hid it.
        keyboard.showSoftInput(home.findViewById(R.id.totalInput), 0);
        Start.use(home, "50", "2", "15", "calculate");
        // 50 with a 15 percent tip is 57.50 in all and a 7.50 tip, so 2 people each get 28.75 and
        // 3.75.
        assertEquals(" Total: \n $28.75", text(R.id.totalTextGUI));
        assertEquals(" Tip: \n $3.75", text(R.id.tipOutput));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // An empty total leaves the previous result unchanged, even though the people count became
        // 4.
        Start.use(home, "", "4", "15", "calculate");
        assertEquals(" Total: \n $28.75", text(R.id.totalTextGUI));
        assertEquals(" Tip: \n $3.75", text(R.id.tipOutput));
    }

    @Test
    public void roundUpPutsTheDifferenceOnTheTip()
    {
        Start.use(home, "50", "3", "15", "roundUp");
        // 57.50 over 3 is about 19.17, which rounds up to 20.00, and the extra 0.83 is added to
        // the 2.50 tip share to give 3.33.
        assertEquals(" Total: \n $20.00", text(R.id.totalTextGUI));
        assertEquals(" Tip: \n $3.33", text(R.id.tipOutput));
    }

    @Test
    public void roundDownTakesTheDifferenceOffTheTip()
    {
        Start.use(home, "50", "3", "15", "roundDown");
        // Rounding down to 19.00 takes about 0.17 off the 2.50 tip share, leaving 2.33.
        assertEquals(" Total: \n $19.00", text(R.id.totalTextGUI));
        assertEquals(" Tip: \n $2.33", text(R.id.tipOutput));
    }

    @Test
    public void tipBarShowsTwoDigitsWhileDraggedAndOnRelease()
    {
        SeekBar bar = home.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(20);
        assertEquals("20", text(R.id.tipText));
        bar.setProgress(5);
        listener.onStopTrackingTouch(bar);
        // Single-digit values are zero-padded to two digits.
        assertEquals("05", text(R.id.tipText));
    }

    @Test
    public void dismissedPrivacyNoticeStaysHiddenOnNextLaunch()
    {
        Start.use(home, null, null, null, "clickHidePrivacy");
        assertFalse(home.findViewById(R.id.privacyLayout).isShown());
        assertTrue(new File(home.getFilesDir(), "Privacy/Report Files/privacy_tip_calc.txt").exists());

        // A second launch reads the same files directory, so the saved file keeps the notice
        // hidden.
        Home again = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.privacyLayout).getVisibility());
    }

    @Test
    public void settingsMenuItemIsHandled()
    {
        shadowOf(Looper.getMainLooper()).idle(); // the action bar builds its menu
        Toolbar bar = home.findViewById(home.getResources().getIdentifier("action_bar", "id", "android"));
        assertEquals("Settings", bar.getMenu().findItem(R.id.action_settings).getTitle());
        assertTrue(home.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.action_settings, 0));
    }
}
