/*
 * Reuses the same five fields for four unrelated jobs picked by the constructor, so each field's
 * meaning depends on mode. For sheets, onSlide stores the newest state and posts callback on the
 * sheet's view at most once until scheduled is cleared. For spans, flushListItem closes a list
 * item with a MultiColumnSpan. For textures, callback is the free deque and owner is the in-use
 * deque. ensureTextures allocates or resizes them, useTexture moves one texture from free to
 * in-use, and releaseAll empties both.
 */
package unnamed;

import android.opengl.GLES20;
import android.view.View;

import androidx.media3.common.util.GlUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Depending on {@code mode}: settles a bottom sheet (0) or side sheet (1), collects a
 * multi-column span (2), or pools textures (3).
 */
public final class TexturePool {
    /**
     * Holds the runnable in modes 0 and 1, the SpanStyle in mode 2 and the deque of free textures
     * in mode 3.
     */
    public final Object callback;
    /**
     * Holds the latest slide state in modes 0 and 1, the item counter in mode 2 and the number of
     * textures to allocate in mode 3.
     */
    public int capacity;
    /**
     * In modes 0 and 1, set once the runnable is posted; in mode 2, it switches off counting; in
     * mode 3, it chooses half-float textures.
     */
    public boolean scheduled;
    /**
     * Holds the sheet behavior in modes 0 and 1, the collected item list in mode 2 (null when
     * there is none) and the in-use texture deque in mode 3.
     */
    public Object owner;
    public final int mode;

    /**
     * Both deques start empty; no texture exists until ensureTextures or allocateTextures runs.
     */
    public TexturePool(boolean highPrecision, int count) {
        mode = 3;
        scheduled = highPrecision;
        capacity = count;
        callback = new ArrayDeque(count);
        owner = new ArrayDeque(count);
    }

    public static void flushListItem(TexturePool texturePool, Context2 context2, ContentNode listItem) {
        SpannableTextBuilder spannableTextBuilder = (SpannableTextBuilder) context2.textBuilder;
        // The position is taken before the children are visited, so the span covers the item's own
        // text.
        int position = context2.length();
        context2.visitChildren(listItem);

        // Without a collected list nothing is appended and no span is set.
        if (((ArrayList) texturePool.owner) != null) {
            int length = spannableTextBuilder.text.length();
            boolean needsNewline = length > 0 && '\n' != spannableTextBuilder.text.charAt(length - 1);
            if (needsNewline) {
                spannableTextBuilder.appendChar('\n');
            }

            // non-breaking space
            spannableTextBuilder.appendChar('\u00a0');

            // The span receives whether capacity is odd. Unless scheduled is set, capacity then
            // counts up, so consecutive items alternate false, true, false. With scheduled set,
            // capacity stays 0 and every item gets false.
            MultiColumnSpan multiColumnSpan =
                    new MultiColumnSpan(
                            (SpanStyle) texturePool.callback,
                            (ArrayList) texturePool.owner,
                            texturePool.scheduled,
                            texturePool.capacity % 2 == 1);
            int nextCount = !texturePool.scheduled ? texturePool.capacity + 1 : 0;
            texturePool.capacity = nextCount;

            // The span starts where the item began. Any inserted newline follows the item's text,
            // so an item begun at position 10 starts its span at 10.
            int spanStart = position;
            context2.setSpan(spanStart, multiColumnSpan);
            // Clearing the list means a second flush before a new list is collected adds no span.
            texturePool.owner = null;
        }
    }

    public TexturePool(SideSheetBehavior sideSheetBehavior) {
        mode = 1;
        owner = sideSheetBehavior;
        callback = new TaskRunnable2(6, this);
    }

    public TexturePool(SpanStyle spanStyle) {
        mode = 2;
        callback = spanStyle;
    }

    public TexturePool(BottomSheetBehavior bottomSheetBehavior) {
        mode = 0;
        owner = bottomSheetBehavior;
        callback = new DispatchRunnable(1, this);
    }

