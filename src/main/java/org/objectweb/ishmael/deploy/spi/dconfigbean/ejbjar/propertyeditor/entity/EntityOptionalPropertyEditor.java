/*
 * Entity-bean optional-property editor that only forwards its parent, style, entity config bean
 * and listener to the shared optional-property editor, adding no widgets or state of its own.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.entity;

import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.entity.EntityDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.CommonEjbOptionalPropertyEditor;

public class EntityOptionalPropertyEditor
	extends CommonEjbOptionalPropertyEditor
{
	public EntityOptionalPropertyEditor(
		Composite parent,
		int style,
		EntityDConfigBean dcbean,
		DolphinPropertyListener listener)
	{
		super(parent, style, dcbean, listener);
	}
	
}
