/*
 * Runs the same request from a started service, shows the response as a long toast, then stops
 * itself, so each start serves one request.
 */
package com.minovel.mansour;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

public class ServiceManager extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new WebServiceManager(this).execute(intent.getDataString());
        // The service is not recreated after being killed unless start requests are still pending.
        return START_NOT_STICKY;
    }

    public void refreshView(String response) {
        Toast.makeText(this, response, Toast.LENGTH_LONG).show();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service works only through start requests.
        return null;
    }
}
