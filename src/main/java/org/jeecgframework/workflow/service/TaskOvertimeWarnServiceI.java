package org.jeecgframework.workflow.service;

import java.util.List;

import org.jeecgframework.workflow.dto.NotDealTaskCandidateInfoDto;
import org.jeecgframework.workflow.dto.NotDealTaskInfoDto;
import org.jeecgframework.workflow.dto.OvertimeWarnExtraPersonDto;

/**
 * The running tasks whose nodes have an overtime warning configured, and the people to warn.
 */
public interface TaskOvertimeWarnServiceI {

	/** Each running task whose node has a timeout. */
	public List<NotDealTaskInfoDto> getNotDealTaskInfoDefault();

	/** As getNotDealTaskInfoDefault, with the project (process variables pid and pname) of each task. */
	public List<NotDealTaskInfoDto> getNotDealTaskInfo();

	/** The candidate users of the running tasks. */
	public List<NotDealTaskCandidateInfoDto> getNotDealTaskCandidateInfo();

	/** The warn persons and roles configured for the nodes of the running tasks, one per row. */
	public List<OvertimeWarnExtraPersonDto> getOvertimeWarnExtraPerson();
}
