/*
 * Forwards MediaCodec input and parameter calls to a handler on its own HandlerThread instead of
 * the caller's thread. Each queue call first rethrows any error stored in pendingError, then fills
 * a pooled CodecBuffer and posts it as message 1 (plain input) or 2 (secure input); parameters go
 * as message 4. start must run before any queue call, because it creates the handler. flush drops
 * queued messages, posts message 3 and blocks on the ConditionVariable until another thread opens
 * it; shutdown flushes and then quits the thread.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncMediaCodec implements MediaCodecAdapter {
    /**
     * Shared by all instances; every access synchronizes on the deque itself, so concurrent obtain
     * and recycle calls are serialized.
     */
    public static final ArrayDeque<CodecBuffer> bufferPool = new ArrayDeque<>();
    public static final Object bufferPoolLock = new Object();
    /**
     * Holds at most one pending failure; maybeThrowError clears it as it throws, so each stored
     * error surfaces once.
     */
    public final AtomicReference<RuntimeException> pendingError;
    public CodecMessageHandler handler;
    public final MediaCodec codec;
    public final ConditionVariable condition;
    public final HandlerThread thread;
    public boolean started;

    public AsyncMediaCodec(MediaCodec mediaCodec, HandlerThread handlerThread) {
        ConditionVariable conditionVariable = new ConditionVariable();
        this.codec = mediaCodec;
        this.thread = handlerThread;
        this.condition = conditionVariable;
        this.pendingError = new AtomicReference<>();
    }

    public static CodecBuffer obtainBuffer() {
        ArrayDeque<CodecBuffer> pool = bufferPool;
        synchronized (pool) {
            // Reuses a recycled buffer when one exists, otherwise allocates one; recycleBuffer
            // does not reset fields, so callers overwrite every field they rely on.
            CodecBuffer buffer = pool.isEmpty() ? null : pool.removeFirst();
            if (buffer != null) {
                return buffer;
            }
            return new CodecBuffer();
        }
    }

    public static void recycleBuffer(CodecBuffer codecBuffer) {
        ArrayDeque<CodecBuffer> pool = bufferPool;
        synchronized (pool) {
            pool.add(codecBuffer);
        }
    }

    @Override // unnamed.MediaCodecAdapter
    public final void flush() {
        if (this.started) {
            try {
                CodecMessageHandler codecMessageHandler = this.handler;
                codecMessageHandler.getClass();
                // Dropping the queued messages first means input not yet handled is discarded
                // instead of being processed after the flush.
                codecMessageHandler.removeCallbacksAndMessages(null);
                ConditionVariable conditionVariable = this.condition;
                // The condition is closed before message 3 is posted, so block waits for an open
                // that comes after this flush rather than returning on an earlier one.
                conditionVariable.close();
                CodecMessageHandler codecMessageHandler2 = this.handler;
                codecMessageHandler2.getClass();
                codecMessageHandler2.obtainMessage(3).sendToTarget();
                conditionVariable.block();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Restores the interrupt flag before wrapping the checked exception in an
                // unchecked one.
                throw new IllegalStateException(e);
            }
        }
    }

    @Override // unnamed.MediaCodecAdapter
    public final void maybeThrowError() {
        RuntimeException andSet = this.pendingError.getAndSet(null);
        if (andSet != null) {
            throw andSet;
        }
    }

    @Override // unnamed.MediaCodecAdapter
    public final void queueInputBuffer(int index, int offset, int flags, long presentationTimeUs) {
        maybeThrowError();
        CodecBuffer buffer = obtainBuffer();
        buffer.index = index;
        buffer.offset = offset;
        buffer.presentationTimeUs = presentationTimeUs;
        buffer.flags = flags;
        this.handler.obtainMessage(1, buffer).sendToTarget();
    }

    @Override // unnamed.MediaCodecAdapter
    public final void queueSecureInputBuffer(int index, EncryptionParams encryptionParams, long presentationTimeUs, int flags) {
        maybeThrowError();
        CodecBuffer buffer = obtainBuffer();
        buffer.index = index;
        // Secure input always starts at offset 0.
        buffer.offset = 0;
        buffer.presentationTimeUs = presentationTimeUs;
        buffer.flags = flags;
        MediaCodec.CryptoInfo cryptoInfo = buffer.cryptoInfo;
        cryptoInfo.numSubSamples = encryptionParams.numSubSamples;
        int[] sourceClearData = encryptionParams.numBytesOfClearData;
        int[] clearData = cryptoInfo.numBytesOfClearData;
        if (sourceClearData != null) {
            // Each array in the reused CryptoInfo is overwritten in place when it is large enough,
            // and replaced by a copy otherwise. For example, a stored length-4 array takes a
            // length-2 source in place and keeps its last two slots, while a length-6 source gets
            // a fresh copy. A null source keeps the existing array.
            if (clearData == null || clearData.length < sourceClearData.length) {
                clearData = Arrays.copyOf(sourceClearData, sourceClearData.length);
            } else {
                System.arraycopy(sourceClearData, 0, clearData, 0, sourceClearData.length);
            }
        }
        cryptoInfo.numBytesOfClearData = clearData;
        int[] sourceEncryptedData = encryptionParams.numBytesOfEncryptedData;
        int[] encryptedData = cryptoInfo.numBytesOfEncryptedData;
        if (sourceEncryptedData != null) {
            if (encryptedData == null || encryptedData.length < sourceEncryptedData.length) {
                encryptedData = Arrays.copyOf(sourceEncryptedData, sourceEncryptedData.length);
            } else {
                System.arraycopy(sourceEncryptedData, 0, encryptedData, 0, sourceEncryptedData.length);
            }
        }
        cryptoInfo.numBytesOfEncryptedData = encryptedData;
        byte[] sourceKey = encryptionParams.key;
        byte[] key = cryptoInfo.key;
        if (sourceKey != null) {
            if (key == null || key.length < sourceKey.length) {
                key = Arrays.copyOf(sourceKey, sourceKey.length);
            } else {
                System.arraycopy(sourceKey, 0, key, 0, sourceKey.length);
            }
        }
        // getClass acts as a null check: the key, and below it the iv, must come from either the
        // parameters or the reused buffer.
        key.getClass();
        cryptoInfo.key = key;
        byte[] sourceIv = encryptionParams.iv;
        byte[] iv = cryptoInfo.iv;
        if (sourceIv != null) {
            if (iv == null || iv.length < sourceIv.length) {
                iv = Arrays.copyOf(sourceIv, sourceIv.length);
            } else {
                System.arraycopy(sourceIv, 0, iv, 0, sourceIv.length);
            }
        }
        iv.getClass();
        cryptoInfo.iv = iv;
        cryptoInfo.mode = encryptionParams.mode;
        // Block patterns are set only on API 24 and above, where CryptoInfo.Pattern exists.
        if (Build.VERSION.SDK_INT >= 24) {
            cryptoInfo.setPattern(new MediaCodec.CryptoInfo.Pattern(encryptionParams.encryptedBlocks, encryptionParams.clearBlocks));
        }
        this.handler.obtainMessage(2, buffer).sendToTarget();
    }

    @Override // unnamed.MediaCodecAdapter
    public final void setParameters(Bundle bundle) {
        maybeThrowError();
        this.handler.obtainMessage(4, bundle).sendToTarget();
    }

    @Override // unnamed.MediaCodecAdapter
    public final void shutdown() {
        // Only a started adapter flushes and quits its thread; a second shutdown does nothing
        // beyond clearing started.
        if (this.started) {
            flush();
            this.thread.quit();
        }
        this.started = false;
    }

    @Override // unnamed.MediaCodecAdapter
    public final void start() {
        // A repeated start is ignored, since a HandlerThread can be started only once.
        if (this.started) {
            return;
        }
        HandlerThread handlerThread = this.thread;
        handlerThread.start();
        // The handler is bound to the new thread's looper, so every posted message runs on that
        // thread.
        this.handler = new CodecMessageHandler(this, handlerThread.getLooper(), (byte) 1);
        this.started = true;
    }
}
