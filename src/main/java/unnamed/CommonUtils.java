/*
 * Static helpers for several separate jobs, and a name-based toString and hashCode for instances.
 * BitReader-based routines check a Vorbis header preamble and read a comment header, raising
 * ParserException on bad input. Selector helpers parse a query string and merge filters into one
 * ConjunctiveFilter. Descriptor helpers split type arguments across nested declarations, collect
 * captured type parameters, find a superclass scope and render backtick-escaped dotted names.
 * Android helpers mark a highlighted text line and wire a TabLayout to a ViewPager2. The rest
 * covers argument checks, set union, missing-field errors and unsigned long comparison and
 * formatting.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import android.content.res.ColorStateList;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.media3.common.ParserException;
import androidx.viewpager2.widget.ViewPager2;

import com.fleeksoft.ksoup.select.Selector;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.ReflectionAccessFilter;
import com.quarerix.summit.fdroid.R;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;

import kotlinx.serialization.MissingFieldException;

public abstract class CommonUtils {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_STATE = 0;
    public static Boolean cachedFlag;
    public static final int DEFAULT_OFFSET = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_COUNT = 0;
    public static final int DEFAULT_TYPE = 0;
    public static final int DEFAULT_LEVEL = 0;
    public static final int DEFAULT_KIND = 0;
    public static final int DEFAULT_SIZE = 0;
    // 15 makes toString() and hashCode() use the qualified class name
    public final int mode;

    public CommonUtils() {
        this.mode = 15;
    }

    /**
     * Hashes the same string toString returns, so all instances of one concrete class share a hash
     * code.
     */
    @Override
    public int hashCode() {
        switch (mode) {
            case 15:
                return this.toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    public abstract void onIoError(IOException iOException);

    /**
     * Looks up the Kotlin class object for the runtime class through KClassLookup.factory and
     * returns its qualified name.
     */
    @Override
    public String toString() {
        String name;
        switch (mode) {
            case 15:
                name = KClassLookup.factory.classFor(this.getClass()).getQualifiedName();
                return name;
            default:
                return super.toString();
        }
    }

    /**
     * Needs at least 7 bytes left, a first byte equal to n, then the six bytes the error message
     * names as 'vorbis'. When b is true any mismatch returns false instead of throwing. Each read
     * advances the reader, so on success it sits just past those 7 bytes.
     */
    public static boolean checkVorbisHeader(final int n, final BitReader bReader, final boolean b) throws ParserException {
        if (bReader.bytesLeft() < 7) {
            if (b) {
                return false;
            }
            throw ParserException.a("too short header: " + bReader.bytesLeft(), null);
        }
        else if (bReader.readUnsignedByte() != n) {
            if (b) {
                return false;
            }
            throw ParserException.a("expected header type " + Integer.toHexString(n), null);
        }
        else {
            // The && chain stops at the first byte that differs, so a failed match may have
            // consumed fewer than six bytes.
            if (bReader.readUnsignedByte() == 118 && bReader.readUnsignedByte() == 111 && bReader.readUnsignedByte() == 114 && bReader.readUnsignedByte() == 98 && bReader.readUnsignedByte() == 105 && bReader.readUnsignedByte() == 115) {
                return true;
            }
            if (b) {
                return false;
            }
            throw ParserException.a("expected characters 'vorbis'", null);
        }
    }

    /**
     * Returns quietly for a non-null value; otherwise passes the name s to Logger3.failNull.
     */
    public static void checkNotNull(final Object o, final String s) {
        if (o != null) {
            return;
        }
        Logger3.failNull(s);
    }

    public static void checkNonNegative(final int i) {
        if (i >= 0) {
            return;
        }
        ValueChecks.failNegative();
    }

    /**
     * Does nothing when b holds; otherwise hands the message s to
     * CompatibilityHelper.throwIllegalArgument.
     */
    public static void require(final String s, final boolean b) {
        if (b) {
            return;
        }
        CompatibilityHelper.throwIllegalArgument(s);
    }

    /**
     * Returns ALLOW only for an empty list; any element makes it throw whatever
     * SupportFunctions.failOnElement builds from the iterator.
     */
    public static ReflectionAccessFilter.FilterResult resolveFilter(final List list) {
        final Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw SupportFunctions.failOnElement(iterator);
        }
        return ReflectionAccessFilter.FilterResult.ALLOW;
    }

    /**
     * Counts the bits needed for n by shifting right until zero, e.g. 5 (binary 101) gives 3. Zero
     * and negative n give 0 because the loop needs n > 0.
     */
    public static int bitLength(final int n) {
        int n3 = n;
        int n4 = 0;
        while (n3 > 0) {
            ++n4;
            n3 >>>= 1;
        }
        return n4;
    }

    /**
     * The parser is closed on both paths. An IllegalArgumentException from parsing or closing
     * becomes a SelectorParseException with the same message.
     */
    public static TypeNode parseExpression(final String s) {
        try {
            final SelectorQueryParser parser = new SelectorQueryParser(s);
            TypeNode result;
            try {
                result = parser.parse();
            }
            catch (Throwable t) {
                // Closes while passing the pending failure, then rethrows that original failure.
                ResourceUtils.closeFinally(parser, t);
                throw t;
            }
            ResourceUtils.closeFinally(parser, null);
            return result;
        }
        catch (IllegalArgumentException e) {
            throw new Selector.SelectorParseException(e.getMessage());
        }
    }

    /**
     * Optionally checks the type-3 preamble, then skips the vendor string. It then reads an
     * unsigned 32-bit count and that many length-prefixed UTF-8 comments. When b2 is set, it
     * requires a set framing bit after them.
     */
    public static CommentHeader readCommentHeader(final BitReader bReader, final boolean b, final boolean b2) throws ParserException {
        if (b) {
            checkVorbisHeader(3, bReader, false);
        }
        // The vendor string is read only to move past it; its value is discarded.
        bReader.readString((int)bReader.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        final long q = bReader.readLittleEndianUnsignedInt();
        // The count is cast to int for the array size; a count above Integer.MAX_VALUE casts to a
        // negative size and array creation throws NegativeArraySizeException.
        final String[] array = new String[(int)q];
        for (int i = 0; i < q; ++i) {
            array[i] = bReader.readString((int)bReader.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        }
        // Only the lowest bit of the byte after the last comment is tested.
        if (b2 && (bReader.readUnsignedByte() & 0x1) == 0x0) {
            throw ParserException.a("framing bit expected to be set", null);
        }
        return new CommentHeader(array);
    }

    /**
     * A null first node yields the second unchanged. An existing ConjunctiveFilter is changed in
     * place: the node is appended, refresh is called and the same object is returned. Otherwise
     * both are wrapped in a new ConjunctiveFilter, so combine(a, b) and then combine(that, c)
     * gives one filter holding a, b and c.
     */
    public static TypeNode combine(final TypeNode typeNode, final TypeNode typeNode2) {
        if (typeNode == null) {
            return typeNode2;
        }
        if (typeNode instanceof ConjunctiveFilter) {
            final CombiningFilter combining = (ConjunctiveFilter)typeNode;
            combining.filters.add(typeNode2);
            combining.refresh();
            return typeNode;
        }
        return new ConjunctiveFilter(Arrays2.toList(new TypeNode[] { typeNode, typeNode2 }));
    }

    /**
     * Splits classDescriptor2's argument list between a declaration and its containers, starting
     * at offset n. An inner declaration takes as many arguments as it has declared parameters and
     * recurses into its container at the new offset. A non-inner one takes everything left and
     * ends the chain. Example: arguments [A, B, C]; an inner declaration with 1 parameter at n=0
     * takes [A]; its non-inner container with 2 parameters sees 2+1=3, which matches, and takes
     * [B, C]. A null or error declaration yields null.
     */
    public static final InnerTypeParts buildPartsRange(final ClassDescriptor2 classDescriptor2, final DeclarationDescriptor2 declarationDescriptor2, final int n) {
        if (declarationDescriptor2 != null && !ErrorTypeFactory.isError(declarationDescriptor2)) {
            final int n2 = declarationDescriptor2.getDeclaredTypeParameters().size() + n;
            if (!declarationDescriptor2.isInner()) {
                // A count mismatch is only reported; the sublist from n to the end is still built.
                if (n2 != classDescriptor2.getArguments().size()) {
                    DescriptorHelpers.reportArgumentCountMismatch(declarationDescriptor2);
                }
                return new InnerTypeParts(declarationDescriptor2, classDescriptor2.getArguments().subList(n, classDescriptor2.getArguments().size()), null);
            }
            final List arguments = classDescriptor2.getArguments().subList(n, n2);
            final DeclarationNode container = declarationDescriptor2.getContainingDeclaration();
            return new InnerTypeParts(declarationDescriptor2, arguments, buildPartsRange(classDescriptor2, container instanceof DeclarationDescriptor2 ? (DeclarationDescriptor2)container : null, n2));
        }
        return null;
    }

    /**
     * Builds one TypeSource per pair of a new type from list and an old parameter from list2,
     * owned by typeParameter. Index, annotations, name, default-value flag, crossinline, noinline
     * and source are copied from the old parameter; the type comes from list.
     */
    public static final ArrayList substituteParameters(final ArrayList list, final List list2, final TypeParameter typeParameter) {
        list.size();
        list2.size();
        final ArrayList pairs = CollectionUtils.zip(list, list2);
        // The element count of pairs, or 10 when unknown, only sizes the result list.
        final int capacity = CollectionUtils.collectionSizeOrDefault(pairs, 10);
        final ArrayList list3 = new ArrayList(capacity);
        for (final Pair pair : (ArrayList<Pair>)pairs) {
            final ClassifierBinding type = (ClassifierBinding)pair.getFirst();
            final TypeSource typeSource = (TypeSource)pair.getSecond();
            final int index = typeSource.index;
            final AnnotationSet annotations = typeSource.getAnnotations();
            final DeclarationName name = typeSource.getName();
            final boolean declaresDefault = typeSource.declaresDefaultValue();
            final boolean crossinline = typeSource.isCrossinline;
            final boolean noinline = typeSource.isNoinline;
            ClassifierBinding varargType;
            // A vararg element type is not copied: it is recomputed by mapping the new type
            // through the type mapper of typeParameter's module.
            if (typeSource.varargElementType != null) {
                final int utilInit = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.a;
                final ModuleInfo module = DescriptorHelpers.getModule(typeParameter);
                varargType = module.getTypeMapper().map(type);
            }
            else {
                varargType = null;
            }
            final AnnotationSource source = typeSource.getSource();
            list3.add(new TypeSource(typeParameter, null, index, annotations, name, type, declaresDefault, crossinline, noinline, varargType, source));
        }
        return list3;
    }

    public static final LazyWrapper newLazyWrapper(final Dependencies dependencies, final TypeOrigin typeOrigin) {
        return new LazyWrapper(typeOrigin, new LoadListener(dependencies));
    }

    /**
     * Queues a ResolveRunnable on executor, carrying a completer whose CompleterFuture the task
     * can complete. If execute itself throws, the exception is set on that future instead of
     * propagating. The returned Info(19) is built without waiting for the task.
     */
    public static final Info resolveAsync(final UtilityHelper utilityHelper, final String s, final Executor executor, final ResultCallback callback) {
        final UnitMarker unit = UnitMarker.INSTANCE;
        final StateHolder state = new StateHolder(Info.DEFAULT);
        final androidx.concurrent.futures.b completer = new androidx.concurrent.futures.b();
        completer.c = new PendingFuture();
        final CompleterFuture future = completer.b = new CompleterFuture(completer);
        // completer.a holds ResolveTask.class while submitting and is replaced by the unit marker
        // only after execute returns normally.
        completer.a = ResolveTask.class;
        try {
            executor.execute(new ResolveRunnable(utilityHelper, s, callback, state, completer, 1));
            completer.a = unit;
        }
        catch (Exception e) {
            future.delegate.setException(e);
        }
        return new Info(19);
    }

    /**
     * Returns early when the view carries no HighlightData tag. Otherwise it clears the
     * highlighted flag on every HighlightSpan, then marks the span whose index equals
     * highlightedIndex. The top y of that span's line is stored under highlight_line_y; every path
     * that finds no line clears that tag.
     */
    public static final void applyHighlight(final TextView textView) {
        final Object tag = textView.getTag(R.id.highlight_text_data);
        HighlightData highlightData;
        if (tag instanceof HighlightData) {
            highlightData = (HighlightData)tag;
        }
        else {
            highlightData = null;
        }
        if (highlightData == null) {
            return;
        }
        // The copy reuses the view text's span objects, so flags set on them reach the spans in
        // the displayed text.
        final SpannableStringBuilder txt = new SpannableStringBuilder(textView.getText());
        final Integer b = highlightData.highlightedIndex;
        final HighlightSpan[] array = txt.getSpans(0, txt.length(), HighlightSpan.class);
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i].highlighted = false;
        }
        if (b == null) {
            textView.setTag(R.id.highlight_line_y, null);
            return;
        }
        // Linear search for the first span whose index matches; line stays null when none does.
        int j = 0;
        HighlightSpan line;
        while (true) {
            if (j >= array.length) {
                line = null;
                break;
            }
            line = array[j];
            if (line.index == b.intValue()) {
                break;
            }
            ++j;
        }
        if (line == null) {
            textView.setTag(R.id.highlight_line_y, null);
            return;
        }
        final int spanStart = txt.getSpanStart(line);
        line.highlighted = true;
        // A start of -1 means the span is not attached to the text, so no line position can be
        // derived.
        if (spanStart != -1) {
            final Layout layout = textView.getLayout();
            // Before the view has a layout the line top cannot be computed, so the tag is cleared
            // and a TextViewTask is posted to the view's queue to run later.
            if (layout == null) {
                textView.setTag(R.id.highlight_line_y, null);
                textView.post(new TextViewTask(textView, 0));
                return;
            }
            textView.setTag(R.id.highlight_line_y, Integer.valueOf(layout.getLineTop(layout.getLineForOffset(spanStart))));
        }
        else {
            textView.setTag(R.id.highlight_line_y, null);
        }
    }

    public static final void setTextColorStates(final TextView textView, final ColorStateList list) {
        TextStyling.applyTint(textView, list);
    }

    /**
     * The lifecycle observer is added before any checks, so it is registered even when attachment
     * then fails. A pager without an adapter, or a state already attached, is rejected via
     * throwIllegalState. Otherwise it registers a page-change callback, a tab-selected listener
     * and an adapter observer, all stored on tabLayoutState, then builds the tabs.
     */
    public static final void attachTabMediator(TabLayoutState tabLayoutState, androidx.lifecycle.LifecycleOwner owner) {
        owner.c();
        owner.x.a(new MultiStateObserver(5, tabLayoutState));
        final TabLayout $tabLayout = (TabLayout)tabLayoutState.tabLayout;
        final ViewPager2 $viewPager = (ViewPager2)tabLayoutState.viewPager;
        if (!tabLayoutState.attached) {
            // The adapter is captured once here, and the data observer is registered on this same
            // instance.
            tabLayoutState.adapter = $viewPager.getAdapter();
            if (tabLayoutState.adapter != null) {
                tabLayoutState.attached = true;
                final CustomPageChangeCallback pageCallback = (CustomPageChangeCallback)(tabLayoutState.pageChangeCallback = new CustomPageChangeCallback($tabLayout));
                ((ArrayList)$viewPager.g.b).add(pageCallback);
                final TabSelectedListener tabListener = new TabSelectedListener($viewPager, 1);
                tabLayoutState.tabSelectedListener = tabListener;
                final ArrayList selectedListeners = $tabLayout.i0;
                if (!selectedListeners.contains(tabListener)) {
                    selectedListeners.add(tabListener);
                }
                final PagerAdapterObserver observer = new PagerAdapterObserver(3, tabLayoutState);
                tabLayoutState.adapterObserver = observer;
                ((ListAdapterBase)tabLayoutState.adapter).registerDataObserver(observer);
                tabLayoutState.populateTabs();
                $tabLayout.l($viewPager.getCurrentItem(), 0.0f, true, true, true);
                return;
            }
            CompatibilityHelper.throwIllegalState("TabLayoutMediator attached before ViewPager2 has an adapter");
            return;
        }
        CompatibilityHelper.throwIllegalState("TabLayoutMediator is already attached");
    }

    /**
     * A declaration that is neither inner nor inside a callable gets just its own type parameters.
     * Otherwise it adds parameters from enclosing containers and from the first enclosing class's
     * type constructor. Each is wrapped as a CapturedTypeParameter after the declaration's own
     * parameters.
     */
    public static final List collectParameters(final DeclarationDescriptor2 declarationDescriptor2) {
        final List x0 = declarationDescriptor2.getDeclaredTypeParameters();
        if (!declarationDescriptor2.isInner() && !(declarationDescriptor2.getContainingDeclaration() instanceof CallableSymbol)) {
            return x0;
        }
        final int utilInit = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.a;
        final ParentFunctions parentFunction = ParentFunctions.CONTAINING_DECLARATION;
        final DescriptorSequence parents = kotlin.sequences.a.A(kotlin.sequences.a.G(declarationDescriptor2, parentFunction), 1);
        final WhileSequence leading = new WhileSequence(parents, DescriptorPredicates.CONTINUE_CONDITION);
        final List fromContainers = kotlin.sequences.a.K(kotlin.sequences.a.C(new ConditionalSequence(leading, true, DescriptorPredicates.KEEP_CONDITION), DescriptorSelectors.TYPE_PARAMETERS));
        final Iterator iterator = kotlin.sequences.a.A(kotlin.sequences.a.G(declarationDescriptor2, parentFunction), 1).iterator();
        Object parent = null;
        // Picks the first ClassSymbol in the same containing-declaration sequence used above.
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            if (next instanceof ClassSymbol) {
                parent = next;
                break;
            }
        }
        final ClassifierSymbol classSymbol = (ClassSymbol)parent;
        List parameters = null;
        if (classSymbol != null) {
            final TypeConstructorInfo constructor = classSymbol.getTypeConstructor();
            if (constructor != null) {
                parameters = constructor.getParameters();
            }
        }
        // No enclosing class, or no type constructor, counts as no class parameters.
        if (parameters == null) {
            parameters = EmptyList.INSTANCE;
        }
        // With nothing captured it returns a fresh getDeclaredTypeParameters() result rather than
        // the x0 list fetched earlier.
        if (fromContainers.isEmpty() && parameters.isEmpty()) {
            return declarationDescriptor2.getDeclaredTypeParameters();
        }
        final ArrayList combine = CollectionUtils.plus(fromContainers, parameters);
        final ArrayList captured = new ArrayList(CollectionUtils.collectionSizeOrDefault(combine, 10));
        for (final TypeParameterSymbol typeParameterSymbol : (ArrayList<TypeParameterSymbol>)combine) {
            // Every captured parameter receives the same value: the count of the declaration's own
            // parameters.
            final int size = x0.size();
            captured.add(new CapturedTypeParameter(typeParameterSymbol, declarationDescriptor2, size));
        }
        return CollectionUtils.plus(x0, captured);
    }

    /**
     * Merges in first-seen order without duplicates. An empty collection2 returns collection
     * unchanged, even when it is null; a null collection returns collection2 as is. An existing
     * LinkedHashSet is mutated in place; anything else is copied into a new one. Example: [a, b]
     * and [b, c] give {a, b, c}.
     */
    public static final Collection unionCollections(final Collection collection, final Collection collection2) {
        if (collection2.isEmpty()) {
            return collection;
        }
        if (collection == null) {
            return collection2;
        }
        if (collection instanceof LinkedHashSet) {
            ((Collection<Object>)collection).addAll(collection2);
            return collection;
        }
        final LinkedHashSet<Object> set = new LinkedHashSet<Object>(collection);
        set.addAll(collection2);
        return (Collection)set;
    }

    public static final SimpleTypeRef castOrNull(final TypeWrapper typeWrapper) {
        if (typeWrapper instanceof SimpleTypeRef) {
            return (SimpleTypeRef)typeWrapper;
        }
        return null;
    }

    /**
     * Returns the name unchanged only if it is not in KotlinKeywords.KEYWORDS, is non-empty, holds
     * only letters, digits or underscores, and starts with a Java identifier start. Otherwise it
     * is wrapped in backticks. Examples: my-name becomes `my-name`, 1abc becomes `1abc`, and an
     * empty name becomes two backticks.
     */
    public static String escapeName(final DeclarationName name) {
        final String b = name.asString();
        if (!KotlinKeywords.KEYWORDS.contains(b)) {
            int i = 0;
            for (; i < b.length(); ++i) {
                final char char1 = b.charAt(i);
                if (!Character.isLetterOrDigit(char1) && char1 != '_') {
                    break;
                }
            }
            if (i >= b.length() && b.length() != 0 && Character.isJavaIdentifierStart(b.codePointAt(0))) {
                return b;
            }
        }
        final StringBuilder sb = new StringBuilder();
        sb.append('`');
        sb.append(b);
        sb.append('`');
        return sb.toString();
    }

    /**
     * Bits set in i but clear in n mark required elements that are missing; the matching element
     * names are collected and a MissingFieldException is always thrown. Example: n=0b101 and
     * i=0b111 give missing=0b010, so only element 1 is named.
     */
    public static final void throwMissingFields(final int n, final int i, final SerialDescriptor fieldNamer) {
        final ArrayList list = new ArrayList();
        int missing = ~n & i;
        for (int index = 0; index < 32; index++) {
            if ((missing & 0x1) != 0x0) {
                list.add(fieldNamer.getElementName(index));
            }
            missing >>>= 1;
        }
        final String serialName = fieldNamer.getSerialName();
        String s;
        // Exactly one name gives the singular message; zero or several give the plural form with
        // the list printed, e.g. Fields [a, b].
        if (list.size() == 1) {
            final StringBuilder sb = new StringBuilder("Field '");
            sb.append((String)list.get(0));
            sb.append("' is required for type with serial name '");
            sb.append(serialName);
            sb.append("', but it was missing");
            s = sb.toString();
        }
        else {
            final StringBuilder sb2 = new StringBuilder("Fields ");
            sb2.append(list);
            sb2.append(" are required for type with serial name '");
            sb2.append(serialName);
            sb2.append("', but they were missing");
            s = sb2.toString();
        }
        throw new MissingFieldException(s, null, list, serialName);
    }

    /**
     * Flipping the sign bit maps unsigned order onto signed order before comparing. For example 0
     * becomes Long.MIN_VALUE and -1, the largest unsigned value, becomes Long.MAX_VALUE.
     */
    public static final int compareUnsigned(final long n, final long n2) {
        return Equality.compare(n ^ 0x8000000000000000L, Long.MIN_VALUE ^ n2);
    }

    /**
     * n is the radix and n2 the value. A negative n2 is read as unsigned: halving it with >>> lets
     * signed division work, giving quotient q=((n2>>>1)/n)<<1 and remainder r=n2-q*n. r is
     * corrected once if r >= n, and the digits of q are followed by the single digit r. Example:
     * radix 10 and -1 give q=1844674407370955160 and r=15; the correction makes
     * 1844674407370955161 and 5, printed as 18446744073709551615.
     */
    public static final String toUnsignedString(final int n, final long n2) {
        if (n2 >= 0L) {
            Drawable2.checkRadix(n);
            final String string = Long.toString(n2, n);
            return string;
        }
        final long n3 = n;
        final long n4 = (n2 >>> 1) / n3 << 1;
        final long n5 = n2 - n4 * n3;
        long n6;
        if (n5 >= n3) {
            n6 = n4 + 1L;
        }
        else {
            n6 = n4;
        }
        if (n5 >= n3) {
            Drawable2.checkRadix(n);
            final String string2 = Long.toString(n6, n);
            Drawable2.checkRadix(n);
            final String string3 = Long.toString(n5 - n3, n);
            return string2 + string3;
        }
        Drawable2.checkRadix(n);
        final String string4 = Long.toString(n6, n);
        Drawable2.checkRadix(n);
        final String string5 = Long.toString(n5, n);
        return string4 + string5;
    }

    /**
     * Keeps list order while dropping nulls and the EmptyScopes.EMPTY value.
     */
    public static final CollectionBuilder filterNotNullTypes(final ArrayList list) {
        final CollectionBuilder collectionBuilder = new CollectionBuilder();
        for (final Object next : list) {
            if (next != null && next != EmptyScopes.EMPTY) {
                collectionBuilder.add(next);
            }
        }
        return collectionBuilder;
    }

    /**
     * Takes the first supertype, other than Any, that is a class or enum class. If that
     * superclass's member scope is a ClassDeclarationScope it is returned; otherwise the search
     * repeats from that superclass. Returns null when no such superclass exists.
     */
    public static final ClassDeclarationScope findContainingClass(final ClassSymbol classSymbol) {
        final int utilInit = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.a;
        final Iterator iterator = classSymbol.getDefaultType().getConstructor().getSupertypes().iterator();
        ClassSymbol superClass = null;
        while (iterator.hasNext()) {
            final ClassifierBinding classifierBinding = (ClassifierBinding)iterator.next();
            if (BuiltInsBase.isAny(classifierBinding)) {
                continue;
            }
            final ClassifierSymbol classifier = classifierBinding.getConstructor().getDeclarationDescriptor();
            final int helperInit = DescriptorHelpers.INIT;
            if (DescriptorHelpers.isKind(classifier, ClassKind.CLASS) || DescriptorHelpers.isKind(classifier, ClassKind.ENUM_CLASS)) {
                superClass = (ClassSymbol)classifier;
                break;
            }
        }
        if (superClass == null) {
            return null;
        }
        final DeclarationScope scope = superClass.getMemberScope();
        ClassDeclarationScope classScope = null;
        if (scope instanceof ClassDeclarationScope) {
            classScope = (ClassDeclarationScope)scope;
        }
        if (classScope == null) {
            return findContainingClass(superClass);
        }
        return classScope;
    }

    /**
     * Escapes each segment through escapeName and joins them with dots, e.g. segments a and my-x
     * give a.`my-x`.
     */
    public static final String toDottedName(final FqNameSource fqNameSource) {
        final List segments = FqNameSource.pathSegments(fqNameSource);
        final StringBuilder sb = new StringBuilder();
        for (final DeclarationName next : (List<DeclarationName>)segments) {
            if (sb.length() > 0) {
                sb.append(".");
            }
            sb.append(escapeName(next));
        }
        return sb.toString();
    }
}
