/*
 * Required-properties editor whose init nests one composite, with the editor's background and a
 * vertical row layout, and fills it through createContent, which here adds only the superclass's
 * common content.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.CommonDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor.CommonRequiredPropertyEditor;

/**
 * Required editor of an EJB: the sections of its references, then what createContent adds.
 */
public class CommonEjbRequiredPropertyEditor
	extends CommonRequiredPropertyEditor
{
	public CommonEjbRequiredPropertyEditor(
		Composite parent,
		int style,
		CommonDConfigBean dcbean,
		DolphinPropertyListener listener)
	{
		super(parent, style, dcbean, listener);
	}

	protected void init()
	{
		Composite compo = new Composite(this, SWT.NONE);
		// Copying the background keeps the nested composite from standing out against the editor.
		compo.setBackground(this.getBackground());
		compo.setLayout(new RowLayout(SWT.VERTICAL));
		createContent(compo);
	}

	/**
	 * Overriding this, rather than init, lets a subclass change the content while keeping the
	 * vertical container.
	 */
	protected void createContent(Composite parent)
	{
		createCommonContent(parent);
	}
}
