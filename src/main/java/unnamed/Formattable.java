/*
 * Defines a json-smart stream-aware type that also writes JSON formatted by a JSONStyle.
 */
package unnamed;

import java.io.IOException;

import net.minidev.json.JSONStreamAware;
import net.minidev.json.JSONStyle;

public interface Formattable extends JSONStreamAware {

  /**
   * Output failures from the Appendable propagate as IOException.
   */
  void appendTo(Appendable appendable, JSONStyle options) throws IOException;

}
