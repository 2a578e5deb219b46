/*
 * Abstract fragment base that builds its ViewBinding by reflection from the subclass's generic
 * type argument, passes the binding root to initView and holds a CompositeDisposable for the life
 * of the view. onCreateView prepares both the binding and the container before initView runs.
 * onDestroyView disposes the subscriptions and drops the binding.
 */
package com.kk.dict.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseViewBindingFragment<VB extends ViewBinding> extends RxFragment {

    protected VB binding;

    private CompositeDisposable disposables;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the binding through the static inflate method of the generated binding class
        Class<VB> bindingClass = (Class<VB>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The type argument is read from the direct generic superclass, so a subclass must extend
        // this class with a concrete binding type; attachToParent is false because the fragment
        // manager attaches the returned root itself.
        try {
            Method method = bindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            binding = (VB) method.invoke(null, inflater, container, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created before initView so that initView can already register subscriptions through
        // addDisposable.
        disposables = new CompositeDisposable();
        initView(savedInstanceState, binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        disposables.dispose();
        // The fragment can outlive its view, so the binding is released here and must not be
        // touched after this point.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public abstract void initView(@Nullable Bundle savedInstanceState, View root);
}
