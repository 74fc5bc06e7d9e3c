/*
 * Ordinals run from 0 for AR_EMOJI to 8 for NONE, so inserting a constant shifts every later one.
 */
package model;

/** The AR apps that the mode panel can show, one card each; NONE stands for no app. */
public enum ModeType {
    AR_EMOJI,
    MY_EMOJI_STICKER,
    MY_EMOJI_STUDIO,
    THREED_SCANNER,
    AR_DOODLE,
    LIVE_STICKER,
    PICTURE_LINK,
    QUICK_MEASURE,
    NONE
}
