/*
 * The card reports each action through one callback on the implementing screen: six pass the whole
 * RoomUser, four pass only an int id, one passes a Bundle, and two carry no argument.
 */
package com.tg.live.listener;

import android.os.Bundle;

import com.tg.live.entity.RoomUser;

/**
 * What the user card asks of the screen that shows it.
 */
public interface UserCardListener {

    void onShowUserCard(Bundle bundle);

    void onSendGift(RoomUser user);

    void onKickOut(int uid);

    void onInviteLive(RoomUser user);

    void onOffLive(int userId);

    void onPrivateChat(RoomUser user, int type);

    void onDialogDismiss();

    void onMention(RoomUser user);

    void onBlock(int userId);

    void onInviteAdmin(RoomUser user);

    void onSuperManagerBox(int user);

    void onLoginRequired();

    void onSetMainMic(RoomUser user);
}
