/*
 * Serves a mobile workflow client over HTTP on top of the Activiti engine. It lists a user's
 * pending, handled, started and copied tasks, and describes a task's form link, transitions, log
 * and diagram. It also completes, rejects, claims, recalls or voids work, and handles login and
 * logout. Handlers that act for a user take the caller from the session user, not from the userId
 * parameter. Each handler except traceImage puts a success flag plus data or a returnMsg into a
 * map and passes it to FlowApiUtil.outResultMap. login stores the user in the session and
 * registers a ClientManager entry under the session id; isLogin looks that entry up and logout
 * removes it.
 */
package org.jeecgframework.workflow.api.controller;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.activiti.engine.HistoryService;
import org.activiti.engine.IdentityService;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngines;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.history.HistoricProcessInstance;
import org.activiti.engine.history.HistoricProcessInstanceQuery;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.task.Task;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.hibernate.Query;
import org.jeecgframework.core.common.exception.BusinessException;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.core.constant.Globals;
import org.jeecgframework.core.extend.hqlsearch.HqlGenerateUtil;
import org.jeecgframework.core.util.DataUtils;
import org.jeecgframework.core.util.DateUtils;
import org.jeecgframework.core.util.IpUtil;
import org.jeecgframework.core.util.LogUtil;
import org.jeecgframework.core.util.ResourceUtil;
import org.jeecgframework.core.util.oConvertUtils;
import org.jeecgframework.p3.core.common.utils.StringUtil;
import org.jeecgframework.web.system.manager.ClientManager;
import org.jeecgframework.web.system.pojo.base.Client;
import org.jeecgframework.web.system.pojo.base.TSDepart;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.jeecgframework.web.system.service.MutiLangServiceI;
import org.jeecgframework.web.system.service.SystemService;
import org.jeecgframework.web.system.service.UserService;
import org.jeecgframework.workflow.api.util.FlowApiUtil;
import org.jeecgframework.workflow.common.WorkFlowGlobals;
import org.jeecgframework.workflow.dao.ActivitiDao;
import org.jeecgframework.workflow.mobile.entity.TPMobileBizFormEntity;
import org.jeecgframework.workflow.model.activiti.ProcessHandle;
import org.jeecgframework.workflow.model.activiti.Variable;
import org.jeecgframework.workflow.model.diagram.HistoryProcessInstanceDiagramCmd;
import org.jeecgframework.workflow.model.diagram.HistoryProcessInstanceDiagramPositionCmd;
import org.jeecgframework.workflow.pojo.activiti.ActHiTaskinst;
import org.jeecgframework.workflow.pojo.activiti.ActHiVarinst;
import org.jeecgframework.workflow.pojo.activiti.ActIdUser;
import org.jeecgframework.workflow.pojo.base.TPBpmLog;
import org.jeecgframework.workflow.pojo.base.TPProcessnode;
import org.jeecgframework.workflow.pojo.base.TSBaseBusQuery;
import org.jeecgframework.workflow.service.ActivitiService;
import org.jeecgframework.workflow.service.impl.TaskJeecgService;
import org.jeecgframework.workflow.user.entity.TPTaskCcEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Spring controller mapped under /flowAppApi. Every handler returns void and hands its result map
 * and the response to FlowApiUtil.outResultMap, so the JSON shape is the map built in each method.
 */
@Controller("flowAppApi")
@RequestMapping("/flowAppApi")
public class FlowAppApiController {

	public static final Logger logger = LoggerFactory.getLogger(FlowAppApiController.class);
    
    protected RepositoryService repositoryService;
    protected RuntimeService runtimeService;
    private ActivitiService activitiService;
    protected TaskService taskService;
    protected IdentityService identityService;
    private SystemService systemService;
    
    @Autowired
	private HistoryService historyService;
    @Autowired
    private TaskJeecgService taskJeecgService;
    @Autowired
	private UserService userService;
    @Autowired
	private ActivitiDao activitiDao;
    @Autowired
    private MutiLangServiceI mutiLangService;

    @Autowired
    public void setIdentityService(IdentityService identityService) {
            this.identityService = identityService;
    }

    @Autowired
    public void setTaskService(TaskService taskService) {
            this.taskService = taskService;
    }

    @Autowired
    public void setRepositoryService(RepositoryService repositoryService) {
            this.repositoryService = repositoryService;
    }

    @Autowired
    public void setRuntimeService(RuntimeService runtimeService) {
            this.runtimeService = runtimeService;
    }

    @Autowired
    public void setActivitiService(ActivitiService activitiService) {
            this.activitiService = activitiService;
    }

	@Autowired
	public void setSystemService(SystemService systemService) {
		this.systemService = systemService;
	}
	
	
	/**
	 * 待我审批
	 * @param request
	 * @param response
	 */
	@RequestMapping("waitMyTask") 
	@ResponseBody
	public void waitMyTask(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			// Logs the servlet session id, which is also the key ClientManager uses for the
			// logged-in client.
			logger.info("sessoin=" + request.getSession().getId());
			String userId = request.getParameter("userId");
			/*============基础信息start============================*/
			TSUser user = ResourceUtil.getSessionUser();
			if (user == null) {
				throw new BusinessException("用户没有登录");
			}
			// The userId request parameter is overwritten here, so the listing is always for the
			// logged-in user's user name, whatever the client sent.
			userId = user.getUserName();
			/*============基础信息end============================*/
			Integer page = Integer.parseInt(request.getParameter("page") == null ? "1":request.getParameter("page"));
			Integer rows = Integer.parseInt(request.getParameter("rows") == null ? "10":request.getParameter("rows"));
			logger.info("[waitMyTask] 待我审批   param [userId:{},page:{},rows:{}",userId,page,rows);
			// Reached only when a session user exists, so this rejects a session user whose user
			// name is blank.
			if(StringUtil.isEmpty(userId)){
				throw new BusinessException("登录用户信息不能为空");
			}
			@SuppressWarnings("unchecked")
			List<TSBaseBusQuery> taskList = activitiService.findPriTodoTasks(userId, request);
			
			//返回json串
			List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
			// Each TSBaseBusQuery becomes one flat map. The task id is exposed twice, as id and
			// taskId, and createBy and userRealName carry the same real name.
			if(taskList != null && taskList.size() > 0){
				// 业务数据
				Map<String, Object> data = null;
				TSBaseBusQuery baseBusQuery = null;
				for(int i = 0;i < taskList.size();i ++){
					baseBusQuery = taskList.get(i);
					data = new HashMap<String, Object>();
					data.put("id", baseBusQuery.getProcess().getTask().getId());
					// headpic is always sent as an empty string.
					data.put("headpic", "");
					data.put("createBy", baseBusQuery.getUserRealName());
					data.put("flowName", baseBusQuery.getProcess().getProcessDefinition().getName());
					data.put("flowTitle",baseBusQuery.getBpmBizTitle());
					// sqdate is the creation time of the pending task, not of the process
					// instance, formatted with DateUtils.datetimeFormat.
					data.put("sqdate", DateUtils.date2Str(baseBusQuery.getProcess().getTask().getCreateTime(), DateUtils.datetimeFormat));
					
					data.put("userRealName", baseBusQuery.getUserRealName());
					data.put("assigneeName", baseBusQuery.getAssigneeName());
					data.put("taskId", baseBusQuery.getProcess().getTask().getId());
					dataList.add(data);
				}
			}
			resultMap.put("success", true);
			resultMap.put("data", dataList);
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "待我审批查询异常:" + be.getMessage());
			logger.info("[waitMyTask]待我审批 异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","待我审批查询异常");
			logger.info("[waitMyTask]待我审批 异常：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		
		
	}
	
	/**
	 * 待我审批数量
	 * @param request
	 * @param response
	 */
	@RequestMapping("waitMyTaskCount") 
	@ResponseBody
	public void waitMyTaskCount(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			String userId = request.getParameter("userId");
			/*============基础信息start============================*/
			TSUser user = ResourceUtil.getSessionUser();
			if (user == null) {
				throw new BusinessException("用户没有登录");
			}
			// As in waitMyTask, the userId parameter is replaced by the session user's name before
			// counting.
			userId = user.getUserName();
			/*============基础信息end============================*/
			logger.info("[waitMyTaskCount] 待我审批数量   param [userId:{}",userId);
			if(StringUtil.isEmpty(userId)){
				throw new BusinessException("登录用户信息不能为空");
			}
			// The count comes straight from the service, and the response carries it under count
			// without a data list.
			Long count = activitiService.countPriTodaoTask(userId, request);
			
			//返回json串
			resultMap.put("success", true);
			resultMap.put("count", count);
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "待我审批数量查询异常:" + be.getMessage());
			logger.info("[waitMyTaskCount]待我审批数量 异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","待我审批数量查询异常");
			logger.info("[waitMyTaskCount]待我审批数量 异常：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
	}
	
