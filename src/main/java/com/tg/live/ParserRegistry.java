/*
 * Maps entity classes to the static methods that parse them, for ParseManager, to which AppHolder
 * adds an instance at startup. Each ParseMethodInfo names a parse method, the entity class it
 * builds and the utility class that declares the method. The static block fills one shared map
 * when the class initializes, and getParser only reads it afterward, so every instance answers
 * from the same table.
 */
package com.tg.live;

import com.tg.live.entity.ALInfo;
import com.tg.live.entity.ChangeUserCDNResult;
import com.tg.live.entity.CrownInfo;
import com.tg.live.entity.EntityParseUtil;
import com.tg.live.entity.ImToUser;
import com.tg.live.entity.InterceptGift;
import com.tg.live.entity.MoneyBoxResult;
import com.tg.live.entity.PackageGiftUse;
import com.tg.live.entity.PrivateBlock;
import com.tg.live.entity.RidePetInfo;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.entity.TeamFightDamageData;
import com.tg.live.entity.ThreeHourRank;
import com.tg.live.entity.VoiceGameInfo;
import com.tg.live.entity.VoiceRoomTypeInfo;
import com.tg.live.entity.WelcomeMsg;
import com.tg.live.entity.WishData;
import com.tg.live.entity.mytask.MytaskParseUtil;
import com.tg.live.entity.mytask.Task;
import com.tg.live.entity.socket.LoginVerify;
import com.tg.live.entity.socket.SocketParseUtil;
import com.tg.live.entity.socket.VerifyVolume;
import com.tiange.parse.meta.ParseMethodInfo;
import com.tiange.parse.meta.ParserIndex;

import java.util.HashMap;
import java.util.Map;

public final class ParserRegistry implements ParserIndex {

    /**
     * Keyed by exact Class object, so a subclass of a registered type finds no entry.
     */
    private final static Map<Class<?>, ParseMethodInfo> parsers = new HashMap<>();

    static {
        // The method name is a plain string, so the compiler does not check it against the class
        // given last.
        register(new ParseMethodInfo("parseVoiceGameInfo", VoiceGameInfo.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseCrownInfo", CrownInfo.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseImToUser", ImToUser.class, EntityParseUtil.class));
        // Socket message types use SocketParseUtil and Task uses MytaskParseUtil; the rest use
        // EntityParseUtil.
        register(new ParseMethodInfo("parseVerifyVolume", VerifyVolume.class, SocketParseUtil.class));
        register(new ParseMethodInfo("parseLoginVerify", LoginVerify.class, SocketParseUtil.class));
        register(new ParseMethodInfo("parseALInfo", ALInfo.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseChangeUserCDNResult", ChangeUserCDNResult.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseTask", Task.class, MytaskParseUtil.class));
        register(new ParseMethodInfo("parseRoomStickerInfo", RoomStickerInfo.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseInterceptGift", InterceptGift.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseWishData", WishData.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseRidePetInfo", RidePetInfo.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parsePackageGiftUse", PackageGiftUse.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseVoiceRoomTypeInfo", VoiceRoomTypeInfo.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseTeamFightDamageData", TeamFightDamageData.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseWelcomeMsg", WelcomeMsg.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseThreeHourRank", ThreeHourRank.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parsePrivateBlock", PrivateBlock.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseMoneyBoxResult", MoneyBoxResult.class, EntityParseUtil.class));
        register(new ParseMethodInfo("parseUserExpUpdate", com.tg.live.entity.socket.UserExpUpdate.class, SocketParseUtil.class));
    }

    private static void register(ParseMethodInfo parser) {
        // HashMap.put replaces any earlier entry for the same type, so a duplicate registration
        // keeps the later one.
        parsers.put(parser.getType(), parser);
    }

    @Override
    public ParseMethodInfo getParser(Class<?> aClass) {
        // Returns null for a class that was never registered; for example a lookup for Room, which
        // is not listed, gets null.
        return parsers.get(aClass);
    }
}
