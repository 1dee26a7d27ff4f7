// Stand-in for the unserved library Hippo chat SDK, written from the app's calls.
package com.hippo;

import android.app.Activity;

/** Chat SDK entry point. The stand-in only keeps the attributes; it connects to nothing. */
public class HippoConfig {

    private static HippoConfigAttributes attributes;

    public static void initHippoConfig(Activity activity, HippoConfigAttributes attributes) {
        HippoConfig.attributes = attributes;
    }
}