	/***
	 *我的历史审批
	 */
	@RequestMapping("myHisApprovalTask") 
	@ResponseBody
	public void myHisApprovalTask(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			String userId = request.getParameter("userId");
			/*============基础信息start============================*/
			TSUser user = ResourceUtil.getSessionUser();
			if (user == null) {
				throw new BusinessException("用户没有登录");
			}
			// The history listing is always for the session user, not the userId parameter.
			userId = user.getUserName();
			/*============基础信息end============================*/
			Integer page = Integer.parseInt(request.getParameter("page") == null ? "1":request.getParameter("page"));
			Integer rows = Integer.parseInt(request.getParameter("rows") == null ? "10":request.getParameter("rows"));
			logger.info("[myHisApprovalTask] 我的历史审批   param [userId:{},page:{},rows:{}",userId,page,rows);
			if(StringUtil.isEmpty(userId)){
				throw new BusinessException("登录用户信息不能为空");
			}
			@SuppressWarnings("unchecked")
			List<ActHiTaskinst> taskList = activitiService.findHistoryTasks(userId, request);
			
			//返回json串
			List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
			if(taskList != null && taskList.size() > 0){
				// 业务数据
				Map<String, Object> data = null;
				ActHiTaskinst actHiTaskinst = null;
				for(int i = 0;i < taskList.size();i ++){
					actHiTaskinst = taskList.get(i);
					data = new HashMap<String, Object>();
					data.put("id", actHiTaskinst.getId());
					data.put("bpmBizTitle", actHiTaskinst.getBpmBizTitle());
					data.put("procDefId", actHiTaskinst.getProcDefId());
					// prodefName and procInstId are read through linked objects, so a row lacking
					// either one throws inside the loop. The generic catch then replaces the whole
					// reply with the fixed message.
					data.put("prodefName",actHiTaskinst.getProdef().getName());
					data.put("procInstId", actHiTaskinst.getProInsl().getProcInstId());
					data.put("name", actHiTaskinst.getName());
					data.put("startUserId", actHiTaskinst.getProInsl().getStartUserId());
					data.put("assignee", actHiTaskinst.getAssignee());
					// A task still open has no end time, and endTime is whatever
					// DateUtils.date2Str returns for null.
					data.put("startTime", DateUtils.date2Str(actHiTaskinst.getStartTime(), DateUtils.datetimeFormat));
					data.put("endTime", DateUtils.date2Str(actHiTaskinst.getEndTime(), DateUtils.datetimeFormat));
					data.put("durationStr", actHiTaskinst.getDurationStr());
					dataList.add(data);
				}
			}
			resultMap.put("success", true);
			resultMap.put("data", dataList);
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "我的历史审批查询异常:" + be.getMessage());
			logger.info("[myHisApprovalTask]我的历史审批 异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","我的历史审批查询异常");
			logger.info("[myHisApprovalTask]我的历史审批 异常：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		
		
	}
	
	/***
	 *我的申请
	 */
	@RequestMapping("myApply") 
	@ResponseBody
	public void myApply(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			String userId = request.getParameter("userId");
			/*============基础信息start============================*/
			TSUser user = ResourceUtil.getSessionUser();
			if (user == null) {
				throw new BusinessException("用户没有登录");
			}
			// The listing is of processes started by the session user, whatever userId was sent.
			userId = user.getUserName();
			/*============基础信息end============================*/
			Integer page = Integer.parseInt(request.getParameter("page") == null ? "1":request.getParameter("page"));
			Integer rows = Integer.parseInt(request.getParameter("rows") == null ? "10":request.getParameter("rows"));
			logger.info("[myApply] 我的申请   param [userId:{},page:{},rows:{}",userId,page,rows);
			if(StringUtil.isEmpty(userId)){
				throw new BusinessException("登录用户信息不能为空");
			}
			
			//返回json串
			List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
			// startedBy filters on the Activiti start user id, which here is the user name taken
			// from the session.
			HistoricProcessInstanceQuery historicProcessInstanceQuery =  historyService.createHistoricProcessInstanceQuery().startedBy(userId);
			// Paging is done by the engine: listPage takes a first-result offset and a maximum
			// count. Newest first, page 3 with rows 10 skips 20 instances and returns up to 10.
			List<HistoricProcessInstance> list = historicProcessInstanceQuery.orderByProcessInstanceStartTime()
				.desc().listPage((page - 1) * rows, rows);
	    	Map<String, Object> data = null;
	    	for (HistoricProcessInstance hi : list) {
	    		// Start time is always present. End time is empty while the instance is still
	    		// running.
	    		String starttime = DateFormatUtils.format(hi.getStartTime(),"yyyy-MM-dd HH:mm:ss");
	    		String endtime = hi.getEndTime()==null?"":DateFormatUtils.format(hi.getEndTime(),"yyyy-MM-dd HH:mm:ss");
	    		//花费的时间
	    		long totalTimes = 0;
	             if(hi.getEndTime()==null){
	            	  totalTimes = Calendar.getInstance().getTimeInMillis() - hi.getStartTime().getTime();
	             }else{
	            	 totalTimes = hi.getEndTime().getTime() - hi.getStartTime().getTime();
	             }
	             // Splits milliseconds into days, hours and minutes, dropping seconds. For
	             // example, 90,061,000 ms gives 1 day (86,400,000), a rest of 3,661,000 gives 1
	             // hour, and 61,000 gives 1 minute, producing "1天1小时1分".
	             long dayCount = totalTimes / (1000 * 60 * 60 * 24);
	             long restTimes = totalTimes % (1000 * 60 * 60 * 24);
	             long hourCount = restTimes / (1000 * 60 * 60);
	             restTimes = restTimes % (1000 * 60 * 60);
	             long minuteCount = restTimes / (1000 * 60);
	             String spendTimes = dayCount+"天"+hourCount+"小时"+minuteCount+"分";
	            
	            //流程名称
				ProcessDefinition processDefinition = 
					repositoryService.createProcessDefinitionQuery().processDefinitionId(hi.getProcessDefinitionId()).singleResult();
	            // One HQL query per row reads the business title from the historic variables. It
	            // yields "" when the instance never set that variable.
	            String bpmBizTitle = this.getHiVariable(hi.getId(), WorkFlowGlobals.BPM_BIZ_TITLE);
	    		data = new HashMap<String, Object>();
	    		// id and procInstId both hold the historic process instance id.
	    		data.put("id", hi.getId());
	    		data.put("prcocessDefinitionName", StringUtils.trimToEmpty(processDefinition.getName()));
	     		data.put("startUserId", hi.getStartUserId());
	    		data.put("starttime", starttime);
	    		data.put("endtime", endtime);
	    		data.put("spendTimes", spendTimes);
	    		data.put("processDefinitionId", hi.getProcessDefinitionId());
	    		data.put("procInstId", hi.getId());
	    		data.put("bpmBizTitle", bpmBizTitle);
	    		dataList.add(data);
	    	}
			
			resultMap.put("success", true);
			resultMap.put("data", dataList);
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "我的申请查询异常:" + be.getMessage());
			logger.info("[myApply]我的申请 异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","我的申请查询异常");
			logger.info("[myApply]我的申请 异常：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		
		
	}
	
	/**
	 * 获取历史流程变量值
	 * @param processInstanceId 流程实例ID
	 * @param variableName 变量名
	 * @return
	 */
	private String getHiVariable(String processInstanceId, String variableName) {
		// Looks up one historic variable of a process instance by name and returns its text value,
		// or "" when no row matches. uniqueResult throws if more than one row matches, and that
		// exception reaches the caller's catch.
		StringBuilder sb = new StringBuilder("");
		sb.append("from ActHiVarinst VAR where VAR.procInstId =? and VAR.name = ?");
		// Uses the Hibernate session supplied by activitiService, so the query runs against the
		// same store as the Activiti history tables mapped as ActHiVarinst.
		Query query = activitiService.getSession().createQuery(sb.toString());
		// Positional parameters are bound in order: 0 is the instance id and 1 is the variable
		// name.
		query.setString(0, processInstanceId);
		query.setString(1, variableName);
		ActHiVarinst obj = (ActHiVarinst) query.uniqueResult();
		return obj==null?"":obj.getText();
	}

