/*
 * Builds an SWT panel that hosts editors for the reference and resource children of a
 * CommonDConfigBean, with one form section per kind. The constructor stores the bean and listener
 * before calling init, which nests a vertical composite and fills it through createCommonContent.
 * That method walks the bean's xpaths, resolves every matching DDBean child to its DConfigBean,
 * and routes it by type to the ejb-ref, resource, resource-env or message-destination-ref section.
 * Each section is created on first use and cached in its own field.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.spi.DConfigBean;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Section;
import org.objectweb.dolphin.shared.DolphinPropertyEditor;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.dolphin.shared.FormUtil;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.CommonDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.EjbRefDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.MessageDestinationRefDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.ResourceDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.ResourceEnvDConfigBean;

public class CommonRequiredPropertyEditor extends Composite {

  private CommonDConfigBean dcbean;
  public DolphinPropertyListener listener;
  public CommonRequiredPropertyEditor this_ = this;

  public CommonRequiredPropertyEditor(Composite parent, int style, CommonDConfigBean dcbean, DolphinPropertyListener listener) {
    super(parent, style);

    this.setBackground(parent.getBackground());
    this.dcbean = dcbean;
    this.listener = listener;

    this.setLayout(new RowLayout(SWT.VERTICAL));
    init();
  }

  /**
   * All content goes into one inner vertical composite rather than into the panel itself; because
   * init is protected, a subclass can override it.
   */
  protected void init() {
    Composite compo = new Composite(this, SWT.NONE);
    compo.setBackground(this.getBackground());
    compo.setLayout(new RowLayout(SWT.VERTICAL));
    createCommonContent(compo);
  }

  protected CommonDConfigBean getCommonDConfigBean() {
    return dcbean;
  }

  /**
   * Each of the four section-client fields stays null until its getter is first called; after
   * that, later calls ignore the parent argument and return the cached client.
   */
  private Composite ejbRefSectionClient = null;

  protected Composite getEjbRefSectionClient(Composite parent) {
    if (ejbRefSectionClient == null) {
      Section section = FormUtil.createSection(parent, "Ejb Ref", null, SWT.NONE, null);
      ejbRefSectionClient = (Composite) section.getClient();
      ejbRefSectionClient.setLayout(new FillLayout());
    }
    return ejbRefSectionClient;
  }

  private Composite resourceSectionClient = null;

  protected Composite getResourceSectionClient(Composite parent) {
    if (resourceSectionClient == null) {
      Section section = FormUtil.createSection(parent, "Resource", null, SWT.NONE, null);
      resourceSectionClient = (Composite) section.getClient();
      resourceSectionClient.setLayout(new FillLayout());
    }
    return resourceSectionClient;
  }

  private Composite resourceEnvSectionClient = null;

  protected Composite getResourceEnvSectionClient(Composite parent) {
    if (resourceEnvSectionClient == null) {
      Section section = FormUtil.createSection(parent, "Resource Env", null, SWT.NONE, null);
      resourceEnvSectionClient = (Composite) section.getClient();
      resourceEnvSectionClient.setLayout(new FillLayout());
    }
    return resourceEnvSectionClient;
  }

  private Composite messageDestinationRefSectionClient = null;

  protected Composite getMessageDestinationRefSectionClient(Composite parent) {
    if (messageDestinationRefSectionClient == null) {
      Section section = FormUtil.createSection(parent, "Message Destination Ref", null, SWT.NONE, null);
      messageDestinationRefSectionClient = (Composite) section.getClient();
      messageDestinationRefSectionClient.setLayout(new FillLayout());
    }
    return messageDestinationRefSectionClient;
  }

  /**
   * Sections are created in the order their first child is met. For example, if the xpaths yield a
   * resource child and then an ejb-ref child, the Resource section is created before Ejb Ref. A
   * kind with no children gets no section.
   */
  protected void createCommonContent(Composite parent) {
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
            // Only the first id is taken, so the array must have at least one entry; a child that
            // is not a DolphinPropertyEditor passes a null id.
            id = propEd.getAllPropertyEditorId()[0];
          }

          // The checks run in this order, so a bean that is an instance of several of these types
          // goes to the first matching section, and a bean of none of them is skipped.
          if (childDCBean instanceof EjbRefDConfigBean) {
            ((EjbRefDConfigBean) childDCBean).getPropertyEditor(getEjbRefSectionClient(parent), id);
          } else if (childDCBean instanceof ResourceDConfigBean) {
            ((ResourceDConfigBean) childDCBean).getPropertyEditor(getResourceSectionClient(parent), id);
          } else if (childDCBean instanceof ResourceEnvDConfigBean) {
            ((ResourceEnvDConfigBean) childDCBean).getPropertyEditor(getResourceEnvSectionClient(parent), id);
          } else if (childDCBean instanceof MessageDestinationRefDConfigBean) {
            ((MessageDestinationRefDConfigBean) childDCBean).getPropertyEditor(getMessageDestinationRefSectionClient(parent), id);
          }
        } catch (ConfigurationException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
