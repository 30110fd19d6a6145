package de.gallanix.gis.gisterm.pro.actions.map;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.result.IResultManagement;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.core.service.IServiceManagerExtension;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.visualizer.map.generation.pro.processing.CreateSpatialVisualizationProcessing;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.swing.action.SmartAction;

/**
 * Makes a new map presentation from the current table result (for example the one that "Als
 * Ergebnis übernehmen" makes from a layer); enabled while there is a current result.
 */
public class CreateSpatialVisualizationAction extends SmartAction {

  private final ICadenzaModel cadenzaModel;

  public CreateSpatialVisualizationAction(ICadenzaModel cadenzaModel) {
    super("Kartendarstellung erzeugen..."); //$NON-NLS-1$
    this.cadenzaModel = cadenzaModel;
    final IResultManagement resultManagement = cadenzaModel.getResultManagement();
    resultManagement.addResultListener(new Runnable() {
      @Override
      public void run() {
        setEnabled(resultManagement.getResult() != null);
      }
    });
    setEnabled(resultManagement.getResult() != null);
  }

  @Override
  protected void execute(Component parentComponent) {
    final ITableResult result = cadenzaModel.getResultManagement().getResult();
    ITableResultFactory resultFactory = new ITableResultFactory() {
      @Override
      public ICadenzaObjectType getCadenzaObjectType() {
        return result.getCadenzaObjectType();
      }

      @Override
      public ITableResult createTableResult() {
        return result;
      }
    };
    IServiceManagerExtension serviceManager = cadenzaModel.getExtensionProvider().getExtension(
        IServiceManagerExtension.class);
    try {
      new CreateSpatialVisualizationProcessing(cadenzaModel, serviceManager, resultFactory).execute(parentComponent);
    }
    catch (ExecutionFailedException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Fehler bei der Kartendarstellung", e)); //$NON-NLS-1$
    }
    catch (PreconditionFailedException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Fehler bei der Kartendarstellung", e)); //$NON-NLS-1$
    }
  }
}
