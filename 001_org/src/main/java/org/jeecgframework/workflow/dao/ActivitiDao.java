package org.jeecgframework.workflow.dao;

import java.util.List;

import org.activiti.bpmn.model.StartEvent;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.repository.ProcessDefinition;
import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.workflow.pojo.base.TPProcess;
import org.jeecgframework.workflow.pojo.base.TPProcessnode;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Reads of the process configs and of the engine's tables.
 */
@Repository
public class ActivitiDao {

	@Autowired
	private CommonService commonService;
	@Autowired
	private RepositoryService repositoryService;

	/** The id of the process config of the process key; null when there is none. */
	public String getProcessidByProcesskey(String processkey) {
		List<TPProcess> processes = commonService.findHql("from TPProcess where processkey = ?", processkey);
		return processes.isEmpty() ? null : processes.get(0).getId();
	}

	/** The desktop form path of the process's start node; null when it has none. */
	public String getProcessStartNodeView(String processid) {
		TPProcessnode node = getProcessStartNode(processid);
		return node == null ? null : node.getModelandview();
	}

	/** The mobile form path of the process's start node; null when it has none. */
	public String getProcessStartNodeViewMobile(String processid) {
		TPProcessnode node = getProcessStartNode(processid);
		return node == null ? null : node.getModelandviewMobile();
	}

	/**
	 * The node of the process config whose code is the start event of the latest deployed
	 * definition of its key; null when the config, the definition or the node is missing.
	 */
	public TPProcessnode getProcessStartNode(String processid) {
		TPProcess process = processid == null ? null : commonService.get(TPProcess.class, processid);
		ProcessDefinition definition = process == null ? null : repositoryService.createProcessDefinitionQuery()
				.processDefinitionKey(process.getProcesskey()).latestVersion().singleResult();
		if (definition == null) {
			return null;
		}
		List<StartEvent> starts = repositoryService.getBpmnModel(definition.getId()).getMainProcess().findFlowElementsOfType(StartEvent.class);
		List<TPProcessnode> nodes = commonService.findHql("from TPProcessnode where tpProcess.id = ? and processnodecode = ?",
				processid, starts.get(0).getId());
		return nodes.isEmpty() ? null : nodes.get(0);
	}
}
