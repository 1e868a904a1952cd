// Stand-in for AMap's location and search services (com.amap.api), whose GPS fix and servers can't be had here: the
// settings both stand-ins answer from, read from the file named by the system property "amap.settings", else
// stubs/amap.properties (UTF-8).
package com.amap.api.location;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class AMapSettings {

    public static final String SETTINGS_PROPERTY = "amap.settings";

    private AMapSettings() {
    }

    /** The settings as they are now (read on every call, so a test can change the file or the property). */
    public static Properties load() {
        Properties p = new Properties();
        String path = System.getProperty(SETTINGS_PROPERTY);
        File f = new File(path != null ? path : "stubs/amap.properties");
        if (f.isFile()) {
            try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
                p.load(r);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return p;
    }
}