	/***
	 *流程任务跟踪历史
	 */
	@RequestMapping("taskHistory") 
	@ResponseBody
	public void taskHistory(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			// Needs no logged-in user, only a process instance id.
			String processInstanceId = request.getParameter("processInstanceId");
			Integer page = Integer.parseInt(request.getParameter("page") == null ? "1":request.getParameter("page"));
			Integer rows = Integer.parseInt(request.getParameter("rows") == null ? "10":request.getParameter("rows"));
			logger.info("[taskHistory] 流程任务跟踪历史   param [processInstanceId:{},page:{},rows:{}",processInstanceId,page,rows);
			if(StringUtil.isEmpty(processInstanceId)){
				throw new BusinessException("流程实例ID不能为空");
			}
			
			//返回json串
			List<Map<String, Object>> startAndEndlist = activitiDao.getActHiActinst(processInstanceId);
			// No ordering is requested on this query, so historic tasks appear in the order the
			// engine returns them.
			List<HistoricTaskInstance> historicTasks = historyService.createHistoricTaskInstanceQuery()
					.processInstanceId(processInstanceId)
					.list();
			// The starter's id is shown on the start-event row and the assignee from the first row
			// of getProcessEndUserId on the end-event row. Both are converted to real names below.
			String start_user_id = activitiDao.getProcessStartUserId(processInstanceId);
			String end_user_id = "";
			List<Map<String, Object>> taskinstList = activitiDao.getProcessEndUserId(processInstanceId, 1, 1);
			if(taskinstList!=null && !taskinstList.isEmpty()){
				Map<String, Object> map = taskinstList.get(0);
				// A missing ASSIGNEE_ becomes "", and getUserRealName is then called with that
				// empty id.
				end_user_id = map.get("ASSIGNEE_")==null?"":(String)map.get("ASSIGNEE_");
			}
			List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
			
			Map<String, Object> data = null;
			Date startTime;
			Date endTime;
			// The output is built in three passes: start events, then user tasks, then end events.
			// This keeps the trace ordered by phase even if the activity rows are not. This first
			// pass keeps only startEvent rows.
			for (Map<String,Object> m : startAndEndlist) {
				data = new HashMap<String, Object>();
				if("startEvent".equals(m.get("ACT_TYPE_"))){
					// name holds the activity id from the diagram, not a display name.
					data.put("name", m.get("ACT_ID_"));
					// The row's processInstanceId is taken from EXECUTION_ID_.
					data.put("processInstanceId", m.get("EXECUTION_ID_"));
					startTime = (Date) m.get("START_TIME_");
					endTime = (Date) m.get("END_TIME_");
					data.put("startTime", DateUtils.date2Str(startTime, DateUtils.datetimeFormat));
					data.put("endTime", DateUtils.date2Str(endTime, DateUtils.datetimeFormat));
					data.put("assignee", taskJeecgService.getUserRealName(start_user_id));
					// The start row is always marked "已完成".
					data.put("deleteReason",StringUtils.trimToEmpty("已完成"));
					dataList.add(data);
				}
			}
			String reason = "";
			for (HistoricTaskInstance hi : historicTasks) {
				data = new HashMap<String, Object>();
				reason = "";
				// A task with delete reason "completed" shows "已完成". If its description mentions
				// "委托", that description is prefixed, for example "张三委托李四" becomes "张三委托李四【已完成】".
				if("completed".equals(StringUtils.trimToEmpty(hi.getDeleteReason()))){
					reason = "已完成";
					if(StringUtils.isNotEmpty(hi.getDescription())&&hi.getDescription().indexOf("委托")!=-1){
						reason = hi.getDescription()+"【"+reason+"】";
					}
				}else{
					// Any other delete reason is shown as stored, such as the rejection text
					// processComplete writes. An open task has a null reason and shows "".
					reason = StringUtils.trimToEmpty(hi.getDeleteReason());
				}
				String starttime = hi.getStartTime()==null?"":DateFormatUtils.format(hi.getStartTime(),"yyyy-MM-dd HH:mm:ss");
				String endtime = hi.getEndTime()==null?"":DateFormatUtils.format(hi.getEndTime(),"yyyy-MM-dd HH:mm:ss");

				data.put("name", hi.getName());
				data.put("processInstanceId", hi.getProcessInstanceId());
				data.put("startTime", starttime);
				data.put("endTime", endtime);
				data.put("assignee", taskJeecgService.getUserRealName(hi.getAssignee()));
				data.put("deleteReason", reason);
				dataList.add(data);
			}
			// The third pass keeps only endEvent rows, so a running instance with no end event
			// gets no closing row.
			for (Map<String,Object> m : startAndEndlist) {
				data = new HashMap<String, Object>();
				if("endEvent".equals(m.get("ACT_TYPE_"))){
					data.put("name", m.get("ACT_ID_"));
					data.put("processInstanceId", m.get("EXECUTION_ID_"));
					startTime = (Date) m.get("START_TIME_");
					endTime = (Date) m.get("END_TIME_");
					data.put("startTime", DateUtils.date2Str(startTime, DateUtils.datetimeFormat));
					data.put("endTime", DateUtils.date2Str(endTime, DateUtils.datetimeFormat));
					data.put("assignee", taskJeecgService.getUserRealName(end_user_id));
					data.put("deleteReason",StringUtils.trimToEmpty("已完成"));
					dataList.add(data);
				}
			}
			resultMap.put("success", true);
			resultMap.put("data", dataList);
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "流程任务跟踪历史异常:" + be.getMessage());
			logger.info("[myApply]流程任务跟踪历史 异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","流程任务跟踪历史异常");
			logger.info("[myApply]流程任务跟踪历史 异常：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		
		
	}
	
