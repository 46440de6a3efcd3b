/*
 * Builds a small form for one CMP field of an entity bean, showing its JDBC field name and SQL
 * type inside a group labelled with the field name. The constructor stores the config bean and
 * listener, then init loads both values, builds the text fields and attaches listeners in that
 * order. Each edit updates the matching string field and notifies the listener, and the getters
 * turn empty strings into null.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.entity;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.dolphin.shared.FormUtil;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.entity.EntityCmpFieldDConfigBean;

public class EntityCmpFieldPropertyEditor
	extends Composite
{
	// variables
	
	// injected variables
	private EntityCmpFieldDConfigBean dcbean;
	/**
	 * Holds the editor so the anonymous modify listeners can pass it to the property listener;
	 * inside them this would be the listener object.
	 */
	protected EntityCmpFieldPropertyEditor this_ = this;
	protected DolphinPropertyListener listener;
	
	private String jdbcFieldName;
	private Text jdbcFieldNameText; 
	private String sqlType;
	private Text sqlTypeText;
	
	public EntityCmpFieldPropertyEditor(
		Composite parent,
		int style,
		EntityCmpFieldDConfigBean dcbean,
		DolphinPropertyListener listener)
	{
		super(parent, style);
		setBackground(parent.getBackground());
		setLayout(new GridLayout());

		/********* inject variables ************/
		this.dcbean = dcbean;
		// Both fields are set before init because initValues reads dcbean and the listeners call
		// listener.
		this.listener = listener;
		/***************************************/
		
		init();
	}

	protected void init()
	{
		initValues();
		
		createContent(this);
		installListener();
	}
	
	protected void createContent(Composite parent)
	{
		// The group is titled with the bean's CMP field name, so each field editor is identified
		// by its field.
		Group compo = FormUtil.createGroup(parent, dcbean.getFieldName(), "Field name", SWT.NONE, null);
		compo.setLayout(new GridLayout(2, false));
		GridData data = new GridData(160, SWT.DEFAULT);
		FormUtil.createLabel(compo, "Jdbc field name", SWT.NONE, null);
		jdbcFieldNameText = FormUtil.createText(compo, jdbcFieldName, SWT.NONE, data);
		FormUtil.createLabel(compo, "SQL type", SWT.NONE, null);
		sqlTypeText = FormUtil.createText(compo, sqlType, SWT.NONE, data);
	}

	private void initValues()
	{
		jdbcFieldName = dcbean.getJdbcFieldName();
		jdbcFieldName = jdbcFieldName == null ? "" : jdbcFieldName;
		
		sqlType = dcbean.getSqlType();
		// Null values become empty strings so the text widgets and the getters' length checks
		// never see null.
		sqlType = sqlType == null ? "" : sqlType;
	}
	
	private void installListener()
	{
		jdbcFieldNameText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				jdbcFieldName = jdbcFieldNameText.getText();
				listener.propertyChange(this_);
			}
		});
		sqlTypeText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				sqlType = sqlTypeText.getText();
				listener.propertyChange(this_);
			}
		});
	}
	
	/**************** getters*******************/
	public String getJdbcFieldName()
	{
		// "" returns null and "name" returns "name", so clearing the field removes the value
		// rather than storing an empty one.
		return (jdbcFieldName.length() == 0) ? null : jdbcFieldName;
	}
	public String getSqlType()
	{
		return (sqlType.length() == 0) ? null : sqlType;
	}
	
	
}
