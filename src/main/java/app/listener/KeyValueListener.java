/*
 * Callback that receives a key and its value as two strings.
 */
package app.listener;

public interface KeyValueListener {
    void onKeyValue(String key, String value);
}
