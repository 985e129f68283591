package org.jeecgframework.core.common.controller;

/**
 * The base class of the project's Spring MVC controllers.
 */
public class BaseController {
}
