// Stand-in for the unserved library Fugu chat SDK, written from the app's calls.
package com.fugu;

import android.app.Activity;

/** Chat SDK singleton. The stand-in has no conversation screen, so showing one does nothing. */
public class FuguConfig {

    private static final FuguConfig INSTANCE = new FuguConfig();

    public static FuguConfig getInstance() {
        return INSTANCE;
    }

    public void showConversations(Activity activity, String title) {
    }
}
