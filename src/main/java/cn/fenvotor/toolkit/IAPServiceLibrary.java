/*
 * init builds one billing helper from the public key and records which of the given product ids
 * are owned. Activity results reach the helper only while it exists. destroy disposes the helper
 * and clears it, so later results and repeated destroys do nothing.
 */
package cn.fenvotor.toolkit;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.IabHelper;

import java.util.ArrayList;
import java.util.List;

public class IAPServiceLibrary {

    private static IabHelper mHelper = null;
    private static List<String> mOwnedProducts = new ArrayList<String>();

    public static void init(Activity activity, String publicKey, ArrayList<String> productIds) {
        mHelper = new IabHelper(activity, publicKey);
        mOwnedProducts = mHelper.queryOwned(productIds);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper != null) mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public static void destroy() {
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }
}
