/*
 * Value object describing a media stream: its Uri, a normalized label, its tracks, language and
 * renditions, and an offset in microseconds. equals and hashCode cover these fields, so two infos
 * built from the same inputs compare equal.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

import java.util.List;

public final class MediaStreamInfo {
    public final ImmutableList renditions;
    public final List tracks;
    public final Uri uri;
    public final long offsetUs;
    public final String label;
    public final String language;

    static {
        FieldKeyList.of(0, 1, 2, 3, 4);
        FieldKeys.key(5);
        FieldKeys.key(6);
        FieldKeys.key(7);
    }

    public MediaStreamInfo(Uri uri, String str, ViewBindings viewBindings, List list, String str2, ImmutableList immutableList, long j) {
        this.uri = uri;
        // The label is stored after TextNormalizer.normalize, so equality compares the normalized
        // text rather than the raw argument.
        this.label = TextNormalizer.normalize(str);
        this.tracks = list;
        this.language = str2;
        this.renditions = immutableList;
        // The cast and getClass on each element throw on a null element or on one that is not a
        // Rendition, so a bad renditions list fails during construction.
        ImmutableList.Builder builder = ImmutableList.builder();
        int i = 0;
        while (i < immutableList.size()) {
            ((Rendition) immutableList.get(i)).getClass();
            builder.add(new Rendition());
            i++;
        }
        builder.build();
        this.offsetUs = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaStreamInfo)) {
            return false;
        }
        MediaStreamInfo other = (MediaStreamInfo) obj;
        return !this.uri.equals(other.uri) || !Objects.equals(this.label, other.label) || !Objects.equals(null, null) || !this.tracks.equals(other.tracks) || !Objects.equals(this.language, other.language) || !this.renditions.equals(other.renditions) || this.offsetUs != other.offsetUs ? false : true;
    }

    public final int hashCode() {
        int i = this.uri.hashCode() * 31;
        String str = this.label;
        // 29791 is 31 cubed. The int parts are widened once they meet 31L and offsetUs, and the
        // final cast keeps only the low 32 bits of the long sum.
        return (int) (this.offsetUs + (this.renditions.hashCode() + ((((this.tracks.hashCode() + (i + (str == null ? 0 : str.hashCode())) * 29791) * 31) + (this.language != null ? this.language.hashCode() : 0)) * 31)) * 31 * 31L);
    }
}
