package com.melreRex.Bakusamdeliverypartner.helpers;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The Application: a singleton that owns the Volley request queue. Every request goes through
 * addToRequestQueue, which tags it and gives it the default timeout policy.
 */
public class AppController extends Application {
    private static AppController instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance only exists once the platform has created the application.
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Created on the first request and reused, so the whole app shares one queue.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built on the application context, so the queue does not hold on to any activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Tags the request so that it can be told apart in the logs and gives it the default timeout
     * policy before queueing it.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        // This replaces any retry policy the caller has already set on the request.
        request.setRetryPolicy(new DefaultTimeoutPolicy(this));
        getRequestQueue().add(request);
    }
}
