/*
 * Stand-in for the cocos2d-x engine's Cocos2dxSound: it reads an effect from the assets into memory
 * and, once the effect is in, tells the preload listener on the main thread. Nothing is played.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class Cocos2dxSound {

    public interface OnPreloadOneNoteListener {
        void onPreloadOneNote();
    }

    private static final String TAG = "Cocos2dxSound";
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, byte[]> mEffects = new HashMap<String, byte[]>();
    private OnPreloadOneNoteListener mListener = null;

    public Cocos2dxSound(Context context) {
        mContext = context;
    }

    public void setOnPreloadOneNoteListener(OnPreloadOneNoteListener listener) {
        mListener = listener;
    }

    public void preloadEffect(String path) {
        try (InputStream in = mContext.getAssets().open(path)) {
            mEffects.put(path, in.readAllBytes());
        } catch (IOException e) {
            Log.e(TAG, "cannot preload " + path, e);
            return;
        }
        Log.d(TAG, "preloaded " + path);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onPreloadOneNote();
            }
        });
    }
}
