/*
 * Spring MVC controller under /tPProcessnodeConfigController that picks its handler by request
 * parameter (list, datagrid, doDel, doBatchDel, doAdd, doUpdate, goAdd, goUpdate). Page handlers
 * return view names, and goAdd and goUpdate may first put a loaded entity into the request. The
 * datagrid handler turns the bound entity and the request parameters into a CriteriaQuery and
 * writes the page of results as JSON. Each mutating handler goes through
 * tPProcessnodeConfigService, records an audit entry through systemService, and replies with an
 * AjaxJson message. Any failure is rethrown as a BusinessException that carries the cause's
 * message, so no AjaxJson reply is built.
 */
package org.jeecgframework.workflow.processconfig.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.jeecgframework.core.common.controller.BaseController;
import org.jeecgframework.core.common.exception.BusinessException;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.json.AjaxJson;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.core.constant.Globals;
import org.jeecgframework.core.extend.hqlsearch.HqlGenerateUtil;
import org.jeecgframework.core.util.MutiLangUtil;
import org.jeecgframework.core.util.MyBeanUtils;
import org.jeecgframework.core.util.StringUtil;
import org.jeecgframework.core.util.oConvertUtils;
import org.jeecgframework.tag.core.easyui.TagUtil;
import org.jeecgframework.web.system.service.SystemService;
import org.jeecgframework.workflow.processconfig.entity.TPProcessnodeConfigEntity;
import org.jeecgframework.workflow.processconfig.service.TPProcessnodeConfigServiceI;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**   
 * @Title: Controller
 * @Description: 流程节点表单配置
 *
 */
@Controller
@RequestMapping("/tPProcessnodeConfigController")
public class TPProcessnodeConfigController extends BaseController {
	/**
	 * Logger for this class
	 */
	private static final Logger logger = Logger.getLogger(TPProcessnodeConfigController.class);

	/**
	 * Handles the entity queries and the delete, save and saveOrUpdate calls.
	 */
	@Autowired
	private TPProcessnodeConfigServiceI tPProcessnodeConfigService;
	/**
	 * Loads the entities to delete and writes the audit log entries.
	 */
	@Autowired
	private SystemService systemService;
	
	
	/**
	 * 流程节点表单配置列表 页面跳转
	 * 
	 * @return
	 */
	@RequestMapping(params = "list")
	public ModelAndView list(HttpServletRequest request) {
		return new ModelAndView("cn/com/lzt/processconfig/tPProcessnodeConfigList");
	}

	/**
	 * easyui AJAX请求数据
	 * 
	 * @param request
	 * @param response
	 * @param dataGrid
	 */

	@RequestMapping(params = "datagrid")
	public void datagrid(TPProcessnodeConfigEntity tPProcessnodeConfig,HttpServletRequest request, HttpServletResponse response, DataGrid dataGrid) {
		// The query is tied to dataGrid, which carries the paging and sort settings and is later
		// written to the response.
		CriteriaQuery cq = new CriteriaQuery(TPProcessnodeConfigEntity.class, dataGrid);
		//查询条件组装器
		if (oConvertUtils.isNotEmpty(tPProcessnodeConfig.getUrlTitle())) {
			// Wraps a non-empty title in asterisks before the criteria are built, so "order"
			// becomes "*order*".
			tPProcessnodeConfig.setUrlTitle("*"+tPProcessnodeConfig.getUrlTitle()+"*");
		}
		HqlGenerateUtil.installHql(cq, tPProcessnodeConfig, request.getParameterMap());
		cq.add();
		this.tPProcessnodeConfigService.getDataGridReturn(cq, true);
		// Serialises dataGrid as the response body, which is why the handler returns void.
		TagUtil.datagrid(response, dataGrid);
	}


