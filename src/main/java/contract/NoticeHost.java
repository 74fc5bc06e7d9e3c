package contract;

/**
 * The notice list presenter (TaskHolder mode 17) as the notice list adapter holds it.
 */
public interface NoticeHost {
}
