/*
 * Android activity that starts Cordova and loads its configured launch page.
 */
package com.valmerex;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which prepares Cordova first.
        loadUrl(launchUrl);
    }
}
