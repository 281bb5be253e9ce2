/*
 * Accessibility delegate whose kind fixes how a host view is described to accessibility services.
 * Each kind first lets the wrapped platform delegate fill the node and then adjusts it. Kinds 0
 * and 2 drop collection info, kind 1 marks the node not scrollable, kind 3 makes a
 * NestedScrollView present and act as a ScrollView, and any other kind hides the node. Only kind 3
 * also overrides scroll actions and scroll events.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int kind;

    public ScrollViewAccessibilityDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat nodeInfo) {
        int kind = this.kind;
        // Calling the wrapped delegate first fills in the default node data, so the changes below
        // override it rather than being overwritten.
        View.AccessibilityDelegate originalDelegate = this.originalDelegate;
        switch (kind) {
            case 0: {
                AccessibilityNodeInfo info = nodeInfo.info;
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionInfo(null);
                return;
            }
            case 1:
                originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo.info);
                nodeInfo.setScrollable(false);
                return;
            case 2: {
                AccessibilityNodeInfo info = nodeInfo.info;
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionInfo(null);
                return;
            }
            case 3: {
                originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo.info);
                // Kind 3 assumes the host is a NestedScrollView; any other view throws
                // ClassCastException.
                NestedScrollView scrollView = (NestedScrollView) host;
                nodeInfo.setClassName(ScrollView.class.getName());
                if (scrollView.isEnabled()) {
                    int scrollRange = scrollView.getScrollRange();
                    // The actions offered depend on position. With scrollRange 500, scrollY 0
                    // offers only forward and down, scrollY 500 only backward and up, and scrollY
                    // 200 all four.
                    if (scrollRange > 0) {
                        nodeInfo.setScrollable(true);
                        if (scrollView.getScrollY() > 0) {
                            nodeInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                            nodeInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP);
                        }
                        if (scrollView.getScrollY() < scrollRange) {
                            nodeInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                            nodeInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN);
                        }
                    }
                }
                return;
            }
            default: {
                AccessibilityNodeInfo info = nodeInfo.info;
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info);
                info.setVisibleToUser(false);
                return;
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle arguments) {
        switch (kind) {
            case 3: {
                // The base handler gets the first chance; only actions it leaves unhandled reach
                // the manual paging below.
                boolean handled = super.performAccessibilityAction(host, action, arguments);
                boolean result = true;
                if (!handled) {
                    NestedScrollView scrollView = (NestedScrollView) host;
                    scroll: {
                        if (scrollView.isEnabled()) {
                            int height = scrollView.getHeight();
                            Rect rect = new Rect();
                            // When the view is untransformed and partly visible, the visible
                            // rectangle's height is used, so a clipped view pages by what is
                            // actually on screen.
                            if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(rect)) {
                                height = rect.height();
                            }
                            // 4096 and 8192 are the platform scroll-forward and scroll-backward
                            // action ids; scroll-forward and scroll-down share the code after this
                            // block.
                            if (action != 4096) {
                                if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                                    int viewportHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                                    // A page is the height minus vertical padding. Height 1000
                                    // with 50 padding on each side gives 900, so going backward
                                    // from scrollY 100 clamps to 0 and scrolls by -100.
                                    int targetScrollY = Math.max(scrollView.getScrollY() - viewportHeight, 0);
                                    if (targetScrollY != scrollView.getScrollY()) {
                                        // The x delta of minus scrollX also brings any horizontal
                                        // offset back to zero.
                                        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), targetScrollY - scrollView.getScrollY(), true);
                                        return result;
                                    }
                                    break scroll;
                                }
                                if (action != android.R.id.accessibilityActionScrollDown) {
                                    break scroll;
                                }
                            }
                            int viewportHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                            // Going forward from scrollY 100 with a 900 page and range 500 clamps
                            // to 500, a scroll of 400. If the view is already at the limit,
                            // nothing moves and the method returns false.
                            int targetScrollY = Math.min(scrollView.getScrollY() + viewportHeight, scrollView.getScrollRange());
                            if (targetScrollY != scrollView.getScrollY()) {
                                scrollView.smoothScrollBy(0 - scrollView.getScrollX(), targetScrollY - scrollView.getScrollY(), true);
                                return result;
                            }
                        }
                    }
                    result = false;
                }
                return result;
            }
            default:
                return super.performAccessibilityAction(host, action, arguments);
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (kind) {
            case 3:
                super.onPopulateAccessibilityEvent(host, event);

                NestedScrollView scrollView = (NestedScrollView) host;
                event.setClassName(ScrollView.class.getName());
                // The event is scrollable only when scrollRange is positive, that is, when content
                // exceeds the viewport.
                boolean scrollable = true;
                if (scrollView.getScrollRange() <= 0) {
                    scrollable = false;
                }

                event.setScrollable(scrollable);
                event.setScrollX(scrollView.getScrollX());
                event.setScrollY(scrollView.getScrollY());
                event.setMaxScrollX(scrollView.getScrollX());
                event.setMaxScrollY(scrollView.getScrollRange());
                break;
            default:
                super.onPopulateAccessibilityEvent(host, event);
        }
    }
}
