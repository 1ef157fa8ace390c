/*
 * Ties an attached view, its activity and obstruction views to the internal session stored in
 * SessionManager under the tracker's random id. attachView binds the view to that session and
 * registers the activity once in ActivityRegistry, where RootViewVisitor later finds it.
 * addObstruction appends to the session's obstruction list. Both skip session work silently when
 * no session is registered under the id, while getDeferredSession throws instead.
 */
package app.view.tracking;

import android.app.Activity;
import android.view.View;

import app.activity.ActivityRegistry;
import app.session.deferred.DeferredAdSession;
import app.session.manager.SessionManager;
import app.view.json.Clock;
import app.view.obstruction.ActivityHolder;
import app.view.obstruction.ObstructionView;

import com.integralads.avid.library.adcolony.session.internal.InternalAvidAdSession;

import java.util.Iterator;
import java.util.UUID;

public abstract class AdTracker<T extends View /* attachedView */> {
   public String sessionId;

   /**
    * Each tracker gets a fresh random UUID as sessionId, which is used for SessionManager
    * lookups.
    */
   public AdTracker() {
      sessionId = UUID.randomUUID().toString();
   }

   // Returns the deferred session; fails if the session is missing or not deferred
   public DeferredAdSession getDeferredSession() {
      // A missing session and a session without a deferred wrapper are treated alike and raise the
      // same exception.
      InternalAvidAdSession session = SessionManager.instance.getSession(sessionId);
      DeferredAdSession deferredSession = 
         session != null ? session.e_4 : null;

      if (deferredSession == null) {
         throw new IllegalStateException(
            "The AVID ad session is not deferred. Please ensure you are only using AvidDeferredAdSessionListener for deferred AVID ad session."
         );
      } else {
         return deferredSession;
      }
   }

   public void attachView(T view, Activity activity) {
      // Bind the attached view to the session
      InternalAvidAdSession session = SessionManager.instance.getSession(sessionId);
      // Session work runs only when the session exists and its check on the view returns false.
      if (session != null && !session.d.a(view)) {
         // The timestamp and idle state are set before the view is handed to the session and the
         // session's follow-up calls run.
         session.k = Clock.now();

         session.j = InternalAvidAdSession.a.AD_STATE_IDLE;
         session.d.b(view);
         session.e();
         session.f();
      }

      // Register the activity unless it is already tracked
      Activity currentActivity = activity;
      ActivityRegistry activityRegistry = ActivityRegistry.instance;

      Iterator<ActivityHolder> iter = activityRegistry.activities.iterator();
      ActivityHolder activeHolder = null;

      while (iter.hasNext()) {
         ActivityHolder holder = (ActivityHolder)iter.next();

         // Stops at the first holder matching this activity, so this method adds at most one
         // holder per activity.
         if (holder.matchesActivity(currentActivity)) {
            activeHolder = holder;
            break;
         }
      }


      // The activity is registered even when no session exists for this id.
      if (activeHolder == null) {
         activeHolder = new ActivityHolder(currentActivity);
         activityRegistry.activities.add(activeHolder);
      }
   }

   public void addObstruction(View view) {
      InternalAvidAdSession session = SessionManager.instance.getSession(sessionId);

      if (session != null) {
         // Obstructions are dropped without error when the session is not registered.
         session.i.a.add(new ObstructionView(view));
      }
   }
}
