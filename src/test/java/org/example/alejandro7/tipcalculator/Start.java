package org.example.alejandro7.tipcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.ale.tipcalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;

// The app's start, not part of the test run; Robolectric plays the device. It launches Home, types
// -Dtotal and -Dpeople, moves the tip bar to -Dtip, presses the button whose android:onClick is
// -Dpress (each where given), prints what the screen shows and saves it as target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception
    {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View screen = home.getWindow().getDecorView();
        use(home, System.getProperty("total"), System.getProperty("people"), System.getProperty("tip"),
                System.getProperty("press"));
        shadowOf(Looper.getMainLooper()).idle(); // lays the screen out anew

        show(screen);
        System.out.println("privacy notice: " + (home.findViewById(R.id.privacyLayout).isShown() ? "shown" : "hidden"));
        System.out.println("page asked for: " + shadowOf((WebView) home.findViewById(R.id.webViewPrivacy)).getLastLoadedUrl());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // types the total and people, moves the tip bar and presses the button bound to onClick, each where given
    static void use(Home home, String total, String people, String tip, String onClick)
    {
        if (total != null) ((TextView) home.findViewById(R.id.totalInput)).setText(total);
        if (people != null) ((TextView) home.findViewById(R.id.numPeople)).setText(people);
        if (tip != null) ((SeekBar) home.findViewById(R.id.seekBar)).setProgress(Integer.parseInt(tip));
        if (onClick != null) button(home.getWindow().getDecorView(), onClick).performClick();
    }

    // prints each text that shows, named by its view's id where it has one
    static void show(View view)
    {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            show(((ViewGroup) view).getChildAt(i));
        if (view instanceof TextView && view.isShown())
            System.out.println((view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId()))
                    + ": \"" + ((TextView) view).getText().toString().replace("\n", "\\n") + "\"");
    }

    // the button whose android:onClick names the given method of Home, or null
    static Button button(View view, String onClick)
    {
        Button found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            found = button(((ViewGroup) view).getChildAt(i), onClick);
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (view instanceof Button && listener != null && onClick.equals(ReflectionHelpers.getField(listener, "mMethodName")))
            found = (Button) view;
        return found;
    }
}
