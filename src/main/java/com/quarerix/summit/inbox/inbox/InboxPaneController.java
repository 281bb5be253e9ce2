/*
 * Sets up an inbox list pane. It builds an InboxAdapter around the given listener and installs it
 * on the binding's RecyclerView with a linear layout manager. It then starts three coroutines in
 * the fragment lifecycle's coroutine scope, and each one is handed this controller and the
 * adapter. That scope belongs to the lifecycle, so all three jobs are cancelled when the owner is
 * destroyed.
 */
package com.quarerix.summit.inbox.inbox;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerix.summit.account.info.AccountInfoStore;

import unnamed.Equality;
import unnamed.InboxListener;
import unnamed.InboxPaneBinding;

public final class InboxPaneController {
  public final AccountInfoStore accountInfo;
  public final InboxViewModel viewModel;

  public InboxPaneController(
      AccountInfoStore accountInfo,
      InboxViewModel viewModel,
      InboxPaneBinding b,
      LifecycleOwner fragment,
      InboxListener listener) {
    this.accountInfo = accountInfo;
    this.viewModel = viewModel;
    InboxAdapter adapter = new InboxAdapter(listener);
    RecyclerView recyclerView = (RecyclerView) b.recyclerView;
    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    // Size is not fixed, so the RecyclerView re-measures itself whenever the adapter's contents
    // change.
    recyclerView.setHasFixedSize(false);
    recyclerView.setAdapter(adapter);
    Equality.launch(
        androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()),
        null,
        null,
        new InboxPaneController$1$1(this, adapter, null),
        3);
    Equality.launch(
        androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()),
        null,
        null,
        new InboxPaneController$1$2(this, adapter, null),
        3);
    Equality.launch(
        androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()),
        null,
        null,
        new InboxPaneController$1$3(this, adapter, null),
        3);
  }
}
