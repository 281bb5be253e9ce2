/*
 * Declares an editor host that exposes its state, config, session and registry, and is also a
 * SessionNode and a StorageNode.
 */
package unnamed;

public interface EditorHost extends SessionNode, StorageNode {
    EditorState getEditorState();

    EditorConfig getConfig();

    EditorSession getSession();

    EditorRegistry getRegistry();
}
