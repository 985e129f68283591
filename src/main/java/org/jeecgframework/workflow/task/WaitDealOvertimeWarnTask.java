/*
 * Scans pending workflow tasks for ones past their node timeout and sends overdue reminders to the
 * people responsible for them. Both public methods follow the same path. They load pending tasks
 * with one of two queries chosen by the ROLERULE setting, keep those whose creation time plus the
 * node timeout in hours is already past, and build a de-duplicated recipient list per task. That
 * list comes from the assignee or the candidates, then extra configured persons, then users
 * resolved from role codes. Messages are collected in lists during the loop and handed to
 * TuiSongMsgUtil in one batch at the end. dealTask also sends app pushes directly through
 * JPushProcessor.
 */
package org.jeecgframework.workflow.task;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jeecgframework.core.util.StringUtil;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.core.util.MutiLangUtil;
import org.jeecgframework.core.util.oConvertUtils;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.jeecgframework.web.system.sms.entity.TSSmsEntity;
import org.jeecgframework.web.system.sms.util.TuiSongMsgUtil;
import org.jeecgframework.workflow.common.CustomerConstant;
import org.jeecgframework.workflow.common.CustomerReadConfigInit;
import org.jeecgframework.workflow.dto.NotDealTaskCandidateInfoDto;
import org.jeecgframework.workflow.dto.NotDealTaskInfoDto;
import org.jeecgframework.workflow.dto.OvertimeWarnExtraPersonDto;
import org.jeecgframework.workflow.push.JPushConstant;
import org.jeecgframework.workflow.push.JPushProcessor;
import org.jeecgframework.workflow.push.PushReq;
import org.jeecgframework.workflow.service.ActivitiService;
import org.jeecgframework.workflow.service.TaskOvertimeWarnServiceI;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Keeps no state between runs apart from the injected services, so every call recomputes
 * everything from the current time and the database.
 */
@Component("waitDealWarnTask")
public class WaitDealOvertimeWarnTask{
    private final static Logger logger = Logger.getLogger(WaitDealOvertimeWarnTask.class);
    
