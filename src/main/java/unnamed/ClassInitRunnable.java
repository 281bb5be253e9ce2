package unnamed;

/**
 * Running this only forces EditingSettings to initialize; nothing is returned.
 */
public final class ClassInitRunnable implements Task {
    @Override
    public final void run() {
        // Reading the static field makes sure its class is initialized.
        int value = EditingSettings.initMarker;
    }
}
