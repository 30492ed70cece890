// Stands in for Firebase Remote Config (oa.j_2). Its "server" is the properties file named by the
// system property remote.config.file; without it only the defaults are active.
package oa;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Default values overlaid by the values fetched from the server file. */
public final class j_2 {
    private static final j_2 INSTANCE = new j_2();
    private final Map<String, String> defaults = new HashMap<>();
    private Properties fetched = new Properties();

    private j_2() {
    }

    /** Instance. */
    public static j_2 k() {
        return INSTANCE;
    }

    /** Set settings. */
    public void u(o_2 settings) {
    }

    /** Set defaults; they are active at once. */
    public synchronized void w(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    /** Fetch and activate: true when server values were activated; fails if the file can't be read. */
    public synchronized Task<Boolean> i() {
        String path = System.getProperty("remote.config.file");
        Properties values = new Properties();
        if (path == null || !new File(path).exists()) {
            // This drops previously fetched values, so defaults alone answer; Firebase keeps the
            // values it last activated.
            fetched = values;
            return Tasks.forResult(false);
        }
        try (InputStream in = new FileInputStream(path)) {
            values.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        // The file is read on every call, with no fetch interval. An unchanged file still yields
        // true, while Firebase gives false when the fetched values were already active.
        fetched = values;
        return Tasks.forResult(true);
    }

    /** Active value of a key, "" when unknown. */
    public synchronized String m(String key) {
        String value = fetched.getProperty(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }
}
