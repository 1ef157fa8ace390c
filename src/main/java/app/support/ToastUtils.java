/*
 * Shows toasts from a string resource or from text. The latest toast is kept in the static
 * currentToast, so each new toast cancels the one before it. The display work runs inside
 * MainThreadExecutor.execute: it builds the toast, wraps it in CompatToast, stores the wrapper and
 * shows it. On API level 25, CompatToast uses reflection to replace the toast's internal handler
 * with a SafeHandler, which logs exceptions from dispatch instead of letting them propagate.
 */
package app.support;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppGlobals;

import java.lang.reflect.Field;

public final class ToastUtils {

  public static IToast currentToast;

  /**
   * show toast
   */
  public static void showToast(int stringRes) {
    // This first getText only checks the id. If it throws, the outer catch shows the number
    // itself, so 2131034112 would appear as the text "2131034112".
    try {
      AppGlobals.application.getResources().getText(stringRes);
      try {
        showToast(AppGlobals.application.getResources().getText(stringRes), Toast.LENGTH_SHORT);
      } catch (Exception e) {
        showToast(String.valueOf(stringRes), Toast.LENGTH_SHORT);
      }
    } catch (Exception e) {
      String val = String.valueOf(stringRes);
      if (val == null) {
        val = "null";
      }
      showToast(val, Toast.LENGTH_SHORT);
    }
  }

  /**
   * show toast
   */

  public static void showToast(final CharSequence text, final int duration) {
    MainThreadExecutor.execute(new Runnable() {
      @SuppressLint("ShowToast")
      public void run() {
        // run is the only place currentToast is set, always to a CompatToast. Cancelling it here
        // makes a new toast replace the previous one rather than queue behind it.
        if (ToastUtils.currentToast != null) {
          ((CompatToast) ToastUtils.currentToast).toast.cancel();
        }

        Application application = AppGlobals.application;
        CharSequence message = text;
        Toast toast = Toast.makeText(application, "", duration);
        toast.setText(message);
        BaseToast wrapper = new CompatToast(toast);
        ToastUtils.currentToast = wrapper;
        View view = wrapper.getView();
        // A text toast has no view when the app targets Android 11 or later; it shows either way.
        if (view != null) {
          TextView messageView = (TextView) view.findViewById(android.R.id.message);
        }
        CompatToast compatToast = (CompatToast) ToastUtils.currentToast;
        compatToast.toast.show();
      }
    });
  }

  public interface IToast {
  }

  public static class CompatToast extends BaseToast {

    public CompatToast(Toast toast) {
      super(toast);
      if (Build.VERSION.SDK_INT == 25) {
        try {
          Field mTNField = Toast.class.getDeclaredField("mTN");
          mTNField.setAccessible(true);
          Object mTN = mTNField.get(toast);

          Field mHandlerField = mTNField.getType().getDeclaredField("mHandler");
          mHandlerField.setAccessible(true);
          Handler handler = (Handler) mHandlerField.get(mTN);
          // SafeHandler calls the no-argument Handler constructor, which binds it to the calling
          // thread's Looper. If that thread has none, the constructor throws, and the empty catch
          // leaves the original handler in place.
          mHandlerField.set(mTN, new SafeHandler(handler));
        } catch (Exception ignored) {
        }
      }
    }

    public static class SafeHandler extends Handler {

      public Handler target;

      public SafeHandler(Handler target) {
        this.target = target;
      }

      @Override
      public void dispatchMessage(Message msg) {
        try {
          // Exceptions from the wrapped handler are logged under the tag ToastUtils and the
          // message is dropped, so they never reach the Looper.
          target.dispatchMessage(msg);
        } catch (Exception e) {
          Log.e("ToastUtils", e.toString());
        }
      }

      @Override
      public void handleMessage(Message msg) {
        target.handleMessage(msg);
      }
    }
  }

  public abstract static class BaseToast implements IToast {
    public Toast toast;

    public BaseToast(Toast toast) {
      this.toast = toast;
    }

    public View getView() {
      return toast.getView();
    }
  }

}
