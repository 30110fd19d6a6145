/*
 * Enables every output target: each of the six switches returns true with no condition.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

public class DefaultMapDesignerPrintFormats implements IMapDesignerPrintFormats {

	@Override
	public boolean isPrinterEnabled() {
		return true;
	}

	@Override
	public boolean isPngEnabled() {
		return true;
	}

	@Override
	public boolean isPdfEnabled() {
		return true;
	}

	@Override
	public boolean isJpegEnabled() {
		return true;
	}

	@Override
	public boolean isGifEnabled() {
		return true;
	}

	@Override
	public boolean isClipboardEnabled() {
		return true;
	}
}
