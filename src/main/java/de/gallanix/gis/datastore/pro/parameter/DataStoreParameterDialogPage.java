/*
 * Dialog page for the connection settings of one data store type. The page content builds the
 * fields and validates them, and the page adds a title and a default instruction message that is
 * shown while the input is valid.
 */
package de.gallanix.gis.datastore.pro.parameter;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

public class DataStoreParameterDialogPage extends AbstractDialogPage {

	private final IDataStoreParameterModel model;
	private final String title;
	private final DataStoreParameterPageContent pageContent;

	public DataStoreParameterDialogPage(String storeTypeName, IDataStoreParameterModel model) {
		// The instruction text becomes the default message, which createCurrentMessage returns
		// whenever validation finds no error.
		super(new BasicMessage("Bitte nehmen Sie die Einstellungen für die " + storeTypeName + "-Verbindung vor."));
		Ensure.ensureArgumentNotNull(model);
		Ensure.ensureArgumentNotNull(storeTypeName);
		this.model = model;
		this.title =  storeTypeName + " Verbindungseinstellungen";
		pageContent = new DataStoreParameterPageContent(model);
	}

	protected final IDataStoreParameterModel getModel() {
		return model;
	}

	@Override
	public JComponent createContent() {
		// The listener must be set before getContent, because getContent registers it on the
		// models as it builds the rows; set afterwards, it would not be the one registered.
		pageContent.setCheckInputValidListener(getCheckInputValidListener());
		return pageContent.getContent();
	}

	@Override
	public IBasicMessage createCurrentMessage() {
		// A null result from the content means every field is valid.
		IBasicMessage message = pageContent.createCurrentMessage();
		if(message != null) {
			return message;
		}
		return getDefaultMessage();
		
	}

	@Override
	public String getTitle() {
		return title;
	}
	
}
