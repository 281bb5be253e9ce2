package unnamed;

import androidx.work.Data;

import android.text.SpannableStringBuilder;

import androidx.work.WorkInfo;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.nibor.autolink.LinkType;

public final class WorkInfoMapper implements LinkMatcher {
    // Maps the first work spec of the list to a work info snapshot, or null when there is none.
    public Object apply(Object obj) {
        List list = (List) obj;
        // A null or empty list gives null, not a snapshot.
        if (list == null || list.size() <= 0) {
            return null;
        }
        WorkSpecRecord workSpec = (WorkSpecRecord) list.get(0);
        // Only the first progress entry is used. With none, Data.EMPTY is used.
        Data persistedProgress = workSpec.progress.isEmpty() ? Data.EMPTY : (Data) workSpec.progress.get(0);
        // UUID.fromString throws IllegalArgumentException when the stored id is not a valid UUID
        // string.
        UUID id = UUID.fromString(workSpec.id);
        WorkInfo.State state = workSpec.state;
        // Tags are copied into a new HashSet, so the snapshot does not share the spec's
        // collection.
        HashSet tags = new HashSet(workSpec.tags);
        Data input = workSpec.input;
        int runAttemptCount = workSpec.runAttemptCount;
        int generation = workSpec.generation;
        WorkConstraints constraints = workSpec.constraints;
        long initialDelay = workSpec.initialDelay;
        long intervalDuration = workSpec.intervalDuration;
        // An interval of 0 marks one-shot work, and its periodicity is left null.
        boolean isPeriodic = intervalDuration != 0L;
        PeriodicityInfo periodicity = isPeriodic ? new PeriodicityInfo(intervalDuration, workSpec.flexDuration) : null;
        WorkInfo.State workInfo$State = WorkInfo.State.ENQUEUED;
        long next;
        if (workSpec.state == workInfo$State) {
            String tag = WorkSpecs.TAG;
            // Inside this branch the state is already ENQUEUED, so the first argument reduces to
            // runAttemptCount > 0.
            next = ScheduleCalculator.calculateNextRunTime(state == workInfo$State && runAttemptCount > 0, runAttemptCount, workSpec.backoffPolicy, workSpec.backoffDelayDuration, workSpec.lastEnqueueTime, workSpec.periodCount, isPeriodic, initialDelay, workSpec.flexDuration, intervalDuration, workSpec.nextScheduleTimeOverride);
        } else {
            // Work that is not enqueued reports Long.MAX_VALUE as its next run time.
            next = Long.MAX_VALUE;
        }
        return new WorkInfoSnapshot(id, state, tags, input, persistedProgress, runAttemptCount, generation, constraints, initialDelay, periodicity, next, workSpec.stopReason);
    }

    // Matches a "www." link starting at start; rootIndex is the lowest index a link may start at.
    @Override
    public FoundLink findWwwLink(SpannableStringBuilder spannableStringBuilder, int start, int rootIndex) {
        if (start + 4 >= spannableStringBuilder.length() || spannableStringBuilder.charAt(start + 1) != 'w' || spannableStringBuilder.charAt(start + 2) != 'w' || spannableStringBuilder.charAt(start + 3) != '.') {
            return null;
        }
        int linkStart = start;
        if (start != rootIndex) {
            char previous = spannableStringBuilder.charAt(start - 1);
            // A preceding dot or ASCII letter or digit means the match sits inside a longer word,
            // as in "awww.x.com", so it is rejected.
            if (previous == '.' || (previous >= 'A' && previous <= 'Z') || (previous >= 'a' && previous <= 'z') || (previous >= '0' && previous <= '9')) {
                linkStart = -1;
            }
        }
        if (linkStart == -1) {
            return null;
        }
        // A result of -1 means no link end was found, and then null is returned.
        int end = LinkOpener.findLinkEnd(spannableStringBuilder, start + 4);
        if (end != -1) {
            // The domain needs another dot after "www.".
            int dot = end;
            do {
                dot--;
                if (dot <= start + 4) {
                    break;
                }
            } while (spannableStringBuilder.charAt(dot) != '.');
            if (dot > start + 4) {
                return new FoundLink(LinkType.WWW, linkStart, end + 1);
            }
        }
        return null;
    }
}
