/*
 * Collects stateless helpers in the companion object of an abstract class. One group works on
 * Android UI and app state: it parses unsigned decimals strictly, restarts the app through
 * PhoenixActivity, appends styled links, mentions and bracketed notes to a SpannableStringBuilder,
 * formats account age, rounds numbers, converts dp to pixels and sets up window-inset padding. A
 * second group builds JVM method descriptors and qualified names from reflection objects and picks
 * JSON write modes from serial descriptors. The helpers share no state. The calls between them are
 * appendMention using appendLink, getQualifiedName using getMethodDescriptor, and selectWriteMode
 * using unwrapTypeArgument.
 */
package unnamed

import kotlinx.serialization.json.Json

import kotlinx.serialization.descriptors.SerialDescriptor

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.quarerix.summit.api.dto.lemmy.ModlogActionType
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.CustomUrlSpan
import com.jakewharton.processphoenix.PhoenixActivity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneOffset
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeComponentPosition
import kotlinx.serialization.json.internal.WriteMode

/**
 * Subclasses supply setProgress and applyTypeface; everything else sits in the companion and is
 * called without an instance.
 */
abstract class AppUtils {
    abstract fun setProgress(value: Int)
    abstract fun applyTypeface(typeface: Typeface?, forActiveTheme: Boolean)

