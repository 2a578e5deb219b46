package com.kk.dict.kt;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Activity whose layout (getLayoutId) is bound to VB: a subclass extends this class directly with
 * its binding class and calls initBinding in onCreate, after which binding holds the views.
 */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    public abstract int getLayoutId();

    /**
     * Sets the content view and binds it through the binding class's static bind(View).
     */
    @SuppressWarnings("unchecked")
    protected void initBinding() {
        setContentView(getLayoutId());
        View root = ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (VB) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind " + bindingClass.getName(), e);
        }
    }

    /**
     * Runs the action on the main thread, at once when called there; nothing runs once the
     * activity is finishing.
     */
    protected void runOnUi(final Runnable action) {
        runOnUiThread(() -> {
            if (!isFinishing() && !isDestroyed()) {
                action.run();
            }
        });
    }
}
