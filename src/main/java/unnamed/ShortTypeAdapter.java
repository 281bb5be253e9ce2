package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

public class ShortTypeAdapter extends yf6 {
        @Override
        public final Object b(rx2 in) {
          if (in.B0() == JsonToken.NULL) {
            in.n0();
            return null;
          }
          try {
            int intValue = in.nextInt();
            // An int outside the checked bounds raises JsonSyntaxException naming the value and
            // the reader's path. A NumberFormatException from nextInt is wrapped in
            // JsonSyntaxException.
            if (intValue <= 65535 && intValue >= Short.MIN_VALUE) {
              return (short) intValue;
            }
            throw new JsonSyntaxException("Lossy conversion from "
                + intValue + " to short; at path " + in.x(true));
          } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
          }
        }

        @Override
        public final void c(vx2 out, Object value) {
          Number number = (Number) value;
          if (number == null) {
            out.I();
            return;
          }
          out.w0(number.shortValue());
        }
      }
