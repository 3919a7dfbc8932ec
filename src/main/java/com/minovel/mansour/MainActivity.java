package com.minovel.mansour;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The launcher: GETs the URL given as the intent's data and shows the body, or a failure message.
 */
public class MainActivity extends Activity {
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(this);
        setContentView(textView);
        new WebServiceManager(this).execute(getIntent().getDataString());
    }

    public void getActivityResult(boolean hasResult, String response) {
        textView.setText(hasResult ? response : "Request failed");
    }
}
