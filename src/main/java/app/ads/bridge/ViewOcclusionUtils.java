/*
 * Measures how much of a view's on-screen rectangle is covered by views drawn above it, and caches
 * screen sizes. getUnobscuredArea climbs the view's parents and gathers covering candidates: later
 * siblings of each parent, or the opaque descendants of transparent sibling groups. It intersects
 * their global visible rects with the target rect and turns the overlaps into a covered area.
 * isTransparent and getViewAlpha decide which views may cover. getScreenWidth and getScreenHeight
 * measure the display once per orientation and keep the result in static fields shared by all
 * callers.
 */
package app.ads.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class ViewOcclusionUtils
{
    /**
     * Cached screen sizes per orientation, filled by getScreenWidth and getScreenHeight; 0 means
     * not yet measured, and nothing here resets them.
     */
    public static int landscapeHeight;
    public static int landscapeWidth;
    public static int portraitHeight;
    public static int portraitWidth;
    
    /**
     * Returns the part of totalArea counted as covered. rect is intersected with
     * getGlobalVisibleRect results, so it must use the same coordinates, and totalArea is compared
     * with pixel areas of overlaps. A view with no parent, a hidden or zero-alpha ancestor, or in
     * strict mode a zero-sized ancestor returns totalArea at once, as fully covered. Strict mode
     * also trims each cover's top pixel row.
     */
    public static float getUnobscuredArea(final View view, final Rect rect, float totalArea, final boolean strict) {
        final LinkedList<View> ancestors = new LinkedList<>();
        final LinkedList<Rect> obscuringRects = new LinkedList<>();
        final LinkedList<Rect> uncoveredRects = new LinkedList<>();
        final LinkedList<View> obscuringViews = new LinkedList<>();
        final ArrayList<Rect> rectsSnapshot = new ArrayList<>();
        uncoveredRects.add(rect);
        ViewGroup parent = (ViewGroup)view.getParent();
        final View rootView = view.getRootView();
        View contentView = null;
        // The cast fails when the context is not an Activity; contentView then stays null, which
        // turns off the strict zero-size ancestor check.
        try {
            contentView = ((Activity)view.getContext()).findViewById(android.R.id.content);
        }
        catch (Exception ex) {}
        // Collect the ancestors below the root; a hidden ancestor hides the whole view
        for (; parent != null && parent.getParent() != rootView; parent = (ViewGroup)parent.getParent()) {
            if (parent.getVisibility() != View.VISIBLE || getViewAlpha(parent) == 0.0f) {
                return totalArea;
            }
            // In strict mode, an ancestor other than the content view whose layout params give it
            // zero width or height counts as hiding the view.
            if (contentView != null && strict && parent != contentView && (parent.getLayoutParams().height == 0 || parent.getLayoutParams().width == 0)) {
                return totalArea;
            }
            // addFirst leaves the outermost collected ancestor at the head, so the next loop works
            // from the outside inward.
            ancestors.addFirst(parent);
        }
        // parent is null here only when the climb ran out of parents before reaching a child of
        // the root view, such as a view with no parent.
        if (parent == null) {
            return totalArea;
        }
        // Siblings after an ancestor are drawn above it and may cover the view
        for (final View ancestor : ancestors) {
            final ViewGroup ancestorParent = (ViewGroup)ancestor.getParent();
            if (ancestorParent == null) {
                return totalArea;
            }
            // Children of a parent whose class simple name is "viewpager", ignoring case, are not
            // examined as covers.
            if ("viewpager".equalsIgnoreCase(ancestorParent.getClass().getSimpleName())) {
                continue;
            }
            // Only children after the ancestor's index are examined; an ancestor that is its
            // parent's last child contributes nothing.
            int index = ancestorParent.indexOfChild(ancestor);
            if (index < ancestorParent.getChildCount() - 1) {
                for (index++; index < ancestorParent.getChildCount(); index++) {
                    final View sibling = ancestorParent.getChildAt(index);
                    if (!isTransparent(sibling)) {
                        if (sibling.getVisibility() == View.VISIBLE && getViewAlpha(sibling) != 0.0f) {
                            // Each addition goes to the front of the list, so later siblings, and
                            // siblings of inner ancestors, are tested first below.
                            obscuringViews.addFirst(sibling);
                        }
                    }
                    else {
                        // A transparent group only covers through its opaque descendants
                        ArrayList<View> opaqueChildren;
                        if (sibling instanceof ViewGroup && sibling.getVisibility() == View.VISIBLE && getViewAlpha(sibling) != 0.0f) {
                            // Walks the transparent group's visible, non-zero-alpha descendants.
                            // Transparent subgroups are queued for descent, opaque groups and
                            // opaque leaves are collected whole, and transparent leaves are
                            // ignored.
                            final LinkedList<ViewGroup> pending = new LinkedList<>();
                            opaqueChildren = new ArrayList<>();
                            pending.add((ViewGroup)sibling);
                            final ListIterator<ViewGroup> pendingIterator = pending.listIterator();
                            while (pendingIterator.hasNext()) {
                                final ViewGroup group = pendingIterator.next();
                                pendingIterator.remove();
                                final int childCount = group.getChildCount();
                                for (int i = 0; i < childCount; i++) {
                                    final View child = group.getChildAt(i);
                                    if (child.getVisibility() == View.VISIBLE && getViewAlpha(child) != 0.0f) {
                                        if (child instanceof ViewGroup) {
                                            if (isTransparent(child)) {
                                                pendingIterator.add((ViewGroup)child);
                                                // add inserts before the cursor, so without
                                                // previous() the next call to next() would pass over
                                                // the queued group and its children would never be
                                                // visited.
                                                pendingIterator.previous();
                                            }
                                            else {
                                                opaqueChildren.add(child);
                                            }
                                        }
                                        else if (!isTransparent(child)) {
                                            opaqueChildren.add(child);
                                        }
                                    }
                                }
                            }
                            // An empty result is treated the same as a group with nothing to
                            // contribute.
                            if (opaqueChildren.isEmpty()) {
                                opaqueChildren = null;
                            }
                        }
                        else {
                            opaqueChildren = null;
                        }
                        if (opaqueChildren != null) {
                            // The whole batch goes to the front, keeping its internal order.
                            obscuringViews.addAll(0, opaqueChildren);
                        }
                    }
                }
            }
        }
        // coveredArea holds the overlap area of the most recent intersecting cover only, not a
        // running sum.
        final Iterator<View> viewIterator = obscuringViews.iterator();
        float coveredArea = 0.0f;
        boolean fullyCovered = false;
        while (viewIterator.hasNext()) {
            final View obscuringView = viewIterator.next();
            if (coveredArea >= totalArea) {
                break;
            }
            try {
                // Views whose String tag contains "BTN_CLOSE" never count as covers; a non-String
                // tag throws inside the try, and that view is still tested.
                if (obscuringView != null && obscuringView.getTag() != null && ((String)obscuringView.getTag()).contains("BTN_CLOSE")) {
                    continue;
                }
            }
            catch (Exception ex2) {}
            final Rect visibleRect = new Rect();
            // getGlobalVisibleRect returns false when no part of the view is visible on screen, so
            // it cannot cover anything.
            if (!obscuringView.getGlobalVisibleRect(visibleRect)) {
                continue;
            }
            if (strict) {
                // Rect.intersect needs a positive overlap, so after this trim a cover that reaches
                // into the target by only one row at its own top no longer intersects. For
                // example, target bottom 100 with cover top 99 becomes cover top 100.
                visibleRect.top++;
            }
            // intersect shrinks visibleRect to the overlap, so the stored rect and the area below
            // are only the covered part of the target.
            if (visibleRect.intersect(rect)) {
                obscuringRects.add(visibleRect);
                coveredArea = visibleRect.width() * visibleRect.height();
                if (coveredArea >= totalArea) {
                    fullyCovered = true;
                    break;
                }
            }
        }
        if (fullyCovered) {
            return totalArea;
        }
        if (!obscuringRects.isEmpty()) {
            // With a single cover, its overlap area is the answer and no splitting is needed.
            if (obscuringRects.size() == 1) {
                return coveredArea;
            }
            // Cut each covered rect out of the remaining pieces, keeping up to eight surrounding parts
            for (final Rect cover : obscuringRects) {
                // The snapshot lets uncoveredRects be changed while the current pieces are being
                // walked.
                rectsSnapshot.clear();
                rectsSnapshot.addAll(uncoveredRects);
                for (int k = 0; k < rectsSnapshot.size(); ++k) {
                    final Rect piece = rectsSnapshot.get(k);
                    // intersect shrinks a copy of the cover to its overlap with this piece, so
                    // later pieces are still cut by the whole cover.
                    final Rect obscuringRect = new Rect(cover);
                    if (obscuringRect.intersect(piece)) {
                        // Removal matches by Rect coordinates, taking out the first piece equal to
                        // the one being cut.
                        uncoveredRects.remove(rectsSnapshot.get(k));
                        // The eight parts surround the overlap clockwise from top-left: top-left
                        // corner, top strip, top-right corner, right strip, bottom-right, bottom
                        // strip, bottom-left and left strip. Together they cover everything in the
                        // piece outside the overlap.
                        for (int side = 1; side < 9; ++side) {
                            final Rect part = new Rect();
                            switch (side) {
                                case 1: {
                                    part.set(piece.left, piece.top, obscuringRect.left, obscuringRect.top);
                                    break;
                                }
                                case 2: {
                                    part.set(obscuringRect.left, piece.top, obscuringRect.right, obscuringRect.top);
                                    break;
                                }
                                case 3: {
                                    part.set(obscuringRect.right, piece.top, piece.right, obscuringRect.top);
                                    break;
                                }
                                case 4: {
                                    part.set(obscuringRect.right, obscuringRect.top, piece.right, obscuringRect.bottom);
                                    break;
                                }
                                case 5: {
                                    part.set(obscuringRect.right, obscuringRect.bottom, piece.right, piece.bottom);
                                    break;
                                }
                                case 6: {
                                    part.set(obscuringRect.left, obscuringRect.bottom, obscuringRect.right, piece.bottom);
                                    break;
                                }
                                case 7: {
                                    part.set(piece.left, obscuringRect.bottom, obscuringRect.left, piece.bottom);
                                    break;
                                }
                                case 8: {
                                    part.set(piece.left, obscuringRect.top, obscuringRect.left, obscuringRect.bottom);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                            // Parts that collapse to zero width or height, such as every corner
                            // when the cover spans the full piece, are dropped.
                            if (part.height() > 0 && part.width() > 0) {
                                uncoveredRects.add(part);
                            }
                        }
                    }
                }
            }
            // No uncovered pieces left means the covers together span the whole target rect.
            if (uncoveredRects.isEmpty()) {
                return totalArea;
            }
            if (!uncoveredRects.isEmpty()) {
                float remainingArea = 0.0f;
                for (final Rect remaining : uncoveredRects) {
                    remainingArea += (float)(remaining.width() * remaining.height());
                }
                // For example, rect (0,0,100,100) with totalArea 10000 and covers (0,0,50,100) and
                // (50,0,100,50) leaves only (50,50,100,100). That is 2500 remaining, so 7500 is
                // returned.
                if (remainingArea < totalArea) {
                    return totalArea - remainingArea;
                }
            }
        }
        // Reached with 0 when no cover intersected the target, or with the last overlap area when
        // the remaining pieces add up to at least totalArea.
        return coveredArea;
    }
    
    /**
     * A view counts as transparent when it has no background or when its background drawable's
     * alpha is 0. The drawable alpha is only read above SDK 18. A null view is not transparent.
     */
    public static boolean isTransparent(final View view) {
        return view != null && (view.getBackground() == null || (Build.VERSION.SDK_INT > 18 && view.getBackground().getAlpha() == 0));
    }
    
    /**
     * Returns the display width for the current orientation, measured once and then served from
     * the static cache.
     */
    public static int getScreenWidth(final Context context) {
        int orientation;
        if (context != null) {
            orientation = context.getResources().getConfiguration().orientation;
        }
        else {
            orientation = -1;
        }
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE and 1 is ORIENTATION_PORTRAIT.
        if (orientation == 2 && ViewOcclusionUtils.landscapeWidth > 0) {
            return ViewOcclusionUtils.landscapeWidth;
        }
        if (orientation == 1 && ViewOcclusionUtils.portraitWidth > 0) {
            return ViewOcclusionUtils.portraitWidth;
        }
        try {
            // With a null context this call throws, and the catch returns 0; any failure to reach
            // the display returns 0 as well.
            final Display defaultDisplay = ((WindowManager)context.getApplicationContext().getSystemService("window")).getDefaultDisplay();
            int width;
            if (Build.VERSION.SDK_INT >= 13) {
                final Point point = new Point();
                defaultDisplay.getSize(point);
                width = point.x;
            }
            else {
                width = defaultDisplay.getWidth();
            }
            // Widths for any orientation other than portrait or landscape are returned but not
            // cached, so they are measured again on every call.
            if (orientation == 2) {
                ViewOcclusionUtils.landscapeWidth = width;
            }
            else if (orientation == 1) {
                ViewOcclusionUtils.portraitWidth = width;
            }
            return width;
        }
        catch (Exception ex) {
            return 0;
        }
    }
    
    /**
     * Height counterpart of getScreenWidth, with the same per-orientation caching, the same
     * uncached other orientations and 0 on failure.
     */
    public static int getScreenHeight(final Context context) {
        int orientation;
        if (context != null) {
            orientation = context.getResources().getConfiguration().orientation;
        }
        else {
            orientation = -1;
        }
        if (orientation == 2 && ViewOcclusionUtils.landscapeHeight > 0) {
            return ViewOcclusionUtils.landscapeHeight;
        }
        if (orientation == 1 && ViewOcclusionUtils.portraitHeight > 0) {
            return ViewOcclusionUtils.portraitHeight;
        }
        try {
            final Display defaultDisplay = ((WindowManager)context.getApplicationContext().getSystemService("window")).getDefaultDisplay();
            int height;
            if (Build.VERSION.SDK_INT >= 13) {
                final Point point = new Point();
                defaultDisplay.getSize(point);
                height = point.y;
            }
            else {
                height = defaultDisplay.getHeight();
            }
            if (orientation == 2) {
                ViewOcclusionUtils.landscapeHeight = height;
            }
            else if (orientation == 1) {
                ViewOcclusionUtils.portraitHeight = height;
            }
            return height;
        }
        catch (Exception ex) {
            return 0;
        }
    }
    
    /**
     * Returns 0 for a null view, so callers treat it as invisible. Below SDK 11, View.getAlpha
     * does not exist, so every view counts as fully opaque.
     */
    public static float getViewAlpha(final View view) {
        float n = 0.0f;
        if (view == null) {
            return n;
        }
        if (Build.VERSION.SDK_INT < 11) {
            return 1.0f;
        }
        n = view.getAlpha();
        return n;
    }
}
