/*
 * Turns on Android StrictMode through reflection, loading its classes by name from the
 * application's class loader. A thread policy flagging disk reads, disk writes, network access and
 * custom slow calls, and a VM policy flagging leaked SQLite and registration objects, are each
 * built on a builder instance and installed by a static call; both log and kill the process on a
 * violation. A missing class or failed instantiation stops the remaining setup, while a failed
 * method call is printed inside invokeMethod and setup goes on.
 */
package com.baidu.android.util;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StrictModeHelper {

    public static void enableStrictMode(Application app) {
        try {
            ClassLoader cl = app.getClassLoader();

            Class<?> clsStrictMode = cl.loadClass("android.os.StrictMode");

            Class<?> clsBuilder = cl.loadClass("android.os.StrictMode$ThreadPolicy$Builder");
            // Each detect and penalty call changes this builder in place, so their return values
            // are ignored, and build must come after them.
            Object objBuilder = clsBuilder.newInstance();
            invokeMethod(clsBuilder, objBuilder, "detectDiskReads");
            invokeMethod(clsBuilder, objBuilder, "detectDiskWrites");
            invokeMethod(clsBuilder, objBuilder, "detectNetwork");
            invokeMethod(clsBuilder, objBuilder, "detectCustomSlowCalls");

            invokeMethod(clsBuilder, objBuilder, "penaltyLog");
            invokeMethod(clsBuilder, objBuilder, "penaltyDeath");

            Object objThreadPolicy = invokeMethod(clsBuilder, objBuilder, "build");
            invokeMethod(clsStrictMode, null, "setThreadPolicy", objThreadPolicy);

            clsBuilder = cl.loadClass("android.os.StrictMode$VmPolicy$Builder");
            objBuilder = clsBuilder.newInstance();
            invokeMethod(clsBuilder, objBuilder, "detectLeakedSqlLiteObjects");
            invokeMethod(clsBuilder, objBuilder, "detectLeakedRegistrationObjects");

            invokeMethod(clsBuilder, objBuilder, "penaltyLog");
            invokeMethod(clsBuilder, objBuilder, "penaltyDeath");

            Object objVMPolicy = invokeMethod(clsBuilder, objBuilder, "build");
            invokeMethod(clsStrictMode, null, "setVmPolicy", objVMPolicy);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a public method whose parameter types equal the runtime classes of the arguments,
     * so one declared with a supertype parameter is not found; with no arguments a null type array
     * selects the no-argument method. Static methods are called with a null object. Returns the
     * call's result, or null after printing any reflection failure.
     */
    private static Object invokeMethod(Class<?> cls,
                                       Object object,
                                       String methodName,
                                       Object... params) {
        try {
            List<Class<?>> autoParamTypes = new ArrayList<Class<?>>();
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    autoParamTypes.add(params[i].getClass());
                }
            }

            Method method = cls.getMethod(
                    methodName,
                    autoParamTypes.size() > 0 ? autoParamTypes.toArray(new Class[0]) : null);

            if (method != null) {
                return method.invoke(object, params);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }
}
