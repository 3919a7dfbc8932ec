/*
 * Fetches a URL on a background thread with OkHttp and hands the body back on the main thread to
 * whichever owner created the task. The constructor that was used picks the owner: the activity
 * gets the body plus an error flag, while the service gets only the body. Any failure, including a
 * status outside 200–299, yields an empty string, and that empty string is what the error flag
 * tests for.
 */
package com.minovel.mansour;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebServiceManager extends AsyncTask<String, Void, String> {
    String TAG = "WebServiceManager";
    MainActivity mainActivity;
    ServiceManager service;
    final int ACTIVITY = 1;
    final int SERVICE = 2;

    /**
     * Set once by the constructor and read in onPostExecute; the other owner field stays null.
     */
    int type;

    public WebServiceManager(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        this.type = ACTIVITY;
    }

    public WebServiceManager( ServiceManager service){
        this.service = service;
        this.type = SERVICE;
    }

    @Override
    protected String doInBackground(String... params) {

        // Only the first argument is used, as the URL.
        return sendHttpRequest(params[0]);
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);

        if( type == ACTIVITY )
            mainActivity.getActivityResult( hasError(response), response);
        else
            service.refreshView(response);
    }
    private String sendHttpRequest(String url){
        String responseData = "";
        try {
            // A fresh client is built for every call, with 10-second connect, read and write
            // timeouts.
            OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Connection", "close")
                    .build();


            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                // The response is closed before throwing; the catch below swallows the exception,
                // so an empty string is returned.
                response.close();
                throw new IOException("Unexpected code " + response);
            } else
                responseData = response.body().string();

        } catch (Exception ex) {
            // Failures fall through to an empty response
            ex.getMessage();
        }

        return responseData;


    }
    private boolean hasError(String response) {
        boolean result = false;
        try {
            // Only an empty body counts as an error; a null response would throw here, be caught,
            // and report no error.
            if( response.equals("") )
                result = true;
            else
                result = false;

        } catch (Exception ex) {
            ex.getMessage();
        }
        return result;
    }
}
