/*
 * Turns an id into a key table model: the id is the XML text produced by
 * ExcelJoinDataPersister.save(IExcelJoinData), which is parsed, loaded into a join factory and
 * turned into a joined table.
 */
package gis.services.persistence.userjoin;

import de.gallanix.cadenza.core.resolve.NullStringResolver;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import gis.gisterm.KeyTableModel;
import gis.gisterm.KeyTableModelProvider;

import org.dom4j.Document;
import org.dom4j.Element;

public class ExcelJoinDataProvider implements KeyTableModelProvider {

	@Override
	public KeyTableModel getKeyTableModel(final String id) {
		try {
			final IJoinedTable table = load(id);
			return table.getKeyTableModel();
		} catch (final DisyIOException e) {
			// Load failures are rethrown unchecked, so callers never receive a null model from a
			// failed load.
			throw new RuntimeException("Error occured while loading user excel join data.", e);
		}
	}

	private IJoinedTable load(final String id) throws DisyIOException {
		final Document document = DocumentUtilities.read(id);
		final Element rootElement = document.getRootElement();
		// A NullStringResolver is passed, so the sourceFile resource is read without a
		// caller-supplied resolver.
		return new ExcelJoinDataPersister(new NullStringResolver()).load(rootElement).createExcelJoinTable();
	}
}
