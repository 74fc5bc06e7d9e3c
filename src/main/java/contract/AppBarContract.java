package contract;

/** The main screen app bar's presenter. */
public interface AppBarContract extends Presenter {
}
