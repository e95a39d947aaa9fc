package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxSound;

import java.io.IOException;

/**
 * Preloads the piano notes in the assets folder notes/, one after another: the engine's sound
 * tells checkNotePreload each time a note is in, which then asks for the next.
 */
public class SoundNotePlayer {

    public static String tag = "SoundNotePlayer";
    private static final String NOTES_FOLDER = "notes";
    private static Cocos2dxSound mSound = null;
    private static String[] mNotes = new String[0];
    private static int mPreloadedCount = 0;

    public static void startPreload(Context context, Cocos2dxSound sound) {
        mSound = sound;
        mPreloadedCount = 0;
        try {
            mNotes = context.getAssets().list(NOTES_FOLDER);
        } catch (IOException e) {
            Log.e(tag, "cannot list the notes", e);
            mNotes = new String[0];
        }
        if (mNotes.length > 0) preloadNote(0);
    }

    public static void checkNotePreload() {
        mPreloadedCount++;
        if (mPreloadedCount < mNotes.length) {
            preloadNote(mPreloadedCount);
        } else if (mPreloadedCount == mNotes.length) {
            Log.i(tag, "all " + mNotes.length + " notes preloaded");
        }
    }

    private static void preloadNote(int index) {
        mSound.preloadEffect(NOTES_FOLDER + "/" + mNotes[index]);
    }
}
