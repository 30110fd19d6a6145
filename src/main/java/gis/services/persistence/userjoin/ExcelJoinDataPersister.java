/*
 * Stores the definition of a join between theme attributes and columns of an Excel table as XML
 * and rebuilds it. The XML holds a themeAttributes list of names, a printName attribute, a
 * sourceFile element written by a ResourcePersister, and an excelKeys list of column indices. Both
 * save methods write this layout, and load reads it back. load then opens the Excel resource as a
 * table model and wraps everything in an ExcelJoinedTableFactory. The second save writes the same
 * content into a standalone document and returns it as text, which is the id that the provider
 * parses.
 */
package gis.services.persistence.userjoin;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.resources.FileResource;
import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.cadenza.core.resources.persistence.ResourcePersister;
import de.gallanix.cadenza.tableimport.model.ExcelImportModel;
import de.gallanix.gis.gisterm.featurelayer.userjoin.ExcelJoinedTableFactory;
import de.gallanix.gis.gisterm.featurelayer.userjoin.IExcelJoinData;
import de.gallanix.gis.gisterm.featurelayer.userjoin.UserJoinedExcelKeyTableModel;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTableReferencePersister;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.table.TableModel;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ExcelJoinDataPersister implements IJoinedTableReferencePersister {

	private static final String TAG_ATTRIBUTE = "attribute";
	private static final String TAG_EXCEL_KEYS = "excelKeys";
	private static final String TAG_KEY = "key";

	private static final String ATTRIB_INDEX = "index";

	private static final String TAG_SOURCE_FILE = "sourceFile";
	private static final String ATTRIB_SOURCE_FILE = TAG_SOURCE_FILE;
	private static final String ATTRIB_PRINT_NAME = "printName";
	private static final String ATTRIB_NAME = "name";
	private static final String TAG_THEME_ATTRIBUTES = "themeAttributes";

	/**
	 * Built from the given resolver and used both to write and to read the sourceFile element.
	 */
	private final ResourcePersister resourcePersister;

	public ExcelJoinDataPersister(final IStringResolver resourceResolver) {
		this.resourcePersister = new ResourcePersister(resourceResolver);
	}

	/**
	 * Attribute names, key indices, file and print name are all read before any table is built, so
	 * a malformed element fails before the Excel file is opened.
	 */
	@Override
	public ExcelJoinedTableFactory load(final Element dataElement) throws DisyIOException {

		final String[] attributeNames = loadThemeAttributeNames(dataElement);
		final int[] tableKeys = loadExcelKeyIndices(dataElement);
		final IResource excelResource = loadExcelFile(dataElement);
		final String printName = loadPrintName(dataElement);

		final IExcelJoinData joinData = new ExcelPersistenceJoinData(attributeNames, tableKeys, excelResource,
				printName);

		// The table model is created from the resource and attached to the join data here, so
		// getTable on the join data returns null until this step has run.
		final TableModel tableModel = ExcelImportModel.createTableModel(excelResource);
		joinData.setExcelTable(tableModel);
		return new ExcelJoinedTableFactory(joinData);
	}

	private int[] loadExcelKeyIndices(final Element rootElement) throws XmlParseException {
		final Element excelKeysElement = rootElement.element(TAG_EXCEL_KEYS);
		// Example: excelKeys holding key index="0" and key index="2" yields {0, 2}; indices keep
		// document order, and each key element must carry an index attribute.
		final Element[] list = ElementUtilities.getElements(excelKeysElement, TAG_KEY);
		final int[] keys = new int[list.length];
		for (int i = 0; i < keys.length; i++) {
			final Element element = list[i];
			keys[i] = ElementUtilities.getRequiredIntAttributeValue(element, ATTRIB_INDEX);
		}
		return keys;
	}

	private String[] loadThemeAttributeNames(final Element rootElement) throws XmlParseException {
		final Element themeAttributesElement = rootElement.element(TAG_THEME_ATTRIBUTES);
		final Element[] list = ElementUtilities.getElements(themeAttributesElement, TAG_ATTRIBUTE);
		final String[] attributeNames = new String[list.length];
		for (int i = 0; i < attributeNames.length; i++) {
			final Element element = list[i];
			// Names come back in document order, which matches the order in which
			// saveThemeAttributeNames wrote them.
			attributeNames[i] = ElementUtilities.getRequiredStringAttributeValue(element, ATTRIB_NAME);
		}
		return attributeNames;
	}

	private IResource loadExcelFile(final Element rootElement) throws XmlParseException {
		// The deprecated format stored the source file as a URL attribute; it is still read.
		final String urlString = rootElement.attributeValue(ATTRIB_SOURCE_FILE);
		// A sourceFile attribute takes priority over the sourceFile element; the element is only
		// required when the attribute is absent.
		if (urlString != null)
			return new FileResource(reconstructFileFromUrlString(urlString));

		final Element sourceFileElement = ElementUtilities.getRequiredElement(rootElement, TAG_SOURCE_FILE);
		return this.resourcePersister.read(sourceFileElement);
	}

	@Deprecated
	private static File reconstructFileFromUrlString(final String urlString) throws XmlParseException {
		final URL url;
		try {
			url = new URL(urlString);
		} catch (final MalformedURLException e) {
			throw new XmlParseException("Illegal URL '" + urlString + "'", e);
		}
		// url.getFile() keeps the path plus any query, so "file:/data/join.xls" gives
		// "/data/join.xls".
		return new File(url.getFile());
	}

	private String loadPrintName(final Element rootElement) throws XmlParseException {
		return ElementUtilities.getRequiredStringAttributeValue(rootElement, ATTRIB_PRINT_NAME);
	}

	@Override
	public void save(final Element element, final IJoinedTable table) {
		// The table must be a UserJoinedExcelKeyTableModel, otherwise this cast throws
		// ClassCastException.
		final UserJoinedExcelKeyTableModel userJoinedTable = (UserJoinedExcelKeyTableModel) table;

		// Here the attribute names come from the joined table, whereas the string save takes them
		// from the join data.
		final String[] joinAttributeNames = table.getJoinAttributeNames();
		saveThemeAttributeNames(element, joinAttributeNames);

		final IExcelJoinData joinData = userJoinedTable.getJoinData();

		element.addAttribute(ATTRIB_PRINT_NAME, joinData.getPrintName());

		final Element sourceFileElement = element.addElement(TAG_SOURCE_FILE);
		// Only the element form is written, so saved data is read through the second branch of
		// loadExcelFile.
		this.resourcePersister.write(sourceFileElement, userJoinedTable.getJoinData().getExcelFile());

		saveExcelKeyIndices(element, joinData.getTableKeys());

	}

	/**
	 * Writes the join data into a document of its own and returns it as XML text; this text is the
	 * id that ExcelJoinDataProvider reads back.
	 */
	public String save(final IExcelJoinData joinData) {
		final Document document = DocumentHelper.createDocument();
		final Element element = document.addElement("excelJoinData");
		saveThemeAttributeNames(element, joinData.getThemeAttributeNames());
		element.addAttribute(ATTRIB_PRINT_NAME, joinData.getPrintName());
		this.resourcePersister.write(element.addElement(TAG_SOURCE_FILE), joinData.getExcelFile());
		saveExcelKeyIndices(element, joinData.getTableKeys());
		return DocumentUtilities.asString(document);
	}

	private void saveExcelKeyIndices(final Element parent, final int[] tableKeys) {
		final Element keyListElement = parent.addElement(TAG_EXCEL_KEYS);
		for (int index = 0; index < tableKeys.length; index++) {
			final Element keyElement = keyListElement.addElement(TAG_KEY);
			ElementUtilities.addAttribute(keyElement, ATTRIB_INDEX, tableKeys[index]);
		}
	}

	private void saveThemeAttributeNames(final Element parent, final String[] themeAttributeNames) {
		final Element keyListElement = parent.addElement(TAG_THEME_ATTRIBUTES);
		for (int index = 0; index < themeAttributeNames.length; index++) {
			final Element keyElement = keyListElement.addElement(TAG_ATTRIBUTE);
			keyElement.addAttribute(ATTRIB_NAME, themeAttributeNames[index]);
		}
	}

	@Override
	public boolean isPersistanceEnabled() {
		return true;
	}
}
