package org.jeecgframework.core.common.hibernate;

import org.hibernate.boot.model.relational.Namespace;
import org.hibernate.boot.model.relational.Sequence;
import org.hibernate.mapping.Table;
import org.hibernate.tool.schema.spi.SchemaFilter;
import org.hibernate.tool.schema.spi.SchemaFilterProvider;

/**
 * Keeps hbm2ddl off the Activiti engine's own tables (ACT_*): the engine creates and updates them,
 * the entities mapped over them only read and write their rows.
 */
public class EngineTableFilter implements SchemaFilterProvider, SchemaFilter {

	public boolean includeNamespace(Namespace namespace) {
		return true;
	}

	public boolean includeTable(Table table) {
		return !table.getName().toUpperCase().startsWith("ACT_");
	}

	public boolean includeSequence(Sequence sequence) {
		return true;
	}

	public SchemaFilter getCreateFilter() {
		return this;
	}

	public SchemaFilter getDropFilter() {
		return this;
	}

	public SchemaFilter getMigrateFilter() {
		return this;
	}

	public SchemaFilter getValidateFilter() {
		return this;
	}
}
