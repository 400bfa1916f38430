/*
 * Runnable that shows the "UPDATE_DEVICE_NO" status on the firmware fragment held by the given
 * FirmwareFragmentHolder; both branches make the same call, so type does not change the result.
 */
package app.solvirix.ui;

public final class UpdateDeviceNoRunnable implements Runnable {
    public final int type;
    public final FirmwareFragmentHolder holder;

    public UpdateDeviceNoRunnable(FirmwareFragmentHolder owner, int fragmentType) {
        this.type = fragmentType;
        this.holder = owner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                holder.fragment.showUpdateStatus("UPDATE_DEVICE_NO");
                return;
            }
            default:
                holder.fragment.showUpdateStatus("UPDATE_DEVICE_NO");
        }
    }
}
