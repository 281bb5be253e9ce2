/*
 * Rebuilds objects of 29 different classes from a Parcel, with the kind number given at
 * construction picking the class. createFromParcel reads that class's fields in sequence and
 * passes them to its constructor, and newArray returns an array of the same class for the same
 * kind. Each Parcel read consumes the next value, so the reads for a kind must follow the exact
 * order in which that class's fields were written. Kinds 0 to 27 each have their own case, and
 * every other value, negative ones included, falls to OnOffSettingItem.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.media3.common.DrmInitData;
import androidx.media3.exoplayer.offline.DownloadRequest;

import com.canhub.cropper.CropImage;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.quarerix.summit.account.Account;
import com.quarerix.summit.actions.ui.Action;
import com.quarerix.summit.actions.ui.ActionDetails;
import com.quarerix.summit.db.raw.ColumnInfo;
import com.quarerix.summit.drafts.DraftData;
import com.quarerix.summit.drafts.DraftEntry;
import com.quarerix.summit.drafts.drafts.DraftsModel;
import com.quarerix.summit.drafts.drafts.Filter;
import com.quarerix.summit.filterLists.FilterEntry;
import com.quarerix.summit.filterLists.FilterEntryOptions;
import com.quarerix.summit.inbox.conversation.Conversation;
import com.quarerix.summit.inbox.conversation.MessageItem;
import com.quarerix.summit.inbox.conversation.NewConversation;
import com.quarerix.summit.lemmy.CommentRef;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.CommunityState;
import com.quarerix.summit.lemmy.FilterReason;
import com.quarerix.summit.lemmy.LocalPostView;
import com.quarerix.summit.lemmy.PageInfo;
import com.quarerix.summit.lemmy.actions.ActionInfo;
import com.quarerix.summit.lemmy.actions.LemmyActionFailureReason;
import com.quarerix.summit.lemmy.community.LoadedPostsData;
import com.quarerix.summit.lemmy.community.PostLoadError;
import com.quarerix.summit.lemmy.multicommunity.FetchedPost;
import com.quarerix.summit.lemmy.multicommunity.Source;
import com.quarerix.summit.models.PostView;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.ColorSettingItem;
import com.quarerix.summit.settings.DescriptionSettingItem;
import com.quarerix.summit.settings.ImageValueSettingItem;
import com.quarerix.summit.settings.OnOffSettingItem;
import com.quarerix.summit.settings.importAndExport.Diff;
import com.quarerix.summit.settings.importAndExport.DiffType;
import com.quarerix.summit.util.FileDownloadContext;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Parcelable creator shared by several classes; {@link #kind} selects which class is read.
 */
public final class ParcelableFactory implements Parcelable.Creator {
  /**
   * Fixed at construction; createFromParcel and newArray switch on it with the same numbering, so
   * kind 7 reads a CommentRef and creates CommentRef arrays.
   */
  public final int kind;

