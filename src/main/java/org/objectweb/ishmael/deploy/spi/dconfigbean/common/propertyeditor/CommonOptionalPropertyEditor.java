/*
 * Builds an SWT panel holding editors for the service-reference children of a CommonDConfigBean.
 * The constructor stores the bean and then calls createContent. createContent walks each xpath the
 * bean reports, resolves every matching DDBean child to its DConfigBean, and gives each
 * ServiceRefDConfigBean the shared "Service Ref" section client as the parent for its editor. That
 * section is built lazily on first use and cached, so all such children share it.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.spi.DConfigBean;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Section;
import org.objectweb.dolphin.shared.DolphinPropertyEditor;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.dolphin.shared.FormUtil;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.CommonDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.ServiceRefDConfigBean;

public class CommonOptionalPropertyEditor extends Composite {

  protected DolphinPropertyListener listener;
  private CommonDConfigBean dcbean;

  public CommonOptionalPropertyEditor(Composite parent, int style, CommonDConfigBean dcbean, DolphinPropertyListener listener) {
    super(parent, style);
    this.listener = listener;

    this.dcbean = dcbean;
    this.setBackground(parent.getBackground());
    setLayout(new GridLayout());
    createContent(this);
  }

  /**
   * Stays null until the first ServiceRefDConfigBean child appears, so no empty section is drawn
   * when there are none.
   */
  private Composite serviceRefSectionClient = null;

  private Composite getServiceRefSectionClient(Composite parent) {
    if (serviceRefSectionClient == null) {
      Section section = FormUtil.createSection(parent, "Service Ref", null, SWT.NONE, null);
      serviceRefSectionClient = (Composite) section.getClient();
      serviceRefSectionClient.setLayout(new FillLayout());
    }
    return serviceRefSectionClient;
  }

  protected void createContent(Composite parent) {
    DDBean ddbean = dcbean.getDDBean();
    String[] xpaths = dcbean.getXpaths();

    for (int i = 0; i < xpaths.length; i++) {
      DDBean[] childDDBean = ddbean.getChildBean(xpaths[i]);
      for (int j = 0; j < childDDBean.length; j++) {
        try {
          DConfigBean childDCBean = dcbean.getDConfigBean(childDDBean[j]);
          String id = null;
          if (childDCBean instanceof DolphinPropertyEditor) {
            DolphinPropertyEditor propEd = (DolphinPropertyEditor) childDCBean;
            // Only the first editor id is used, so the array must have at least one entry; a child
            // that is not a DolphinPropertyEditor gets a null id.
            id = propEd.getAllPropertyEditorId()[0];
          }

          if (childDCBean instanceof ServiceRefDConfigBean) {
            ((ServiceRefDConfigBean) childDCBean).getPropertyEditor(getServiceRefSectionClient(parent), id);
          }
        } catch (ConfigurationException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
