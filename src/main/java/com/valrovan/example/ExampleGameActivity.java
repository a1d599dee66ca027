package com.valrovan.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The example game: does the host's part for the SDK and no more. It shows and logs what the
 * SDK reports.
 */
public class ExampleGameActivity extends Activity {
    private static final String TAG = "ExampleGame";
    private TextView logView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        logView = new TextView(this);
        layout.addView(logView);
        setContentView(layout);
    }

    /** Shows and logs one line of what the SDK reported. */
    void report(String line) {
        Log.i(TAG, line);
        System.out.println("[game] " + line);
        logView.append(line + "\n");
    }
}
