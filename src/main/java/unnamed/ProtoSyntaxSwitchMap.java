/*
 * Maps ProtoSyntax constants to small integers for switch statements. Only PROTO3 is assigned 1,
 * and every other slot stays 0.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ProtoSyntax;

public abstract class ProtoSyntaxSwitchMap {
  public static final int[] $SwitchMap$androidx$datastore$preferences$protobuf$ProtoSyntax =
      new int[ProtoSyntax.values().length];

  static {
    try {
      // If PROTO3 is missing from the ProtoSyntax loaded at runtime, the NoSuchFieldError is
      // swallowed and that slot simply stays 0.
      $SwitchMap$androidx$datastore$preferences$protobuf$ProtoSyntax[ProtoSyntax.PROTO3.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
  }

}
