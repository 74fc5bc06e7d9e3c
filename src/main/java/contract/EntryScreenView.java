package contract;

/** The entry screen (splash) over the camera preview. */
public interface EntryScreenView extends PresenterView {
}
