/*
 * Lists the selectable fonts as plain enum constants with no data.
 */
package com.mimetor.swapub.udclibrary.interfaces;

public enum FontData {
    USA_TYPEWRITER, AVENIR_NEXT, BASKERVILLE, BRUSH_SCRIPT, IMPACT, NOTEWORTHY, OSTRICH, PAPYRUS, SEGOE_SCRIPT
}
