/*
 * Abstracts a dialog: its content view, whether it is showing, and cancel or dismiss.
 */
package unnamed;

public interface DialogController {
    void cancel();

    void dismiss();

    ContentView getContentView();

    boolean isShowing();
}