    /**
     * Supplies the three inputs of a run: pending task rows, candidate users per task, and extra
     * warn persons or role codes per task.
     */
    @Autowired
    private TaskOvertimeWarnServiceI taskOvertimeWarnService;
    /**
     * Used only to look up the configured sender account so its real name can be stamped on
     * created messages.
     */
    @Autowired
    private CommonService commonService;
    /**
     * Turns role codes into user names for a task's business record, and in dealTask turns user
     * names into the user ids that app pushes are addressed to.
     */
    @Autowired
    private ActivitiService activitiService;
    /**
     * Sends app push requests; only dealTask uses it, because dealTaskCustomer passes pushes to
     * TuiSongMsgUtil instead.
     */
    @Autowired
    private JPushProcessor jpushProcess;
	/**
	 * For each overdue task, the pushmode decides the channel: an immediate app push, a queued
	 * message, or both. Queued messages are sent together after all tasks are processed.
	 */
	public  void dealTask() {
		try {
		    logger.info("-------------待办超时提醒检测任务开始---------------");
		    // Captured once so every task is measured against the same instant, however long the
		    // loop runs.
		    Date currentDate = new Date();
		    List<NotDealTaskInfoDto> notDealTaskInfos = null;
		    // Under the "project" rule a different query supplies the tasks, and the same rule
		    // later suppresses messages in the message branches.
		    if ("project".equals(CustomerReadConfigInit.ROLERULE)) {
		        notDealTaskInfos = taskOvertimeWarnService.getNotDealTaskInfo();
            } else {
                notDealTaskInfos = taskOvertimeWarnService.getNotDealTaskInfoDefault();
            }
		        
		    List<NotDealTaskInfoDto> needWarnInfos = new ArrayList<NotDealTaskInfoDto>();
		    // Loaded once for all tasks and matched to each task by taskId, rather than queried
		    // per task.
		    List<NotDealTaskCandidateInfoDto> notDealTaskCandidates = taskOvertimeWarnService.getNotDealTaskCandidateInfo();
		    if (notDealTaskInfos!=null&&notDealTaskInfos.size()>0) {
		        for (NotDealTaskInfoDto info:notDealTaskInfos) {
		            // Example: a task created at 09:00 with nodeTimeout 4 gets dealDate 13:00; at
		            // 13:30 it is overdue, but at exactly 13:00 it is not, because Date.after is
		            // strict.
		            Date dealDate = DateUtils.addHours(info.getCreateTime(), info.getNodeTimeout());
		            // Tasks whose pushmode is the "no warning" type are skipped even when overdue.
		            if (!CustomerConstant.OVERTIME_WARN_TYPE_NO.equals(info.getPushmode()) && currentDate.after(dealDate)) {
		                needWarnInfos.add(info);
		            }
		        }
		    }
		    //定义短信信息集合
            List<TSSmsEntity> smsInfos = new ArrayList<TSSmsEntity>();
		    // Like the candidate list, loaded once and filtered per task by taskId.
		    List<OvertimeWarnExtraPersonDto> warnPersons = taskOvertimeWarnService.getOvertimeWarnExtraPerson();
		    if (needWarnInfos!=null&&needWarnInfos.size()>0) {
		        // The sender is the configured SUPER_CODE. "System" is used literally as the real
		        // name, a blank code leaves the real name empty, and otherwise the first user with
		        // that userName supplies it.
		        String userName = oConvertUtils.getString(CustomerReadConfigInit.SUPER_CODE);
	            String realName = "";
	            if ("System".equals(userName)) {
	                realName = "System";
	            } else {
	                if (!"".equals(userName)) {
	                    List<TSUser> users = commonService.findByProperty(TSUser.class,"userName",userName);
	                    if (users!=null && users.size()>0) {
	                        TSUser user = users.get(0);
	                        realName = oConvertUtils.getString(user.getRealName());
	                    }
	                }
	            }
		        for (NotDealTaskInfoDto info:needWarnInfos) {
		            ArrayList<String> pushPersons = new ArrayList<String>();
	                // An assignee takes precedence, and candidates are consulted only when the
	                // task has none. Every later add checks contains, so each user name appears
	                // once.
	                if (StringUtil.isNotEmpty(info.getAssignee())) {
	                    pushPersons.add(info.getAssignee());
	                } else {
	                    if (notDealTaskCandidates!=null&&notDealTaskCandidates.size()>0) {
	                        for (NotDealTaskCandidateInfoDto c:notDealTaskCandidates) {
	                            if (info.getTaskId().equals(c.getTaskId())&&!pushPersons.contains(c.getUserCode())) {
	                                pushPersons.add(c.getUserCode());
	                            }
	                        }
	                    }
	                    
	                }
	                // Role codes of the extra-person rows for this task are collected and resolved
	                // in one call below; a row may contribute a person, a role code or both.
	                List<String> roleCodes = new ArrayList<String>();
                    for (OvertimeWarnExtraPersonDto p:warnPersons) {
                        if (info.getTaskId().equals(p.getTaskId())) {
                            if (StringUtil.isNotEmpty(p.getPersonVal()) && !pushPersons.contains(p.getPersonVal())) {
                                pushPersons.add(p.getPersonVal());
                            }
                            if (StringUtil.isNotEmpty(p.getRolecode())) {
                                roleCodes.add(p.getRolecode());
                            }
                        }
                    }
                    // Role membership is resolved against this task's table key and business id,
                    // so the same role code can yield different users for different records.
                    List<String> rolepersons = activitiService.getUserListByrolecodes(info.getTableKey(), info.getBusId(), roleCodes);
                    if (rolepersons!=null&&rolepersons.size()>0) {
                        for (String p:rolepersons) {
                            if (!pushPersons.contains(p)) {
                                pushPersons.add(p);
                            }
                        }
                    }
	                // Push-only mode sends at once, per task, and only when at least one recipient
	                // was found; user names are mapped to user ids for the audience.
	                if (CustomerConstant.OVERTIME_WARN_TYPE_PUSH.equals(info.getPushmode())) {
		                if (pushPersons.size()>0) {
		                    PushReq req = new PushReq();
		                    req.setApptype(JPushConstant.APP_TYPE);
                            // The alert text is the localized "common.overtimewarn.msg" entry, so
                            // every push carries the same generic text, and the task title is not
                            // included.
                            req.setAlert(MutiLangUtil.getMutiLangInstance().getLang("common.overtimewarn.msg"));
                            Map<String, String> extras = new HashMap<String, String>();
                            extras.put(JPushConstant.SEND_PARAM_KEY, JPushConstant.MSG_TYPE_WARN);
                            req.setExtras(extras);
                            ArrayList<String> userIds = activitiService.getUserIdByUserName(pushPersons);
                            req.setAudiences(userIds);
                            jpushProcess.pushMessage(req);
		                }
		            } else if (CustomerConstant.OVERTIME_WARN_TYPE_MSG.equals(info.getPushmode())) {
		                // Under the "project" rule this branch creates nothing, so message-only
		                // tasks get no reminder at all.
		                if (!"project".equals(CustomerReadConfigInit.ROLERULE)) {
		                    for (String p:pushPersons) {
		                        TSSmsEntity sms = new TSSmsEntity();
	                            // Content is the task title. The sender, creator name and updater
	                            // name are the configured user name, while createBy holds the
	                            // resolved real name.
	                            sms.setEsContent(info.getTitle());
	                            sms.setEsReceiver(p);
	                            sms.setEsSender(oConvertUtils.getString(userName));
	                            sms.setEsSendtime(new Date());
	                            sms.setEsStatus(CustomerConstant.MSG_NOT_READ);
	                            sms.setMsgType(CustomerConstant.MSG_TYPE_WARN);
	                            sms.setEsType(CustomerConstant.MSG_ES_TYPE_DEFAULT);
	                            sms.setCreateBy(oConvertUtils.getString(realName));
	                            sms.setCreateName(oConvertUtils.getString(userName));
	                            sms.setCreateDate(new Date());
	                            sms.setUpdateBy(oConvertUtils.getString(userName));
	                            sms.setUpdateDate(new Date());
	                            sms.setUpdateName(oConvertUtils.getString(userName));
	                            // getString is applied to the project id and name before they are
	                            // stored, whereas remark takes the applicant id unchanged.
	                            sms.setPid(oConvertUtils.getString(info.getPid()));
	                            sms.setPjtname(oConvertUtils.getString(info.getPname()));
	                            sms.setRemark(info.getApplyUserId());
	                            smsInfos.add(sms);
		                    }
		                }
		            } else if (CustomerConstant.OVERTIME_WARN_TYPE_PUSHANDMSG.equals(info.getPushmode())) {
		                // Push-and-message mode sends the push immediately, as in push-only mode,
		                // then queues messages under the same ROLERULE condition.
		                if (pushPersons.size()>0) {
		                    PushReq req = new PushReq();
                            // This branch takes the app type from CustomerConstant, while the
                            // push-only branch uses JPushConstant.
                            req.setApptype(CustomerConstant.APP_TYPE);
                            req.setAlert(MutiLangUtil.getMutiLangInstance().getLang("common.overtimewarn.msg"));
                            Map<String, String> extras = new HashMap<String, String>();
                            extras.put(JPushConstant.SEND_PARAM_KEY, JPushConstant.MSG_TYPE_WARN);
                            req.setExtras(extras);
                            ArrayList<String> userIds = activitiService.getUserIdByUserName(pushPersons);
                            req.setAudiences(userIds);
                            jpushProcess.pushMessage(req);
                        }
		                if (!"project".equals(CustomerReadConfigInit.ROLERULE)) {
		                    for (String p:pushPersons) {
		                        TSSmsEntity sms = new TSSmsEntity();
                                sms.setEsContent(info.getTitle());
                                sms.setEsReceiver(p);
                                sms.setEsSender(oConvertUtils.getString(userName));
                                sms.setEsSendtime(new Date());
                                sms.setEsStatus(CustomerConstant.MSG_NOT_READ);
                                sms.setMsgType(CustomerConstant.MSG_TYPE_WARN);
                                sms.setEsType(CustomerConstant.MSG_ES_TYPE_DEFAULT);
                                sms.setCreateBy(oConvertUtils.getString(realName));
                                sms.setCreateName(oConvertUtils.getString(userName));
                                sms.setCreateDate(new Date());
                                sms.setUpdateBy(oConvertUtils.getString(userName));
                                sms.setUpdateDate(new Date());
                                sms.setUpdateName(oConvertUtils.getString(userName));
                                sms.setPid(oConvertUtils.getString(info.getPid()));
                                sms.setPjtname(oConvertUtils.getString(info.getPname()));
                                sms.setRemark(info.getApplyUserId());
                                smsInfos.add(sms);
                            }
                        }
		            }
		        }
		    }
	        
            // Messages from all tasks are sent in one call. If an exception occurs earlier in the
            // run, nothing queued so far is sent, though pushes already made stay sent.
            if(smsInfos.size()>0){
                TuiSongMsgUtil.sendMessageOverTime(smsInfos);
            }
		    logger.info("-------------待办超时提醒检测任务结束---------------");
		}catch (Exception e) {
			// Failures are only printed, so a run that breaks partway ends quietly and the next
			// call starts over from the database.
			e.printStackTrace();
		}
	}
	
