/*
 * Stores the three objects a presenter receives at construction, plus the view it is attached to,
 * and hands each one to subclasses through a getter.
 */
package com.nordatec.bw.iam.base;

import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.repository.BaseRepository;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds what a presenter works with: the data manager, the repository, the subscriptions and
 * the attached view.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private final DataManager dataManager;
    private final CompositeDisposable compositeDisposable;
    private final BaseRepository baseRepository;
    /**
     * Null until onAttach is called; a later onAttach replaces it, so getMvpView returns the view
     * that attached last.
     */
    private V mvpView;

    /**
     * The references are kept as given, so a fragment that passes in its own disposable and
     * repository shares them with its presenter.
     */
    public BasePresenter(DataManager dataManager, CompositeDisposable compositeDisposable, BaseRepository baseRepository) {
        this.dataManager = dataManager;
        this.compositeDisposable = compositeDisposable;
        this.baseRepository = baseRepository;
    }

    @Override
    public void onAttach(V mvpView) {
        this.mvpView = mvpView;
    }

    public V getMvpView() {
        return mvpView;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public BaseRepository getBaseRepository() {
        return baseRepository;
    }
}
