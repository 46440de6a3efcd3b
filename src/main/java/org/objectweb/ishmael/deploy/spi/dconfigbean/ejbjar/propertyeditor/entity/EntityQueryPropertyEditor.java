/*
 * Builds a one-field form for an entity query, letting the user edit its JDBC WHERE clause. The
 * constructor stores the query config bean and listener, then init loads the clause, builds the
 * text field and attaches a modify listener. Each keystroke updates the stored clause and notifies
 * the listener, and the getter reports an empty clause as null.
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
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.entity.EntityQueryDConfigBean;

public class EntityQueryPropertyEditor
	extends Composite
{
	// variables
	
	// injected variables
	private EntityQueryDConfigBean dcbean;
	/**
	 * Lets the anonymous listener pass this editor, not itself, to the property listener.
	 */
	private EntityQueryPropertyEditor this_ = this;
	protected DolphinPropertyListener listener;
	
	private String jdbcWhereClause;
	private Text jdbcWhereClauseText;
	
	public EntityQueryPropertyEditor(
		Composite parent,
		int style,
		EntityQueryDConfigBean dcbean,
		DolphinPropertyListener listener)
	{
		super(parent, style);
		setBackground(parent.getBackground());
		setLayout(new GridLayout());

		/********* inject variables ************/
		this.dcbean = dcbean;
		// Set before init runs, because initValues reads dcbean and the modify listener calls
		// listener.
		this.listener = listener;
		/***************************************/
		
		init();
	}
	
	/**
	 * call this method after all injected variables set
	 */
	protected void init()
	{
		initValues();
		
		createContent(this);
		installListener();
	}
	
	protected void createContent(Composite parent)
	{
		// The group gets an empty title and tooltip, unlike the CMP field editor, which titles its
		// group with the field name.
		Group compo = FormUtil.createGroup(parent, "", "", SWT.NONE, null);
		compo.setLayout(new GridLayout(2, false));
		GridData data = new GridData(160, SWT.DEFAULT);
		FormUtil.createLabel(compo, "Jdbc WHERE clause", SWT.NONE, null);
		jdbcWhereClauseText = FormUtil.createText(compo, jdbcWhereClause, SWT.NONE, data);
	}

	private void initValues()
	{
		jdbcWhereClause = dcbean.getJdbcWhereClause();
		// A null clause is held as an empty string so the text widget and the getter's length
		// check never see null.
		jdbcWhereClause = jdbcWhereClause == null ? "" : jdbcWhereClause;
	}
	
	private void installListener()
	{
		jdbcWhereClauseText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				jdbcWhereClause = jdbcWhereClauseText.getText();
				listener.propertyChange(this_);
			}
		});
		
	}
	
	/**************** getters *******************/
	public String getJdbcWhereClause()
	{
		// An empty clause is reported as null, so clearing the field means no WHERE clause rather
		// than an empty one.
		return (jdbcWhereClause.length() == 0) ? null : jdbcWhereClause;
	}

	

}
