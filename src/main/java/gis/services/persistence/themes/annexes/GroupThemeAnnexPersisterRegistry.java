/*
 * Maps annex ids to their persisters; registering an id again replaces the earlier persister, and
 * getPersister returns null for an unknown id.
 */
package gis.services.persistence.themes.annexes;

import java.util.HashMap;
import java.util.Map;

public class GroupThemeAnnexPersisterRegistry {

	private final Map persistersById = new HashMap();

	public void setPersister(final String id, final IGroupThemeAnnexPersister persister) {
		persistersById.put(id, persister);
	}

	public IGroupThemeAnnexPersister getPersister(final String id) {
		return (IGroupThemeAnnexPersister) persistersById.get(id);
	}
}
