package com.tg.live.entity.mytask;

import com.tiange.codec.ObjectCodec;

/**
 * Parse method of the task entries in the socket's task list answer.
 * Each method reads the body of one socket message (the format is described in ObjectCodec)
 * into its entity; ParserRegistry names them and ParseManager calls them.
 */
public final class MytaskParseUtil {

    private MytaskParseUtil() {
    }

    public static Task parseTask(byte[] data) {
        return ObjectCodec.decode(data, Task.class);
    }
}
