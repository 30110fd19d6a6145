/*
 * Has one callback for each CopyToClipboardSourceType constant.
 */
package de.gallanix.gisterm.pro.print.wizard;

public interface ICopyToClipboadSourceTypeVisitor {

    void visitMap();

    void visitLegend();
}
