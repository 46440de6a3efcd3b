/*
 * Builds the required-property form for a session bean, with a JNDI endpoint name text field and
 * an integer session timeout field. initValues loads both values from the session config bean,
 * createContent shows them, and installListener copies each edit back into the fields and notifies
 * the DolphinPropertyListener. The getters return null for an empty endpoint name or an absent
 * timeout.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.dolphin.shared.FormUtil;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.SessionDConfigBean;

public class SessionRequiredPropertyEditor
	extends  CommonEjbRequiredPropertyEditor
{
	private String jndiEndpointName;
	private Text jndiEndpointNameText;
	
	/**
	 * Null when the descriptor gives no timeout or an empty one.
	 */
	private Integer sessionTimeout;
	private FormUtil.IntText sessionTimeoutIntText;
	
	
	public SessionRequiredPropertyEditor(
		Composite parent,
		int style,
		SessionDConfigBean dcbean,
		DolphinPropertyListener listener)
	{
		super(parent, style, dcbean, listener);
	}
	
	/**
	 * Values are loaded before the base init so the widgets can show them, and listeners are
	 * attached after it because they need the created widgets.
	 */
	protected void init()
	{
		initValues();
		super.init();
		installListener();
	}

	private SessionDConfigBean getSessionDConfigBean()
	{
		return (SessionDConfigBean) getCommonDConfigBean();
	}
	
	protected void createContent(Composite parent)
	{
		super.createContent(parent);
		
		Composite compo = new Composite(parent, SWT.NONE);
		compo.setBackground(parent.getBackground());
		compo.setLayout(new GridLayout(2, false));
		GridData data = new GridData(160, SWT.DEFAULT);
		data.horizontalAlignment = SWT.FILL;
		FormUtil.createLabel(compo, "Jndi endpoint name", SWT.SHADOW_OUT, null);
		jndiEndpointNameText = FormUtil.createText(compo, jndiEndpointName, SWT.BORDER, data);
		FormUtil.createLabel(compo, "Session timeout", SWT.SHADOW_OUT, null);
		sessionTimeoutIntText = FormUtil.createIntText(compo, sessionTimeout, SWT.NONE, data);
	}
	
	private void initValues()
	{
		jndiEndpointName = getSessionDConfigBean().getJndiEndpointName();
		jndiEndpointName = jndiEndpointName == null ? "" : jndiEndpointName;
		
		String tmp = getSessionDConfigBean().getSessionTimeout();
		// Integer.decode also accepts hex and octal: "30" gives 30, "0x1E" gives 30, and "036"
		// gives 30 as octal. Text that isn't a number throws NumberFormatException out of
		// initValues.
		sessionTimeout = tmp != null && tmp.length() != 0? Integer.decode(tmp) : null;
	}

	private void installListener()
	{
		jndiEndpointNameText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				jndiEndpointName = jndiEndpointNameText.getText();
				listener.propertyChange(this_);
			}
		});
		
		sessionTimeoutIntText.setModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				// The field takes whatever getValue returns, including null, and the listener is
				// told on every change.
				sessionTimeout = sessionTimeoutIntText.getValue();
				listener.propertyChange(this_);
			}
		});
	}
	
	public String getJndiEndpointName()
	{
		// An empty field is reported as null, matching how initValues treats a missing name.
		return (jndiEndpointName.length() == 0) ? null : jndiEndpointName;
	}
	
	public Integer getSessionTimeout()
	{
		return sessionTimeout;
	}
	

}
