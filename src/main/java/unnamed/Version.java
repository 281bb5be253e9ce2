/*
 * Immutable major.minor.patch version in which each part must lie in 0..255. The parts are packed
 * into one int, and that int alone decides ordering, equality and the hash code. CURRENT is
 * 2.4.20.
 */
package unnamed;

public final class Version implements Comparable {
   public static final Version CURRENT = new Version(2, 4, 20);
   public final int major;
   public final int minor;
   public final int packed;
   public final int patch;

   public Version(int major, int minor, int patch) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
      // A part outside 0..255 would spill into its neighbour in the packed int, so construction
      // fails with the parts in the message, for example for 1.256.0.
      if (major < 0 || major >= 256 || minor < 0 || minor >= 256 || patch < 0 || patch >= 256) {
         StringBuilder builder = new StringBuilder("Version components are out of range: ");
         builder.append(major);
         builder.append('.');
         builder.append(minor);
         builder.append('.');
         builder.append(patch);
         String message = builder.toString();
         throw new IllegalArgumentException(message.toString());
      } else {
         // Each part takes 8 bits: 2.4.20 packs to 2*65536 + 4*256 + 20 = 132116.
         this.packed = (major << 16) + (minor << 8) + patch;
      }
   }

   @Override
   public final int compareTo(Object other) {
      Version version = (Version)other;
      // A null argument fails here with a NullPointerException.
      version.getClass();
      // Subtraction cannot overflow because packed values stay below 2^24; 2.4.20 against 2.5.0
      // gives 132116 - 132352 = -236, so 2.4.20 sorts first.
      return this.packed - version.packed;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = true;
      boolean result;
      if (this != other) {
         boolean isVersion = other instanceof Version;
         Version version = null;
         if (isVersion) {
            version = (Version)other;
         }

         // Anything that is not a Version, including null, is unequal.
         if (version == null) {
            result = false;
         } else {
            int thisPacked = this.packed;
            int otherPacked = version.packed;
            boolean equal;
            if (thisPacked == otherPacked) {
               equal = same;
            } else {
               equal = false;
            }

            result = equal;
         }
      } else {
         result = same;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.packed;
   }

   @Override
   public final String toString() {
      // Prints the three parts, not the packed value, for example 2.4.20.
      StringBuilder builder = new StringBuilder();
      builder.append(this.major);
      builder.append('.');
      builder.append(this.minor);
      builder.append('.');
      builder.append(this.patch);
      return builder.toString();
   }
}
