/*
 * Value type for a request's url, method, headers and extras, with equality, hashing and a
 * readable form built from these four fields.
 */
package unnamed;

public final class NetworkRequest2 {
    public final String url;
    public final String method;
    public final HeaderMap headers;
    public final RequestExtras extras;

    public NetworkRequest2(String url, String method, HeaderMap headers, RequestExtras extras) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.extras = extras;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkRequest2)) {
            return false;
        }
        NetworkRequest2 networkRequest2 = (NetworkRequest2) obj;
        // url and headers are compared with their own equals, so a null url on this side throws;
        // method and extras go through Equality.areEqual.
        return this.url.equals(networkRequest2.url) && Equality.areEqual(this.method, networkRequest2.method) && this.headers.equals(networkRequest2.headers) && Equality.areEqual(this.extras, networkRequest2.extras);
    }

    public int hashCode() {
        // Combines url and method through hashString, adds the headers' data hash, multiplies that
        // sum by 961, which is 31 squared, and then adds the extras' data hash.
        return this.extras.data.hashCode() + ((this.headers.data.hashCode() + CommunityRefUtils.hashString(this.method, this.url.hashCode() * 31, 31)) * 961);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("NetworkRequest(url=");
        sb.append(this.url);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(", headers=");
        sb.append(this.headers);
        // body is printed as a fixed null because the request holds no body field.
        sb.append(", body=null, extras=");
        sb.append(this.extras);
        sb.append(')');
        return sb.toString();
    }
}
