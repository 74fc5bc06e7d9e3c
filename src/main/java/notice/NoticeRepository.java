package notice;

/**
 * The notice store. Callers lock on it and cast it to NoticeRepositoryImpl for the calls.
 */
public interface NoticeRepository {
}
