/*
 * Plays a raw audio resource through one MediaPlayer owned by the instance, at half volume and
 * optionally looping. playRawResource discards any old player and releases the new one when
 * playback completes; playRawResourceThen reuses the existing player and instead runs a callback
 * on completion, keeping the player alive. Callers should call release when done, since the
 * callback path never frees the player.
 */
package com.tg.live.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.tg.live.listener.CallBack;

public class RawAudioPlayer {
    private MediaPlayer player;

    private void onPlaybackComplete(MediaPlayer mp) {
        release();
    }

    /**
     * Stop, reset and release in that order, then drop the reference so later calls see no player.
     */
    public void release() {
        if (this.player != null) {
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.reset();
            this.player.release();
            this.player = null;
        }
    }

    public boolean isPlaying() {
        return this.player != null && this.player.isPlaying();
    }

    public void stop() {
        if (this.player != null) {
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.stop();
        }
    }

    /**
     * If opening or preparing the resource fails, the new player stays in place unprepared and
     * nothing plays.
     */
    public void playRawResource(Context context, int resId, boolean isLoop) {
        release();
        this.player = new MediaPlayer();
        try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId)) {
            this.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            this.player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        this.player.setOnCompletionListener(
                mp -> onPlaybackComplete(mp));
        this.player.setVolume(0.5f, 0.5f);
        // A looping player does not fire its completion listener, so with isLoop true the player
        // is never released automatically.
        this.player.setLooping(isLoop);
        this.player.start();
    }

    /**
     * Reset returns a reused player to its idle state, which setDataSource requires.
     */
    public void playRawResourceThen(Context context, int resId, boolean isLoop, CallBack callBack) {
        if (this.player == null) {
            this.player = new MediaPlayer();
        } else {
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.reset();
        }
        try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId)) {
            this.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            this.player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        this.player.setOnCompletionListener(
                mp -> notifyCompletion(callBack, mp));
        this.player.setVolume(0.5f, 0.5f);
        this.player.setLooping(isLoop);
        this.player.start();
    }

    private static void notifyCompletion(CallBack callBack, MediaPlayer mp) {
        callBack.call();
    }

}
