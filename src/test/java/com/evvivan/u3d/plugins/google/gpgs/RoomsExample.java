/*
 * Drives a room manager through one sequence on a Robolectric activity, with log output sent to
 * standard output. Replies that are queued on the main looper are flushed after each step. There
 * are no assertions, so the test fails only if a call throws.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import com.google.android.gms.games.Games;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

/** The engine's part: signs in, invites a chosen player to a room, sends a message and leaves. */
@RunWith(RobolectricTestRunner.class)
public class RoomsExample {
    @Test
    public void inviteSendAndLeave() {
        ShadowLog.stream = System.out;
        // Set first, because the holder is built from this activity and the request started for
        // result is later read from its shadow.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        GamesClientHolder holder = new GamesClientHolder(UnityPlayer.currentActivity);
        GamesRoomManager manager = new GamesRoomManager(holder, true, true, Gravity.BOTTOM);
        manager.notifyReady();
        manager.dispatchBooleanEvent(1, 1, false);
        // The request code lets the reply on the next line be matched to the activity the manager
        // started.
        int requestCode = shadowOf(UnityPlayer.currentActivity).getNextStartedActivityForResult().requestCode;
        // The reply carries one player id, "friend", under Games.EXTRA_PLAYER_IDS.
        manager.onActivityResultReceived(requestCode, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<>(Arrays.asList("friend"))));
        // Runs the callbacks that were posted to a main-looper Handler; without this they would
        // not arrive before the send.
        shadowOf(Looper.getMainLooper()).idle();
        manager.sendMessage("", "hello".getBytes());
        shadowOf(Looper.getMainLooper()).idle();
        manager.flushPendingEvents();
        manager.leaveRoom("");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
