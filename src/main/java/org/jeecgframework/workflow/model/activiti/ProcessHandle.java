/*
 * A plain holder with no logic that keeps the three configs of one task's handling together, so
 * they can be passed as one value. The list has the type that Variable.getVariableMap takes to
 * build the name-to-value map.
 */
package org.jeecgframework.workflow.model.activiti;

import java.util.List;

import org.jeecgframework.workflow.pojo.base.TPProcess;
import org.jeecgframework.workflow.pojo.base.TPProcessnode;
import org.jeecgframework.workflow.pojo.base.TPProcesspro;

/**
 * The configs of a task's handling: its process, its node and the variables defined for the node.
 */
public class ProcessHandle {

	private TPProcess tpProcess;
	private TPProcessnode tpProcessnode;
	/**
	 * May be null; getVariableMap treats a null list as empty.
	 */
	private List<TPProcesspro> tpProcesspros;

	public TPProcess getTpProcess() {
		return tpProcess;
	}

	public void setTpProcess(TPProcess tpProcess) {
		this.tpProcess = tpProcess;
	}

	public TPProcessnode getTpProcessnode() {
		return tpProcessnode;
	}

	public void setTpProcessnode(TPProcessnode tpProcessnode) {
		this.tpProcessnode = tpProcessnode;
	}

	public List<TPProcesspro> getTpProcesspros() {
		return tpProcesspros;
	}

	public void setTpProcesspros(List<TPProcesspro> tpProcesspros) {
		this.tpProcesspros = tpProcesspros;
	}
}
