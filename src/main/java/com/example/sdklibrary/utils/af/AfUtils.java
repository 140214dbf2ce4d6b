/*
 * Drives com.appsflyer.AppsFlyerLib entirely through reflection via ReflectHelper, so no AppsFlyer
 * type is referenced directly in the code. init builds a dynamic proxy that implements
 * AppsFlyerConversionListener and whose handler only logs each callback. It then passes that
 * proxy, the dev key and the application context to AppsFlyerLib.init, and calls startTracking
 * afterwards. Both calls share the lazily cached library object. Every exception is caught and
 * logged, so a missing SDK class turns init into a logged no-op.
 */
package com.example.sdklibrary.utils.af;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.example.sdklibrary.utils.ReflectHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * 类说明：
 * AppsFlyer投放辅助类
 *
 */

public class AfUtils {
    private static final String TAG = "r2_af";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile AfUtils instance = null;

    public static AfUtils getInstance() {
        if (instance == null) {
            synchronized (AfUtils.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new AfUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Typed Object because the class is only reached by reflection; filled on first use by
     * getAppsFlyerLibInstance.
     */
    public Object AppsFlyerLibInstance = null;

    private Object getAppsFlyerLibInstance() {
        if (AppsFlyerLibInstance == null) {
            // Calls the static no-argument getInstance once; if it yields null, the next call
            // tries again because the null check repeats.
            AppsFlyerLibInstance = ReflectHelper.invokeStaticMethod(
                    "com.appsflyer.AppsFlyerLib",
                    "getInstance",
                    new Class[]{},
                    new Object[]{}
            );
        }
        return AppsFlyerLibInstance;
    }

    /**
     * Set by init and handed to AppsFlyerLib.init as the conversion listener.
     */
    public Object ConversionListenerProxy = null;

    /**
     * Handles the callbacks of the AppsFlyerConversionListener proxy.
     */
    public InvocationHandler ConversionListenerProxyInvocationHandler = new InvocationHandler() {
        // Every call made on the proxy lands here, including the Object methods, so equals,
        // hashCode and toString are answered first. Method names are compared ignoring case. The
        // first argument, when present, is the callback payload, and every branch returns null.
        @SuppressWarnings("unchecked")
        @Override
        public Object invoke(Object proxy, Method method, Object[] params) throws Throwable {
            String methodName = method.getName();
            Log.e(TAG, "ConversionListenerProxy:" + methodName + " called");
            Object paramsMap = null;
            // For methods without arguments, such as toString, params is null.
            if (params != null && params.length > 0) {
                paramsMap = params[0];
            }
            // Identity comparison, so the proxy equals only itself.
            if ("equals".equalsIgnoreCase(methodName)) {
                return proxy == params[0];
            }
            // Returns the same fixed value on every call, which stays consistent with the
            // identity-based equals.
            if ("hashCode".equalsIgnoreCase(methodName)) {
                return Integer.valueOf("19870708");
            }
            if ("toString".equalsIgnoreCase(methodName)) {
                return "ConversionListenerProxyInvocationHandler";
            }
            if ("onInstallConversionDataLoaded".equalsIgnoreCase(methodName)) {
                if (paramsMap != null) {
                    // If the payload is not a Map, the cast throws ClassCastException; it is
                    // caught and printed here rather than propagating back into the SDK.
                    try {
                        Log.i(TAG, "onInstallConversionDataLoaded,paramMap => " + ((Map<String, String>) paramsMap));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("onInstallConversionFailure".equalsIgnoreCase(methodName)) {
                if (paramsMap != null) {
                    Log.e(TAG, "onInstallConversionFailure => " + ReflectHelper.objectToString(paramsMap));
                }
            } else if ("onAppOpenAttribution".equalsIgnoreCase(methodName)) {
                if (paramsMap != null) {
                    try {
                        Log.i(TAG, "onAppOpenAttribution,paramMap => " + ((Map<String, String>) paramsMap));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("onAttributionFailure".equalsIgnoreCase(methodName)) {
                if (paramsMap != null) {
                    Log.e(TAG, "onAttributionFailure => " + ReflectHelper.objectToString(paramsMap));
                }
            }
            return null;
        }
    };


    /**
     * The proxy must exist before init is invoked because it is one of its arguments; tracking
     * starts only after init returns without an exception.
     */
    public void init(final Application application, String appsFlyerDevKey) {
        try {
            Log.i(TAG, "init is calling");
            // Throws ClassNotFoundException when the SDK is absent, which the catch below logs.
            Class cAppsFlyerConversionListener = Class.forName("com.appsflyer.AppsFlyerConversionListener");
            // The proxy class is defined in AfUtils' class loader, which must be able to see the
            // listener interface.
            ConversionListenerProxy = Proxy.newProxyInstance(
                    this.getClass().getClassLoader(),
                    new Class[]{cAppsFlyerConversionListener},
                    ConversionListenerProxyInvocationHandler
            );
            // The parameter type array has to match init(String, AppsFlyerConversionListener,
            // Context) exactly for the reflective lookup to find it.
            ReflectHelper.invokeMethod(
                    "com.appsflyer.AppsFlyerLib",
                    "init",
                    getAppsFlyerLibInstance(),
                    new Class[]{String.class, cAppsFlyerConversionListener, Context.class},
                    new Object[]{appsFlyerDevKey, ConversionListenerProxy, application.getApplicationContext()}
            );
            Log.i(TAG, "init is called successfully");
            startTracking(application);
        } catch (Exception e) {
            Log.e(TAG, "init Exception => " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Public, so it can also be called on its own; it looks up startTracking(Application) by exact
     * parameter type and only logs on failure.
     */
    public void startTracking(final Application application) {
        try {
            Log.i(TAG, "startTracking is calling");
            ReflectHelper.invokeMethod(
                    "com.appsflyer.AppsFlyerLib",
                    "startTracking",
                    getAppsFlyerLibInstance(),
                    new Class[]{Application.class},
                    new Object[]{application}
            );
            Log.i(TAG, "startTracking is called successfully");
        } catch (Exception e) {
            Log.e(TAG, "startTracking Exception => " + e.toString());
            e.printStackTrace();
        }
    }


}
