/*
 * Keeps a list of FragmentPosition entries, one for each lifecycle owner that was not yet
 * destroyed, and attaches an observer to that owner's lifecycle when the entry is added. The list
 * is a CopyOnWriteArrayList, so it can be iterated while entries are added.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackCallbackRegistry {

	/**
	 * Throws the error built from the iterator if the list holds any element. An empty list
	 * returns quietly.
	 */
	public static void ensureEmpty(List list) {
		Iterator iterator = list.iterator();
		if (iterator.hasNext()) {
			throw HashUtils.unexpectedElement(iterator);
		}
	}

	public void addCallback(
			androidx.lifecycle.LifecycleOwner fragment,
			FragmentPosition fragmentPosition) {
		fragment.c();
		// A destroyed owner is skipped, so it gets neither an observer nor a list entry.
		if (fragment.x.i == Lifecycle.State.DESTROYED) {
			return;
		}
		fragment.c();
		fragment.x.a(new CallbackObserver(2, this, fragmentPosition));
		callbacks.add(fragmentPosition);
	}


	public CopyOnWriteArrayList callbacks;


	public BackCallbackRegistry(int kind) {
		super();
		switch (kind) {
			case 2 -> callbacks = new CopyOnWriteArrayList();
			default -> callbacks = new CopyOnWriteArrayList();
		}
	}

	/**
	 * Leaves callbacks null, so only instances built with the int constructor have a list to add
	 * to.
	 */
	public BackCallbackRegistry() {
	}


}
