/*
 * Builds and shows the rows of a moderation log in a RecyclerView. items holds LoadState values
 * and filterConfig an optional filter. rebuildItems turns them into a header, an optional filter
 * row, one row per state and a footer spacer, then submits that list to a ListAdapter2, so it has
 * to run after either field changes. The helper holds seven registered row types and answers every
 * RecyclerView callback. Event, error and filter rows are bound by a ModEventRowBinder that
 * receives this adapter and so can use its stored context, callbacks, filters, handlers and the
 * width-based limit that escapeMarkdown applies.
 */
package com.quarerix.summit.lemmy.modlogs;

import androidx.recyclerview.widget.RecyclerView;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quarerix.summit.api.dto.lemmy.ModlogActionType;
import com.quarerix.summit.api.local.ModEvent;
import com.quarerix.summit.avatar.AvatarHelper;
import com.quarerix.summit.lemmy.LinkResolver;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import unnamed.ErrorRowViewHolder;
import unnamed.EventRowViewHolder;
import unnamed.HeaderRowViewHolder;
import kotlin.reflect.KClass;
import unnamed.Errors;
import unnamed.ListAdapter2;
import unnamed.LoadingRowViewHolder;
import unnamed.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.SpaceFooterItemBinding;
import unnamed.TextRowBinding;

public final class ModEventsAdapter extends RecyclerView.Adapter {
  /**
   * May be null; rebuildItems then adds no filter row.
   */
  public ModLogsFilterConfig filterConfig;

  public final ContextWrapper componentManager;

  public final String actorName;

  public final AvatarHelper loader;

  public final LinkResolver offlineManager;

  public final ModLogsCallbacks callbacks;

  public final ModLogsFilter actionFilter;

  public final Function1<Object, ?> clickHandler;

  public final ModLogsFilter sortFilter;

  public final ModLogsFilter sortMode;

  public final Function1<Object, ?> headerListener;

  /**
   * A raw list whose elements rebuildItems casts to LoadState. It starts empty, so a rebuild
   * before any assignment yields only the header, the footer spacer and possibly a filter row.
   */
  public List items;

  /**
   * Character budget for escapeMarkdown, fixed at construction from the width passed in.
   */
  public final int maxTextLength;

  public final ListAdapter2 adapterHelper;

