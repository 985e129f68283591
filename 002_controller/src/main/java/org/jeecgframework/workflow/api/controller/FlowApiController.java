package org.jeecgframework.workflow.api.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.IdentityService;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.apache.commons.lang.StringUtils;
import org.jeecgframework.core.common.exception.BusinessException;
import org.jeecgframework.core.util.JSONHelper;
import org.jeecgframework.core.util.oConvertUtils;
import org.jeecgframework.p3.core.common.utils.StringUtil;
import org.jeecgframework.web.system.service.SystemService;
import org.jeecgframework.workflow.api.util.FlowUtil;
import org.jeecgframework.workflow.api.vo.FlowDto;
import org.jeecgframework.workflow.bus.entity.TPKeyConfigEntity;
import org.jeecgframework.workflow.common.WorkFlowGlobals;
import org.jeecgframework.workflow.dao.ActivitiDao;
import org.jeecgframework.workflow.service.ActivitiService;
import org.jeecgframework.workflow.user.entity.TSUserErpEntity;
import org.jeecgframework.workflow.user.service.TSUserErpServiceI;
import org.jeecgframework.workflow.util.SignatureUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 三方集成流程API管理
 */
@Controller("flowApi")
@RequestMapping("/flowApi")
public class FlowApiController {

	public static final Logger logger = LoggerFactory.getLogger(FlowApiController.class);

	protected RepositoryService repositoryService;
	protected RuntimeService runtimeService;
	private ActivitiService activitiService;
	protected TaskService taskService;
	protected IdentityService identityService;
	private SystemService systemService;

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

	@Autowired
	private ActivitiDao activitiDao;
	
	@Autowired
	private TSUserErpServiceI tsUserErpService;
	
