/*
 * Time-stretches interleaved audio frames held in a SampleBuffer, then resamples the stretched
 * frames when pitch or the output sample rate call for it. Callers fill the buffer's input and set
 * inputFrameCount. process() then consumes windows of maxRequired frames, finds a pitch period in
 * each, and drops or repeats periods through overlapAdd, appending them to the output and raising
 * outputFrameCount. Frames it cannot yet consume are moved to the front of the input for the next
 * call. The counters, prevPeriod, speedAdjustmentError and the rate positions all persist between
 * calls, so one stream must pass through one instance in order.
 */
package unnamed;

public final class AudioStretcher {
    /**
     * Frames waiting in the input buffer. process() reduces it to the unconsumed remainder.
     */
    public int inputFrameCount;
    public int outputFrameCount;
    /**
     * Frames in the pitch buffer that are waiting to be resampled. After a resampling pass, only
     * the last unprocessed frame is left here.
     */
    public int pitchFrameCount;
    /**
     * oldRatePosition and newRatePosition count the resampler's input and output frames within one
     * cycle. Both return to 0 together when oldRatePosition reaches outputRate.
     */
    public int oldRatePosition;
    public int newRatePosition;
    /**
     * Frames to copy unchanged before the next period search. Only the ratio branches between 0.5
     * and 2 set it.
     */
    public int remainingInputToCopy;
    public int prevPeriod;
    /**
     * Rounding residue of the last period-based frame count. It is added to the next exact count
     * so rounding errors do not build up across periods.
     */
    public double speedAdjustmentError;
    public final int sampleRate;
    public final int channelCount;
    public final float speed;
    public final float pitch;
    public final float rate;
    public final int minPeriod;
    public final int maxPeriod;
    public final int maxRequired;
    public final SampleBuffer buffer;

