package com.quarerix.summit.lemmy.modlogs;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.quarerix.summit.api.dto.lemmy.ModlogActionType;
import com.quarerix.summit.api.local.ModEvent;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import unnamed.BindCallback;
import unnamed.DensityUtils;
import unnamed.DiffItemComparator;
import unnamed.ErrorRow;
import unnamed.ErrorRowViewHolder;
import unnamed.ErrorState;
import unnamed.EventRow;
import unnamed.EventRowViewHolder;
import unnamed.FilterRow;
import unnamed.FooterSpacer;
import unnamed.FragmentContextWrapper;
import unnamed.HeaderRow;
import unnamed.HeaderRowViewHolder;
import unnamed.ItemCallback;
import unnamed.ItemClickListener;
import kotlin.reflect.KClass;
import unnamed.LayoutBinding;
import unnamed.ListAdapter2;
import unnamed.LinkOpenerProvider;
import unnamed.LoadState;
import unnamed.LoadedState;
import unnamed.LoadingRow;
import unnamed.LoadingRowViewHolder;
import unnamed.LoadingState;
import unnamed.Loader;
import unnamed.ModLogsCallbacks;
import unnamed.ModLogsFilter;
import unnamed.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.RetryRow;
import unnamed.RetryState;
import unnamed.SortMode;
import unnamed.SpaceFooterItemBinding;
import unnamed.Strings;
import unnamed.ValueConverter;

/**
 * Adapter for mod log events. The row list is rebuilt from items and filterConfig by rebuildItems
 * and handed to adapterHelper.
 */
public final class ModEventsAdapter extends RecyclerView.Adapter {
  public ModLogsFilterConfig filterConfig;

  public final FragmentContextWrapper componentManager;

  public final String actorName;

  public final Loader loader;

  public final LinkOpenerProvider offlineManager;

  public final ModLogsCallbacks callbacks;

  public final ModLogsFilter actionFilter;

  public final ItemClickListener clickHandler;

  public final ModLogsFilter sortFilter;

  public final SortMode sortMode;

  public final ItemClickListener headerListener;

  public List items;

  public final int maxTextLength;

  public final ListAdapter2 adapterHelper;

  public ModEventsAdapter(FragmentContextWrapper componentManager, String actorName, int widthPx,
      Loader loader, LinkOpenerProvider offlineManager, ModLogsFilter actionFilter,
      ItemClickListener clickHandler, ModLogsCallbacks callbacks, ModLogsFilter sortFilter,
      SortMode sortMode, ItemClickListener headerListener) {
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
    // Starts empty, so a rebuild before any data arrives still yields the header and the footer
    // spacer.
    this.items = EmptyList.INSTANCE;
    char[] charTable = DensityUtils.charTable;
    // Converts pixels to dp with density = densityDpi / 160, then picks a text limit: under 400 dp
    // gives 60, under 600 gives 90, otherwise 120. For example, 1080 px at 420 dpi is 1080 / 2.625
    // ≈ 411 dp, which gives 90.
    float widthDp = widthPx / (DensityUtils.displayMetrics.densityDpi / 160f);
    this.maxTextLength = widthDp < 400f ? 60 : widthDp < 600f ? 90 : 120;
    ListAdapter2 listAdapter = new ListAdapter2(new DiffItemComparator(5), null,
    null, 6);
    ReflectionFactory factory = Reflection.factory;
    KClass loadingRowClass = factory.getOrCreateKotlinClass(LoadingRow.class);
    ModLogsFragment$ModEventsAdapter$adapterHelper$2$1 loadingRowFactory = ModLogsFragment$ModEventsAdapter$adapterHelper$2$1.INSTANCE;
    BindCallback bindCallback = new BindCallback(7);
    listAdapter.addItemType(loadingRowClass, factory.getOrCreateKotlinClass(LoadingRowViewHolder.class), loadingRowFactory, bindCallback, null, null);
    KClass headerRowClass = factory.getOrCreateKotlinClass(HeaderRow.class);
    ModLogsFragment$ModEventsAdapter$adapterHelper$2$3 headerRowFactory = ModLogsFragment$ModEventsAdapter$adapterHelper$2$3.INSTANCE;
    BindCallback bindCallback2 = new BindCallback(8);
    listAdapter.addItemType(headerRowClass, factory.getOrCreateKotlinClass(HeaderRowViewHolder.class), headerRowFactory, bindCallback2, null, null);
    KClass footerSpacerClass = factory.getOrCreateKotlinClass(FooterSpacer.class);
    ModLogsFragment$ModEventsAdapter$adapterHelper$2$5 footerSpacerFactory = ModLogsFragment$ModEventsAdapter$adapterHelper$2$5.INSTANCE;
    BindCallback bindCallback3 = new BindCallback(9);
    listAdapter.addItemType(footerSpacerClass, factory.getOrCreateKotlinClass(SpaceFooterItemBinding.class), footerSpacerFactory, bindCallback3, null, null);
    KClass eventRowClass = factory.getOrCreateKotlinClass(EventRow.class);
    ModLogsFragment$ModEventsAdapter$adapterHelper$2$7 eventRowFactory = ModLogsFragment$ModEventsAdapter$adapterHelper$2$7.INSTANCE;
    ItemCallback itemCallback = new ItemCallback(this, 1);
    listAdapter.addItemType(eventRowClass, factory.getOrCreateKotlinClass(EventRowViewHolder.class), eventRowFactory, itemCallback, null, null);
    KClass retryRowClass = factory.getOrCreateKotlinClass(RetryRow.class);
    ModLogsFragment$ModEventsAdapter$adapterHelper$2$9 retryRowFactory = ModLogsFragment$ModEventsAdapter$adapterHelper$2$9.INSTANCE;
    BindCallback bindCallback5 = new BindCallback(10);
    // Retry rows and error rows share ErrorRowViewHolder but use different factories and
    // callbacks. Only the error row's callback gets this adapter.
    listAdapter.addItemType(retryRowClass, factory.getOrCreateKotlinClass(ErrorRowViewHolder.class), retryRowFactory, bindCallback5, null, null);
    KClass errorRowClass = factory.getOrCreateKotlinClass(ErrorRow.class);
    ModLogsFragment$ModEventsAdapter$adapterHelper$2$11 errorRowFactory = ModLogsFragment$ModEventsAdapter$adapterHelper$2$11.INSTANCE;
    ItemCallback itemCallback6 = new ItemCallback(this, 2);
    listAdapter.addItemType(errorRowClass, factory.getOrCreateKotlinClass(ErrorRowViewHolder.class), errorRowFactory, itemCallback6, null, null);
    KClass filterRowClass = factory.getOrCreateKotlinClass(FilterRow.class);
    ModLogsFragment$ModEventsAdapter$adapterHelper$2$13 filterRowFactory = ModLogsFragment$ModEventsAdapter$adapterHelper$2$13.INSTANCE;
    ItemCallback itemCallback7 = new ItemCallback(this, 3);
    listAdapter.addItemType(filterRowClass, factory.getOrCreateKotlinClass(LayoutBinding.class), filterRowFactory, itemCallback7, null, null);
    this.adapterHelper = listAdapter;
  }

