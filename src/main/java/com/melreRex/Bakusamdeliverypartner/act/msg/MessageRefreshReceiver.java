/*
 * Relays each refresh broadcast that msgcvnac registers it for to the conversation fragment it was
 * built with, which then reloads its messages.
 */
package com.melreRex.Bakusamdeliverypartner.act.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.conversation2.ConversationFragment;

class MessageRefreshReceiver extends BroadcastReceiver {

    final msgcvnac activity;
    final ConversationFragment fragment;

    MessageRefreshReceiver(msgcvnac activity, ConversationFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are not read, so every broadcast delivered to this
        // receiver triggers a reload.
        fragment.refreshMessages();
    }
}
