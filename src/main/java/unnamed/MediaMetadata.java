/*
 * Immutable media item metadata built from a MediaMetadataBuilder, with buildUpon returning a
 * builder preloaded with every field for copy-and-modify. Before copying, the constructor
 * reconciles the browsable flag, folder type and artwork type, so one given value fills in a
 * missing one. equals compares text with TextUtils.equals and the artwork bytes with
 * Arrays.equals; hashCode hashes the same fields, using Arrays.hashCode for the bytes. EMPTY is
 * the instance built from a builder with nothing set except an empty command list.
 */
package unnamed;

import android.text.TextUtils;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

import java.util.Arrays;

public final class MediaMetadata {
    /**
     * Built in the static block from a fresh builder whose supportedCommands is set to an empty
     * ImmutableList; every other field keeps the builder's default.
     */
    public static final MediaMetadata EMPTY;
    public final CharSequence albumArtist;
    public final CharSequence albumTitle;
    public final CharSequence artist;
    /**
     * Compared and hashed by content rather than array identity; the array itself is held exactly
     * as the builder passed it.
     */
    public final byte[] artworkData;
    public final Integer artworkType;
    public final CharSequence artworkUri;
    public final Integer composer;
    public final Integer conductor;
    public final CharSequence description;
    public final Integer discNumber;
    public final Integer durationMs;
    /**
     * -1 marks a non-browsable item: the constructor forces -1 when isBrowsable is false, and
     * reads -1 as not browsable when isBrowsable is missing.
     */
    public final Integer folderType;
    public final Integer genre;
    /**
     * Set from folderType whenever the builder gave a folder type but no flag; stays null only
     * when both were missing.
     */
    public final Boolean isBrowsable;
    public final CharSequence label;
    public final CharSequence lyrics;
    /**
     * Set from the builder's playbackType, as playbackType also is, so the two always match;
     * equals and hashCode read only this one.
     */
    public final Integer mediaType;
    public final Integer overallRating;
    public final Integer playbackType;
    public final Integer recordingYear;
    public final CharSequence subtitle;
    public final ImmutableList supportedCommands;
    public final CharSequence title;
    public final Integer totalTrackCount;
    public final Integer trackNumber;
    public final CharSequence userRating;
    public final CharSequence websiteUri;
    public final Integer writer;

    static {
        MediaMetadataBuilder mediaMetadataBuilder = new MediaMetadataBuilder();
        mediaMetadataBuilder.supportedCommands = ImmutableList.of();
        EMPTY = new MediaMetadata(mediaMetadataBuilder);
        FieldKeys.of(0, 1, 2, 3, 4);
        FieldKeys.of(5, 6, 8, 9, 10);
        FieldKeys.of(11, 12, 13, 14, 15);
        FieldKeys.of(16, 17, 18, 19, 20);
        FieldKeys.of(21, 22, 23, 24, 25);
        FieldKeys.of(26, 27, 28, 29, 30);
        FieldKeys.of(31, 32, 33, 34, 35);
        HandlerFactory.keyOf(1000);
    }

    /**
     * Copies every field, including the derived folderType, isBrowsable and artworkType; building
     * the result again gives an equal instance because the constructor leaves already-consistent
     * values unchanged. The byte array and command list are shared, not cloned.
     */
    public final MediaMetadataBuilder buildUpon() {
        MediaMetadataBuilder mediaMetadataBuilder = new MediaMetadataBuilder();
        mediaMetadataBuilder.title = this.title;
        mediaMetadataBuilder.artist = this.artist;
        mediaMetadataBuilder.albumTitle = this.albumTitle;
        mediaMetadataBuilder.albumArtist = this.albumArtist;
        mediaMetadataBuilder.subtitle = this.subtitle;
        mediaMetadataBuilder.artworkData = this.artworkData;
        mediaMetadataBuilder.trackNumber = this.trackNumber;
        mediaMetadataBuilder.totalTrackCount = this.totalTrackCount;
        mediaMetadataBuilder.recordingYear = this.recordingYear;
        mediaMetadataBuilder.folderType = this.folderType;
        mediaMetadataBuilder.isBrowsable = this.isBrowsable;
        // mediaType goes into the builder's playbackType, which the constructor copies into both
        // playbackType and mediaType.
        mediaMetadataBuilder.playbackType = this.mediaType;
        mediaMetadataBuilder.genre = this.genre;
        mediaMetadataBuilder.writer = this.writer;
        mediaMetadataBuilder.composer = this.composer;
        mediaMetadataBuilder.conductor = this.conductor;
        mediaMetadataBuilder.discNumber = this.discNumber;
        mediaMetadataBuilder.artworkUri = this.artworkUri;
        mediaMetadataBuilder.lyrics = this.lyrics;
        mediaMetadataBuilder.description = this.description;
        mediaMetadataBuilder.userRating = this.userRating;
        mediaMetadataBuilder.overallRating = this.overallRating;
        mediaMetadataBuilder.durationMs = this.durationMs;
        mediaMetadataBuilder.websiteUri = this.websiteUri;
        mediaMetadataBuilder.label = this.label;
        mediaMetadataBuilder.artworkType = this.artworkType;
        mediaMetadataBuilder.supportedCommands = this.supportedCommands;
        return mediaMetadataBuilder;
    }

