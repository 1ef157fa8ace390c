/*
 * Runs child processors one after another: total length is the sum of child durations, and each
 * advance call goes only to the child whose slot contains the given time.
 */
package bitmap.processor.composite;

import app.effect.FrameProcessor;

public class SequentialProcessor extends app.effect.CompositeProcessor {
    @Override
    public int getDuration() {
        int duration = 0;
        for (FrameProcessor processor : processors) {
            duration += processor.getDuration();
        }
        return duration;
    }

    @Override
    public boolean advance(int milliseconds, int totalDuration) {
        int durationSum = 0;
        for (FrameProcessor processor : processors) {
            int lastSum = durationSum;
            durationSum += processor.getDuration();
            // Example with children of 300 and 500: time 400 passes 300 and falls within 800, so
            // the second child gets 100; time 300 still goes to the first child. Past the total,
            // no child is advanced and true is returned.
            if (milliseconds <= durationSum) {
                processor.advance(milliseconds - lastSum, totalDuration);
                return false; //现在该索引是活动元素。
            }
        }
        return true;
    }
}
