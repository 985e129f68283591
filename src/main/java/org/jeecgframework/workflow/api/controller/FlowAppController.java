/*
 * Spring MVC controller that serves the mobile app's workflow calls under /flowAppApi. It covers
 * to-do, history, application and copy-to lists, form links and handling data for a task, the
 * process diagram and its node boxes, task completion and claiming, login and logout, and
 * withdrawing or voiding a process. Almost every handler reads request parameters and usually
 * replaces any userId parameter with the session user. It then queries the Activiti services,
 * ActivitiService, ActivitiDao or SystemService, flattens the results into maps, and passes a map
 * with a success flag and either data or returnMsg to FlowApiUtil.outResultMap. Login registers a
 * Client with ClientManager under the session id, and isLogin and logout later rely on that entry.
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
 * App工作流相关接口
 */
@Controller("flowAppApi")
@RequestMapping("/flowAppApi")
public class FlowAppController {
    public static final Logger logger = LoggerFactory.getLogger(FlowAppController.class);

    protected RepositoryService repositoryService;
    protected RuntimeService runtimeService;
    private ActivitiService activitiService;
    protected TaskService taskService;
    protected IdentityService identityService;
    private SystemService systemService;

    /**
     * Field-injected collaborators. historyService backs the application list, task history and
     * diagram queries, while taskJeecgService supplies real names and the node-jump and next-task
     * lookups used by processComplete.
     */
    @Autowired
    private HistoryService historyService;
    @Autowired
    private TaskJeecgService taskJeecgService;

    @Autowired
    private UserService userService;
    /**
     * Raw history lookups keyed by process instance id: activity rows, start user, end-task
     * assignee and historic form URL variables.
     */
    @Autowired
    private ActivitiDao activitiDao;

    /**
     * Supplies the localized login error text and the words used in the login log message, looked
     * up by key.
     */
    @Autowired
    private MutiLangServiceI mutiLangService;

    /**
     * @param identityService
     *            the identityService to set
     */
    @Autowired
    public void setIdentityService(IdentityService identityService) {
        this.identityService = identityService;
    }

    /**
     * @param taskService
     *            the taskService to set
     */
    @Autowired
    public void setTaskService(TaskService taskService) {
        this.taskService = taskService;
    }

    /**
     * @param repositoryService
     *            the repositoryService to set
     */
    @Autowired
    public void setRepositoryService(RepositoryService repositoryService) {
        this.repositoryService = repositoryService;
    }

    /**
     * @param runtimeService
     *            the runtimeService to set
     */
    @Autowired
    public void setRuntimeService(RuntimeService runtimeService) {
        this.runtimeService = runtimeService;
    }

    /**
     * @param activitiService
     *            the activitiService to set
     */
    @Autowired
    public void setActivitiService(ActivitiService activitiService) {
        this.activitiService = activitiService;
    }

    /**
     * @param systemService
     *            the systemService to set
     */
    @Autowired
    public void setSystemService(SystemService systemService) {
        this.systemService = systemService;
    }

