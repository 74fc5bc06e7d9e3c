package contract;

/**
 * The notice list screen (NoticeListActivity) as the notice list presenter (TaskHolder mode 17)
 * and its consumers hold it; they cast it to the activity to call it.
 */
public interface NoticeListView {
}