  public ModEventsAdapter(ContextWrapper componentManager, String actorName, int widthPx,
      AvatarHelper loader, LinkResolver offlineManager, ModLogsFilter actionFilter,
      Function1<Object, ?> clickHandler, ModLogsCallbacks callbacks, ModLogsFilter sortFilter,
      ModLogsFilter sortMode, Function1<Object, ?> headerListener) {
    super();
    this.componentManager = componentManager;
    this.actorName = actorName;
    this.loader = loader;
    this.offlineManager = offlineManager;
    this.actionFilter = actionFilter;
    this.clickHandler = clickHandler;
    this.callbacks = callbacks;
    this.sortFilter = sortFilter;
    this.sortMode = sortMode;
    this.headerListener = headerListener;
    this.items = EmptyList.INSTANCE;
    // widthPx is converted to dp by dividing by densityDpi / 160 of the system display, not of the
    // passed context. Example: 1080 px at 420 dpi gives 1080 / 2.625, about 411 dp.
    float widthDp = widthPx / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
    // Below 400 dp the limit is 60, from 400 to below 600 dp it is 90, and 600 dp or more gives
    // 120; the 411 dp example lands on 90.
    this.maxTextLength = widthDp < 400f ? 60 : widthDp < 600f ? 90 : 120;
    ListAdapter2 listAdapter = new ListAdapter2(new ModLogsRowComparator(), null,
    null, 6);
    ReflectionFactory factory = Reflection.factory;
    KClass loadingRowClass = factory.getOrCreateKotlinClass(LoadingRow.class);
    Function3<LayoutInflater, ViewGroup, Boolean, LoadingRowViewHolder> loadingRowFactory = LoadingRowViewHolder::inflate;
    // Loading, header, footer spacer and retry rows use ModLogsRowBinder, which receives only an
    // integer and no adapter reference.
    ModLogsRowBinder bindCallback = new ModLogsRowBinder(7);
    listAdapter.addItemType(loadingRowClass, factory.getOrCreateKotlinClass(LoadingRowViewHolder.class), loadingRowFactory, bindCallback, null, null);
    KClass headerRowClass = factory.getOrCreateKotlinClass(HeaderRow.class);
    Function3<LayoutInflater, ViewGroup, Boolean, HeaderRowViewHolder> headerRowFactory = HeaderRowViewHolder::inflate;
    ModLogsRowBinder bindCallback2 = new ModLogsRowBinder(8);
    listAdapter.addItemType(headerRowClass, factory.getOrCreateKotlinClass(HeaderRowViewHolder.class), headerRowFactory, bindCallback2, null, null);
    KClass footerSpacerClass = factory.getOrCreateKotlinClass(FooterSpacer.class);
    Function3<LayoutInflater, ViewGroup, Boolean, SpaceFooterItemBinding> footerSpacerFactory = SpaceFooterItemBinding::inflate;
    ModLogsRowBinder bindCallback3 = new ModLogsRowBinder(9);
    listAdapter.addItemType(footerSpacerClass, factory.getOrCreateKotlinClass(SpaceFooterItemBinding.class), footerSpacerFactory, bindCallback3, null, null);
    KClass eventRowClass = factory.getOrCreateKotlinClass(EventRow.class);
    Function3<LayoutInflater, ViewGroup, Boolean, EventRowViewHolder> eventRowFactory = EventRowViewHolder::inflate;
    // Event, error and filter rows get a ModEventRowBinder holding this adapter plus an integer,
    // so their binding can read this adapter's fields.
    ModEventRowBinder itemCallback = new ModEventRowBinder(this, 1);
    listAdapter.addItemType(eventRowClass, factory.getOrCreateKotlinClass(EventRowViewHolder.class), eventRowFactory, itemCallback, null, null);
    KClass retryRowClass = factory.getOrCreateKotlinClass(RetryRow.class);
    // Retry and error rows share ErrorRowViewHolder as their binding but are registered under
    // separate item classes with different bind callbacks.
    Function3<LayoutInflater, ViewGroup, Boolean, ErrorRowViewHolder> retryRowFactory = ErrorRowViewHolder::inflate;
    ModLogsRowBinder bindCallback5 = new ModLogsRowBinder(10);
    listAdapter.addItemType(retryRowClass, factory.getOrCreateKotlinClass(ErrorRowViewHolder.class), retryRowFactory, bindCallback5, null, null);
    KClass errorRowClass = factory.getOrCreateKotlinClass(ErrorRow.class);
    Function3<LayoutInflater, ViewGroup, Boolean, ErrorRowViewHolder> errorRowFactory = ErrorRowViewHolder::inflate;
    ModEventRowBinder itemCallback6 = new ModEventRowBinder(this, 2);
    listAdapter.addItemType(errorRowClass, factory.getOrCreateKotlinClass(ErrorRowViewHolder.class), errorRowFactory, itemCallback6, null, null);
    KClass filterRowClass = factory.getOrCreateKotlinClass(FilterRow.class);
    Function3<LayoutInflater, ViewGroup, Boolean, TextRowBinding> filterRowFactory = TextRowBinding::inflate;
    ModEventRowBinder itemCallback7 = new ModEventRowBinder(this, 3);
    listAdapter.addItemType(filterRowClass, factory.getOrCreateKotlinClass(TextRowBinding.class), filterRowFactory, itemCallback7, null, null);
    this.adapterHelper = listAdapter;
  }

