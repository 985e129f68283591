/*
 * Reads, with plain JDBC over the Activiti and t_p_* tables, the data for overtime warnings on
 * running tasks: tasks on nodes with a timeout, task candidate users, and the extra warn persons
 * and roles set on nodes. The task queries share the TASKS join, so they see the same tasks.
 * Column aliases match the DTO bean properties, which BeanPropertyRowMapper fills by name. The
 * JdbcTemplate is built from the injected DataSource, so no query may run before Spring calls
 * setDataSource.
 */
package org.jeecgframework.workflow.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.jeecgframework.core.util.oConvertUtils;
import org.jeecgframework.workflow.common.WorkFlowGlobals;
import org.jeecgframework.workflow.dto.NotDealTaskCandidateInfoDto;
import org.jeecgframework.workflow.dto.NotDealTaskInfoDto;
import org.jeecgframework.workflow.dto.OvertimeWarnExtraPersonDto;
import org.jeecgframework.workflow.service.TaskOvertimeWarnServiceI;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("taskOvertimeWarnService")
public class TaskOvertimeWarnServiceImpl implements TaskOvertimeWarnServiceI {

	/** the running tasks with their node configs (t_p_processnode of the process key and task node) */
	private static final String TASKS = " from ACT_RU_TASK t join ACT_RE_PROCDEF d on d.ID_ = t.PROC_DEF_ID_"
			+ " join t_p_process p on p.PROCESSKEY = d.KEY_"
			+ " join t_p_processnode n on n.PROCESSID = p.ID and n.PROCESSNODECODE = t.TASK_DEF_KEY_"
			+ " join ACT_HI_PROCINST h on h.PROC_INST_ID_ = t.PROC_INST_ID_";
	/**
	 * All joins are inner, so a task appears only when its process key has a t_p_process row and
	 * its node code has a t_p_processnode row. Each max() subquery gives one value per task, or
	 * null when no row matches. The placeholder takes the name of the title variable.
	 */
	private static final String TASK_INFO = "select t.ID_ taskId, t.ASSIGNEE_ assignee, t.CREATE_TIME_ createTime,"
			+ " t.PROC_INST_ID_ procInstId, n.NODE_TIMEOUT nodeTimeout, n.PUSHMODE pushmode, d.KEY_ processkey,"
			+ " p.PROCESSNAME processname, h.BUSINESS_KEY_ busId, h.START_USER_ID_ applyUserId,"
			+ " (select max(b.REAL_TABLENAME) from t_process_busconfig b where b.PROCESS_TYPE = d.KEY_) tableKey,"
			+ " (select max(v.TEXT_) from ACT_HI_VARINST v where v.PROC_INST_ID_ = t.PROC_INST_ID_ and v.NAME_ = ?) title";
	/**
	 * Goes between TASK_INFO and TASKS, so its two placeholders follow the title one, and
	 * parameters must be bound in the order title, pid, pname.
	 */
	private static final String PROJECT = ", (select max(v.TEXT_) from ACT_HI_VARINST v where v.PROC_INST_ID_ = t.PROC_INST_ID_ and v.NAME_ = ?) pid"
			+ ", (select max(v.TEXT_) from ACT_HI_VARINST v where v.PROC_INST_ID_ = t.PROC_INST_ID_ and v.NAME_ = ?) pname";

	private JdbcTemplate jdbcTemplate;

	@Autowired
	public void setDataSource(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	public List<NotDealTaskInfoDto> getNotDealTaskInfoDefault() {
		return jdbcTemplate.query(TASK_INFO + TASKS + " where n.NODE_TIMEOUT is not null",
				BeanPropertyRowMapper.newInstance(NotDealTaskInfoDto.class), WorkFlowGlobals.BPM_BIZ_TITLE);
	}

	public List<NotDealTaskInfoDto> getNotDealTaskInfo() {
		// The rows of getNotDealTaskInfoDefault plus the values of the process variables named
		// "pid" and "pname".
		return jdbcTemplate.query(TASK_INFO + PROJECT + TASKS + " where n.NODE_TIMEOUT is not null",
				BeanPropertyRowMapper.newInstance(NotDealTaskInfoDto.class), WorkFlowGlobals.BPM_BIZ_TITLE, "pid", "pname");
	}

	public List<NotDealTaskCandidateInfoDto> getNotDealTaskCandidateInfo() {
		// The non-null TASK_ID_ and USER_ID_ checks drop process-level and group links, so each
		// row is one task and user pair.
		return jdbcTemplate.query("select l.TASK_ID_ taskId, l.USER_ID_ userCode from ACT_RU_IDENTITYLINK l"
				+ " where l.TYPE_ = ? and l.TASK_ID_ is not null and l.USER_ID_ is not null",
				BeanPropertyRowMapper.newInstance(NotDealTaskCandidateInfoDto.class), "candidate");
	}

	public List<OvertimeWarnExtraPersonDto> getOvertimeWarnExtraPerson() {
		List<OvertimeWarnExtraPersonDto> persons = new ArrayList<OvertimeWarnExtraPersonDto>();
		// Spring returns each row as a map whose keys ignore case, so the lower-case aliases are
		// found whatever case the database reports.
		for (Map<String, Object> row : jdbcTemplate.queryForList("select t.ID_ taskId, n.WARN_PERSONS persons,"
				+ " n.WARN_ROLECODES roles" + TASKS + " where n.WARN_PERSONS is not null or n.WARN_ROLECODES is not null")) {
			// Each comma-separated entry becomes its own DTO with only personVal set, and blank
			// entries are skipped, so "a, ,b" yields two DTOs, for a and b.
			for (String person : oConvertUtils.getString(row.get("persons")).split(",")) {
				if (person.trim().length() > 0) {
					OvertimeWarnExtraPersonDto dto = new OvertimeWarnExtraPersonDto();
					dto.setTaskId((String) row.get("taskId"));
					dto.setPersonVal(person.trim());
					persons.add(dto);
				}
			}
			// Roles expand the same way with only rolecode set, so a node with both lists gives
			// the person DTOs first, then the role DTOs, all for the same task.
			for (String role : oConvertUtils.getString(row.get("roles")).split(",")) {
				if (role.trim().length() > 0) {
					OvertimeWarnExtraPersonDto dto = new OvertimeWarnExtraPersonDto();
					dto.setTaskId((String) row.get("taskId"));
					dto.setRolecode(role.trim());
					persons.add(dto);
				}
			}
		}
		return persons;
	}
}
