package gis.gisterm.session;

import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.ConnectRequestKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Verwaltet ein Set offener Verbindungen zu Farbsystemen. Ziel ist es, auf
 * einen einmal geöffneten Verbindungsdeskriptor, z.B. in Form eines
 * DynamicConnectRequest zuzugreifen. Erst wenn der Client die Verbindung mit
 * <code>cut()</code> beendet hat oder eine dynamische Verbindung
 * geschlossen wurde, kann der Eintrag gelöscht werden.
 *
 * <p>Bei dynamischen Verbindungen muss das erzeugte Sessionobjekt
 * exakt abgespeichert werden, da nur noch mit der hierüber referenzierten
 * Session auf die Farbsystemschnittstelle zugegriffen werden darf.
 *
 */
public class GisSystemSessionCache {

	/**
	 * Keyed by ConnectRequestKey, so requests with equal keys share one session. Guarded by this
	 * cache, as asynchronous connects and the GUI thread use it at the same time.
	 */
	private final Map<ConnectRequestKey, GisSystemInterface> openSessions = new HashMap<ConnectRequestKey, GisSystemInterface>();

	/**
	 * A later put with an equal key replaces the earlier session.
	 */
	public synchronized void put(ConnectRequest connectRequest, GisSystemInterface sys) {
		openSessions.put(connectRequest.getConnectRequestKey(), sys);
	}

	/**
	 * Returns null when no session is cached for this key.
	 */
	public synchronized GisSystemInterface get(ConnectRequest connectRequest) {
		return openSessions.get(connectRequest.getConnectRequestKey());
	}

	public synchronized int getSize() {
		return openSessions.size();
	}

	public synchronized void remove(ConnectRequest connectRequest) {
		openSessions.remove(connectRequest.getConnectRequestKey());
	}
}
