package com.galvino.hardhittercharge;

import android.os.Looper;
import android.view.WindowManagerGlobal;

import com.galvino.hardhittercharge.base.BaseApplication;
import com.galvino.hardhittercharge.util.SharedPrefs;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app's BaseApplication as the tests run it (robolectric.properties): each test is one run of
 * the app, but Robolectric keeps the JVM. When a test ends, what the end of the app's process
 * would end goes too: its windows, so late answers and the countdown timers its screens left
 * running draw nothing while Robolectric sets up the next test, those timers, its socket service,
 * the loopers of its background threads (the socket's heartbeat) and SharedPrefs, which would
 * otherwise keep reading the first test's preferences.
 */
public class AppUnderTest extends BaseApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        AppHarness.endSocket();
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                looper.quit();
            }
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("java.util.TimerThread")) {
                cancel(thread);
            }
        }
    }

    /** What Timer.cancel() does, for a timer thread whose Timer the app no longer holds. */
    private static void cancel(Thread timerThread) {
        try {
            Field queueField = timerThread.getClass().getDeclaredField("queue");
            Field scheduling = timerThread.getClass().getDeclaredField("newTasksMayBeScheduled");
            queueField.setAccessible(true);
            scheduling.setAccessible(true);
            Object queue = queueField.get(timerThread);
            synchronized (queue) {
                scheduling.setBoolean(timerThread, false);
                Method clear = queue.getClass().getDeclaredMethod("clear");
                clear.setAccessible(true);
                clear.invoke(queue);
                queue.notify();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
