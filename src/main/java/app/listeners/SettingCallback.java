/*
 * Method-less type that SettingHandler casts to SettingResultCallback.
 */
package app.listeners;

public interface SettingCallback {
}
