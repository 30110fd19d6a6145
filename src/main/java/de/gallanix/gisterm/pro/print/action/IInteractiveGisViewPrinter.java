package de.gallanix.gisterm.pro.print.action;

import de.gallanix.cadenza.core.extensions.IExtension;

import gis.gisterm.map.IGisView;

import java.awt.Component;

/** Interface für Drucker von Objekten, die IGisViews enthalten.
 * 
 */
public interface IInteractiveGisViewPrinter extends IExtension {

	/**
	 * Führt den Druckvorgang durch.
	 * 
	 * @param parentWindow Der übergeordnete zur Laufzeit sichtbare Container der GisView
	 * @param gisview Die GisView, die gedruckt werden soll.
	 */
	public void performPrint(Component parentWindow, IGisView gisview);
	
	/** 
	 * 
	 * @return True, wenn die Auflösung des Druckbildes durch den Nutzer veränderbar ist, sonst false.
	 */
	public boolean isImageResolutionChoosable();
}
