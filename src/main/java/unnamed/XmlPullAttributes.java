/*
 * Exposes the attributes of the XmlPullParser's current element through the SAX Attributes
 * interface: length, names, namespace and values are read by index from parser on each call, while
 * every lookup by name and every type query returns -1 or null. parser must be set before any
 * index method runs, and results follow the parser's current position.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

public final class XmlPullAttributes implements Attributes {
    @Override
    public final int getIndex(String str, String str2) {
        return -1;
    }

    @Override
    public final int getIndex(String str) {
        return -1;
    }

    @Override
    public final String getType(String str, String str2) {
        return null;
    }

    @Override
    public final String getType(String str) {
        return null;
    }

    @Override
    public final String getValue(String str, String str2) {
        return null;
    }

    @Override
    public final String getValue(String str) {
        return null;
    }

    public XmlPullParser parser;

    @Override
    public final int getLength() {
        return this.parser.getAttributeCount();
    }

    @Override
    public final String getLocalName(int i) {
        return this.parser.getAttributeName(i);
    }

    @Override
    public final String getQName(int i) {
        XmlPullParser xmlPullParser = this.parser;
        String attributeName = xmlPullParser.getAttributeName(i);
        // With a prefix the qualified name is prefix:name; without one it is the bare name.
        if (xmlPullParser.getAttributePrefix(i) != null) {
            return xmlPullParser.getAttributePrefix(i) + ":" + attributeName;
        }
        return attributeName;
    }

    @Override
    public final String getType(int i) {
        return null;
    }

    @Override
    public final String getURI(int i) {
        return this.parser.getAttributeNamespace(i);
    }

    @Override
    public final String getValue(int i) {
        return this.parser.getAttributeValue(i);
    }
}
