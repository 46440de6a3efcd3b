/*
 * Passes the parent composite, SWT style, configuration bean and listener unchanged to
 * CommonOptionalPropertyEditor and adds nothing else, so all its content and behavior come from
 * that superclass.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor;

import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.CommonDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor.CommonOptionalPropertyEditor;

/**
 * Optional editor of an EJB: the sections of its service references.
 */
public class CommonEjbOptionalPropertyEditor
	extends CommonOptionalPropertyEditor
{
	public CommonEjbOptionalPropertyEditor(
		Composite parent,
		int style,
		CommonDConfigBean dcbean,
		DolphinPropertyListener listener)
	{
		super(parent, style, dcbean, listener);
	}
}
