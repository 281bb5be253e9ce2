/*
 * Converts between a JSON token stream and a tree of TreeNode values. read builds the tree
 * iteratively, keeping open containers on an ArrayDeque instead of recursing, while writeTree
 * walks a tree recursively and emits tokens. The two static helpers split the work: beginNested
 * opens containers and readPrimitive consumes scalar values. A single shared INSTANCE is used
 * because the adapter holds no instance state.
 */
package unnamed;

import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonToken;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;

public class JsonElementAdapter extends ValueAdapter {
    public static final JsonElementAdapter INSTANCE = new JsonElementAdapter();

    private JsonElementAdapter() {
    }

    /**
     * Numbers keep their text inside LazilyParsedNumber, so nothing is converted at read time. Any
     * container or end token reaching this method throws through Checks.throwIllegalStateValue.
     */
    public static TreeNode readPrimitive(TokenReader reader, JsonToken token) {
        switch (token) {
            case STRING:
                return new PrimitiveNode(reader.nextString());
            case NUMBER:
                {
                    String s = reader.nextString();
                    return new PrimitiveNode(new LazilyParsedNumber(s));
                }
            case BOOLEAN:
                return new PrimitiveNode(Boolean.valueOf(reader.nextBoolean()));
            case NULL:
                // The null token still has to be consumed, so the reader moves past it.
                reader.nextNull();
                return NullNode.INSTANCE;
            default:
                Checks.throwIllegalStateValue(token, "Unexpected token: ");
                return null;
        }
    }

    // Opens an array or object; returns null for any other token.
    public static TreeNode beginNested(TokenReader reader, JsonToken token) {
        switch (token) {
            case BEGIN_ARRAY:
                reader.beginArray();
                return new ArrayNode();
            case BEGIN_OBJECT:
                reader.beginObject();
                return new ObjectNode();
            default:
                return null;
        }
    }

    public static void writeTree(TokenWriter writer, TreeNode node) {
        // A Java null and a NullNode both write JSON null.
        if (node == null || (node instanceof NullNode)) {
            writer.nullValue();
            return;
        }
        if (node instanceof PrimitiveNode) {
            PrimitiveNode primitive = (PrimitiveNode) node;
            Serializable serializable = primitive.value;
            // Numbers are checked first, then booleans; any other stored value falls through and
            // is written as text via getAsString.
            if (serializable instanceof Number) {
                writer.writeNumber(primitive.getAsNumber());
                return;
            } else {
                if (serializable instanceof Boolean) {
                    writer.writeBoolean(serializable instanceof Boolean ? ((Boolean) serializable).booleanValue() : Boolean.parseBoolean(primitive.getAsString()));
                    return;
                }
                writer.writeString(primitive.getAsString());
                return;
            }
        }
        if (node instanceof ArrayNode) {
            writer.beginArray();
            Iterator it = ((ArrayNode) node).elements.iterator();
            while (it.hasNext()) {
                writeTree(writer, (TreeNode) it.next());
            }
            writer.endArray();
            return;
        }
        if (node instanceof ObjectNode) {
            writer.beginObject();
            // Entries are written in the map's iteration order, each name before its value.
            Iterator iterator = ((LinkedTreeMapSet) ((ObjectNode) node).members.entrySet()).iterator();
            while (((LinkedTreeMapIterator) iterator).hasNext()) {
                Map.Entry entry = ((LinkedTreeMapIterator) iterator).nextEntry();
                writer.name((String) entry.getKey());
                writeTree(writer, (TreeNode) entry.getValue());
            }
            writer.endObject();
            return;
        }
        // Any other TreeNode subclass ends here, with its class passed along with the message.
        Errors.illegalArgument(node.getClass(), "Couldn't write ");
    }

    @Override
    public final Object read(TokenReader reader) {
        JsonToken token = reader.peek();
        TreeNode current = beginNested(reader, token);
        // Example for [1,{"a":true}]: the root array receives 1, then the object is added to it,
        // the root is pushed and the object becomes current. "a" maps to true; when hasNext ends,
        // endObject runs and the root is popped. endArray then runs with an empty stack, and the
        // root is returned.
        if (current != null) {
            ArrayDeque arrayDeque = new ArrayDeque<>();
            while (true) {
                if (reader.hasNext()) {
                    String name = current instanceof ObjectNode ? reader.nextName() : null;
                    JsonToken nextToken = reader.peek();
                    TreeNode value = beginNested(reader, nextToken);
                    boolean isNested;
                    if (value != null) {
                        isNested = true;
                    } else {
                        value = readPrimitive(reader, nextToken);
                        isNested = false;
                    }
                    // The child is added to its parent before descending, so it is filled in place
                    // and never has to be attached afterwards.
                    if (current instanceof ArrayNode) {
                        ((ArrayNode) current).elements.add(value);
                    } else {
                        ((ObjectNode) current).members.put(name, value);
                    }
                    if (isNested) {
                        arrayDeque.addLast(current);
                        current = value;
                    }
                    continue;
                }
                // The closing call follows the kind of the current container, which matches the
                // end token the reader expects next.
                if (current instanceof ArrayNode) {
                    reader.endArray();
                } else {
                    reader.endObject();
                }
                if (arrayDeque.isEmpty()) {
                    return current;
                }
                current = (TreeNode) arrayDeque.removeLast();
            }
        }
        // A top-level scalar is read directly, with no stack involved.
        current = readPrimitive(reader, token);
        return current;
    }

    @Override
    public final void write(TokenWriter writer, Object obj) {
        writeTree(writer, (TreeNode) obj);
    }
}
