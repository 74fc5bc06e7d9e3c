/*
 * An implementation receives, through setPresenter, the presenter that will drive it.
 */
package contract;

/** A view driven by a presenter; the presenter hands itself over when it is created. */
public interface PresenterView {
    void setPresenter(Presenter presenter);
}
