/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity. The engine's C++ side, which draws the game,
 * is not part of this project: this activity sets up Cocos2dxHelper and shows an empty game frame.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    protected FrameLayout mFrameLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