  public ParcelableFactory(int i) {
    this.kind = i;
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // These null locals are the values used when a presence flag read from the parcel is zero, in
    // kinds 4, 5, 20, 21, 24 and the default.
    FilterEntryOptions filterEntryOptions = null;
    Boolean bool = null;
    Integer num = null;
    PostLoadError postLoadError = null;
    switch (kind) {
      case 0:
        // Arguments are evaluated left to right, so the reads follow constructor argument order;
        // an int becomes a boolean by comparing it with zero.
        return new Account(parcel.readLong(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt());
      case 1:
        // Each optional Long is preceded by an int flag: zero gives null and skips the long,
        // nonzero reads it; the two ternaries test the flag the opposite way round but mean the
        // same.
        return new Action(parcel.readLong(), (ActionInfo) parcel.readParcelable(Action.class.getClassLoader()), parcel.readLong(), parcel.readLong(), (ActionDetails) parcel.readParcelable(Action.class.getClassLoader()), parcel.readInt() != 0, parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), (LemmyActionFailureReason) parcel.readParcelable(Action.class.getClassLoader()), parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null);
      case 2:
        // The result code comes first in the parcel but is the second constructor argument, so it
        // is read into a local before the Intent flag is consulted.
        int resultCode = parcel.readInt();
        return new ActivityResult(parcel.readInt() != 0 ? (Intent) Intent.CREATOR.createFromParcel(parcel) : null, resultCode);
      case 3:
        BadgeState.State state = new BadgeState.State(0);
        state.B = 255;
        state.D = -2;
        state.E = -2;
        state.F = -2;
        state.M = true;
        // The fields are read in a fixed order that does not follow the field letters (V comes
        // before T and U), so moving any line shifts every later value; readSerializable results
        // are cast to the declared boxed types and are null where null was written.
        state.a = parcel.readInt();
        state.d = (Integer) parcel.readSerializable();
        state.g = (Integer) parcel.readSerializable();
        state.r = (Integer) parcel.readSerializable();
        state.x = (Integer) parcel.readSerializable();
        state.y = (Integer) parcel.readSerializable();
        state.z = (Integer) parcel.readSerializable();
        state.A = (Integer) parcel.readSerializable();
        state.B = parcel.readInt();
        state.C = parcel.readString();
        state.D = parcel.readInt();
        state.E = parcel.readInt();
        state.F = parcel.readInt();
        state.H = parcel.readString();
        state.I = parcel.readString();
        state.J = parcel.readInt();
        state.L = (Integer) parcel.readSerializable();
        state.N = (Integer) parcel.readSerializable();
        state.O = (Integer) parcel.readSerializable();
        state.P = (Integer) parcel.readSerializable();
        state.Q = (Integer) parcel.readSerializable();
        state.R = (Integer) parcel.readSerializable();
        state.S = (Integer) parcel.readSerializable();
        state.V = (Integer) parcel.readSerializable();
        state.T = (Integer) parcel.readSerializable();
        state.U = (Integer) parcel.readSerializable();
        state.M = (Boolean) parcel.readSerializable();
        state.G = (Locale) parcel.readSerializable();
        state.W = (Boolean) parcel.readSerializable();
        state.X = (Integer) parcel.readSerializable();
        return state;
      case 4:
        // Kinds 4, 5 and the default share one layout: an optional int behind a flag, two strings,
        // a string list and a trailing int.
        BasicSettingItem basicSettingItem = new BasicSettingItem(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : num, parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readInt());
        return basicSettingItem;
      case 5:
        ColorSettingItem colorSettingItem = new ColorSettingItem(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : num, parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readInt());
        return colorSettingItem;
      case 6:
        return new ColumnInfo(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
      case 7:
        return new CommentRef(parcel.readString(), parcel.readInt());
      case 8:
        // The reference comes first, then a count followed by that many PageInfo values read
        // straight through PageInfo.CREATOR with no per-element flag; a count of 0 gives an empty
        // list.
        CommunityRef communityRef = (CommunityRef) parcel.readParcelable(CommunityState.class.getClassLoader());
        int pageCount = parcel.readInt();
        ArrayList<PageInfo> pages = new ArrayList<PageInfo>(pageCount);
        for (int i = 0; i != pageCount; i++) {
          pages.add((PageInfo) PageInfo.CREATOR.createFromParcel(parcel));
        }
        return new CommunityState(communityRef, pages, parcel.readInt());
      case 9:
        return new Conversation(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null);
      case 10:
        // The Exception travels as a Serializable and the float array through createFloatArray;
        // both Rect values go through readParcelable, so either is null where null was written.
        return new CropImage.ActivityResult((Uri) parcel.readParcelable(Uri.class.getClassLoader()), (Uri) parcel.readParcelable(Uri.class.getClassLoader()), (Exception) parcel.readSerializable(), parcel.createFloatArray(), (Rect) parcel.readParcelable(Rect.class.getClassLoader()), (Rect) parcel.readParcelable(Rect.class.getClassLoader()), parcel.readInt(), parcel.readInt());
      case 11:
        return new DateValidatorPointForward(parcel.readLong());
      case 12:
        // The id is written last but is the constructor's first argument, so all four values are
        // read into locals in parcel order before construction.
        String title = parcel.readString();
        String description = parcel.readString();
        ArrayList<String> keywords = parcel.createStringArrayList();
        int id = parcel.readInt();
        DescriptionSettingItem descriptionSettingItem = new DescriptionSettingItem(id, title, description, keywords);
        return descriptionSettingItem;
      case 13:
        // The DiffType is stored by enum name; valueOf throws IllegalArgumentException for a name
        // it does not know.
        return new Diff(DiffType.valueOf(parcel.readString()), parcel.readString(), parcel.readString());
      case 14:
        // DownloadRequest reads its own fields from the parcel through this constructor, as
        // DrmInitData does for kind 17.
        return new DownloadRequest(parcel);
      case 15:
        return new DraftEntry(parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readInt(), (DraftData) parcel.readParcelable(DraftEntry.class.getClassLoader()), parcel.readLong(), parcel.readString());
      case 16:
        // Two counted lists of parcelables come first, then the select flag and the Filter enum
        // name; each loop reads exactly its count, so the second count is found only after the
        // first list is fully consumed.
        int entryCount = parcel.readInt();
        ArrayList entries = new ArrayList(entryCount);
        for (int i = 0; i != entryCount; i++) {
          entries.add(parcel.readParcelable(DraftsModel.class.getClassLoader()));
        }
        int otherEntryCount = parcel.readInt();
        ArrayList otherEntries = new ArrayList(otherEntryCount);
        for (int i = 0; i != otherEntryCount; i++) {
          otherEntries.add(parcel.readParcelable(DraftsModel.class.getClassLoader()));
        }
        boolean selectMode = parcel.readInt() != 0;
        // As with DiffType, an unknown name makes valueOf throw.
        Filter filter = Filter.valueOf(parcel.readString());
        return new DraftsModel(entries, otherEntries, selectMode, filter);
      case 17:
        return new DrmInitData(parcel);
      case 18:
        // The PostView is read through its CREATOR directly, with no null marker before it, while
        // the Source goes through readParcelable.
        return new FetchedPost((PostView) PostView.CREATOR.createFromParcel(parcel), (Source) parcel.readParcelable(FetchedPost.class.getClassLoader()));
      case 19:
        return new FileDownloadContext((CommunityRef) parcel.readParcelable(FileDownloadContext.class.getClassLoader()));
      case 20:
        // The options follow only when the preceding flag is nonzero; otherwise the null local
        // stands in.
        return new FilterEntry(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0 ? FilterEntryOptions.CREATOR.createFromParcel(parcel) : filterEntryOptions);
      case 21:
        // A nullable Boolean in two ints, a presence flag then the value as zero or nonzero: flag
        // 0 gives null, while 1 followed by 0 gives false.
        return new FilterEntryOptions(parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : bool);
      case 22:
        ImageValueSettingItem imageValueSettingItem = new ImageValueSettingItem(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.createStringArrayList(), parcel.readInt());
        return imageValueSettingItem;
      case 23:
        // Calling getClass() on the sender makes a null value fail here with a
        // NullPointerException instead of producing a request without one.
        Parcelable sender = parcel.readParcelable(IntentSender.class.getClassLoader());
        sender.getClass();
        return new IntentSenderRequest((IntentSender) sender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
      case 24:
        // Name, then two counted lists of LocalPostView read through its CREATOR, then the
        // remaining scalar fields, an optional PostLoadError behind a flag, and a CommunityRef.
        String name = parcel.readString();
        int postCount = parcel.readInt();
        ArrayList<LocalPostView> posts = new ArrayList<LocalPostView>(postCount);
        for (int i = 0; i != postCount; i++) {
          posts.add((LocalPostView) LocalPostView.CREATOR.createFromParcel(parcel));
        }
        int extraPostCount = parcel.readInt();
        ArrayList<LocalPostView> extraPosts = new ArrayList<LocalPostView>(extraPostCount);
        for (int i = 0; i != extraPostCount; i++) {
          extraPosts.add((LocalPostView) LocalPostView.CREATOR.createFromParcel(parcel));
        }

        return new LoadedPostsData(name, posts, extraPosts, parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0 ? PostLoadError.CREATOR.createFromParcel(parcel) : postLoadError, (CommunityRef) parcel.readParcelable(LoadedPostsData.class.getClassLoader()));
      case 25:
        // The FetchedPost is embedded through its CREATOR rather than readParcelable, followed by
        // the filter reason and a boolean flag.
        return new LocalPostView((FetchedPost) FetchedPost.CREATOR.createFromParcel(parcel), (FilterReason) parcel.readParcelable(LocalPostView.class.getClassLoader()), parcel.readInt() != 0);
      case 26:
        return new MessageItem(parcel.readInt(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString());
      case 27:
        return new NewConversation(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
      default:
        // Any kind outside 0 to 27 lands here, so an unexpected kind reads an OnOffSettingItem
        // rather than throwing.
        OnOffSettingItem onOffSettingItem = new OnOffSettingItem(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : num, parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readInt());
        return onOffSettingItem;
    }
  }

  @Override
  public final Object[] newArray(int i) {
    // Mirrors createFromParcel case for case, default included, so an array created for a kind
    // holds the class that kind reads; i is the requested length.
    switch (this.kind) {
      case 0:
        return new Account[i];
      case 1:
        return new Action[i];
      case 2:
        return new ActivityResult[i];
      case 3:
        return new BadgeState.State[i];
      case 4:
        return new BasicSettingItem[i];
      case 5:
        return new ColorSettingItem[i];
      case 6:
        return new ColumnInfo[i];
      case 7:
        return new CommentRef[i];
      case 8:
        return new CommunityState[i];
      case 9:
        return new Conversation[i];
      case 10:
        return new CropImage.ActivityResult[i];
      case 11:
        return new DateValidatorPointForward[i];
      case 12:
        return new DescriptionSettingItem[i];
      case 13:
        return new Diff[i];
      case 14:
        return new DownloadRequest[i];
      case 15:
        return new DraftEntry[i];
      case 16:
        return new DraftsModel[i];
      case 17:
        return new DrmInitData[i];
      case 18:
        return new FetchedPost[i];
      case 19:
        return new FileDownloadContext[i];
      case 20:
        return new FilterEntry[i];
      case 21:
        return new FilterEntryOptions[i];
      case 22:
        return new ImageValueSettingItem[i];
      case 23:
        return new IntentSenderRequest[i];
      case 24:
        return new LoadedPostsData[i];
      case 25:
        return new LocalPostView[i];
      case 26:
        return new MessageItem[i];
      case 27:
        return new NewConversation[i];
      default:
        return new OnOffSettingItem[i];
    }
  }
}
