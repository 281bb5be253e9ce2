/*
 * Five untyped fields are cast by each method to whatever type that method needs, so one instance
 * serves only the methods whose casts match its fields. One group keeps a versioned, checksummed
 * record index in the files of an AtomicFileHelper: the put and remove methods set dirty,
 * readState writes through readLegacyState, and readStateWithParts loads and verifies. Another
 * group, closeSafely and release, releases resources once, with dirty acting as the guard.
 * renderText and setTextWithSpans run text through a list of TextViewCallbacks, a line parser and
 * a span renderer.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import java.util.Collections;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PersistentIndex implements DatabaseOperations {

    public static final IndexLock LOCK = new IndexLock();
    /**
     * Cast per method to a Cipher, TextView.BufferType, CloseableSource or WeakReference.
     */
    public Object primary;
    /**
     * Cast per method to a SecretKeySpec, BufferSink, ContextRegistration or Context2.
     */
    public Object secondary;
    /**
     * Cast per method to an AtomicFileHelper, AppComponentCallbacks or DelegatingAdapter.
     */
    public Object journalFiles;
    /**
     * Cast per method to a ReusableOutputStream, SyncLock, Context or list of TextViewCallbacks.
     * readLegacyState replaces it with a stream the first time.
     */
    public Object listeners;
    /**
     * Set when records change and cleared after a successful write. It also marks "already
     * released" in closeSafely and release, must be false in readStateWithParts, and enables the
     * raw-text fallback in renderText.
     */
    public boolean dirty;

    public PersistentIndex(Object primary, Object secondary, Object journalFiles, Object listeners, boolean dirty) {
        this.primary = primary;
        this.secondary = secondary;
        this.journalFiles = journalFiles;
        this.listeners = listeners;
        this.dirty = dirty;
    }

    /**
     * Per-record checksum term: id * 31 + key hash, then times 31 plus a metadata term. Versions
     * below 2 fold the 64-bit content length into an int by xor-ing its high and low halves, so a
     * length of 5 contributes 5. Version 2 uses the metadata's hashCode. Summed over all records,
     * this is the trailing checksum in the file.
     */
    public static int entryHash(DownloadRecord n, int s) {
        int hash = n.id * 31 + n.key.hashCode();
        CacheMetadata encodedCrl = n.metadata;
        if (s < 2) {
            long encodedCrlLengthUnsignedFlag = HashUtils.getContentLength(encodedCrl);
            return (hash * 31) + ((int) (encodedCrlLengthUnsignedFlag ^ (encodedCrlLengthUnsignedFlag >>> 32)));
        } else {
            return (hash * 31) + encodedCrl.hashCode();
        }
    }

    /**
     * Reads id, then key, then metadata. Versions below 2 store only a long content length, which
     * is turned into metadata under the "exo_len" entry. Version 2 reads full metadata through
     * CodecConfiguration.
     */
    public static DownloadRecord readEntry(int s, DataInputStream dataInput) throws IOException {
        CacheMetadata metadata;
        int id = dataInput.readInt();
        String url = dataInput.readUTF();
        if (s < 2) {
            long contentLength = dataInput.readLong();
            AtomicFileHelper builder = new AtomicFileHelper(24);
            builder.putAndRemove(contentLength, "exo_len");
            metadata = CacheMetadata.EMPTY.copyWith(builder);
        } else {
            metadata = CodecConfiguration.readMetadata(dataInput);
        }
        return new DownloadRecord(id, url, metadata);
    }

    /**
     * Writes the given map rather than reading it. The layout is version 2, flags 0 (unencrypted),
     * record count, then id, key and metadata per record, then the sum of version-2 entryHash
     * terms. readStateWithParts parses this same layout.
     */
    @Override
    public final void readLegacyState(HashMap map) throws IOException {
        AtomicFileHelper atomicBase = (AtomicFileHelper) this.journalFiles;
        DataOutputStream dos = null;
        try {
            FileOutput outputStream = atomicBase.openAtomicWriter();
            ReusableOutputStream outputStream2 = (ReusableOutputStream) this.listeners;
            // One ReusableOutputStream is kept in listeners and pointed at each new atomic writer
            // instead of being reallocated.
            if (outputStream2 == null) {
                this.listeners = new ReusableOutputStream(outputStream);
            } else {
                outputStream2.reset(outputStream);
            }
            dos = new DataOutputStream((ReusableOutputStream) this.listeners);
            dos.writeInt(2);
            dos.writeInt(0);
            dos.writeInt(map.size());
            Iterator it = map.values().iterator();
            int hash = 0;
            while (it.hasNext()) {
                DownloadRecord record = (DownloadRecord) it.next();
                int id = record.id;
                dos.writeInt(id);
                dos.writeUTF(record.key);
                CacheMetadata encoded = record.metadata;
                CodecConfiguration.writeMetadata(encoded, dos);
                hash += entryHash(record, 2);
            }
            dos.writeInt(hash);
            // The aux file is deleted only after the stream has closed without error. On any
            // failure the stream is closed quietly, the error is rethrown and dirty stays true.
            dos.close();
            ((File) atomicBase.aux).delete();
        } catch (Throwable th) {
            ArrayUtil.closeQuietly(dos);
            throw th;
        }
        String unused = ArrayUtil.TAG;
        this.dirty = false;
    }

    /**
     * Only marks the index for a later write. The records themselves come from the map passed to
     * readState.
     */
    @Override
    public final void putDownload(DownloadRecord record, boolean serializeImmediately) {
        this.dirty = true;
    }

    /**
     * Under the SyncLock held in listeners, dirty becomes a closed flag, so a second call returns
     * at once. The sink is closed before the source, and an IOException from the source is
     * ignored.
     */
    public final void closeSafely() {
        synchronized ((SyncLock) this.listeners) {
            if (this.dirty) {
                return;
            }
            this.dirty = true;
        }
        Util.closeSink((BufferSink) this.secondary);
        try {
            ((CloseableSource) this.primary).close();
        } catch (IOException unused) {
        }
    }

    @Override
    public final void removeDownload(DownloadRecord record) {
        this.dirty = true;
    }

    @Override
    public final boolean hasData() {
        AtomicFileHelper atomicBase = (AtomicFileHelper) this.journalFiles;
        // True if either the main file or the aux file exists.
        return ((File) atomicBase.source).exists() || ((File) atomicBase.aux).exists();
    }

    @Override
    public final void readState(HashMap map) throws IOException {
        // Writes only when something changed since the last successful write.
        if (!this.dirty) {
            return;
        }
        readLegacyState(map);
    }

    @Override
    public void removeBefore(long gcTime) {

    }

    /**
     * Callbacks get onTextChanged before the text is set and onViewAttached after. The buffer type
     * comes from primary.
     */
    public final void setTextWithSpans(TextView textView, SpannableStringBuilder text) {
        List<TextViewCallbacks> textViewCallbackList = (List) this.listeners;
        for (TextViewCallbacks callback : textViewCallbackList) {
            callback.onTextChanged(textView, text);
        }
        textView.setText(text, (TextView.BufferType) this.primary);

        for (TextViewCallbacks callback : textViewCallbackList) {
            callback.onViewAttached(textView);
        }
    }

    /**
     * Fills state with key to record and parts with id to key. An empty or damaged index is
     * treated as empty: both maps are cleared and both files deleted. That happens when the
     * version is outside 0..2, the file is encrypted with no cipher, an IOException occurs, the
     * checksum differs or bytes remain after it. Other throwables are rethrown after closing.
     */
    @Override
    public final void readStateWithParts(HashMap state, SparseArray parts) {
        Assertions.checkState(!this.dirty);
        Cipher cipher = (Cipher) this.primary;
        AtomicFileHelper atomicBase = (AtomicFileHelper) this.journalFiles;
        File file = (File) atomicBase.source;
        File file2 = (File) atomicBase.aux;
        // With neither file present the maps are left exactly as passed in.
        if (!file.exists() && !file2.exists()) {
            return;
        }
        DataInputStream dataInputStream = null;
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(atomicBase.openBackupStream());
            dataInputStream = new DataInputStream(bufferedInputStream);
            int version = dataInputStream.readInt();
            if (version >= 0 && version <= 2) {
                // bit 0 of the flags marks an encrypted index
                boolean encrypted = (dataInputStream.readInt() & 1) != 0;
                if (encrypted) {
                    if (cipher == null) {
                        ArrayUtil.closeQuietly(dataInputStream);
                        state.clear();
                        parts.clear();
                        file.delete();
                        file2.delete();
                        return;
                    }
                    // The 16-byte IV is stored in plain form right after the flags. Only the bytes
                    // after it are read through the cipher.
                    byte[] initializationVector = new byte[16];
                    dataInputStream.readFully(initializationVector);
                    IvParameterSpec ivParameterSpec = new IvParameterSpec(initializationVector);
                    try {
                        SecretKeySpec secretKeySpec = (SecretKeySpec) this.secondary;
                        String str = ArrayUtil.TAG;
                        // Mode 2 is Cipher.DECRYPT_MODE.
                        cipher.init(2, secretKeySpec, ivParameterSpec);
                    } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                        throw new IllegalStateException(e);
                    }
                    dataInputStream = new DataInputStream(new CipherInputStream(bufferedInputStream, cipher));
                }
                int hash = 0;
                int count = dataInputStream.readInt();
                for (int i = 0; i < count; i++) {
                    DownloadRecord record = readEntry(version, dataInputStream);
                    String str2 = record.key;
                    state.put(str2, record);
                    parts.put(record.id, str2);
                    hash += entryHash(record, version);
                }
                // For example, two records whose terms are 10 and 20 need a stored value of 30.
                // The following read must also hit end of stream.
                int storedHash = dataInputStream.readInt();
                boolean atEnd = dataInputStream.read() == -1;
                if (storedHash == hash && atEnd) {
                    ArrayUtil.closeQuietly(dataInputStream);
                    return;
                }
                ArrayUtil.closeQuietly(dataInputStream);
                state.clear();
                parts.clear();
                file.delete();
                file2.delete();
                return;
            }
            // An unsupported version falls through to the reset below.
            ArrayUtil.closeQuietly(dataInputStream);
        } catch (IOException e) {
            if (dataInputStream != null) {
                ArrayUtil.closeQuietly(dataInputStream);
            }
        } catch (Throwable th) {
            if (dataInputStream != null) {
                ArrayUtil.closeQuietly(dataInputStream);
            }
            throw th;
        }
        // Reached after an unsupported version or a swallowed IOException.
        state.clear();
        parts.clear();
        file.delete();
        file2.delete();
    }

    @Override
    public final void clearAll() {
        AtomicFileHelper atomicBase = (AtomicFileHelper) this.journalFiles;
        ((File) atomicBase.source).delete();
        ((File) atomicBase.aux).delete();
    }

    /**
     * Runs once, with dirty as the released flag. The context unregistrations happen only when
     * listeners holds a Context, but the weak reference in primary is cleared every time.
     */
    public final synchronized void release() {
        if (this.dirty) {
            return;
        }
        this.dirty = true;
        final Context context = (Context) this.listeners;
        if (context != null) {
            ((ContextRegistration) this.secondary).unregister(context);
            context.unregisterComponentCallbacks((AppComponentCallbacks) this.journalFiles);
        }
        ((WeakReference) this.primary).clear();
    }

    /**
     * Each callback's transformText is chained in list order. The result is split into lines, each
     * line goes to parseLine, and the finished blocks are built into a document tree and rendered
     * into a SpannableTextBuilder. The spans are then copied onto a ReversedSpansBuilder. A null
     * transformed text ends in Logger3.throwNullPointer.
     */
    public final SpannableStringBuilder renderText(final String text) {
        List<TextViewCallbacks> textViewCallbacks = (List<TextViewCallbacks>) this.listeners;
        Iterator<TextViewCallbacks> it = textViewCallbacks.iterator();
        String text2 = text;
        while (it.hasNext()) {
            text2 = it.next().transformText(text2);
        }
        Context2 htmlParseContext = (Context2) secondary;
        if (text2 != null) {
            InlineContext inlineParser = new InlineContext(
                    (ArrayList) htmlParseContext.first,
                    (ParserOptions) htmlParseContext.third,
                    (ArrayList) htmlParseContext.second
            );
            // i is the start index of the line being parsed.
            int i = 0;
            while (true) {
                int length = text2.length();
                int currentLineEndIndex = i;
                // Scans for the next '\n' or '\r'. A value of -1 means no break remains.
                while (true) {
                    if (currentLineEndIndex >= length) {
                        currentLineEndIndex = -1;
                        break;
                    }
                    char charAtCurrentIndex = text2.charAt(currentLineEndIndex);
                    if (charAtCurrentIndex == '\n' || charAtCurrentIndex == '\r') {
                        break;
                    }
                    currentLineEndIndex++;
                }
                if (currentLineEndIndex == -1) {
                    // The remaining tail is parsed unless it is empty. For "a\n", the loop has
                    // already parsed "a" and i equals the length, so no extra empty line is sent.
                    if (text2.length() > 0 && (i == 0 || i < text2.length())) {
                        inlineParser.parseLine(text2.substring(i));
                    }
                    inlineParser.finalizeBlock(inlineParser.lastBlock);
                    DelegatingAdapter delegate = new DelegatingAdapter(1, inlineParser.settings, inlineParser.definitions);
                    InlineParser document = inlineParser.parserFactory.create(delegate);
                    Iterator it2 = inlineParser.parsedBlocks.iterator();
                    while (it2.hasNext()) {
                        ((InlineElement) it2.next()).visit(document);
                    }
                    DocumentNode block = (DocumentNode) inlineParser.root.node;
                    Iterator it3 = ((ArrayList) htmlParseContext.fourth).iterator();
                    // Any element in the fourth list makes this throw, so that list must be empty
                    // here.
                    if (it3.hasNext()) {
                        throw IteratorErrors.unexpectedElement(it3);
                    }
                    // Callbacks are reset before each render.
                    for (TextViewCallbacks callback : textViewCallbacks) {
                        callback.onReset();
                    }
                    DelegatingAdapter renderSetup = (DelegatingAdapter) this.journalFiles;
                    Registry listTight = (Registry) renderSetup.target;
                    RenderConfig context = (RenderConfig) renderSetup.helper;
                    Registry extensions = new Registry(3);
                    RenderProps readFrom = new RenderProps(3);
                    Context2 visitor = new Context2(context, extensions, new SpannableTextBuilder(), Collections.unmodifiableMap(listTight.entries), readFrom);
                    visitor.render(block);
                    for (TextViewCallbacks callback : textViewCallbacks) {
                        callback.getClass();
                    }
                    SpannableTextBuilder textBuilder = (SpannableTextBuilder) visitor.third;
                    SpannableStringBuilder sBuffer = new ReversedSpansBuilder(textBuilder.text);
                    // The span stack is filled by push, so this loop applies the most recently
                    // added span first.
                    for (SpanEntry span : (ArrayDeque<SpanEntry>) textBuilder.spans) {
                        sBuffer.setSpan(span.span, span.start, span.end, span.flags);
                    }
                    // If rendering produced nothing while dirty is set and the input was
                    // non-empty, the original untransformed text is returned without spans.
                    if (TextUtils.isEmpty(sBuffer) && this.dirty && !TextUtils.isEmpty(text)) {
                        return new SpannableStringBuilder(text);
                    }
                    return sBuffer;
                }
                inlineParser.parseLine(text2.substring(i, currentLineEndIndex));
                i = currentLineEndIndex + 1;
                // Treats "\r\n" as a single break. In "a\r\nb" the break is found at 1, i jumps
                // from 2 to 3, and the next line is "b".
                if (i < text2.length() && text2.charAt(currentLineEndIndex) == '\r' && text2.charAt(i) == '\n') {
                    i = currentLineEndIndex + 2;
                }
            }
        }
        Logger3.throwNullPointer("input must not be null");
        return null;
    }

    public PersistentIndex() {}
}
