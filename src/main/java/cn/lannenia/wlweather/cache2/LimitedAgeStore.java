/*
 * Keeps a key-to-string map in a properties file named limitedage.properties inside the given
 * directory, used here for per-key age limits. The file is read once, on first access, and from
 * then on the in-memory Properties serve every read. Each setString, setLong or remove rewrites
 * the whole file from that copy. I/O errors on load and store are swallowed, so callers never see
 * them and the in-memory values can differ from the file.
 */
package cn.lannenia.wlweather.cache2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class LimitedAgeStore {
    private Properties properties;
    private File file;

    public LimitedAgeStore(File dir) {
        this.file = new File(dir, "limitedage.properties");
    }

    // Loaded lazily; a missing or unreadable file leaves the properties empty.
    private Properties getProperties() {
        // Once the Properties object is set it is never reloaded, so changes made to the file by
        // another instance are not seen.
        if (this.properties == null) {
            this.properties = new Properties();
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(this.file);
                this.properties.load(fileInputStream);
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return this.properties;
    }

    // Write failures are ignored.
    private void setProperties(Properties newProperties) {
        if (newProperties != null) {
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(this.file);
                newProperties.store(fileOutputStream, null);
                fileOutputStream.flush();
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    public String getString(String key, String defaultValue) {
        return getProperties().getProperty(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        try {
            // The default is passed in as a string so a missing key parses back to defaultValue;
            // only a stored non-numeric value reaches the catch.
            return Long.parseLong(getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public void setLong(String key, long value) {
        // Zero and negative values are dropped, which leaves any earlier stored value in place.
        if (value > 0) {
            setString(key, String.valueOf(value));
        }
    }

    public void setString(String key, String value) {
        // Null values are skipped because Properties rejects null.
        if (value != null) {
            Properties stored = getProperties();
            stored.setProperty(key, value);
            setProperties(stored);
        }
    }

    public void remove(String key) {
        Properties stored = getProperties();
        // Removing a key that is not present still rewrites the file.
        stored.remove(key);
        setProperties(stored);
    }
}
