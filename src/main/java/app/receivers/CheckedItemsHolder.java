/*
 * A plain holder with one boolean per list row, indexed by row position.
 */
package app.receivers;

/**
 * The dialog parameters a multi-choice list is built from (appcompat's AlertController.AlertParams,
 * which cannot be reached outside appcompat): checkedItems holds the preset state of each row.
 */
public class CheckedItemsHolder {
    public boolean[] checkedItems;
}
