/*
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper: it only holds the engine's sound.
 */
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {

    private static Cocos2dxSound sCocos2dSound = null;

    public static void init(Context context) {
        sCocos2dSound = new Cocos2dxSound(context);
    }

    public static Cocos2dxSound getCocos2dxSound() {
        return sCocos2dSound;
    }
}
