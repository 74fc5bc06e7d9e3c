package contract;

/** The main screen's mode panel (the grid of AR app cards). */
public interface ModePanelView extends PresenterView {
}
