/*
 * Each newInstance call reads /system/build.prop from disk into a Properties map, and later reads
 * only consult that map.
 */
package com.tg.live.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The system build properties (/system/build.prop), read once per instance; used to tell ROMs
 * apart.
 */
public class BuildProperties {

    private final Properties properties = new Properties();

    private BuildProperties() throws IOException {
        // Any read error reaches the caller of newInstance as an IOException; the stream is closed
        // either way.
        try (InputStream in = new FileInputStream(new File("/system/build.prop"))) {
            properties.load(in);
        }
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(String name, String defaultValue) {
        // Returns defaultValue when the key is absent.
        return properties.getProperty(name, defaultValue);
    }
}
