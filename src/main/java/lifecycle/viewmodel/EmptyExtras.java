/*
 * Shared empty instance; its inherited map starts with no entries.
 */
package lifecycle.viewmodel;

/**
 * The empty extras (lifecycle's CreationExtras.Empty); INSTANCE is its one instance.
 */
public final class EmptyExtras extends MapExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();
}
