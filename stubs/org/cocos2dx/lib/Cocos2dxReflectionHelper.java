/*
 * Stand-in for the cocos2d-x engine's Cocos2dxReflectionHelper: plain reflection, null when the
 * constant or method is missing.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxReflectionHelper {

    private static final String TAG = "Cocos2dxReflection";

    public static Object getConstantValue(Class<?> aClass, String constantName) {
        try {
            return aClass.getField(constantName).get(null);
        } catch (Exception e) {
            Log.e(TAG, "no constant " + constantName + " in " + aClass.getName());
            return null;
        }
    }

    public static Object invokeInstanceMethod(Object instance, String methodName, Class<?>[] paramTypes, Object[] args) {
        try {
            return instance.getClass().getMethod(methodName, paramTypes).invoke(instance, args);
        } catch (Exception e) {
            Log.e(TAG, "cannot call " + methodName + " on " + instance.getClass().getName());
            return null;
        }
    }
}