    /**
     * 获取待我审批列表
     */
    @RequestMapping(value = "waitMyTask")
    @ResponseBody
    public void listPendingTasks(HttpServletRequest request, HttpServletResponse response) {
        // Every path ends by passing resultMap to FlowApiUtil.outResultMap. On success the map
        // holds success=true and data; on failure it holds success=false and returnMsg.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            logger.info("sessoin=" + request.getSession().getId());
            // The userId parameter is read, but the value is overwritten below with the session
            // user's user name, so the parameter never reaches the query.
            String userId = request.getParameter("userId");

            // 直接取当前登录的人的用户信息
             TSUser user = ResourceUtil.getSessionUser();
             // A missing session user becomes a BusinessException, so the reply carries the
             // not-logged-in text instead of the generic failure message.
             if(user == null){
             throw new BusinessException("用户没有登录");
             }
             userId = user.getUserName();
            // page and rows default to 1 and 10 when absent. A non-numeric value throws
            // NumberFormatException, which ends in the generic catch. Both are only logged here;
            // findPriTodoTasks receives the whole request instead.
            Integer page = Integer.parseInt(request.getParameter("page") == null ? "1" : request.getParameter("page"));
            Integer rows = Integer.parseInt(request.getParameter("rows") == null ? "10" : request.getParameter("rows"));
            logger.info("[waitMyTask] 待我审批   param [userId:{},page:{},rows:{}", new Object[] { userId, page, rows });
            // Reached only when the session user has an empty user name, because userId was just
            // taken from that user.
            if (StringUtil.isEmpty(userId)) {
                throw new BusinessException("登录用户信息不能为空");
            }
            // A null or empty result skips the loop and is returned as an empty data array with
            // success=true.
            List<TSBaseBusQuery> taskList = activitiService.findPriTodoTasks(userId, request);
            List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
            if (taskList != null && taskList.size() > 0) {
                Map<String, Object> data = null;
                for (int i = 0; i < taskList.size(); i++) {
                    TSBaseBusQuery baseBusQuery = taskList.get(i);
                    data = new HashMap<String, Object>();
                    // id and taskId both hold the Activiti task id, and headpic is always an empty
                    // string. createBy and userRealName are both filled from getUserRealName, so
                    // the client sees the same name twice.
                    data.put("id", baseBusQuery.getProcess().getTask().getId()); // id
                    data.put("headpic", "");
                    data.put("createBy", baseBusQuery.getUserRealName());// 发起人
                    data.put("flowName", baseBusQuery.getProcess().getProcessDefinition().getName()); // 流程名称
                    data.put("flowTitle", baseBusQuery.getBpmBizTitle()); // 标题
                    // sqdate is the creation time of the pending task itself, formatted with
                    // DateUtils.datetimeFormat, not the start time of the process instance.
                    data.put("sqdate", DateUtils.date2Str(baseBusQuery.getProcess().getTask().getCreateTime(), DateUtils.datetimeFormat)); // 申请时间
                    data.put("userRealName", baseBusQuery.getUserRealName()); // 发起人
                    data.put("assigneeName", baseBusQuery.getAssigneeName()); // 办理人
                    data.put("taskId", baseBusQuery.getProcess().getTask().getId());
                    dataList.add(data);
                }
            }
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("data", dataList);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "待我审批查询异常:" + be.getMessage());
            logger.info("[waitMyTask]待我审批 异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "待我审批查询异常");
            logger.info("[waitMyTask]待我审批 异常：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }

    /**
     * 获取待我审批数量
     */
    @RequestMapping(value = "waitMyTaskCount")
    @ResponseBody
    public void countPendingTasks(HttpServletRequest request, HttpServletResponse response) {
        // Same session-user rule as the pending list. The Long from countPriTodaoTask is sent
        // unchanged as count, and the request is passed along with the user name.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            String userId = request.getParameter("userId");

            // 直接取当前登录的人的用户信息
             TSUser user = ResourceUtil.getSessionUser();
             if(user == null){
             throw new BusinessException("用户没有登录");
             }
             userId = user.getUserName();
            logger.info("[waitMyTaskCount] 待我审批数量   param [userId:{}", new Object[] { userId });
            if (StringUtil.isEmpty(userId)) {
                throw new BusinessException("登录用户信息不能为空");
            }
            Long count = activitiService.countPriTodaoTask(userId, request);
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("count", count);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "待我审批数量查询异常:" + be.getMessage());
            logger.info("[waitMyTaskCount]待我审批数量 异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "待我审批数量查询异常");
            logger.info("[waitMyTaskCount]待我审批数量 异常：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }

    /**
     * 我的历史审批
     */
    @RequestMapping(value = "myHisApprovalTask")
    @ResponseBody
    public void listMyHistoryApprovals(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            String userId = request.getParameter("userId");

            // 直接取当前登录的人的用户信息
             TSUser user = ResourceUtil.getSessionUser();
             if(user == null){
             throw new BusinessException("用户没有登录");
             }
             userId = user.getUserName();
            Integer page = Integer.parseInt(request.getParameter("page") == null ? "1" : request.getParameter("page"));
            Integer rows = Integer.parseInt(request.getParameter("rows") == null ? "10" : request.getParameter("rows"));
            logger.info("[myHisApprovalTask] 我的历史审批   param [userId:{},page:{},rows:{}", new Object[] { userId, page, rows });
            if (StringUtil.isEmpty(userId)) {
                throw new BusinessException("登录用户信息不能为空");
            }
            // History tasks come from findHistoryTasks, which also receives the whole request.
            // page and rows are only logged, as in the pending list.
            List<ActHiTaskinst> taskList = activitiService.findHistoryTasks(userId, request);
            List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
            if (taskList != null && taskList.size() > 0) {
                Map<String, Object> data = null;
                for (int i = 0; i < taskList.size(); i++) {
                    ActHiTaskinst actHiTaskinst = taskList.get(i);
                    data = new HashMap<String, Object>();
                    // Each historic task is flattened into a map. procInstId and startUserId come
                    // from the joined process-instance object, and prodefName comes from the
                    // joined process definition.
                    data.put("id", actHiTaskinst.getId());
                    data.put("bpmBizTitle", actHiTaskinst.getBpmBizTitle());
                    data.put("procDefId", actHiTaskinst.getProcDefId());
                    data.put("prodefName", actHiTaskinst.getProdef().getName());
                    data.put("procInstId", actHiTaskinst.getProInsl().getProcInstId());
                    data.put("name", actHiTaskinst.getName());
                    data.put("startUserId", actHiTaskinst.getProInsl().getStartUserId());
                    data.put("assignee", actHiTaskinst.getAssignee());
                    // Both times are formatted with DateUtils.date2Str. durationStr is copied as
                    // the entity already provides it, with no reformatting here.
                    data.put("startTime", DateUtils.date2Str(actHiTaskinst.getStartTime(), DateUtils.datetimeFormat));
                    data.put("endTime", DateUtils.date2Str(actHiTaskinst.getEndTime(), DateUtils.datetimeFormat));
                    data.put("durationStr", actHiTaskinst.getDurationStr());
                    dataList.add(data);
                }
            }
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("data", dataList);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "我的历史审批查询异常:" + be.getMessage());
            logger.info("[myHisApprovalTask]我的历史审批 异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "我的历史审批查询异常");
            logger.info("[myHisApprovalTask]我的历史审批 异常：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }

    /**
     * 我的申请
     */
    @RequestMapping(value = "myApply")
    @ResponseBody
    public void listMyApplications(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            String userId = request.getParameter("userId");

            // 直接取当前登录的人的用户信息
             TSUser user = ResourceUtil.getSessionUser();
             if(user == null){
             throw new BusinessException("用户没有登录");
             }
             userId = user.getUserName();

            // Unlike the other list handlers, this one pages itself, so page and rows directly
            // control which instances are returned.
            Integer page = Integer.parseInt(request.getParameter("page") == null ? "1" : request.getParameter("page"));
            Integer rows = Integer.parseInt(request.getParameter("rows") == null ? "10" : request.getParameter("rows"));
            logger.info("[myApply] 我的申请   param [userId:{},page:{},rows:{}", new Object[] { userId, page, rows });
            if (StringUtil.isEmpty(userId)) {
                throw new BusinessException("登录用户信息不能为空");
            }
            List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
            // Historic instances started by the session user, newest first. listPage takes an
            // offset and a count: page=3, rows=10 gives listPage(20, 10), which is items 21 to 30.
            HistoricProcessInstanceQuery historicProcessInstanceQuery = historyService.createHistoricProcessInstanceQuery().startedBy(userId);
            List<HistoricProcessInstance> list = historicProcessInstanceQuery.orderByProcessInstanceStartTime().desc().listPage((page - 1) * rows, rows);
            Map<String, Object> data = null;
            for (HistoricProcessInstance hi : list) {
                String starttime = DateFormatUtils.format(hi.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                // A still-running instance has no end time, so endtime is an empty string and the
                // duration is measured from the start up to the current clock.
                String endtime = hi.getEndTime() == null ? "" : DateFormatUtils.format(hi.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                // totalTimes is in milliseconds and is broken down below into whole days, hours
                // and minutes; seconds are dropped.
                long totalTimes = hi.getEndTime() == null ? Calendar.getInstance().getTimeInMillis() - hi.getStartTime().getTime() : hi.getEndTime()
                        .getTime()
                        - hi.getStartTime().getTime();
                // 毫秒 换算成天，小时，分钟
                long dayCount = totalTimes / (1000 * 24 * 60 * 60);
                // Worked example: 93,780,000 ms is 1 day (86,400,000), leaving 7,380,000. That is
                // 2 hours (7,200,000), leaving 180,000, which is 3 minutes, so spendTimes is
                // "1天2小时3分".
                long restTimes = totalTimes % (1000 * 24 * 60 * 60);
                long hourCount = restTimes / (1000 * 60 * 60);
                restTimes = restTimes % (1000 * 60 * 60);
                long minuteCount = restTimes / (1000 * 60);
                String spendTimes = dayCount + "天" + hourCount + "小时" + minuteCount + "分";
                // One definition query per instance. singleResult fits because a process
                // definition id identifies exactly one definition.
                ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery().processDefinitionId(hi.getProcessDefinitionId())
                        .singleResult();
                // The business title is a historic variable of the instance and is read through
                // getVariableText, which yields "" when the variable is absent.
                String bpmBizTitle = getVariableText(hi.getId(), WorkFlowGlobals.BPM_BIZ_TITLE);
                data = new HashMap<String, Object>();
                data.put("id", hi.getId());
                // trimToEmpty turns a null definition name into "" rather than sending null.
                data.put("prcocessDefinitionName", StringUtils.trimToEmpty(processDefinition.getName()));
                data.put("startUserId", hi.getStartUserId());
                data.put("starttime", starttime);
                data.put("endtime", endtime);
                data.put("spendTimes", spendTimes);
                data.put("processDefinitionId", hi.getProcessDefinitionId());
                // procInstId repeats id, since a historic process instance's id is its process
                // instance id.
                data.put("procInstId", hi.getId());
                data.put("bpmBizTitle", bpmBizTitle);
                dataList.add(data);
            }
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("data", dataList);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "我的申请查询异常:" + be.getMessage());
            logger.info("[myApply]我的申请 异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "我的申请查询异常");
            logger.info("[myApply]我的申请 异常：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    /**
     * Returns the text column of one historic variable of one process instance, or "" when no row
     * matches. The HQL runs on ActivitiService's Hibernate session, and both values are bound by
     * position (0 and 1), so they never become part of the query text.
     */
    private String getVariableText(String processInstanceId, String variableName) {
        StringBuilder sb = new StringBuilder("");
        sb.append("from ActHiVarinst VAR where VAR.procInstId =? and VAR.name = ?");
        Query query = activitiService.getSession().createQuery(sb.toString());
        query.setString(0, processInstanceId);
        query.setString(1, variableName);
        // Hibernate's uniqueResult throws when more than one row matches. Through the callers,
        // that becomes the generic error reply.
        ActHiVarinst obj = (ActHiVarinst) query.uniqueResult();
        return obj == null ? "" : obj.getText();
    }
    
    
    /**
     * 流程任务跟踪历史
     */
    @RequestMapping(value = "taskHistory")
    @ResponseBody
    public void listTaskHistory(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            String processInstanceId = request.getParameter("processInstanceId");
            Integer page = Integer.parseInt(request.getParameter("page") == null ? "1" : request.getParameter("page"));
            Integer rows = Integer.parseInt(request.getParameter("rows") == null ? "10" : request.getParameter("rows"));
            logger.info("[taskHistory] 流程任务跟踪历史   param [processInstanceId:{},page:{},rows:{}", new Object[] { processInstanceId, page, rows });
            // Unlike the user lists, this handler needs no session user; it only needs a non-empty
            // processInstanceId.
            if (StringUtil.isEmpty(processInstanceId)) {
                throw new BusinessException("流程实例ID不能为空");
            }
            
            // Activity rows arrive as maps keyed by column name (ACT_TYPE_, ACT_ID_,
            // EXECUTION_ID_, START_TIME_, END_TIME_). They are scanned twice so start events come
            // first, engine task history next and end events last.
            List<Map<String, Object>> startAndEndlist = activitiDao.getActHiActinst(processInstanceId);
            List<HistoricTaskInstance> historicTasks = historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId).list();
            
            // The starter id is shown on the start-event row. The end row below shows the assignee
            // of a task row fetched with the arguments 1, 1.
            String startUserId = activitiDao.getProcessStartUserId(processInstanceId);
            String endUserId = "";

            // A null ASSIGNEE_ value becomes "", so the end row then shows whatever
            // getUserRealName returns for an empty id.
            List<Map<String, Object>> taskinstList = activitiDao.getProcessEndUserId(processInstanceId, 1, 1);
            if (taskinstList != null) {
                Map<String, Object> map = taskinstList.get(0);
                endUserId = map.get("ASSIGNEE_") == null ? "" : (String) map.get("ASSIGNEE_");
            }
            List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
            Map<String, Object> data = null;
            //start
            for (Map<String, Object> row : startAndEndlist) {
                // A fresh map is created for every activity row, but it is added only when the row
                // is a startEvent; other rows are skipped in this pass.
                data = new HashMap<String, Object>();
                if("startEvent".equals(row.get("ACT_TYPE_"))){
                    // The start row's name is the activity id, not a display name, and its reason
                    // is fixed to the completed text.
                    data.put("name", row.get("ACT_ID_"));
                    data.put("processInstanceId", row.get("EXECUTION_ID_"));
                    Date startTime = (Date)row.get("START_TIME_");
                    Date endTime = (Date)row.get("END_TIME_");

                    data.put("startTime", DateUtils.date2Str(startTime, DateUtils.datetimeFormat));
                    data.put("endTime", DateUtils.date2Str(endTime, DateUtils.datetimeFormat));
                    // assignee holds the real name from getUserRealName, not the user id, on every
                    // row of this list.
                    data.put("assignee", taskJeecgService.getUserRealName(startUserId));
                    data.put("deleteReason", StringUtils.trimToEmpty("已完成"));
                    dataList.add(data);
                }
            }
            //taskinst
            for (HistoricTaskInstance hi : historicTasks) {
                // Engine history tasks, in the order the query returns them, become the middle
                // rows. Each row carries the task name, times, the assignee's real name and a
                // reason.
                data = new HashMap<String, Object>();
                String reason = "";
                // A delete reason of "completed" becomes the completed label. If the description
                // mentions a delegation, the description is shown with the label in brackets, e.g.
                // "A委托B" becomes "A委托B【已完成】".
                if ("completed".equals(StringUtils.trimToEmpty(hi.getDeleteReason()))) {
                    reason = "已完成";
                    if (StringUtils.isNotEmpty(hi.getDescription()))
                        if (hi.getDescription().indexOf("委托") != -1) {
                            reason = hi.getDescription() + "【" + reason + "】";
                        }
                }  else {
                    // Any other delete reason is shown as-is; null becomes "". This includes the
                    // rejection text that processComplete stores as a historic task's delete
                    // reason.
                    reason = StringUtils.trimToEmpty(hi.getDeleteReason());
                }
                // Null task times become "" here, while the start and end event rows format their
                // times through DateUtils.date2Str.
                String starttime = hi.getStartTime() == null ? "" : DateFormatUtils.format(hi.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                String endtime = hi.getEndTime() == null ? "" : DateFormatUtils.format(hi.getEndTime(), "yyyy-MM-dd HH:mm:ss");

                data.put("name", hi.getName());
                data.put("processInstanceId", hi.getProcessInstanceId());
                data.put("startTime", starttime);
                data.put("endTime", endtime);
                data.put("assignee", taskJeecgService.getUserRealName(hi.getAssignee()));
                data.put("deleteReason", reason);
                dataList.add(data);
            }
            
            //end
            for (Map<String, Object> row : startAndEndlist) {
                // Second pass over the same activity rows, this time keeping only endEvent rows,
                // so they follow all task rows.
                data = new HashMap<String, Object>();
                if("endEvent".equals(row.get("ACT_TYPE_"))){
                    data.put("name", row.get("ACT_ID_"));
                    data.put("processInstanceId", row.get("EXECUTION_ID_"));
                    Date startTime = (Date)row.get("START_TIME_");
                    Date endTime = (Date)row.get("END_TIME_");

                    data.put("startTime", DateUtils.date2Str(startTime, DateUtils.datetimeFormat));
                    data.put("endTime", DateUtils.date2Str(endTime, DateUtils.datetimeFormat));
                    // The end row shows the real name of endUserId, taken from the task row looked
                    // up earlier, not from the end event itself.
                    data.put("assignee", taskJeecgService.getUserRealName(endUserId));
                    data.put("deleteReason", StringUtils.trimToEmpty("已完成"));
                    dataList.add(data);
                }
            }
            
            
            
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("data", dataList);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "流程任务跟踪历史异常:" + be.getMessage());
            logger.info("[myApply]流程任务跟踪历史 异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "流程任务跟踪历史异常");
            logger.info("[myApply]流程任务跟踪历史 异常：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }

    /**
     * 获取任务处理页面附加界面
     */
    @RequestMapping(value = "getTaskForm")
    @ResponseBody
    public void getTaskForm(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            logger.info("sessoin=" + request.getSession().getId());
            // Builds the form link for a running task. It prefers a mobile form URL, falls back to
            // a PC form URL, and finally adds processnodeId and taskId.
            String taskId = request.getParameter("taskId");

            logger.info("[getTaskForm] 获取附加页面链接   param [taskId:{}", new Object[] { taskId });
            if (StringUtil.isEmpty(taskId)) {
                throw new BusinessException("任务ID不能为空");
            }

            // The task is needed for its process instance id, which keys every variable read and
            // write below.
            Task task = activitiService.getTask(taskId);

            String contentUrl = null;
            String insId = task.getProcessInstanceId();
            
            // Resolution order: first the current node's mobile URL; then the instance variable
            // caching a mobile URL; then the start node's mobile URL, which is then cached. Only
            // if all three are empty are the same three steps repeated with PC URLs.
            ProcessHandle processHandle = activitiService.getProcessHandle(taskId);
            // 优先使用移动端表单地址
            contentUrl = oConvertUtils.getString(processHandle.getTpProcessnode().getModelandviewMobile());
            if(oConvertUtils.isNotEmpty(contentUrl)){
                // The node URL gets the instance's data id appended with ? or & depending on
                // whether it already has a query string. For example, form.do becomes
                // form.do?id=42 and form.do?a=1 becomes form.do?a=1&id=42.
                Object id = getProcessDataId(insId);
                if (contentUrl.indexOf("?") > -1) {
                    contentUrl += "&id=" + id;
                } else {
                    contentUrl += "?id=" + id;
                }
            }else{
                // The cached variable already contains its id parameter, so nothing more is
                // appended on this path.
                contentUrl = oConvertUtils.getString(runtimeService.getVariable(insId, WorkFlowGlobals.BPM_FORM_CONTENT_URL_MOBILE));
                if (oConvertUtils.isEmpty(contentUrl)) {
                    TPProcessnode startNode = activitiService.getProcessStartNode(taskId);
                    // The start-node fallback always appends with & and reads BPM_DATA_ID
                    // directly, without the id/ID fallbacks of getProcessDataId.
                    if (startNode != null && oConvertUtils.isNotEmpty(startNode.getModelandviewMobile())) {
                        contentUrl = startNode.getModelandviewMobile();
                        contentUrl += "&id=" + runtimeService.getVariable(insId, WorkFlowGlobals.BPM_DATA_ID);
                        // Writing the built URL back to the running instance makes later calls for
                        // the same instance take the cached-variable branch, and getTaskHisForm
                        // later reads it from history.
                        runtimeService.setVariable(insId, WorkFlowGlobals.BPM_FORM_CONTENT_URL_MOBILE, contentUrl);
                    }
                }
            }
            
            // Reached only when all three mobile sources were empty; the PC lookup mirrors the
            // mobile one step for step.
            if (oConvertUtils.isEmpty(contentUrl)) {
                // 没有移动端地址时使用PC端表单地址
                contentUrl = oConvertUtils.getString(processHandle.getTpProcessnode().getModelandview());
                if(oConvertUtils.isNotEmpty(contentUrl)){
                    Object id = getProcessDataId(insId);
                    if (contentUrl.indexOf("?") > -1) {
                        contentUrl += "&id=" + id;
                    } else {
                        contentUrl += "?id=" + id;
                    }
                }else{
                    contentUrl = oConvertUtils.getString(runtimeService.getVariable(insId, WorkFlowGlobals.BPM_FORM_CONTENT_URL));
                    if (oConvertUtils.isEmpty(contentUrl)) {
                        TPProcessnode startNode = activitiService.getProcessStartNode(taskId);
                        if (startNode != null && oConvertUtils.isNotEmpty(startNode.getModelandview())) {
                            contentUrl = startNode.getModelandview();
                            contentUrl += "&id=" + runtimeService.getVariable(insId, WorkFlowGlobals.BPM_DATA_ID);
                            // The PC URL is cached under its own variable, separate from the
                            // mobile one, so the two fallbacks never overwrite each other.
                            runtimeService.setVariable(insId, WorkFlowGlobals.BPM_FORM_CONTENT_URL, contentUrl);
                        }
                    }
                }
            }
            // processnodeId stays "" when the handle has no node, but the parameter is still
            // appended.
            String processnodeId = "";
            if (processHandle.getTpProcessnode() != null) {
                processnodeId = processHandle.getTpProcessnode().getId();
            }
            // Both parameters are always appended with &, e.g. form.do?id=42 becomes
            // form.do?id=42&processnodeId=N1&taskId=T9.
            contentUrl = contentUrl + "&processnodeId=" + processnodeId ;
            contentUrl = contentUrl + "&taskId=" + taskId ;
            
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("formUrl", contentUrl);
            resultMap.put("taskId", taskId);
            resultMap.put("processInstanceId", insId);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取附加页面链接异常:" + be.getMessage());
            logger.info("[getTaskForm]获取附加页面链接 异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取附加页面链接异常");
            logger.info("[getTaskForm]获取附加页面链接 异常：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    
    
    /**
     * Finds a running instance's business data id by trying the BPM_DATA_ID variable, then a
     * variable named id, then one named ID. It returns null when none is set, and its only callers
     * are the two URL branches of getTaskForm.
     */
    private Object getProcessDataId(String insId) {
        Object id = runtimeService.getVariable(insId, WorkFlowGlobals.BPM_DATA_ID);
        if (id == null) {
            id = runtimeService.getVariable(insId, "id");
        }
        if (id == null) {
            id = runtimeService.getVariable(insId, "ID");
        }
        return id;
    }
    
    
    /**
     * 获取任务处理页面信息
     */
    @RequestMapping(value = "getTaskOperate")
    @ResponseBody
    public void getTaskOperateInfo(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            String taskId = request.getParameter("taskId");
            logger.info("[getTaskOperate] 获取任务处理页面信息   param [taskId:{}", new Object[] { taskId });
            if (StringUtil.isEmpty(taskId)) {
               throw new BusinessException("任务ID不能为空");
            }
            // Collects everything a task-handling screen uses: outgoing transitions, the full
            // handling log, the last three log entries and the historic task nodes.
            Task task = activitiService.getTask(taskId);
            int fromIndex = 0;
            int toIndex = 0;
            List<Map> transList = activitiService.getOutTransitions(taskId);
            // 只有一个出口时，统一显示为确认提交
            if (transList.size() == 1) {
                // The maps returned by getOutTransitions are changed in place, so the relabelled
                // Transition value is exactly what goes out in transitionList.
                for (Map trans : transList) {
                    trans.put("Transition", "确认提交");
                }
            }
            // Handling logs of the whole process instance, not only of this task, fetched by the
            // instance id.
            List<TPBpmLog> bpmLogList = activitiService.findBpmLogsByBpmID(task.getProcessInstanceId());
            // bpmLogNewList is the last three entries, or all of them when there are three or
            // fewer. For example, 5 logs give subList(2, 5) and 2 logs give subList(0, 2).
            if ((bpmLogList.size() - 3) > 0) {
                fromIndex = bpmLogList.size() - 3;
                toIndex = bpmLogList.size();
            } else {
                fromIndex = 0;
                toIndex = bpmLogList.size();
            }
            // subList is a view over bpmLogList and is sent as raw TPBpmLog objects. bpmLogList,
            // by contrast, goes out as flattened maps with op_time formatted, so the two lists
            // have different shapes.
            List<TPBpmLog> bpmLogNewList = bpmLogList.subList(fromIndex, toIndex);
            Map<String, Object> data = new HashMap<String, Object>();
            List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
            if (bpmLogList != null && bpmLogList.size() > 0) {
                Map<String, Object> logMap = null;
                for (int i = 0; i < bpmLogList.size(); i++) {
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
            data.put("bpmLogList", dataList); // 办理历史信息
            data.put("taskId", taskId);
            data.put("taskName", task.getName());
            data.put("taskAssignee", task.getAssignee());
            data.put("transitionList", transList);//下一环节传出参数
            // processComplete reads a nextCodeCount parameter of the same name and calls
            // taskService.complete directly when its value is 1.
            data.put("nextCodeCount", transList == null ? 0 : transList.size());
            data.put("bpmLogListCount", bpmLogList.size());
            data.put("bpmLogNewList", bpmLogNewList);
            data.put("bpmLogNewListCount", bpmLogNewList.size());
            // Historic task nodes of the instance, sent with their count as histListSize.
            List<Map<String, Object>> histListNode = activitiService.getHistTaskNodeList(task.getProcessInstanceId());
            data.put("histListNode", histListNode);
            data.put("histListSize", histListNode.size());
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("data", data);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取任务处理页面信息异常:" + be.getMessage());
            logger.info("[getTaskOperate]获取任务处理页面信息 异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取任务处理页面信息异常");
            logger.info("[getTaskOperate]获取任务处理页面信息 异常：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    
    
    
    /**
     * 获取流程图跟踪相关信息（节点x,y,w,h）
     */
    @RequestMapping(value = "getProcessImageInfo")
    @ResponseBody
    public void getProcessTrackInfo(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            String processInstanceId = request.getParameter("processInstanceId");
            logger.info("[getProcessImageInfo] 获取流程图跟踪信息   param [processInstanceId:{}", new Object[] { processInstanceId });
            // Returns the drawing boxes of the instance's activities, along with the raw historic
            // task objects, for the client to overlay on the image from getProcessImage.
            if (StringUtil.isEmpty(processInstanceId)) {
                throw new BusinessException("流程实例ID不能为空");
            }
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("processInstanceId", processInstanceId);
            
            List<HistoricTaskInstance> historicTasks = historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId).list();
            data.put("historicTasks", historicTasks);
            // The position command runs inside the default engine's command context through
            // ManagementService.executeCommand, not through the injected services.
            Command<List<ActivityImpl>> cmd = new HistoryProcessInstanceDiagramPositionCmd(processInstanceId);
            ProcessEngine processEngine = ProcessEngines.getDefaultProcessEngine();
            List<ActivityImpl> activities = processEngine.getManagementService().executeCommand(cmd);
            
            List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
            Map<String, Object> actData = null;
            // Each activity yields only x, y, width and height, with no activity id, so the client
            // has to rely on list order.
            for (ActivityImpl activityImpl : activities) {
                actData = new HashMap<String, Object>();
                actData.put("x", activityImpl.getX());
                actData.put("y", activityImpl.getY());
                actData.put("width", activityImpl.getWidth());
                actData.put("height", activityImpl.getHeight());
                dataList.add(actData);
            }
            data.put("listIs", dataList);
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("data", data);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取流程图跟踪信息异常:" + be.getMessage());
            logger.info("[getProcessImageInfo]获取流程图跟踪信息 异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取流程图跟踪信息");
            logger.info("[getProcessImageInfo]获取流程图跟踪信息 异常：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    
    
    
    /**
     * 获取流程图像并写入响应
     */
    @RequestMapping(value = "getProcessImage")
    public void getProcessImage(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Sends raw image bytes instead of a JSON map, so it has no @ResponseBody. On failure it
        // prints the stack trace and sets status 500 instead of replying with JSON.
        InputStream is = null;
        try {
            String processInstanceId = request.getParameter("processInstanceId");
            if (StringUtil.isEmpty(processInstanceId)) {
                throw new BusinessException("流程实例ID不能为空");
            }
            // The diagram command returns an InputStream of the rendered image for the process
            // instance.
            Command<InputStream> cmd = new HistoryProcessInstanceDiagramCmd(processInstanceId);
            ProcessEngine processEngine = ProcessEngines.getDefaultProcessEngine();
            is = processEngine.getManagementService().executeCommand(cmd);
            int len = 0;
            byte[] buffer = new byte[1024];
            // Copies the stream in 1024-byte chunks until read returns -1, writing only len bytes
            // each time, so a short last chunk is not padded.
            while ((len = is.read(buffer, 0, 1024)) != -1) {
                response.getOutputStream().write(buffer, 0, len);
            }
            response.getOutputStream().flush();
            response.getOutputStream().close();
        } catch (Exception e) {
            e.printStackTrace();
            // If bytes were already flushed, the response is committed and this status can no
            // longer reach the client.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } finally {
            // The input stream is closed in finally, whatever happened above; errors from close
            // are swallowed so they cannot replace the outcome.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }
    
    
    
    /**
     * 任务处理
     */
    @RequestMapping(value = "processComplete")
    @ResponseBody
    public void completeProcessTask(HttpServletRequest request, HttpServletResponse response) {
        logger.info("[processComplete] 任务处理   param ");
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            // Completes, routes or rejects a task for the session user. It then assigns the next
            // task, stores copy-to records and saves a handling log, replying with that log on
            // success.
            String userId = oConvertUtils.getString(request.getParameter("userId"));
            // 直接取当前登录的人的用户信息
            TSUser user = ResourceUtil.getSessionUser();
            if(user == null){
            throw new BusinessException("用户没有登录");
            }
            userId = user.getUserName();

            String taskId = oConvertUtils.getString(request.getParameter("taskId"));
            // nextnode is the target node key for single-exit submits, and id is a comma-separated
            // list of next handler user ids.
            String nextnode = oConvertUtils.getString(request.getParameter("nextnode"));
            // 流程提交出口的个数
            Integer nextCodeCount = oConvertUtils.getInt(request.getParameter("nextCodeCount"));
            //流程模式类型， 1-单出口、2-多出口、其他-驳回
            String model = oConvertUtils.getString(request.getParameter("model"));
            String nextUser = oConvertUtils.getString(request.getParameter("id"));//获取选择的下一任务人id  逗号分隔

            // 驳回类型--则传入上一步任务节点的节点id
            String rejectNode = oConvertUtils.getString(request.getParameter("rejectModelNode"));

            logger.info("[processComplete] 任务处理   param [userId:{},taskId:{},nextnode:{},nextCodeCount:{},model:{},nextUser:{},rejectNode:{}]",
                    new Object[] { userId, taskId, nextnode, nextCodeCount, model, nextUser, rejectNode });

            // taskId and model are required; an empty nextnode or id is allowed.
            if (StringUtil.isEmpty(taskId)) {
                throw new BusinessException("任务ID不能为空");
            }
            if (StringUtil.isEmpty(model)) {
                throw new BusinessException("模式类型不能为空");
            }
            // The session user must be the assignee or a candidate of the task. Otherwise the
            // request fails before any engine change is made.
            if (taskService.createTaskQuery().taskId(taskId).taskCandidateOrAssigned(userId).count() == 0) {
                throw new BusinessException("当前用户不是该任务的办理人");
            }

            // 流程处理传入参数
            ProcessHandle processHandle = activitiService.getProcessHandle(taskId);
            Variable variable = new Variable();
            // Variables built from the process handle's property definitions are passed into
            // whichever completion path runs below.
            Map<String, Object> map = variable.getVariableMap(processHandle.getTpProcesspros());
            Task task = activitiService.getTask(taskId);
            String processInstanceId = task.getProcessInstanceId();
            
            // 下一任务为会签节点时，必须选择会签人员
            boolean bflag = taskJeecgService.checkUserTaskIsHuiQian(taskId, nextnode);
            // A countersign next node requires at least one handler. "u1,u2" is stored as the list
            // [u1, u2] under ASSIGNEE_USER_ID_LIST, and the single-handler assignment below is
            // then skipped.
            if(bflag){
                if(oConvertUtils.isEmpty(nextUser)){
                    throw new BusinessException("提交失败，下一任务是会签节点，请选择会签人员");
                }
                //-----设置流程变量，给下一任务节点监听器--------
                map.put(WorkFlowGlobals.ASSIGNEE_USER_ID_LIST, Arrays.asList(nextUser.split(",")));
            }
            
            // model "1" is a single-exit submit, model "2" is a multi-exit submit, and any other
            // non-empty value is treated as a rejection back to rejectModelNode.
            if ("1".equals(model)) { //1： 单出口任务提交
                
                // The end and non-end branches complete the task the same way: plain complete when
                // nextCodeCount is 1, otherwise goProcessTaskNode to nextnode. Only the non-end
                // branch assigns the next task afterwards.
                if ("end".equals(nextnode)) {
                    if (nextCodeCount == 1) {
                        taskService.complete(taskId, map);
                    } else {
                        taskJeecgService.goProcessTaskNode(taskId, nextnode, map);
                    }
                } else {
                    // 任务处理
                    if (nextCodeCount == 1) {
                        taskService.complete(taskId, map);
                    } else {
                        taskJeecgService.goProcessTaskNode(taskId, nextnode, map);
                    }
                    
                    /*-----非会签节点时：设置下一任务的办理人*/
                    if(!bflag){
                        // The next task is looked up only after completion, since it is created by
                        // the completion itself.
                        String nextTskId = taskJeecgService.getTaskIdByProins(processInstanceId, nextnode);
                        if (oConvertUtils.isNotEmpty(nextUser)) {
                            // 下一任务处理人设定：（单一审批人 多审批人）
                            if (nextUser.indexOf(",") < 0) {// 单一审批人
                                // One id becomes the assignee. Several ids clear the assignee and
                                // add each as a candidate, so "a,b" leaves the task unassigned
                                // with candidates a and b.
                                taskService.setAssignee(nextTskId, nextUser);
                            } else {
                                // 多审批人时清空办理人，改为候选人
                                taskService.setAssignee(nextTskId, null);
                                // -------候选人数组nextUser
                                for (String candidate : nextUser.split(",")) {
                                    taskService.addCandidateUser(nextTskId, candidate);
                                }
                            }
                        }
                    }

                }
            } else if ("2".equals(model)) {//2:多出口任务提交
                // Multi-exit submits ignore nextnode and let the engine choose the outgoing path
                // using the variables in map. No next handler is set here.
                taskService.complete(taskId, map);
            } else {//驳回退回 --流程驳回时办理描述
                // Rejection jumps to rejectModelNode and then assigns that node's new task with
                // the same single or multiple handler rule as above.
                taskJeecgService.goProcessTaskNode(taskId, rejectNode, map);// 动态指定任务提交走向
                String nextTskId = taskJeecgService.getTaskIdByProins(processInstanceId, rejectNode);
                if (oConvertUtils.isNotEmpty(nextUser)) {
                    // 下一任务处理人设定：（单一审批人 多审批人）
                    if (nextUser.indexOf(",") < 0) {// 单一审批人
                        taskService.setAssignee(nextTskId, nextUser);
                    } else {
                        // 多审批人时清空办理人，改为候选人
                        taskService.setAssignee(nextTskId, null);
                        // -------候选人数组nextUser
                        for (String candidate : nextUser.split(",")) {
                            taskService.addCandidateUser(nextTskId, candidate);
                        }
                    }
                }
                // 驳回原因描述
                Task nexttask = activitiService.getTask(nextTskId);
                // task is the object loaded before the jump, so its assignee and name are still
                // those of the rejected task. The text names both tasks.
                String description = task.getAssignee() + "驳回任务【<b>" + task.getName() + "</b>】到任务【<b>" + nexttask.getName() + "</b>】";
                // The historic task row shares the task's id. Storing the text as both description
                // and delete reason makes listTaskHistory show it as the reason.
                ActHiTaskinst actHiTaskinst = systemService.get(ActHiTaskinst.class, taskId);
                actHiTaskinst.setDescription(description);
                actHiTaskinst.setDeleteReason(description);
                systemService.saveOrUpdate(actHiTaskinst);
            }
            
            
            /*-----------抄递功能 仅供查阅的抄递--------------*/
            String ccUserNames = oConvertUtils.getString(request.getParameter("ccUserNames"));
            // Copy-to records run after routing, using the task as it was loaded before routing;
            // an empty ccUserNames adds nothing.
            addCcRecords(ccUserNames, task);
            
            
            // -----注意task 已经处理
            /* ------流程办理记录保存----*/
            String reason = oConvertUtils.getString(request.getParameter("reason"));
            // The handling log uses the session user, not the task assignee. Its task_name holds
            // the process name and task_node holds the node name.
            TPBpmLog tpbpmLog = new TPBpmLog();

            tpbpmLog.setBpm_id(task.getProcessInstanceId());

            tpbpmLog.setTask_name(processHandle.getTpProcess().getProcessname());
            tpbpmLog.setTask_node(processHandle.getTpProcessnode().getProcessnodename());

            // op_code is the user's userKey, op_name is the real name, and memo is the reason
            // parameter (empty when absent).
            tpbpmLog.setOp_code(user.getUserKey());
            tpbpmLog.setOp_name(user.getRealName());
            tpbpmLog.setOp_time(DataUtils.gettimestamp());

            tpbpmLog.setMemo(reason);
            systemService.save(tpbpmLog);

            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("returnMsg", "任务执行成功");
            // The saved log entity itself is returned as data, so the client sees exactly what was
            // stored.
            resultMap.put("data", tpbpmLog);
            logger.info("[processComplete]任务执行成功：" + resultMap.toString());
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "任务执行失败:" + be.getMessage());
            logger.info("[processComplete]任务执行异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "任务执行失败");
            logger.info("[processComplete]任务执行 异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    /**
     * 签收
     */
    @RequestMapping(value = "claim")
    @ResponseBody
    public void claimTask(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            String userId = request.getParameter("userId");
            // 直接取当前登录的人的用户信息
            TSUser user = ResourceUtil.getSessionUser();
            if(user == null){
            throw new BusinessException("用户没有登录");
            }
            // The claiming user is always the session user. Any userId parameter is read but then
            // replaced.
            userId = user.getUserName();
            String taskId = request.getParameter("taskId");
            logger.info("[claim] 签收   param [userId：{},taskId:{}", new Object[] { userId, taskId });
            if (StringUtil.isEmpty(userId)) {
                throw new BusinessException("登录用户信息不能为空");
            }
            if (StringUtil.isEmpty(taskId)) {
                throw new BusinessException("任务ID不能为空");
            }

            // Activiti's claim throws if another user already holds the task, and that error ends
            // in the generic failure reply.
            taskService.claim(taskId, userId);

            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("returnMsg", "签收成功");
            logger.info("[claim]签收成功：" + resultMap.toString());
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "签收失败:" + be.getMessage());
            logger.info("[claim]签收异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "签收失败");
            logger.info("[claim]签收异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    
    /**
     * 存储抄送人抄递信息
     * 
     * @param ccUserNames
     * @param task
     */
    private void addCcRecords(String ccUserNames, Task task) {
        
        // Nothing is stored when no copy-to names are given.
        if (oConvertUtils.isEmpty(ccUserNames)) {
            return;
        }

        // The sender recorded on every row is the session user's user name.
        TSUser user = ResourceUtil.getSessionUser();
        // One record per comma-separated name. "a,,b" yields three rows, one with an empty name,
        // and repeated names yield repeated rows.
        String[] ccUserNameArr = ccUserNames.split(",");
        
        TPTaskCcEntity taskCcEntity = null;
        for (String ccUserName : ccUserNameArr) {
            taskCcEntity = new TPTaskCcEntity();
            // Each record copies the identifying fields of the handled task so the copy-to list
            // can find the instance and task later.
            taskCcEntity.setProcDefId(task.getProcessDefinitionId());
            taskCcEntity.setProcInstId(task.getProcessInstanceId());
            taskCcEntity.setExecutionId(task.getExecutionId());
            taskCcEntity.setTaskDefKey(task.getTaskDefinitionKey());
            taskCcEntity.setTaskId(task.getId());
            taskCcEntity.setTaskName(task.getName());
            taskCcEntity.setFromUserName(user.getUserName());
            // 抄送人
            taskCcEntity.setCcUserName(ccUserName);

            systemService.save(taskCcEntity);
        }
    }
    
    
    
    /**
     * 获取历史任务处理页面附加界面
     */
    @RequestMapping(value = "getTaskHisForm")
    @ResponseBody
    public void getTaskHisForm(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            
            String processInstanceId = request.getParameter("processInstanceId");
            logger.info("[getTaskHisForm] 获取历史附加页面链接   param [processInstanceId:{}", new Object[] { processInstanceId });
            if (StringUtil.isEmpty(processInstanceId)) {
                throw new BusinessException("流程示例ID不能为空");
            }
            
            String contentUrl = null;
            // Reads the same parameter again; insId and processInstanceId always hold the same
            // value.
            String insId = request.getParameter("processInstanceId");
            
            // Only historic variables are read: the mobile URL cached by getTaskForm first, then
            // the PC one. formUrl is null or empty when neither was ever cached.
            contentUrl = activitiDao.getHisVarinst(WorkFlowGlobals.BPM_FORM_CONTENT_URL_MOBILE, insId);
            // 没有移动端地址时使用PC端表单地址
            if (oConvertUtils.isEmpty(contentUrl)){
                contentUrl = activitiDao.getHisVarinst(WorkFlowGlobals.BPM_FORM_CONTENT_URL, insId);
            }
            
            // 成功返回JSON数据
            resultMap.put("success", true);
            // Unlike getTaskForm, no processnodeId or taskId is appended, because there is no
            // current task here.
            resultMap.put("formUrl", contentUrl);
            resultMap.put("processInstanceId", insId);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取历史附加页面链接异常:" + be.getMessage());
            logger.info("[getTaskHisForm]获取历史附加页面链接 异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取历史附加页面链接异常");
            logger.info("[getTaskHisForm]获取历史附加页面链接 异常：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }

    
    
    /**
     * 获取历史任务处理页面信息
     */
    @RequestMapping(value = "getTaskHisOperate")
    @ResponseBody
    public void getTaskHisOperateInfo(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            String processInstanceId = request.getParameter("processInstanceId");
            logger.info("[getTaskHisOperate] 获取历史任务处理页面信息   param [processInstanceId:{}", new Object[] { processInstanceId });
            if (StringUtil.isEmpty(processInstanceId)) {
                throw new BusinessException("流程示例ID不能为空");
            }
            Map<String, Object> data = new HashMap<String, Object>();
            // Same log handling as getTaskOperate, but keyed by an instance id from the request
            // and without transitions or historic nodes.
            String insId = request.getParameter("processInstanceId");
            data.put("processInstanceId", insId);
            
            int fromIndex = 0;
            int toIndex = 0;
            List<TPBpmLog> bpmLogList = activitiService.findBpmLogsByBpmID(insId);
            // Same last-three rule as getTaskOperate: 7 logs give subList(4, 7), and 3 logs give
            // the whole list.
            if ((bpmLogList.size() - 3) > 0) {
                fromIndex = bpmLogList.size() - 3;
                toIndex = bpmLogList.size();
            } else {
                fromIndex = 0;
                toIndex = bpmLogList.size();
            }
            List<TPBpmLog> bpmLogNewList = bpmLogList.subList(fromIndex, toIndex);
            List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
            if (bpmLogList != null && bpmLogList.size() > 0) {
                Map<String, Object> logMap = null;
                for (int i = 0; i < bpmLogList.size(); i++) {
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
            // Sent as the raw TPBpmLog view, alongside the flattened full list and both counts.
            data.put("bpmLogNewList", bpmLogNewList);
            data.put("bpmLogNewListCount", bpmLogNewList.size());
            
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("data", data);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取历史任务处理页面信息异常:" + be.getMessage());
            logger.info("[getTaskHisOperate]获取历史任务处理页面信息 异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取历史任务处理页面信息异常");
            logger.info("[getTaskHisOperate]获取历史任务处理页面信息 异常：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    /**
     * 判断是否登录
     */
    @RequestMapping(value = "isLogin")
    @ResponseBody
    public void checkLogin(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            logger.info("[isLogin] 判断是否登录  ");
            // Login state is judged from ClientManager's entry for this session id, which
            // completeLogin adds and logout removes, not from ResourceUtil's session user.
            Client client = ClientManager.getInstance().getClient(request.getSession().getId());
            TSUser currLoginUser = client != null ? client.getUser() : null;
            // A missing client or a client without a user both reply success=false; this is a
            // normal reply, not an exception path.
            if (client == null || currLoginUser == null) {
                resultMap.put("success", false);
                resultMap.put("returnMsg", "登录失效");
            } else {
                resultMap.put("success", true);
                resultMap.put("returnMsg", "登录中");
            }
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "登录失效：" + be.getMessage());
            logger.info("[isLogin]登录失效：" + resultMap.toString());
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "登录失效");
            logger.info("[isLogin]登录失效：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    /**
     * 用户登录
     */
    @RequestMapping(value = "login")
    @ResponseBody
    public void login(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            logger.info("[login] 登录操作 ");
            HttpSession session = request.getSession();
            // The language attribute is set before any check, so even a failed login leaves zh-cn
            // in the session.
            session.setAttribute("lang", "zh-cn");
            String userName = request.getParameter("userName");
            String password = request.getParameter("password");

            // An empty name, an empty password, an unknown user and a disabled user all produce
            // the same localized message, so the reply does not say which check failed.
            if (StringUtils.isEmpty(userName)) {
                throw new BusinessException(mutiLangService.getLang("common.username.or.password.error"));
            }
            if (StringUtils.isEmpty(password)) {
                throw new BusinessException(mutiLangService.getLang("common.username.or.password.error"));
            }
            TSUser user = new TSUser();
            user.setUserName(userName);
            user.setPassword(password);

            // checkUserExits receives a TSUser holding only the submitted name and password, and
            // null means no match.
            TSUser checkedUser = userService.checkUserExits(user);
            if (checkedUser == null) {
                throw new BusinessException(mutiLangService.getLang("common.username.or.password.error"));
            }
            // The user is reloaded by id to read its status; status 0 is refused like a wrong
            // password.
            TSUser dbUser = (TSUser) userService.getEntity(TSUser.class, checkedUser.getId());

            if (checkedUser == null || dbUser.getStatus().shortValue() == 0) {
                throw new BusinessException(mutiLangService.getLang("common.username.or.password.error"));
            }
            // 用于将orgId，orgNum传到前端页面
            Map<String, Object> attrMap = new HashMap<String, Object>();
            // 前端可直接指定要登录的组织机构
            String orgId = request.getParameter("orgId");
            // Department selection: an orgId parameter is used directly with orgNum 1. Otherwise
            // the user's org links are counted and either the first of several or the single one
            // is used.
            if(oConvertUtils.isEmpty(orgId)){
                // The count is taken with plain JDBC over t_s_user_org for the checked user's id.
                Long orgNum = systemService.getCountForJdbc("select count(1) from t_s_user_org where user_id = '" + checkedUser.getId() + "'");
                if (orgNum > 1) {
                    attrMap.put("orgNum", orgNum);
                    attrMap.put("user", dbUser);
                    // With more than one org, the departments linked through TSUserOrg are queried
                    // and the first one returned becomes the current department.
                    List<TSDepart> orgList = systemService.findHql("select d from TSDepart d,TSUserOrg uo where d.id=uo.tsDepart.id and uo.tsUser.id=?", checkedUser.getId());
                    // 取该用户的第一个组织机构作为当前部门
                    orgId = orgList.get(0).getId();
                    // Only this branch puts orgNum and the reloaded user into data, so the client
                    // learns the user has several departments.
                    completeLogin(request, response, dbUser, orgId );
                    
                } else {
                    // With at most one org row, the single org_id column is read from the JDBC
                    // result map and used as the department.
                    Map<String, Object> userOrgMap = systemService.findOneForJdbc("select org_id as orgId from t_s_user_org where user_id=?", dbUser.getId());
                    completeLogin(request, response, dbUser, (String) userOrgMap.get("orgId"));
                }
            }else{
                attrMap.put("orgNum", 1);
                completeLogin(request, response, dbUser , orgId);
            }
            // 将每个属性通过map传回前段
            resultMap.put("data", attrMap);
            // 成功返回JSON数据
            resultMap.put("success", true);
            // userId in the reply echoes the submitted user name, which is the value the other
            // handlers take from the session.
            resultMap.put("userId", userName);
            resultMap.put("returnMsg", "登录成功");
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "登录失败：" + be.getMessage());
            logger.info("[login]登录失败：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "登录失败");
            logger.info("[login]登录失败：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    
    /**
     * Binds a checked user to the HTTP session and to ClientManager. It loads orgId's department
     * as the current department, stores the user in the session, replaces a session that belonged
     * to another user, registers a Client with IP and time, and writes a login log entry.
     */
    private void completeLogin(HttpServletRequest request,HttpServletResponse response, TSUser user, String orgId){
        
        TSDepart currentDepart = systemService.get(TSDepart.class, orgId );
        user.setCurrentDepart(currentDepart); // 当前部门
        // ----注意登录到APP用户session
        HttpSession session = request.getSession();
        session.setAttribute("LOCAL_CLINET_USER", user);
        // The log message is built before any session switch. It includes the department name, so
        // the department must exist.
        String message = "APP 登录：" + mutiLangService.getLang("common.user") + ": " + user.getUserName() + "[" + currentDepart.getDepartname() + "]"
                + mutiLangService.getLang("common.login.success");
        Client clientOld = ClientManager.getInstance().getClient(session.getId());
        // If this session was registered to a different user name, its client entry is removed and
        // the session is invalidated. The same user logging in again keeps the session.
        if (clientOld!=null && clientOld.getUser()!=null && !user.getUserName().equals(clientOld.getUser().getUserName())) {
            ClientManager.getInstance().removeClinet(session.getId());
            session.invalidate();
            // A new session is created after invalidation, and the user is stored again, because
            // the old session's attributes are gone.
            session = request.getSession(true);// 注意这里要创建一个新的session
            session.setAttribute("LOCAL_CLINET_USER", user);
            session.setAttribute("randCode", request.getParameter("randCode"));
        }
        // The Client is registered under the current session's id, which after a switch is the new
        // session. That is why session is reassigned above.
        Client client = new Client();
        client.setIp(IpUtil.getIpAddr(request));
        client.setLogindatetime(new Date());
        client.setUser(user);
        ClientManager.getInstance().addClinet(session.getId(), client);
        systemService.addLog(message, Globals.Log_Type_LOGIN, Globals.Log_Leavel_INFO);
    }
    
    /**
     * 用户退出登录
     */
    @RequestMapping(value = "logout")
    @ResponseBody
    public void logout(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            logger.info("[logout] 退出登录  ");
            HttpSession session = request.getSession();
            TSUser user = ResourceUtil.getSessionUser();
            // Log-writing failures are caught here so they cannot stop the logout itself.
            try {
                systemService.addLog("用户" + (user != null ? user.getUserName() : "") + "已退出", Globals.Log_Type_EXIT, Globals.Log_Leavel_INFO);
            } catch (Exception e) {
                LogUtil.error(e.toString());
            }
            // Removing the registry entry for this session id makes isLogin report the session as
            // expired; the session is then invalidated.
            ClientManager.getInstance().removeClinet(session.getId());
            session.invalidate();
            resultMap.put("success", true);
            resultMap.put("returnMsg", "退出登录成功");
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "退出登录失败：" + be.getMessage());
            logger.info("[logout]退出登录失败：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "退出登录失败");
            logger.info("[logout]退出登录失败：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    
    /**
     * 获取APP九宫格推荐申请表单
     * 
     * @param dataGrid
     */
    @RequestMapping(value = "getAppFormButton")
    @ResponseBody
    public void getAppFormButtons(HttpServletRequest request, HttpServletResponse response, DataGrid dataGrid) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            logger.info("[getAppFormButton] 获取APP九宫格推荐申请表单");
            // Only forms flagged isRecommend = '1' are returned, ordered by formSort, as whole
            // entities rather than flattened maps.
            String hql = "from TPMobileBizFormEntity where isRecommend= '1' order by formSort";
            List<TPMobileBizFormEntity> list = systemService.findHql(hql);
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("returnMsg", "获取APP九宫格推荐申请表单成功");
            resultMap.put("data", list);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取APP九宫格推荐申请表单失败："+ be.getMessage());
            logger.info("[getAppFormButton] 获取APP九宫格推荐申请表单失败："+ resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取APP九宫格推荐申请表单失败");
            logger.info("[getAppFormButton] 获取APP九宫格推荐申请表单失败："+ pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    
    
    
    
    /**
     * 获取我的抄递列表
     */
    @RequestMapping(value = "myCcTask")
    @ResponseBody
    public void listMyCcTasks(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            String userId = request.getParameter("userId");

            // 直接取当前登录的人的用户信息
             TSUser user = ResourceUtil.getSessionUser();
             if(user == null){
                 throw new BusinessException("用户没有登录");
             }
             userId = user.getUserName();

            Integer page = Integer.parseInt(request.getParameter("page") == null ? "1" : request.getParameter("page"));
            Integer rows = Integer.parseInt(request.getParameter("rows") == null ? "10" : request.getParameter("rows"));
            logger.info("[myCcTask] 我的抄送   param [userId:{},page:{},rows:{}", new Object[] { userId, page, rows });
            if (StringUtil.isEmpty(userId)) {
                throw new BusinessException("登录用户信息不能为空");
            }
            // The copy-to list is read by findAllCcHistoryTasks from the request alone. The
            // session user name is only logged and checked for emptiness.
            List<ActHiTaskinst> taskList = activitiService.findAllCcHistoryTasks(request);
            List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
            if (taskList != null && taskList.size() > 0) {
                Map<String, Object> data = null;
                for (int i = 0; i < taskList.size(); i++) {
                    ActHiTaskinst actHiTaskinst = taskList.get(i);
                    data = new HashMap<String, Object>();
                    // Same fields as the history approval list, built from the same ActHiTaskinst
                    // accessors.
                    data.put("id", actHiTaskinst.getId());
                    data.put("bpmBizTitle", actHiTaskinst.getBpmBizTitle());
                    data.put("procDefId", actHiTaskinst.getProcDefId());
                    data.put("prodefName", actHiTaskinst.getProdef().getName());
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
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("data", dataList);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "我的抄送查询异常:" + be.getMessage());
            logger.info("[myCcTask]我的抄送 异常：" + resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "我的抄送查询异常");
            logger.info("[myCcTask]我的抄送 异常：" + pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    
    /**
     * 获取用户信息列表
     * 
     * @param dataGrid
     */
    @RequestMapping(value = "getActUserList")
    @ResponseBody
    public void listActUsers(ActIdUser actIdUser,HttpServletRequest request,HttpServletResponse response,DataGrid dataGrid) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            logger.info("[getActUserList] 获取用户");
              // A criteria query over ActIdUser is bound to dataGrid. installHql then adds
              // conditions from the bound actIdUser fields and the request parameters.
              CriteriaQuery cq = new CriteriaQuery(ActIdUser.class, dataGrid);
             //查询条件组装器
              HqlGenerateUtil.installHql(cq, actIdUser, request.getParameterMap());
              // The query fills dataGrid, and its results list is read back on the next line.
              systemService.getDataGridReturn(cq, true);
              List<ActIdUser> list = dataGrid.getResults();
              List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>(); 
              if (list != null && list.size() > 0) {
                    Map<String, Object> data = null;
                    for (int i = 0; i < list.size(); i++) {
                        ActIdUser user = list.get(i);
                        data = new HashMap<String, Object>();
                        // Each user is reduced to its id and its last field.
                        data.put("id", user.getId());
                        data.put("last", user.getLast());
                        dataList.add(data);
                    }
                }
            // 成功返回JSON数据
              resultMap.put("success", true);
              resultMap.put("returnMsg", "获取用户成功");
            resultMap.put("data", dataList);
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取用户失败："+ be.getMessage());
            logger.info("[getActUserList] 获取用户失败："+ resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "获取用户失败");
            logger.info("[getActUserList] 获取用户失败："+ pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    
    /**
     * 流程追回(发起人追回流程)
     */
    @RequestMapping(value = "callBackProcess")
    @ResponseBody
    public void withdrawProcess(String processInstanceId,HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            logger.info("[callBackProcess] 流程追回   param [processInstanceId:{}", new Object[] { processInstanceId });
            TSUser user = ResourceUtil.getSessionUser();
            if(user == null){
            throw new BusinessException("用户没有登录");
            }
            // processInstanceId is bound by Spring from the request parameter of the same name. A
            // logged-in user is required before it is checked.
            if (StringUtil.isEmpty(processInstanceId)) {
                throw new BusinessException("流程示例ID不能为空");
            }
            // Only a running instance can be withdrawn; a finished or already deleted one fails
            // with the not-found or already-withdrawn message.
            ProcessInstance pi = runtimeService.createProcessInstanceQuery().processInstanceId(processInstanceId).singleResult();
            
            if (pi == null) {
                throw new BusinessException("流程不存在或已追回");
            }
            // Only the starter recorded by activitiDao may withdraw, compared with the session
            // user's user name.
            if (!user.getUserName().equals(activitiDao.getProcessStartUserId(processInstanceId))) {
                throw new BusinessException("只有流程发起人才能追回流程");
            }
            // The status variable must be written before deletion, while the instance still exists
            // to receive it.
            runtimeService.setVariable(pi.getProcessInstanceId(), WorkFlowGlobals.BPM_STATUS, "callBackProcess");
            runtimeService.deleteProcessInstance(processInstanceId, "发起人流程追回");
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("returnMsg", "流程追回成功");
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "流程追回失败："+ be.getMessage());
            logger.info("[callBackProcess] 流程追回失败："+ resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "流程追回失败");
            logger.info("[callBackProcess] 流程追回失败："+ pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    
    /**
     * 流程作废（发起人作废流程）
     */
    @RequestMapping(value = "invalidProcess")
    @ResponseBody
    public void abortProcess(String processInstanceId,HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            logger.info("[invalidProcess] 流程作废   param [processInstanceId:{}", new Object[] { processInstanceId });
            TSUser user = ResourceUtil.getSessionUser();
            if(user == null){
                throw new BusinessException("用户没有登录");
            }
            if (StringUtil.isEmpty(processInstanceId)) {
                throw new BusinessException("流程示例ID不能为空");
            }
            // Same checks as withdrawProcess: a session user, a non-empty id, a running instance
            // and a starter who matches the session user.
            ProcessInstance pi = runtimeService.createProcessInstanceQuery().processInstanceId(processInstanceId).singleResult();
            
            if (pi == null) {
                throw new BusinessException("流程不存在或已作废");
            }
            if (!user.getUserName().equals(activitiDao.getProcessStartUserId(processInstanceId))) {
                throw new BusinessException("只有流程发起人才能作废流程");
            }
            // Differs from withdrawProcess only in the delete reason text and in not setting the
            // BPM_STATUS variable first.
            runtimeService.deleteProcessInstance(processInstanceId, "发起人流程作废");
            // 成功返回JSON数据
            resultMap.put("success", true);
            resultMap.put("returnMsg", "流程作废成功");
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (BusinessException be) {
            be.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "流程作废失败："+ be.getMessage());
            logger.info("[invalidProcess] 流程作废失败："+ resultMap.toString());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        } catch (Exception pe) {
            pe.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("returnMsg", "流程作废失败");
            logger.info("[invalidProcess] 流程作废失败："+ pe.getMessage());
            // 发生错误，返回错误信息
            FlowApiUtil.outResultMap(resultMap, response);
            return;
        }
    }
    
    
}
