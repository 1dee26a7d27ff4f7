// Stand-in for the unserved library FlycoAnimation, written from the app's calls.
package com.flyco.animation.SlideExit;

/** Exit animation marker; the stand-in NormalDialog dismisses without animating. */
public class SlideBottomExit {
}
