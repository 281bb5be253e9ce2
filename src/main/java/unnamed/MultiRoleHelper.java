/*
 * Bundles many unrelated helpers into one class: each constructor sets a kind code and fills two
 * untyped slots, source and aux, which each method casts to the types it needs. The roles include
 * rounding seek-bar drawables, setting up edit text, action-mode callbacks, Coil image-request
 * options, backup-file handling, SQLite cache-metadata tables, a Room connection opener,
 * constraint-set XML parsing, comment page lists, content-filter regex building and reflection
 * property factories. Most methods never check kind, so an instance only works with the methods
 * that match the constructor that filled its slots; any other call fails its casts. Some methods
 * replace aux as they run (roundDrawable, initCallbacks, updateCommentPage, createMetadataTable),
 * so later calls on the same instance see that new state.
 */
package unnamed;

import coil3.request.ImageRequest;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Looper;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.Xml;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.container.ObuParser;
import androidx.media3.database.DatabaseIOException;
import androidx.room.RoomDatabase;

import coil3.request.CachePolicy;
import coil3.size.Precision;
import coil3.size.Scale;

import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.filterLists.FilterEntry;
import com.quarerix.summit.filterLists.FilterEntryOptions;
import com.quarerix.summit.filterLists.FilterOptionsHelper;
import com.quarerix.summit.lemmy.PageRef;
import com.quarerix.summit.lemmy.utils.LinkClickHandler;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

import kotlin.collections.EmptyList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Shared helper whose behaviour and the meaning of {@code source} and {@code aux} depend on {@code kind}.
 */
public class MultiRoleHelper implements SqlDriver, TextFitPredicate, ValueCallback, ErrorCallback, ResultCallback {

	/**
	 * Read by the seek-bar branch of applyStyleAttributes: index 0 is read as the indeterminate
	 * drawable and index 1 as the progress drawable, matching the getDrawable(0) and
	 * getDrawable(1) calls there.
	 */
	public static final int[] PROGRESS_DRAWABLE_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

	/**
	 * Role code set once by the constructor; applyStyleAttributes branches on it, with 0 meaning a
	 * seek bar and any other value an EditText.
	 */
	public final int kind;
	/**
	 * Second untyped slot; it often holds mutable state that methods replace, such as the table
	 * name, page list or first seen bitmap.
	 */
	public Object aux;
	public Object source;

	/**
	 * Stores value1 in aux and value2 in source; the four-argument overload reverses this, so
	 * which slot gets which argument depends on the overload chosen.
	 */
	public MultiRoleHelper(int kind, Object value1, Object value2) {
		this.kind = kind;
		this.aux = value1;
		this.source = value2;
	}

	/**
	 * The marker only picks this overload; here value1 goes to source and value2 to aux, the
	 * reverse of the three-argument constructor.
	 */
	public MultiRoleHelper(int kind, Object value1, Object value2, boolean marker) {
		this.kind = kind;
		this.source = value1;
		this.aux = value2;
	}


	@Override
	public void onFailure(RemoteCall call, Throwable e) {
		// aux must be a CallbackWrapper; its executor runs the Dispatch, so the callback in source
		// is never called on the network thread directly. Code 4 marks a failure here, while
		// onResponse passes 3 with the response.
		Executor executor = ((CallbackWrapper) aux).executor;
		ResultCallback callback = (ResultCallback) this.source;
		executor.execute(new Dispatch(this, callback, e, 4));
	}

	/**
	 * Applies XML style attributes using i as the default style attribute; kind 0 treats source as
	 * an AbsSeekBar and every other kind treats it as an EditText.
	 */
	public void applyStyleAttributes(AttributeSet set, int i) {
		int kind = this.kind;
		boolean defaultEnabled = true;
		switch (kind) {
			case 0:
				{
					AbsSeekBar seekBar = (AbsSeekBar) this.source;
					StyledAttributes attributes = StyledAttributes.obtain(i, 0, seekBar.getContext(), set, PROGRESS_DRAWABLE_ATTRS);
					Drawable drawable = attributes.getDrawable(0);
					if (drawable != null) {
						// Animated indeterminate drawables are rebuilt frame by frame: each frame
						// goes through roundDrawable with clip on, and the rebuilt animation keeps
						// the original one-shot flag and per-frame durations.
						if (drawable instanceof AnimationDrawable) {
							AnimationDrawable drawable1 = (AnimationDrawable) drawable;
							int numberOfFrames = drawable1.getNumberOfFrames();
							AnimationDrawable drawable2 = new AnimationDrawable();
							drawable2.setOneShot(drawable1.isOneShot());
							for (int i1 = 0; i1 < numberOfFrames; i1++) {
								Drawable drawable3 = roundDrawable(drawable1.getFrame(i1), true);
								// Each clipped frame and the whole animation are set to level
								// 10000, the top of the drawable level range, so the ClipDrawable
								// shows its full width instead of clipping it away.
								drawable3.setLevel(10000);
								drawable2.addFrame(drawable3, drawable1.getDuration(i1));
							}
							drawable2.setLevel(10000);
							drawable = drawable2;
						}
						// A drawable that is not an AnimationDrawable is installed unchanged; only
						// animations get rounded here.
						seekBar.setIndeterminateDrawable(drawable);
					}
					Drawable drawable1 = attributes.getDrawable(1);
					if (drawable1 != null) {
						// The top-level progress drawable is not clipped; inside a LayerDrawable,
						// roundDrawable still clips the layers whose id is progress or
						// secondaryProgress.
						seekBar.setProgressDrawable(roundDrawable(drawable1, false));
					}
					// Recycled only after both indexes have been read, because the attributes
					// object must stay valid for getDrawable.
					attributes.recycle();
					return;
				}
			default:
				{
					TypedArray array = ((EditText) this.source).getContext().obtainStyledAttributes(set, StyleableAttrs.EDIT_TEXT_ATTRS, i, 0);
					boolean enabled;
					try {
						// Index 14 of EDIT_TEXT_ATTRS is read only when present; otherwise the
						// view stays enabled. The finally block recycles the array even if
						// getBoolean throws.
						enabled = array.hasValue(14) ? array.getBoolean(14, true) : defaultEnabled;
					} finally {
						array.recycle();
					}
					setEnabledState(enabled);
					return;
				}
		}
	}