	/***
	 * 获取附加页面链接
	 */
	@RequestMapping("getTaskForm") 
	@ResponseBody
	public void getTaskForm(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			logger.info("sessoin=" + request.getSession().getId());
			String taskId = request.getParameter("taskId");
			logger.info("[getTaskForm] 获取附加页面链接   param [taskId:{}",taskId);
			if(StringUtil.isEmpty(taskId)){
				throw new BusinessException("任务ID不能为空");
			}
			
			// The task is loaded before anything else because its process instance id drives every
			// variable lookup below.
			Task task = activitiService.getTask(taskId);
			String CONTENT_URL = null;
			Object id = null;
			String insId = task.getProcessInstanceId();
			// processHandle describes the current node. Its getTpProcessnode() is dereferenced
			// directly here, before the null check further down.
			ProcessHandle processHandle = activitiService.getProcessHandle(taskId);
			// The URL is chosen in a fixed order: the current node's mobile view, then the mobile
			// URL process variable, then the start node's mobile view, and then the same three PC
			// sources.
			CONTENT_URL = oConvertUtils.getString(processHandle.getTpProcessnode().getModelandviewMobile());
			// When the node has its own view, the business id is appended using "?" or "&"
			// depending on whether a query already exists. For example "a.do" becomes "a.do?id=42"
			// and "a.do?x=1" becomes "a.do?x=1&id=42".
			if(oConvertUtils.isNotEmpty(CONTENT_URL)){
				id = this.getBpmDataId(insId);
				if(CONTENT_URL.indexOf("?")>-1){
					CONTENT_URL = CONTENT_URL + "&id=" + id;
				}else{
					CONTENT_URL = CONTENT_URL + "?id=" + id;
				}
			}else{
					CONTENT_URL = oConvertUtils.getString(runtimeService.getVariable(insId, WorkFlowGlobals.BPM_FORM_CONTENT_URL_MOBILE));
					if(oConvertUtils.isEmpty(CONTENT_URL)){
						// Fallback to the start node's mobile view. "&id=" plus BPM_DATA_ID is
						// appended, and the result is stored back as BPM_FORM_CONTENT_URL_MOBILE
						// so later calls take the variable branch above.
						TPProcessnode startNode =  activitiService.getProcessStartNode(taskId);
						if (startNode!=null && oConvertUtils.isNotEmpty(startNode.getModelandviewMobile())) {
							CONTENT_URL = startNode.getModelandviewMobile();
							CONTENT_URL = CONTENT_URL + "&id=" + runtimeService.getVariable(insId, WorkFlowGlobals.BPM_DATA_ID);
							runtimeService.setVariable(insId, WorkFlowGlobals.BPM_FORM_CONTENT_URL_MOBILE, CONTENT_URL);
						}
					}
				}
				// Reached when no mobile source produced a URL. It repeats the same cascade with
				// the PC view and BPM_FORM_CONTENT_URL.
				if(oConvertUtils.isEmpty(CONTENT_URL)){
					CONTENT_URL = oConvertUtils.getString(processHandle.getTpProcessnode().getModelandview());
					if(oConvertUtils.isNotEmpty(CONTENT_URL)){
						id = this.getBpmDataId(insId);
						if(CONTENT_URL.indexOf("?")>-1){
							CONTENT_URL = CONTENT_URL + "&id=" + id;
						}else{
							CONTENT_URL = CONTENT_URL + "?id=" + id;
						}
					}else{
							CONTENT_URL = oConvertUtils.getString(runtimeService.getVariable(insId, WorkFlowGlobals.BPM_FORM_CONTENT_URL));
							if(oConvertUtils.isEmpty(CONTENT_URL)){
								TPProcessnode startNode =  activitiService.getProcessStartNode(taskId);
								if (startNode!=null && oConvertUtils.isNotEmpty(startNode.getModelandview())) {
									CONTENT_URL = startNode.getModelandview();
									CONTENT_URL = CONTENT_URL + "&id=" + runtimeService.getVariable(insId, WorkFlowGlobals.BPM_DATA_ID);
									// Caches the built PC URL on the running instance, as the
									// mobile branch does.
									runtimeService.setVariable(insId, WorkFlowGlobals.BPM_FORM_CONTENT_URL, CONTENT_URL);
								}
							}
					}
				}
				// processnodeId stays "" when the handle has no node.
				String processnodeId="";
				if(processHandle.getTpProcessnode()!=null){
					processnodeId = processHandle.getTpProcessnode().getId();
				}
			    // processnodeId and taskId are always appended with "&", whichever branch produced
			    // the URL.
			    CONTENT_URL = CONTENT_URL + "&processnodeId=" + processnodeId;
			    CONTENT_URL = CONTENT_URL + "&taskId=" + taskId;
			resultMap.put("success", true);
			resultMap.put("formUrl", CONTENT_URL);
			resultMap.put("taskId", taskId);
			resultMap.put("processInstanceId", insId);
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "获取附加页面链接异常:" + be.getMessage());
			logger.info("[getTaskForm]获取附加页面链接 异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","获取附加页面链接异常");
			logger.info("[getTaskForm]获取附加页面链接 异常：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		
	}

	/**
	 * 获得主键ID
	 */
	private Object getBpmDataId(String insId) {
		// Looks for the business record id under BPM_DATA_ID, then "id", then "ID", returning the
		// first non-null value. When all three are absent it returns null, and string
		// concatenation in getTaskForm then writes "id=null".
		Object	id = runtimeService.getVariable(insId, WorkFlowGlobals.BPM_DATA_ID);
			if(id == null){
				id = runtimeService.getVariable(insId,"id");
			}
			if(id == null){
				id = runtimeService.getVariable(insId, "ID");
			}
		return id;
	}
	
	
	/***
	 * 获取任务处理页面信息
	 */
	@RequestMapping("getTaskOperate") 
	@ResponseBody
	public void getTaskOperate(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			String taskId = request.getParameter("taskId");
			logger.info("[getTaskOperate] 获取任务处理页面信息   param [taskId:{}",taskId);
			if(StringUtil.isEmpty(taskId)){
				throw new BusinessException("任务ID不能为空");
			}
			
			// The task supplies the process instance id, name and assignee used below.
			Task task = activitiService.getTask(taskId);
			
			int fromIndex = 0;
			int toIndex = 0;

			// Each map in transList describes one outgoing transition of the current node.
			List<Map> transList = activitiService.getOutTransitions(taskId);

			// With exactly one way out, its label is replaced in place by "确认提交", so the client
			// shows a single submit button.
			if (transList.size() == 1) {
				for (Map t : transList) {
					t.put("Transition", "确认提交");
				}
			}
			List<TPBpmLog> bpmLogList = activitiService.findBpmLogsByBpmID(task.getProcessInstanceId());

			// Keeps the last three log entries. With 5 entries the view is indexes 2 to 4; with 2
			// entries it is 0 to 1; with none it is empty.
			if (bpmLogList.size() - 3 > 0) {
				fromIndex = bpmLogList.size() - 3;
				toIndex = bpmLogList.size();
			} else {
				fromIndex = 0;
				toIndex = bpmLogList.size();
			}
			// subList returns a view backed by bpmLogList, not a copy. It holds TPBpmLog entities
			// directly, while bpmLogList is sent below as maps with formatted times.
			List<TPBpmLog> bpmLogNewList = bpmLogList.subList(fromIndex, toIndex);

			Map<String, Object> data = new HashMap<String, Object>();
			List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
			// Each log entry becomes a map whose op_time is formatted with
			// DateUtils.datetimeFormat.
			if(bpmLogList != null && bpmLogList.size() > 0){
				// 业务数据
				Map<String, Object> logMap = null;
				for(int i = 0;i < bpmLogList.size();i ++){
					logMap = new HashMap<String, Object>();
					TPBpmLog log = bpmLogList.get(i);
					logMap.put("bpm_id", log.getBpm_id());
					logMap.put("bpmFiles", log.getBpmFiles());
					logMap.put("id", log.getId());
					logMap.put("memo", log.getMemo());
					logMap.put("op_code", log.getOp_code());
					logMap.put("op_name", log.getOp_name());
					Date opTime = log.getOp_time();
					logMap.put("op_time", DateUtils.date2Str(opTime, DateUtils.datetimeFormat));
					logMap.put("op_type", log.getOp_type());
					logMap.put("task_name", log.getTask_name());
					logMap.put("task_node", log.getTask_node());
					dataList.add(logMap);
				}
			}
			data.put("bpmLogList", dataList);
			data.put("taskId", taskId);
			data.put("taskName", task.getName());
			data.put("taskAssignee", task.getAssignee());
			data.put("transitionList", transList);
			// Sent as nextCodeCount, the name of the parameter processComplete reads. That method
			// completes directly when it equals 1 and otherwise jumps to the chosen node.
			data.put("nextCodeCount", (transList == null ? 0 : transList.size()));
			data.put("bpmLogListCount", bpmLogList.size());
			data.put("bpmLogNewList", bpmLogNewList);
			data.put("bpmLogNewListCount", bpmLogNewList.size());
			// 处理过的节点
			List<Map<String, Object>> histListNode =  activitiService.getHistTaskNodeList(task.getProcessInstanceId());
			data.put("histListNode", histListNode);
			data.put("histListSize",histListNode.size());
			
			resultMap.put("success", true);
			resultMap.put("data", data);
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "获取任务处理页面信息异常:" + be.getMessage());
			logger.info("[getTaskOperate]获取任务处理页面信息 异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","获取任务处理页面信息异常");
			logger.info("[getTaskOperate]获取任务处理页面信息 异常：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		
	}
	
