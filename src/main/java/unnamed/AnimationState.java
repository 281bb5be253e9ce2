/*
 * Mutable animation timing pair; volatile fields make each write visible to reads on other
 * threads.
 */
package unnamed;

public final class AnimationState {
    public volatile long startTimeMillis;
    public volatile float currentAnimationTimeMillis;
}
