package com.quarerix.summit.receiveFIle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.util.BaseBottomSheetDialogFragment;

import unnamed.ComponentImpl;
import unnamed.ReceiveFileDialogFragmentComponent;
import unnamed.h43;
import unnamed.hr6;
import unnamed.l22;
import unnamed.mm0;
import unnamed.n85;
import unnamed.qq6;
import unnamed.s82;
import unnamed.yr6;

/**
 * Base for ReceiveFileDialogFragment. On attach it builds the component manager and fills
 * accountManager, so the concrete class must be ReceiveFileDialogFragment or the cast in
 * injectFields fails.
 */
public abstract class Hilt_ReceiveFileDialogFragment<T extends qq6> extends
        BaseBottomSheetDialogFragment<T> implements s82 {
    public hr6 componentManager;

    public volatile l22 componentHolder;

    public boolean injected = false;
    public final Object componentLock = new Object();

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Built only once, from whatever host context is present at that moment; later
            // attaches reuse it.
            componentManager = new hr6(super.getContext(), this);
            injected = mm0.B(super.getContext());
        }
    }

    public boolean injectedOnce = false;

    public final void injectFields() {
        // Both attach overloads call this, and the flag makes the fields get filled only on the
        // first one.
        if (!injectedOnce) {
            injectedOnce = true;
            ReceiveFileDialogFragmentComponent component = (ReceiveFileDialogFragmentComponent) b();
            ((ReceiveFileDialogFragment) this).accountManager =
                    (AccountManager) ((ComponentImpl) component).appComponent.accountManagerProvider.get();
        }
    }

    @Override
    public final void S(Activity activity) {
        super.S(activity);
        // A repeated attach must come from the activity the component manager was built with, or
        // this check fails.
        h43.c(componentManager == null || l22.c(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFields();
    }

    @Override
    public final void T(Context context) {
        super.T(context);
        ensureComponentManager();
        injectFields();
    }

    @Override
    public final yr6 e() {
        return n85.n(this, super.e());
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false, report no context instead of building a manager
        // around null.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater Z(Bundle savedInstanceState) {
        LayoutInflater inflater = super.Z(savedInstanceState);
        // Views inflated through the clone get a context built from the inflater and this
        // fragment.
        return inflater.cloneInContext(new hr6(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object b() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new l22(this);
                }
            }
        }
        // The holder is created at most once, so every call reads from the same one.
        return componentHolder.b();
    }
}