	/**
	 * A null connection yields null; an existing EmojiAwareInputConnection is returned as is so it
	 * is never wrapped twice. Any other connection is wrapped around the EditText stored in the
	 * FrameHolder. The getClass calls throw NullPointerException if aux or its holder is missing.
	 */
	public EmojiAwareInputConnection wrapInputConnection(InputConnection connection, EditorInfo info) {
		FrameInfo frameInfo = (FrameInfo) this.aux;
		InputConnection connection1;
		if (connection == null) {
			frameInfo.getClass();
			connection1 = null;
		} else {
			FrameHolder holder = (FrameHolder) frameInfo.kind;
			holder.getClass();
			connection1 = !(connection instanceof EmojiAwareInputConnection) ? new EmojiAwareInputConnection((EditText) holder.source, connection, info) : connection;
		}
		return (EmojiAwareInputConnection) connection1;
	}

	/**
	 * Visitor callbacks that return null leave these node kinds without a result; only the
	 * createFrom methods and createPropertyVisitor build objects.
	 */
	@Override
	public Object visitPlaceholder(PlaceholderNode node, Object o) {
		return null;
	}

	/**
	 * Runs the steps in a fixed order: the client's onDestroyActionMode, removal of any pending
	 * popup-show runnable, a fade-out of the mode view, then clearing actionMode before the insets
	 * request and back-callback update.
	 */
	public void finishActionMode(CompatActionMode mode) {
		ActionModeCallbackHolder holder = (ActionModeCallbackHolder) this.source;
		((ActionMode.Callback) holder.callback).onDestroyActionMode(holder.getActionModeWrapper(mode));
		ActivityDelegate delegate = (ActivityDelegate) this.aux;
		if (delegate.actionModePopup != null) {
			delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
		}
		if (delegate.actionModeView != null) {
			// A running fade is cancelled first so the old and new animations do not both drive
			// the view's alpha.
			ViewFadeAnimator animator = delegate.fadeAnim;
			if (animator != null) {
				animator.cancel();
			}
			ViewFadeAnimator newAnimator = ViewHelpers.animate(delegate.actionModeView);
			newAnimator.alpha(0.0F);
			delegate.fadeAnim = newAnimator;
			// The listener is a VisibilityTask built with this helper; the fade itself only
			// changes alpha to 0.
			newAnimator.setListener(new VisibilityTask(2, this));
		}
		delegate.actionMode = null;
		View view = delegate.subDecor;
		WeakHashMap viewState = ViewHelpers.VIEW_STATE;
		// Insets are re-requested on the sub-decor once the mode is gone.
		view.requestApplyInsets();
		delegate.updateBackCallbackState();
	}

	/**
	 * Requests insets on the sub-decor first, then forwards the prepare call with the wrapped mode
	 * and a framework-facing menu.
	 */
	public boolean prepareActionMode(CompatActionMode mode, Menu menu) {
		View view = ((ActivityDelegate) aux).subDecor;
		WeakHashMap viewState = ViewHelpers.VIEW_STATE;
		view.requestApplyInsets();
		ActionModeCallbackHolder holder = (ActionModeCallbackHolder) this.source;
		ActionMode.Callback callback = (ActionMode.Callback) holder.callback;
		ActionModeHolder wrapper = holder.getActionModeWrapper(mode);
		SimpleMap menus = (SimpleMap) holder.menus;
		// The menus map caches one MenuWrapper per internal menu. The first prepare for a menu
		// creates and stores it, and later calls reuse the same wrapper object.
		Menu menu1 = (Menu) menus.get(menu);
		if (menu1 == null) {
			menu1 = new MenuWrapper((Context) holder.context, (InternalMenu) menu);
			menus.put(menu, menu1);
		}
		return callback.onPrepareActionMode(wrapper, menu1);
	}


	@Override
	public Object visitNullable(NullableNode node, Object o) {
		return null;
	}

	/**
	 * Delegates to createFromVisitorWithContext, which wraps the node in a ReflectFunction using
	 * the Reference2 in source as container; createFromQuery and createFromExpression do the same.
	 */
	@Override
	public Object createFromVisitor(ConstructorNode node, Object o) {
		return createFromVisitorWithContext(node, o);
	}

	/**
	 * Status 0 carries a typeface, which is posted to the deferred callback through the executor
	 * in aux; any other status is posted as a status code instead. Both paths leave this thread
	 * and never call the callback inline.
	 */
	public void applyTypefaceResult(LoadResult result) {
		MainThreadExecutor executor = (MainThreadExecutor) this.aux;
		DeferredRunnable callback = (DeferredRunnable) this.source;
		int status = result.status;
		if (status == 0) {
			Typeface typeface = result.typeface;
			executor.execute(new SwitchRunnable(8, callback, typeface));
			return;
		}
		executor.execute(new StatusRunnable(status, 1, callback));
	}

	/**
	 * When the backup exists, it replaces the main file (delete, then rename) before reading, so a
	 * reader after an interrupted write sees the last complete copy. The opened stream and file
	 * are passed to io.sentry.config.a.b and its result is returned.
	 */
	public FileInputStream openBackupStream() throws FileNotFoundException {
		File file = (File) this.source;
		File backup = (File) this.aux;
		if (backup.exists()) {
			file.delete();
			backup.renameTo(file);
		}
		return io.sentry.config.a.b(new FileInputStream(file), file);
	}

