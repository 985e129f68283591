package org.jeecgframework.workflow.model.activiti;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jeecgframework.workflow.pojo.base.TPProcesspro;

/**
 * The process variables that a task's completion sets.
 */
public class Variable {

	/** The variables defined for a node, by their names in the process, with their values. */
	public Map<String, Object> getVariableMap(List<TPProcesspro> tpProcesspros) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (tpProcesspros != null) {
			for (TPProcesspro pro : tpProcesspros) {
				map.put(pro.getProcessprokey(), pro.getProcessproval());
			}
		}
		return map;
	}
}
