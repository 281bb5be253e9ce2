/*
 * Implements one two-argument function whose behavior is chosen by kind, which is fixed at
 * construction. Most branches decide whether two items count as the same: they first require the
 * same runtime class, then compare an identifying field chosen per subtype. A few branches instead
 * merge coroutine context elements, pass a value through, return Unit or throw. Branches that meet
 * a subtype they do not list call WhenErrors.noBranchMatched and return null if that call returns.
 */
package unnamed;

import kotlin.Unit;

import com.fleeksoft.ksoup.nodes.Entities;
import com.quarerix.summit.drafts.drafts.ViewModelItem;
import com.quarerix.summit.lemmy.contentDetails.ContentDetailsDialogFragment;
import com.quarerix.summit.lemmy.languageSelect.LanguageItem;
import com.quarerix.summit.linkEditor.LinkEditorAdapter;

import java.util.Objects;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class TypedComparator implements Function2 {
   public final int kind;

   /**
    * The adapter argument is not stored; this constructor only selects kind 26, which delegates to
    * LinkEditorAdapter.isSameItem.
    */
   public TypedComparator(LinkEditorAdapter adapter) {
      this.kind = 26;
   }

   public TypedComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      // Stays null until a comparison finishes, so any path through noBranchMatched returns null.
      Boolean result = null;
      // Starts true, and comparisons only ever clear it, so a subtype that checks nothing reports
      // a match.
      boolean same = true;
      switch (kind) {
         case 0: {
            String text = (String) p1;
            int i = ContentDetailsDialogFragment.REQUEST_CODE;
            return unit;
         }
         case 1: {
            Model first = (Model) p1;
            Model second = (Model) p2;
            // Different runtime classes never match. Within one class, loaded models compare
            // data.id, while empty and error models always match.
            if (first.getClass() == second.getClass()) {
               Objects.checkIndex(0, 4);
               if (!(first instanceof LoadedModel)) {
                  if (!(first instanceof EmptyModel) && !(first instanceof ErrorModel)) {
                     WhenErrors.noBranchMatched();
                     return result;
                  }
               } else if (((LoadedModel) first).data.id != ((LoadedModel) second).data.id) {
                  same = false;
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         case 2: {
            ContextBase context = (ContextBase) p1;
            ContextElement element = (ContextElement) p2;
            ContextBase combined = element;
            ContextBase removed = context.minusKey(element.getKey());
            EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
            // If nothing remains after removing the key, the element alone is the result.
            if (removed != empty) {
               InterceptorKey key = InterceptorKey.INSTANCE;
               Interceptor interceptor = (Interceptor) removed.get(key);
               if (interceptor == null) {
                  combined = new CombinedContext(element, removed);
               } else {
                  // keep the interceptor as the outermost element
                  ContextBase rest = removed.minusKey(key);
                  // When the interceptor was the only other entry, the result is just the
                  // interceptor wrapped around the element.
                  if (rest == empty) {
                     combined = new CombinedContext(interceptor, combined);
                  } else {
                     combined = new CombinedContext(interceptor, new CombinedContext(element, rest));
                  }
               }
            }
            return combined;
         }
         case 3: {
            // Returns the first argument unchanged and ignores the second.
            Boolean accumulated = (Boolean) p1;
            return accumulated;
         }
         // Kinds 4 and 5 both leave merging to the context's own plus.
         case 4:
            return ((ContextBase) p1).plus((ContextElement) p2);
         case 5:
            return ((ContextBase) p1).plus((ContextElement) p2);
         case 6: {
            Status first = (Status) p1;
            Status second = (Status) p2;
            // Idle and done statuses match any status of the same class; value statuses match only
            // when their value fields are equal under !=.
            if (first.getClass() == second.getClass()) {
               if (!first.equals(StatusIdle.INSTANCE) && !first.equals(StatusDone.INSTANCE)) {
                  if (!(first instanceof StatusValue)) {
                     WhenErrors.noBranchMatched();
                     return result;
                  }
                  if (((StatusValue) first).value != ((StatusValue) second).value) {
                     same = false;
                  }
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         case 7: {
            Event first = (Event) p1;
            Event second = (Event) p2;
            // Value events compare values with Equality.areEqual, and search events compare the
            // person id of their item. The loading, empty and footer singletons always match.
            if (first.getClass() == second.getClass()) {
               boolean matches;
               if (first instanceof ValueEvent) {
                  matches = Equality.areEqual(((ValueEvent) first).value, ((ValueEvent) second).value);
               } else if (first instanceof SearchEvent) {
                  if (((SearchEvent) first).item.getPerson().getId() != ((SearchEvent) second).item.getPerson().getId()) {
                     matches = false;
                  } else {
                     matches = true;
                  }
               } else {
                  if (!first.equals(LoadingEvent.INSTANCE) && !first.equals(EmptyEvent.INSTANCE) && !first.equals(FooterEvent.INSTANCE)) {
                     WhenErrors.noBranchMatched();
                     return result;
                  }
                  matches = true;
               }
               if (!matches) {
                  same = false;
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         case 8:
            // Kind 8 never returns: a null p1 reaches throw null, which raises a
            // NullPointerException, and any other p1 raises a ClassCastException.
            if (p1 == null) {
               Throwable error = (Throwable) p2;
               throw null;
            }
            throw new ClassCastException();
         case 9: {
            ListItem first = (ListItem) p1;
            ListItem second = (ListItem) p2;
            // Loading and empty items always match their own class; preview events compare data.id
            // with Equality.areEqual.
            if (first.getClass() == second.getClass()) {
               Objects.checkIndex(0, 4);
               boolean matches;
               if (!(first instanceof ListItemLoading)) {
                  if (first instanceof PreviewEvent) {
                     matches = Equality.areEqual(((PreviewEvent) first).data.id, ((PreviewEvent) second).data.id);
                  } else {
                     if (!(first instanceof ListItemEmpty)) {
                        WhenErrors.noBranchMatched();
                        return result;
                     }
                     matches = true;
                  }
               } else {
                  matches = true;
               }
               if (!matches) {
                  same = false;
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         case 10: {
            Ref first = (Ref) p1;
            Ref second = (Ref) p2;
            // Unlike most branches, there is no class check here; only the wrapped values are
            // compared.
            return Equality.areEqual(first.value, second.value);
         }
         case 11: {
            ViewModelItem first = (ViewModelItem) p1;
            ViewModelItem second = (ViewModelItem) p2;
            // Comment and post drafts match on draft.id, and templates match on template under !=.
            // The loading, empty and header singletons always match.
            if (first.getClass() == second.getClass()) {
               if (first instanceof ViewModelItem.CommentDraftItem) {
                  if (((ViewModelItem.CommentDraftItem) first).draft.id
                        != ((ViewModelItem.CommentDraftItem) second).draft.id) {
                     same = false;
                  }
               } else if (first instanceof ViewModelItem.PostDraftItem) {
                  if (((ViewModelItem.PostDraftItem) first).draft.id != ((ViewModelItem.PostDraftItem) second).draft.id) {
                     same = false;
                  }
               } else if (first instanceof ViewModelItem.CommentTemplateItem) {
                  if (((ViewModelItem.CommentTemplateItem) first).template
                        != ((ViewModelItem.CommentTemplateItem) second).template) {
                     same = false;
                  }
               } else if (!(first instanceof ViewModelItem.PostTemplateItem)) {
                  if (!first.equals(ViewModelItem.LoadingItem.INSTANCE) && !first.equals(ViewModelItem.EmptyItem.INSTANCE)
                        && !first.equals(ViewModelItem.HeaderItem.INSTANCE)) {
                     WhenErrors.noBranchMatched();
                     return result;
                  }
               } else if (((ViewModelItem.PostTemplateItem) first).template
                     != ((ViewModelItem.PostTemplateItem) second).template) {
                  same = false;
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         case 12: {
            ToolbarItem first = (ToolbarItem) p1;
            ToolbarItem second = (ToolbarItem) p2;
            // Option items fall back to full equals, and separators always match.
            if (first.getClass() == second.getClass()) {
               Objects.checkIndex(0, 3);
               boolean equals;
               if (first instanceof ToolbarOptionItem) {
                  equals = first.equals(second);
               } else {
                  if (!(first instanceof ToolbarSeparatorItem)) {
                     WhenErrors.noBranchMatched();
                     return result;
                  }
                  equals = true;
               }
               if (!equals) {
                  same = false;
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         // Kinds 13 and 14 match when the emoji fields are equal under Equality.areEqual.
         case 13: {
            EmojiSelectEvent first = (EmojiSelectEvent) p1;
            EmojiSelectEvent second = (EmojiSelectEvent) p2;
            return Equality.areEqual(first.emoji, second.emoji);
         }
         case 14: {
            EmojiSelectedEvent first = (EmojiSelectedEvent) p1;
            EmojiSelectedEvent second = (EmojiSelectedEvent) p2;
            return Equality.areEqual(first.emoji, second.emoji);
         }
         case 15:
            return Entities.EscapeMode.b((String) p1, (String) p2);
         case 16: {
            Long id = (Long) p1;
            return unit;
         }
         case 17:
            // Plain equality on the raw arguments, with no cast or class check.
            return Equality.areEqual(p1, p2);
         case 18: {
            ThemeEvent first = (ThemeEvent) p1;
            ThemeEvent second = (ThemeEvent) p2;
            // Matches when the attr fields are equal; same is still true at this point, so it
            // supplies the true result.
            return first.attr != second.attr ? false : same;
         }
         case 19: {
            Action first = (Action) p1;
            Action second = (Action) p2;
            if (first.getClass() == second.getClass()) {
               if (!(first instanceof ValueAction)) {
                  if (!first.equals(NoAction.INSTANCE)) {
                     WhenErrors.noBranchMatched();
                     return result;
                  }
               } else if (((ValueAction) first).value.id != ((ValueAction) second).value.id) {
                  same = false;
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         case 20: {
            InfoItem first = (InfoItem) p1;
            InfoItem second = (InfoItem) p2;
            // There is no class check; titles alone decide, compared with equals.
            return first.title.equals(second.title);
         }
         case 21: {
            ListRow first = (ListRow) p1;
            ListRow second = (ListRow) p2;
            // Loading, header and footer rows always match. Kind rows compare value.type, inbox
            // holders compare their inbox item id, and item rows compare item.id.
            if (first.getClass() == second.getClass()) {
               Objects.checkIndex(0, 7);
               if (!(first instanceof ListRowLoading)) {
                  if (first instanceof KindRow) {
                     if (((KindRow) first).value.type != ((KindRow) second).value.type) {
                        same = false;
                     }
                  } else if (first instanceof InboxItemHolder) {
                     if (((InboxItemHolder) first).getInboxItem().getId() != ((InboxItemHolder) second).getInboxItem().getId()) {
                        same = false;
                     }
                  } else if (!(first instanceof ItemRow)) {
                     if (!(first instanceof HeaderRow) && !(first instanceof FooterRow)) {
                        WhenErrors.noBranchMatched();
                        return result;
                     }
                  } else if (((ItemRow) first).item.id != ((ItemRow) second).item.id) {
                     same = false;
                  }
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         case 22: {
            Node first = (Node) p1;
            Node second = (Node) p2;
            if (first.getClass() == second.getClass()) {
               // Value nodes match when value is equal under !=; child nodes and the empty node
               // always match their own class.
               if (!(first instanceof ValueNode)) {
                  if (first instanceof ChildNode) {
                     ChildNode other = (ChildNode) second;
                  } else if (!first.equals(EmptyNode.INSTANCE)) {
                     WhenErrors.noBranchMatched();
                     return result;
                  }
               } else if (((ValueNode) first).value != ((ValueNode) second).value) {
                  same = false;
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         case 23: {
            Token first = (Token) p1;
            Token second = (Token) p2;
            // Data tokens use full equals, text tokens compare text, and empty tokens always
            // match. Value tokens compare value with Equality.areEqual.
            if (first.getClass() == second.getClass()) {
               Objects.checkIndex(0, 5);
               boolean equals;
               if (first instanceof DataToken) {
                  equals = first.equals(second);
               } else if (first instanceof TextToken) {
                  equals = ((TextToken) first).text.equals(((TextToken) second).text);
               } else if (first instanceof EmptyToken) {
                  equals = true;
               } else {
                  if (!(first instanceof ValueToken)) {
                     WhenErrors.noBranchMatched();
                     return result;
                  }
                  equals = Equality.areEqual(((ValueToken) first).value, ((ValueToken) second).value);
               }
               if (!equals) {
                  same = false;
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         case 24: {
            Option first = (Option) p1;
            Option second = (Option) p2;
            // Value options compare value, and the default and header options always match.
            // Language items need both an equal id and an equal name. A divider never counts as
            // the same, even against itself.
            if (first.getClass() == second.getClass()) {
               boolean equals;
               if (first instanceof ValueOption) {
                  equals = ((ValueOption) first).value.equals(((ValueOption) second).value);
               } else if (!first.equals(DefaultOption.INSTANCE)) {
                  if (first instanceof LanguageItem) {
                     LanguageItem other = (LanguageItem) second;
                     LanguageItem item = (LanguageItem) first;
                     if (item.id == other.id && Equality.areEqual(item.name, other.name)) {
                        equals = true;
                     } else {
                        equals = false;
                     }
                  } else if (first.equals(HeaderOption.INSTANCE)) {
                     equals = true;
                  } else {
                     if (!first.equals(DividerOption.INSTANCE)) {
                        WhenErrors.noBranchMatched();
                        return result;
                     }
                     equals = false;
                  }
               } else {
                  equals = true;
               }
               if (!equals) {
                  same = false;
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         case 25: {
            Pending first = (Pending) p1;
            Pending second = (Pending) p2;
            // Matches when both value fields are equal under !=.
            return first.value != second.value ? false : same;
         }
         case 26: {
            LinkEditorState first = (LinkEditorState) p1;
            LinkEditorState second = (LinkEditorState) p2;
            return LinkEditorAdapter.isSameItem(first, second);
         }
         case 27: {
            Mode first = (Mode) p1;
            Mode second = (Mode) p2;
            // Default and empty modes always match; value modes compare value with
            // Equality.areEqual.
            if (first.getClass() == second.getClass()) {
               boolean matches;
               if (!(first instanceof DefaultMode)) {
                  if (first instanceof ValueMode) {
                     matches = Equality.areEqual(((ValueMode) first).value, ((ValueMode) second).value);
                  } else {
                     if (!first.equals(EmptyMode.INSTANCE)) {
                        WhenErrors.noBranchMatched();
                        return result;
                     }
                     matches = true;
                  }
               } else {
                  matches = true;
               }
               if (!matches) {
                  same = false;
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         case 28: {
            Setting first = (Setting) p1;
            Setting second = (Setting) p2;
            // Value settings compare value, person stats compare person, and id settings compare
            // id. Group, header, title and section settings always match; loading, error and
            // footer settings never match.
            if (first.getClass() == second.getClass()) {
               boolean matches;
               if (first instanceof ValueSetting) {
                  matches = Equality.areEqual(((ValueSetting) first).value, ((ValueSetting) second).value);
               } else if (first instanceof PersonStat) {
                  matches = Equality.areEqual(((PersonStat) first).person, ((PersonStat) second).person);
               } else if (first instanceof IdSetting) {
                  if (((IdSetting) first).id != ((IdSetting) second).id) {
                     matches = false;
                  } else {
                     matches = true;
                  }
               } else if (!(first instanceof GroupSetting)) {
                  if (first.equals(LoadingSetting.INSTANCE) || first.equals(ErrorSetting.INSTANCE)) {
                     matches = false;
                  } else if (!first.equals(HeaderSetting.INSTANCE) && !first.equals(TitleSetting.INSTANCE) && !first.equals(SectionSetting.INSTANCE)) {
                     if (!first.equals(FooterSetting.INSTANCE)) {
                        WhenErrors.noBranchMatched();
                        return result;
                     }
                     matches = false;
                  } else {
                     matches = true;
                  }
               } else {
                  matches = true;
               }
               if (!matches) {
                  same = false;
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
         default: {
            Key first = (Key) p1;
            Key second = (Key) p2;
            // Every kind above 28 lands here: local keys and remote keys each compare their value
            // with Equality.areEqual.
            if (first.getClass() == second.getClass()) {
               Objects.checkIndex(0, 3);
               boolean matches;
               if (first instanceof LocalKey) {
                  matches = Equality.areEqual(((LocalKey) first).value, ((LocalKey) second).value);
               } else {
                  if (!(first instanceof RemoteKey)) {
                     WhenErrors.noBranchMatched();
                     return result;
                  }
                  matches = Equality.areEqual(((RemoteKey) first).value, ((RemoteKey) second).value);
               }
               if (!matches) {
                  same = false;
               }
            } else {
               same = false;
            }
            result = same;
            return result;
         }
      }
   }
}
