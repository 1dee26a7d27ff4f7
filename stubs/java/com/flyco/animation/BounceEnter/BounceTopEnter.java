// Stand-in for the unserved library FlycoAnimation, written from the app's calls.
package com.flyco.animation.BounceEnter;

/** Enter animation marker; the stand-in NormalDialog shows without animating. */
public class BounceTopEnter {
}
