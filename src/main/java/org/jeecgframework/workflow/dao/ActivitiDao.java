package org.jeecgframework.workflow.dao;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.activiti.bpmn.model.StartEvent;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.repository.ProcessDefinition;
import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.workflow.pojo.base.TPProcess;
import org.jeecgframework.workflow.pojo.base.TPProcessnode;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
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
	private JdbcTemplate jdbcTemplate;

	@Autowired
	public void setDataSource(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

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

	/** The start and end events the process instance has passed (rows of ACT_HI_ACTINST). */
	public List<Map<String, Object>> getActHiActinst(String procInstId) {
		return jdbcTemplate.queryForList("select * from ACT_HI_ACTINST where PROC_INST_ID_ = ?"
				+ " and ACT_TYPE_ in (?, ?) order by START_TIME_", procInstId, "startEvent", "endEvent");
	}

	/** The user who started the process instance. */
	public String getProcessStartUserId(String procInstId) {
		List<String> users = jdbcTemplate.queryForList("select START_USER_ID_ from ACT_HI_PROCINST where PROC_INST_ID_ = ?",
				String.class, procInstId);
		return users.isEmpty() ? null : users.get(0);
	}

	/** A page of the instance's finished tasks (their ASSIGNEE_), the last finished first. */
	public List<Map<String, Object>> getProcessEndUserId(String procInstId, int page, int rows) {
		return jdbcTemplate.queryForList("select ASSIGNEE_ from ACT_HI_TASKINST where PROC_INST_ID_ = ?"
				+ " and END_TIME_ is not null order by END_TIME_ desc limit ?, ?", procInstId, (page - 1) * rows, rows);
	}

	/** The text of the instance's historic variable; null when it has none. */
	public String getHisVarinst(String name, String procInstId) {
		List<String> texts = jdbcTemplate.queryForList("select TEXT_ from ACT_HI_VARINST where NAME_ = ? and PROC_INST_ID_ = ?",
				String.class, name, procInstId);
		return texts.isEmpty() ? null : texts.get(0);
	}
}
