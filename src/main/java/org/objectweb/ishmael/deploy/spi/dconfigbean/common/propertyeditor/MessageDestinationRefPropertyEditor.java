/*
 * Shows a JNDI name editor for a MessageDestinationRefDConfigBean, using its
 * message-destination-ref name as the group title and its JNDI name as the starting value.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor;

import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.MessageDestinationRefDConfigBean;

public class MessageDestinationRefPropertyEditor extends JndiNamePropertyEditor {

  public MessageDestinationRefPropertyEditor(Composite parent, int style, MessageDestinationRefDConfigBean dcbean, DolphinPropertyListener listener) {
    super(parent, style, dcbean.getMessageDestinationRefName(), dcbean.getJndiName(), listener);
  }

}
