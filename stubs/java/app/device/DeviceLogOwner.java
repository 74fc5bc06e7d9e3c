// Stand-in for the Samsung Analytics SDK's sender that uses the DiagMon agent (the vendor SDK is
// not served); DeviceLogReceiver puts back the logs it hands back.
package app.device;

import android.content.Context;

import devicelog.LogOwner;

public class DeviceLogOwner extends LogOwner {
    public DeviceLogOwner(Context host) {
        super(host);
    }
}
