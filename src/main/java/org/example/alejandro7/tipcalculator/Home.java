package org.example.alejandro7.tipcalculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.ale.tipcalculator.R;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;

public class Home extends Activity {

    private int amountPeople = 1;
    private static SeekBar seekbar;
    private static TextView seekbarTextView;

    double progessNum = 1, totalEntered = 0, tipNum = 0, calculation = 0;
    TextView totalText, tipOutputText;

    EditText totalTextInput;
    EditText peopleNum;

    private AdView mAdView;

    // file for privacy text
    String fileName;
    File root;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The listener writes to seekbarTextView, which is only assigned further down, so the bar
        // must not report changes before that.
        seekBar();

        // hide the privacy notice if it was already dismissed, otherwise load the policy page
        try {
            // marker file written once the privacy notice is dismissed
            fileName = "privacy_tip_calc.txt"; // name of file
            // Only this directory's existence is checked, not the file inside it. Once
            // clickHidePrivacy creates it, the notice stays hidden on later launches.
            root = new File(getApplicationContext().getFilesDir() + File.separator + "Privacy", "Report Files");

            // check if hide layout should disappear
            if (root.exists())
            {
                // The policy page below still loads even when the notice is hidden.
                hidePrivacyLayout();
            }

            // webview
            webview = (WebView) this.findViewById(R.id.webViewPrivacy);
            // With a WebViewClient set, links open inside this WebView instead of leaving the app.
            webview.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            String url = "http://tipcalc.example/pages/privacy_policy.html";
            webview.loadUrl(url);
            System.out.println("successfully loaded webview");
        }
        catch(Exception e)
        {
            System.out.println("Error on create - amount of people");
        }

        try
        {
            // number of people text box
            peopleNum = (EditText) findViewById(R.id.numPeople);
            peopleNum.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            peopleNum.setText("1");

            // get the total number from text box
            totalTextInput = (EditText) findViewById(R.id.totalInput);
            totalTextInput.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            // tip percentage shown next to the seekbar
            seekbarTextView = (TextView) findViewById(R.id.tipText);
            // %02d pads to two digits, so 1 shows as "01" and 5 as "05".
            seekbarTextView.setText(String.format("%02d", 1));
        }
        catch(Exception e)
        {
            System.out.println("Error on create - amount of people");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean calculate(View view)
    {
        try
        {
            totalEntered = Double.parseDouble(totalTextInput.getText().toString());


            totalText = (TextView) findViewById(R.id.totalTextGUI); // finds the total in layout
            // An empty or non-numeric field throws here, and the catch below leaves the previous
            // output on screen. Zero people throws nothing: the division is in double, so the
            // results become Infinity.
            amountPeople = Integer.parseInt(peopleNum.getText().toString());

            // Tip percent is applied before splitting: a total of 50 at 15 gives 50 + 7.5 = 57.5,
            // and with 2 people each pays 28.75.
            double totalAndTip = totalEntered + totalEntered * (progessNum / 100);             // total with tip
            calculation = totalAndTip / amountPeople;             // total with tip divided by number of people
            DecimalFormat df = new DecimalFormat("#0.00");
            totalText.setText(" Total: " + "\n $" + df.format(calculation));

            tipOutputText = (TextView) findViewById(R.id.tipOutput);
            // Per-person tip for the same inputs is 7.5 / 2 = 3.75. This is kept in tipNum so the
            // rounding buttons can adjust it.
            double tip = totalEntered * (progessNum / 100);
            tipNum = tip / amountPeople;
            tipOutputText.setText(" Tip: " + "\n $" + df.format(tipNum));

            // Callers may pass null to recalculate without touching the keyboard.
            if (view != null)
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //hide keyboard on button press
            }
            return true;
        }
        catch (Exception e)
        {
            System.out.println("error on click @@@@@@");
            return false;
        }
    }

    public void roundUp(View view)
    {
        try
        {
            //re-test edit text input
            if (!calculate(view)) return;

            // get layout text sections
            totalText = (TextView) findViewById(R.id.totalTextGUI); // finds the total in layout
            tipOutputText = (TextView) findViewById(R.id.tipOutput);

            // calculate round up
            double rounded = Math.ceil(calculation);
            System.out.println("value rounded: @@@@@@" + rounded);

            // define the format of the total
            DecimalFormat df = new DecimalFormat("#0.00");
            totalText.setText(" Total: " + "\n $" + df.format(rounded));

            // the difference between total input and output is the tip
            double difference = rounded - calculation;
            // add the rounding difference to the calculated tip
            tipOutputText.setText(" Tip: " + "\n $" + df.format(difference + tipNum));
        }
        catch (Exception e)
        {
            System.out.println("error on click -round up @@@@@@");
        }
    }

    public void roundDown(View view)
    {
        try
        {
            //re-test edit text input
            if (!calculate(view)) return;

            // get layout text sections
            totalText = (TextView) findViewById(R.id.totalTextGUI); // finds the total in layout
            tipOutputText = (TextView) findViewById(R.id.tipOutput);

            // calculate round down
            double rounded = Math.floor(calculation);
            System.out.println("value rounded: @@@@@@" + rounded);

            // define the format of the total
            DecimalFormat df = new DecimalFormat("#0.00");
            totalText.setText(" Total: " + "\n $" + df.format(rounded));

            // the difference between total input and output is the tip
            double difference = rounded - calculation;

            // add the rounding difference to the calculated tip
            tipOutputText.setText(" Tip: " + "\n $" + df.format(difference + tipNum));
        }
        catch (Exception e)
        {
            System.out.println("error on click -round up @@@@@@");
        }
    }

    // method for seekbar for tip range
    public void seekBar()
    {
        seekbar = (SeekBar) findViewById(R.id.seekBar);
        // The tip range is 0 to 30 percent. progessNum starts at 1 to match the "01" label set in
        // onCreate.
        seekbar.setMax(30);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progessNum = progress;
                seekbarTextView.setText(String.format("%02d", progress));


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Re-shows the last stored percent once the thumb is released.
                seekbarTextView.setText(String.format("%02d", (int) progessNum));
            }
        });

    }

    public void showAdd (View view)
    {
    }

    public void clickHidePrivacy (View view)
    {
        try
        {
            // create directory if doesn't exist
            if (!root.exists()) {
                root.mkdirs(); // this will create folder.
            }

            // create a file
            File filePath = new File(root, fileName);  // file path to save
            // Opened in append mode, so each dismissal adds two more newlines to the same file.
            FileWriter writer = new FileWriter(filePath, true);
            writer.append("\n\n");
            writer.flush();
            writer.close();

            // remove layout
            hidePrivacyLayout();
        }

        catch(IOException e)
        {
            e.printStackTrace();
        }

    }

    public void hidePrivacyLayout()
    {
        try
        {
            // Hide the layout
            LinearLayout pLayout = (LinearLayout) findViewById(R.id.privacyLayout);
            pLayout.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
