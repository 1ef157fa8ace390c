/*
 * Runs all child processors at the same time: each advance call is forwarded to every child, and
 * the composite's length is that of its longest child.
 */
package bitmap.processor.composite;

import app.effect.FrameProcessor;
import java.util.List;

public class ParallelProcessor extends app.effect.CompositeProcessor {
    @Override
    public int getDuration() {
        // Longest child wins, e.g. children of 300 and 500 give 500; with no children the result
        // is 0.
        int duration = 0;
        for (FrameProcessor processor : processors) {
            duration = processor.getDuration() > duration ? processor.getDuration() : duration;
        }
        return duration;
    }

    @Override
    public boolean advance(int milliseconds, int totalDuration) {
        boolean complete = true;
        List<FrameProcessor> processorList = processors;
        for (int i = 0; i < processorList.size(); i++) {
            FrameProcessor processor = processorList.get(i);
            // Every child is advanced even after one reports incomplete; the result is true only
            // if all children report complete.
            complete = processor.advance(milliseconds, totalDuration) ? complete : false;
        }
        return complete;
    }
}
