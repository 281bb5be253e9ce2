/*
 * Splits bracketed tags such as [OC] off the start and end of a post title and rebuilds the post
 * view with the cleaned title and the tag list. extractTitleTags copies every field of the API
 * post view into the app model and calls extractAll only when the extract-title-tags preference is
 * on. extractAll scans forward over leading tags, then backward over trailing tags without
 * crossing the point where the forward scan stopped, and trims whatever lies between.
 */
package unnamed;

import com.quarerix.summit.models.PostView;
import com.quarerix.summit.models.processed.PostTag;
import com.quarerix.summit.preferences.AppPreferences;

import kotlin.text.CharsKt;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class PostTitleTagParser {
    public final AppPreferences preferences;

    public PostTitleTagParser(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public final PostView extractTitleTags(com.quarerix.summit.api.dto.lemmy.PostView postView) {
        MessageStore extractedTitleData = null;
        // With the preference off, the processed title is null and the tag list is empty.
        if (preferences.getExtractTitleTags()) {
            extractedTitleData = extractAll(postView.getPost().getName());
        }
        return new PostView(
                postView.getPost(),
                postView.getCreator(),
                postView.getCommunity(),
                postView.getCreatorBannedFromCommunity(),
                postView.getCreatorIsModerator(),
                postView.getCreatorIsAdmin(),
                postView.getCounts(),
                postView.getSubscribed(),
                postView.getSaved(),
                postView.getRead(),
                postView.getCreatorBlocked(),
                postView.getMyVote(),
                postView.getUnreadComments(),
                extractedTitleData != null ? extractedTitleData.title : null,
                extractedTitleData != null ? extractedTitleData.tags : java.util.Collections.emptyList()
        );
    }

    private MessageStore extractAll(String title) {
        // An insertion-ordered set: a repeated Spoiler is kept once, and tags keep the order they
        // were found in, leading ones left to right and trailing ones right to left.
        Set<PostTag> tags = new LinkedHashSet<>();

        int start = 0;
        int end = title.length() - 1;
        int trimmedStart = 0;
        // State 1 skips whitespace and waits for a bracket, and state 2 is inside a tag;
        // trimmedStart and end bound the text that is kept.
        int state = 1;
        char c;

        // Leading tags: scan forward over "[tag]" groups and whitespace.
        int i = 0;
        forward:
        for (int n = title.length(); i < n; i++) {
            c = title.charAt(i);

            int next;
            switch (state) {
                case 1:
                    if (c == '[')   {
                        next = i + 1;
                        // An empty [] or a [ as the last character ends the scan, so both stay in
                        // the title.
                        if (next >= title.length() || title.charAt(next) == ']') {
                            break forward;
                        }
                        start = i;
                        trimmedStart = start;
                        state = 2;
                    } else if (!CharsKt.isWhitespace(c)) {
                        break forward;
                    }
                    break;
                case 2:
                    if (c == ']') {
                        // The title resumes after the ]. Tag text is trimmed, and a one-character
                        // tag such as [a] is stripped from the title but not recorded.
                        trimmedStart = i + 1;
                        String tag = StringExtensions.trim(title.substring(start + 1, i)).toString();
                        if (tag.length() > 1) {
                            // spoiler in any letter case becomes the Spoiler tag; anything else
                            // becomes a CustomTag.
                            if (tag.toLowerCase(Locale.ROOT).equals("spoiler")) {
                                tags.add(PostTag.Spoiler.INSTANCE);
                            } else {
                                tags.add(new PostTag.CustomTag(tag));
                            }
                        }

                        state = 1;
                        continue;
                    }
                    break;
            }
        }
        // Trace for "[OC] Cat [Spoiler]": the forward scan records OC, sets trimmedStart to 4 and
        // stops at i = 5. The backward scan records Spoiler, sets end to 8 and stops at the t,
        // which leaves "Cat".
        start = title.length() - 1;
        state = 1;
        int j = start;

        // Trailing tags: scan backward down to where the forward scan stopped.
        backward:
        while (j > i) {
            c = title.charAt(j);
            int next;
            switch (state) {
                case 1:
                    if (c == ']') {
                        next = j - 1;
                        if (next < 0 || title.charAt(next) == '[') {
                            break backward;
                        }
                        // end includes the ]; if no matching [ turns up before i, that unmatched
                        // tail stays in the text.
                        end = j;
                        start = end;
                        state = 2;
                        j--;
                        continue;
                    } else if (!CharsKt.isWhitespace(c)) {
                        break backward;
                    }
                    break;
                case 2:
                    if (c == '[') {
                        // end moves to just before the [, which drops the whole tag and everything
                        // after it from the text.
                        end = j - 1;
                        String tag = StringExtensions.trim(title.substring(j + 1, start)).toString();
                        if (tag.length() > 1) {
                            if (tag.toLowerCase(Locale.ROOT).equals("spoiler")) {
                                tags.add(PostTag.Spoiler.INSTANCE);
                            } else {
                                tags.add(new PostTag.CustomTag(tag));
                            }
                        }

                        state = 1;
                    }
                    break;
            }
            j--;
        }

        List<PostTag> tagsList = CollectionUtils.toList(tags);
        // An empty title gives end = -1 and the empty string. An unclosed leading [ leaves
        // trimmedStart at that bracket, so its text is kept.
        String text = StringExtensions.trim(title.substring(trimmedStart, end + 1)).toString();

        MessageStore messageStore = new MessageStore(text, tagsList);

        return messageStore;
    }
}
