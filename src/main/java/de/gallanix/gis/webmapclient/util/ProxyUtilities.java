/*
 * Chooses the HTTP proxy for a connection to a given host, where a null result means a direct
 * connection. The platform's fixed proxy is the fallback. When user preferences are given, they
 * are read into an edit model whose host exclusion list and user proxy take precedence, in that
 * order.
 */
package de.gallanix.gis.webmapclient.util;

import de.gallanix.cadenza.core.properties.IProxy;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.pro.preferences.proxy.ProxyPreferenceEditModel;
import de.gallanix.gis.gisterm.pro.preferences.proxy.ProxyPreferencePersister;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;

public class ProxyUtilities {
	
	private final static Logger logger = 
	      Logging.getLogger(ProxyUtilities.class);

	
	/**
	 * Example: with preferences whose exclusions match the host, null is returned even when a user
	 * or fixed proxy exists. With no exclusion match and no user proxy, the fixed proxy is
	 * returned.
	 */
	public static final IProxy getProxy( ICadenzaPreferences prefs, String host ) {
		IProxy fixedProxy = GIStermModule.getInstance().getPlatform().getProperties().getHttpProxy();
		
		logger.debug( "Connection to host '" + host + "':" );
		if( prefs == null ) {
			logger.debug( fixedProxy == null 
					? "No proxy configured => direct connection."
					: "Fixed proxy configured: " + fixedProxy );
		    return fixedProxy;
		}
		
		// Compose ProxyPreferenceEditModel from preferences
		ProxyPreferenceEditModel model = new ProxyPreferenceEditModel();
		new ProxyPreferencePersister().read( prefs, model );
		
		// validate host for exclude proxy
		if( model.isExcludedFromProxy( host ) ) {
			logger.debug( "host ist excluded from proxy => direct connection." );
			return null;
		}
		
		// User Preferences Proxy für Zugriff verwenden
		IProxy userProxy = model.getProxy();
		if( userProxy != null ) {
			logger.debug( "proxy configured in user preferences: " + userProxy );
			return userProxy;
		}
		
		// Fixe Einstellung für Proxy verwenden
	    logger.debug( fixedProxy == null 
	    		? "No proxy configured => direct connection."
	    		: "Fixed proxy configured: " + fixedProxy  );
	    return fixedProxy;
	}
}
