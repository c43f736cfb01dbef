/*
 * Turns the raw body of one socket message into one room entity per method. Each method is a
 * single ObjectCodec.decode call with the target class, so the byte layout and the outcome for
 * short or malformed input are decided by ObjectCodec alone. No method keeps state or checks its
 * input.
 */
package com.tg.live.entity;

import com.tiange.codec.ObjectCodec;

/**
 * Parse methods of the room entities that arrive over the socket.
 * Each method reads the body of one socket message (the format is described in ObjectCodec)
 * into its entity; ParserRegistry names them and ParseManager calls them.
 */
public final class EntityParseUtil {

    /**
     * Private, because the class holds only static methods and is never meant to be instantiated.
     */
    private EntityParseUtil() {
    }

    /**
     * Every method below has this shape: the byte array goes straight to ObjectCodec, and the
     * class argument decides which entity comes back.
     */
    public static VoiceGameInfo parseVoiceGameInfo(byte[] data) {
        return ObjectCodec.decode(data, VoiceGameInfo.class);
    }

    /**
     * A null or empty body is not caught here; it reaches ObjectCodec unchanged, and whatever
     * decode gives for it is returned.
     */
    public static CrownInfo parseCrownInfo(byte[] data) {
        return ObjectCodec.decode(data, CrownInfo.class);
    }

    public static ImToUser parseImToUser(byte[] data) {
        return ObjectCodec.decode(data, ImToUser.class);
    }

    public static ALInfo parseALInfo(byte[] data) {
        return ObjectCodec.decode(data, ALInfo.class);
    }

    public static ChangeUserCDNResult parseChangeUserCDNResult(byte[] data) {
        return ObjectCodec.decode(data, ChangeUserCDNResult.class);
    }

    public static RoomStickerInfo parseRoomStickerInfo(byte[] data) {
        return ObjectCodec.decode(data, RoomStickerInfo.class);
    }

    public static InterceptGift parseInterceptGift(byte[] data) {
        return ObjectCodec.decode(data, InterceptGift.class);
    }

    public static WishData parseWishData(byte[] data) {
        return ObjectCodec.decode(data, WishData.class);
    }

    public static RidePetInfo parseRidePetInfo(byte[] data) {
        return ObjectCodec.decode(data, RidePetInfo.class);
    }

    public static PackageGiftUse parsePackageGiftUse(byte[] data) {
        return ObjectCodec.decode(data, PackageGiftUse.class);
    }

    public static VoiceRoomTypeInfo parseVoiceRoomTypeInfo(byte[] data) {
        return ObjectCodec.decode(data, VoiceRoomTypeInfo.class);
    }

    /**
     * To support a new socket entity, add one more method of this shape and register it with the
     * other parsers.
     */
    public static TeamFightDamageData parseTeamFightDamageData(byte[] data) {
        return ObjectCodec.decode(data, TeamFightDamageData.class);
    }

    public static WelcomeMsg parseWelcomeMsg(byte[] data) {
        return ObjectCodec.decode(data, WelcomeMsg.class);
    }

    public static ThreeHourRank parseThreeHourRank(byte[] data) {
        return ObjectCodec.decode(data, ThreeHourRank.class);
    }

    public static PrivateBlock parsePrivateBlock(byte[] data) {
        return ObjectCodec.decode(data, PrivateBlock.class);
    }

    public static MoneyBoxResult parseMoneyBoxResult(byte[] data) {
        return ObjectCodec.decode(data, MoneyBoxResult.class);
    }
}
