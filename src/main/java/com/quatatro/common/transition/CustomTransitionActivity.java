/*
 * Lets the user choose, for each gap between consecutive photos, a transition effect, its variant
 * and its duration, and previews the result live. The transitions list is the repository
 * singleton's own list and is edited in place: the photo strip selects currentIndex, the
 * transition strip replaces the entry at that index, the radio containers set its variant, and the
 * seek bar sets its duration. Each edit sets transitionChanged and calls refreshRecorder, which
 * stops the mock recorder, builds a new session from the current and next photo, and restarts it.
 * The recorder is first created in onResume once the preview view has a size, and finishWithResult
 * reports the flag to the caller.
 */
package com.quatatro.common.transition;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatro.common.ui.HorizontalLayoutManager;
import com.quatatro.common.ui.MainRelativeLayout;
import com.quatatro.common.ui.RadioContainer;
import com.prirovik.videorecorder.bitmaprecorder.mock.MockRecorderView;
import com.prirovik.zenutilis.Photo;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.ads.promo.Analytics;
import app.cache.MockRecorder;
import app.effect.FrameProcessor;
import app.image.source.ImageFileSource;
import app.image.source.PhotoBitmapDecoder;
import app.image.source.photo.PhotoSourceCache;
import recording.bitmap.RecorderSession;
import video.playback.ProgressListener;
import app.ids.Colors;
import app.ids.Dimen;
import app.ids.Id;
import app.ids.Layout;
import app.ids.PermissionActivity;
import app.ids.Style;
import app.ids.widget.SpacingDecoration;
import app.storage2.AppUtils;
import app.storage2.AppUtils.CommonUtils;
import app.system.navigation.NavigationBarUtils;
import app.transition.DurationSeekListener;
import app.transition.PhotoTransitionAdapter;
import app.transition.TransitionAdapter;
import app.transition.TransitionRepository;
import app.transition2.CircleInTransition;
import app.transition2.DynamicTransition;
import app.transition2.EmptyTransition;
import app.transition2.FenceTransition;
import app.transition2.ShuffleTransition;
import app.transition2.SlideTransition;
import app.transition2.TransitionBase;
import app.transition2.TranslateTransition;
import app.transition2.XFadeTransition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomTransitionActivity extends PermissionActivity {

    /**
     * Same list object as TransitionRepository's, not a copy, so every replacement and duration
     * change made here is seen by any other reader of the repository. Entry i is the transition
     * played from photo i to photo i + 1.
     */
    public List<TransitionBase> transitions;
    /**
     * Read from the "photoList" intent extra in onCreate, so it is null when the caller omits that
     * extra.
     */
    public ArrayList<Photo> photos;

    /**
     * Holds one child per transition type, and showControlAt shows only the child whose position
     * equals the type value, so the child order must follow the TYPE_ constants.
     */
    public LinearLayout controlLayout;

    public LinearLayout lengthLayout;
    public TextView lengthText;
    public AppCompatSeekBar seekBar;

    /**
     * Selected gap, clamped in onCreate to transitions.size() - 1; with an empty list this becomes
     * -1, which the bounds checks below reject.
     */
    public int currentIndex;

    public RecyclerView transitionRecycler;
    public TransitionAdapter transitionAdapter;

    public RecyclerView photoRecycler;
    public PhotoTransitionAdapter photoAdapter;

    public MockRecorderView mainImage;
    public MockRecorder recorder;
    public PhotoSourceCache bitmapCache;

    /**
     * Only ever set to true here, never reset, and returned to the caller as the
     * "transition_changed" extra.
     */
    public boolean transitionChanged = false;
    public View seekBarLayout;
    /**
     * Bubble shown by the apply-all icon; a tap on it or the back key hides it.
     */
    public View applyAllTips;

    /**
     * Shared by all five radio containers, and it reacts only to their ids. It copies the checked
     * state into the current transition's variant and restarts the preview so the new variant is
     * shown at once.
     */
    public RadioContainer.OnCheckedChangedListener radioListener = (container, view, checked) -> {
        int id = container.getId();
        if (id == Id.transition_push_container
                || id == Id.transition_dynamic_container
                || id == Id.transition_fence_container
                || id == Id.transition_xfade_container
                || id == Id.transition_slide_container)
        {
            transitionChanged = true;

            // Guards against an empty list, where currentIndex can be -1.
            if (transitions != null && currentIndex >= 0 && currentIndex < transitions.size())
            {
                TransitionBase transitionStrategy = transitions.get(currentIndex);
                transitionStrategy.variant = checked;
                refreshRecorder();
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);

        // isPve only picks the prefix of the analytics event name; the same split repeats for
        // every event below.
        if(AppUtils.CollectionUtils.isPve()) {
            Analytics.logEvent("pve_transition_visit");
        }else{
            Analytics.logEvent("slideshow_transition_visit");
        }

        setContentView(Layout.activity_custom_transition);

        NavigationBarUtils.setColor(this, ResourcesCompat.getColor(getResources(), Colors.bg, getTheme()));

        applyAllTips = findViewById(Id.apply_all_tips_layout);

        ImageView tutorialView = findViewById(Id.tech_use_iv);
        // The tutorial dialog is built anew on each tap and is not kept after it is dismissed.
        tutorialView.setOnClickListener(v->{

            if(AppUtils.CollectionUtils.isPve()) {
                Analytics.logEvent("pve_transition_tutorial");
            }else{
                Analytics.logEvent("slideshow_transition_tutorial");
            }

            Dialog dialog = new Dialog(CustomTransitionActivity.this, Style.custom_dialog_style);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(Layout.dialog_transition_customize);

            View rlClose = dialog.findViewById(Id.dialog_close);
            rlClose.setOnClickListener(v2->{
                dialog.dismiss();
            });

            View done = dialog.findViewById(Id.done);
            // Only in Pve mode does the done button get a blue rounded background; otherwise it
            // keeps the layout's own background.
            if(AppUtils.CollectionUtils.isPve()) {
                int color = Color.parseColor("#FF2C98FA");
                float corner = AppUtils.CollectionUtils.dpToPx(5.0f);
                Drawable drawable;
                // On API 21 and up a RippleDrawable is used, and its mask is a rounded rect with
                // the same radius, so the ripple stays inside the button's corners. Older devices
                // get a plain state drawable with a separate pressed colour instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    ColorStateList colorStateList = ColorStateList.valueOf(AppUtils.CollectionUtils.getPressedColor(color));
                    Drawable content = AppUtils.CollectionUtils.createStateDrawable(color, -1, -1, corner);
                    // RoundRectShape takes eight values, an x and a y radius for each of the four
                    // corners, so filling all eight with corner rounds every corner equally.
                    float[] radius = new float[8];
                    Arrays.fill(radius, corner);
                    RoundRectShape roundRectShape = new RoundRectShape(radius, null, null);
                    ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
                    shapeDrawable.getPaint().setColor(color);
                    drawable = new RippleDrawable(colorStateList, content, shapeDrawable);
                } else
                {
                    drawable = AppUtils.CollectionUtils.createStateDrawable(color, AppUtils.CollectionUtils.getPressedColor(color), -1, corner);
                }
                done.setBackground(drawable);
            }
            done.setOnClickListener(v1->{
                dialog.dismiss();
            });

            Window window = dialog.getWindow();
            if (window != null)
            {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Leaves a margin of 46 dp in total across the screen; for example, if dp2px(46f)
                // gives 138 on a 1080 px wide screen, the dialog is 942 px wide.
                layoutParams.width = CommonUtils.getScreenWidth() - CommonUtils.dp2px(46f);
                window.setAttributes(layoutParams);
            }
            dialog.show();
        });
        findViewById(Id.effect_iv).setOnClickListener(v->{

            if(AppUtils.CollectionUtils.isPve()) {
                Analytics.logEvent("pve_transition_done");
            }else{
                Analytics.logEvent("slideshow_transition_done");
            }

            // The result has to be set before finish so the caller receives transition_changed.
            finishWithResult();
            finish();
        });

        findViewById(Id.apply_all_iv).setOnClickListener(v->{

            if(AppUtils.CollectionUtils.isPve()) {
                Analytics.logEvent("pve_transition_applytoall");
            }else{
                Analytics.logEvent("slideshow_transition_applytoall");
            }
            applyAllTips.setVisibility(View.VISIBLE);
        });

        findViewById(Id.apply_all_layout).setOnClickListener(v->{

            if(AppUtils.CollectionUtils.isPve()) {
                Analytics.logEvent("pve_transition_applytoall_bubble");
            }else{
                Analytics.logEvent("slideshow_transition_applytoall_bubble");
            }

            if(transitions != null && !transitions.isEmpty()) {
                //apply to all items
                int length = seekBar.getProgress() + 200;
                // The seek bar stores duration minus 200, matching updateSeekBar, so progress 300
                // becomes a duration of 500 for every transition. With an empty list nothing is
                // changed and the activity finishes without setting a result.
                for (TransitionBase transition : transitions) {
                    transition.setTransitionDuration(length);
                }
                transitionChanged = true;
                finishWithResult();
            }
            finish();
        });

        applyAllTips.setOnClickListener(v->{
            applyAllTips.setVisibility(View.GONE);
        });

        //<editor-fold desc="transition and photo list initialization">

        controlLayout = (LinearLayout) findViewById(Id.transition_control_layout);
        // Preview view; its width and height stay 0 until layout, which updatePreview and
        // refreshRecorder both depend on.
        mainImage = (MockRecorderView) findViewById(Id.main_iv);

        RadioContainer pushContainer = (RadioContainer) findViewById(Id.transition_push_container);
        RadioContainer dynamicContainer = (RadioContainer) findViewById(Id.transition_dynamic_container);
        RadioContainer fenceContainer = (RadioContainer) findViewById(Id.transition_fence_container);
        RadioContainer xFadeContainer = (RadioContainer) findViewById(Id.transition_xfade_container);
        RadioContainer slideContainer = (RadioContainer) findViewById(Id.transition_slide_container);

        pushContainer.setOnCheckedChangedListener(radioListener);
        dynamicContainer.setOnCheckedChangedListener(radioListener);
        fenceContainer.setOnCheckedChangedListener(radioListener);
        xFadeContainer.setOnCheckedChangedListener(radioListener);
        slideContainer.setOnCheckedChangedListener(radioListener);

        // Taken by reference, so the edits below change the repository's list directly.
        transitions = TransitionRepository.getInstance().transitions;
        transitionRecycler = findViewById(Id.transition_rv);
        // Turning off change animations keeps items from cross-fading each time the adapters
        // rebind a selection.
        disableItemAnimation(transitionRecycler);
        transitionRecycler.setLayoutManager(new HorizontalLayoutManager(this));
        transitionAdapter = new TransitionAdapter();
        // Replaces the transition at currentIndex with a fresh instance of the picked type. In
        // this code only the duration is copied over from the old instance.
        transitionAdapter.listener = (view1, transitionType) -> {

            if(AppUtils.CollectionUtils.isPve()) {
                Analytics.logEvent("pve_transition_single");
            }else{
                Analytics.logEvent("slideshow_transition_single");
            }

            transitionChanged = true;

            if (transitions != null && currentIndex >= 0 && currentIndex < transitions.size())
            {
                TransitionBase oldStrategy = transitions.get(currentIndex);
                // Removing and then re-adding at the same index keeps the list size and the
                // position of every other gap unchanged.
                transitions.remove(currentIndex);

                TransitionBase newStrategy = null;

                switch (transitionType)
                {
                    case TransitionBase.TYPE_EMPTY:
                        newStrategy = new EmptyTransition();
                        break;
                    case TransitionBase.TYPE_TRANSLATE:
                        newStrategy = new TranslateTransition(0);
                        break;
                    case TransitionBase.TYPE_CIRCLE_IN:
                        newStrategy = new CircleInTransition();
                        break;
                    case TransitionBase.TYPE_DYNAMIC:
                        newStrategy = new DynamicTransition(0);
                        break;
                    case TransitionBase.TYPE_FENCE:
                        newStrategy = new FenceTransition(0);
                        break;
                    case TransitionBase.TYPE_SLIDE:
                        newStrategy = new SlideTransition(0);
                        break;
                    case TransitionBase.TYPE_X_FADE:
                        newStrategy = new XFadeTransition(0);
                        break;
                    case TransitionBase.TYPE_SHUFFLE:
                        newStrategy = new ShuffleTransition();
                        break;
                }


                // A type that matches no case leaves newStrategy null, so the copy depends on the
                // type being one of the listed constants.
                if(oldStrategy != null){
                    newStrategy.setTransitionDuration(oldStrategy.transitionDuration);
                }

                transitions.add(currentIndex, newStrategy);

                // After the swap the matching control is shown, the photo strip is redrawn, the
                // preview is restarted with the new effect, and the seek bar is refreshed, which
                // hides it for an EmptyTransition.
                showControlAt(transitionType);
                photoAdapter.notifyDataSetChanged();
                refreshRecorder();

                updateSeekBar();
            }
        };
        transitionRecycler.setAdapter(transitionAdapter);

        photoRecycler = findViewById(Id.photo_iv);
        disableItemAnimation(photoRecycler);
        photoRecycler.setLayoutManager(new HorizontalLayoutManager(this));
        int leftPadding = getResources().getDimensionPixelSize(Dimen.content_left_margin);
        // Adds left spacing taken from the content_left_margin dimension.
        photoRecycler.addItemDecoration(new SpacingDecoration(leftPadding));

        photoAdapter = new PhotoTransitionAdapter();
        photoRecycler.setAdapter(photoAdapter);
        // currentIndex must be set first, because showControlAt, refreshRecorder and updateSeekBar
        // all read it rather than taking the index as an argument.
        photoAdapter.listener = (view1, index) -> {
            //switch preview when click
            currentIndex = index;
            updatePreview(index);
            int strategyType = getTransitionType(index);
            showControlAt(strategyType);
            transitionAdapter.setSelectedPosition(strategyType, false);
            // getTransitionType returns -1 for an index out of range, so scrolling happens only
            // for a valid adapter position.
            if(strategyType >= 0 && strategyType < transitionAdapter.getItemCount()) {
                transitionRecycler.smoothScrollToPosition(strategyType);
            }
            refreshRecorder();
            updateSeekBar();
        };

        seekBar = findViewById(Id.seek_bar);
        lengthLayout = findViewById(Id.transition_length_layout);
        lengthText = findViewById(Id.transition_length_tv);
        seekBarLayout = findViewById(Id.seekbar_layout);

        // The listener receives the activity so it can call moveLengthIndicator as the thumb
        // moves; the call below places the length label at the start of the track.
        seekBar.setOnSeekBarChangeListener(new DurationSeekListener(this));
        updateLengthPosition(0);
        //</editor-fold>


        photos = getIntent().getParcelableArrayListExtra("photoList");
        getIntent().getIntExtra("speed", 1000);
        currentIndex = getIntent().getIntExtra("index", 0);
        // Clamps an index past the end to the last gap, e.g. an index of 5 with 3 transitions
        // becomes 2.
        if(currentIndex >= transitions.size())
        {
            currentIndex = transitions.size() - 1;
        }
        photoAdapter.setItems(photos, currentIndex);

        int strategyType = getTransitionType(currentIndex);
        List<TransitionBase> transitionList = new ArrayList<>();

        // Builds the picker list with one fresh instance per loop value, added in loop order, so
        // adapter position p holds the instance for type value p. That is why a type value also
        // serves as the adapter position and as the controlLayout child index.
        for (int type = 0; type < 7; type++)
        {
            TransitionBase strategy = null;
            switch (type)
            {
                case TransitionBase.TYPE_EMPTY:
                    strategy = new EmptyTransition();
                    break;
                case TransitionBase.TYPE_DYNAMIC:
                    strategy = new DynamicTransition();
                    break;
                case TransitionBase.TYPE_FENCE:
                    strategy = new FenceTransition();
                    break;
                case TransitionBase.TYPE_CIRCLE_IN:
                    strategy = new CircleInTransition();
                    break;
                case TransitionBase.TYPE_TRANSLATE:
                    strategy = new TranslateTransition();
                    break;
                case TransitionBase.TYPE_SLIDE:
                    strategy = new SlideTransition();
                    break;
                case TransitionBase.TYPE_X_FADE:
                    strategy = new XFadeTransition();
                    break;
                case TransitionBase.TYPE_SHUFFLE:
                    strategy = new ShuffleTransition();
                    break;
            }
            transitionList.add(strategy);
        }
        // Highlights the current gap's type in the picker and shows its control before the first
        // preview runs.
        transitionAdapter.setItems(transitionList, strategyType);
        showControlAt(strategyType);
        if(strategyType >= 0 && strategyType < transitionAdapter.getItemCount()) {
            transitionRecycler.smoothScrollToPosition(strategyType);
        }

        updateSeekBar();
    }

    /**
     * Static entry point used by DurationSeekListener to move the length label; percent is the
     * thumb's position as a fraction of the track.
     */
    public static void moveLengthIndicator(CustomTransitionActivity custom,float percent) {
        custom.updateLengthPosition(percent);
    }

    /**
     * Returns -1 when the list is null or the index is out of range, and callers use -1 to mean no
     * control and no scroll.
     */
    public final int getTransitionType(int index)
    {
        int type = -1;
        if(transitions != null && index >= 0 && index < transitions.size()) {
            type = transitions.get(index).getType();
        }
        return type;
    }

    /**
     * An index at or past the end falls back to the last entry, e.g. index 5 in a list of 3
     * returns entry 2, while a negative index or an empty list gives null.
     */
    public final TransitionBase getTransitionAt(int index) {
        List<TransitionBase> list = transitions;
        if (list != null && !list.isEmpty()) {
            if (index >= 0 && index < list.size()) {
                return list.get(index);
            }
            else if (index >= list.size()) {
                return list.get(list.size() - 1);
            }
        }

        return null;
    }

    /**
     * Returns without drawing until the view has been laid out, because the decoder needs the
     * target width and height. The bitmap is decoded on the calling thread and scaled to the
     * view's size.
     */
    public final void updatePreview(int index)
    {
        if(mainImage.getWidth() == 0 || mainImage.getHeight() == 0)
        {
            return;
        }
        if(photos != null && index >= 0 && index < photos.size()) {
            PhotoBitmapDecoder imageLoader = new PhotoBitmapDecoder(photos.get(index));
            Bitmap preview = imageLoader.loadBitmap(photos.get(index).resolvePath(true), mainImage.getWidth(), mainImage.getHeight());
            mainImage.setImageBitmap(preview);
        }
    }


    /**
     * Takes a transition type, not a list index; -1 hides every control. The shown control, if it
     * is a RadioContainer, is set to the current transition's variant so it matches the model.
     */
    public final void showControlAt(int index)
    {
        int childCount = controlLayout.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = controlLayout.getChildAt(i);
            boolean show = (i == index);
            child.setVisibility(show ? View.VISIBLE : View.GONE);
            if(show && child instanceof RadioContainer)
            {
                if(transitions != null && currentIndex < transitions.size())
                {
                    TransitionBase st = transitions.get(currentIndex);
                    RadioContainer rc = (RadioContainer) child;
                    rc.setChecked(st.variant);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A "sizeRatio" extra of -1, or none at all, leaves the container's ratio as it is; any
        // other value is applied.
        MainRelativeLayout mainLayout = findViewById(Id.rl_main_container);

        if(getIntent() != null && getIntent().getFloatExtra("sizeRatio",-1) != -1) {
            mainLayout.setRatio(getIntent().getFloatExtra("sizeRatio", 1.0f));
        }
        // Posting runs the block after the pending layout pass, so the preview view has its real
        // size when the recorder is built.
        mainLayout.post(new Runnable() {
            @Override
            public void run()
            {
                if(isFinishing())
                {
                    return;
                }

                updatePreview(currentIndex);

                // The recorder is created once and reused on later resumes; if the view still has
                // no size, the whole block is skipped.
                if(recorder == null)
                {
                    int width = mainImage.getWidth();
                    int height = mainImage.getHeight();

                    if(width == 0 || height == 0)
                    {
                        return;
                    }

                    // The recorder draws into a bitmap the same size as the preview view.
                    Bitmap timelineBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    recorder = new MockRecorder(timelineBitmap, 30, width * height * 12);
                    // When playback starts or stops, the still photo for the current gap is drawn
                    // again.
                    recorder.frameListener = new ProgressListener(){

                        @Override
                        public void onStarted()
                        {

                        }
                        @Override
                        public void onPlayingChanged(boolean playing) {
                            if(!isFinishing())
                            {
                                updatePreview(currentIndex);
                            }
                        }

                        @Override
                        public void onProgress(int timeMs, int durationMs) {
                        }
                    };
                    mainImage.setRecorder(recorder);
                }

                // Runs on every resume, so returning to the screen always restarts the preview.
                refreshRecorder();

                // Brings the selected photo into view in the strip.
                photoRecycler.scrollToPosition(currentIndex);
            }
        });
    }

    /**
     * Only sets the result; the caller decides when to finish, or lets the back key do it.
     */
    public final void finishWithResult()
    {
        Intent data = new Intent();
        data.putExtra("transition_changed", transitionChanged);
        setResult(RESULT_OK, data);
    }

    /**
     * Returns the frame processor for the gap at currentIndex. With a single photo the effect runs
     * from that photo to itself, reading it directly from file. Otherwise it uses the current and
     * next photo from the cache, and for the last photo, which has no next one, it returns null.
     */
    public final FrameProcessor createTransition()
    {
        if(bitmapCache == null)
        {
            // Created lazily on first use and then kept for the life of the activity.
            bitmapCache = new PhotoSourceCache(4);
        }
        int size = photos.size();
        TransitionBase transition = transitions.get(currentIndex);
        if (size == 1)
        {
            ImageFileSource source = new ImageFileSource(photos.get(0).resolvePath(true));
            FrameProcessor img = transition.createTransition(source, source);
            return img;
        } else if ((currentIndex + 1) < photos.size())
        {
            return transition.createTransition(bitmapCache.getSource(photos.get(currentIndex)), bitmapCache.getSource(photos.get(currentIndex + 1)));
        } else
        {
            return null;
        }
    }

    /**
     * Stops a running preview and ensures a recorder exists, then either shows the still photo
     * when the index has no gap to play, or builds a new session and restarts playback. Any
     * exception inside is caught and dropped, so callers never see a failure here.
     */
    public final void refreshRecorder() {
        try {
            if (recorder != null && recorder.running) {
                recorder.stop(true);
            }
            // Before layout the view size is 0 and Bitmap.createBitmap throws, which the catch
            // below absorbs, leaving recorder null until the block posted in onResume creates it.
            if (recorder == null) {
                int width = mainImage.getWidth();
                int height = mainImage.getHeight();
                Bitmap timelineBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                recorder = new MockRecorder(timelineBitmap, 30, width * height * 12);
                recorder.frameListener = new ProgressListener() {

                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onPlayingChanged(boolean playing) {
                        if (!isFinishing()) {
                            updatePreview(currentIndex);
                        }
                    }

                    @Override
                    public void onProgress(int timeMs, int durationMs) {
                    }
                };
                mainImage.setRecorder(recorder);
            }
            // When the index is past the end of either list, no playback is set up and only the
            // still photo is shown if one exists.
            if (transitions == null || currentIndex >= transitions.size() || photos == null || currentIndex >= photos.size()) {
                if (currentIndex < photos.size()) {
                    updatePreview(currentIndex);
                }
            } else {
                    // The recorder and its session reference each other, and the session is rebuilt
                    // on every refresh.
                    RecorderSession session = new RecorderSession();
                    session.recorder = recorder;
                    recorder.setSink(session);

                    FrameProcessor transition = createTransition();
                    if (transition != null)
                    {
                        // The processor draws into the recorder's bitmap once it is added.
                        session.addSegment(transition);
                    }
                    // The recorder starts even when createTransition returned null, in which case
                    // the session has no segment.
                    recorder.start();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first closes the apply-all bubble; that press skips super, so it does not
        // leave the screen.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(applyAllTips.getVisibility() == View.VISIBLE)
            {
                applyAllTips.setVisibility(View.GONE);
                return false;
            }
            if(AppUtils.CollectionUtils.isPve()) {
                Analytics.logEvent("pve_transition_return");
            }else{
                Analytics.logEvent("slideshow_transition_return");
            }
            // Any other back press sets the result before super handles it, so the caller still
            // receives transition_changed.
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    //<editor-fold desc="drag seek bar">
    public final void updateSeekBar()
    {
        // An EmptyTransition hides the seek bar and, in Pve mode, the apply-all icon. Other types
        // set the seek bar's range to 200 up to half of totalDuration, stored minus 200; e.g. a
        // totalDuration of 2000 and a duration of 700 give max 800 and progress 500.
        TransitionBase transition = getTransitionAt(currentIndex);
        if(transition != null)
        {
            if(transition instanceof EmptyTransition)
            {
                //hide the seek bar
                seekBarLayout.setVisibility(View.GONE);
                if(AppUtils.CollectionUtils.isPve()) {
                    findViewById(Id.apply_all_iv).setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                if(AppUtils.CollectionUtils.isPve()) {
                    findViewById(Id.apply_all_iv).setVisibility(View.VISIBLE);
                }
                seekBarLayout.setVisibility(View.VISIBLE);
                int length = transition.transitionDuration;
                seekBar.setMax(transition.totalDuration / 2 - 200);
                seekBar.setProgress(length - 200);
            }
        }
    }

    /**
     * Moves the length label along with the seek bar thumb. leftMargin is percent times the travel
     * width (screen minus 76 dp minus 17 dp) plus a fixed offset. At a density where dp2px returns
     * its argument, on a 360-wide screen, the travel is 267 and the offset is 38 + 8 - 21 = 25, so
     * percent 0.5 gives 158.
     */
    public final void updateLengthPosition(float percent)
    {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lengthLayout.getLayoutParams();
        int maxWidth = CommonUtils.dp2px(76);
        int layoutWidth = CommonUtils.dp2px(17);
        int paddingLeft = CommonUtils.dp2px(38);
        int seekBarPadding = layoutWidth / 2;
        int windowWidth = CommonUtils.getScreenWidth();
        int translationWidth = windowWidth - maxWidth - layoutWidth;
        int fixedOffset = paddingLeft + seekBarPadding - CommonUtils.dp2px(43) / 2;
        lp.leftMargin = (int)(percent * translationWidth + fixedOffset);
        lengthLayout.setLayoutParams(lp);
    }

    /**
     * Null-safe. It only acts when the animator is a SimpleItemAnimator, whose change animation is
     * turned off and whose change duration is set to 0, so a rebind redraws an item at once.
     */
    public final void disableItemAnimation(RecyclerView recyclerView)
    {
        if(recyclerView != null)
        {
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            if(animator instanceof SimpleItemAnimator)
            {
                ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);
                animator.setChangeDuration(0);
            }
        }
    }
    //</editor-fold>

}
