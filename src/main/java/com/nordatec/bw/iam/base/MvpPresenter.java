package com.nordatec.bw.iam.base;

/**
 * A presenter is attached to its view before it is used.
 */
public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);
}
