/*
 * Fetches the URL in the launching intent's data with a WebServiceManager and shows the response
 * text, or a failure message, in one TextView.
 */
package com.minovel.mansour;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MainActivity extends Activity {
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(this);
        setContentView(textView);
        new WebServiceManager(this).execute(getIntent().getDataString());
    }

    /**
     * Result callback; when hasError is set, the response is ignored.
     */
    public void getActivityResult(boolean hasError, String response) {
        textView.setText(hasError ? "Request failed" : response);
    }
}
