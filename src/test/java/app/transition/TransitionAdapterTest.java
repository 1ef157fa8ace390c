/*
 * Builds a horizontal RecyclerView around a TransitionAdapter inside a Robolectric activity, fills
 * it with three transitions and reads each bound row back through its view holder. Each row shows
 * the transition name in Id.name and marks the selected row by making Id.border visible. A tap
 * reports the row's position to the adapter's listener and moves the selection to that row.
 */
package app.transition;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.AppGlobals;
import app.ids.Id;
import app.transition2.EmptyTransition;
import app.transition2.FenceTransition;
import app.transition2.TransitionBase;
import app.transition2.TranslateTransition;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransitionAdapterTest {
    @Test
    public void listsTheTransitionsAndMovesTheSelectionOnATap() {
        // The static application is assigned before any app object in this test is created.
        AppGlobals.application = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        TransitionAdapter adapter = new TransitionAdapter();
        List<Integer> clicked = new ArrayList<>();
        // The listener only records positions, so the test can check exactly which taps reached
        // it.
        adapter.listener = (view, position) -> clicked.add(position);
        list.setAdapter(adapter);
        activity.setContentView(list);
        List<TransitionBase> transitions = Arrays.asList(new EmptyTransition(), new TranslateTransition(0), new FenceTransition(0));
        // The second argument selects index 1, the Push row, which is why only that row's border
        // is visible at first.
        adapter.setItems(transitions, 1);
        // Without a measure and layout pass no rows are bound, and
        // findViewHolderForAdapterPosition would return null.
        layout(list);

        assertEquals("None", name(list, 0));
        assertEquals("Push", name(list, 1));
        assertEquals("Fence", name(list, 2));
        assertEquals(View.VISIBLE, border(list, 1));
        assertEquals(View.GONE, border(list, 0));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The list is laid out again so that any rebinding the tap requested is applied before the
        // borders are read.
        layout(list);
        assertEquals(Arrays.asList(2), clicked);
        assertEquals(View.VISIBLE, border(list, 2));
        assertEquals(View.GONE, border(list, 1));
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 120);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(Id.name)).getText().toString();
    }

    private static int border(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(Id.border).getVisibility();
    }
}
