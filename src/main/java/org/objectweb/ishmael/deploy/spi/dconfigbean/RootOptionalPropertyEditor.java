/*
 * SWT composite that, on construction, fills itself with the "Optional" editor pages of the root
 * bean's children. For each xpath the root reports, it gets the child DDBeans and finds their
 * config beans through the root's tree search. For each child that is a property editor, it builds
 * every editor named "Optional" inside this composite.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.spi.DConfigBean;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyEditor;

public class RootOptionalPropertyEditor extends Composite {

	private DolphinPropertyEditorDConfigBeanRootImpl dcbean;
	protected RootOptionalPropertyEditor this_ = this;


	public RootOptionalPropertyEditor(
			Composite parent,
			int style,
			DolphinPropertyEditorDConfigBeanRootImpl dcbean) {
		super(parent, style);

		setBackground(parent.getBackground());

		this.dcbean = dcbean;

		// The default GridLayout has one column, so the child pages stack vertically.
		setLayout(new GridLayout());
		createContent(this);
	}


	protected void createContent(Composite parent) {
		DDBean ddbean = dcbean.getDDBean();
		String[] xpaths = dcbean.getXpaths();
		for (int i = 0; i < xpaths.length; i++) {
			DDBean[] childDDBean = ddbean.getChildBean(xpaths[i]);
			for (int j = 0; j < childDDBean.length; j++) {
				try {
					DConfigBean childDCBean = dcbean.getDConfigBean(childDDBean[j]);
					if (childDCBean instanceof DolphinPropertyEditor) {
						DolphinPropertyEditor propEd = (DolphinPropertyEditor) childDCBean;
						String[] ids = propEd.getAllPropertyEditorId();
						for (int k = 0; k < ids.length; k++) {
							String id = ids[k];
							if (propEd.getPropertyEditorName(id).equals("Optional")) {
								propEd.getPropertyEditor(parent, id);
							}
						}
					}
				} catch (ConfigurationException e) {
					// A child DDBean with no config bean is logged and skipped, so the remaining
					// children still render.
					e.printStackTrace();
				}
			}
		}
	}

}
