package com.studio.weather.forecast.ui.base;

/**
 * Holds the view while it is attached; callbacks that arrive after detachView find it null.
 */
public class BasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
