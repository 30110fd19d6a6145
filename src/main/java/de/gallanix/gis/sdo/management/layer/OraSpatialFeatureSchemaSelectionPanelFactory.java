/*
 * Builds the combo panel through which the user picks one OraSpatialFeatureSchema from a given
 * array, with the choice held in a caller-supplied ObjectModel. The item configuration hands out
 * that array and an object UI for rendering entries. The validator reads the same model each time
 * it is asked and reports an error while nothing is selected or while the selected schema's SRS
 * text is invalid.
 */
package de.gallanix.gis.sdo.management.layer;

import de.gallanix.gis.sdo.management.layer.create.OraSpatialFeatureSchemaObjectUi;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.dialog.input.combo.ComboSelectionDialogPanel;
import net.gallanix.commons.swing.ui.IObjectUi;

public class OraSpatialFeatureSchemaSelectionPanelFactory {
	
	/**
	 * The returned panel holds the caller's model and array themselves rather than copies, so the
	 * caller sees the selection through its own model.
	 */
	public static ComboSelectionDialogPanel<OraSpatialFeatureSchema> createFeatureSchemaSelectionPanel(final ObjectModel<OraSpatialFeatureSchema> model, 
																				 final OraSpatialFeatureSchema[] featureSchemas) {
		return new ComboSelectionDialogPanel<OraSpatialFeatureSchema>(GisSdoManagementMessages.OraSpatialFeatureSchemaSelectionPanelFactory_DbSchemaSelectorLabel, model, new ISelectableItemsPanelConfiguration<OraSpatialFeatureSchema>() {
					        
				        	@Override
				        	public IObjectUi<OraSpatialFeatureSchema> getObjectUi() {
				        		
				        		return new OraSpatialFeatureSchemaObjectUi();
				        	}

					        @Override
					        public OraSpatialFeatureSchema[] getItems() {

					        	return featureSchemas;
					        }
				        }, new IMessageProducingValidator() {

					        @Override
					        public IBasicMessage createOptionalCurrentMessage() {

						        // Checks run in order, so an empty selection reports the
						        // missing-schema error and never reaches isSrsTextValid, which
						        // would otherwise be called on null.
						        if (model.getValue() == null) {
						        	return new BasicMessage(GisSdoManagementMessages.OraSpatialFeatureSchemaSelectionPanelFactory_NoSchemaSelectedErrorMessage, MessageType.ERROR);
						        } else if(!model.getValue().isSrsTextValid()) {
						        	return new BasicMessage(GisSdoManagementMessages.OraSpatialFeatureSchemaSelectionPanelFactory_SrsRefreshMessage, MessageType.ERROR);
						        }
	
						        // Null means no message: the selection is acceptable.
						        return null;
					        }
				        }
				        );
	}
}
