// Stand-in for the unserved library FlycoDialog, written from the app's calls.
package com.flyco.dialog.listener;

/** Click callback for one button of a NormalDialog. */
public interface OnBtnClickL {
    void onBtnClick();
}
