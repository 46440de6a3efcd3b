/*
 * Session-bean optional-property editor that adds nothing of its own; it passes the session config
 * bean, parent and listener straight to the shared optional-property editor.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor;

import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.SessionDConfigBean;

public class SessionOptionalPropertyEditor
	extends CommonEjbOptionalPropertyEditor
{
	public SessionOptionalPropertyEditor(
		Composite parent,
		int style,
		SessionDConfigBean dcbean,
		DolphinPropertyListener listener)
	{
		super(parent, style, dcbean, listener);
	}
}