    /**
     * Needs obj's class to be exactly MediaMetadata. TextUtils.equals compares CharSequences by
     * characters and treats two nulls as equal; Objects.equals is likewise null-tolerant for the
     * Integer, Boolean and list fields.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MediaMetadata.class != obj.getClass()) {
            return false;
        }
        MediaMetadata mediaMetadata = (MediaMetadata) obj;
        return TextUtils.equals(this.title, mediaMetadata.title) && TextUtils.equals(this.artist, mediaMetadata.artist) && TextUtils.equals(this.albumTitle, mediaMetadata.albumTitle) && TextUtils.equals(this.albumArtist, mediaMetadata.albumArtist) && TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(this.subtitle, mediaMetadata.subtitle) && Arrays.equals(this.artworkData, mediaMetadata.artworkData) && Objects.equals(this.trackNumber, mediaMetadata.trackNumber) && Objects.equals(this.totalTrackCount, mediaMetadata.totalTrackCount) && Objects.equals(this.recordingYear, mediaMetadata.recordingYear) && Objects.equals(this.folderType, mediaMetadata.folderType) && Objects.equals(this.isBrowsable, mediaMetadata.isBrowsable) && Objects.equals(this.mediaType, mediaMetadata.mediaType) && Objects.equals(this.genre, mediaMetadata.genre) && Objects.equals(this.writer, mediaMetadata.writer) && Objects.equals(this.composer, mediaMetadata.composer) && Objects.equals(this.conductor, mediaMetadata.conductor) && Objects.equals(this.discNumber, mediaMetadata.discNumber) && TextUtils.equals(this.artworkUri, mediaMetadata.artworkUri) && TextUtils.equals(this.lyrics, mediaMetadata.lyrics) && TextUtils.equals(this.description, mediaMetadata.description) && TextUtils.equals(this.userRating, mediaMetadata.userRating) && Objects.equals(this.overallRating, mediaMetadata.overallRating) && Objects.equals(this.durationMs, mediaMetadata.durationMs) && TextUtils.equals(this.websiteUri, mediaMetadata.websiteUri) && TextUtils.equals(null, null) && TextUtils.equals(this.label, mediaMetadata.label) && Objects.equals(this.artworkType, mediaMetadata.artworkType) && Objects.equals(this.supportedCommands, mediaMetadata.supportedCommands);
    }

    /**
     * Hashes the fields equals compares, in a fixed order with fixed null and Boolean.TRUE slots;
     * the artwork bytes enter as Arrays.hashCode so equal contents hash alike.
     */
    public final int hashCode() {
        return Objects.hash(this.title, this.artist, this.albumTitle, this.albumArtist, null, null, this.subtitle, null, null, null, Integer.valueOf(Arrays.hashCode(this.artworkData)), this.trackNumber, null, this.totalTrackCount, this.recordingYear, this.folderType, this.isBrowsable, null, this.mediaType, this.genre, this.writer, this.composer, this.conductor, this.discNumber, this.artworkUri, this.lyrics, this.description, this.userRating, this.overallRating, this.durationMs, this.websiteUri, null, this.label, this.artworkType, Boolean.TRUE, this.supportedCommands);
    }