	/***
	 * 获取流程图跟踪信息
	 */
	@RequestMapping("getProcessImageInfo") 
	@ResponseBody
	public void getProcessImageInfo(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			String processInstanceId = request.getParameter("processInstanceId");
			logger.info("[getProcessImageInfo] 获取流程图跟踪信息   param [processInstanceId:{}",processInstanceId);
			if(StringUtil.isEmpty(processInstanceId)){
				throw new BusinessException("流程实例ID不能为空");
			}
			
			
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("processInstanceId", processInstanceId);
			// The HistoricTaskInstance objects are put into the reply as they are, without
			// mapping.
			List<HistoricTaskInstance> historicTasks = historyService.createHistoricTaskInstanceQuery()
				.processInstanceId(processInstanceId)
				.list();
			data.put("historicTasks", historicTasks);
			
			// The position command runs through the management service of the default process
			// engine, giving the diagram activities to highlight for this instance.
			Command<List<ActivityImpl>> cmd = new HistoryProcessInstanceDiagramPositionCmd(processInstanceId);

    		ProcessEngine processEngine = ProcessEngines.getDefaultProcessEngine();
			List<ActivityImpl> activities = processEngine.getManagementService().executeCommand(cmd);
    		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    		Map<String, Object> actData = null;
    		// Each activity becomes its x, y, width and height, in the order the command returns
    		// them.
    		for(ActivityImpl activityImpl : activities){
    			actData = new HashMap<String, Object>();
    			actData.put("x", activityImpl.getX());
    			actData.put("y", activityImpl.getY());
    			actData.put("width", activityImpl.getWidth());
    			actData.put("height", activityImpl.getHeight());
    			dataList.add(actData);
    		}
    		data.put("listIs", dataList);
			resultMap.put("success", true);
			resultMap.put("data", data);
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "获取流程图跟踪信息异常:" + be.getMessage());
			logger.info("[getProcessImageInfo]获取流程图跟踪信息 异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","获取流程图跟踪信息");
			logger.info("[getProcessImageInfo]获取流程图跟踪信息 异常：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}	
	}
	/***
	 * 获取流程图
	 */
	@RequestMapping("getProcessImage") 
	public void traceImage(HttpServletRequest request, HttpServletResponse response) throws Exception{
		// Streams the diagram image as raw bytes rather than a JSON map, which is why this handler
		// has no @ResponseBody.
		InputStream is = null;
    	try {
    		String processInstanceId = request.getParameter("processInstanceId");
    		if(StringUtil.isEmpty(processInstanceId)){
				// This BusinessException is caught by the catch-all below like any other error, so
				// a missing id gives status 500 with no message body.
				throw new BusinessException("流程实例ID不能为空");
			}
    		
    		// The diagram command produces an InputStream of the rendered image for the instance.
    		Command<InputStream> cmd = new HistoryProcessInstanceDiagramCmd(processInstanceId);

    		ProcessEngine processEngine = ProcessEngines.getDefaultProcessEngine();
    		is = processEngine.getManagementService().executeCommand(cmd);
    		
    		int len = 0;
            byte[] b = new byte[1024];
 
            // Copies in 1024-byte chunks until read returns -1.
            while ((len = is.read(b, 0, 1024)) != -1) {
    			response.getOutputStream().write(b, 0, len);
            }
 
            // The servlet output stream is flushed and closed here. The engine's input stream is
            // closed in the finally block even when copying fails, and errors on that close are
            // ignored.
            response.getOutputStream().flush();
            response.getOutputStream().close();
    	
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a missing id, becomes HTTP 500 with no body written here.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} finally {
			try {
				if(is != null) {
					is.close();
				}
			} catch (Exception e) {
			}
		}
		
	}
	
