/*
 * Adds one named value to an HTTP request builder: kind 0 adds it as a header, 1 as a query
 * parameter, and any other kind as a form field. The value is turned into text with toString, and
 * the encoded flag is passed through unchanged to the builder.
 */
package unnamed;

import java.util.Objects;

public final class NamedValueEncoder extends ScopeVisitor {
    public final int kind;
    public final String name;
    public final Origin valueType;
    public final boolean isEncoded;

    public NamedValueEncoder(String name, int kind, boolean isEncoded) {
        super();
        this.kind = kind;
        // All three branches do the same work: each rejects a null name with a
        // NullPointerException carrying "name == null" and always sets the value type to
        // Origin.TO_STRING.
        switch (kind) {
            case 1:
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.valueType = Origin.TO_STRING;
                this.isEncoded = isEncoded;
                return;
            case 2:
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.valueType = Origin.TO_STRING;
                this.isEncoded = isEncoded;
                return;
            default:
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.valueType = Origin.TO_STRING;
                this.isEncoded = isEncoded;
                return;
        }
    }

    // Null values are skipped; the kind selects which builder method receives the value.
    @Override
    public final void encodeValue(HttpRequestBuilder builder, Object value) {
        switch (this.kind) {
            case 0:
                // A null value adds nothing, so optional values can be passed without a check at
                // the call site.
                if (value != null) {
                    String name = this.name;
                    String text = value.toString();
                    // A toString that returns null is skipped the same way as a null value.
                    if (text != null) {
                        builder.addHeader(name, text, this.isEncoded);
                        break;
                    }
                }
                break;
            case 1:
                if (value != null) {
                    String queryName = this.name;
                    String queryText = value.toString();
                    if (queryText != null) {
                        builder.addQueryParam(queryName, queryText, this.isEncoded);
                        break;
                    }
                }
                break;
            default:
                if (value != null) {
                    String fieldName = this.name;
                    String fieldText = value.toString();
                    if (fieldText != null) {
                        builder.addFormField(fieldName, fieldText, this.isEncoded);
                        break;
                    }
                }
                break;
        }
    }
}
