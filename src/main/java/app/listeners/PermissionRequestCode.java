/*
 * Names three permission request kinds: Bluetooth, file access and location.
 */
package app.listeners;

public enum PermissionRequestCode {
  REQUEST_BLUETOOTH_PERMISSION,
  REQUEST_FILE_ACCESS_PERMISSION,
  LOCATION_LOCATION_PERMISSION
}
