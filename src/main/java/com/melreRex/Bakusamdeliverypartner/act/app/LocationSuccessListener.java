/*
 * Receives a location from a Play services task and uploads it through
 * activity.submitDriverLocation. A null result shows a long permission_location_error toast
 * instead.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.location.Location;
import android.widget.Toast;

import com.melreRex.Bakusamdeliverypartner.R;

class LocationSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Location>
{
    final AppViewActivity activity;

    LocationSuccessListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Location location)
    {
        if (location != null)
        {
            activity.submitDriverLocation(location);
        }
        else
        {
            Toast.makeText(activity, activity.getString(R.string.permission_location_error), Toast.LENGTH_LONG).show();
        }
    }
}
