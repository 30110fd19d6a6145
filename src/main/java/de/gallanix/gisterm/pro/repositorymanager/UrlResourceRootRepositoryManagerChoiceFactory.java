/*
 * Offers the "directory in file system or network" choice in the new-node wizard. createChoice
 * collects the prefixes of all existing UrlResourceRoot items and passes them, together with the
 * parent folder, to a new flow, whose page rejects a prefix that is already taken.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeConfiguration;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeWizardChoiceFactory;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeWizardFlow;
import de.gallanix.gis.gisterm.GisTermIconResources;
import de.gallanix.gis.gisterm.repository.urlresourceroots.UrlResourceRootReferenceData;

import javax.swing.Icon;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class UrlResourceRootRepositoryManagerChoiceFactory
		implements
			IRepositoryManagerNewNodeWizardChoiceFactory {

	@Override
	public IRepositoryManagerNewNodeWizardFlow createChoice(
			IRepositoryManagerNewNodeConfiguration configuration) {
		// The type string must match the one the flow writes into new item descriptions; otherwise
		// existing roots would not be found here.
		final IRepositoryItemData[] existingDataObjects = configuration
				.getExistingRepositoryItemData("UrlResourceRoot"); //$NON-NLS-1$
		// Produces a typed array so that each item's prefix can be read.
		final UrlResourceRootReferenceData[] dataObjects = ArrayUtilities.transform(
				existingDataObjects, UrlResourceRootReferenceData.class);
		// Maps each data object to its prefix, giving one prefix per existing item in the same
		// order.
		final String[] existingPrefixes = ArrayUtilities.transform(dataObjects, String.class,
				new ITransformer<UrlResourceRootReferenceData, String>() {
					@Override
					public String transform(UrlResourceRootReferenceData input) {
						return input.getPrefix();
					}
				});
		return new UrlResourceRootRepositoryManagerFlow(existingPrefixes,
				configuration.getParentFolder());
	}

	@Override
	public String getDescription() {
		return "Verzeichnis im Dateisystem/Netzwerk"; //$NON-NLS-1$
	}

	@Override
	public Icon getIcon() {
		return GisTermIconResources.URL_RESOURCE_ROOT_ICON;
	}
}
