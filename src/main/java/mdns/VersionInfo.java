package mdns;

import java.io.Closeable;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the version property from version.properties through this class's classloader
 * when the class is loaded; any failure while reading it is ignored.
 */
public abstract class VersionInfo implements Closeable {

    public static final int RESERVED;

    private static final String BASE = "version.properties";

    private static final String VERSION = "jmdns.version";

    static {
        // This is assigned before the try, so the constant is set even when reading fails.
        RESERVED = 0;
        // A missing resource gives a null stream, and the exception load then throws is swallowed
        // too.
        try (InputStream resourceAsStream = VersionInfo.class.getClassLoader().getResourceAsStream(BASE)) {
            Properties properties = new Properties();
            properties.load(resourceAsStream);
            properties.getProperty(VERSION);
        } catch (Exception ignored) {
        }
    }

}
