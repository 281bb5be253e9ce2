/*
 * One Runnable that does one of two jobs, fixed by the constructor through kind. Kind 0 moves an
 * ActionMenuView horizontally to the offset from BottomAppBar.F. Kind 1 stops a work token on a
 * WorkProcessor. target and argument hold different types for each kind, so run casts them
 * according to kind. The two constructors take flag and index in opposite orders.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class StopWorkRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;
    public final int index;

    public StopWorkRunnable(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int index, boolean flag) {
        this.kind = 0;
        // For kind 0, argument holds the bar and target holds the menu view.
        this.argument = bottomAppBar;
        this.target = actionMenuView;
        this.index = index;
        this.flag = flag;
    }

    public StopWorkRunnable(WorkProcessor processor, WorkToken token, boolean flag, int index) {
        this.kind = 1;
        processor.getClass();
        token.getClass();
        // For kind 1, target holds the processor and argument holds the token.
        this.target = processor;
        this.argument = token;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ActionMenuView actionMenuView = (ActionMenuView) this.target;
                BottomAppBar bottomAppBar = (BottomAppBar) this.argument;
                int i = this.index;
                actionMenuView.setTranslationX(bottomAppBar.F(actionMenuView, i, this.flag));
                return;
            default:
                boolean flag = this.flag;
                WorkProcessor processor = (WorkProcessor) this.target;
                WorkToken token = (WorkToken) this.argument;
                int stopValue = this.index;
                // When flag is true, the worker for the token's workSpecId is removed while
                // holding processor.lock and interrupted after the lock is released, with index as
                // the stop value. When flag is false, stopWork is called with the token and index.
                if (flag) {
                    processor.getClass();
                    String workSpecId = token.id.workSpecId;
                    androidx.work.impl.d worker;
                    synchronized (processor.lock) {
                        worker = processor.removeWorker(workSpecId);
                    }
                    WorkProcessor.interrupt(worker, stopValue);
                } else {
                    processor.stopWork(token, stopValue);
                }
                TaggedLogger taggedLogger = TaggedLogger.getInstance();
                TaggedLogger.makeLogTag("StopWorkRunnable");
                String loggedWorkSpecId = ((WorkToken) this.argument).id.workSpecId;
                taggedLogger.getClass();
                return;
        }
    }
}
