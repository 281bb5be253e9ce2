/*
 * Binary-searches a seekable input for the byte position of a target time. startSeek creates a
 * SeekOperation from the initial bounds in seekState, converting the requested time with the
 * converter. seekInRange then asks the TimestampSeeker to probe at the operation's next position
 * and narrows the floor or ceiling with each result. The search state lives in currentSeekOp
 * between calls, so startSeek must run before seekInRange, and a call that asks the caller to
 * reposition the input resumes the same operation on the next call. Each finishing path clears
 * currentSeekOp and calls onSeekFinished on the seeker.
 */
package unnamed;

public final class BinarySearchSeeker {
    /**
     * Null when no seek is in progress; seekInRange clears it on every finishing path.
     */
    public SeekOperation currentSeekOp;
    public final SearchBounds seekState;
    public final TimestampSeeker seekerSource;
    /**
     * Byte range at or below which the search stops and settles on the floor position.
     */
    public final int minimumSearchRange;

    public BinarySearchSeeker(TimestampConverter converter, TimestampSeeker seeker, long duration, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int minimumSearchRange) {
        this.seekerSource = seeker;
        this.minimumSearchRange = minimumSearchRange;
        this.seekState = new SearchBounds(converter, duration, floorTime, ceilingTime, floorPosition, ceilingPosition);
    }

    /**
     * Reads four bytes at i as a big-endian int, masking each with 255 so a negative byte does not
     * sign-extend; bytes 01 02 03 04 give 0x01020304 (16909060). Needs i + 3 to be within the
     * array.
     */
    public static int readIntBigEndian(int i, byte[] bytes) {
        return bytes[i + 3] & 255 | ((bytes[i] & 255) << 24) | ((bytes[i + 1] & 255) << 16) | ((bytes[i + 2] & 255) << 8);
    }

    /**
     * Returns 0 when the input already sits at position; otherwise it stores position in holder
     * and returns 1 so the caller repositions the input.
     */
    public static int seekTo(SeekableInput input, long position, PositionHolder holder) {
        if (position == input.getPosition()) {
            return 0;
        }
        holder.position = position;
        return 1;
    }

    public final int seekInRange(SeekableInput input, PositionHolder holder) {
        while (true) {
            SeekOperation operation = this.currentSeekOp;
            // Throws NullPointerException if startSeek has not set an operation.
            operation.getClass();
            long floorPosition = operation.floorPosition;
            long ceilingPosition = operation.ceilingPosition;
            long nextPosition = operation.nextSearchPosition;
            // For example, floor 1000, ceiling 1500 and a minimum range of 600 give 500, which
            // ends the search at the floor.
            if (ceilingPosition - floorPosition <= this.minimumSearchRange) {
                this.currentSeekOp = null;
                this.seekerSource.onSeekFinished();
                return seekTo(input, floorPosition, holder);
            }
            // Backward moves and forward jumps of more than 262144 bytes are handed to the caller
            // through holder instead of being skipped in place.
            long position = nextPosition - input.getPosition();
            if (position < 0 || position > 262144) {
                return seekTo(input, nextPosition, holder);
            }
            input.skipFully((int) position);
            input.resetPeekPosition();
            TimestampSearchResult result = this.seekerSource.searchForTimestamp(input, operation.targetTime);
            int type = result.type;
            long timestamp = result.timestamp;
            long resultPosition = result.position;
            // Type -3 ends the search at the probe position. Type -2 raises the floor and -1
            // lowers the ceiling to the found timestamp and position, then the loop runs again.
            // Type 0 ends the search at the result position, and any other type fails with an
            // illegal-state error.
            if (type == -3) {
                this.currentSeekOp = null;
                this.seekerSource.onSeekFinished();
                return seekTo(input, nextPosition, holder);
            } else if (type == -2) {
                operation.floorTime = timestamp;
                operation.floorPosition = resultPosition;
                operation.nextSearchPosition = SeekOperation.computeNextSearchPosition(operation.targetTime, timestamp, operation.ceilingTime, resultPosition, operation.ceilingPosition, operation.bytesPerFrame);
            } else if (type != -1) {
                if (type == 0) {
                    // Skips forward to the result when it lies within the same 262144-byte window,
                    // so seekTo can return 0 without a reposition.
                    long position2 = resultPosition - input.getPosition();
                    if (position2 >= 0 && position2 <= 262144) {
                        input.skipFully((int) position2);
                    }
                    this.currentSeekOp = null;
                    this.seekerSource.onSeekFinished();
                    return seekTo(input, resultPosition, holder);
                }
                CompatibilityHelper.throwIllegalState("Invalid case");
                return 0;
            } else {
                operation.ceilingTime = timestamp;
                operation.ceilingPosition = resultPosition;
                operation.nextSearchPosition = SeekOperation.computeNextSearchPosition(operation.targetTime, operation.floorTime, timestamp, operation.floorPosition, resultPosition, operation.bytesPerFrame);
            }
        }
    }

    /**
     * Keeps an existing operation for the same seekTime so its narrowed bounds survive repeated
     * calls; a different time restarts from the full bounds in seekState.
     */
    public final void startSeek(long seekTime) {
        SeekOperation operation = this.currentSeekOp;
        if (operation == null || operation.seekTime != seekTime) {
            SearchBounds bounds = this.seekState;
            this.currentSeekOp = new SeekOperation(seekTime, bounds.converter.toTargetTime(seekTime), bounds.floorTime, bounds.ceilingTime, bounds.floorPosition, bounds.ceilingPosition);
        }
    }
}
