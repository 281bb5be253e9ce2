/*
 * Exposes a Matrix, float values per long key, a count and Size entries.
 */
package unnamed;

import android.graphics.Matrix;

public interface TransformProvider
    extends ViewFactory2 {

  Matrix getMatrix();

  float[] getValuesAt(long entity3);

  int getCount();

  Size getEntry(int a, int b);
}
