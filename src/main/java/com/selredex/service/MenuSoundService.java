/*
 * Started service that plays looping menu music and pauses or resumes it according to the intent
 * that starts it. The single MediaPlayer lives in a field across start calls and is stopped and
 * released in onDestroy.
 */
package com.selredex.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.selredex.R;

public class MenuSoundService extends Service {
    private static final String TAG = null;
    private MediaPlayer player;

    public IBinder onBind(Intent arg0) {
        return null;
    }

    public IBinder onUnBind(Intent arg0) {

        return null;
    }

    public void onLowMemory() {

    }

    public void onCreate() {
        super.onCreate();

    }

    public int onStartCommand(Intent intent, int flags, int startId) {

        boolean pause = false;
        try {
            // If the intent carries no extras, getExtras() returns null and this throws, sending
            // control to the catch block that creates the player; extras without a pause key read
            // as false, which only resumes an existing player.
            pause = intent.getExtras().getBoolean("pause");

            if (pause) {
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
            } else {
                if (player != null && !player.isPlaying()) {
                    player.start();
                }
            }
        } catch (NullPointerException e) {
            // No "pause" extra: create the player if needed and start playing
            if (player == null) {
                player = MediaPlayer.create(this, R.raw.menu_music);
                player.setLooping(true); // Set looping
                player.setVolume(0.75f, 0.75f);
            }

            if (player != null && !player.isPlaying()) {
                player.start();
            }

        }
        return START_NOT_STICKY;
    }

    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
        }
    }
}
