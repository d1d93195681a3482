/*
 * Started service that plays looping stage music, pausing or resuming it according to the starting
 * intent, with the same control flow as MenuSoundService but a different track. The MediaPlayer
 * field persists across start calls and is stopped and released in onDestroy.
 */
package com.selredex.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.selredex.R;

public class StageSoundService extends Service {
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

    public void onPause() {

    }

    public void onStop() {

    }

    public void onCreate() {
        super.onCreate();

    }

    public int onStartCommand(Intent intent, int flags, int startId) {

        boolean pause = false;
        try {
            // With no extras, getExtras() returns null and this throws, so the catch block creates
            // and starts the player; extras lacking a pause key read as false and only resume a
            // player that already exists.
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
                player = MediaPlayer.create(this, R.raw.stage_music);
                player.setLooping(true); // Set looping
                player.setVolume(0.75f, 0.75f);
            }

            if (player != null && !player.isPlaying()) {
                player.start();
            }

        }

        // START_NOT_STICKY means the system does not recreate the service after killing it, so the
        // music stays off until something starts the service again.
        return START_NOT_STICKY;
    }

    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
        }
    }
}
