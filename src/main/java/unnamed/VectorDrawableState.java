/*
 * Holds the render state of a vector image: viewport and base sizes, root alpha, a tree of groups
 * under rootGroup, and paints, a path measure and scratch paths reused on every draw. drawGroup
 * walks the tree depth first. It composes each group's matrix with its parent's and scales from
 * viewport units to the target width and height. It then clips for clip paths, or trims, fills and
 * strokes full paths. The copy constructor builds a state from another one and registers it in
 * namedGroups under that state's name.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

public final class VectorDrawableState {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    /**
     * Fill and stroke paints and the path measure are made on first use and shared by all paths,
     * so settings left by one path carry over to the next unless overwritten.
     */
    public Paint strokePaint;
    public Paint fillPaint;
    public PathMeasure pathMeasure;
    /**
     * Scratch matrix, overwritten for each path with the group matrix followed by the
     * viewport-to-pixel scale.
     */
    public final Matrix renderMatrix = new Matrix();
    public float baseWidth = 0.0f;
    public float baseHeight = 0.0f;
    public float viewportWidth = 0.0f;
    public float viewportHeight = 0.0f;
    public int rootAlpha = 255;
    public String name = null;
    public Boolean autoMirrored = null;
    public final SmallArrayMap namedGroups = new SmallArrayMap(0);
    public final VectorGroup rootGroup;
    public final Path scratchPath;
    public final Path clipScratchPath;

    public VectorDrawableState() {
        this.rootGroup = new VectorGroup();
        this.scratchPath = new Path();
        this.clipScratchPath = new Path();
    }

    public VectorDrawableState(VectorDrawableState other) {
        // namedGroups is built by its field initializer, which has already run here, so it can be
        // passed with the copied root group.
        this.rootGroup = new VectorGroup(other.rootGroup, this.namedGroups);
        this.scratchPath = new Path(other.scratchPath);
        this.clipScratchPath = new Path(other.clipScratchPath);
        this.baseWidth = other.baseWidth;
        this.baseHeight = other.baseHeight;
        this.viewportWidth = other.viewportWidth;
        this.viewportHeight = other.viewportHeight;
        this.rootAlpha = other.rootAlpha;
        this.name = other.name;
        // A named state puts itself into its own namedGroups under that name; an unnamed one does
        // not.
        String otherName = other.name;
        if (otherName != null) {
            this.namedGroups.put(otherName, this);
        }
        this.autoMirrored = other.autoMirrored;
    }

    /**
     * matrix is the parent's accumulated matrix, and width and height the target size in pixels.
     * Each group saves and restores the canvas, so a clip path narrows drawing only for later
     * children of its own group and their descendants.
     */
    public final void drawGroup(VectorGroup vectorGroup, Matrix matrix, Canvas canvas, int width, int height) {
        Matrix scaledMatrix = this.renderMatrix;
        vectorGroup.groupMatrix.set(matrix);
        // preConcat makes the result parent times local, so points go through the group's own
        // matrix first and then through its ancestors'.
        vectorGroup.groupMatrix.preConcat(vectorGroup.localMatrix);
        canvas.save();
        for (int index = 0; index < vectorGroup.children.size(); index++) {
            InputHandler child = (InputHandler) vectorGroup.children.get(index);
            if (child instanceof VectorGroup) {
                drawGroup((VectorGroup) child, vectorGroup.groupMatrix, canvas, width, height);
            } else if (child instanceof VectorPathBase) {
                VectorPathBase vectorPathBase = (VectorPathBase) child;
                // Maps viewport units to pixels: a 24 by 24 viewport drawn at 48 by 96 gives
                // scaleX 2, scaleY 4 and minScale 2 for strokes.
                float scaleX = width / this.viewportWidth;
                float scaleY = height / this.viewportHeight;
                float minScale = Math.min(scaleX, scaleY);
                Matrix groupMatrix = vectorGroup.groupMatrix;
                scaledMatrix.set(groupMatrix);
                scaledMatrix.postScale(scaleX, scaleY);
                // Scale factor of the group matrix, applied to the stroke width
                float[] unitVectors = {0.0f, 1.0f, 1.0f, 0.0f};
                groupMatrix.mapVectors(unitVectors);
                float lengthA = (float) Math.hypot(unitVectors[0], unitVectors[1]);
                float lengthB = (float) Math.hypot(unitVectors[2], unitVectors[3]);
                // The mapped unit vectors are the matrix columns, and their cross product is its
                // determinant. For a uniform scale of 3 they become (0,3) and (3,0), the
                // determinant is -9 and the scale is 9 / 3 = 3.
                float crossProduct = (unitVectors[0] * unitVectors[3]) - (unitVectors[1] * unitVectors[2]);
                float maxLength = Math.max(lengthA, lengthB);
                float matrixScale = maxLength > 0.0f ? Math.abs(crossProduct) / maxLength : 0.0f;
                // A zero scale, from a matrix that collapses to a line or point, skips the path
                // entirely: no clip, fill or stroke.
                if (matrixScale != 0.0f) {
                    Path path = this.scratchPath;
                    path.reset();
                    PathNode2[] nodes = vectorPathBase.nodes;
                    if (nodes != null) {
                        PathNodeUtils.appendNodesToPath(nodes, path);
                    }
                    Path renderPath = this.clipScratchPath;
                    renderPath.reset();
                    if (vectorPathBase instanceof ClipPath) {
                        // Fill type 0 selects WINDING and any other value EVEN_ODD; a clip path
                        // only narrows the canvas clip and draws nothing.
                        renderPath.setFillType(vectorPathBase.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        renderPath.addPath(path, scaledMatrix);
                        canvas.clipPath(renderPath);
                    } else {
                        FullPath fullPath = (FullPath) vectorPathBase;
                        float trimStart = fullPath.trimPathStart;
                        // Trimming runs only when start or end leaves the full range 0 to 1. Both
                        // ends shift by the offset and wrap modulo 1. When the start lands after
                        // the end, the path is rebuilt from two segments across the seam: start
                        // 0.2, end 1.0 and offset 0 give 0.2 and 0.0, so the pieces run from 0.2
                        // of the length to its end and then from 0 to 0.
                        if (trimStart != 0.0f || fullPath.trimPathEnd != 1.0f) {
                            float trimOffset = fullPath.trimPathOffset;
                            float start = (trimStart + trimOffset) % 1.0f;
                            float end = (fullPath.trimPathEnd + trimOffset) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            // forceClosed false measures open contours as drawn, without closing
                            // them.
                            this.pathMeasure.setPath(path, false);
                            float length = this.pathMeasure.getLength();
                            float startDistance = start * length;
                            float endDistance = end * length;
                            // The source path is emptied after measuring, and getSegment appends
                            // the trimmed pieces to it, each starting with a moveTo.
                            path.reset();
                            PathMeasure pathMeasure = this.pathMeasure;
                            if (startDistance > endDistance) {
                                pathMeasure.getSegment(startDistance, length, path, true);
                                this.pathMeasure.getSegment(0.0f, endDistance, path, true);
                            } else {
                                pathMeasure.getSegment(startDistance, endDistance, path, true);
                            }
                            path.rLineTo(0.0f, 0.0f);
                        }
                        renderPath.addPath(path, scaledMatrix);
                        ChainRequest fillColor = fullPath.fill;
                        // A zero color with no shader would draw nothing, so the fill is skipped.
                        if (((Shader) fillColor.shader) != null || fillColor.color != 0) {
                            if (this.fillPaint == null) {
                                Paint paint = new Paint(1);
                                this.fillPaint = paint;
                                paint.setStyle(Paint.Style.FILL);
                            }
                            Paint paint = this.fillPaint;
                            Shader shader = (Shader) fillColor.shader;
                            if (shader != null) {
                                // The shader gets the same matrix as the path, so gradients follow
                                // the group transform and viewport scale.
                                shader.setLocalMatrix(scaledMatrix);
                                paint.setShader(shader);
                                // With a shader, fillAlpha becomes the paint alpha, rounded: 0.5
                                // gives 128.
                                paint.setAlpha(Math.round(fullPath.fillAlpha * 255.0f));
                            } else {
                                paint.setShader(null);
                                paint.setAlpha(255);
                                int color = fillColor.color;
                                float fillAlpha = fullPath.fillAlpha;
                                PorterDuff.Mode mode = TintableVectorDrawable.DEFAULT_TINT_MODE;
                                // Keeps the RGB bits and scales the color's own alpha by
                                // fillAlpha, truncating: 0x80FF0000 with fillAlpha 0.5 gives alpha
                                // 64, so 0x40FF0000.
                                paint.setColor(color & 16777215 | (((int) (Color.alpha(color) * fillAlpha)) << 24));
                            }
                            paint.setColorFilter(null);
                            renderPath.setFillType(fullPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(renderPath, paint);
                        }
                        ChainRequest strokeColor = fullPath.stroke;
                        if (((Shader) strokeColor.shader) != null || strokeColor.color != 0) {
                            if (this.strokePaint == null) {
                                Paint paint = new Paint(1);
                                this.strokePaint = paint;
                                paint.setStyle(Paint.Style.STROKE);
                            }
                            Paint paint = this.strokePaint;
                            Paint.Join join = fullPath.strokeLineJoin;
                            // A null join or cap leaves whatever the shared stroke paint last
                            // held.
                            if (join != null) {
                                paint.setStrokeJoin(join);
                            }
                            Paint.Cap cap = fullPath.strokeLineCap;
                            if (cap != null) {
                                paint.setStrokeCap(cap);
                            }
                            paint.setStrokeMiter(fullPath.strokeMiterLimit);
                            Shader shader = (Shader) strokeColor.shader;
                            if (shader != null) {
                                shader.setLocalMatrix(scaledMatrix);
                                paint.setShader(shader);
                                paint.setAlpha(Math.round(fullPath.strokeAlpha * 255.0f));
                            } else {
                                paint.setShader(null);
                                paint.setAlpha(255);
                                int color = strokeColor.color;
                                float strokeAlpha = fullPath.strokeAlpha;
                                PorterDuff.Mode mode = TintableVectorDrawable.DEFAULT_TINT_MODE;
                                paint.setColor(color & 16777215 | (((int) (Color.alpha(color) * strokeAlpha)) << 24));
                            }
                            paint.setColorFilter(null);
                            // Stroke width follows both scales: strokeWidth 1 with minScale 2 and
                            // group scale 3 draws a stroke 6 pixels wide.
                            paint.setStrokeWidth(fullPath.strokeWidth * (minScale * matrixScale));
                            canvas.drawPath(renderPath, paint);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }

    /**
     * Maps rootAlpha 0 to 255 onto 0 to 1.
     */
    public float getAlpha() {
        return getRootAlpha() / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    /**
     * Truncates rather than rounds, so setAlpha(0.5f) stores 127 and getAlpha then returns about
     * 0.498.
     */
    public void setAlpha(float alpha) {
        setRootAlpha((int) (alpha * 255.0f));
    }

    /**
     * Stored as given, without clamping to 0 to 255.
     */
    public void setRootAlpha(int rootAlpha) {
        this.rootAlpha = rootAlpha;
    }
}
