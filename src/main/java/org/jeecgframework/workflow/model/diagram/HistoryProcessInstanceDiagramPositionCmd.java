/*
 * Another engine Command. It finds the instance's definition id through its historic row and loads
 * the deployed definition from the deployment manager. It then maps each unfinished historic
 * activity to the definition's ActivityImpl, whose coordinates and size place it on the diagram.
 * The list follows the order the history query returns.
 */
package org.jeecgframework.workflow.model.diagram;

import java.util.ArrayList;
import java.util.List;

import org.activiti.engine.history.HistoricActivityInstance;
import org.activiti.engine.impl.HistoricActivityInstanceQueryImpl;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.pvm.process.ActivityImpl;

/**
 * The activities of a process instance that are active now, with their positions on its diagram.
 */
public class HistoryProcessInstanceDiagramPositionCmd implements Command<List<ActivityImpl>> {

	private final String processInstanceId;

	public HistoryProcessInstanceDiagramPositionCmd(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public List<ActivityImpl> execute(CommandContext commandContext) {
		String definitionId = commandContext.getHistoricProcessInstanceEntityManager()
				.findHistoricProcessInstance(processInstanceId).getProcessDefinitionId();
		ProcessDefinitionEntity definition = commandContext.getProcessEngineConfiguration().getDeploymentManager()
				.findDeployedProcessDefinitionById(definitionId);
		List<ActivityImpl> activities = new ArrayList<ActivityImpl>();
		// unfinished() keeps only activities with no end time, so a finished instance yields an
		// empty list.
		for (HistoricActivityInstance activity : new HistoricActivityInstanceQueryImpl(commandContext)
				.processInstanceId(processInstanceId).unfinished().list()) {
			activities.add(definition.findActivity(activity.getActivityId()));
		}
		return activities;
	}
}