  /**
   * Rebuilds the whole row list from items and filterConfig and submits it in one call. With no
   * filter config and items [Loaded, Loaded, Loading] the result is HeaderRow, EventRow, EventRow,
   * LoadingRow, FooterSpacer.
   */
  public final void rebuildItems() {
    Iterable iterableItems = this.items;
    ModLogsFilterConfig modLogsFilterConfig = this.filterConfig;
    ArrayList arrayList = new ArrayList();
    arrayList.add(HeaderRow.INSTANCE);
    // A filter row appears only when a config exists and narrows something: an action type other
    // than All, a mod filter or a user filter.
    if (modLogsFilterConfig != null && (modLogsFilterConfig.actionType != ModlogActionType.All || modLogsFilterConfig.modFilter != null || modLogsFilterConfig.userFilter != null)) {
      arrayList.add(new FilterRow(modLogsFilterConfig));
    }
    for (Object element : iterableItems) {
      int i = 0;
      Objects.checkIndex(i, 5);
      // An element that is not a LoadState fails this cast with ClassCastException.
      LoadState loadState = (LoadState) element;
      // A null element, like an unknown LoadState subtype, is rejected through
      // Errors.noWhenBranchMatched.
      if (loadState == null) {
        Errors.noWhenBranchMatched();
        // If noWhenBranchMatched returns, submit is skipped, so the rows built so far are dropped
        // and the previously submitted list stays shown.
        return;
      }
      if (loadState instanceof LoadedState) {
        Object obj = ((LoadedState) loadState).data;
        // A loaded state whose data is null throws NullPointerException here, before any row is
        // added for it.
        Objects.requireNonNull(obj);
        arrayList.add(new EventRow((ModEvent) obj));
      } else if (loadState instanceof LoadingState) {
        arrayList.add(LoadingRow.INSTANCE);
      } else if (loadState instanceof ErrorState) {
        ErrorState errorState = (ErrorState) loadState;
        int i2 = errorState.pageIndex;
        Throwable th = errorState.error;
        // Error rows keep both the page index and the throwable; retry rows below keep only the
        // page index.
        arrayList.add(new ErrorRow(i2, th));
      } else {
        if (!(loadState instanceof RetryState)) {
          Errors.noWhenBranchMatched();
          return;
        }
        arrayList.add(new RetryRow(((RetryState) loadState).pageIndex));
      }
    }
    arrayList.add(FooterSpacer.INSTANCE);
    // The new list replaces the previous one as a whole, and this adapter is passed along with it.
    adapterHelper.submit(arrayList, this, null);
  }

  /**
   * Truncation happens before escaping, so the limit counts raw characters, not escape sequences.
   * Text up to maxTextLength + 3 characters is kept whole. With a limit of 60, a 63-char string
   * passes as is, and a 64-char string is cut by StringsKt.take and gets an ellipsis. Empty input
   * returns an empty string.
   */
  public final String escapeMarkdown(String s) {
    if (s.length() > this.maxTextLength + 3) {
      s = StringsKt.take(s, this.maxTextLength) + "\u2026";
    }
    // Each Markdown-significant character below gets a backslash in front, so the output can be up
    // to twice as long as the truncated input; for example a_b becomes a\_b.
    StringBuilder markdownEscaoed = new StringBuilder();
    int inputLength = s.length();
    for (int i = 0; i < inputLength; i++) {
      char c = s.charAt(i);
      switch (c) {
        case '!':
          markdownEscaoed.append("\\!");
          break;
        case '#':
          markdownEscaoed.append("\\#");
          break;
        case '(':
          markdownEscaoed.append("\\(");
          break;
        case ')':
          markdownEscaoed.append("\\)");
          break;
        case '*':
          markdownEscaoed.append("\\*");
          break;
        case '+':
          markdownEscaoed.append("\\+");
          break;
        case '-':
          markdownEscaoed.append("\\-");
          break;
        case '.':
          markdownEscaoed.append("\\.");
          break;
        // Newlines are dropped rather than escaped, so multi-line text collapses onto one line and
        // "a", newline, "b" becomes ab.
        case '\n':
          break;
        case '<':
          markdownEscaoed.append("\\<");
          break;
        case '>':
          markdownEscaoed.append("\\>");
          break;
        case '[':
          markdownEscaoed.append("\\[");
          break;
        case '\\':
          // A backslash is doubled so it cannot escape the character that follows it in the
          // output.
          markdownEscaoed.append("\\\\");
          break;
        case ']':
          markdownEscaoed.append("\\]");
          break;
        case '_':
          markdownEscaoed.append("\\_");
          break;
        case '`':
          markdownEscaoed.append("\\`");
          break;
        case '{':
          markdownEscaoed.append("\\{");
          break;
        case '|':
          markdownEscaoed.append("\\|");
          break;
        case '}':
          markdownEscaoed.append("\\}");
          break;
        default:
          // Every other character, including the appended ellipsis, is copied unchanged.
          markdownEscaoed.append(c);
          break;
      }
    }
    return markdownEscaoed.toString();
  }

  @Override
  public final int getItemCount() {
    // The count comes from the list last submitted by rebuildItems, not from items directly.
    return adapterHelper.getCount();
  }

  @Override
  public final int getItemViewType(int position) {
    // The view type stored on the helper's item is what onCreateViewHolder later passes back to
    // the helper.
    return adapterHelper.getItemAt(position).viewType;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    adapterHelper.bindViewHolder(holder, position);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return adapterHelper.createViewHolder(parent, viewType);
  }
}
