/*
 * Writes and reads the annexes of one group theme as XML, handing each annex's own content to a
 * persister looked up by annex id in a registry shared by the whole class. save adds a
 * groupThemeAnnexes element with one annex element per annex that has a registered persister, each
 * carrying its id in an annexId child. load walks those annex elements, matches each id against
 * the theme's current annexes and lets the same persister fill that existing annex. Persisters
 * must therefore be registered before either call, and load only restores annexes the theme
 * already has.
 */
package gis.services.persistence.themes.annexes;

import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.grouped.IGroupThemeAnnex;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class GroupThemeAnnexPersister {

	/**
	 * Static, so a persister registered once serves every instance and every theme.
	 */
	private static final GroupThemeAnnexPersisterRegistry persisterRegistry = new GroupThemeAnnexPersisterRegistry();

	private static final String TAG_ANNEX_ID = "annexId";
	private static final String TAG_ANNEX = "annex";

	public static final String TAG_GROUP_THEME_ANNEXES = "groupThemeAnnexes";
	private static final Logger logger = Logging.getLogger(GroupThemeAnnexPersister.class);

	public static void registryPersister(final String annexId, final IGroupThemeAnnexPersister persister) {
		persisterRegistry.setPersister(annexId, persister);
	}

	private final GroupTheme theme;

	public GroupThemeAnnexPersister(final GroupTheme theme) {
		this.theme = theme;
	}

	public void save(final Element parent) {
		final IGroupThemeAnnex[] annexes = theme.getAnnexes();
		Element annexesElement = parent.addElement(TAG_GROUP_THEME_ANNEXES);
		for (int index = 0; index < annexes.length; index++) {
			 final IGroupThemeAnnex annex = annexes[index];
			 
			// An annex without a registered persister is left out entirely; not even its id is
			// written.
			final IGroupThemeAnnexPersister persister = persisterRegistry.getPersister(annex.getId());
			if (persister==null){
				continue;
			}
			Element annexElement =annexesElement.addElement(TAG_ANNEX);
			
			 // The id is written before the annex content so that load can find the matching annex
			 // and its persister.
			 annexElement.addElement(TAG_ANNEX_ID).addCDATA(annex.getId());
			 
			persister.save(annexElement, annex);
		}
	}

	public void load(final Element annexesElement) throws XmlParseException {
		final Element[] allAnnexElements = ElementUtilities.getElements(annexesElement, TAG_ANNEX);
		for (int index = 0; index < allAnnexElements.length; index++) {
			final Element annexElement = allAnnexElements[index];
			final String annexId = annexElement.elementText(TAG_ANNEX_ID);
			IGroupThemeAnnex annex = getAnnex(annexId);
			if (annex==null){
				logger.warn("No annex found for id "+annexId);
				continue;
			}
			
			IGroupThemeAnnexPersister persister = persisterRegistry.getPersister(annex.getId());
			
			if (persister != null) {
				persister.load(annexElement, annex);
			}
		}
	}

	private IGroupThemeAnnex getAnnex(final String annexId) {
		final IGroupThemeAnnex[] allAnnexes = theme.getAnnexes();
		for (int index = 0; index < allAnnexes.length; index++) {
			// The first annex with an equal id wins; a null annexId read from the XML matches
			// nothing.
			if (allAnnexes[index].getId().equals(annexId)) {
				return allAnnexes[index];
			}
		}
		return null;
	}

}