    /**
     * Mode 0 uses the bottom sheet and every other mode uses the side sheet. If the view reference
     * is missing or cleared, the state is dropped. After the runnable has been posted, repeat
     * calls only overwrite capacity with the newest state.
     */
    public void onSlide(int state) {
        switch (mode) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) owner;
                Reference bottomViewRef = bottomSheetBehavior.viewRef;
                if (bottomViewRef != null && bottomViewRef.get() != null) {
                    capacity = state;
                    if (!scheduled) {
                        ((View) bottomSheetBehavior.viewRef.get())
                                .postOnAnimation((DispatchRunnable) callback);
                        scheduled = true;
                    }
                }
                break;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) owner;
                Reference sideViewRef = sideSheetBehavior.viewRef;
                if (sideViewRef != null && sideViewRef.get() != null) {
                    capacity = state;
                    if (!scheduled) {
                        ((View) sideSheetBehavior.viewRef.get())
                                .postOnAnimation((TaskRunnable2) callback);
                        scheduled = true;
                    }
                }
                break;
        }
    }

    public void allocateTextures(FrameInput frameInput, int width, int height) throws GlUtil.GlException {
        ArrayDeque arrayDeque = (ArrayDeque) callback;
        // Both deques must be empty, so existing textures have to be released first, as
        // ensureTextures does through releaseAll.
        Assertions.checkState(arrayDeque.isEmpty());
        Assertions.checkState(((ArrayDeque) owner).isEmpty());
        // Creates capacity textures of the requested size, all placed in the free deque;
        // scheduled, fixed at construction, picks the same format for every one.
        for (int i = 0; i < capacity; i++) {
            int textureId;
            if (scheduled) {
                // RGBA16F half-float texture
                CollectionUtils.checkTextureSize(width, height);
                int[] ids = new int[1];
                GLES20.glGenTextures(1, ids, 0);
                CollectionUtils.checkGlError();
                textureId = ids[0];
                CollectionUtils.bindTexture(3553, textureId, 9729);
                GLES20.glTexImage2D(3553, 0, 34842, width, height, 0, 6408, 5131, null);
                CollectionUtils.checkGlError();
            } else {
                // RGBA 8-bit texture
                CollectionUtils.checkTextureSize(width, height);
                int[] ids = new int[1];
                GLES20.glGenTextures(1, ids, 0);
                CollectionUtils.checkGlError();
                textureId = ids[0];
                CollectionUtils.bindTexture(3553, textureId, 9729);
                GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
                CollectionUtils.checkGlError();
            }
            arrayDeque.add(frameInput.createTexture(textureId, width, height));
        }
    }

    public void releaseAll() throws GlUtil.GlException {
        // Releases free and in-use textures alike, so a texture handed out by useTexture is
        // released here too.
        Iterator iteratorAllTextures = allTextures();
        while (((FlatteningIterator) iteratorAllTextures).hasNext()) {
            ((Settings2) ((FlatteningIterator) iteratorAllTextures).next()).release();
        }
        ((ArrayDeque) callback).clear();
        ((ArrayDeque) owner).clear();
    }

    public void ensureTextures(FrameInput frameInput, int width, int height) throws GlUtil.GlException {
        // Only the first texture's size is checked, because allocateTextures gives every texture
        // the same width and height. Example: a pool at 1280x720 asked for 1920x1080 releases
        // everything and reallocates.
        if (!((FlatteningIterator) allTextures()).hasNext()) {
            allocateTextures(frameInput, width, height);
            return;
        }

        Settings2 settings2 = (Settings2) ((FlatteningIterator) allTextures()).next();
        if (settings2.width == width && settings2.height == height) {
            return;
        }

        releaseAll();
        allocateTextures(frameInput, width, height);
    }

    public int availableCount() {
        // Before allocation, all capacity textures count as available; afterwards, only those
        // still in the free deque do.
        return !((FlatteningIterator) allTextures()).hasNext()
                ? capacity
                : ((ArrayDeque) callback).size();
    }

    public Iterator allTextures() {
        ArrayDeque arrayDeque = (ArrayDeque) callback;
        ArrayDeque arrayDeque2 = (ArrayDeque) owner;

        // Free textures come before in-use ones in the combined iteration.
        Iterable[] iterableArr = {arrayDeque, arrayDeque2};
        for (int i = 0; i < 2; i++) {
            iterableArr[i].getClass();
        }
        return new ConcatIterable(iterableArr).iterator();
    }

    public Settings2 useTexture() {
        ArrayDeque arrayDeque = (ArrayDeque) callback;
        // Takes the oldest free texture and appends it to the in-use deque; when none is free, it
        // calls throwIllegalState with the all-in-use message.
        if (!arrayDeque.isEmpty()) {
            Settings2 settings2 = (Settings2) arrayDeque.remove();
            ((ArrayDeque) owner).add(settings2);
            return settings2;
        }

        CompatibilityHelper.throwIllegalState(
                "Textures are all in use. Please release in-use textures before calling"
                        + " useTexture.");
        return null;
    }
}
