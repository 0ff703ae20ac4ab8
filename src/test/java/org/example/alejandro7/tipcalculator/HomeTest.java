package org.example.alejandro7.tipcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.ale.tipcalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Home home;

    @Before
    public void open()
    {
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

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
}