  /**
   * Row order is always header, optional filter row, one row per load state in items order, then
   * footer spacer. The whole list is resubmitted on every call.
   */
  public final void rebuildItems() {
    Iterable iterableItems = this.items;
    ModLogsFilterConfig modLogsFilterConfig = this.filterConfig;
    ArrayList arrayList = new ArrayList();
    arrayList.add(HeaderRow.INSTANCE);
    // The filter row appears only for a non-null config that differs from the unfiltered state:
    // action type other than All, or a mod or user filter set.
    if (modLogsFilterConfig != null && (modLogsFilterConfig.actionType != ModlogActionType.All || modLogsFilterConfig.modFilter != null || modLogsFilterConfig.userFilter != null)) {
      arrayList.add(new FilterRow(modLogsFilterConfig));
    }
    for (Object element : iterableItems) {
      int i = 0;
      Objects.checkIndex(i, 5);
      LoadState loadState = (LoadState) element;
      // A null element, like an unknown LoadState subtype, is rejected through
      // ValueConverter.throwNoWhenBranchMatched.
      if (loadState == null) {
        ValueConverter.throwNoWhenBranchMatched();
        return;
      }
      if (loadState instanceof LoadedState) {
        Object obj = ((LoadedState) loadState).data;
        // Loaded states must carry data; null data throws NullPointerException here.
        Objects.requireNonNull(obj);
        arrayList.add(new EventRow((ModEvent) obj));
      } else if (loadState instanceof LoadingState) {
        arrayList.add(LoadingRow.INSTANCE);
      } else if (loadState instanceof ErrorState) {
        ErrorState errorState = (ErrorState) loadState;
        int i2 = errorState.pageIndex;
        Throwable th = errorState.error;
        // Error rows keep both page index and error, while retry rows below keep only the page
        // index.
        arrayList.add(new ErrorRow(i2, th));
      } else {
        if (!(loadState instanceof RetryState)) {
          ValueConverter.throwNoWhenBranchMatched();
          return;
        }
        arrayList.add(new RetryRow(((RetryState) loadState).pageIndex));
      }
    }
    arrayList.add(FooterSpacer.INSTANCE);
    adapterHelper.submit(arrayList, this, null);
  }

  /**
   * Truncation happens before escaping, so the limit counts raw characters, not escape sequences.
   * Text up to maxTextLength + 3 characters is kept whole. With a limit of 60, a 63-char string
   * passes as is, and a 64-char string is cut by Strings.take and gets an ellipsis. Empty input
   * returns an empty string.
   */
  public final String escapeMarkdown(String s) {
    if (s.length() > this.maxTextLength + 3) {
      s = Strings.take(this.maxTextLength, s) + "\u2026";
    }
    StringBuilder markdownEscaoed = new StringBuilder();
    int inputLength = s.length();
    for (int i = 0; i < inputLength; i++) {
      char c = s.charAt(i);
      // Each listed character gets a leading backslash so it renders literally instead of forming
      // Markdown syntax such as headings, lists, links, emphasis or code.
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
        // Newlines are dropped, not escaped, so the text on either side is joined directly.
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
        // Backslashes are doubled first-hand so an existing backslash cannot escape the character
        // after it.
        case '\\':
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
          markdownEscaoed.append(c);
          break;
      }
    }
    return markdownEscaoed.toString();
  }

  @Override
  public final int getItemCount() {
    return adapterHelper.getCount();
  }

  @Override
  public final int getItemViewType(int position) {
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
