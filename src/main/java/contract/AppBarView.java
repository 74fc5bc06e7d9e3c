package contract;

/** The main screen's app bar. */
public interface AppBarView extends PresenterView {
}