	/**
	 * 第三方业务启动流程
	 */
	@RequestMapping(value = "startProcess")
	@ResponseBody
	public void startProcess(FlowDto flowDto, HttpServletRequest request, HttpServletResponse response) {
		logger.info("[startProcess] 第三方业务启动流程   param flowDto ==== " + flowDto);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			System.out.println("----startProcess----");
			// 非空校验
			FlowUtil.checkParams(flowDto);
			// 第一步 根据系统标识 获取系统校验码的秘钥
			String hql = "from TPKeyConfigEntity where sysCode=? and isUsed = 1";
			List<TPKeyConfigEntity> keyConfigList = systemService.findHql(hql, new Object[]{flowDto.getSysCode()});
			if (keyConfigList == null || keyConfigList.size() <= 0) {
				throw new BusinessException("该系统标识没有授权");
			}
			// Only the first enabled key config for the system code is used; a missing or disabled
			// config rejects the call before the signature is checked.
			TPKeyConfigEntity keyConfig = keyConfigList.get(0);
			// 校验sign
			FlowUtil.checkSign(flowDto, keyConfig.getSignKey());
	
			// 获取发起人对应BPM的系统用户id
			String applyUserId = flowDto.getApplyUserId();
			String userHql = "from TSUserErpEntity where sysCode = ? and erpNo = ?";
			List<TSUserErpEntity> userErpList = tsUserErpService.findHql(userHql, new Object[]{flowDto.getApplySysCode(), applyUserId});
			// The applicant must already be synced through syncUser under the applicant's system
			// code, otherwise the process is not started.
			if (userErpList == null || userErpList.size() <= 0) {
				throw new BusinessException("该流程发起人没有同步到BPM系统");
			}
			TSUserErpEntity userErp = userErpList.get(0);
			// From here on applyUserId holds the BPM user id mapped from the caller's ERP number,
			// not the id the caller sent; the process is started under this mapped id.
			applyUserId = userErp.getUserId();
			
			// The caller's data JSON becomes the process variables; the entries put below
			// overwrite any keys of the same name sent by the caller.
			Map<String, Object> dataForm = JSONHelper.json2Map(flowDto.getData());
			dataForm.put(WorkFlowGlobals.BPM_DATA_ID, flowDto.getDataId());
			dataForm.put(WorkFlowGlobals.BPM_API_CALLBACK_URL, flowDto.getCallBackUrl());
	
			// 处理第三方表单，给第三方表单url拼接上数据id
			String processid = activitiDao.getProcessidByProcesskey(flowDto.getProcessKey());
			String BPM_FORM_CONTENT_URL = activitiDao.getProcessStartNodeView(processid);//用流程id获取开始节点表单路径
			// 第四步 表单id 签名数据，防止伪装表单id
			String formSign = FlowUtil.signFormId(flowDto.getDataId(),keyConfig.getSignKey());
			dataForm.put(WorkFlowGlobals.BPM_DATA_ID_SIGN, formSign);
			// A form view configured on the start node wins; only when none is configured is the
			// caller's formUrl used, with id and sign appended.
			if (oConvertUtils.isEmpty(BPM_FORM_CONTENT_URL)) {
				// 判断用户输入的url 是否包含参数 ？
				if (flowDto.getFormUrl().indexOf("?") > -1) {
					BPM_FORM_CONTENT_URL = flowDto.getFormUrl() + "&id=" + flowDto.getDataId() + "&sign=" + formSign;
				} else {
					BPM_FORM_CONTENT_URL = flowDto.getFormUrl() + "?id=" + flowDto.getDataId() + "&sign=" + formSign;
				}
			}
			dataForm.put(WorkFlowGlobals.BPM_FORM_CONTENT_URL, BPM_FORM_CONTENT_URL);
			//移动端
			String BPM_FORM_CONTENT_URL_MOBILE =  activitiDao.getProcessStartNodeViewMobile(processid);//用流程id获取开始节点移动端表单路径
			// Mobile URL falls back in order: start node mobile view, then the caller's
			// mobileFormUrl with id and sign, then the desktop URL chosen above.
			if(oConvertUtils.isEmpty(BPM_FORM_CONTENT_URL_MOBILE)){
				if(StringUtils.isEmpty(flowDto.getMobileFormUrl())){
					BPM_FORM_CONTENT_URL_MOBILE = BPM_FORM_CONTENT_URL;
				}else{
					if(flowDto.getMobileFormUrl().indexOf("?")>-1){
						BPM_FORM_CONTENT_URL_MOBILE = flowDto.getMobileFormUrl()+"&id="+flowDto.getDataId()+"&sign="+formSign;
					}else{
						BPM_FORM_CONTENT_URL_MOBILE = flowDto.getMobileFormUrl()+"?id="+flowDto.getDataId()+"&sign="+formSign;
					}
				}
			}
			dataForm.put(WorkFlowGlobals.BPM_FORM_CONTENT_URL_MOBILE, BPM_FORM_CONTENT_URL_MOBILE);
			// The form key is set to an empty string so the start form is taken from the content
			// URLs put above.
			dataForm.put(WorkFlowGlobals.BPM_FORM_KEY,"");
			// 启动流程和流程数据
			activitiService.startApiProcess(applyUserId, flowDto.getDataId(),dataForm,flowDto);
	
			// 返回业务系统的状态
			resultMap.put("success", "true");
			resultMap.put("returnMsg", "流程启动成功");
			
			// 返回必要参数
			resultMap.put("bpmStatus", WorkFlowGlobals.BPM_BUS_STATUS_2);
			resultMap.put("dataId", flowDto.getDataId());
			resultMap.put("data", flowDto.getData());
			logger.info("[startProcess]第三方业务启动流程成功："+ resultMap.toString());
			FlowUtil.writeJson(resultMap, response);
		} catch (ActivitiException e) {
			String message = "";
			// Activiti failures are mapped to readable messages by matching text in the exception
			// message.
			if (e.getMessage().indexOf("no processes deployed with key") != -1) {
				message = "没有部署流程!,请在流程配置中部署流程!";
			} else if (e.getMessage().indexOf("Error while evaluating expression") != -1) {
				message = "启动流程失败,流程表达式异常!";
				try {
					// The cause chain may be shorter than two levels; any exception here is
					// swallowed so the generic expression message is still returned.
					message = message + e.getCause().getCause().getMessage();
				} catch (Exception e2) {
					// 取不到具体原因时只返回通用提示
				}
			} else {
				message = "启动流程失败!请确认流程和表单是否关联!";
			}
			resultMap.put("success", "false");
			resultMap.put("returnMsg", message);
			logger.info("[startProcess]第三方业务启动流程成功："+ resultMap.toString());
			FlowUtil.writeJson(resultMap, response);
		} catch (BusinessException e) {
			e.printStackTrace();
			resultMap.put("success", "false");
			resultMap.put("returnMsg", "启动流程失败:"+e.getMessage());
			logger.info("[startProcess]第三方业务启动流程 异常："+ resultMap.toString());
			FlowUtil.writeJson(resultMap, response);
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", "false");
			resultMap.put("returnMsg", "启动流程失败!,请确认流程和表单是否关联!");
			logger.info("[startProcess]第三方业务启动流程 异常："+ resultMap.toString());
			FlowUtil.writeJson(resultMap, response);
		}
	}

	
	/**
	 * 同步第三方用户
	 */
	@RequestMapping(value = "syncUser")
	@ResponseBody
	public void syncUser(HttpServletRequest request, HttpServletResponse response) {
		logger.info("[syncUser] 同步第三方用户   start ");
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			String sysCode = request.getParameter("sysCode");
			String sign = request.getParameter("sign");
			if(StringUtil.isEmpty(sysCode)){
				throw new BusinessException("系统标识为空");
			}
			if(StringUtil.isEmpty(sign)){
				throw new BusinessException("签名为空");
			}
			// 获取参数json
			BufferedReader br = new BufferedReader(new InputStreamReader(request.getInputStream(), "utf-8"));
			String line = null;
			StringBuilder sb = new StringBuilder();
			// readLine strips line terminators, so the joined body has no newlines; the signature
			// check below runs on this joined text.
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			String json = sb.toString();
			// An empty body is rejected before any key lookup or signature check.
			if(StringUtil.isEmpty(json)){
				throw new BusinessException("json数据为空");
			}
			// 第一步 根据系统标识 获取系统校验码的秘钥
			String hql = "from TPKeyConfigEntity where sysCode=? and isUsed = 1";
			List<TPKeyConfigEntity> keyConfigList = systemService.findHql(hql, new Object[]{sysCode});
			if (keyConfigList == null || keyConfigList.size() <= 0) {
				throw new BusinessException("该系统标识没有授权");
			}
			// 验证签名
			TPKeyConfigEntity keyConfig = keyConfigList.get(0);
			Map<String, String> paramMap = new HashMap<String, String>();
			// The signed parameter set is sysCode plus the raw JSON body, so the caller must sign
			// exactly the bytes it posts, minus line breaks, which the reader loop drops.
			paramMap.put("sysCode", "jeecgbpm");
			paramMap.put("json", json);
			if(!SignatureUtil.checkSign(paramMap, keyConfig.getSignKey(), sign)){
				throw new BusinessException("签名验证失败");
			}
			logger.info("[syncUser]同步第三方用户json："+json);
			// 获取参数
			JSONObject jsonObj = JSONObject.parseObject(json);
			JSONArray users = jsonObj.getJSONArray("users");
			// 同步user
			if(users != null && users.size() > 0){
				TSUserErpEntity tSUserErp = null;
				for (int i = 0; i < users.size(); i++) {
					// A fresh entity per user, so a failed save does not carry fields into the
					// next one.
					tSUserErp = new TSUserErpEntity();
					JSONObject user = users.getJSONObject(i);
					String erpNo = user.getString("erpNo");
					String sysCode2 = user.getString("sysCode");
					String userName = user.getString("userName");
					String mobilePhone = user.getString("mobilePhone");
					String officePhone = user.getString("officePhone");
					String email = user.getString("email");
					// 保存第三方用户
					try {
						tSUserErp.setErpNo(erpNo);
						tSUserErp.setSysCode(sysCode2);
						tSUserErp.setUserName(userName);
						tSUserErp.setMobilePhone(mobilePhone);
						tSUserErp.setOfficePhone(officePhone);
						tSUserErp.setEmail(email);
						tsUserErpService.save(tSUserErp);
						// Status "0" marks a successful save; the caller reads per-user results
						// from the users array echoed back.
						user.put("status", "0");
						user.put("errorMsg", "同步成功");
					} catch (Exception e) {
						logger.error(e.getMessage());
						user.put("status", "-1");
						user.put("errorMsg", e.getMessage());
					}
				}
			}
			// 返回业务系统的状态
			resultMap.put("success", "true");
			resultMap.put("returnMsg", "同步第三方用户完成");
			// The same array that was received, now with status and errorMsg added to each entry.
			resultMap.put("users", users);
			logger.info("[syncUser]同步第三方用户完成："+ resultMap.toString());
			FlowUtil.writeJson(resultMap, response);
		} catch (BusinessException e) {
			e.printStackTrace();
			resultMap.put("success", "false");
			resultMap.put("returnMsg", "同步用户失败:"+e.getMessage());
			logger.info("[syncUser]同步用户 异常："+ resultMap.toString());
			FlowUtil.writeJson(resultMap, response);
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", "false");
			resultMap.put("returnMsg", "同步用户异常");
			logger.info("[syncUser]同步用户 异常："+ e.getMessage());
			FlowUtil.writeJson(resultMap, response);
		}
	}
	
}
