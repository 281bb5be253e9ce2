/*
 * DelegatingAdapter is one class that fills many unrelated roles, and the `kind` chosen at
 * construction decides which role an instance plays. The roles are Kotlin type-system queries
 * forwarded to TypeOps, PII checks on JSON and column names, saved-state bookkeeping, assembly of
 * paged results, GL object creation, timestamp search over peeked bytes, link handling, image
 * callbacks and network-response forwarding. Each role keeps its state in the two untyped fields
 * `target` and `helper`, and each method casts them to the types it expects. Calling a method
 * meant for one role on an instance built for another therefore throws ClassCastException, so
 * callers must pair each method with a matching constructor. Several interface methods branch on
 * `kind` again, so one override can serve two roles.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.AsyncTask
import android.os.Bundle
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PageRef
import com.quarerix.summit.lemmy.search.SearchResultsAdapter
import com.quarerix.summit.links.LinkContext
import com.quarerix.summit.links.LinkPreviewDialogFragment
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.signUp.SignUpFragment
import com.quarerix.summit.util.PiiDetector.ColumnNamePiiIssue
import com.quarerix.summit.util.PiiDetector.ValuePiiIssue
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.Collections
import java.util.IdentityHashMap
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.model.ArgumentList
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

class DelegatingAdapter : ComponentFactory, ActionFactory, TypeOperations, TypeQueries, FrameInput,
    ResultListener, CallbackSink, DataSource2, TimestampSeeker, TextFitPredicate, BindableSource {

    /**
     * Role selector, fixed at construction; `create`, `onLinkClick`, `onSuccessResult`,
     * `onErrorResult` and `toString` branch on it.
     */
    val kind: Int
    /**
     * Primary role state, cast by each method to whatever its role needs, such as a
     * SavedStateStore, a map of pages or a ResponseCallback.
     */
    var target: Any? = null
    /**
     * Secondary role state; some methods also use it as a lazily filled cache (the EGL context,
     * the Recreator).
     */
    var helper: Any? = null

    /**
     * Builds an instance that sets up its own state: kind 9 gets GL objects, kind 14 gets the
     * column-name and value pattern sets, and any other kind gets an empty page map plus the
     * shared flow that `updatePage` publishes to.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                target = DefaultGlObjects(3);
            }

            14 -> {
                target = ColumnNamePatterns()
                helper = ValuePatterns()
            }

            else -> {
                target = LinkedHashMap<Any, Any>()
                // Holds the flow that `updatePage` hands its assembled item list to.
                helper = SharedFlowFactory.create(7, null)
            }
        }
    }

    constructor(kind: Int, target: Any?, helper: Any?) {
        this.kind = kind
        this.target = target
        this.helper = helper
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Takes helper before target in its argument list, unlike the three-argument constructor;
     * `marker` only selects this overload and is not stored.
     */
    constructor(kind: Int, helper: Any?, target: Any?, marker: Boolean) {
        this.kind = kind
        this.target = target
        this.helper = helper
    }

    /**
     * Leaves both target and helper null, so only methods that don't read them work on such an
     * instance.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 12 instance for `areEqualTypeConstructors`: target is the optional map of constructors
     * that count as matching, and helper is the fallback equality check.
     */
    constructor(matchingConstructors: HashMap<*, *>?, equality: ConstructorEquality) {
        this.kind = 12
        this.target = matchingConstructors
        this.helper = equality
    }

    /**
     * Kind 2 pairs the database with a set that compares members by identity rather than equals,
     * so two equal but distinct objects are both kept.
     */
    constructor(tracker: androidx.room.RoomDatabase) {
        this.kind = 2
        this.target = tracker
        this.helper = Collections.newSetFromMap<Any>(
            IdentityHashMap<Any?, Boolean>()
        )
    }

    /**
     * Kind 15 stores the provider in helper and leaves target null; `toString` for kind 15 reads
     * target as a Matrix3x3.
     */
    constructor(provider: TransformHolder) {
        this.kind = 15
        this.helper = provider
    }

    /**
     * Kind 17 serves `searchForTimestamp` and `onSeekFinished`: target shifts raw timestamps, and
     * helper is the reusable byte cursor the search peeks into.
     */
    constructor(adjuster: TimestampShifter) {
        this.kind = 17
        this.target = adjuster
        this.helper = ByteCursor()
    }

    constructor(annotationStates: Map<*, *>) {
        this.kind = 10
        this.target = annotationStates
        // The memoized function receives `this`, so it can read the annotation-state map stored in
        // target when it computes a value.
        this.helper = StorageManager("Java nullability annotation states").createMemoized(SwitchLambda(22, this))
    }

    private fun handleError(error: ImageError) {
    }

    private fun handleSuccess(result: ImageSuccess) {
        when (kind) {
            4 -> {
            }

            else -> {

            }
        }
    }

    /**
     * Every kind except 4 starts an asynchronous palette build on the shared thread pool from the
     * bitmap in target; the helper receiver gets the result wrapped in an IndexedCallback, so this
     * call returns before the palette exists. Kind 4 ignores success.
     */
    override fun onSuccessResult(result: ImageSuccess) {
        when (kind) {
            4 -> {
            }

            else -> {
                val builder = PaletteBuilder(target as Bitmap)
                PaletteTask(
                    builder,
                    IndexedCallback(27, helper as PaletteReceiver)
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, builder.bitmap)
            }
        }
    }

    override fun isMarkedNullable(type: TypeMarker): Boolean {
        return TypeOps.isMarkedNullable(type)
    }

    /**
     * Returns the lower bound for a flexible type, otherwise the type itself as a simple type; the
     * `!!` throws if the type is neither flexible nor simple.
     */
    override fun lowerBoundIfFlexible(type: TypeMarker): SimpleMarker {
        return TypeOps.asFlexible(type)?.let {
            TypeOps.lowerBound(it)
        } ?: TypeOps.asSimple(type)!!
    }

    override fun recordConstructor(simple: SimpleMarker, ctor: ConstructorMarker) {
    }

    override fun lowerType(captured: CapturedMarker): TypeMarker {
        return TypeOps.lowerType(captured)
    }

    override fun asArgumentList(simple: SimpleMarker): ArgumentListMarker {
        return TypeOps.asArgumentList(simple)
    }

    override fun supertypes(ctor: ConstructorMarker): Collection<*> {
        return TypeOps.supertypes(ctor)
    }

    override fun isNullableType(type: TypeMarker): Boolean {
        return TypeOps.isNullable(type)
    }

    override fun isAnyConstructor(ctor: ConstructorMarker): Boolean {
        return TypeOps.isAnyConstructor(ctor)
    }

    override fun createFlexibleType(lower: RigidMarker, upper: RigidMarker): Unwrapped {
        return TypeOps.flexibleType(this, lower, upper)
    }

    override fun typeConstructor(simple: SimpleMarker): ConstructorMarker {
        return TypeOps.typeConstructor(simple)
    }

    override fun makeDefinitelyNotNullOrNotNull(type: TypeMarker): TypeMarker {
        return TypeOps.definitelyNotNullOrNotNull(this, type)
    }

    override fun captureStatus(captured: CapturedMarker): CaptureStatus {
        return TypeOps.captureStatus(captured)
    }

    /**
     * Destroys the EGL context cached in helper by `createEglContext`, if one exists; with no
     * cached context it does nothing.
     */
    override fun release(display: EGLDisplay) {
        (helper as EGLContext?)?.let {
            EglHelpers.destroyContext(it, display)
        }
    }

    /**
     * True when the two bounds disagree on nullability, for example a flexible type ranging from
     * String to String? gives false versus true, so the result is true; a plain type compares
     * itself with itself and gives false.
     */
    override fun hasFlexibleNullability(type: TypeMarker): Boolean {
        return TypeOps.isMarkedNullable(lowerBoundIfFlexible(type)) != TypeOps.isMarkedNullable(upperBoundIfFlexible(type))
    }

    override fun isError(type: TypeMarker): Boolean {
        return TypeOps.isError(type)
    }

    /**
     * A type that isn't simple yields null from the safe call and so counts as not
     * definitely-not-null.
     */
    override fun isDefinitelyNotNullType(type: TypeMarker): Boolean {
        return TypeOps.asSimple(type)?.let { TypeOps.asDefinitelyNotNull(it) } != null
    }

    /**
     * Stores one page's outcome, rebuilds the whole flat item list from every stored page, and
     * publishes it through helper, so each call emits a full snapshot rather than a delta.
     */
    suspend fun updatePage(pageIndex: Int, result: Result<List<*>>, hasMore: Boolean) {
        val pages = target as LinkedHashMap<Int, PageResult>
        // Replaces any earlier result stored for the same index, so reloading a page overwrites it
        // instead of adding to it.
        pages[pageIndex] = PageResult(result.map { PageData(it) }, pageIndex, hasMore)

        val channel = helper as kotlinx.coroutines.flow.g

        val pageEvents = ArrayList<Any>()

        // Orders the stored pages with IndexedComparator(26); the loop below looks pages up by
        // position in this sorted list, not by their pageIndex.
        val loads = pages.values.sortedWith(IndexedComparator(26))
        // Pages are only published once at least one of them failed or has items
        if (loads.isNotEmpty() &&
            !loads.all { page ->
                page.result.exceptionOrNull() == null && page.result.getOrThrow().items.isEmpty()
            }
        ) {
            val lastPage = loads.last()
            val max = lastPage.pageIndex

            // Walks positions 0 through the last page's index. For example, with pages 0 and 1
            // stored and page 1 last, it visits 0 and 1, and any position the sorted list lacks
            // becomes a LoadingItem placeholder.
            for (i in 0..max) {
                val event = loads.getOrNull(i)
                if (event == null) {
                    pageEvents += LoadingItem(i)
                } else {
                    // A page contributes one DataItem per item when it succeeded, or an ErrorItem
                    // carrying its position when it failed.
                    event.result.getOrNull()?.let { data ->
                        for (item in data.items) {
                            pageEvents += DataItem(item)
                        }
                    }
                    event.result.exceptionOrNull()?.let { error ->
                        pageEvents += ErrorItem(i, error)
                    }
                }
            }

            // If the last page says more exist, a trailing LoadingItem follows it, for example
            // LoadingItem(2) after pages 0 and 1.
            if (lastPage.hasMore) {
                pageEvents += LoadingItem(max + 1)
            }
        } else {
            // Reached when no pages are stored or every page succeeded with no items, so the list
            // holds only an EmptyItem.
            pageEvents += EmptyItem<Any>()
        }
        channel.a(pageEvents)
    }

    override fun asSimpleType(holder: TypeHolder): PlainType? {
        return TypeOps.asSimple(holder)
    }

    /**
     * Returns and removes the bundle saved under `key`, so a second call for the same key gets
     * null; it is only allowed once the store is marked restored.
     */
    fun consumeRestoredState(key: String): Bundle? {
        val it = (target as SavedStateStore)
        if (!it.isRestored) {
        } else {
            // A restored store that has nothing left yields null.
            val restored = it.restoredState ?: return null
            val bundle = if (restored.containsKey(key)) {
                // A key that is present but maps to no bundle is reported through
                // SavedStateErrors.missingKey instead of returning null.
                restored.getBundle(key) ?: SavedStateErrors.missingKey(key)
            } else {
                null
            }
            restored.remove(key)
            // Drops the whole restored map once its last key has been consumed, so later calls hit
            // the early null return.
            if (restored.isEmpty) {
                it.restoredState = null
            }
            return bundle
        }
        // Reached only when the store is not yet restored.
        Preconditions.illegalState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
        return null
    }

    override fun isDefinitelyNotNull(simple: SimpleMarker): Boolean {
        return TypeOps.asDefinitelyNotNull(simple) != null
    }

    /**
     * Records the qualifiers for one function under a signature key of the form
     * `target.name(params)return`. For example, target "java/lang/String", name "length", no
     * parameters and return "I" give "java/lang/String.length()I".
     */
    fun registerFunction(name: String, descriptor: String, block: SignatureBlock) {
        (helper as SignatureRegistry).run {
            val signatures = this.signatures
            val builder = FunctionSignatureBuilder(this@DelegatingAdapter, name, descriptor)
            // The block must set the return type and parameters on the builder before the key is
            // built from them.
            block.build(builder)
            val returnType = builder.returnType.first as String
            // Names longer than one character are wrapped as `L…;` and one-character names stay
            // bare, so parameter "java/lang/Object" becomes "Ljava/lang/Object;" while "I" stays
            // "I".
            val key = (target as String) + "." +
                    name + '(' +
                    builder.parameters.map { it.first as String }
                        .joinToString("") { if (it.length > 1) "L$it;" else it } +
                    ')' +
                    if (returnType.length > 1) "L$returnType;" else returnType
            // Any entry already stored under the same key is replaced.
            signatures[key] = FunctionEnhancement(
                builder.returnType.second as TypeQualifiers,
                builder.parameters.map { it.second as TypeQualifiers },
                builder.settings
            )
        }
    }

    /**
     * Kind 21 claims a click only when the URL resolves to a page for the current instance; every
     * other kind claims every click.
     */
    override fun onLinkClick(view: TextView, url: String, text: String, rect: RectF): Boolean {
        return when (kind) {
            21 -> {
                val d = target as SearchResultsAdapter
                // Handle all lemmy-related links
                val instance = (helper as InstanceHolder).instance

                // The resolver gets the instance taken from the helper holder, so links are
                // resolved against it.
                val pageRef: PageRef? = LinkResolver.parse(
                    url,
                    instance,
                    false
                )

                if (pageRef != null) {
                    d.listener.onPageClick(url, pageRef)

                    true
                } else {
                    false
                }
            }

            else -> {
                // The URL "a" fills the sign-up instance field with a preset value instead of
                // opening a link; any other URL goes to the shared link handler.
                if (url == "a") {
                    (target as SignUpBinding).instanceInput.setText("lemmy.world")
                } else {
                    LinkUtils.handleLink(helper as SignUpFragment, url, LinkContext.Text)
                }
                true
            }
        }
    }

    /**
     * Scans every registered provider under the store lock and returns the one under the
     * handles-provider key, or null when none is registered.
     */
    fun savedStateHandlesProvider(): SavedStateProvider? {
        val store = target as SavedStateStore
        synchronized(store.lock) {
            for ((key, value) in store.providers.entries) {
                if (key == "androidx.lifecycle.internal.SavedStateHandlesProvider") {
                    return value
                }
            }
            return null
        }
    }

    override fun isClassType(simple: SimpleMarker): Boolean {
        return TypeOps.isClassConstructor(TypeOps.typeConstructor(simple))
    }

    /**
     * Property-delegate read backed by an int preference named by helper; a missing key gives
     * null, and a stored value is returned as is, so the 0 default is never returned for a missing
     * key.
     */
    fun getValue(thisRef: Any?, property: PropertyRef): Int? {
        val it = (target as AppPreferences).preferences
        val string = (helper as String)
        if (it.contains(string)) {
            return it.getInt(string, 0)
        }
        return null
    }

    /**
     * Delegates to the GL objects built for kind 9.
     */
    override fun createEglSurface(
        display: EGLDisplay,
        surface: Any?,
        colorTransfer: Int,
        isEncoderInput: Boolean
    ): EGLSurface {
        return (target as DefaultGlObjects).createEglSurface(display, surface, colorTransfer, isEncoderInput)
    }

    /**
     * Classifies a column name by the first pattern, in the order written, that matches the whole
     * name; the `matches()` calls require a full match, unlike the substring `find()` calls in
     * `valueIssue`.
     */
    fun columnNameIssue(columnName: String): ColumnNamePiiIssue? {
        val it = target as ColumnNamePatterns
        return when {
            it.personPattern.matcher(columnName).matches() -> ColumnNamePiiIssue.Person
            it.emailPattern.matcher(columnName).matches() -> ColumnNamePiiIssue.Email
            it.dobPattern.matcher(columnName).matches() -> ColumnNamePiiIssue.Dob
            it.genderPattern.matcher(columnName).matches() -> ColumnNamePiiIssue.Gender
            it.nationalityPattern.matcher(columnName).matches() -> ColumnNamePiiIssue.Nationality
            // Three separate patterns all map to Address, so a column that matches any one of them
            // is flagged.
            it.addressPattern.matcher(columnName).matches()
                    || it.cityPattern.matcher(columnName).matches()
                    || it.postalCodePattern.matcher(columnName).matches() -> ColumnNamePiiIssue.Address

            it.userNamePattern.matcher(columnName).matches() -> ColumnNamePiiIssue.UserName
            it.passwordPattern.matcher(columnName).matches() -> ColumnNamePiiIssue.Password
            it.ssnPattern.matcher(columnName).matches() -> ColumnNamePiiIssue.Ssn
            it.creditCardPattern.matcher(columnName).matches() -> ColumnNamePiiIssue.CreditCard
            it.phonePattern.matcher(columnName).matches() -> ColumnNamePiiIssue.Phone
            it.authTokenPattern.matcher(columnName).matches() -> ColumnNamePiiIssue.AuthToken
            else -> null
        }
    }

    override fun combiner(): Function2<*, *, *>? {
        return null
    }

    /**
     * Checks each element of a JSON array, recursing into nested objects and arrays. Every element
     * is reported under the key of the field that holds the array, because arrays have no keys of
     * their own.
     */
    fun scanArray(key: String, array: JSONArray, list: ArrayList<Any>) {
        (0 until array.length()).forEach { i ->
            val value = array.get(i)
            val isNull = value == null

            when {
                isNull
                -> {
                    return@forEach
                }

                // Only string elements are checked against the value patterns; numbers and
                // booleans fall through every branch unchecked.
                value is String
                -> {
                    val s = value.toString()
                    valueIssue(value)?.let { issue ->
                        list += ValueIssue(
                            key,
                            s,
                            issue
                        )
                    }
                }

                value is JSONObject
                -> {
                    scanObject(value, list)
                }

                value is JSONArray
                -> {
                    // Nested arrays keep the same key, so every level of `[[…]]` under one field
                    // reports that field's name.
                    scanArray(key, value, list)
                }
            }
        }
    }

    override fun typeParameterClassifier(ctor: ConstructorMarker): ParameterMarker {
        return TypeOps.parameterClassifier(ctor)
    }

    /**
     * Walks every key of a JSON object, checking each key name and each string value and recursing
     * into nested containers; all findings go into the shared `list`.
     */
    fun scanObject(result: JSONObject, list: ArrayList<Any>) {
        val keys = result.keys()
        for (key in keys) {
            val value = result.get(key)
            // The key name is checked before the value's type is looked at, so a PII-looking key
            // is reported even when its value is an object or an array, with that container's text
            // as the value.
            columnNameIssue(key)?.let { columnPiiIssue ->
                list += ColumnIssue(
                    key,
                    value.toString(),
                    columnPiiIssue
                )
            }

            val isNull = value == null

            when {
                isNull
                -> {
                    continue
                }

                value is String
                -> {
                    valueIssue(value)?.let { issue ->
                        list += ValueIssue(
                            key,
                            value.toString(),
                            issue
                        )
                    }
                }

                value is JSONObject
                -> {
                    scanObject(value, list)
                }

                value is JSONArray
                -> {
                    scanArray(key, value, list)
                }
            }
        }
    }

    override fun substitutionSupertypePolicy(simple: SimpleMarker): SupertypePolicy {
        return TypeOps.supertypePolicy(this, simple)
    }

    /**
     * Classifies a string by the first pattern group, in the order written, that finds a match
     * anywhere in it; a string matching both a date and an email pattern is reported only as
     * DateTime.
     */
    fun valueIssue(value: String): ValuePiiIssue? {
        val it = (helper as ValuePatterns)
        return when {
            it.datePattern.matcher(value).find()
                    || it.timePattern.matcher(value).find() -> ValuePiiIssue.DateTime

            it.phonePattern.matcher(value).find()
                    || it.intlPhonePattern.matcher(value).find() -> ValuePiiIssue.Phone

            it.emailPattern.matcher(value).find() -> ValuePiiIssue.Email

            it.ipv4Pattern.matcher(value).find()
                    || it.ipv6Pattern.matcher(value).find() -> ValuePiiIssue.Ip

            it.creditCardPattern.matcher(value).find()
                    || it.creditCardGroupedPattern.matcher(value).find() -> ValuePiiIssue.CreditCard

            it.streetAddressPattern.matcher(value).find()
                    || it.postalCodePattern.matcher(value).find()
                    || it.poBoxPattern.matcher(value).find() -> ValuePiiIssue.Address

            it.ssnPattern.matcher(value).find() -> ValuePiiIssue.Ssn
            it.authTokenPattern.matcher(value).find() -> ValuePiiIssue.AuthToken
            it.sensitiveDataPattern.matcher(value).find() -> ValuePiiIssue.SensitiveData

            else -> null
        }
    }

    override fun possibleIntegerTypes(simple: SimpleMarker): Collection<*> {
        return TypeOps.integerTypes(this, simple)
    }

    override fun unwrapType(type: TypeMarker): TypeMarker {
        return TypeOps.unwrap(type)
    }

    override fun validateType(simple: SimpleMarker) {
        TypeOps.validateType(simple)
    }

    /**
     * Unwraps a definitely-not-null type to the type it wraps; any other simple type is cast
     * straight to RigidMarker.
     */
    fun originalIfNotNull(simple: SimpleMarker): RigidMarker {
        return TypeOps.asDefinitelyNotNull(simple)?.original ?: (simple as RigidMarker)
    }

    override fun parametersCount(ctor: ConstructorMarker): Int {
        return TypeOps.parameterCount(ctor)
    }

    /**
     * Adds a provider under a key while holding the store lock; a second registration under the
     * same key throws IllegalArgumentException from `require`.
     */
    fun registerProvider(key: String, provider: SavedStateProvider) {
        val it = (target as SavedStateStore)
        synchronized(it.lock) {
            require(!it.providers.containsKey(key)) {
                "SavedStateProvider with the given key is already registered"
            }
            it.providers[key] = provider
        }
    }

    override fun upperBoundIfFlexible(type: TypeMarker): SimpleMarker {
        return TypeOps.asFlexible(type)?.let {
            TypeOps.upperBound(it)
        } ?: TypeOps.asSimple(type)!!
    }

    /**
     * Arranges for RecreationCallback to be re-created, but only while the store still allows
     * saving state; otherwise it reports an illegal state.
     */
    fun runOnNextRecreation() {
        if (!(target as SavedStateStore).isAllowingSavingState) {
        } else {
            // Creates the Recreator on first use and reuses it afterwards.
            helper = (helper as Recreator?)
                ?: Recreator(this)

            try {
                // Only checks that a no-argument constructor exists; its absence turns
                // NoSuchMethodException into IllegalArgumentException before the class name is
                // added.
                RecreationCallback::class.java.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw java.lang.IllegalArgumentException(
                    "Class ${RecreationCallback::class.java.simpleName} must have " +
                            "default constructor in order to be automatically recreated",
                    e
                )
            }
            (helper as Recreator?)?.classNames?.add(
                RecreationCallback::class.java.getName()
            )
            return
        }
        Preconditions.illegalState(
            "Can not perform this action after onSaveInstanceState"
        );
    }

    /**
     * Kind 4 shows the error text view with the no-preview message; every other kind ignores
     * errors.
     */
    override fun onErrorResult(error: ImageError) {
        when (kind) {
            4 -> {
                (target as LinkPreviewBinding).run {
                    errorText.run {
                        visibility = View.VISIBLE
                        text =
                            (helper as LinkPreviewDialogFragment).D(R.string.error_no_preview_image)
                    }
                }
            }

            else -> {
                Unit
            }
        }
    }

    /**
     * Property-delegate write; a null value leaves any stored preference unchanged rather than
     * removing it.
     */
    fun setValue(thisRef: AppPreferences, property: PropertyRef, integer: Int?) {
        if (integer != null) {
            (target as AppPreferences).preferences.edit().putInt(
                (helper as String),
                integer
            ).apply()
        }
    }

    override fun asCapturedRigid(rigid: RigidMarker): CapturedMarker {
        return TypeOps.asCaptured(this, rigid)
    }

    /**
     * Builds the intersection of the given types: none is an illegal state, one is returned as is,
     * and several are combined from their bounds.
     */
    override fun intersectTypes(list: ArrayList<*>): TypeMarker? {
        return when (list.size) {
            0 -> {
                Preconditions.illegalState("Expected some types")
                null
            }

            1 -> {
                list.single() as Unwrapped
            }

            else -> {
                var hasErrorType = false
                var hasFlexibleType = false

                val arrayList = ArrayList<PlainType>(list.size)

                for (item in list as ArrayList<*>) {
                    val item = item as Unwrapped
                    // One error member is enough to make the whole result an error type.
                    hasErrorType = hasErrorType
                            || TypeChecks.isError(item)

                    // Flexible members contribute their lower bound here; any other kind of member
                    // leaves through WhenErrors.noBranch.
                    val y = when {
                        item is PlainType -> item
                        item is FlexibleBounds -> {
                            hasFlexibleType = true
                            item.lower
                        }

                        else -> return WhenErrors.noBranch()
                    }

                    arrayList.add(y)
                }
                if (hasErrorType) {
                    ErrorTypeFactory.create(
                        ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES,
                        list.toString()
                    )
                } else {
                    val b = kotlin.reflect.jvm.internal.impl.types.checker.b.a

                    when {
                        !hasFlexibleType
                        -> b.b(arrayList)

                        else -> {
                            // With any flexible member, the upper side is rebuilt from each
                            // member's upper bound. For example, [A, B..B?] gives lower [A, B] and
                            // upper [A, B?], and the result is a flexible type over the two
                            // intersections.
                            val upperBounds = ArrayList<PlainType>(list.size).also {
                                for (item in list as ArrayList<*>) {
                                    it.add(FlexibleBoundsUtil.upperIfFlexible(item as Unwrapped))
                                }
                            }

                            TypeFactory.flexible(
                                b.b(arrayList),
                                b.b(upperBounds)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun asTypeArgument(type: TypeMarker): ArgumentMarker {
        return TypeOps.asArgument(type)
    }

    /**
     * Searches one window of peeked bytes for pack timestamps around target `l`. The result either
     * reports that the first timestamp already lies past the target, or gives the position of the
     * pack to seek to, or gives the last timestamp seen when all of them lie below the target.
     */
    override fun searchForTimestamp(input: PeekableInput, l: Long): SearchResult {
        val pat = input.position
        // The window is capped at 20000 bytes; for example, at position 1000 in a 5000-byte input
        // it covers the remaining 4000 bytes.
        val bytesRemaining: Int = Math.min(20000L, input.length - pat).toInt()
        val pse: TimestampShifter = target as TimestampShifter

        val pata: ByteCursor = helper as ByteCursor
        // Peeks rather than reads, so the input position does not move and `pat` stays the base
        // for every returned offset.
        pata.reset(bytesRemaining)
        input.peekFully(pata.data, 0, bytesRemaining)

        var lst = -1
        var ppo = -1
        // -9223372036854775807L marks "no timestamp yet" in `mli`, and also marks a missing SCR
        // from readScr.
        var mli: Long = -9223372036854775807L
        while (pata.bytesLeft() >= 4) {
            val arr = pata.data
            // Moves forward one byte at a time until the four bytes at the cursor equal 442, which
            // this code treats as the start of a pack.
            if (ByteReads.peekInt(pata.offset, arr) != 442) {
                pata.skip(1)
                continue
            }
            pata.skip(4)
            val scr = PackHeaders.readScr(pata)
            if (scr != -9223372036854775807L) {
                val adj = pse.adjust(scr)
                // Timestamps are compared after the target's adjustment. Passing the target on the
                // first timestamp reports that timestamp from the window start; passing it later
                // returns the offset of the previous pack.
                if (adj > l) {
                    if (mli == -9223372036854775807L) {
                        return SearchResult(-1, adj, pat)
                    }
                    return SearchResult(0, -9223372036854775807L, pat + ppo)
                }
                mli = adj
                ppo = pata.offset
                // Stops early once the latest timestamp is within 100000 of the target. For
                // example, with target 500000 and mli 450000, 550000 exceeds the target, so that
                // pack's offset is returned.
                if (100000L + mli > l) {
                    return SearchResult(0, -9223372036854775807L, pat + ppo)
                }
            }
            // Any truncated field below jumps to this limit, ending the outer loop.
            val son = pata.limit
            // Skips the rest of the pack: header, system header and any following PES packets
            run skipPack@{
                if (pata.bytesLeft() < 10) {
                    pata.moveTo(son)
                    return@skipPack
                }
                pata.skip(9)
                // The low three bits of this byte give how many further bytes to skip; for
                // example, a byte of 0xFA gives 2.
                val stu = pata.readUnsignedByte()
                val irl = stu and 7
                if (pata.bytesLeft() < irl) {
                    pata.moveTo(son)
                    return@skipPack
                }
                pata.skip(irl)
                if (pata.bytesLeft() < 4) {
                    pata.moveTo(son)
                    return@skipPack
                }
                // A following value of 443 starts a block whose two-byte length tells how much to
                // skip.
                if (ByteReads.peekInt(pata.offset, pata.data) == 443) {
                    pata.skip(4)
                    val plen = pata.readUnsignedShort()
                    if (pata.bytesLeft() < plen) {
                        pata.moveTo(son)
                        return@skipPack
                    }
                    pata.skip(plen)
                }
                while (pata.bytesLeft() >= 4) {
                    val id = ByteReads.peekInt(pata.offset, pata.data)
                    // Stops skipping packets at the next pack (442), at 441, or at any value whose
                    // top 24 bits, the value shifted right by 8, are not 1.
                    if (id == 442
                        || id == 441
                        || id.ushr(8) != 1
                    ) {
                        break
                    }
                    pata.skip(4)

                    if (pata.bytesLeft() < 2) {
                        pata.moveTo(son)
                        break
                    }
                    val plen = pata.readUnsignedShort()

                    // Clamped to the cursor limit, so an overstated packet length cannot move past
                    // the peeked data.
                    pata.moveTo(Math.min(pata.limit, pata.offset + plen))
                }
            }
            // Records where the last fully skipped pack ended, which becomes the resume offset
            // when every timestamp is below the target.
            lst = pata.offset
        }
        return if (mli != -9223372036854775807L) {
            SearchResult(-2, mli, pat + lst)
        } else SearchResult.NO_TIMESTAMP_IN_RANGE
    }

    override fun projection(capturedCtor: CapturedConstructorMarker): ArgumentMarker {
        return TypeOps.projection(capturedCtor)
    }

    override fun captureFromArguments(simple: SimpleMarker, status: CaptureStatus): SimpleMarker {
        return TypeOps.captureArguments(simple, status)
    }

    override fun identicalArguments(first: SimpleMarker, second: SimpleMarker): Boolean {
        return TypeOps.identicalArguments(first, second)
    }

    override fun hasRecursiveBounds(parameter: ParameterMarker, ctor: ConstructorMarker): Boolean {
        return TypeOps.hasRecursiveBounds(parameter, ctor)
    }

    override fun description(): String {
        return target as String;
    }

    override fun argumentsCount(type: TypeMarker): Int {
        return TypeOps.argumentCount(type)
    }

    override fun getParameter(ctor: ConstructorMarker, i: Int): ParameterMarker {
        return TypeOps.parameter(ctor, i)
    }

    override fun isOldCapturedType(captured: CapturedMarker): Boolean {
        return captured is LegacyCapturedType
    }

    /**
     * Both constructors must be ClassicConstructor, otherwise an illegal-argument failure is
     * reported. They count as equal when TypeOps or the helper check says so, or when the matching
     * map pairs them in either direction.
     */
    override fun areEqualTypeConstructors(a: ConstructorMarker, b: ConstructorMarker): Boolean {
        if (a !is ClassicConstructor) {
            Preconditions.illegalArgument("Failed requirement.")
            return false
        }
        if (b !is ClassicConstructor) {
            Preconditions.illegalArgument("Failed requirement.")
            return false
        }
        if (TypeOps.areEqualConstructors(a, b) || (helper as ConstructorEquality).areEqual(a, b)) {
            return true
        }
        val matching = target as Map<*, *>?
        if (matching != null) {
            val aCounterpart = matching[a]
            val bCounterpart = matching[b]
            // Either direction is enough: a mapped to b, or b mapped to a.
            if (aCounterpart != null && aCounterpart == b ||
                bCounterpart != null && bCounterpart == a
            ) {
                return true
            }
        }
        return false
    }

    override fun getHandle(): SourceHandle {
        throw UnsupportedOperationException("Not supported")
    }

    override fun isCapturedType(simple: SimpleMarker): Boolean {
        // Strips a definitely-not-null wrapper first, so a not-null-wrapped captured type still
        // counts as captured.
        return TypeOps.asSimple(simple)?.let(::originalIfNotNull)?.let { TypeOps.asCaptured(this, it) } != null
    }

    override fun withNullabilityOff(simple: SimpleMarker): SimpleMarker {
        return TypeOps.withNullability(simple, false)
    }

    /**
     * Kind 0 builds a ContextComponent from the stored context and config. Other kinds forward to
     * the wrapped factory unless the key's type is a fallback type, which gets a FallbackComponent
     * built from the key's payload.
     */
    override fun create(
        key: ComponentKey,
        looper: Looper,
        callback: ComponentCallback,
        params: LoadParams
    ): Component {
        return when (kind) {
            0
            -> ContextComponent(
                target as Context,
                key,
                callback,
                helper as ComponentConfig,
                params.options
            )

            else -> if (!ComponentKey.isFallbackType(key.type)) {
                (target as ComponentFactory).create(key, looper, callback, params)
            } else FallbackComponent((helper as FallbackConfig), key.payload)
        }
    }

    override fun upperBound(flexible: FlexibleMarker): SimpleMarker {
        return TypeOps.upperBound(flexible)
    }

    override fun isStubType(type: TypeMarker): Boolean {
        return type is StubKind
    }

    override fun lowerBound(flexible: FlexibleMarker): SimpleMarker {
        return TypeOps.lowerBound(flexible)
    }

    override fun validateArguments(simple: SimpleMarker) {
        TypeOps.validateArguments(simple)
    }

    /**
     * Parses the raw response and forwards the outcome: a parse failure goes to `onFailure` and
     * skips `onResponse`. Every catch first passes the throwable to Exceptions.throwIfFatal and
     * otherwise prints it, so a callback that throws does not propagate out of this method.
     */
    override fun onRawResponse(response: RawResponse) {
        val callback = (target as ResponseCallback)
        val call = (helper as ApiCall)
        var parsed: ParsedResponse
        try {
            parsed = call.parseResponse(response)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            // Guarded separately so that a throwing failure callback is only printed and the
            // method still returns.
            try {
                callback.onFailure(call, e)
            } catch (e1: Throwable) {
                Exceptions.throwIfFatal(e1)
                e1.printStackTrace()
            }
            return
        }

        try {
            callback.onResponse(call, parsed)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    /**
     * Looks up a match for the request in the stored context and returns null when there is none;
     * otherwise the registry builds the result from the match.
     */
    override fun createAction(request: ActionRequest): ActionResult? {
        val context: ActionContext = target as ActionContext
        val registry: ActionRegistry = helper as ActionRegistry
        registry.config().settings
        val match = ActionLookup.find(context, request, MatchModes.DEFAULT) ?: return null

        ActionKeys.keyOf(match.source).equals(request)
        return registry.build(match)
    }

    override fun isStarProjection(argument: ArgumentMarker): Boolean {
        return TypeOps.isStarProjection(argument)
    }

    override fun asFlexibleType(type: TypeMarker): FlexibleMarker? {
        return TypeOps.asFlexible(type)
    }

    /**
     * Counts arguments according to the list's shape: a simple type gives its argument count, an
     * ArgumentList gives its size, and any other shape is reported through TypeErrors and counts
     * as 0.
     */
    override fun argumentListSize(arguments: ArgumentListMarker): Int {
        return when (arguments) {
            is SimpleMarker
            -> TypeOps.argumentCount(arguments as TypeMarker)

            is ArgumentList
            -> arguments.size

            else -> {
                TypeErrors.unknownListType(
                    StringBuilder("unknown type argument list type: ").append(arguments),
                    ReflectionBridge.factory.kotlinClass(arguments.javaClass)
                )
                0
            }
        }
    }

    override fun bind(sink: ArgumentSink) {
        ArgumentBinder.bindAll(sink, helper as Array<Any>)
    }

    override fun variance(argument: ArgumentMarker): TypeVariance {
        return TypeOps.variance(argument)
    }

    /**
     * Falls back to the lower bound when the type is not simple, so a flexible type yields its
     * lower bound's constructor.
     */
    override fun typeConstructorOf(type: TypeMarker): ConstructorMarker {
        return TypeOps.typeConstructor(
            TypeOps.asSimple(type)
                ?: lowerBoundIfFlexible(type)
        )
    }

    override fun isDynamic(type: TypeMarker): Boolean {
        return TypeOps.isDynamic(type)
    }

    override fun isClassTypeConstructor(ctor: ConstructorMarker): Boolean {
        return TypeOps.isClassConstructor(ctor)
    }

    override fun upperBounds(parameter: ParameterMarker): List<*> {
        return TypeOps.upperBounds(parameter)
    }

    /**
     * Delegates to the GL objects built for kind 9.
     */
    override fun createBuffersForTexture(x: Int, y: Int, z: Int): TextureBuffers {
        return (target as DefaultGlObjects).createBuffersForTexture(x, y, z)
    }

    override fun onError(load: ImageLoad) {
    }

    override fun onStart(load: ImageLoad) {
    }

    /**
     * Defers work to the activity by posting a DeferredAction that carries the menu item from
     * helper, the finished load and the activity itself.
     */
    override fun onSuccess(load: ImageLoad) {
        val activity = target as MainActivity
        activity.run {
            N().c().post(
                DeferredAction(
                    helper as MenuItem,
                    load,
                    this, 12
                )
            )
        }
    }

    override fun checkFlexible(type: TypeMarker) {
        TypeOps.asFlexible(type)
    }

    override fun asSimpleTypeOrNull(type: TypeMarker): SimpleMarker? {
        return TypeOps.asSimple(type)
    }

    override fun getType(argument: ArgumentMarker): TypeMarker {
        return TypeOps.argumentType(this, argument)
    }

    override fun asCapturedType(simple: SimpleMarker): CapturedMarker {
        return TypeOps.asCaptured(this, originalIfNotNull(simple))
    }

    override fun isIntersection(ctor: ConstructorMarker): Boolean {
        return TypeOps.isIntersection(ctor)
    }

    override fun isIntegerLiteral(ctor: ConstructorMarker): Boolean {
        return TypeOps.isIntegerLiteral(ctor)
    }

    override fun capturedConstructor(captured: CapturedMarker): CapturedConstructorMarker {
        return TypeOps.capturedConstructor(captured)
    }

    override fun createFocusedPlaceholderEglSurface(
        context: EGLContext,
        display: EGLDisplay
    ): EGLSurface {
        return EglHelpers.createPlaceholderSurface(
            context,
            display
        )
    }

    /**
     * Creates the context only on the first call and caches it in helper; later calls return the
     * cached context and ignore their display, version and attributes.
     */
    override fun createEglContext(
        display: EGLDisplay,
        version: Int,
        attributes: IntArray
    ): EGLContext {
        return ((helper as EGLContext?)
            ?: (target as DefaultGlObjects).createEglContext(
                display,
                version,
                attributes
            ).also {
                helper = it
            })
    }

    override fun isProjectionNotNull(captured: CapturedMarker): Boolean {
        return TypeOps.isProjectionNotNull(captured)
    }

    /**
     * Kind 15 prints the nine matrix values between brackets, followed by the target's own text; a
     * null target gives "[ ] null". Other kinds use the default text.
     */
    override fun toString(): String {
        return when (kind) {
            15 -> {
                var s: String = "[ "
                if ((target as Matrix3x3?) != null) {
                    for (i in 0 until 9) {
                        s = "$s${(target as Matrix3x3).values[i]} "
                    }
                }
                s + "] " + (target as Matrix3x3?)
            }

            else -> super.toString()
        }
    }

    override fun isNothingConstructor(ctor: ConstructorMarker): Boolean {
        return TypeOps.isNothingConstructor(ctor)
    }

    override fun isDenotable(ctor: ConstructorMarker): Boolean {
        return TypeOps.isDenotable(ctor)
    }

    /**
     * Passes an I/O failure to the stored callback; anything the callback throws is checked by
     * Exceptions.throwIfFatal and then printed.
     */
    override fun onFailure(e: IOException) {
        try {
            (target as ResponseCallback).onFailure(
                helper as ApiCall,
                e
            )
        } catch (error: Throwable) {
            Exceptions.throwIfFatal(error)
            error.printStackTrace()
        }
    }

    /**
     * Same shape dispatch as `argumentListSize`: a rigid type reads its argument at `i`, an
     * ArgumentList indexes directly, and an unknown shape is reported and yields null.
     */
    override fun argumentAt(arguments: ArgumentListMarker, i: Int): ArgumentMarker? {
        return when (arguments) {
            is RigidMarker
            -> TypeOps.argument(arguments as TypeMarker, i)

            is ArgumentList
            -> arguments[i] as ArgumentMarker

            else -> {
                TypeErrors.unknownListType(
                    StringBuilder("unknown type argument list type: ").append(arguments),
                    ReflectionBridge.factory.kotlinClass(arguments.javaClass)
                )
                null
            }
        }
    }

    /**
     * True only for a denotable constructor on a type that is not nullable.
     */
    override fun isSingleClassifierType(simple: SimpleMarker): Boolean {
        return TypeOps.isDenotable(typeConstructorOf(simple))
                && !TypeOps.isNullable(simple)
    }

    override fun isInlineClass(ctor: ConstructorMarker): Boolean {
        return TypeOps.isInlineClass(ctor)
    }

    override fun isNothing(simple: SimpleMarker): Boolean {
        return TypeOps.isNothingConstructor(TypeOps.typeConstructor(simple))
    }

    override fun getArgument(type: TypeMarker, i: Int): ArgumentMarker {
        return TypeOps.argument(type, i)
    }

    /**
     * Bounds-checks before reading; for example, with two arguments, i = 2 or i = -1 returns null
     * instead of reading out of range.
     */
    override fun getArgumentOrNull(simple: SimpleMarker, i: Int): ArgumentMarker? {
        return when {
            i < 0 ||
                    i >= TypeOps.argumentCount(simple)
            -> {
                null
            }

            else -> TypeOps.argument(simple, i)
        }
    }

    /**
     * Compares the bound constructors; for a plain type both sides are the same type, so this
     * gives false.
     */
    override fun hasDifferentBoundConstructors(type: TypeMarker): Boolean {
        return TypeOps.typeConstructor(lowerBoundIfFlexible(type)) != TypeOps.typeConstructor(upperBoundIfFlexible(type))
    }

    override fun parameterVariance(parameter: ParameterMarker): TypeVariance {
        return TypeOps.parameterVariance(parameter)
    }

    /**
     * Points the shared cursor at an empty array, so the next search starts from a cleared buffer.
     */
    override fun onSeekFinished() {
        val inputBuffer: ByteCursor = helper as ByteCursor
        val b = ByteArrays.EMPTY
        inputBuffer.reset(b.size, b)
    }

    override fun upperBoundSimple(flexible: FlexibleMarker): PlainType {
        return TypeOps.upperBound(flexible)
    }

    override fun lowerBoundSimple(flexible: FlexibleMarker): PlainType {
        return TypeOps.lowerBound(flexible)
    }

    override fun withNullabilityOn(simple: SimpleMarker): PlainType {
        return TypeOps.withNullability(simple, true)
    }
}
