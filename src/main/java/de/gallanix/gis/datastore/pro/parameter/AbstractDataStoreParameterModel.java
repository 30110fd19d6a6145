/*
 * Base parameter model shared by data store types: it holds one observable model each for host,
 * port, instance, user name and password, and an optional boolean model that makes the instance
 * optional. The dialog edits these models and subclasses turn them into connection parameter maps.
 */
package de.gallanix.gis.datastore.pro.parameter;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.IntModel;
import net.gallanix.commons.core.model.ObjectModel;

public abstract class AbstractDataStoreParameterModel implements IDataStoreParameterModel {

	private final ObjectModel<String> hostModel = new ObjectModel<String>();
	private final IntModel portModel;
	private final ObjectModel<String> databaseModel = new ObjectModel<String>();
	private final ObjectModel<String> userNameModel = new ObjectModel<String>();
	private final ObjectModel<String> passwordModel = new ObjectModel<String>();
	private final BooleanModel instanceSpecifiedModel;

	public AbstractDataStoreParameterModel(int defaultPort) {
		// Passing null makes isInstanceSecificationObligatory return true, so the instance field
		// is shown without a checkbox and must always be filled.
		this(defaultPort, null);
	}
	
	public AbstractDataStoreParameterModel(int defaultPort, BooleanModel instanceSpecifiedModel) {
		this.portModel = new IntModel(defaultPort);
		this.instanceSpecifiedModel = instanceSpecifiedModel;
	}
	
	@Override
	public final ObjectModel<String> getInstanceModel() {
		// The instance value is stored in the field named databaseModel; both names refer to the
		// same model.
		return databaseModel;
	}

	@Override
	public final ObjectModel<String> getPasswordModel() {
		return passwordModel;
	}

	@Override
	public final IntModel getPortModel() {
		return portModel;
	}

	@Override
	public final ObjectModel<String> getHostModel() {
		return hostModel;
	}

	@Override
	public final ObjectModel<String> getUserNameModel() {
		return userNameModel;
	}

	@Override
	public BooleanModel getInstanceSpecifiedModel() {
		return instanceSpecifiedModel;
	}
	
	@Override
	public boolean isInstanceSecificationObligatory() {
		// True exactly when no instance-specified model was given; the page content relies on this
		// to call getInstanceSpecifiedModel only when it is non-null.
		return instanceSpecifiedModel == null;
	}
}
