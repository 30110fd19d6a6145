/*
 * Six switches that report whether each output target is enabled: GIF, PNG, JPEG, printer, PDF and
 * clipboard.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

public interface IMapDesignerPrintFormats {

	public boolean isGifEnabled();

	public boolean isPngEnabled();

	public boolean isJpegEnabled();

	public boolean isPrinterEnabled();

	public boolean isPdfEnabled();

	public boolean isClipboardEnabled();

}
