/*
 * Flattens a list of images into one one-shot frame sequence. On start, it schedules the holder's
 * task to run once, after the whole sequence has played; the summed duration totalMs sets that
 * delay.
 */
package drawable;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.List;

import task.LoadTask;

/**
 * A mode card's animation: its card images played once in order (an image that is itself an
 * animation adds its own frames). When the last frame has shown, frames (the holder's LoadTask)
 * runs.
 */
public final class AnimatedIconDrawable extends AnimationDrawable {
    // How long a still card image stays.
    public static final int FRAME_MS = 400;
    public LoadTask frames;
    /**
     * Sum of every added frame's duration; two still images and an animation with frames of 100
     * and 150 ms give 400 + 400 + 250 = 1050.
     */
    public int totalMs;

    public AnimatedIconDrawable(List<Drawable> images) {
        for (Drawable image : images) {
            if (image instanceof AnimationDrawable) {
                AnimationDrawable animation = (AnimationDrawable) image;
                for (int i = 0; i < animation.getNumberOfFrames(); i++) {
                    addFrame(animation.getFrame(i), animation.getDuration(i));
                    totalMs += animation.getDuration(i);
                }
            } else {
                addFrame(image, FRAME_MS);
                totalMs += FRAME_MS;
            }
        }
        // One-shot, so the last frame stays on screen instead of looping, which matches the single
        // scheduled run of frames.
        setOneShot(true);
    }

    @Override
    public final void start() {
        super.start();
        // frames must be set before start. scheduleSelf goes through the drawable's callback, so
        // with no callback attached nothing runs.
        if (frames != null) {
            scheduleSelf(frames, SystemClock.uptimeMillis() + totalMs);
        }
    }
}
