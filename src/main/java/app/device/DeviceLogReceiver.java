/*
 * Stores each received message as a log entry in the owner's store, then reports the payload size
 * to analytics under this receiver's channel. Completion does nothing.
 */
package app.device;

import analytics.AnalyticsHelper;

import devicelog.LogEntry;
import devicelog.LogOwner;

import messaging.MessageCallback;

public final class DeviceLogReceiver extends MessageCallback {
    public final DeviceLogOwner owner;
    public final int channel;

    public DeviceLogReceiver(DeviceLogOwner deviceLogOwner, int channel) {
        this.owner = deviceLogOwner;
        this.channel = channel;
    }

    @Override
    public final void onMessage(String ts, String payload, String receivedDevice) {
        LogOwner logOwner = this.owner;
        // ts must parse as a long, or NumberFormatException escapes. A sender of exactly "dvc" is
        // stored with source code 1, and any other sender with 2.
        logOwner.store.insert(new LogEntry(Long.parseLong(ts), payload, receivedDevice.equals("dvc") ? 1 : 2));
        // received bytes are reported as a negative size
        int transmissionSize = payload.getBytes().length * (-1);
        AnalyticsHelper.recordNetworkUsage(logOwner.host, this.channel, transmissionSize);
    }

    @Override
    public final void onDone() {
    }
}
