package contract;

/** The main screen mode panel's presenter. */
public interface ModePanelContract extends Presenter {
}
