package unnamed;

import java.io.IOException;

public interface Formattable extends Printable {

  /**
   * Writes into the given appendable; its write failures surface as IOException.
   */
  void appendTo(Appendable appendable, FormatOptions options) throws IOException;

}
