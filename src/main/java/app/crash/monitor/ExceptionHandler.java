/*
 * Installs itself as the default uncaught exception handler and keeps the previous one. On a crash
 * it builds a JSON report from the context and the throwable, passes it to CrashReporter, and then
 * hands the crash to the previous handler. A static filter, when set, suppresses reports whose
 * stack trace names the SDK's package.
 */
package app.crash.monitor;

import android.content.Context;

import org.json.JSONObject;

import app.sdk.Sdk;

/**
 * :en 异常监控类
 * :ch 异常监控类
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    //异常的过滤器配置
    public static Filter filter;
    //默认的异常处理器
    public Thread.UncaughtExceptionHandler defaultHandler = null;
    //抛出异常的上下文
    public Context context;

    public ExceptionHandler(Context context) {

        this.context = context.getApplicationContext();
        // 获取系统默认的UncaughtExceptionHandler
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 将当前实例设置为系统默认的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        //捕捉异常
        try {
            if (filter != null) {

                //设置了过滤器时，只记录堆栈中不含 SDK 包名的异常
                String sdkPackage = Sdk.class.getPackage().getName();
                boolean fromSdk = false;
                for (StackTraceElement element : e.getStackTrace()) {
                    // Substring match, so any class whose name contains the package text,
                    // subpackages included, counts as SDK code.
                    if (element.getClassName().contains(sdkPackage)) {
                        fromSdk = true;
                        break;
                    }
                }
                if (!fromSdk) {
                    JSONObject js = com.ss.android.crash.log.l_2.a(context, e);
                    CrashReporter.getInstance().reportCrash(js);
                }
            } else {

                JSONObject js = com.ss.android.crash.log.l_2.a(context, e);
                CrashReporter.getInstance().reportCrash(js);
            }
        } catch (Throwable ex) {
        } finally {

            // The identity check stops endless recursion if this handler was already the default
            // when constructed.
            if (defaultHandler != null && defaultHandler != ExceptionHandler.this) {
                //交给系统处理
                defaultHandler.uncaughtException(t, e);
            }
        }
    }

    public interface Filter {
    }
}
