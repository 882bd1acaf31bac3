/*
 * Keeps open activities in one static stack of weak references, so any of them can be looked up or
 * finished by instance or by class, or all closed together when the app exits. addActivity pushes
 * entries and every finishing method removes the matching entry before calling finish(). Each
 * lookup goes through WeakReference.get(), so an entry whose activity has been collected yields
 * null and is skipped. The stack is created only by the first addActivity; currentActivity, both
 * single finishActivity overloads and finishActivity(Class) expect it to exist already.
 */
package com.syvanex.environment.controller;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class AppManager {

   private AppManager() {

   }

   /**
    * Static, so it is shared by every caller no matter how the instance was obtained.
    */
   private static Stack<WeakReference<Activity>> activityStack;
   private static AppManager                     instance;

   /**
    * 单一实例
    */
   public static AppManager getAppManager() {
      // Created on the first call; every later call returns the same object.
      if (instance == null) {
         instance = new AppManager();
      }
      return instance;
   }

   /**
    * 添加Activity到堆栈
    */
   public void addActivity(Activity activity) {
      if (activityStack == null) { activityStack = new Stack<>(); }
      // New entries go on top, which makes them what currentActivity returns. Duplicates are not
      // checked, so adding one activity twice leaves two entries.
      activityStack.add(new WeakReference<>(activity));
   }

   /**
    * 获取当前Activity（堆栈中最后一个压入的）
    */
   public Activity currentActivity() {
      // Needs at least one entry, since lastElement throws on an empty stack; returns null if the
      // top activity was collected.
      return activityStack.lastElement().get();
   }

   /**
    * 结束当前Activity（堆栈中最后一个压入的）
    */
   public void finishActivity() {
      Activity activity = activityStack.lastElement().get();
      if (activity != null) {
         finishActivity(activity);
      }
   }


   /**
    * 结束指定的Activity
    */
   public void finishActivity(Activity activity) {
      if (activity != null) {
         // The stack holds WeakReference wrappers, so the entry is found by the activity it refers
         // to; it is removed even when the activity is already finishing.
         for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).get() == activity) {
               activityStack.remove(i);
               break;
            }
         }
         if (!activity.isFinishing()) {
            activity.finish();
         }
      }
   }

   /**
    * 结束指定类名的Activity
    */
   public void finishActivity(Class<?> cls) {
      // Only the oldest match is finished. The loop must stop right after, because finishActivity
      // removes an entry from the stack being iterated.
      for (WeakReference<Activity> weakReference : activityStack) {
         if (weakReference.get() != null && weakReference.get().getClass().equals(cls)) {
            finishActivity(weakReference.get());
            break;
         }
      }
   }

   /**
    * 结束所有Activity
    */
   public void finishAllActivity() {
      if (activityStack != null && activityStack.size() > 0) {
         // From the top down, so the entry finishActivity removes never shifts the ones still to
         // come.
         for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).get() != null) {
               finishActivity(activityStack.get(i).get());
            }
         }
         // Also drops collected entries, which the loop above skipped.
         activityStack.clear();
      }
   }

   /**
    * 结束所有Activity,除了当前的Activity
    */
   public void finishOtherActivity(Activity thisActivity) {
      if (activityStack != null && activityStack.size() > 0) {
         for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i).get();
            if (activity != null && thisActivity != activity) {
               finishActivity(activity);
            }
         }
         // Collected entries go too; the kept activity stays tracked.
         activityStack.clear();
         activityStack.add(new WeakReference<>(thisActivity));
      }
   }

   /***
    * 得到指定类名的Activity
    */
   public static Activity getActivity(Class<?> cls) {
      // Searches from the bottom, so the oldest live match wins; null when nothing matches or no
      // activity was ever added.
      if (activityStack != null) for (WeakReference<Activity> weakReference : activityStack) {
         if (weakReference.get() != null && weakReference.get().getClass().equals(cls)) { return weakReference.get(); }
      }
      return null;
   }

   /**
    * 退出应用程序
    */
   public void appExit(Context context) {
      try {
         // Any exception, such as a context that is not an Activity, is printed, and the process
         // is then not killed.
         finishAllActivity();
         ((Activity) context).finish();
         android.os.Process.killProcess(android.os.Process.myPid());
         System.exit(0);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

}
