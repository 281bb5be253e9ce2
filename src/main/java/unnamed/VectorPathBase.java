/*
 * Base for a named vector path whose data is an array of path nodes. The copy constructor
 * deep-copies the source's nodes. Setting new data replaces the array only when the shapes differ;
 * otherwise it overwrites existing nodes so they keep their identity.
 */
package unnamed;

public abstract class VectorPathBase extends InputHandler {
    public int flags = 0;
    public String pathName;
    public PathNode2[] pathData = null;

    public VectorPathBase() {
    }

    /**
     * Only the name and the node data are copied; flags stays at its initial 0.
     */
    public VectorPathBase(VectorPathBase copy) {
        this.pathName = copy.pathName;
        this.pathData = PathNodeUtils.deepCopyNodes(copy.pathData);
    }

    public PathNode2[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathNode2[] pathData) {
        // When canMorph rejects the pair, a deep copy is stored, so later changes to the caller's
        // array do not reach this path.
        if (!PathNodeUtils.canMorph(this.pathData, pathData)) {
            this.pathData = PathNodeUtils.deepCopyNodes(pathData);
            return;
        }
        // Same structure: copy the node values in place.
        PathNode2[] pathData2 = this.pathData;
        for (int i = 0; i < pathData.length; i++) {
            PathNode2 nodeTo = pathData2[i];
            nodeTo.type = pathData[i].type;
            int j = 0;
            while (true) {
                float[] fArr = pathData[i].params;
                if (j >= fArr.length) {
                    break;
                }
                // Each param is copied by index into the existing node, so arrays already
                // referenced elsewhere see the new values without reallocation.
                pathData2[i].params[j] = fArr[j];
                j++;
            }
        }
    }
}