	/**
	 * 删除流程节点表单配置
	 * 
	 * @return
	 */
	@RequestMapping(params = "doDel")
	@ResponseBody
	public AjaxJson doDel(TPProcessnodeConfigEntity tPProcessnodeConfig,HttpServletRequest request) {
		String message = null;
		AjaxJson j = new AjaxJson();
		// Only the bound id is used, because the stored entity is reloaded and passed to delete in
		// place of the request-bound copy.
		tPProcessnodeConfig = systemService.getEntity(TPProcessnodeConfigEntity.class, tPProcessnodeConfig.getId());
		// The success text is set first and only replaced on the failure path.
		message = MutiLangUtil.getMutiLangInstance().getLang("common.delete.success");
		try{
			tPProcessnodeConfigService.delete(tPProcessnodeConfig);
			systemService.addLog(message, Globals.Log_Type_DEL, Globals.Log_Leavel_INFO);
		}catch(Exception e){
			e.printStackTrace();
			message = MutiLangUtil.getMutiLangInstance().getLang("deleted.failed");
			// Rethrowing means the reply below is never built, so the failure text set above does
			// not reach the client.
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}

	/**
	 * 批量删除流程节点表单配置
	 * 
	 * @return
	 */
	 @RequestMapping(params = "doBatchDel")
	@ResponseBody
	public AjaxJson doBatchDel(String ids,HttpServletRequest request){
		String message = null;
		AjaxJson j = new AjaxJson();
		message = "流程节点表单配置删除成功";
		try{
			// ids is a comma-separated list, so "a1,b2" gives two lookups, two deletes and two log
			// entries. A null ids throws inside the try and ends up as a BusinessException.
			for(String id:ids.split(",")){
				TPProcessnodeConfigEntity tPProcessnodeConfig = systemService.getEntity(TPProcessnodeConfigEntity.class, id
				);
				// Deletes run one at a time, so an exception stops the loop and leaves the later
				// ids unprocessed.
				tPProcessnodeConfigService.delete(tPProcessnodeConfig);
				systemService.addLog(message, Globals.Log_Type_DEL, Globals.Log_Leavel_INFO);
			}
		}catch(Exception e){
			e.printStackTrace();
			message = "流程节点表单配置删除失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}


	/**
	 * 添加流程节点表单配置
	 * 
	 * @return
	 */
	@RequestMapping(params = "doAdd")
	@ResponseBody
	public AjaxJson doAdd(TPProcessnodeConfigEntity tPProcessnodeConfig, HttpServletRequest request) {
		String message = null;
		AjaxJson j = new AjaxJson();
		message = MutiLangUtil.getMutiLangInstance().getLang("common.add.success");
		try{
			// Saves the entity exactly as it was bound from the request.
			tPProcessnodeConfigService.save(tPProcessnodeConfig);
			systemService.addLog(message, Globals.Log_Type_INSERT, Globals.Log_Leavel_INFO);
		}catch(Exception e){
			e.printStackTrace();
			message = MutiLangUtil.getMutiLangInstance().getLang("add.failed");
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}


	/**
	 * 更新流程节点表单配置
	 * 
	 * @return
	 */
	@RequestMapping(params = "doUpdate")
	@ResponseBody
	public AjaxJson doUpdate(TPProcessnodeConfigEntity tPProcessnodeConfig, HttpServletRequest request) {
		String message = null;
		AjaxJson j = new AjaxJson();
		message = MutiLangUtil.getMutiLangInstance().getLang("common.edit.success");
		// The stored row is loaded outside the try, so a failure here is not turned into a
		// BusinessException.
		TPProcessnodeConfigEntity t = tPProcessnodeConfigService.get(TPProcessnodeConfigEntity.class, tPProcessnodeConfig.getId());
		try {
			// Only non-null request properties are copied onto the stored row. A form that sends
			// just urlTitle changes only that column and keeps every other stored value.
			MyBeanUtils.copyBeanNotNull2Bean(tPProcessnodeConfig, t);
			tPProcessnodeConfigService.saveOrUpdate(t);
			systemService.addLog(message, Globals.Log_Type_UPDATE, Globals.Log_Leavel_INFO);
		} catch (Exception e) {
			e.printStackTrace();
			message = MutiLangUtil.getMutiLangInstance().getLang("common.edit.fail");
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}


	/**
	 * 流程节点表单配置新增页面跳转
	 * 
	 * @return
	 */
	@RequestMapping(params = "goAdd")
	public ModelAndView goAdd(TPProcessnodeConfigEntity tPProcessnodeConfig, HttpServletRequest req) {
		// When an id is given, the stored entity is exposed as tPProcessnodeConfigPage so the add
		// page can prefill from it. Without an id, no attribute is set.
		if (StringUtil.isNotEmpty(tPProcessnodeConfig.getId())) {
			tPProcessnodeConfig = tPProcessnodeConfigService.getEntity(TPProcessnodeConfigEntity.class, tPProcessnodeConfig.getId());
			req.setAttribute("tPProcessnodeConfigPage", tPProcessnodeConfig);
		}
		return new ModelAndView("cn/com/lzt/processconfig/tPProcessnodeConfig-add");
	}
	/**
	 * 流程节点表单配置修改页面跳转
	 * 
	 * @return
	 */
	@RequestMapping(params = "goUpdate")
	public ModelAndView goUpdate(TPProcessnodeConfigEntity tPProcessnodeConfig, HttpServletRequest req) {
		// Loads the stored entity into the same tPProcessnodeConfigPage attribute when an id is
		// present, so the update form shows the current values.
		if (StringUtil.isNotEmpty(tPProcessnodeConfig.getId())) {
			tPProcessnodeConfig = tPProcessnodeConfigService.getEntity(TPProcessnodeConfigEntity.class, tPProcessnodeConfig.getId());
			req.setAttribute("tPProcessnodeConfigPage", tPProcessnodeConfig);
		}
		return new ModelAndView("cn/com/lzt/processconfig/tPProcessnodeConfig-update");
	}
}
