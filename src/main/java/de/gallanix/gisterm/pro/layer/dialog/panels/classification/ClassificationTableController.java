/*
 * Picks one table update strategy at construction and forwards both table updates to it. When the
 * properties report multiple classifications it uses the strategy with value limit columns and an
 * editable unclassified row; otherwise it uses the plain, read-only one.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification;

import de.gallanix.cadenza.classification.builder.IUniqueAttributesValueProvider;
import de.gallanix.gis.gisterm.pro.map.layer.feature.classification.IClassificationTableUpdateStategy;
import de.gallanix.lib.gui.table.SortableTable;

import gis.gisterm.dialog.maplayer.ClassificationProperties;

import javax.swing.JTable;

public class ClassificationTableController {

	/**
	 * Set once in the constructor; a later change in the number of classifications needs a new
	 * controller.
	 */
	private IClassificationTableUpdateStategy tableModelStrategy;

	public ClassificationTableController(
					final ClassificationProperties classificationProperties, final IUniqueAttributesValueProvider attributeValueProvider){
		if (classificationProperties.hasMultipleClassifications()) {
                tableModelStrategy = new ClassifiedTableUpdateStrategy(classificationProperties, attributeValueProvider);
            } else {
                tableModelStrategy = new UnclassifiedTableUpdateStrategy(classificationProperties);
            }
	}

	public void updateUnclassifiedTable(JTable table){
		tableModelStrategy.updateUnclassifiedTable(table);
	}

	public void updateClassifiedTable(SortableTable table){
		tableModelStrategy.updateClassifiedTable(table);
	}

}