    /**
     * Resolves the browsable flag, folder type and artwork type into locals first, then assigns
     * every field; only those three can differ from the builder's values.
     */
    public MediaMetadata(MediaMetadataBuilder mediaMetadataBuilder) {
        Boolean isBrowsable = mediaMetadataBuilder.isBrowsable;
        Integer folderType = mediaMetadataBuilder.folderType;
        Integer artworkType = mediaMetadataBuilder.artworkType;
        // Defaults to 1 so that artwork types whose case only breaks map to folder type 1; the
        // folder-to-artwork switch sets i on every branch.
        int i = 1;
        // Derives the missing one of browsable flag, folder type and artwork type from the others.
        if (isBrowsable == null) {
            // With no flag, the folder type decides it: any value except -1 means browsable, so
            // folderType 3 gives isBrowsable true. With neither flag nor folder type, all three
            // stay as given.
            if (folderType != null) {
                boolean browsable = folderType.intValue() != -1;
                isBrowsable = Boolean.valueOf(browsable);
                // Only a browsable item lacking an artwork type gets one: folder types 1 to 6 map
                // to 0, 21, 22, 23, 24 and 25; any other value, such as 0, maps to 20.
                if (browsable && artworkType == null) {
                    switch (folderType.intValue()) {
                        case 1:
                            i = 0;
                            break;
                        case 2:
                            i = 21;
                            break;
                        case 3:
                            i = 22;
                            break;
                        case 4:
                            i = 23;
                            break;
                        case 5:
                            i = 24;
                            break;
                        case 6:
                            i = 25;
                            break;
                        default:
                            i = 20;
                            break;
                    }
                    artworkType = Integer.valueOf(i);
                }
            }
        } else if (isBrowsable.booleanValue()) {
            // A browsable item with a missing or -1 folder type takes one from the artwork type:
            // none gives 0; 1 to 19 and 31 to 35 give 1; 21 to 25 give 2 to 6; anything else, such
            // as 20, gives 0. Example: artworkType 23 yields folderType 4.
            if (folderType == null || folderType.intValue() == -1) {
                int derivedFolderType = 0;
                if (artworkType != null) {
                    switch (artworkType.intValue()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                            break;
                        case 21:
                            i = 2;
                            break;
                        case 22:
                            i = 3;
                            break;
                        case 23:
                            i = 4;
                            break;
                        case 24:
                            i = 5;
                            break;
                        case 25:
                            i = 6;
                            break;
                        default:
                            i = 0;
                            break;
                    }
                    derivedFolderType = i;
                }
                folderType = Integer.valueOf(derivedFolderType);
            }
        } else {
            // A false flag always replaces the builder's folder type with -1; artworkType is kept
            // as given.
            folderType = -1;
        }
        this.title = mediaMetadataBuilder.title;
        this.artist = mediaMetadataBuilder.artist;
        this.albumTitle = mediaMetadataBuilder.albumTitle;
        this.albumArtist = mediaMetadataBuilder.albumArtist;
        this.subtitle = mediaMetadataBuilder.subtitle;
        this.artworkData = mediaMetadataBuilder.artworkData;
        this.trackNumber = mediaMetadataBuilder.trackNumber;
        this.totalTrackCount = mediaMetadataBuilder.totalTrackCount;
        this.recordingYear = mediaMetadataBuilder.recordingYear;
        this.folderType = folderType;
        this.isBrowsable = isBrowsable;
        this.playbackType = mediaMetadataBuilder.playbackType;
        this.mediaType = mediaMetadataBuilder.playbackType;
        this.genre = mediaMetadataBuilder.genre;
        this.writer = mediaMetadataBuilder.writer;
        this.composer = mediaMetadataBuilder.composer;
        this.conductor = mediaMetadataBuilder.conductor;
        this.discNumber = mediaMetadataBuilder.discNumber;
        this.artworkUri = mediaMetadataBuilder.artworkUri;
        this.lyrics = mediaMetadataBuilder.lyrics;
        this.description = mediaMetadataBuilder.description;
        this.userRating = mediaMetadataBuilder.userRating;
        this.overallRating = mediaMetadataBuilder.overallRating;
        this.durationMs = mediaMetadataBuilder.durationMs;
        this.websiteUri = mediaMetadataBuilder.websiteUri;
        this.label = mediaMetadataBuilder.label;
        this.artworkType = artworkType;
        this.supportedCommands = mediaMetadataBuilder.supportedCommands;
    }
}