	/**
	 * Turns a request and resolved size into ImageOptions, choosing the bitmap config and the
	 * RGB_565 flag, then writing only changed values into a merged extras map. The cache key is
	 * always null here.
	 */
	public ImageOptions buildRequestOptions(ImageRequest request, ResolvedSize size) {
		Context context = request.context;
		Scale scale = request.scale;
		Precision precision = request.precision;
		Parameters parameters = request.parameters;
		CachePolicy memoryCachePolicy = request.memoryCachePolicy;
		CachePolicy diskCachePolicy = request.diskCachePolicy;
		CachePolicy networkCachePolicy = request.networkCachePolicy;
		Encoder configKey = ImageKeys.BITMAP_CONFIG;
		Bitmap.Config config = (Bitmap.Config) StreamUtils.getOption(request, configKey);
		Encoder rgb565Key = ImageKeys.ALLOW_RGB_565;
		boolean booleanValue = (Boolean) StreamUtils.getOption(request, rgb565Key);
		Encoder transformationsKey = TransformationKeys.TRANSFORMATIONS;
		int i;
		// The first gate closes when transformations are present and the requested config is not
		// in ConfigArrays.SUPPORTED. For example, a non-empty transformation list with a config
		// outside that array gives i = 0.
		if (!((List) StreamUtils.getOption(request, transformationsKey)).isEmpty()) {
			Bitmap.Config[] supportedConfigs = ConfigArrays.SUPPORTED;
			if (!Arrays2.contains((Bitmap.Config) StreamUtils.getOption(request, configKey), supportedConfigs)) {
				i = 0;
			} else {
				i = 1;
			}
		} else {
			i = 1;
		}
		int i1;
		// The second gate closes for a hardware config when the request may not use hardware
		// bitmaps or the HardwareBitmapPolicy in aux rejects this size.
		if (BitmapUtils.isHardware((Bitmap.Config) StreamUtils.getOption(request, configKey)) && (!canUseHardwareConfig(request, (Bitmap.Config) StreamUtils.getOption(request, configKey)) || !((HardwareBitmapPolicy) this.aux).canUseHardware(size))) {
			i1 = 0;
		} else {
			i1 = 1;
		}
		if (i == 0 || i1 == 0) {
			// If either gate closed, the config falls back to ARGB_8888, whatever was requested.
			config = Bitmap.Config.ARGB_8888;
		}
		boolean allowRgb565;
		// RGB_565 stays allowed only if the request allowed it, no transformations are set and the
		// config is not ALPHA_8.
		if (booleanValue && ((List) StreamUtils.getOption(request, transformationsKey)).isEmpty() && config != Bitmap.Config.ALPHA_8) {
			allowRgb565 = true;
		} else {
			allowRgb565 = false;
		}
		// Request extras are added after the defaults, so for the same key the request's value
		// wins.
		LinkedHashMap map = kotlin.collections.MapsKt.plus(request.defaults.extras.map, request.extras.map);
		Map map1 = new LinkedHashMap<>(map);
		// Only values that differ from the request's own option are written, so unchanged keys
		// keep their merged value.
		if (config != (Bitmap.Config) StreamUtils.getOption(request, configKey)) {
			if (config != null) {
				map1.put(configKey, config);
			} else {
				map1.remove(configKey);
			}
		}
		if (allowRgb565 != ((Boolean) StreamUtils.getOption(request, rgb565Key)).booleanValue()) {
			map1.put(rgb565Key, allowRgb565);
		}
		ExtrasMap extras = new ExtrasMap(Drawable2.toImmutableMap(map1));
		return new ImageOptions(context, size, scale, precision, null, parameters, memoryCachePolicy, diskCachePolicy, networkCachePolicy, extras);
	}

	/**
	 * Prefers the context of a view target's view over the request context, then walks the
	 * ContextWrapper chain until a LifecycleProvider is found. It returns null if the chain ends
	 * at a non-wrapper without one.
	 */
	public static LifecycleHandle findLifecycle(ImageRequest request) {
		LoadTarget target = request.target;
		Context context;
		if (target instanceof ViewLoadTarget) {
			context = ((ViewLoadTarget) target).getView().getContext();
		} else {
			context = request.context;
		}
		// Unwrap context wrappers until one provides a lifecycle.
		for (; !(context instanceof LifecycleProvider); context = ((ContextWrapper) context).getBaseContext()) {
			if (!(context instanceof ContextWrapper)) {
				return null;
			}
		}
		return ((LifecycleProvider) context).getLifecycleHandle();
	}

