/*
 * Shows a JNDI name editor for an EjbRefDConfigBean, titled with its ejb-ref name and filled with
 * its current JNDI name; all behaviour is inherited.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor;

import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.EjbRefDConfigBean;

public class EjbRefPropertyEditor extends JndiNamePropertyEditor {

  public EjbRefPropertyEditor(Composite parent, int style, EjbRefDConfigBean dcbean, DolphinPropertyListener listener) {
    super(parent, style, dcbean.getEjbRefName(), dcbean.getJndiName(), listener);
  }

}
