/*
 * Produces sequential string ids: the first generateNewId() yields initialId and each later call
 * adds step, with "n/" in front when a prefix number n is given, so IdGenerator(3, 10, 5) gives
 * 3/10, then 3/15.
 */
package unnamed;

public final class IdGenerator {
   public final String prefix;
   
   public final int initialId;
   
   public final int step;
   
   public int currentId;
   
   public String id;
   
   public IdGenerator(int i,int i2,int i3) {
      this.prefix = i != Integer.MIN_VALUE ? i+"/" : "";
      this.initialId = i2;
      this.step = i3;
      // Integer.MIN_VALUE marks that no id exists yet.
      this.currentId = Integer.MIN_VALUE;
      this.id = "";
   }
   
   public final void generateNewId() {
      int currentId = this.currentId;
      this.currentId = currentId == Integer.MIN_VALUE ? this.initialId : currentId+this.step;
      this.id = prefix+this.currentId;
   }
   
   public final void checkIdGenerated() {
      if (this.currentId == Integer.MIN_VALUE) {
         Errors.illegalState("generateNewId() must be called before retrieving ids.");
      }
   }
   
   public IdGenerator(int i,int i2) {
       this(Integer.MIN_VALUE,i,i2);
   }
}