	//客制化的方法
	public  void dealTaskCustomer() {
        // Selects tasks and recipients exactly as dealTask does, but every channel goes through
        // TuiSongMsgUtil. One message entity is built per recipient, whatever the ROLERULE, and
        // then routed by pushmode.
        try {
            logger.info("-------------待办超时提醒检测任务开始---------------");
            Date currentDate = new Date();
            List<NotDealTaskInfoDto> notDealTaskInfos = null;
            if ("project".equals(CustomerReadConfigInit.ROLERULE)) {
                notDealTaskInfos = taskOvertimeWarnService.getNotDealTaskInfo();
            } else {
                notDealTaskInfos = taskOvertimeWarnService.getNotDealTaskInfoDefault();
            }
                
            List<NotDealTaskInfoDto> needWarnInfos = new ArrayList<NotDealTaskInfoDto>();
            List<NotDealTaskCandidateInfoDto> notDealTaskCandidates = taskOvertimeWarnService.getNotDealTaskCandidateInfo();
            if (notDealTaskInfos!=null&&notDealTaskInfos.size()>0) {
                for (NotDealTaskInfoDto info:notDealTaskInfos) {
                    // Same overdue test as in dealTask: creation time plus nodeTimeout hours must
                    // be strictly before the run's start time.
                    Date dealDate = DateUtils.addHours(info.getCreateTime(), info.getNodeTimeout());
                    if (!CustomerConstant.OVERTIME_WARN_TYPE_NO.equals(info.getPushmode()) && currentDate.after(dealDate)) {
                        needWarnInfos.add(info);
                    }
                }
            }
            //定义短信信息集合
            List<TSSmsEntity> smsInfos = new ArrayList<TSSmsEntity>();
            // Holds the entities meant for app push; they are handed to TuiSongMsgUtil at the end
            // instead of being sent per task.
            List<TSSmsEntity> pushsmsInfos = new ArrayList<TSSmsEntity>();
            List<OvertimeWarnExtraPersonDto> warnPersons = taskOvertimeWarnService.getOvertimeWarnExtraPerson();
            if (needWarnInfos!=null&&needWarnInfos.size()>0) {
                String userName = oConvertUtils.getString(CustomerReadConfigInit.SUPER_CODE);
                String realName = "";
                if ("System".equals(userName)) {
                    realName = "System";
                } else {
                    if (!"".equals(userName)) {
                        List<TSUser> users = commonService.findByProperty(TSUser.class,"userName",userName);
                        if (users!=null && users.size()>0) {
                            TSUser user = users.get(0);
                            realName = oConvertUtils.getString(user.getRealName());
                        }
                    }
                }
                for (NotDealTaskInfoDto info:needWarnInfos) {
                    ArrayList<String> pushPersons = new ArrayList<String>();
                    if (StringUtil.isNotEmpty(info.getAssignee())) {
                        pushPersons.add(info.getAssignee());
                    } else {
                        if (notDealTaskCandidates!=null&&notDealTaskCandidates.size()>0) {
                            for (NotDealTaskCandidateInfoDto c:notDealTaskCandidates) {
                                if (info.getTaskId().equals(c.getTaskId())&&!pushPersons.contains(c.getUserCode())) {
                                    pushPersons.add(c.getUserCode());
                                }
                            }
                        }
                        
                    }
                    List<String> roleCodes = new ArrayList<String>();
                    for (OvertimeWarnExtraPersonDto p:warnPersons) {
                        if (info.getTaskId().equals(p.getTaskId())) {
                            if (StringUtil.isNotEmpty(p.getPersonVal()) && !pushPersons.contains(p.getPersonVal())) {
                                pushPersons.add(p.getPersonVal());
                            }
                            if (StringUtil.isNotEmpty(p.getRolecode())) {
                                roleCodes.add(p.getRolecode());
                            }
                        }
                    }
                    // Role lookup is scoped by this task's table key and business id, and only
                    // names not yet in the list are appended.
                    List<String> rolepersons = activitiService.getUserListByrolecodes(info.getTableKey(), info.getBusId(), roleCodes);
                    if (rolepersons!=null&&rolepersons.size()>0) {
                        for (String p:rolepersons) {
                            if (!pushPersons.contains(p)) {
                                pushPersons.add(p);
                            }
                        }
                    }
                    // The entity is built before the pushmode is checked, so a task whose pushmode
                    // matches none of the three types gets entities that are then dropped.
                    for (String p:pushPersons) {
                        TSSmsEntity sms = new TSSmsEntity();
                        // Title and content here differ from dealTask: the task title becomes the
                        // message title and the process name becomes the content.
                        sms.setEsTitle(info.getTitle());
                        sms.setEsContent(info.getProcessname());
                        sms.setEsReceiver(p);
                        sms.setEsSender(oConvertUtils.getString(userName));
                        sms.setEsSendtime(new Date());
                        sms.setEsStatus(CustomerConstant.MSG_NOT_READ);
                        // The message type field carries the process instance id rather than a
                        // fixed warning type.
                        sms.setMsgType(info.getProcInstId());
                        sms.setEsType(CustomerConstant.MSG_ES_TYPE_DEFAULT);
                        sms.setCreateBy(oConvertUtils.getString(realName));
                        sms.setCreateName(oConvertUtils.getString(userName));
                        //创建时间为任务创建的时间
                        sms.setCreateDate(info.getCreateTime());
                        sms.setUpdateBy(oConvertUtils.getString(userName));
                        sms.setUpdateDate(new Date());
                        sms.setUpdateName(oConvertUtils.getString(userName));
                        // The task id and process key fill the pid and project-name fields in
                        // place of project data.
                        sms.setPid(info.getTaskId());
                        sms.setPjtname(info.getProcesskey());
                        sms.setRemark(info.getApplyUserId());
                        // Push mode queues only for push, message mode only for message, and
                        // push-and-message mode queues for both.
                        if (CustomerConstant.OVERTIME_WARN_TYPE_PUSH.equals(info.getPushmode())) {
                            pushsmsInfos.add(sms);
                        } else if (CustomerConstant.OVERTIME_WARN_TYPE_MSG.equals(info.getPushmode())) {
                            smsInfos.add(sms);
                        } else if (CustomerConstant.OVERTIME_WARN_TYPE_PUSHANDMSG.equals(info.getPushmode())) {
                            smsInfos.add(sms);
                            // The same entity instance goes into both lists, so any change one
                            // sender makes to it is seen by the other.
                            pushsmsInfos.add(sms);
                        }
            

                    }
                }
            }
            
            // Messages are sent before pushes, and each batch is sent only when non-empty.
            if(smsInfos.size()>0){
                TuiSongMsgUtil.sendMessageOverTime(smsInfos);
            }
            if(pushsmsInfos.size()>0){
                TuiSongMsgUtil.pushOverTimeMessage(pushsmsInfos);
            }
            logger.info("-------------待办超时提醒检测任务结束---------------");
        }catch (Exception e) {
            // As in dealTask, an exception ends the run with nothing from either list sent unless
            // both sends had already finished.
            e.printStackTrace();
        }
    }

}