	/**
	 * Non-hardware configs always pass. A hardware config needs the ALLOW_HARDWARE option; it then
	 * passes for non-view targets and for view targets whose view is detached or hardware
	 * accelerated. An attached view without hardware acceleration fails.
	 */
	public static boolean canUseHardwareConfig(ImageRequest request, Bitmap.Config config) {
		if (BitmapUtils.isHardware(config)) {
			if ((Boolean) StreamUtils.getOption(request, ImageKeys.ALLOW_HARDWARE)) {
				LoadTarget target = request.target;
				if (!(target instanceof ViewLoadTarget)) {
					return true;
				}
				View view = ((ViewLoadTarget) target).getView();
				if (!view.isAttachedToWindow() || view.isHardwareAccelerated()) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Only the first id attribute is used, and the method returns after handling it. Without an id
	 * attribute nothing is parsed or stored.
	 */
	public void parseConstraintSetXml(Context context, XmlResourceParser parser) {
		ConstraintSetData constraintSet = new ConstraintSetData();
		int attributeCount = parser.getAttributeCount();
		for (int i = 0; i < attributeCount; i++) {
			String attributeName = parser.getAttributeName(i);
			String attributeValue = parser.getAttributeValue(i);
			if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
				int identifier;
				// A value with a slash is looked up by the name after the first slash; for example
				// "@+id/header" looks up "header" as an id resource in the app package.
				if (attributeValue.contains("/")) {
					String s = attributeValue.substring(attributeValue.indexOf('/') + 1);
					identifier = context.getResources().getIdentifier(s, "id", context.getPackageName());
				} else {
					identifier = -1;
				}
				if (identifier == -1) {
					// Without a usable lookup, everything after the first character is parsed as a
					// decimal int, so "#42" gives 42. A non-numeric rest throws
					// NumberFormatException, which is not caught here.
					if (attributeValue.length() > 1) {
						identifier = Integer.parseInt(attributeValue.substring(1));
					} else {
						Log.e("ConstraintLayoutStates", "error in parsing id");
					}
				}
				try {
					int eventType = parser.getEventType();
					ConstraintEntry constraint = null;
					// Pulls events until event type 1. Start tags open or fill the current
					// constraint; end tags for constraint, guideline or constraintoverride file it
					// under its viewId, and the end of constraintset stops the loop.
					outerLoop: for (; eventType != 1; eventType = parser.next()) {
						if (eventType != 0) {
							if (eventType != 2) {
								if (eventType == 3) {
									// End-tag names are lowercased before matching, while the
									// start-tag switch below matches exact case.
									switch (parser.getName().toLowerCase(Locale.ROOT)) {
										case "guideline":
										case "constraint":
										case "constraintoverride":
											constraintSet.constraints.put(constraint.viewId, constraint);
											constraint = null;
											continue;
										case "constraintset":
											break outerLoop;
										default:
											continue;
									}
								}
							} else {
								// Layout, Motion, PropertySet, Transform and custom attribute tags
								// need an open constraint and throw with the parser line number
								// otherwise. Guideline and Barrier create a constraint and then
								// mark it as a guideline or set helperType 1.
								switch (parser.getName()) {
									case "Layout":
										if (constraint == null) {
											throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
										}
										constraint.layout.load(context, Xml.asAttributeSet(parser));
										continue;
									case "Motion":
										if (constraint == null) {
											throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
										}
										constraint.motion.load(context, Xml.asAttributeSet(parser));
										continue;
									case "ConstraintOverride":
										constraint = ConstraintSetData.createConstraint(context, Xml.asAttributeSet(parser), true);
										continue;
									case "PropertySet":
										if (constraint == null) {
											throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
										}
										constraint.propertySet.load(context, Xml.asAttributeSet(parser));
										continue;
									case "Transform":
										if (constraint == null) {
											throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
										}
										constraint.transform.load(context, Xml.asAttributeSet(parser));
										continue;
									case "Guideline":
										constraint = ConstraintSetData.createConstraint(context, Xml.asAttributeSet(parser), false);
										constraint.layout.isGuideline = true;
										continue;
									case "CustomMethod":
									case "CustomAttribute":
										if (constraint == null) {
											throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
										}
										CustomAttributeParser.parse(context, parser, constraint.customAttributes);
										continue;
									case "Barrier":
										constraint = ConstraintSetData.createConstraint(context, Xml.asAttributeSet(parser), false);
										constraint.layout.helperType = 1;
										continue;
									case "Constraint":
										constraint = ConstraintSetData.createConstraint(context, Xml.asAttributeSet(parser), false);
										continue;
									default:
										continue;
								}
							}
						} else {
							parser.getName();
						}
					}
				} catch (XmlPullParserException e) {
					// Parse errors are only logged; execution continues and the partly filled set
					// is still stored.
					Log.e("ConstraintSet", "Error parsing XML resource", e);
				} catch (IOException e) {
					Log.e("ConstraintSet", "Error parsing XML resource", e);
				}
				((SparseArray) aux).put(identifier, constraintSet);
				return;
			}
		}
	}

	@Override
	public boolean fits(TextView view, String url, String text, RectF bounds) {
		text.getClass();
		LinkClickHandler handler = (LinkClickHandler) this.source;
		PresetsNavigatorHelper navigatorHelper = handler.navigatorHelper;
		String instance = ((AccountInstance) aux).instance;
		navigatorHelper.getClass();
		PageRef ref = PresetsNavigatorHelper.parsePageRef(url, instance, false);
		if (ref != null) {
			handler.listener.onPageRefClick(url, ref);
			return true;
		}
		return false;
	}

	/**
	 * Deletes each name in one transaction against the table named in aux, which
	 * createMetadataTable sets first. Success is marked only after every delete, so a failure
	 * rolls back all of them, and SQLException surfaces as DatabaseIOException.
	 */
	public void deleteEntries(Set set) throws DatabaseIOException {
		((String) aux).getClass();
		try {
			SQLiteDatabase writableDatabase = ((DatabaseHelper) source).getWritableDatabase();
			writableDatabase.beginTransactionNonExclusive();
			try {
				Iterator iterator = set.iterator();
				while (iterator.hasNext()) {
					String[] ss = {(String) iterator.next()};
					writableDatabase.delete((String) aux, "name = ?", ss);
				}
				writableDatabase.setTransactionSuccessful();
			} finally {
				writableDatabase.endTransaction();
			}
			return;
		} catch (SQLException e) {
			throw new DatabaseIOException(e);
		}
	}

	public void upsertEntry(long length, long lastTouchTimestamp, String name) throws DatabaseIOException {
		((String) aux).getClass();
		try {
			SQLiteDatabase writableDatabase = ((DatabaseHelper) source).getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("name", name);
			values.put("length", Long.valueOf(length));
			values.put("last_touch_timestamp", Long.valueOf(lastTouchTimestamp));
			// name is the table's primary key, so replaceOrThrow overwrites an existing row for
			// the same name instead of adding a second one.
			writableDatabase.replaceOrThrow((String) aux, null, values);
			return;
		} catch (SQLException e) {
			throw new DatabaseIOException(e);
		}
	}

	/**
	 * Does nothing when the state already matches. Otherwise it removes any registered init
	 * callback from the shared registry under its write lock, stores the flag and, when enabling,
	 * pushes the registry's current load state into the EditText.
	 */
	public void setEnabledState(boolean enabled) {
		ActiveState state = (ActiveState) ((FrameHolder) ((FrameInfo) this.aux).kind).aux;
		if (state.enabled != enabled) {
			if (state.initCallback != null) {
				ReceiverRegistry registry = ReceiverRegistry.get();
				RegistrationCallback callback = state.initCallback;
				registry.getClass();
				CommonUtils.requireNonNull(callback, "initCallback cannot be null");
				ReentrantReadWriteLock lock = registry.lock;
				((ReadWriteLock) lock).writeLock().lock();
				try {
					registry.initCallbacks.remove(callback);
				} finally {
					((ReadWriteLock) lock).writeLock().unlock();
				}
			}
			state.enabled = enabled;
			if (enabled) {
				ActiveState.updateState(state.editText, ReceiverRegistry.get().getLoadState());
			}
		}
	}

	/**
	 * Column order matches the getString(0), getLong(1) and getLong(2) reads in loadAllMetadata.
	 */
	public static final String[] METADATA_COLUMNS = {"name", "length", "last_touch_timestamp"};
	/**
	 * Keeps the raw padding, then applies bounds grown by the stored insets. For example, left 10
	 * with insets.left 4 passes 14.
	 */
	public void setInsetsBounds(int left, int top, int right, int bottom) {
		InsetsHolder holder = (InsetsHolder) this.aux;
		holder.padding.set(left, top, right, bottom);
		Rect insets = holder.insets;
		InsetsHolder.applyBounds(holder, left + insets.left, top + insets.top, right + insets.right, bottom + insets.bottom);
	}

	/**
	 * An existing file with no backup is renamed to the backup, keeping it as the last complete
	 * copy. If a backup already exists, the backup is kept and the current file is deleted.
	 */
	public AtomicWriter openAtomicWriter() throws IOException {
		File backup = (File) this.aux;
		File file = (File) this.source;
		if (file.exists()) {
			if (!backup.exists()) {
				if (!file.renameTo(backup)) {
					Equality.logWarning("AtomicFile", "Couldn't rename file " + file + " to backup file " + backup);
				}
			} else {
				file.delete();
			}
		}
		try {
			return new AtomicWriter(file);
		} catch (FileNotFoundException e) {
			// On FileNotFoundException the parent directories are created once and the open is
			// retried. A missing parent or mkdirs returning false, including when the directories
			// already exist, ends in IOException.
			File parentFile = file.getParentFile();
			if (parentFile == null || !parentFile.mkdirs()) {
				throw new IOException("Couldn't create " + file, e);
			}
			try {
				return new AtomicWriter(file);
			} catch (FileNotFoundException e1) {
				throw new IOException("Couldn't create " + file, e1);
			}
		}
	}

	/**
	 * Rebuilds the drawable with rounded bitmap layers; progress layers are wrapped in a clip.
	 */
	public Drawable roundDrawable(Drawable drawable, boolean clip) {
		if (drawable instanceof LayerDrawable) {
			LayerDrawable drawable1 = (LayerDrawable) drawable;
			int numberOfLayers = drawable1.getNumberOfLayers();
			Drawable[] drawables = new Drawable[numberOfLayers];
			int i = 0;
			for (int i1 = 0; i1 < numberOfLayers; i1++) {
				int id = drawable1.getId(i1);
				// Layers are rebuilt recursively, and only the progress and secondaryProgress
				// layers get clip set to true.
				drawables[i1] = roundDrawable(drawable1.getDrawable(i1), id == android.R.id.progress || id == android.R.id.secondaryProgress);
			}
			LayerDrawable drawable2 = new LayerDrawable(drawables);
			// Copies id, gravity, size and every inset per layer so the new LayerDrawable lays out
			// like the original.
			for (; i < numberOfLayers; i++) {
				drawable2.setId(i, drawable1.getId(i));
				drawable2.setLayerGravity(i, drawable1.getLayerGravity(i));
				drawable2.setLayerWidth(i, drawable1.getLayerWidth(i));
				drawable2.setLayerHeight(i, drawable1.getLayerHeight(i));
				drawable2.setLayerInsetLeft(i, drawable1.getLayerInsetLeft(i));
				drawable2.setLayerInsetRight(i, drawable1.getLayerInsetRight(i));
				drawable2.setLayerInsetTop(i, drawable1.getLayerInsetTop(i));
				drawable2.setLayerInsetBottom(i, drawable1.getLayerInsetBottom(i));
				drawable2.setLayerInsetStart(i, drawable1.getLayerInsetStart(i));
				drawable2.setLayerInsetEnd(i, drawable1.getLayerInsetEnd(i));
			}
			return drawable2;
		}
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable drawable1 = (BitmapDrawable) drawable;
			Bitmap bitmap = drawable1.getBitmap();
			// The first bitmap seen is remembered in aux; later bitmaps do not replace it.
			if ((Bitmap) aux == null) {
				aux = bitmap;
			}
			// All eight radius values are 5, so each corner gets the same radius on both axes.
			float[] fs = {5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
			RoundRectShape shape = new RoundRectShape(fs, null, null);
			ShapeDrawable drawable2 = new ShapeDrawable(shape);
			Shader.TileMode mode = Shader.TileMode.REPEAT;
			Shader.TileMode mode1 = Shader.TileMode.CLAMP;
			// The shader repeats horizontally and clamps vertically; the original paint's color
			// filter is copied so tinting survives.
			BitmapShader shader = new BitmapShader(bitmap, mode, mode1);
			drawable2.getPaint().setShader(shader);
			drawable2.getPaint().setColorFilter(drawable1.getPaint().getColorFilter());
			if (clip) {
				// Progress layers get a ClipDrawable so the drawable level controls how much of
				// the rounded shape is drawn.
				return new ClipDrawable(drawable2, 3, 1);
			}
			return drawable2;
		}
		// Drawables that are neither layers nor bitmaps are returned unchanged.
		return drawable;
	}

	/**
	 * source is an int array of track types that runs parallel to the SampleStore array in aux, so
	 * the first matching index picks the output. An unmatched type logs a warning and gets a
	 * DiscardingWriter, so its samples are dropped instead of failing.
	 */
	public TrackWriter trackOutputFor(int trackType) {
		int i1 = 0;
		while (true) {
			int[] trackTypes = (int[]) this.source;
			if (i1 >= trackTypes.length) {
				break;
			}
			if (trackType == trackTypes[i1]) {
				return ((SampleStore[]) aux)[i1];
			}
			i1++;
		}
		Equality.warn("BaseMediaChunkOutput", "Unmatched track of type: " + trackType);
		return new DiscardingWriter();
	}

	public ImageOptions withDefaultConfig(ImageOptions options) {
		ExtrasMap extras = options.extras;
		Encoder configKey = ImageKeys.BITMAP_CONFIG;
		int i;
		// A new ImageOptions is built only when a hardware config is requested and the policy in
		// aux disallows hardware by default; then the config becomes ARGB_8888 in a copied extras
		// map.
		if (BitmapUtils.isHardware((Bitmap.Config) StreamUtils.getOptionsValue(options, configKey)) && !((HardwareBitmapPolicy) this.aux).canUseHardwareDefault()) {
			extras.getClass();
			Map values = extras.map;
			values.getClass();
			Map map = new LinkedHashMap<>(values);
			Bitmap.Config config = Bitmap.Config.ARGB_8888;
			if (config != null) {
				map.put(configKey, config);
			} else {
				map.remove(configKey);
			}
			extras = new ExtrasMap(Drawable2.toImmutableMap(map));
			i = 1;
		} else {
			i = 0;
		}
		if (i != 0) {
			Context context = options.context;
			ResolvedSize size = options.size;
			Scale scale = options.scale;
			Precision precision = options.precision;
			String cacheKey = options.cacheKey;
			Parameters parameters = options.parameters;
			CachePolicy memoryCachePolicy = options.memoryCachePolicy;
			CachePolicy diskCachePolicy = options.diskCachePolicy;
			CachePolicy networkCachePolicy = options.networkCachePolicy;
			// Every other field, including the cache key, is carried over unchanged.
			return new ImageOptions(context, size, scale, precision, cacheKey, parameters, memoryCachePolicy, diskCachePolicy, networkCachePolicy, extras);
		}
		// Otherwise the same instance is returned, so callers can compare by identity.
		return options;
	}

	/**
	 * Each OBU of type 1 builds an ObuSequenceInfo that replaces aux, so the last one in the list
	 * wins. If construction throws NotYetImplementedException, aux becomes null.
	 */
	public void initCallbacks(ArrayList list) {
		for (int i = 0; i < list.size(); i++) {
			if (((ParsedObu) list.get(i)).type == 1) {
				ParsedObu obu = (ParsedObu) list.get(i);
				ObuSequenceInfo info = null;
				try {
					if (false) {
						throw (ObuParser.NotYetImplementedException) null;
					}
					info = new ObuSequenceInfo(obu);
				} catch (ObuParser.NotYetImplementedException e) {
				}
				aux = info;
			}
		}
	}

	@Override
	public Object createFromQuery(QueryNode node, Object o) {
		return createFromVisitorWithContext(node, o);
	}

	@Override
	public Object visitSpecial(SpecialNode node, Object o) {
		return null;
	}

	@Override
	public Object visitAnnotation(AnnotationNode node, Object o) {
		return null;
	}

	@Override
	public Type getReturnType() {
		// The Type stored in source is reported as the return type.
		return (Type) source;
	}

	@Override
	public Object visitTypeParameter(TypeVariableNode node, Object o) {
		return null;
	}

	/**
	 * Without an executor in aux, the call is returned as is. Otherwise it is wrapped so that
	 * responses and failures run through that executor, as onResponse and onFailure do.
	 */
	@Override
	public Object wrapExecutorCallback(PendingCall call) {
		Executor executor = (Executor) this.aux;
		if (executor == null) {
			return call;
		}
		return new CallbackWrapper(executor, call);
	}

	@Override
	public SqlConnection openDatabase(String s) {
		try {
			s.getClass();
			DatabaseConfig config = (DatabaseConfig) this.aux;
			// ":memory:" is passed through unchanged; any other name is resolved to an absolute
			// path under the app's database directory.
			if (!s.equals(":memory:")) {
				s = ((DatabaseOptions) config.options).context.getDatabasePath(s).getAbsolutePath();
				s.getClass();
			}
			int i = 1;
			// A file lock is requested only on the first, unconfigured open of an on-disk
			// database. The in-process thread lock is always held and is released on every exit
			// path.
			DatabaseFileLock lock = new DatabaseFileLock(s, !config.configured && !config.configuring && !s.equals(":memory:"));
			ReentrantLock threadLock = lock.threadLock;
			threadLock.lock();
			FrameHolder fileLock = lock.fileLock;
			Throwable e;
			outerBlock:
			{
				if (fileLock != null) {
					try {
						fileLock.acquireLock();
					} catch (Throwable e1) {
						e = e1;
						i = 0;
						// Only a lock-acquisition failure clears i, which later makes the error
						// wrapped with the database path rather than rethrown as is.
						break outerBlock;
					}
				}
				innerBlock:
				{
					SqlConnection connection;
					try {
						// The configuring flag catches re-entry: opening the database again while
						// it is being configured throws at once.
						if (config.configuring) {
							throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
						}
						connection = ((SqlDriver) source).openDatabase(s);
						if (!config.configured) {
							try {
								config.configuring = true;
								// The first open runs full configuration with configuring set, and
								// finally resets it even on failure. Later opens only configure
								// the connection, set synchronous by journal mode (NORMAL for
								// write-ahead logging, FULL otherwise) and call onOpen.
								DatabaseConfig.configureDatabase(config, connection);
							} finally {
								config.configuring = false;
							}
						} else {
							DatabaseConfig.configureConnection(connection);
							if (((DatabaseOptions) config.options).journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
								SqlUtils.execSQL(connection, "PRAGMA synchronous = NORMAL");
							} else {
								SqlUtils.execSQL(connection, "PRAGMA synchronous = FULL");
							}
							((ConnectionCallback) config.callback).onOpen(connection);
						}
					} catch (Throwable e1) {
						try {
							if (fileLock != null) {
								// On failure the lock channel is closed and cleared before the
								// error is rethrown, so the file lock is not left held.
								AbstractInterruptibleChannel channel = (FileChannel) fileLock.aux;
								if (channel != null) {
									try {
										channel.close();
									} finally {
										fileLock.aux = null;
									}
								}
							}
							throw e1;
						} catch (Throwable e2) {
							e = e2;
							break innerBlock;
						}
					}
					// After a successful open the file lock is released the same way; the thread
					// lock is released just before returning.
					if (fileLock != null) {
						try {
							AbstractInterruptibleChannel channel = (FileChannel) fileLock.aux;
							if (channel != null) {
								try {
									channel.close();
								} finally {
									fileLock.aux = null;
								}
							}
						} catch (Throwable e1) {
							e = e1;
							break innerBlock;
						}
					}
					threadLock.unlock();
					return connection;
				}
			}
			try {
				// With i still 1 the original error is rethrown; otherwise it becomes an
				// IllegalStateException naming the path.
				if (i != 0) {
					throw e;
				}
				throw new IllegalStateException("Unable to open database '" + s + "'. Was a proper path / name used in Room's database builder?", e);
			} finally {
				threadLock.unlock();
			}
		} catch (Throwable undeclared$) {
			// rethrow$ lets checked throwables escape without being declared on openDatabase.
			throw rethrow$(undeclared$);
		}
	}

	@Override
	public void onResponse(RemoteCall call, RemoteResponse response) {
		Executor executor = ((CallbackWrapper) aux).executor;
		ResultCallback callback = (ResultCallback) this.source;
		executor.execute(new Dispatch(this, callback, response, 3));
	}

	@Override
	public Object createFromExpression(ExpressionNode node, Object o) {
		return createFromVisitorWithContext(node, o);
	}

	@Override
	public boolean isOpen() {
		// Open state comes from the wrapped driver in source.
		return ((SqlDriver) source).isOpen();
	}

	/**
	 * Turns comment views into items with formatted content and builds a page for index i. A copy
	 * of the page list is edited, then stored back in aux.
	 */
	public void updateCommentPage(List list, String s, int i, boolean complete, Throwable e) {
		list.getClass();
		s.getClass();
		Context context = ElapsedClock.wrapContext((Context) source);
		context.getClass();
		ArrayList pages = CollectionUtils.toMutableList((List) aux);
		CommentPage existing = (CommentPage) CollectionUtils.getOrNull(i, pages);
		ArrayList items = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
		for (CommentView view : (List<CommentView>) list) {
			items.add(new CommentItem(view, CommentFormatter.buildContent(view, context)));
		}
		CommentPage page = new CommentPage(items, s, i, complete, e);
		// An existing page at i is replaced; otherwise the page is appended at the end, not at i.
		// With two pages, i = 2 and i = 5 both land at index 2.
		if (existing != null) {
			pages.set(i, page);
		} else {
			pages.add(page);
		}
		aux = pages;
	}

	/**
	 * Stores the value under key s in the map in source, then drops s from the pending list in
	 * aux. A null value throws before either change.
	 */
	public void putAndRemove(Object o, String s) {
		HashMap values = (HashMap) this.source;
		o.getClass();
		values.put(s, o);
		((ArrayList) aux).remove(s);
	}

	@Override
	public Object visitDeclaration(DeclarationNode node, Object o) {
		return null;
	}

	@Override
	public Object visitModule(ModuleNode node, Object o) {
		return null;
	}

	public boolean getFlag(int i) {
		// Reads flag i from the FlagHolder's SparseBooleanArray.
		return ((FlagHolder) source).flags.get(i);
	}

	/**
	 * Caches one instance per class in the ConcurrentHashMap in aux. Under a race, the factory may
	 * run more than once, but putIfAbsent keeps the first stored object and every caller gets that
	 * one.
	 */
	public Object getOrCreateInstance(Class c) {
		c.getClass();
		ConcurrentHashMap cache = (ConcurrentHashMap) this.aux;
		Object o = cache.get(c);
		if (o == null) {
			Object o1 = ((Factory) source).create(c);
			Object o2 = cache.putIfAbsent(c, o1);
			if (o2 == null) {
				return o1;
			}
			return o2;
		}
		return o;
	}

	@Override
	public Object visitTypeAlias(TypeAliasNode node, Object o) {
		return null;
	}

	/**
	 * Maps each name to a LongPair of length and last-touch timestamp. If reading fails, the
	 * cursor is closed with any close error suppressed onto the first, and SQLException surfaces
	 * as DatabaseIOException.
	 */
	public HashMap loadAllMetadata() throws DatabaseIOException {
		try {
			((String) aux).getClass();
			Cursor cursor = ((DatabaseHelper) source).getReadableDatabase().query((String) aux, METADATA_COLUMNS, null, null, null, null, null);
			HashMap map;
			try {
				map = new HashMap<>(cursor.getCount());
				while (cursor.moveToNext()) {
					String string = cursor.getString(0);
					// A null name throws NullPointerException here rather than being stored.
					string.getClass();
					long l = cursor.getLong(1);
					long l1 = cursor.getLong(2);
					map.put(string, new LongPair(l, l1));
				}
			} catch (Throwable e) {
				if (cursor != null) {
					try {
						cursor.close();
					} catch (Throwable e1) {
						e.addSuppressed(e1);
					}
				}
				throw e;
			}
			cursor.close();
			return map;
		} catch (SQLException e) {
			throw new DatabaseIOException(e);
		}
	}

	/**
	 * An empty page list counts as complete; otherwise the last page's complete flag decides.
	 */
	public boolean isLastPageComplete() {
		CommentPage page = (CommentPage) CollectionUtils.lastOrNull((List) aux);
		return !(page != null && !page.complete);
	}

	/**
	 * Number key listeners and already wrapped listeners are returned unchanged and null stays
	 * null, so wrapping never stacks; any other listener is wrapped in InputFilterWrapper.
	 */
	public KeyListener wrapKeyListener(KeyListener listener) {
		if (!(listener instanceof NumberKeyListener)) {
			((FrameHolder) ((FrameInfo) aux).kind).getClass();
			if (listener instanceof InputFilterWrapper) {
				return listener;
			}
			if (listener == null) {
				return null;
			}
			if (listener instanceof NumberKeyListener) {
				return listener;
			}
			return new InputFilterWrapper(listener);
		}
		return listener;
	}

	@Override
	public Object createPropertyVisitor(PropertyNode property, Object o) {
		Reference2 container = (Reference2) this.aux;
		property.getClass();
		Collection collection = property.getContextReceivers();
		collection.getClass();
		int i;
		// Context receivers give -1; otherwise i counts the extension and dispatch receivers, from
		// 0 to 2.
		if (!collection.isEmpty()) {
			i = -1;
		} else {
			i = (property.extensionReceiver != null ? 1 : 0) + (property.dispatchReceiver != null ? 1 : 0);
		}
		// Mutable properties get the Var classes and others the Val classes, chosen by i. For
		// example, a read-only property with only an extension receiver gives i = 1 and a
		// MapDelegate.
		if (property.isMutable) {
			if (i == -1) {
				return new VarPropertyWithContext(container, property, Descriptor.NONE);
			} else {
				if (i == 0) {
					return new VarProperty0(container, property, Descriptor.NONE);
				} else {
					if (i == 1) {
						return new VarProperty1(container, property, Descriptor.NONE);
					} else {
						if (i == 2) {
							return new VarProperty2(container, property, Descriptor.NONE);
						}
					}
				}
			}
		} else {
			if (i == -1) {
				return new ValPropertyWithContext(container, property, Descriptor.NONE);
			} else {
				if (i == 0) {
					return new ValProperty0(container, property, Descriptor.NONE);
				} else {
					if (i == 1) {
						return new MapDelegate(container, property, Descriptor.NONE);
					} else {
						if (i == 2) {
							return new ValProperty2(container, property, Descriptor.NONE);
						}
					}
				}
			}
		}
		ThrowHelpers.fail(property, "Unsupported property: ");
		return null;
	}

	@Override
	public Object createFromVisitorWithContext(TypeParameter function, Object o) {
		// The container is the Reference2 in source, which the Reference2 constructor also stores
		// in aux.
		return new ReflectFunction((Reference2) source, function);
	}

	public void createMetadataTable(long l) throws DatabaseIOException {
		SQLiteOpenHelper helper = (DatabaseHelper) this.source;
		try {
			// The table name is built from the hex form of l; for example, 255 gives
			// "ExoPlayerCacheFileMetadataff". It is stored in aux for the other table methods.
			String s = Long.toHexString(l);
			aux = "ExoPlayerCacheFileMetadata" + s;
			// When the recorded version for this key is not 1, the version is set and the table
			// dropped and recreated in one transaction. Existing rows are discarded, and all three
			// steps commit or roll back together.
			if (VersionTable.getVersion(helper.getReadableDatabase(), 2, s) != 1) {
				SQLiteDatabase writableDatabase = helper.getWritableDatabase();
				writableDatabase.beginTransactionNonExclusive();
				try {
					VersionTable.setVersion(writableDatabase, 2, s, 1);
					writableDatabase.execSQL("DROP TABLE IF EXISTS " + (String) aux);
					writableDatabase.execSQL("CREATE TABLE " + (String) aux + " (name TEXT PRIMARY KEY NOT NULL,length INTEGER NOT NULL,last_touch_timestamp INTEGER NOT NULL)");
					writableDatabase.setTransactionSuccessful();
				} finally {
					writableDatabase.endTransaction();
				}
				return;
			}
			return;
		} catch (SQLException e) {
			throw new DatabaseIOException(e);
		}
	}

	/**
	 * Only kind is set; both slots stay null.
	 */
	public MultiRoleHelper(int kind, boolean flag) {
		this.kind = kind;
	}

	/**
	 * The page list in aux starts empty; helper is only null-checked.
	 */
	public MultiRoleHelper(Context source, FilterOptionsHelper helper) {
		this.kind = 20;
		helper.getClass();
		this.source = source;
		this.aux = EmptyList.INSTANCE;
	}

	/**
	 * Builds one alternation per content type: regex entries are added raw, and plain text is
	 * quoted, optionally between word boundaries, with "|" after every entry. For example, "a.b"
	 * then whole-word "foo" gives \Qa.b\E|\b\Qfoo\E\b| before trimming.
	 */
	public MultiRoleHelper(List source) {
		this.kind = 23;
		source.getClass();
		this.source = source;
		LinkedHashMap map = new LinkedHashMap<>();
		Iterator iterator = source.iterator();
		while (true) {
			boolean hasNext = iterator.hasNext();
			boolean wholeWord = false;
			if (!hasNext) {
				break;
			}
			FilterEntry entry = (FilterEntry) iterator.next();
			int contentType = entry.contentType;
			String text = entry.filter;
			Integer integer = contentType;
			Object o = map.get(integer);
			if (o == null) {
				o = new StringBuilder();
				map.put(integer, o);
			}
			StringBuilder builder = (StringBuilder) o;
			if (entry.isRegex) {
				builder.append(text);
			} else {
				FilterEntryOptions options = entry.options;
				if (options != null) {
					wholeWord = Equality.areEqual(options.matchWholeWord, Boolean.TRUE);
				}
				if (wholeWord) {
					builder.append("\\b");
					text.getClass();
					String s = Pattern.quote(text);
					s.getClass();
					builder.append(s);
					builder.append("\\b");
				}
				else {
					text.getClass();
					String s = Pattern.quote(text);
					s.getClass();
					builder.append(s);
				}
			}
			builder.append("|");
		}
		Map map1 = new LinkedHashMap<>();
		// Only content types 1 to 5 get a pattern; entries with any other type are collected but
		// never compiled.
		Iterator iterator1 = CollectionUtils.listOf(new Integer[]{1, 2, 3, 4, 5}).iterator();
		while (iterator1.hasNext()) {
			int intValue = ((Number) iterator1.next()).intValue();
			StringBuilder builder = (StringBuilder) map.get(intValue);
			if (builder != null) {
				// Drops the trailing "|". Each builder in the map got at least one entry, so the
				// length is never zero here.
				builder.setLength(builder.length() - 1);
				try {
					Integer integer = intValue;
					Pattern pattern = Pattern.compile(builder.toString(), 2);
					Objects.toString(pattern);
					map1.put(integer, pattern);
				} catch (Exception e) {
					Log.w("ContentFiltersManager", "Error compiling regex.", e);
				}
			}
		}
		this.aux = map1;
	}

	public MultiRoleHelper(Reference2 source) {
		this.kind = 25;
		source.getClass();
		this.source = source;
		// source and aux hold the same reference.
		this.aux = source;
	}

	public MultiRoleHelper(Factory source) {
		this.kind = 21;
		this.source = source;
		// Empty cache read and filled by getOrCreateInstance.
		this.aux = new ConcurrentHashMap<>();
	}

	public MultiRoleHelper(coil3.ImageLoader source) {
		this.kind = 4;
		this.source = source;
		int i = Build.VERSION.SDK_INT;
		Object o;
		// From API 26 up, with hardware bitmaps not blocked, API 26 and 27 get a LayerAdapter and
		// later versions a FixedHardwarePolicy built with true. Every other case falls through to
		// the FixedHardwarePolicy built with false below.
		if (i >= 26) {
			if (!DeviceQuirks.hardwareBitmapsBlocked) {
				if (i != 26 && i != 27) {
					o = new FixedHardwarePolicy(true, 1);
				} else {
					o = new LayerAdapter(0);
				}
				aux = o;
				return;
			}
		} else {
			boolean blocked = DeviceQuirks.hardwareBitmapsBlocked;
		}
		o = new FixedHardwarePolicy(false, 1);
		aux = o;
	}

	public MultiRoleHelper(EditText source) {
		this.kind = 9;
		this.source = source;
		// The FrameHolder wraps the same EditText; wrapInputConnection, setEnabledState and
		// wrapKeyListener reach it through aux.
		FrameInfo frameInfo = new FrameInfo();
		frameInfo.kind = new FrameHolder(source);
		aux = frameInfo;
	}

	public MultiRoleHelper(File source) {
		this.kind = 12;
		this.source = source;
		// The backup path is the file path plus ".bak"; for example, "data.db" pairs with
		// "data.db.bak".
		this.aux = new File(source.getPath() + ".bak");
	}

	public MultiRoleHelper(DatabaseConfig aux, SqlDriver source) {
		this.kind = 15;
		source.getClass();
		this.aux = aux;
		this.source = source;
	}

	public MultiRoleHelper(StateHolder source, HashMap aux, HashMap map) {
		this.kind = 2;
		this.source = source;
		this.aux = aux;
	}

	/**
	 * Copies the event info for each key in the holder's flags, in flag order; a key with no info
	 * throws NullPointerException.
	 */
	public MultiRoleHelper(FlagHolder source, SparseArray array) {
		this.kind = 3;
		this.source = source;
		SparseBooleanArray flags;
		SparseArray array1 = new SparseArray<>((flags = source.flags).size());
		for (int i = 0; i < flags.size(); i++) {
			int key = source.keyAt(i);
			EventInfo info = (EventInfo) array.get(key);
			info.getClass();
			array1.append(key, info);
		}
		this.aux = array1;
	}

	/**
	 * Only source is filled; aux stays null.
	 */
	public MultiRoleHelper(int kind, Object value) {
		this.kind = kind;
		this.source = value;
	}

	public MultiRoleHelper(int kind) {
		this.kind = kind;
		switch (kind) {
			// Kind 7 gets two Rects, kind 13 a direct 500-byte buffer, and kind 24 the map and
			// list used by putAndRemove.
			case 7:
				this.source = new Rect();
				this.aux = new Rect();
				return;
			case 13:
				this.source = ByteBuffer.allocateDirect(500);
				return;
			case 24:
				this.source = new HashMap<>();
				this.aux = new ArrayList<>();
				return;
			default:
				// Any other kind binds to the calling thread, which must have a Looper, because
				// Choreographer.getInstance throws on threads without one.
				this.source = Choreographer.getInstance();
				this.aux = Looper.myLooper();
				return;
		}
	}

	public MultiRoleHelper(InsetsHolder aux) {
		this.kind = 18;
		// Only aux is set; source stays null.
		this.aux = aux;
	}

	/**
	 * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown as is without
	 * being declared.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
