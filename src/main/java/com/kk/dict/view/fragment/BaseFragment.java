/*
 * Abstract fragment base that inflates a subclass-supplied layout, hands the root to initView, and
 * keeps a CompositeDisposable alive from onViewCreated until onDestroyView, so subscriptions added
 * through addDisposable end with the view.
 */
package com.kk.dict.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kk.common.utils.DebugUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends RxFragment {

    private CompositeDisposable disposables;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A positive id is required; zero or a negative value skips inflation, fires the debug
        // assertion and returns no view.
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            View root = inflater.inflate(layoutId, container, false);
            initView(savedInstanceState, root);
            return root;
        }

        DebugUtil.assertFalse("layoutId MUST NOT zero! layoutId=" + layoutId);
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        disposables.dispose();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here, so addDisposable works only after onViewCreated; each new view gets a
        // fresh container, because RxJava disposes anything added to an already disposed
        // CompositeDisposable.
        disposables = new CompositeDisposable();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState, View root);
}
