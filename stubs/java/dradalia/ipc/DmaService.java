// Stand-in for the Samsung Analytics SDK's binder interface to the DiagMon agent
// (com.sec.android.diagmonagent.sa.IDMAInterface), which is not served. DmaProxy is its client side.
package dradalia.ipc;

import android.os.IInterface;

public interface DmaService extends IInterface {
}
