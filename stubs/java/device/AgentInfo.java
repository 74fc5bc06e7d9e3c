// Stand-in for the Samsung DiagMon agent's version check (not served): the version comes from the
// system property diagmon.agent.version; a plain device has no agent (0).
package device;

public final class AgentInfo {
    public static int version = Integer.getInteger("diagmon.agent.version", 0);

    private AgentInfo() {
    }
}
