package com.tiange.parse.meta;

/**
 * A table of parse methods, one per entity class, that {@link com.tiange.parse.ParseManager}
 * consults. Returns null for a class it does not know.
 */
public interface ParserIndex {

    ParseMethodInfo getParser(Class<?> aClass);
}
