/*
 * Dispatches Android Handler messages on a given Looper and picks its behaviour from kind, which
 * is fixed at construction and decides what the shared target field is cast to. Kind 0 forwards
 * dialog button clicks and dismisses dialogs. Kind 1 drives a BufferEnqueuer's MediaCodec by
 * queueing plain or secure input buffers, opening its flush condition or applying parameters. Any
 * other kind handles a PreferenceFragmentCompat target. Codec failures are not rethrown on the
 * looper thread but parked in the enqueuer's pendingRuntimeException.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.preference.PreferenceFragmentCompat;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackHandler extends Handler {
    /**
     * Selects the branch of handleMessage: 0 expects target to be a WeakReference to a
     * DialogInterface, 1 a BufferEnqueuer, and any other value a PreferenceFragmentCompat.
     */
    public final int kind;
    /**
     * Mutable and untyped, so whoever sets it must match the type that kind expects, or the casts
     * in handleMessage throw ClassCastException.
     */
    public Object target;

    public CallbackHandler(Object srcClass, Looper looper, int n) {
        super(looper);
        this.kind = n;
        this.target = srcClass;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (this.kind) {
            case 0: {
                int i = msg.what;
                // The values -3, -2 and -1 are DialogInterface.BUTTON_NEUTRAL, BUTTON_NEGATIVE and
                // BUTTON_POSITIVE, and the listener comes from msg.obj. A dialog already collected
                // reaches the listener as null. A what of 1 instead dismisses the dialog carried
                // in msg.obj, and other values are ignored.
                if (i == -3 || i == -2 || i == -1) {
                    ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), msg.what);
                    break;
                } else if (i == 1) {
                    ((DialogInterface) msg.obj).dismiss();
                    break;
                }
                break;
            }
            case 1: {
                QueueMessage queueInputBuffer;
                // Stays null except for what 1 and 2, so only QueueMessage objects are handed back
                // for recycling at the end.
                QueueMessage outgoingMessage = null;
                BufferEnqueuer codec = (BufferEnqueuer) this.target;
                int what = msg.what;
                if (what == 1) {
                    queueInputBuffer = (QueueMessage) msg.obj;
                    outgoingMessage = queueInputBuffer;

                    int index = outgoingMessage.index;
                    int size = outgoingMessage.size;
                    long presentationTimeUs = outgoingMessage.presentationTimeUs;
                    int flags = outgoingMessage.flags;

                    try {
                        // The offset is 0, so size counts bytes from the start of the input buffer
                        // at index.
                        codec.mediaCodec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e) {
                        AtomicReference<Throwable> pendingRuntimeException = codec.pendingRuntimeException;
                        // Keeps the first pending exception.
                        while (!pendingRuntimeException.compareAndSet(null, e)) {
                            // compareAndSet fails once any exception is stored, and get() then
                            // returns it, so the loop exits. For example, if A is stored and B
                            // arrives, A remains.
                            if (pendingRuntimeException.get() != null) {
                                break;
                            }
                        }
                    }
                } else if (what == 2) {
                    queueInputBuffer = (QueueMessage) msg.obj;
                    outgoingMessage = queueInputBuffer;
                    int index = outgoingMessage.index;
                    MediaCodec.CryptoInfo cryptoInfo = outgoingMessage.cryptoInfo;
                    long presentationTimeUs = outgoingMessage.presentationTimeUs;
                    int flags = outgoingMessage.flags;
                    try {
                        if (Build.VERSION.SDK_INT >= 31) {
                            codec.mediaCodec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                        } else {
                            // Before API 31 the call is made under a shared lock.
                            synchronized (BufferEnqueuer.QUEUE_LOCK) {
                                codec.mediaCodec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                        }
                    } catch (RuntimeException e) {
                        AtomicReference<Throwable> pendingRuntimeException = codec.pendingRuntimeException;
                        while (!pendingRuntimeException.compareAndSet(null, e)) {
                            if (pendingRuntimeException.get() != null) {
                                break;
                            }
                        }
                    }
                } else if (what != 3) {
                    // A what of 4 applies a parameter Bundle. Any value outside 1 to 4 is recorded
                    // as an IllegalStateException whose message is that number, so what 7 gives
                    // "7".
                    if (what != 4) {
                        AtomicReference<Throwable> pendingRuntimeException = codec.pendingRuntimeException;
                        IllegalStateException e = new IllegalStateException(String.valueOf(what));
                        while (!pendingRuntimeException.compareAndSet(null, e)) {
                            if (pendingRuntimeException.get() != null) {
                                break;
                            }
                        }
                    } else {
                        Bundle params = (Bundle) msg.obj;
                        try {
                            codec.mediaCodec.setParameters(params);
                        } catch (RuntimeException e) {
                            AtomicReference<Throwable> pendingRuntimeException = codec.pendingRuntimeException;
                            while (!pendingRuntimeException.compareAndSet(null, e)) {
                                if (pendingRuntimeException.get() != null) {
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // A what of 3 only opens flushCondition, and because the handler processes
                    // messages in order, this happens after the messages posted before it.
                    codec.flushCondition.open();
                }
                if (outgoingMessage != null) {
                    // The QueueMessage is recycled even when the codec call failed, so callers
                    // must not read it after posting.
                    BufferEnqueuer.recycleMessage(outgoingMessage);
                    break;
                }
                break;
            }

            default: {
                int i2 = msg.what;
                if (i2 == 1) {
                    ((PreferenceFragmentCompat) this.target).d.getClass();
                }
                break;
            }
        }
    }

    /**
     * Binds to the calling thread's Looper, with kind 0 and target null until it is assigned.
     */
    public CallbackHandler() {
        super();
        this.kind = 0;
    }
}
