package com.meldenex.personalitytraittest.abstracts;

import android.content.BroadcastReceiver;

/**
 * Receiver for connectivity changes. Screens register a subclass for the CONNECTIVITY_CHANGE
 * actions while they are resumed, and say in onReceive what to reload.
 */
public abstract class NetworkChangeReceiver extends BroadcastReceiver {
}