    companion object {
        // Accepts only an optional leading '+' followed by decimal digits. It returns null for an
        // empty string, a lone "+", a '-' sign, any non-digit character or a value above
        // UInt.MAX_VALUE. For example, "4294967295" parses but "4294967296" returns null.
        fun parseUInt(s: String): UInt? {
            RadixChecks.checkRadix(10)

            val length = s.length

            var index = 0

            if (length <= 0) return null

            val ch = s[index]
            // Characters below '0' can only be a sign here; letters and other characters above '0'
            // are rejected later by Character.digit.
            if (ch < '0') {
                if (length == 1 || ch != '+') return null else ++index
            }

            // Bound checked before multiplying; tightened to UInt.MAX_VALUE / 10 once it is passed.
            var limitBeforeMul = 119304647u

            var result = 0u
            while (index < length) {
                val digit = Character.digit(s[index].code, 10)
                if (digit < 0) return null
                // Trace for "4294967295": after nine digits the result is 429496729. That passes
                // the first bound, so the bound becomes 429496729 and this digit is still allowed.
                // With an eleventh digit, the result 4294967295 exceeds the tightened bound and
                // the call returns null.
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != 119304647u || result > 429496729u) return null
                    limitBeforeMul = 429496729u
                }
                result *= 10u
                val prevResult = result
                result += digit.toUInt()
                // A wrapped addition makes the sum smaller than before. For example, 4294967290 +
                // 6 wraps to 0, which is caught here.
                if (result < prevResult) return null
                ++index
            }
            return result
        }

        // Mirrors parseUInt for 64 bits: optional '+', digits only, and null for empty,
        // signed-negative, malformed or overflowing input. For example, "18446744073709551615"
        // parses but "18446744073709551616" returns null.
        fun parseULong(s: String): ULong? {
            RadixChecks.checkRadix(10)

            val length = s.length

            var index = 0

            if (length <= 0) return null

            val ch = s[index]
            if (ch < '0') {
                if (length == 1 || ch != '+') return null else ++index
            }

            // Bound checked before multiplying; tightened to ULong.MAX_VALUE / 10 once it is passed.
            var limitBeforeMul = 512409557603043100uL

            var result = 0uL
            while (index < length) {
                val digit = Character.digit(s[index].code, 10)
                if (digit < 0) return null
                if (result > limitBeforeMul) {
                    // After the bound is tightened to ULong.MAX_VALUE / 10, any larger result
                    // would overflow when multiplied, so parsing stops with null.
                    if (limitBeforeMul != 512409557603043100uL || result > 1844674407370955161uL) return null
                    limitBeforeMul = 1844674407370955161uL
                }
                result *= 10u
                val prevResult = result
                result += digit.toUInt()
                if (result < prevResult) return null
                ++index
            }
            return result
        }

        // Relaunches the app in a fresh task through the ProcessPhoenix library's PhoenixActivity.
        // It throws IllegalStateException when the package has no launch activity.
        fun restartApp(context: Context) {
            val basePackageName: String = context.packageName
            val pm: PackageManager = context.packageManager
            var startActivityIntent: Intent? = null
            // On devices with the leanback feature, such as TVs, the TV launcher entry is
            // preferred. The normal launcher intent is used only if that lookup gives nothing.
            if (pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
                startActivityIntent = pm.getLeanbackLaunchIntentForPackage(basePackageName)
            }

            if (startActivityIntent == null) {
                startActivityIntent = pm.getLaunchIntentForPackage(basePackageName)
            }

            if (startActivityIntent != null) {
                // CLEAR_TASK with NEW_TASK makes the relaunched activity start a fresh task
                // instead of stacking on the old one.
                startActivityIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
                )
            } else {
                error(
                    "Unable to determine default activity for $basePackageName. " +
                        "Does an activity specify the DEFAULT category in its intent filter?",
                )
            }

            // PhoenixActivity receives the intents to start and the current process id as extras.
            // NEW_TASK is required because the context may not be an activity.
            val restartIntent = Intent(context, PhoenixActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putParcelableArrayListExtra(
                    "phoenix_restart_intents",
                    ArrayList(listOf(startActivityIntent)),
                )
                .putExtra("phoenix_main_process_pid", android.os.Process.myPid())

            context.startActivity(restartIntent)
        }

        fun appendLink(
            builder: SpannableStringBuilder,
            text: String,
            url: String,
        ) {
            // The span covers only the newly appended text. EXCLUSIVE_EXCLUSIVE keeps later text
            // appended at either edge out of the link.
            val start = builder.length
            builder.append(text)
            val end = builder.length
            val span = CustomUrlSpan(url)
            builder.setSpan(
                span,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        fun appendMention(
            builder: SpannableStringBuilder,
            context: Context,
            fullUser: String,
            user: String,
            url: String?,
        ) {
            // The fullUser argument comes before '@' and user after it. Only '@' and user are
            // tinted faint below. For example, "abc" and "xyz" give "abc@xyz", and the last 4
            // characters, "@xyz", are faint.
            val fullName = fullUser + "@" + user
            if (url != null) {
                appendLink(
                    builder,
                    fullName,
                    url,
                )
            } else {
                builder.append(fullName)
            }
            val end = builder.length

            // The offset user.length + 1 counts the '@'. This holds whether or not the text was
            // turned into a link.
            builder.setSpan(
                ForegroundColorSpan(context.getColor(R.color.colorTextFaint)),
                end - user.length - 1,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        fun appendBracketedText(
            builder: SpannableStringBuilder,
            context: Context,
            text: String?,
        ) {
            // Null, empty or whitespace-only text adds nothing at all, not even the leading space.
            if (text.isNullOrBlank()) return

            val start = builder.length
            // The faint span covers the leading space and both brackets too. For example, "mod"
            // appends " [mod]", so 6 characters get the color.
            builder.append(" [$text]")
            val end = builder.length

            builder.setSpan(
                ForegroundColorSpan(context.getColor(R.color.colorTextFaint)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        fun findContentRoot(slider: com.google.android.material.slider.b): ViewGroup? {
            // Prefers the window's android.R.id.content container. Otherwise it falls back to the
            // root itself when that is a ViewGroup other than the given view, and returns null in
            // any other case.
            val root = slider.rootView
            val content = root.findViewById<ViewGroup>(android.R.id.content)
            return when {
                content != null -> content
                root !== slider && root is ViewGroup -> root
                else -> null
            }
        }

        fun getModlogActionName(
            type: ModlogActionType,
            context: Context,
        ): String =
            when (type) {
                ModlogActionType.All -> context.getString(R.string.all)
                ModlogActionType.ModRemovePost -> context.getString(R.string.remove_post)
                ModlogActionType.ModLockPost -> context.getString(R.string.lock_post)
                ModlogActionType.ModFeaturePost -> context.getString(R.string.feature_post)
                ModlogActionType.ModRemoveComment -> context.getString(R.string.remove_comment)
                ModlogActionType.ModRemoveCommunity -> context.getString(R.string.remove_community)
                ModlogActionType.ModBanFromCommunity -> context.getString(R.string.ban_user_from_community)
                ModlogActionType.ModAddCommunity -> context.getString(R.string.add_mod)
                ModlogActionType.ModTransferCommunity ->
                    context.getString(R.string.transferred_ownership_of_community)
                ModlogActionType.ModAdd -> context.getString(R.string.add_admin)
                ModlogActionType.ModBan -> context.getString(R.string.ban_user_from_site)
                ModlogActionType.ModHideCommunity -> context.getString(R.string.hide_community)
                ModlogActionType.AdminPurgePerson -> context.getString(R.string.purge_person)
                ModlogActionType.AdminPurgeCommunity -> context.getString(R.string.purge_community)
                ModlogActionType.AdminPurgePost -> context.getString(R.string.purge_post)
                ModlogActionType.AdminPurgeComment -> context.getString(R.string.purge_comment)
            }

        // Always throws IllegalArgumentException; the key appears in the message to help find
        // which saved value failed.
        fun throwMissingSavedState(key: String) {
            throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.",
            )
        }

        // Builds a JVM-style method descriptor from a reflected callable. Bit 1 of types adds the
        // return type and bit 2 adds the name in front. For example, types = 3 gives
        // "name(params)ret" and types = 0 gives only "(params)".
        fun getMethodDescriptor(
            descriptor: ReflectFunction,
            types: Int,
        ): String {
            fun calcParameterType(type: ClassifierBinding): JvmPrimitiveTypes =
                TypeMapper.mapType(type, FilterSpec.DEFAULT, UnitFunction.ONE)

            val withReturnType = types and 1 != 0
            val withName = types and 2 != 0

            val sb = StringBuilder()
            if (withName) {
                val name =
                    if (descriptor is ReflectConstructor) {
                        "<init>"
                    } else {
                        (descriptor as ReflectNamed).name.asString()
                    }
                sb.append(name)
            }
            sb.append("(")

            // A dispatch receiver is written as the first parameter, ahead of the declared value
            // parameters.
            val receiverParameter = descriptor.dispatchReceiverParameter
            if (receiverParameter != null) {
                val dispatchReceiverParameter = receiverParameter.type
                sb.append(
                    calcParameterType(dispatchReceiverParameter),
                )
            }

            for (parameter in descriptor.valueParameters) {
                val parameterType = parameter.type
                sb.append(calcParameterType(parameterType))
            }
            sb.append(")")

            if (withReturnType) {
                if (descriptor is ReflectConstructor) {
                    sb.append("V")
                } else {
                    // Only a non-null Unit return on a callable that is not a property accessor
                    // becomes "V". A nullable Unit, or Unit from a property accessor, is mapped
                    // like any other type.
                    if (BuiltInsBase.isConstructedFrom(
                            descriptor.returnType,
                            PrimitiveTypes.UNIT,
                        ) &&
                        !ClassifierUtils.isNullable(
                            descriptor.returnType,
                        ) &&
                        descriptor !is ReflectPropertyAccessor
                    ) {
                        sb.append("V")
                    } else {
                        sb.append(
                            calcParameterType(
                                descriptor.returnType,
                            ),
                        )
                    }
                }
            }

            return sb.toString()
        }

        // Returns a name of the form "<class internal name>.<name(params)ret>". It returns null
        // for extensions, when the original is not a ReflectClass or has a special name, and when
        // the outer element is not a ReflectSimpleFunction.
        fun getQualifiedName(descriptor: ReflectCallable): String? {
            if (descriptor.isExtension) return null

            val targetConstructor = (descriptor.original as? ReflectClass)
            if (targetConstructor == null || targetConstructor.name.isSpecial) return null
            val parent =
                descriptor.outer as? ReflectSimpleFunction
                    ?: return null
            // Passing 3 sets both flags, so the descriptor includes the method name and the return
            // type.
            val methodDescriptor = getMethodDescriptor(parent, 3)
            val anno =
                Annotations3.mapToJavaClassId(
                    kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.g(targetConstructor).a,
                )

            return (
                if (anno != null) {
                    ClassIdNames.internalName(anno)
                } else {
                    TypeMapper.computeInternalName(targetConstructor, TypeMappingConfigs.DEFAULT)
                }
            ) + "." + methodDescriptor
        }

        fun isNewAccount(person: Person): Boolean {
            // A missing published time counts as epoch millisecond 0.
            val publishedInstant =
                person.published?.toEpochMillis() ?: 0L

            // The creation instant is cut to seconds and turned into a date in UTC. It is compared
            // with today's date in the device's default zone, so near midnight the two may differ
            // by a day.
            val period =
                Period.between(
                    LocalDateTime
                        .ofEpochSecond(publishedInstant / 1_000, 0, ZoneOffset.UTC)
                        .toLocalDate(),
                    LocalDate.now(),
                )

            val years = period.years
            val months = period.months
            val days = period.days

            // True only when the period is a whole number of years with no extra months or days.
            // For example, exactly two years gives 2y 0m 0d and returns true. An account published
            // today gives 0y and returns false.
            return years > 0 && months == 0 && days == 0
        }

        // Formats the period since creation as compact text. Days appear only when years is zero.
        // For example, 1y 2m 5d gives "1y 2m", 0y 3m 4d gives "3m 4d", and a same-day account
        // gives "0d".
        fun getAccountAge(person: Person): String {
            val publishedInstant =
                person.published?.toEpochMillis() ?: 0L

            val period =
                Period.between(
                    LocalDateTime
                        .ofEpochSecond(publishedInstant / 1_000, 0, ZoneOffset.UTC)
                        .toLocalDate(),
                    LocalDate.now(),
                )

            val years = period.years
            val months = period.months
            val days = period.days

            val sb = StringBuilder()

            if (years > 0) {
                sb.append(years)
                sb.append("y ")
            }
            if (months > 0) {
                sb.append(months)
                sb.append("m ")
            }
            if (days > 0 && years == 0) {
                sb.append(days)
                sb.append("d ")
            }

            if (years == 0 && months == 0 && days == 0) {
                sb.append("0d")
            }

            // trim removes the trailing space left by the last appended unit.
            return sb.toString().trim()
        }

        fun objectsEqual(
            a: Any?,
            b: Any?,
        ): Boolean = a === b || (a != null && a == b)

        fun roundToLong(value: Double): Long {
            // NaN is rejected with IllegalArgumentException. Math.round rounds halves toward
            // positive infinity, so 2.5 gives 3 and -2.5 gives -2.
            require(!value.isNaN()) { "Cannot round NaN value." }
            return java.lang.Math.round(value)
        }

        fun roundToInt(value: Double): Int =
            when {
                value.isNaN() -> {
                    require(!value.isNaN()) { "Cannot round NaN value." }
                    0
                }

                // Clamping comes first because Math.round(double) returns a Long, and toInt on a
                // large Long would keep only the low bits. For example, 3.0e9 becomes
                // Int.MAX_VALUE here instead of a wrapped negative number.
                value > Int.MAX_VALUE -> {
                    Int.MAX_VALUE
                }

                value < Int.MIN_VALUE -> {
                    Int.MIN_VALUE
                }

                else -> {
                    java.lang.Math.round(value).toInt()
                }
            }

        fun roundFloatToInt(value: Float): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            // The Float overload of Math.round returns an Int directly, so no clamping step is
            // needed.
            return java.lang.Math.round(value)
        }

        // Scales dp by the display density. For example, at density 2.0, 8 dp gives 16f pixels.
        fun toPixels(
            context: Context,
            dp: Int,
        ): Float =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context.resources.displayMetrics,
            )

        fun applyInsetsPadding(
            view: View,
            listener: InsetsPaddingListener,
        ) {
            // The view's padding is read now, before any insets are applied, and handed to the
            // adapter together with the listener.
            val paddingStart = view.paddingStart
            val paddingTop = view.paddingTop
            val paddingEnd = view.paddingEnd
            val paddingBottom = view.paddingBottom

            val initialPadding = InitialPadding()
            initialPadding.start = paddingStart
            initialPadding.top = paddingTop
            initialPadding.end = paddingEnd
            initialPadding.bottom = paddingBottom

            // 17 selects which callback the adapter runs.
            ViewInsetsSupport.setOnApplyWindowInsetsListener(
                view,
                InsetsListenerAdapter(17, listener, initialPadding),
            )

            // Inset requests reach only attached views, so a detached view registers
            // RequestInsetsOnAttachListener to handle its attach instead.
            if (view.isAttachedToWindow) {
                view.requestApplyInsets()
            } else {
                view.addOnAttachStateChangeListener(RequestInsetsOnAttachListener())
            }
        }

        suspend fun clearSavedValue(
            asyncRequestSource: AsyncRequestSource<Any?>,
            key: String,
        ) {
            // The fetch is given the key and a lambda that yields null.
            asyncRequestSource.fetch(key) { null }
        }

        // Maps tint mode attribute values to their PorterDuff modes.
        fun toPorterDuffMode(
            tintMode: Int,
            defaultMode: PorterDuff.Mode,
        ): PorterDuff.Mode =
            when (tintMode) {
                // Any tint mode not listed, including an unset attribute value, falls back to
                // defaultMode.
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> defaultMode
            }

        // Substitutes each "%s" in order with the string form of the next argument. Only "%s" is
        // recognised. A null format becomes the text "null", and a null argument becomes "null".
        fun formatMessage(
            format: String?,
            vararg args: Any?,
        ): String {
            val template = format.toString()

            // The arguments are replaced by their string forms in place.
            @Suppress("UNCHECKED_CAST")
            val a = args as Array<Any?>
            for (index in a.indices) {
                val arg = a[index]
                a[index] =
                    if (arg == null) {
                        "null"
                    } else {
                        // An argument whose toString throws is replaced by a "<Class@hash threw
                        // Exception>" marker, and the exception is logged at WARNING instead of
                        // escaping.
                        try {
                            arg.toString()
                        } catch (e: Exception) {
                            val objectToString =
                                "${arg.javaClass.name}@${Integer.toHexString(System.identityHashCode(arg))}"
                            Logger
                                .getLogger("com.google.common.base.Strings")
                                .log(
                                    Level.WARNING,
                                    "Exception during lenientFormat for $objectToString",
                                    e,
                                )
                            "<$objectToString threw ${e.javaClass.name}>"
                        }
                    }
            }

            // The builder starts with 16 extra characters per argument as a size guess; it grows
            // if that is too small.
            val builderLength = template.length + a.size * 16
            val builder = StringBuilder(builderLength)
            var templateStart = 0
            var i = 0
            while (i < a.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) break
                builder.append(template, templateStart, placeholderStart)
                builder.append(a[i])
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)

            // Arguments left over after the placeholders run out are listed in brackets at the
            // end. For example, ("x=%s", 1, 2) gives "x=1 [2]". Placeholders with no argument stay
            // literal: ("%s and %s", 1) gives "1 and %s".
            if (i < a.size) {
                builder.append(" [").append(a[i++])
                while (i < a.size) {
                    builder.append(", ").append(a[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        // Rewrites the parameter list of a JVM descriptor so that value-class parameters needing
        // boxing are passed as their class type. It returns the new descriptor together with the
        // positions it changed.
        fun computeBoxedSignature(
            callable: CallableReflection,
            descriptor: String,
        ): AdjustedSignature {
            val parsed = MethodSignatures.parse(descriptor)
            val parameterTypes = parsed.parameterTypes
            // A trailing DefaultConstructorMarker is counted in the parameter count but is never
            // paired with a value parameter; it is added back at the end.
            val markerCount =
                if (parameterTypes.lastOrNull() == "Lkotlin/jvm/internal/DefaultConstructorMarker;") 1 else 0
            val parameterCount = CallableParameters.valueParametersOf(callable).size + markerCount
            val boxedIndices = LinkedHashSet<Int>()
            val adjustedTypes = ArrayList<String>()
            // Any leading descriptor types beyond the value parameters are copied unchanged. The
            // recorded indices are therefore positions in the full parameter list.
            adjustedTypes.addAll(parameterTypes.take(parameterTypes.size - parameterCount))
            // zip pairs each value parameter with the types from the tail of the descriptor.
            // Because the marker is last, it is left unpaired.
            parameters@ for ((parameter, type) in CallableParameters.valueParametersOf(callable)
                .zip(parameterTypes.takeLast(parameterCount))) {
                if (parameter.isBoxingCandidate() && MethodSignatures.isValueClassType(parameter.type)) {
                    for (candidate in kotlin.sequences.a.A(
                        kotlin.sequences.a.G(parameter.type, TypeSequences.NEXT_TYPE),
                        1,
                    )) {
                        if (MethodSignatures.needsBoxing(candidate)) {
                            // The parameter is passed as its class's JVM type instead.
                            boxedIndices.add(adjustedTypes.size)
                            val classifier = parameter.type.classifier
                            // The class name uses slashes in place of dots. For example, a.b.C
                            // becomes "La/b/C;".
                            val className = (classifier as ClassReference).jClass.name.replace('.', '/')
                            adjustedTypes.add("L$className;")
                            continue@parameters
                        }
                    }
                }
                adjustedTypes.add(type)
            }
            if (markerCount != 0) {
                adjustedTypes.add("Lkotlin/jvm/internal/DefaultConstructorMarker;")
            }
            // When nothing was boxed, the original descriptor is returned as it was, with an empty
            // index set.
            if (boxedIndices.isEmpty()) {
                return AdjustedSignature(descriptor, emptySet())
            }
            val adjustedDescriptor =
                adjustedTypes.joinToString(separator = "", prefix = "(", postfix = ")") + parsed.returnType
            return AdjustedSignature(adjustedDescriptor, boxedIndices)
        }

        // Inline descriptors are unwrapped recursively to their single element, so an inline class
        // over an inline class over a String ends at String. A contextual descriptor with a
        // captured class, and every other descriptor, is returned as it is.
        fun unwrapTypeArgument(
            descriptor: SerialDescriptor,
            module: ObjectDescriptor,
        ): SerialDescriptor {
            var current = descriptor
            if (current.kind == ContextualKind.INSTANCE) {
                if (SerialDescriptorSupport.capturedClass(current) != null) {
                    return current
                }
            } else if (current.isInline) {
                current = unwrapTypeArgument(current.getElementDescriptor(0), module)
            }
            return current
        }

        // For a suspend callable, the last JVM parameter is the continuation. When its declared
        // type is SuspendContinuation<? super T>, this returns T as the wildcard's first lower
        // bound. In any other case it returns null.
        fun getSuperBoundType(callable: CallableReflection): Type? {
            if (callable.isSuspend) {
                val lastParameterType = callable.caller.parameterTypes.lastOrNull()
                val parameterizedType = lastParameterType as? ParameterizedType
                if (parameterizedType != null && parameterizedType.rawType == SuspendContinuation::class.java) {
                    // single() expects exactly one type argument and throws otherwise.
                    val inner = parameterizedType.actualTypeArguments.single()
                    val wildcardType = inner as? WildcardType
                    if (wildcardType != null) {
                        val lowerBounds = wildcardType.lowerBounds
                        if (lowerBounds != null) {
                            return lowerBounds.first()
                        }
                    }
                }
            }

            return null
        }

        fun isFlexible(position: TypeComponentPosition): Boolean =
            position != TypeComponentPosition.INFLEXIBLE

        fun selectWriteMode(
            json: Json,
            value: SerialDescriptor,
        ): WriteMode =
            when (val kind = value.kind) {
                is PolyBaseKind -> WriteMode.POLY_OBJ
                DefaultSource.INSTANCE -> WriteMode.LIST
                MapSource.INSTANCE -> {
                    // The key descriptor is unwrapped first, so an inline class over a String or
                    // number passes the key check.
                    val keyDescriptor =
                        unwrapTypeArgument(
                            value.getElementDescriptor(0),
                            json.module,
                        )
                    val keyKind = keyDescriptor.kind
                    // Map keys must be primitive or enum values.
                    if (keyKind !is PrimitiveValueKind && keyKind != EnumKind.INSTANCE) {
                        throw SerialDescriptorSupport.invalidKeyKindException(keyDescriptor)
                    }
                    WriteMode.MAP
                }

                else -> WriteMode.OBJ
            }
    }
}
