/*
 * Holds one mode's launch data. The constructor sets it once and the getters return it unchanged.
 */
package app.mode;

/**
 * How a mode's app is started: by action when one is given, else by explicit package and class.
 * startMode marks the apps that are told they were opened from here (LAUNCH_MODE/START_MODE extras).
 */
public final class ModeInfo {
    public final String action;
    public final String packageName;
    public final String className;
    public final boolean startMode;

    /**
     * No argument is checked here, so any of the strings may be null as far as this class goes.
     */
    public ModeInfo(String action, String packageName, String className, boolean startMode) {
        this.action = action;
        this.packageName = packageName;
        this.className = className;
        this.startMode = startMode;
    }

    public final String getAction() {
        return action;
    }

    public final String getPackage() {
        return packageName;
    }

    public final String getClassName() {
        return className;
    }

    /**
     * hasLaunchMode and getStartMode both return the same startMode flag, so either name gives the
     * same answer.
     */
    public final boolean hasLaunchMode() {
        return startMode;
    }

    public final boolean getStartMode() {
        return startMode;
    }
}
