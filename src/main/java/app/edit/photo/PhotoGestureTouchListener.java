/*
 * Passes touches on the photo list to a GestureDetector and turns the gestures into selection and
 * drag actions. A single tap on an unselected photo selects and renders it. A press on the
 * selected photo starts a drag at once. A long press on another photo selects it and starts the
 * drag in a posted call. The gesture handlers cast the outer object to PhotoDragHelper, so any
 * other subclass fails at that cast.
 */
package app.edit.photo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatro.common.edit.EditMainPhotoActivity;
import com.prirovik.zenutilis.Photo;


public abstract class PhotoGestureTouchListener implements RecyclerView.OnItemTouchListener {
    public RecyclerView recyclerView;

    public GestureDetectorCompat gestureDetector;

    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override // android.view.GestureDetector.SimpleOnGestureListener
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            View childView = recyclerView.findChildViewUnder(e1.getX(), e1.getY());
            if (childView != null) {
                recyclerView.getChildViewHolder(childView);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            View childView = recyclerView.findChildViewUnder(e1.getX(), e1.getY());
            if (childView != null) {
                recyclerView.getChildViewHolder(childView);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener
        public void onLongPress(MotionEvent e) {

            // findChildViewUnder returns null when the press lands between thumbnails, and then
            // nothing happens.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                PhotoDragHelper dragHelper = (PhotoDragHelper) PhotoGestureTouchListener.this;
                if (viewHolder != null) {
                    EditPhotoAdapter adapter = dragHelper.activity.adapter;
                    if (adapter != null) {
                        int selectedPosition = adapter.selectedPosition;
                        // The adapter position can be -1 while a layout update is pending.
                        int position = viewHolder.getAdapterPosition();
                        // Select the pressed photo, then start dragging it once the list has updated
                        if (selectedPosition != position && !dragHelper.dragCallback.dragLocked) {
                            // The check skips the photo that is already selected, which
                            // onShowPress handles. It also skips any press while dragLocked is
                            // true, for example during the second after a drag ends.
                            dragHelper.activity.adapter.setSelectedPosition(position);
                            ViewGroup photoList = dragHelper.activity.photoList;
                            ItemTouchHelper itemTouchHelper = dragHelper.itemTouchHelper;
                            // dragItemAt looks the holder up by adapter position when the posted
                            // call runs. If that position is not laid out then, no drag starts.
                            photoList.post(() -> dragHelper.dragItemAt(position, itemTouchHelper));
                        }
                    }
                }
            }
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener
        public void onShowPress(MotionEvent e) {

            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                PhotoDragHelper dragHelper = (PhotoDragHelper) PhotoGestureTouchListener.this;
                if (viewHolder != null) {
                    EditPhotoAdapter adapter = dragHelper.activity.adapter;
                    // A press starts an immediate drag only on the already selected photo;
                    // dragging any other photo needs a long press.
                    if (adapter != null && adapter.selectedPosition == viewHolder.getAdapterPosition() && !dragHelper.dragCallback.dragLocked) {
                        dragHelper.itemTouchHelper.startDrag(viewHolder);
                    }
                }
            }
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener
        public boolean onSingleTapUp(MotionEvent e) {

            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                PhotoDragHelper dragHelper = (PhotoDragHelper) PhotoGestureTouchListener.this;
                if (viewHolder != null) {
                    EditPhotoAdapter adapter = dragHelper.activity.adapter;
                    if (adapter != null) {
                        int selectedPosition = adapter.selectedPosition;
                        int position = viewHolder.getAdapterPosition();
                        // Tapping the selected photo again does nothing; only a change of
                        // selection re-renders.
                        if (selectedPosition != position) {
                            dragHelper.activity.adapter.setSelectedPosition(position);
                            EditMainPhotoActivity activity = dragHelper.activity;
                            Photo photo = activity.adapter.getSelectedPhoto();
                            if (photo != null) {
                                activity.renderPhoto(photo);
                            }
                        }
                    }
                }
            }
            // Returns true even when no item was hit; onInterceptTouchEvent ignores the detector's
            // result anyway.
            return true;
        }
    };

    public PhotoGestureTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // gestureListener is a field initialiser, so it is already assigned when the constructor
        // body builds the detector.
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), this.gestureListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        // Returning false leaves every event to the RecyclerView and its ItemTouchHelper, so
        // scrolling and dragging keep working while gestures are only observed.
        this.gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
    }
}
