/*
 * Turns Java values into tagged bytes and back: write and read walk a value recursively by tag,
 * writeFrame and readFrame wrap a body with its length and code, and convert maps decoded values
 * onto target types. encode and encodeAll build bodies; decodeAll, decode and fill turn them back
 * into plain values or entities. Decoding first yields only Integer, Long, Boolean, Double,
 * String, byte[], List and Map, and convert then narrows these to the fields' declared types. The
 * only shared state is the per-class field cache, so encoding and decoding can run on any thread.
 */
package com.tiange.codec;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Encodes and decodes the objects the room socket carries. The app's socket client
 * ({@code com.tg.live.net.socket.BaseSocket}) and the local stand-in of the live service share
 * this one binary format; every number is big-endian.
 *
 * <pre>
 * frame   := int32 length, int32 code, body      length counts code + body (4 + body bytes)
 * body    := value*                              the arguments of sendMsg(code, args...) in order
 * value   := tag byte, then
 *   'N'  null                                    (nothing follows)
 *   'I'  int32                                   int, short, byte, char-as-number
 *   'J'  int64                                   long
 *   'Z'  one byte, 0 or 1                        boolean
 *   'D'  float64                                 double, float
 *   'S'  int32 n, n bytes UTF-8                  String, enum name, char
 *   'B'  int32 n, n bytes                        byte[] (e.g. an already encoded object, UTF-8 JSON)
 *   'L'  int32 n, n values                       List, Collection, array
 *   'O'  int32 n, n x (int32 k, k bytes UTF-8 name, value)
 *                                                an object: a Map with String keys, or an entity
 *                                                whose non-static, non-transient fields (its own and
 *                                                its superclasses') are written under their names
 * </pre>
 *
 * Decoding into an entity matches the names of 'O' fields to the entity's fields; names the entity
 * lacks are skipped and fields the message lacks keep their defaults. A 'B' value decoded into an
 * entity is read as an encoded value first.
 */
public final class ObjectCodec {

    /**
     * Tags are ASCII letters; read switches on exactly these, and any other byte fails the whole
     * body.
     */
    public static final byte NULL = 'N';
    public static final byte INT = 'I';
    public static final byte LONG = 'J';
    public static final byte BOOLEAN = 'Z';
    public static final byte DOUBLE = 'D';
    public static final byte STRING = 'S';
    public static final byte BYTES = 'B';
    public static final byte LIST = 'L';
    public static final byte OBJECT = 'O';

    /** Largest frame either side accepts. */
    public static final int MAX_FRAME = 16 * 1024 * 1024;

    /**
     * Static helpers only.
     */
    private ObjectCodec() {
    }

    /** One value, tagged. */
    public static byte[] encode(Object value) {
        // The stream is in memory, so an IOException here comes from write wrapping a failed field
        // read; it is rethrown unchecked.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes), value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Several values one after another: the body of a message. */
    public static byte[] encodeAll(Object... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // An Object[] passed alone is spread by varargs into separate values rather than one
            // 'L' value; no arguments give an empty body.
            for (Object value : values) {
                write(out, value);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Every value of a body; objects come back as Maps, lists as Lists. */
    public static List<Object> decodeAll(byte[] data) {
        List<Object> values = new ArrayList<>();
        if (data == null) {
            return values;
        }
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(data));
        try {
            // available() on an in-memory stream is the number of unread bytes, so the loop ends
            // exactly at the end; a value cut short throws EOFException, reported as
            // IllegalArgumentException.
            while (in.available() > 0) {
                values.add(read(in));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("malformed message body", e);
        }
        return values;
    }

    /** The first value of {@code data}, converted to {@code type}. */
    public static <T> T decode(byte[] data, Class<T> type) {
        // Only the first value is used and later ones are ignored; a null or empty body gives null
        // even for a primitive type.
        List<Object> values = decodeAll(data);
        if (values.isEmpty()) {
            return null;
        }
        return convert(values.get(0), type);
    }

    /**
     * Sets the fields of {@code target} named in {@code values} (a decoded 'O' value), converted
     * to each field's type; other fields keep their values.
     */
    @SuppressWarnings("unchecked")
    public static void fill(Object values, Object target) {
        // A non-Map value (null, a list) changes nothing; a key present with a null value sets an
        // object field to null and a primitive field to its zero, e.g. {"id": null} sets int id to
        // 0.
        if (!(values instanceof Map) || target == null) {
            return;
        }
        Map<String, Object> map = (Map<String, Object>) values;
        for (Field field : fieldsOf(target.getClass())) {
            if (!map.containsKey(field.getName())) {
                continue;
            }
            try {
                field.set(target, convert(map.get(field.getName()), field.getGenericType()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Class<T> type) {
        // For a primitive class such as int.class the result comes back boxed as an Integer.
        return (T) convert(value, (Type) type);
    }

    // ---- frames ----

    public static void writeFrame(OutputStream out, int code, byte[] body) throws IOException {
        // A null body becomes an empty one, so the frame is just length and code: length 4.
        if (body == null) {
            body = new byte[0];
        }
        DataOutputStream data = new DataOutputStream(out);
        // The length counts the code too, e.g. a 10-byte body is sent as length 14; flush pushes
        // the frame out, and the stream is not closed.
        data.writeInt(4 + body.length);
        data.writeInt(code);
        data.write(body);
        data.flush();
    }

    /** Reads one frame; returns {code, body} or throws EOFException at the end of the stream. */
    public static Frame readFrame(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        // Fewer than 4 bytes before the end of the stream throws EOFException; the bounds check
        // runs before the body buffer is allocated, so a bad length never reaches new byte[].
        int length = data.readInt();
        if (length < 4 || length > MAX_FRAME) {
            throw new IOException("bad frame length " + length);
        }
        int code = data.readInt();
        // Length 4 means an empty body; readFully blocks until every body byte has arrived and
        // throws EOFException if the stream ends first.
        byte[] body = new byte[length - 4];
        data.readFully(body);
        return new Frame(code, body);
    }

    /** One message: its code and its body. */
    public static final class Frame {
        public final int code;
        public final byte[] body;

        public Frame(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }

        /**
         * Decodes again on each call; a malformed body throws IllegalArgumentException here and
         * not when the frame was read.
         */
        public List<Object> values() {
            return decodeAll(body);
        }
    }

    // ---- writing ----

    private static void write(DataOutputStream out, Object value) throws IOException {
        // The order of the checks matters: byte[] is tested before the array branch, and
        // Collection and Map before the catch-all entity branch.
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.writeByte(INT);
            // Short and Byte are widened, so they come back as Integer and need convert to narrow
            // them again.
            out.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Boolean) {
            out.writeByte(BOOLEAN);
            // Written as 1 or 0; on reading, any non-zero byte counts as true.
            out.writeByte((Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            out.writeByte(DOUBLE);
            // A Float is widened to a double, so it reads back as a Double.
            out.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof CharSequence || value instanceof Character) {
            out.writeByte(STRING);
            // A Character becomes a one-character string.
            writeString(out, value.toString());
        } else if (value instanceof Enum) {
            out.writeByte(STRING);
            writeString(out, ((Enum<?>) value).name());
        } else if (value instanceof byte[]) {
            // Sent as raw bytes under 'B', not as an 'L' list of numbers.
            byte[] bytes = (byte[]) value;
            out.writeByte(BYTES);
            out.writeInt(bytes.length);
            out.write(bytes);
        } else if (value instanceof Collection) {
            Collection<?> items = (Collection<?>) value;
            out.writeByte(LIST);
            // The count is written before the items, so the collection must not change while it is
            // being written.
            out.writeInt(items.size());
            for (Object item : items) {
                write(out, item);
            }
        } else if (value.getClass().isArray()) {
            // Elements are boxed one by one, so int[]{1, 2} is written as 'L', 2, 'I' 1, 'I' 2.
            int n = Array.getLength(value);
            out.writeByte(LIST);
            out.writeInt(n);
            for (int i = 0; i < n; i++) {
                write(out, Array.get(value, i));
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.writeByte(OBJECT);
            out.writeInt(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Keys are written as text: a non-String key becomes its String.valueOf, and a
                // null key becomes "null".
                writeString(out, String.valueOf(entry.getKey()));
                write(out, entry.getValue());
            }
        } else {
            // Fields come from fieldsOf: the class's own fields first, then each superclass's,
            // each written as its name followed by its value.
            List<Field> fields = fieldsOf(value.getClass());
            out.writeByte(OBJECT);
            out.writeInt(fields.size());
            for (Field field : fields) {
                writeString(out, field.getName());
                try {
                    write(out, field.get(value));
                } catch (IllegalAccessException e) {
                    // Passed on as an IOException, which encode and encodeAll rethrow as
                    // IllegalStateException.
                    throw new IOException(e);
                }
            }
        }
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        // The length prefix counts UTF-8 bytes, not characters: "中" is written with n = 3.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    // ---- reading ----

    private static Object read(DataInputStream in) throws IOException {
        // decodeAll only calls read while bytes remain, so reaching the end here means a nested
        // value was cut short.
        int tag = in.read();
        if (tag < 0) {
            throw new EOFException();
        }
        switch (tag) {
            case NULL:
                return null;
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case BOOLEAN:
                return in.readByte() != 0;
            case DOUBLE:
                // 'D' always reads back as Double, even for a value that was a float when sent.
                return in.readDouble();
            case STRING:
                return readString(in);
            case BYTES: {
                // checkedLength bounds the declared size before the buffer is allocated.
                byte[] bytes = new byte[checkedLength(in)];
                in.readFully(bytes);
                return bytes;
            }
            case LIST: {
                int n = checkedLength(in);
                // The initial capacity is capped at 1024, so a large declared count does not
                // allocate before its elements actually arrive; the list grows as they are read.
                List<Object> list = new ArrayList<>(Math.min(n, 1024));
                for (int i = 0; i < n; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case OBJECT: {
                int n = checkedLength(in);
                // LinkedHashMap keeps the order of the wire; a name that appears twice keeps its
                // later value.
                Map<String, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < n; i++) {
                    String name = readString(in);
                    map.put(name, read(in));
                }
                return map;
            }
            default:
                // Reported by decodeAll as a malformed body.
                throw new IOException("unknown tag " + tag);
        }
    }

    private static int checkedLength(DataInputStream in) throws IOException {
        int n = in.readInt();
        // Rejects negative counts and counts above MAX_FRAME; the same bound applies to strings,
        // byte arrays, lists and objects.
        if (n < 0 || n > MAX_FRAME) {
            throw new IOException("bad length " + n);
        }
        return n;
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[checkedLength(in)];
        in.readFully(bytes);
        // Invalid UTF-8 is replaced with the replacement character rather than rejected.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    // ---- conversion into entities ----

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (value == null) {
            // A null value becomes the zero of a primitive type, e.g. false for boolean and 0 for
            // int, and stays null otherwise.
            return raw.isPrimitive() ? defaultOf(raw) : null;
        }
        // The value passes through unchanged when the target is Object or it already fits, with
        // two exceptions: a Map is not handed to a non-Map type, and a List aimed at a
        // parameterized type is still converted element by element, so a List<UserInfo> field gets
        // entities rather than Maps.
        if (raw == Object.class || (raw.isInstance(value) && !(value instanceof Map && !Map.class.isAssignableFrom(raw))
                && !(value instanceof List && type instanceof ParameterizedType))) {
            return value;
        }
        // Numbers narrow the Java way: a Long of 300 read as byte gives 44; strings and byte[]
        // text are parsed by toNumber, e.g. the bytes of "42" become 42.
        if (raw == int.class || raw == Integer.class) return toNumber(value).intValue();
        if (raw == long.class || raw == Long.class) return toNumber(value).longValue();
        if (raw == double.class || raw == Double.class) return toNumber(value).doubleValue();
        if (raw == float.class || raw == Float.class) return toNumber(value).floatValue();
        if (raw == short.class || raw == Short.class) return toNumber(value).shortValue();
        if (raw == byte.class || raw == Byte.class) return toNumber(value).byteValue();
        // Any non-zero number is true; text goes through parseBoolean, so only "true" in any
        // letter case is true and "1" is false.
        if (raw == boolean.class || raw == Boolean.class) {
            if (value instanceof Boolean) return value;
            if (value instanceof Number) return ((Number) value).intValue() != 0;
            return Boolean.parseBoolean(value.toString());
        }
        // A byte[] is read as UTF-8 text; any other value uses toString, e.g. an Integer 5 becomes
        // "5".
        if (raw == String.class || raw == CharSequence.class) {
            if (value instanceof byte[]) return new String((byte[]) value, StandardCharsets.UTF_8);
            return value.toString();
        }
        // A string gives its UTF-8 bytes; any other value is re-encoded as a tagged value, e.g. a
        // Map becomes 'O' bytes.
        if (raw == byte[].class) {
            if (value instanceof String) return ((String) value).getBytes(StandardCharsets.UTF_8);
            return encode(value);
        }
        if (raw.isEnum()) {
            // A number is taken as the constant's ordinal (1 gives the second constant) and an
            // index out of range throws; text must match a constant's name exactly.
            if (value instanceof Number) return raw.getEnumConstants()[((Number) value).intValue()];
            return Enum.valueOf((Class<Enum>) raw, value.toString());
        }
        // Reached only by types not handled above, so String, byte[], number and enum targets take
        // the bytes directly; only the first inner value is used, and an empty one gives null.
        if (value instanceof byte[]) {
            // An object sent as the bytes of its own encoding.
            List<Object> inner = decodeAll((byte[]) value);
            return inner.isEmpty() ? null : convert(inner.get(0), type);
        }
        if (Collection.class.isAssignableFrom(raw) || raw.isArray()) {
            // A single value is wrapped as a one-element list, e.g. 'I' 7 read into List<Integer>
            // gives [7].
            List<Object> items = value instanceof List ? (List<Object>) value : java.util.Collections.singletonList(value);
            // The element type is the array's component type or the first type argument; a raw
            // collection gets Object, so its elements stay as decoded.
            Type element = raw.isArray() ? raw.getComponentType() : typeArgument(type, 0);
            if (raw.isArray()) {
                // For primitive arrays Array.set unboxes each converted element; null elements
                // become zero through the null rule above.
                Object array = Array.newInstance(raw.getComponentType(), items.size());
                for (int i = 0; i < items.size(); i++) {
                    Array.set(array, i, convert(items.get(i), element));
                }
                return array;
            }
            // Every collection target is produced as an ArrayList.
            List<Object> list = new ArrayList<>();
            for (Object item : items) {
                list.add(convert(item, element));
            }
            return list;
        }
        // Keys stay strings; values are converted to the second type argument, or left as decoded
        // when there is none.
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new LinkedHashMap<>();
            Type valueType = typeArgument(type, 1);
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), valueType));
            }
            return map;
        }
        // A Map aimed at any other class is built into an entity of that class.
        if (value instanceof Map) {
            return toEntity((Map<String, Object>) value, raw);
        }
        // E.g. a String aimed at an entity class.
        throw new IllegalArgumentException("cannot read " + value.getClass().getSimpleName() + " as " + raw.getName());
    }

    private static Object toEntity(Map<String, Object> values, Class<?> type) {
        // Fields the map does not name keep what the constructor set, or zero when the entity was
        // allocated without a constructor.
        Object entity = newInstance(type);
        for (Field field : fieldsOf(type)) {
            if (!values.containsKey(field.getName())) {
                continue;
            }
            try {
                // Conversion uses the field's generic type, so nested entities and List<X> fields
                // are built recursively.
                field.set(entity, convert(values.get(field.getName()), field.getGenericType()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return entity;
    }

    private static Object newInstance(Class<?> type) {
        try {
            // setAccessible lets a private no-argument constructor be used.
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            // An entity without a no-argument constructor (a Kotlin class with parameters) is
            // allocated without one; its fields are then all set from the message or left at zero.
            try {
                // allocateInstance creates the object without running any constructor or field
                // initializer; if that is unavailable, the first failure is rethrown as the cause.
                Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
                theUnsafe.setAccessible(true);
                Object unsafe = theUnsafe.get(null);
                return unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, type);
            } catch (ReflectiveOperationException inner) {
                throw new IllegalArgumentException("cannot create " + type.getName(), e);
            }
        }
    }

    /**
     * One field list per class, shared by writing and reading. Two threads may build the same list
     * at once, and the last put wins.
     */
    private static final Map<Class<?>, List<Field>> FIELDS = new java.util.concurrent.ConcurrentHashMap<>();

    private static List<Field> fieldsOf(Class<?> type) {
        List<Field> cached = FIELDS.get(type);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<>();
        // Walks from the class up through its superclasses and stops at Object or at the first
        // java. or android. class, so only the app's own classes contribute fields.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("java.") || c.getName().startsWith("android.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Static, transient and synthetic fields are left out, so an inner class's hidden
                // reference to its outer instance is never written.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                // Makes private fields readable for write and settable for fill and toEntity.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        FIELDS.put(type, fields);
        return fields;
    }

    private static Number toNumber(Object value) {
        if (value instanceof Number) return (Number) value;
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        // Text is trimmed first, so " 42 " gives 42L.
        String s = value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : value.toString();
        s = s.trim();
        // Empty text counts as 0.
        if (s.isEmpty()) return 0;
        // A '.', 'e' or 'E' selects Double, e.g. "12.0" becomes 12.0 and then 12 as an int;
        // anything else must parse as a long, so "abc" or "0x10" throws NumberFormatException.
        if (s.contains(".") || s.contains("e") || s.contains("E")) return Double.parseDouble(s);
        return Long.parseLong(s);
    }

    private static Object defaultOf(Class<?> primitive) {
        if (primitive == boolean.class) return false;
        if (primitive == char.class) return '\0';
        if (primitive == long.class) return 0L;
        if (primitive == double.class) return 0d;
        if (primitive == float.class) return 0f;
        if (primitive == short.class) return (short) 0;
        if (primitive == byte.class) return (byte) 0;
        // int, and any primitive not matched above, falls through to an Integer 0.
        return 0;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        if (type instanceof java.lang.reflect.WildcardType) {
            // A wildcard such as "? extends User" uses its first upper bound, User.
            return rawClass(((java.lang.reflect.WildcardType) type).getUpperBounds()[0]);
        }
        // Type variables and generic arrays give Object, so their values pass through unconverted.
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) return args[index];
        }
        // A missing type argument gives Object, so those values are left as decoded.
        return Object.class;
    }
}
