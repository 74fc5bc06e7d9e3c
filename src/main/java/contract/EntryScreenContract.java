package contract;

/** The entry screen's presenter. */
public interface EntryScreenContract extends Presenter {
}
