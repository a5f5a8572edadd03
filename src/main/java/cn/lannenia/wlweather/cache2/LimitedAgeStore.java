package cn.lannenia.wlweather.cache2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Persists key-to-value strings in "limitedage.properties" inside the given directory. Every
 * change rewrites the whole file.
 */
public class LimitedAgeStore {
    private Properties properties;
    private File file;

    public LimitedAgeStore(File dir) {
        this.file = new File(dir, "limitedage.properties");
    }

    // Loaded lazily; a missing or unreadable file leaves the properties empty.
    private Properties getProperties() {
        // The file is read only once. Changes made to it on disk afterwards are not seen.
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
        // All errors are swallowed, so the file can fall behind the in-memory properties.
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

    public String getString(String str, String defaultValue) {
        return getProperties().getProperty(str, defaultValue);
    }

    public long getLong(String str, long defaultValue) {
        try {
            // A stored value that is not numeric, for example "abc", yields defaultValue.
            return Long.parseLong(getString(str, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public void setLong(String str, long value) {
        // Zero or negative values are never stored, and the key keeps its earlier value.
        if (value > 0) {
            setString(str, String.valueOf(value));
        }
    }

    public void setString(String str, String value) {
        // A null value is skipped because Properties does not accept null.
        if (value != null) {
            Properties stored = getProperties();
            stored.setProperty(str, value);
            setProperties(stored);
        }
    }

    public void remove(String str) {
        // The file is rewritten even when the key was absent.
        Properties stored = getProperties();
        stored.remove(str);
        setProperties(stored);
    }
}
