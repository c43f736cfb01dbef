package com.tiange.parse;

import com.tiange.codec.ObjectCodec;
import com.tiange.parse.meta.ParseMethodInfo;
import com.tiange.parse.meta.ParserIndex;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns the bytes of a socket message into an entity. The parse method of each entity class comes
 * from the registered {@link ParserIndex} tables (the app registers its ParserRegistry at start);
 * a class no table names is read with {@link ObjectCodec#decode(byte[], Class)}.
 */
public final class ParseManager {

    private static final List<ParserIndex> indexes = new CopyOnWriteArrayList<>();

    private ParseManager() {
    }

    /** Adds a table; adding the same table object twice keeps one. */
    public static void addIndex(ParserIndex index) {
        if (index != null && !indexes.contains(index)) {
            indexes.add(index);
        }
    }

    /** The registered parse method of {@code type}, or null. */
    public static ParseMethodInfo findParser(Class<?> type) {
        for (ParserIndex index : indexes) {
            ParseMethodInfo info = index.getParser(type);
            if (info != null) {
                return info;
            }
        }
        return null;
    }

    /** Parses {@code data} into one {@code type}. */
    @SuppressWarnings("unchecked")
    public static <T> T parse(byte[] data, Class<T> type) {
        ParseMethodInfo info = findParser(type);
        if (info == null) {
            return ObjectCodec.decode(data, type);
        }
        try {
            return (T) info.getMethod().invoke(null, (Object) data);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalArgumentException(cause);
        }
    }

    /**
     * Parses a message body that holds a list of encoded items (an 'L' value whose items are each
     * an object or the bytes of one).
     */
    public static <T> List<T> parseList(byte[] data, Class<T> type) {
        List<T> result = new ArrayList<>();
        List<Object> values = ObjectCodec.decodeAll(data);
        if (values.isEmpty() || !(values.get(0) instanceof List)) {
            return result;
        }
        for (Object item : (List<?>) values.get(0)) {
            byte[] bytes = item instanceof byte[] ? (byte[]) item : ObjectCodec.encode(item);
            result.add(parse(bytes, type));
        }
        return result;
    }
}