	/***
	 * 任务处理
	 */
	@RequestMapping("processComplete") 
	@ResponseBody
	public void processComplete(HttpServletRequest request, HttpServletResponse response){
		logger.info("[processComplete] 任务处理   param ");
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			// The userId parameter is read only to be replaced by the session user's name.
			// Everything below acts for the logged-in user.
			String userId = oConvertUtils.getString(request.getParameter("userId"));
			/*============基础信息start============================*/
			TSUser user = ResourceUtil.getSessionUser();
			if (user == null) {
				throw new BusinessException("用户没有登录");
			}
			userId = user.getUserName();
			/*============基础信息end============================*/
			String taskId = oConvertUtils.getString(request.getParameter("taskId"));
			String nextnode = oConvertUtils.getString(request.getParameter("nextnode"));
			Integer nextCodeCount = oConvertUtils.getInt(request.getParameter("nextCodeCount"));
			String model = oConvertUtils.getString(request.getParameter("model"));
			String nextUser = oConvertUtils.getString(request.getParameter("id")); //下一步骤处理人(具体人，多人以逗号隔开)
			String rejectNode = oConvertUtils.getString(request.getParameter("rejectModelNode")); //驳回到哪个步骤
			logger.info("[processComplete] 任务处理   param [userId:{},taskId:{},nextnode:{},nextCodeCount:{},model:{},nextUser:{},rejectNode:{}]",new Object[]{userId,taskId,nextnode,nextCodeCount,model,nextUser,rejectNode});
			if(StringUtil.isEmpty(taskId)){
				throw new BusinessException("任务ID不能为空");
			}
			if(StringUtil.isEmpty(model)){
				throw new BusinessException("模式类型不能为空");
			}
			// Only a user who is the task's assignee or one of its candidates may act. A count of
			// 0 rejects the call before any engine change.
			if(taskService.createTaskQuery().taskId(taskId).taskCandidateOrAssigned(userId).count() == 0){
				throw new BusinessException("当前用户不是该任务的办理人");
			}
			
			ProcessHandle processHandle = activitiService.getProcessHandle(taskId);
			Variable var = new Variable();
			// Process variables are built from the process properties of the current node and
			// passed with every complete or jump below.
			Map<String, Object> map = var.getVariableMap(processHandle.getTpProcesspros());
			Task task = activitiService.getTask(taskId);
			String processInstanceId = task.getProcessInstanceId();
			//根据待流转节点 判断是否是会签节点
			boolean bflag = taskJeecgService.checkUserTaskIsHuiQian(taskId,nextnode);
			if(bflag){
				if(oConvertUtils.isEmpty(nextUser)){
					throw new BusinessException("提交失败，下一任务是会签节点，请选择会签人员");
				}
				map.put(WorkFlowGlobals.ASSIGNEE_USER_ID_LIST, Arrays.asList(nextUser.split(",")));
			}
			
			// 办理
			if("1".equals(model)){
				// With a single outgoing transition, complete simply follows it. Otherwise
				// goProcessTaskNode jumps to the node named by nextnode. For "end" there is no
				// next task, so no assignee is set afterwards.
				if("end".equals(nextnode)){
					if(nextCodeCount == 1)
						taskService.complete(taskId,map);
					else
						taskJeecgService.goProcessTaskNode(taskId,nextnode,map);
				}else{
					if(nextCodeCount == 1)
						taskService.complete(taskId,map);
					else 
						taskJeecgService.goProcessTaskNode(taskId,nextnode,map);
					//会签不需要像普通节点一样设置任务处理人
					if(!bflag){
						// Finds the task created at nextnode in this instance so the chosen
						// handler can be applied to it.
						String nextTskId = taskJeecgService.getTaskIdByProins(processInstanceId,nextnode);
						if(oConvertUtils.isNotEmpty(nextUser)){
							// One name makes that user the assignee. Several names clear the
							// assignee and add each as a candidate, for example "u1,u2" gives two
							// candidate users who must claim the task. An empty id leaves the
							// engine's own assignment untouched.
							if(nextUser.indexOf(",")<0){
								//单个人
								taskService.setAssignee(nextTskId, nextUser);
							}else{
								//多个人
								taskService.setAssignee(nextTskId, null);
								for (String candidate : nextUser.split(",")) {
									taskService.addCandidateUser(nextTskId, candidate);
								}
							}
						}
					}
				}
			}
			else if("2".equals(model)){
				// Mode "2" completes with the variables only, letting the process definition
				// choose the path.
				taskService.complete(taskId,map);
			}
			// 驳回跳转
			else{
				// Reject: jumps back to rejectModelNode and then assigns the resulting task in the
				// same way as mode "1".
				taskJeecgService.goProcessTaskNode(taskId,rejectNode,map);
				String nextTskId = taskJeecgService.getTaskIdByProins(processInstanceId,rejectNode);
				if(oConvertUtils.isNotEmpty(nextUser)){
					if(nextUser.indexOf(",")<0){
						//单个人
						taskService.setAssignee(nextTskId, nextUser);
					}else{
						//多个人
						taskService.setAssignee(nextTskId, null);
						for (String candidate : nextUser.split(",")) {
							taskService.addCandidateUser(nextTskId, candidate);
						}
					}
				}
				Task nexttask = activitiService.getTask(nextTskId);
				// Builds an HTML text naming the current assignee, the rejected task and the
				// target task.
				String description = task.getAssignee() + "驳回任务【<b>" + task.getName() + "</b>】到任务【<b>" + nexttask.getName() + "</b>】";
				// The current task's history row is loaded after the jump, and the description
				// becomes both its description and delete reason. taskHistory then shows this text
				// instead of "已完成".
				ActHiTaskinst actHiTaskinst = this.systemService.get(ActHiTaskinst.class, taskId);
				actHiTaskinst.setDescription(description);
				actHiTaskinst.setDeleteReason(description);
				this.systemService.saveOrUpdate(actHiTaskinst);
			}
			//增加抄送功能
			String ccUserNames = oConvertUtils.getString(request.getParameter("ccUserNames"));
			// Copies are recorded after the routing step, so they are saved only when routing did
			// not throw.
			taskCc(ccUserNames,task);
			
			String reason = oConvertUtils.getString(request.getParameter("reason"));
			// The log entry uses the process and node names read before completion, so it records
			// the node just handled.
			TPBpmLog tpbpmLog = new TPBpmLog();
			tpbpmLog.setBpm_id(task.getProcessInstanceId());
			tpbpmLog.setTask_name(processHandle.getTpProcess().getProcessname());
			tpbpmLog.setTask_node(processHandle.getTpProcessnode().getProcessnodename());

			// op_code is the user key and op_name the real name of the session user. memo holds
			// the reason parameter.
			tpbpmLog.setOp_code(user.getUserKey());
			tpbpmLog.setOp_name(user.getRealName());
			tpbpmLog.setOp_time(DataUtils.gettimestamp());
			tpbpmLog.setMemo(reason);
			systemService.save(tpbpmLog);
			
			//返回json串
			resultMap.put("success", true);
			resultMap.put("returnMsg", "任务执行成功");
			// The saved log entity itself is returned as data.
			resultMap.put("data", tpbpmLog);
			logger.info("[processComplete]任务执行成功：" + resultMap.toString());
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "任务执行失败:" + be.getMessage());
			logger.info("[processComplete]任务执行异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","任务执行失败");
			logger.info("[processComplete]任务执行 异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
	}
	/**
	 * APP 签收功能
	 */
	@RequestMapping("claim") 
	@ResponseBody
	public void claim(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			String userId = request.getParameter("userId");
			/*============基础信息start============================*/
			TSUser user = ResourceUtil.getSessionUser();
			if (user == null) {
				throw new BusinessException("用户没有登录");
			}
			// The claim is always made for the session user's name, not the userId parameter.
			userId = user.getUserName();
			/*============基础信息end============================*/
			String taskId = request.getParameter("taskId");
			logger.info("[claim] 签收   param [userId：{},taskId:{}",userId,taskId);
			if(StringUtil.isEmpty(userId)){
				throw new BusinessException("登录用户信息不能为空");
			}
			if(StringUtil.isEmpty(taskId)){
				throw new BusinessException("任务ID不能为空");
			}
			// Activiti's claim makes the user the task's assignee. It throws if another user
			// already holds the task, and that exception reaches the generic catch with "签收失败".
			taskService.claim(taskId, userId);
			resultMap.put("success", true);
			resultMap.put("returnMsg", "签收成功");
			logger.info("[claim]签收成功：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "签收失败:" + be.getMessage());
			logger.info("[claim]签收异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","签收失败");
			logger.info("[claim]签收异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
	}
	
	/**
	 * 抄送
	 * @param ccUserNames 抄送人用户名，多人以逗号隔开
	 * @param task
	 */
	private void taskCc(String ccUserNames, Task task) {
		// Nothing is recorded when no copy recipients are given.
		if(oConvertUtils.isEmpty(ccUserNames)){
			return;
		}
		// The sender is the session user, read again here rather than passed in by
		// processComplete.
		TSUser user = ResourceUtil.getSessionUser(); // 当前用户
		// One TPTaskCcEntity is saved per comma-separated name, each holding the task's
		// definition, instance, execution, key, id and name. Names are not trimmed or
		// deduplicated, so "a,a" stores two rows.
		String[] ccUserNameArr = ccUserNames.split(",");
		TPTaskCcEntity taskCcEntity = null;
		for(String ccUserName: ccUserNameArr){
			taskCcEntity = new TPTaskCcEntity();
			taskCcEntity.setProcDefId(task.getProcessDefinitionId());
			taskCcEntity.setProcInstId(task.getProcessInstanceId());
			taskCcEntity.setExecutionId(task.getExecutionId());
			taskCcEntity.setTaskDefKey(task.getTaskDefinitionKey());
			taskCcEntity.setTaskId(task.getId());
			taskCcEntity.setTaskName(task.getName());
			taskCcEntity.setFromUserName(user.getUserName());
			taskCcEntity.setCcUserName(ccUserName);
			this.systemService.save(taskCcEntity);
		}
	}
	
	/***
	 * 获取任务已处理页面链接
	 */
	@RequestMapping("getTaskHisForm") 
	@ResponseBody
	public void getTaskHisForm(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			String processInstanceId = request.getParameter("processInstanceId");
			logger.info("[getTaskHisForm] 获取历史附加页面链接   param [processInstanceId:{}",processInstanceId);
			if(StringUtil.isEmpty(processInstanceId)){
				throw new BusinessException("流程示例ID不能为空");
			}
			
			String CONTENT_URL = null;
			String insId = request.getParameter("processInstanceId");
			// Reads the form URL from historic variables, so it also works after the instance has
			// ended. The mobile URL is preferred and the PC URL is the fallback. Unlike
			// getTaskForm, no taskId or processnodeId is appended.
			CONTENT_URL = activitiDao.getHisVarinst(WorkFlowGlobals.BPM_FORM_CONTENT_URL_MOBILE,insId);
			// 没有移动端链接时使用PC端链接
			if(oConvertUtils.isEmpty(CONTENT_URL)){
				CONTENT_URL =  activitiDao.getHisVarinst(WorkFlowGlobals.BPM_FORM_CONTENT_URL,insId);
			}
			resultMap.put("success", true);
			resultMap.put("formUrl", CONTENT_URL);
			resultMap.put("processInstanceId", insId);
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "获取历史附加页面链接异常:" + be.getMessage());
			logger.info("[getTaskHisForm]获取历史附加页面链接 异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","获取历史附加页面链接异常");
			logger.info("[getTaskHisForm]获取历史附加页面链接 异常：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
	}
	
	/***
	 * 获取任务已处理页面信息
	 */
	@RequestMapping("getTaskHisOperate") 
	@ResponseBody
	public void getTaskHisOperate(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			String processInstanceId = request.getParameter("processInstanceId");
			logger.info("[getTaskHisOperate] 获取历史任务处理页面信息   param [processInstanceId:{}",processInstanceId);
			if(StringUtil.isEmpty(processInstanceId)){
				throw new BusinessException("流程示例ID不能为空");
			}
			
			
			Map<String, Object> data = new HashMap<String, Object>();
			String insId = request.getParameter("processInstanceId");
			data.put("processInstanceId", insId);
			
			int fromIndex = 0;
			int toIndex = 0;
			// The same log handling as getTaskOperate but keyed only by the instance id. The last
			// three entries are exposed as bpmLogNewList, a view of bpmLogList.
			List<TPBpmLog> bpmLogList = activitiService.findBpmLogsByBpmID(insId);
			// For example, 4 log entries give indexes 1 to 3 in bpmLogNewList.
			if (bpmLogList.size() - 3 > 0) {
				fromIndex = bpmLogList.size() - 3;
				toIndex = bpmLogList.size();
			} else {
				fromIndex = 0;
				toIndex = bpmLogList.size();
			}
			List<TPBpmLog> bpmLogNewList = bpmLogList.subList(fromIndex, toIndex);
			
			List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
			if(bpmLogList != null && bpmLogList.size() > 0){
				// 业务数据
				Map<String, Object> logMap = null;
				for(int i = 0;i < bpmLogList.size();i ++){
					logMap = new HashMap<String, Object>();
					TPBpmLog log = bpmLogList.get(i);
					logMap.put("bpm_id", log.getBpm_id());
					logMap.put("bpmFiles", log.getBpmFiles());
					logMap.put("id", log.getId());
					logMap.put("memo", log.getMemo());
					logMap.put("op_code", log.getOp_code());
					logMap.put("op_name", log.getOp_name());
					Date opTime = log.getOp_time();
					logMap.put("op_time", DateUtils.date2Str(opTime, DateUtils.datetimeFormat));
					logMap.put("op_type", log.getOp_type());
					logMap.put("task_name", log.getTask_name());
					logMap.put("task_node", log.getTask_node());
					dataList.add(logMap);
				}
			}
			data.put("bpmLogList", dataList);
			data.put("bpmLogListCount", bpmLogList.size());
			data.put("bpmLogNewList", bpmLogNewList);
			data.put("bpmLogNewListCount", bpmLogNewList.size());
			resultMap.put("success", true);
			resultMap.put("data", data);
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "获取历史任务处理页面信息异常:" + be.getMessage());
			logger.info("[getTaskHisOperate]获取历史任务处理页面信息 异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","获取历史任务处理页面信息异常");
			logger.info("[getTaskHisOperate]获取历史任务处理页面信息 异常：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
	}

	/***
	 * 判断是否登录
	 */
	@RequestMapping("isLogin") 
	@ResponseBody
	public void isLogin(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			logger.info("[isLogin] 判断是否登录  ");
			// Logged in means ClientManager holds a client for this session id and that client has
			// a user. saveLoginSuccessInfo creates such an entry and logout removes it.
			Client client = ClientManager.getInstance().getClient(request.getSession().getId());
			TSUser currLoginUser = client!=null ? client.getUser() : null;
			if (client == null || currLoginUser == null) {
				resultMap.put("success", false);
				resultMap.put("returnMsg", "登录失效");
			} else {
				resultMap.put("success", true);
				resultMap.put("returnMsg", "登录中");
			}
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "登录失效："+be.getMessage());
			logger.info("[isLogin]登录失效：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","登录失效");
			logger.info("[isLogin]登录失效：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
	}
	
	/**
	 * 登录操作
	 */
	@RequestMapping("login") 
	@ResponseBody
	public void login(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			logger.info("[login] 登录操作 ");
			HttpSession session = request.getSession();
			// The session language is fixed to zh-cn before messages are looked up.
			session.setAttribute("lang", "zh-cn");
			String userName = request.getParameter("userName");
			String password = request.getParameter("password");
			// A missing user name, a missing password, an unknown pair and a disabled account all
			// raise the same localized message. The client cannot tell which check failed.
			if (StringUtils.isEmpty(userName)) {
				throw new BusinessException(mutiLangService.getLang("common.username.or.password.error"));
			}
			if (StringUtils.isEmpty(password)) {
				throw new BusinessException(mutiLangService.getLang("common.username.or.password.error"));
			}

			TSUser user = new TSUser();
			user.setUserName(userName);
			user.setPassword(password);

			// Credentials are checked by userService.checkUserExits with a TSUser holding only the
			// name and password.
			TSUser u = userService.checkUserExits(user);

			if (u == null) {
				throw new BusinessException(mutiLangService.getLang("common.username.or.password.error"));
			}
			// The full entity is reloaded by id, and a status of 0 blocks the login.
			TSUser u2 = userService.getEntity(TSUser.class, u.getId());
			
			if (u == null || u2.getStatus()==0) {
				throw new BusinessException(mutiLangService.getLang("common.username.or.password.error"));
			} 
			Map<String, Object> attrMap = new HashMap<String, Object>();
			
			// Without orgId, the user's organization links are counted. More than one returns
			// orgNum and the user in data and logs in with the first organization found. Otherwise
			// the single linked org_id is used.
			String orgId = request.getParameter("orgId");
			if(oConvertUtils.isEmpty(orgId)){
 	 			String hqlCount="select count(1) from t_s_user_org where user_id = '"+u.getId()+"'";
 	 	 		Long orgNum= systemService.getCountForJdbc(hqlCount);
 	 	 		// 多机构
 	 	 		if(orgNum>1){
 	 				attrMap.put("orgNum", orgNum);
 	 				attrMap.put("user", u2);
 	 				List<TSDepart> orgList = systemService.findHql("select d from TSDepart d,TSUserOrg uo where d.id=uo.tsDepart.id and uo.tsUser.id=?", u2.getId());
 	 				// findHql sets no ordering, so "first" is whatever order the query returns.
 	 				orgId = orgList.get(0).getId();
 	 				this.saveLoginSuccessInfo(request,response,u2,orgId);
 	 			}
 	 	 		// 单机构
 	 			else{
 	 				Map<String, Object> userOrgMap = systemService.findOneForJdbc("select org_id as orgId from t_s_user_org where user_id=?",u2.getId());
 	 				this.saveLoginSuccessInfo(request,response,u2,(String) userOrgMap.get("orgId"));
 	 			}
			}else{
				// 选择机构后登录
				attrMap.put("orgNum", 1);
				this.saveLoginSuccessInfo(request,response,u2,orgId);
			}
			resultMap.put("data", attrMap);
			resultMap.put("success", true);
			// userId in the reply is the submitted user name, the same value other handlers read
			// back from the session user.
			resultMap.put("userId", userName);
			resultMap.put("returnMsg", "登录成功");
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "登录失败："+be.getMessage());
			logger.info("[login]登录失败：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","登录失败");
			logger.info("[login]登录失败：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
	}
	/**
	 * 保存登录成功信息
	 */
	private void saveLoginSuccessInfo(HttpServletRequest request,HttpServletResponse response,
			TSUser user,String orgId) {
		// The chosen department is loaded by id and set as the user's current department before
		// the user is stored in the session.
		TSDepart currentDepart = systemService.get(TSDepart.class, orgId);
		user.setCurrentDepart(currentDepart);
			
		HttpSession session = request.getSession();
		// Stores the user under LOCAL_CLINET_USER in the current session.
		session.setAttribute("LOCAL_CLINET_USER", user);
		String message="APP 登录："
		+ mutiLangService.getLang("common.user") +": "+ user.getUserName()
		+ "[" + currentDepart.getDepartname() + "]"
		+ mutiLangService.getLang("common.login.success");
		
		// If this session already belongs to a different user name, the old client entry is
		// removed and the session invalidated. A fresh session then receives the user and
		// randCode. This way the new user never inherits the previous user's session.
		Client clientOld = ClientManager.getInstance().getClient(session.getId());
		if(clientOld != null && clientOld.getUser() != null
				&& !user.getUserName().equals(clientOld.getUser().getUserName())){
			ClientManager.getInstance().removeClinet(session.getId());
			session.invalidate();
			session = request.getSession(true);
			session.setAttribute("LOCAL_CLINET_USER", user);
			session.setAttribute("randCode", request.getParameter("randCode"));
		}
		// Registers the client under the session id current at this point, which is the new one
		// after a user switch, with the caller's IP and the login time.
		Client client = new Client();
		client.setIp(IpUtil.getIpAddr(request));
		client.setLogindatetime(new Date());
		client.setUser(user);
		ClientManager.getInstance().addClinet(session.getId(), client);
		
		// The login log message includes the department name, so currentDepart must exist for
		// orgId.
		systemService.addLog(message, Globals.Log_Type_LOGIN,Globals.Log_Leavel_INFO);
	}
	
	/***
	 * 退出登录
	 */
	@RequestMapping("logout") 
	@ResponseBody
	public void logout(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			logger.info("[logout] 退出登录  ");
			HttpSession session = request.getSession();
			TSUser user = ResourceUtil.getSessionUser();
			// A failure while writing the exit log is only recorded, so logout still goes on.
			try {
				systemService.addLog("用户" + (user != null ? user.getUserName() : "") + "已退出", Globals.Log_Type_EXIT, Globals.Log_Leavel_INFO);
			} catch (Exception e) {
				LogUtil.error(e.toString());
			}

			// The ClientManager entry is removed before the session is invalidated, while its id
			// can still be read.
			ClientManager.getInstance().removeClinet(session.getId());
			session.invalidate();
			resultMap.put("success", true);
			resultMap.put("returnMsg", "退出登录成功");
			
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "退出登录失败："+be.getMessage());
			logger.info("[logout]退出登录失败：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","退出登录失败");
			logger.info("[logout]退出登录失败：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
	}
	
	
	/**
	 * 获取APP推荐申请表单
	 */
	@RequestMapping("getAppFormButton") 
	@ResponseBody
	public void getAppFormButton(HttpServletRequest request, HttpServletResponse response,DataGrid dataGrid){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			logger.info("[getAppFormButton] 获取APP九宫格推荐申请表单");
			// Only forms marked isRecommend '1' are returned, ordered by formSort, and sent as
			// entities.
			String hql = "from TPMobileBizFormEntity where isRecommend= '1' order by formSort";
	 		List<TPMobileBizFormEntity> list = this.systemService.findHql(hql);
			
			resultMap.put("success", true);
			resultMap.put("returnMsg", "获取APP九宫格推荐申请表单成功");
			resultMap.put("data", list);
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "获取APP九宫格推荐申请表单失败："+be.getMessage());
			logger.info("[getAppFormButton] 获取APP九宫格推荐申请表单失败：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","获取APP九宫格推荐申请表单失败");
			logger.info("[getAppFormButton] 获取APP九宫格推荐申请表单失败：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
	}
	
	/***
	 *我的抄送
	 */
	@RequestMapping("myCcTask") 
	@ResponseBody
	public void myCcTask(HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			String userId = request.getParameter("userId");
			/*============基础信息start============================*/
			TSUser user = ResourceUtil.getSessionUser();
			if (user == null) {
				throw new BusinessException("用户没有登录");
			}
			// The userId parameter is replaced by the session user's name and is used only for the
			// checks and log.
			userId = user.getUserName();
			/*============基础信息end============================*/
			Integer page = Integer.parseInt(request.getParameter("page") == null ? "1":request.getParameter("page"));
			Integer rows = Integer.parseInt(request.getParameter("rows") == null ? "10":request.getParameter("rows"));
			logger.info("[myCcTask] 我的抄送   param [userId:{},page:{},rows:{}",userId,page,rows);
			if(StringUtil.isEmpty(userId)){
				throw new BusinessException("登录用户信息不能为空");
			}
			@SuppressWarnings("unchecked")
			List<ActHiTaskinst> taskList = activitiService.findAllCcHistoryTasks(request);
			
			//返回json串
			List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
			if(taskList != null && taskList.size() > 0){
				// 业务数据
				Map<String, Object> data = null;
				ActHiTaskinst actHiTaskinst = null;
				for(int i = 0;i < taskList.size();i ++){
					actHiTaskinst = taskList.get(i);
					data = new HashMap<String, Object>();
					// Each copied task is mapped with the same fields as in myHisApprovalTask.
					data.put("id", actHiTaskinst.getId());
					data.put("bpmBizTitle", actHiTaskinst.getBpmBizTitle());
					data.put("procDefId", actHiTaskinst.getProcDefId());
					data.put("prodefName",actHiTaskinst.getProdef().getName());
					data.put("procInstId", actHiTaskinst.getProInsl().getProcInstId());
					data.put("name", actHiTaskinst.getName());
					data.put("startUserId", actHiTaskinst.getProInsl().getStartUserId());
					data.put("assignee", actHiTaskinst.getAssignee());
					data.put("startTime", DateUtils.date2Str(actHiTaskinst.getStartTime(), DateUtils.datetimeFormat));
					data.put("endTime", DateUtils.date2Str(actHiTaskinst.getEndTime(), DateUtils.datetimeFormat));
					data.put("durationStr", actHiTaskinst.getDurationStr());
					dataList.add(data);
				}
			}
			resultMap.put("success", true);
			resultMap.put("data", dataList);
			
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "我的抄送查询异常:" + be.getMessage());
			logger.info("[myCcTask]我的抄送 异常：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","我的抄送查询异常");
			logger.info("[myCcTask]我的抄送 异常：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
	}
	
	/**
	 * 获取流程用户列表
	 */
	@RequestMapping("getActUserList")
    @ResponseBody
    public void getActUserList(ActIdUser actIdUser, HttpServletRequest request, HttpServletResponse response, DataGrid dataGrid) {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			logger.info("[getActUserList] 获取用户");
	        // The criteria query takes paging and sorting from dataGrid. HqlGenerateUtil adds
	        // conditions from the bound ActIdUser fields and the request parameters.
	        CriteriaQuery cq = new CriteriaQuery(ActIdUser.class, dataGrid);
	        //查询条件组装器
	        HqlGenerateUtil.installHql(cq, actIdUser, request.getParameterMap());
	        // getDataGridReturn runs the query and fills dataGrid, whose results are read back
	        // below.
	        this.systemService.getDataGridReturn(cq, true);
	        
	        List<ActIdUser> list = dataGrid.getResults();
			List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
			if(list != null && list.size() > 0){
				Map<String, Object> data = null;
				for(int i = 0;i < list.size();i ++){
					ActIdUser user = list.get(i);
					data = new HashMap<String, Object>();
					// Only id and last are returned for each user.
					data.put("id", user.getId());
					data.put("last", user.getLast());
					dataList.add(data);
				}
			}
			resultMap.put("success", true);
			resultMap.put("returnMsg", "获取用户成功");
			resultMap.put("data", dataList);
			FlowApiUtil.outResultMap(resultMap,response);
		} catch (BusinessException be) {
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "获取用户失败："+be.getMessage());
			logger.info("[getActUserList] 获取用户失败：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap, response);
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "获取用户失败");
			logger.info("[getActUserList] 获取用户失败：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap, response);
		}
    }
	
	/***
	 *流程追回
	 */
	@RequestMapping("callBackProcess") 
	@ResponseBody
	public void callBackProcess(String processInstanceId, HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			logger.info("[callBackProcess] 流程追回   param [processInstanceId:{}",processInstanceId);
			TSUser user = ResourceUtil.getSessionUser();
			if (user == null) {
				throw new BusinessException("用户没有登录");
			}
			if(StringUtil.isEmpty(processInstanceId)){
				throw new BusinessException("流程示例ID不能为空");
			}
			// Only a running instance can be recalled. singleResult returns null for an unknown or
			// already ended instance, which gives the "不存在或已追回" message.
			ProcessInstance pi = runtimeService.createProcessInstanceQuery().processInstanceId(
					processInstanceId).singleResult();
			// 流程实例不在运行中
			if(pi==null){
				throw new BusinessException("流程不存在或已追回");
			}
			// The caller must be the starter recorded for the instance. Comparison is by user
			// name.
			if(!user.getUserName().equals(activitiDao.getProcessStartUserId(processInstanceId))){
				throw new BusinessException("只有流程发起人才能追回流程");
			}
			// The status variable is set before deletion because setVariable needs the instance to
			// still exist.
			runtimeService.setVariable(pi.getProcessInstanceId(), WorkFlowGlobals.BPM_STATUS, "callBackProcess");
			// Activiti records the given reason as the delete reason of the ended instance and of
			// its open tasks.
			runtimeService.deleteProcessInstance(processInstanceId,"发起人流程追回");// 删除流程实例
			resultMap.put("success", true);
			resultMap.put("returnMsg", "流程追回成功");
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "流程追回失败："+be.getMessage());
			logger.info("[callBackProcess] 流程追回失败：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","流程追回失败");
			logger.info("[callBackProcess] 流程追回失败：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}
	}
	
	/***
	 *流程作废，只针对运行时
	 */
	@RequestMapping("invalidProcess") 
	@ResponseBody
	public void invalidProcess(String processInstanceId, HttpServletRequest request, HttpServletResponse response){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			logger.info("[invalidProcess] 流程作废   param [processInstanceId:{}",processInstanceId);
			TSUser user = ResourceUtil.getSessionUser();
			if (user == null) {
				throw new BusinessException("用户没有登录");
			}
			if(StringUtil.isEmpty(processInstanceId)){
				throw new BusinessException("流程示例ID不能为空");
			}
			// Same checks as callBackProcess: the instance must be running and the caller must be
			// its starter.
			ProcessInstance pi = runtimeService.createProcessInstanceQuery().processInstanceId(
					processInstanceId).singleResult();
			// 流程实例不在运行中
			if(pi==null){
				throw new BusinessException("流程不存在或已作废");
			}
			if(!user.getUserName().equals(activitiDao.getProcessStartUserId(processInstanceId))){
				throw new BusinessException("只有流程发起人才能作废流程");
			}
			// Deletes the running instance with the reason "发起人流程作废", without setting a BPM_STATUS
			// variable first.
			runtimeService.deleteProcessInstance(processInstanceId,"发起人流程作废");// 删除流程实例
			resultMap.put("success", true);
			resultMap.put("returnMsg", "流程作废成功");
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch(BusinessException be){
			be.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg", "流程作废失败："+be.getMessage());
			logger.info("[invalidProcess] 流程作废失败：" + resultMap.toString());
			FlowApiUtil.outResultMap(resultMap,response);
		}
		catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", false);
			resultMap.put("returnMsg","流程作废失败");
			logger.info("[invalidProcess] 流程作废失败：" + e.getMessage());
			FlowApiUtil.outResultMap(resultMap,response);
		}	
	}
	
	
}
