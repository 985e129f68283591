/*
 * Exposes HTTP endpoints under /flowApi that let an external system start a workflow for one of
 * its users and push its user records into the workflow side. Both endpoints first look up an
 * enabled key configuration by system code and check the request's signature against that
 * configuration's sign key before doing any work. startProcess turns the caller's ERP user number
 * into an internal user id through stored ERP user records, such as those syncUser saves. It then
 * builds the process variables and hands them to the activiti service. Each branch ends by writing
 * a result map with success and returnMsg keys through FlowApiUtil.outResultMap.
 */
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
import org.jeecgframework.workflow.api.util.FlowApiUtil;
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
 * Handlers return void and write their JSON result directly to the response.
 */
@Controller("flowApi")
@RequestMapping( "/flowApi")
public class FlowApiController {
	public static final Logger logger = LoggerFactory.getLogger(FlowApiController.class);
	protected RepositoryService repositoryService;
	protected RuntimeService runtimeService;
	private ActivitiService activitiService;
	protected TaskService taskService;
	protected IdentityService identityService;
	private SystemService systemService;
	/**
	 * Resolves a process key to its process id and reads the PC and mobile form views configured
	 * on the start node.
	 */
	@Autowired
	private ActivitiDao activitiDao;
   /**
    * Stores synced ERP users and finds the internal user id for an ERP number.
    */
   @Autowired
   private TSUserErpServiceI tSUserErpService;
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
	 * 发起流程（第三方业务启动流程）
	 * @param flowDto
	 * @param request
	 * @param response
	 */
	@RequestMapping("startProcess")
	@ResponseBody
	public void startProcess(FlowDto flowDto,HttpServletRequest request,HttpServletResponse response) {
		logger.info("[startProcess] 第三方业务启动流程   param flowDto ==== " + flowDto);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			System.out.println("----startProcess----");
			//验证参数
			FlowApiUtil.validateParam(flowDto);
			//验证系统标识和签名
			String hql = "from TPKeyConfigEntity where sysCode=? and isUsed = 1";
			// Only configurations with isUsed = 1 count; if several match, the first one returned
			// supplies the sign key.
			List<TPKeyConfigEntity> keyConfigList = systemService.findHql(hql, new Object[]{flowDto.getSysCode()});
			if(keyConfigList==null||keyConfigList.size()<=0){
				throw new BusinessException("该系统标识没有授权");
			}
			TPKeyConfigEntity keyConfig = keyConfigList.get(0);
			FlowApiUtil.validateSign(flowDto, keyConfig.getSignKey());
			//设置流程发起人
			String applyUserId=flowDto.getApplyUserId();
			String userHql = "from TSUserErpEntity where sysCode = ? and erpNo = ?";
			// The applicant is looked up under applySysCode, which can differ from the sysCode
			// used for authorization above.
			List<TSUserErpEntity> userErpList=tSUserErpService.findHql(userHql,new Object[]{ flowDto.getApplySysCode(),applyUserId});
			if(userErpList==null||userErpList.size()<=0){
				throw new BusinessException("该流程发起人没有同步到BPM系统");
			}
			TSUserErpEntity userErp=userErpList.get(0);
			// From here on applyUserId holds the internal user id, not the ERP number the caller
			// sent.
			applyUserId=userErp.getUserId();
			// The caller's data JSON becomes the process variable map, so the puts below replace
			// any caller keys with the same names.
			Map<String, Object> dataForm = JSONHelper.json2Map(flowDto.getData());

			dataForm.put(WorkFlowGlobals.BPM_DATA_ID, flowDto.getDataId());
			//回调地址
			dataForm.put(WorkFlowGlobals.BPM_API_CALLBACK_URL, flowDto.getCallBackUrl());
			String processid = activitiDao.getProcessidByProcesskey(flowDto.getProcessKey());
			
			String BPM_FORM_CONTENT_URL= activitiDao.getProcessStartNodeView(processid);
			// formSign is derived from dataId and the sign key and is appended to built form URLs,
			// so the form page gets both the id and its signature.
			String formSign = FlowApiUtil.getFormSign(flowDto.getDataId(), keyConfig.getSignKey());
			
			dataForm.put(WorkFlowGlobals.BPM_DATA_ID_SIGN, formSign);
			
			if(oConvertUtils.isEmpty(BPM_FORM_CONTENT_URL)){
				if(flowDto.getFormUrl().indexOf("?")>-1){
					BPM_FORM_CONTENT_URL = flowDto.getFormUrl()+ "&id=" + flowDto.getDataId()+ "&sign=" + formSign;
				}else{
					BPM_FORM_CONTENT_URL = flowDto.getFormUrl()+ "?id=" + flowDto.getDataId()+ "&sign=" + formSign;//流程表单URL
				}
			}
			
			dataForm.put(WorkFlowGlobals.BPM_FORM_CONTENT_URL,BPM_FORM_CONTENT_URL );

			// 移动端表单URL：优先取流程开始节点配置，其次取参数中的移动端URL，都没有则沿用PC端URL
			String BPM_FORM_CONTENT_URL_MOBILE= activitiDao.getProcessStartNodeViewMobile(processid);
			if(oConvertUtils.isEmpty(BPM_FORM_CONTENT_URL_MOBILE)){
				if(StringUtils.isEmpty(flowDto.getMobileFormUrl())) {
					// Falling back reuses the PC URL, which already carries id and sign when it
					// was built from formUrl above.
					BPM_FORM_CONTENT_URL_MOBILE = BPM_FORM_CONTENT_URL;
				} else if(flowDto.getMobileFormUrl().indexOf("?")>-1){
					BPM_FORM_CONTENT_URL_MOBILE = flowDto.getMobileFormUrl()+ "&id=" + flowDto.getDataId() + "&sign=" + formSign;
				}else{
					BPM_FORM_CONTENT_URL_MOBILE = flowDto.getMobileFormUrl() + "?id=" + flowDto.getDataId()+ "&sign=" + formSign;//手机端流程表单URL
				}
			}
			
			dataForm.put(WorkFlowGlobals.BPM_FORM_CONTENT_URL_MOBILE, BPM_FORM_CONTENT_URL_MOBILE);

			dataForm.put(WorkFlowGlobals.BPM_FORM_KEY, "");

			// The process starts under the internal applicant id; engine failures surface as
			// ActivitiException and are handled in the first catch.
			activitiService.startApiProcess(applyUserId,flowDto.getDataId(), dataForm, flowDto);
			
			resultMap.put("success", "true");
			resultMap.put("returnMsg", "流程启动成功");
			// On success the reply reports bus status BPM_BUS_STATUS_2 and echoes dataId and the
			// raw data string.
			resultMap.put("bpmStatus", WorkFlowGlobals.BPM_BUS_STATUS_2);
			resultMap.put("dataId", flowDto.getDataId());
			resultMap.put("data",  flowDto.getData());
			logger.info("[startProcess]第三方业务启动流程成功："+resultMap.toString());
			FlowApiUtil.outResultMap(resultMap, response);
			return;
		}catch (ActivitiException e) {
			String message = "";
			// The reply text is chosen by matching substrings of the engine's message, with a
			// generic text when neither pattern matches.
			if (e.getMessage().indexOf("no processes deployed with key") != -1) {
				message = "没有部署流程!,请在流程配置中部署流程!";
			} else if (e.getMessage().indexOf("Error while evaluating expression") != -1) {
				message = "启动流程失败,流程表达式异常!";
				try {
					// Appends the message from two causes down; if the cause chain is shorter, the
					// exception this raises is swallowed and the message keeps only the prefix.
					message += e.getCause().getCause().getMessage();
				} catch (Exception e1) {
				}
			} else {
				message = "启动流程失败!请确认流程和表单是否关联!";
			}
			resultMap.put("success", "false");
			resultMap.put("returnMsg", message);
			logger.info("[startProcess]第三方业务启动流程成功："+resultMap.toString());
			FlowApiUtil.outResultMap(resultMap, response);
			return;
		}catch (BusinessException e) {
			e.printStackTrace();
			resultMap.put("success", "false");
			resultMap.put("returnMsg", "启动流程失败:"+e.getMessage());
			logger.info("[startProcess]第三方业务启动流程 异常："+resultMap.toString());
			FlowApiUtil.outResultMap(resultMap, response);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", "false");
			resultMap.put("returnMsg", "启动流程失败!,请确认流程和表单是否关联!");
			logger.info("[startProcess]第三方业务启动流程 异常："+resultMap.toString());
			FlowApiUtil.outResultMap(resultMap, response);
			return;
		}
	}
	
	/**
	 * 同步erp用户
	 * @param request
	 * @param response
	 */
	@RequestMapping("syncUser")
	@ResponseBody
	public void syncUser(HttpServletRequest request,HttpServletResponse response) {
		logger.info("[syncUser] 同步第三方用户   start ");
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			// sysCode and sign come from request parameters, while the user JSON is read from the
			// request body.
			String sysCode = request.getParameter("sysCode");
			String sign = request.getParameter("sign");
			if(StringUtil.isEmpty(sysCode)){
				throw new BusinessException("系统标识为空");
			}
			if(StringUtil.isEmpty(sign)){
				throw new BusinessException("签名为空");
			}
			// The body is read as UTF-8 line by line and joined without line breaks, so the
			// signature is checked against the joined text.
			BufferedReader br = new BufferedReader(new InputStreamReader(request.getInputStream(), "utf-8"));
			String line = null;
			StringBuilder sb = new StringBuilder();
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			String json = sb.toString();
			if(StringUtil.isEmpty(json)){
				throw new BusinessException("json数据为空");
			}
			//验证系统标识和签名
			String hql = "from TPKeyConfigEntity where sysCode=? and isUsed = 1";
			List<TPKeyConfigEntity> keyConfigList = systemService.findHql(hql, new Object[]{sysCode});
			if(keyConfigList==null||keyConfigList.size()<=0){
				throw new BusinessException("该系统标识没有授权");
			}
			//验证签名
			TPKeyConfigEntity keyConfig = keyConfigList.get(0);
			// The signature covers a map of sysCode and the body JSON and is checked with the sign
			// key of the configuration found above.
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("sysCode", "jeecgbpm");
			paramMap.put("json", json);
			if(!SignatureUtil.checkSign(paramMap, keyConfig.getSignKey(), sign)){
				throw new BusinessException("签名验证失败");
			}
			logger.info("[syncUser]同步第三方用户json："+json);
			JSONObject jsonObj = JSONObject.parseObject(json);
			// If users is missing or empty, nothing is saved and the reply still reports success,
			// with users null or empty.
			JSONArray users = jsonObj.getJSONArray("users");
			if(users!=null&&users.size()>0){
				TSUserErpEntity tSUserErp = null;
				for (int i = 0; i < users.size(); i++) {
					// Each user gets its own entity and its own save, so one failed save does not
					// stop the rest of the batch.
					tSUserErp = new TSUserErpEntity();
					JSONObject user = users.getJSONObject(i);
					String erpNo = user.getString("erpNo");
					// The system code stored for each user comes from that user's record, not from
					// the request parameter.
					String sysCode2 = user.getString("sysCode");
					String userName = user.getString("userName");
					String mobilePhone = user.getString("mobilePhone");
					String officePhone = user.getString("officePhone");
					String email = user.getString("email");
					try{
						tSUserErp.setErpNo(erpNo);
						tSUserErp.setSysCode(sysCode2);
						tSUserErp.setUserName(userName);
						tSUserErp.setMobilePhone(mobilePhone);
						tSUserErp.setOfficePhone(officePhone);
						tSUserErp.setEmail(email);
						tSUserErpService.save(tSUserErp);
						// Status and errorMsg are written into the same JSON object that is echoed
						// back, giving the caller a per-user result: 0 for saved, -1 with the
						// exception message for failed.
						user.put("status", "0");
						user.put("errorMsg", "同步成功");
					}catch(Exception ex) {
						logger.error(ex.getMessage());
						user.put("status", "-1");
						user.put("errorMsg", ex.getMessage());		
					}		
				}
			}
			resultMap.put("success", "true");
			resultMap.put("returnMsg", "同步第三方用户完成");
			// The returned users array is the input array with each entry's status added.
			resultMap.put("users", users);
			logger.info("[syncUser]同步第三方用户完成："+resultMap.toString());
			FlowApiUtil.outResultMap(resultMap, response);
			return;
		}catch (BusinessException e) {
			e.printStackTrace();
			resultMap.put("success", "false");
			resultMap.put("returnMsg", "同步用户失败:"+e.getMessage());
			logger.info("[syncUser]同步用户 异常："+resultMap.toString());
			FlowApiUtil.outResultMap(resultMap, response);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", "false");
			resultMap.put("returnMsg", "同步用户异常");
			logger.info("[syncUser]同步用户 异常："+e.getMessage());
			FlowApiUtil.outResultMap(resultMap, response);
			return;
		}
	}
}