    public AudioStretcher(int sampleRate, int channelCount, float speed, float pitch, int outputSampleRate, boolean useFloat) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.speed = speed;
        this.pitch = pitch;
        // Ratio of input to output sample rate. process() multiplies it by pitch to get the
        // resampling factor.
        this.rate = (float) sampleRate / outputSampleRate;
        // At 44100 Hz this gives minPeriod 110, maxPeriod 678 and maxRequired 1356, the window
        // that each period search needs.
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.maxRequired = this.maxPeriod << 1;
        // The sample format is fixed here, and the buffer receives a reference to this instance.
        this.buffer = useFloat ? new FloatSampleBuffer(this) : new ShortSampleBuffer(this);
    }

    /**
     * Appends frameCount frames, starting at input frame position, to the end of the output.
     * Positions count frames, so array offsets are multiplied by channelCount. The input counters
     * are left unchanged.
     */
    public final void copyToOutput(int position, int frameCount) {
        SampleBuffer buffer = this.buffer;
        buffer.ensureOutputCapacity(frameCount);
        Object input = buffer.inputBuffer();
        int channelCount = this.channelCount;
        System.arraycopy(input, position * channelCount, buffer.outputBuffer(), outputFrameCount * channelCount, channelCount * frameCount);
        outputFrameCount += frameCount;
    }

    public final void process() {
        int originalOutputFrameCount = this.outputFrameCount;
        float speed = this.speed;
        float pitch = this.pitch;
        // Speed relative to pitch decides the stretching. For example, speed 2 with pitch 2 gives
        // ratio 1, so only resampling runs.
        double ratio = speed / pitch;
        float rate = this.rate * pitch;
        int sampleRate = this.sampleRate;
        SampleBuffer buffer = this.buffer;
        int channelCount = this.channelCount;
        if (!(ratio > 1.0000100135803223) && !(ratio < 0.9999899864196777)) {
            // Speed is effectively unchanged: pass the input straight through.
            copyToOutput(0, this.inputFrameCount);
            this.inputFrameCount = 0;
        } else {
            int inputFrameCount = this.inputFrameCount;
            int maxRequired = this.maxRequired;
            // With fewer than maxRequired frames nothing is stretched, and all input stays for the
            // next call.
            if (inputFrameCount >= maxRequired) {
                int position = 0;
                do {
                    int remaining = this.remainingInputToCopy;
                    // A pending direct copy from an earlier step between 0.5 and 2, possibly from
                    // the previous call, is finished before the next search, at most maxRequired
                    // frames per pass.
                    if (remaining > 0) {
                        int count = Math.min(maxRequired, remaining);
                        copyToOutput(position, count);
                        this.remainingInputToCopy -= count;
                        position += count;
                    } else {
                        // Downsample high sample rates before searching for the pitch period.
                        int skip;
                        if (sampleRate > 4000) {
                            // At 44100 Hz skip is 11 by integer division. At 4000 Hz or below no
                            // downsampling happens.
                            skip = sampleRate / 4000;
                        } else {
                            skip = 1;
                        }
                        int maxPeriod = this.maxPeriod;
                        int minPeriod = this.minPeriod;
                        int period;
                        // Only mono audio at skip 1 is searched directly. Every other case
                        // searches a downsampled copy, with the period bounds divided by skip.
                        if (channelCount == 1 && skip == 1) {
                            period = buffer.findPitchPeriodInInput(position, minPeriod, maxPeriod);
                        } else {
                            buffer.downSampleInput(position, skip);
                            period = buffer.findPitchPeriodInDownSample(minPeriod / skip, maxPeriod / skip);
                            if (skip != 1) {
                                // Refine the coarse period around the downsampled estimate.
                                int scaledPeriod = period * skip;
                                int margin = skip << 2;
                                int lowPeriod = scaledPeriod - margin;
                                int highPeriod = scaledPeriod + margin;
                                // The bounds are narrowed only while they stay inside the original
                                // range. For example, skip 11 and a coarse period of 20 give 220 ±
                                // 44, so 176 to 264.
                                if (lowPeriod >= minPeriod) {
                                    minPeriod = lowPeriod;
                                }
                                if (highPeriod <= maxPeriod) {
                                    maxPeriod = highPeriod;
                                }
                                if (channelCount == 1) {
                                    period = buffer.findPitchPeriodInInput(position, minPeriod, maxPeriod);
                                } else {
                                    // Multichannel input is downsampled again with skip 1 for the
                                    // refined search.
                                    buffer.downSampleInput(position, 1);
                                    period = buffer.findPitchPeriodInDownSample(minPeriod, maxPeriod);
                                }
                            }
                        }
                        int usedPeriod;
                        // The period used may be the previous one, but prevPeriod below always
                        // records the period just found.
                        if (buffer.isPreviousPeriodBetter()) {
                            usedPeriod = this.prevPeriod;
                        } else {
                            usedPeriod = period;
                        }
                        buffer.storeMinDiff();
                        this.prevPeriod = period;
                        double error = this.speedAdjustmentError;
                        if (ratio > 1.0) {
                            // Speeding up: skip pitch periods.
                            int newFrameCount;
                            // For ratio 2 or more, overlapAdd blends usedPeriod + newFrameCount
                            // input frames into newFrameCount output frames. Period 100 at ratio 3
                            // gives 50 output frames for 150 input frames.
                            if (ratio >= 2.0) {
                                double exact = usedPeriod / (ratio - 1.0) + error;
                                newFrameCount = (int) Math.round(exact);
                                this.speedAdjustmentError = exact - newFrameCount;
                            } else {
                                // Between 1 and 2, one period is blended from two and the surplus
                                // input passes through remainingInputToCopy. Period 100 at ratio
                                // 1.5 gives 100 output frames from 200 input, then 100 copied
                                // frames, so 300 in becomes 200 out.
                                double exact = (2.0 - ratio) * usedPeriod / (ratio - 1.0) + error;
                                this.speedAdjustmentError = exact - (this.remainingInputToCopy = (int) Math.round(exact));
                                newFrameCount = usedPeriod;
                            }
                            buffer.ensureOutputCapacity(newFrameCount);
                            int outputPosition = this.outputFrameCount;
                            buffer.overlapAdd(newFrameCount, this.channelCount, outputPosition, position, position + usedPeriod);
                            this.outputFrameCount += newFrameCount;
                            position = usedPeriod + newFrameCount + position;
                        } else {
                            // Slowing down: repeat pitch periods.
                            int newFrameCount;
                            // Below 0.5, one original period is copied and newFrameCount blended
                            // frames follow, while only newFrameCount input frames are consumed.
                            // Period 100 at ratio 0.25 gives 33.33, rounded to 33, so 33 input
                            // frames yield 133 output frames and 0.33 carries over.
                            if (ratio < 0.5) {
                                double exact = usedPeriod * ratio / (1.0 - ratio) + error;
                                newFrameCount = (int) Math.round(exact);
                                this.speedAdjustmentError = exact - newFrameCount;
                            } else {
                                // From 0.5 to 1, period 100 at ratio 0.75 gives 200 frames to copy
                                // later. This step emits 200 frames for 100 consumed, and the copy
                                // adds 200 more, so 300 in becomes 400 out.
                                double exact = (2.0 * ratio - 1.0) * usedPeriod / (1.0 - ratio) + error;
                                this.speedAdjustmentError = exact - (this.remainingInputToCopy = (int) Math.round(exact));
                                newFrameCount = usedPeriod;
                            }
                            int totalFrameCount = usedPeriod + newFrameCount;
                            buffer.ensureOutputCapacity(totalFrameCount);
                            System.arraycopy(buffer.inputBuffer(), position * channelCount, buffer.outputBuffer(), this.outputFrameCount * channelCount, usedPeriod * channelCount);
                            int outputPosition = this.outputFrameCount + usedPeriod;
                            buffer.overlapAdd(newFrameCount, this.channelCount, outputPosition, usedPeriod + position, position);
                            this.outputFrameCount += totalFrameCount;
                            position += newFrameCount;
                        }
                    }
                } while (position + maxRequired <= inputFrameCount);
                int leftover = this.inputFrameCount - position;
                // Moves the unconsumed frames to the front of the input so that new frames are
                // appended after them.
                System.arraycopy(buffer.inputBuffer(), position * channelCount, buffer.inputBuffer(), 0, leftover * channelCount);
                this.inputFrameCount = leftover;
            }
        }
        // Resampling runs only on frames produced in this call, and only when the combined factor
        // differs from 1.
        if (rate != 1.0F && this.outputFrameCount != originalOutputFrameCount) {
            // Rates are integer frame counts per cycle. 44100 Hz with rate 2 gives 22050 and
            // 44100, halved to 11025 and 22050, which emits one output frame for every two input
            // frames.
            long inputRate = (long) (sampleRate / rate);
            long outputRate = sampleRate;
            // Divide out common factors of two to keep the integer math small.
            for (; inputRate != 0L && outputRate != 0L && inputRate % 2L == 0L && outputRate % 2L == 0L; inputRate /= 2L, outputRate /= 2L) {}
            int frameCount = this.outputFrameCount - originalOutputFrameCount;
            buffer.ensurePitchCapacity(frameCount);
            // New output frames move to the pitch buffer and the output count is rolled back, so
            // the resampled frames take their place.
            System.arraycopy(buffer.outputBuffer(), originalOutputFrameCount * channelCount, buffer.pitchBuffer(), this.pitchFrameCount * channelCount, frameCount * channelCount);
            this.outputFrameCount = originalOutputFrameCount;
            this.pitchFrameCount += frameCount;
            int position = 0;
            int lastPosition;
            while (true) {
                lastPosition = this.pitchFrameCount - 1;
                if (position >= lastPosition) {
                    break;
                }
                int nextOldPosition;
                long oldPosition;
                long newPosition;
                while (true) {
                    nextOldPosition = oldRatePosition + 1;
                    oldPosition = nextOldPosition;
                    newPosition = newRatePosition;
                    // Emits output frames while newRatePosition*outputRate is below
                    // (oldRatePosition+1)*inputRate, interpolating at the current pitch-buffer
                    // frame.
                    if (oldPosition * inputRate <= newPosition * outputRate) {
                        break;
                    }
                    buffer.ensureOutputCapacity(1);
                    buffer.interpolateFrame(position, outputRate, inputRate);
                    newRatePosition++;
                    this.outputFrameCount++;
                }
                oldRatePosition = nextOldPosition;
                // Resetting both counters at the end of a cycle keeps the products in the
                // comparison small. The check asserts that both counts end the cycle together.
                if (oldPosition == outputRate) {
                    oldRatePosition = 0;
                    Invariants.check(newPosition == inputRate);
                    newRatePosition = 0;
                }
                position++;
            }
            // The loop stops before the last frame, which is moved to the front of the pitch
            // buffer and kept for the next call.
            if (lastPosition != 0) {
                System.arraycopy(buffer.pitchBuffer(), lastPosition * channelCount, buffer.pitchBuffer(), 0, (this.pitchFrameCount - lastPosition) * channelCount);
                this.pitchFrameCount -= lastPosition;
            }
        }
    }
}
