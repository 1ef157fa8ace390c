/*
 * Opens CustomTransitionActivity on two 60 by 40 photos and checks its transition editing screen.
 * TransitionRepository is preset to a translate transition followed by an empty one. The list
 * selection and the control panel follow the current transition, and a preview recorder runs and
 * feeds the main image. Choosing the dynamic type replaces the repository entry and switches the
 * option panel. Both the confirm button and apply-to-all finish the activity.
 */
package com.quatatro.common.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.prirovik.zenutilis.Photo;
import com.quatatro.common.edit.EditMainPhotoActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

import app.core.AppGlobals;
import app.ids.Id;
import app.transition.TransitionRepository;
import app.transition2.DynamicTransition;
import app.transition2.EmptyTransition;
import app.transition2.TransitionBase;
import app.transition2.TranslateTransition;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomTransitionActivityTest {
    private final ArrayList<Photo> photos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppGlobals.application = RuntimeEnvironment.getApplication();
        photos.add(EditMainPhotoActivityTest.photo("t0.png", 60, 40));
        photos.add(EditMainPhotoActivityTest.photo("t1.png", 60, 40));
        // Emptied and refilled for each test with a TranslateTransition and then an
        // EmptyTransition, so entry 0, the one the first test edits, always starts as the
        // translate type.
        TransitionRepository.getInstance().transitions.clear();
        TransitionRepository.getInstance().transitions.add(new TranslateTransition(0));
        TransitionRepository.getInstance().transitions.add(new EmptyTransition());
    }

    private CustomTransitionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomTransitionActivity.class);
        intent.putParcelableArrayListExtra("photoList", photos);
        // index 0 opens the first photo; the test later expects transitions.get(0) to be the entry
        // that is replaced.
        intent.putExtra("index", 0);
        CustomTransitionActivity activity = Robolectric.buildActivity(CustomTransitionActivity.class, intent).setup().get();
        // 100 ms of virtual time runs the work posted during startup before the test checks the
        // recorder and the main image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void changesTheTransitionOfAPhotoPreviewsItAndReportsTheChange() {
        CustomTransitionActivity activity = open();
        // The adapter's selected position is compared with a type constant, so list positions line
        // up with transition types. The same constant picks that type's child of controlLayout.
        assertEquals(TransitionBase.TYPE_TRANSLATE, activity.transitionAdapter.selectedPosition);
        ViewGroup controls = activity.controlLayout;
        assertEquals(View.VISIBLE, controls.getChildAt(TransitionBase.TYPE_TRANSLATE).getVisibility());
        assertNotNull(activity.recorder);
        assertTrue(activity.recorder.running);
        assertSame(activity.recorder.bitmap, ((BitmapDrawable) activity.mainImage.getDrawable()).getBitmap());

        // Tapping the row at TYPE_DYNAMIC puts a DynamicTransition into the repository in place of
        // the translate one. It also shows the dynamic options and hides the translate controls.
        activity.transitionRecycler.findViewHolderForAdapterPosition(TransitionBase.TYPE_DYNAMIC).itemView.performClick();
        TransitionBase chosen = TransitionRepository.getInstance().transitions.get(0);
        assertTrue(chosen instanceof DynamicTransition);
        assertEquals(View.VISIBLE, activity.findViewById(Id.transition_dynamic_container).getVisibility());
        assertEquals(View.GONE, controls.getChildAt(TransitionBase.TYPE_TRANSLATE).getVisibility());

        ViewGroup dynamicOptions = activity.findViewById(Id.transition_dynamic_container);
        // The option at child index 2 sets the chosen transition's variant to 2.
        dynamicOptions.getChildAt(2).performClick();
        assertEquals(2, chosen.variant);

        // effect_iv confirms, and after the type change the activity finishes with RESULT_OK and
        // transition_changed set to true.
        activity.findViewById(Id.effect_iv).performClick();
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("transition_changed", false));
    }

    @Test
    public void applyToAllSetsEveryDuration() {
        CustomTransitionActivity activity = open();
        // A progress of 400 is expected to give every transition a duration of 600, so the stored
        // duration is not the raw progress. apply_all_iv only shows the tips; apply_all_layout
        // applies and finishes.
        activity.seekBar.setProgress(400);
        activity.findViewById(Id.apply_all_iv).performClick();
        assertEquals(View.VISIBLE, activity.applyAllTips.getVisibility());
        activity.findViewById(Id.apply_all_layout).performClick();
        for (TransitionBase transition : TransitionRepository.getInstance().transitions) {
            // Every entry is checked, including the EmptyTransition, so the duration reaches all
            // of them.
            assertEquals(600, transition.transitionDuration);
        }
        assertTrue(activity.isFinishing());
    }
}
