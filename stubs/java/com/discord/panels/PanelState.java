/*
 * Stand-in for com.discord:panels (published only on JitPack, not to be had here): the state of one
 * side panel of OverlappingPanelsLayout, as the library reports it to its PanelStateListeners.
 */
package com.discord.panels;

public abstract class PanelState {

    private PanelState() {
    }

    /** The panel is fully open. */
    public static final class Opened extends PanelState {
        public static final Opened INSTANCE = new Opened();
    }

    /** The panel is moving towards open (dragged or animated). */
    public static final class Opening extends PanelState {
        public static final Opening INSTANCE = new Opening();
    }

    /** The panel is fully closed. */
    public static final class Closed extends PanelState {
        public static final Closed INSTANCE = new Closed();
    }

    /** The panel is moving towards closed (dragged or animated). */
    public static final class Closing extends PanelState {
        public static final Closing INSTANCE = new Closing();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
