package contract;

/** A presenter of the main screen's MVP views. */
public interface Presenter {
}
