/*
 * Runs inside the Activiti engine as a Command, so it must go through the engine's command
 * executor (for example ManagementService.executeCommand) to get a CommandContext. It collects
 * activity ids from the instance's history, then has the configured diagram generator draw the
 * instance's deployed BPMN model as a PNG with those ids highlighted.
 */
package org.jeecgframework.workflow.model.diagram;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.activiti.engine.history.HistoricActivityInstance;
import org.activiti.engine.impl.HistoricActivityInstanceQueryImpl;
import org.activiti.engine.impl.cfg.ProcessEngineConfigurationImpl;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.persistence.entity.HistoricProcessInstanceEntity;

/**
 * The diagram of a process instance as a PNG, the activities it has passed through highlighted.
 */
public class HistoryProcessInstanceDiagramCmd implements Command<InputStream> {

	private final String processInstanceId;

	public HistoryProcessInstanceDiagramCmd(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public InputStream execute(CommandContext commandContext) {
		HistoricProcessInstanceEntity instance = commandContext.getHistoricProcessInstanceEntityManager()
				.findHistoricProcessInstance(processInstanceId);
		List<String> activityIds = new ArrayList<String>();
		// Every historic activity of the instance is added, whether finished or not, and an
		// activity passed twice adds its id twice.
		for (HistoricActivityInstance activity : new HistoricActivityInstanceQueryImpl(commandContext)
				.processInstanceId(processInstanceId).list()) {
			activityIds.add(activity.getActivityId());
		}
		ProcessEngineConfigurationImpl config = commandContext.getProcessEngineConfiguration();
		// The empty list highlights no sequence flows, and the scale factor 1.0 draws the diagram
		// at its natural size with the engine's configured fonts.
		return config.getProcessDiagramGenerator().generateDiagram(
				config.getDeploymentManager().getBpmnModelById(instance.getProcessDefinitionId()), "png", activityIds,
				Collections.<String>emptyList(), config.getActivityFontName(), config.getLabelFontName(),
				config.getAnnotationFontName(), config.getClassLoader(), 1.0);
	}
}
