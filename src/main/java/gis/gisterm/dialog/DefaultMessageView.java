package gis.gisterm.dialog;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.ListModel;

/**
 * Status label that also records every text it shows in a list model.
 */
public class DefaultMessageView extends JLabel implements MessageView, GisTermService {

  boolean immediatly = false;
  DefaultListModel listModel;

  public DefaultMessageView() {
    super();
    setDoubleBuffered(false);
  }

  /**
   * Shows the text in the MessageView and appends it to the message list.
   */
  public void setText(String text) {
    ((DefaultListModel)getListModel()).addElement(text);
    // Every call, including calls through setMessage, adds one entry to the list. The list is
    // never trimmed.
    super.setText(text);
    if (immediatly) {
      // Repaints the whole label synchronously instead of waiting for the event thread.
      paintImmediately(0, 0, getSize().width, getSize().height);
    }
  }
  
  /**
   * Whether the MessageView tries to repaint immediatly after getting
   * new text. By default the messageview waits until it gets back control
   * of the UI-Thread and only then repaints. This might result in less
   * than smooth animation when additional information is displayed
   * ("Successfully moved to address xyz" for every mouseMovedEvent). 
   */
  public void setPaintImmediately(boolean state) {
    this.immediatly = state;
  }
  
  /**
   * returns the state of paintImmediatly, see setPaintImmediately
   */
  public boolean getPaintImmediately() {
    return immediatly;
  }

  /**
   * Replaces the text of the MessageView with the argument
   */
  public void setMessage(String text) {
    setText(text);
  }
  
  /**
   * Created lazily because the JLabel constructor already calls the overridden setText before this
   * class's fields are set. As a result, the list's first entry is the label's initial text.
   */
  public ListModel getListModel(){
    if(listModel == null){
      listModel = new DefaultListModel();
    }
    return listModel;
  }
  
  @Override
  public String getServiceName() {
    return "gis.gisterm.dialog.MessageView";
  }

  @Override
  public void initService(GisTerm gisterm) {
      // nothing to initialize
  }

  @Override
  public void destroyService() {
    // nothing to do for this service
  }

}
