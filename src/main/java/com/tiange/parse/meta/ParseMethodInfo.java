package com.tiange.parse.meta;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Names one static parse method: {@code declaringClass.methodName(byte[]) -> type}. The method is
 * looked up once, on first use.
 */
public class ParseMethodInfo {

    private final String methodName;
    private final Class<?> type;
    private final Class<?> declaringClass;
    private volatile Method method;

    public ParseMethodInfo(String methodName, Class<?> type, Class<?> declaringClass) {
        this.methodName = methodName;
        this.type = type;
        this.declaringClass = declaringClass;
    }

    public String getMethodName() {
        return methodName;
    }

    public Class<?> getType() {
        return type;
    }

    public Class<?> getDeclaringClass() {
        return declaringClass;
    }

    /** The static method taking the message bytes; throws if the declaring class lacks it. */
    public Method getMethod() {
        Method m = method;
        if (m == null) {
            try {
                m = declaringClass.getDeclaredMethod(methodName, byte[].class);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException("no " + declaringClass.getName() + "." + methodName + "(byte[])", e);
            }
            if (!Modifier.isStatic(m.getModifiers())) {
                throw new IllegalStateException(declaringClass.getName() + "." + methodName + " is not static");
            }
            m.setAccessible(true);
            method = m;
        }
        return m;
    }
}
